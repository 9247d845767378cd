// Stand-in for Mars xlog (native-only, not served): only the members this app calls; writes no log file.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {

    private boolean consoleOpen;
    private String logDir;
    private String namePrefix;

    public void setConsoleLogOpen(long logInstancePtr, boolean isOpen) {
        consoleOpen = isOpen;
    }

    public void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        this.logDir = logDir;
        this.namePrefix = namePrefix;
    }
}
