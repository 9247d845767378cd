// Stand-in for Mars xlog (native-only, not served): only the members this app calls.
package com.tencent.mars.xlog;

public class Log {

    public interface LogImp {
    }

    private static LogImp logImp;

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static LogImp getImpl() {
        return logImp;
    }
}
