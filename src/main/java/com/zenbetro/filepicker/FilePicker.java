package com.zenbetro.filepicker;

/**
 * Entry point of the file picker: remembers the app's own file folder, which the "app files"
 * lists scan.
 */
public class FilePicker {
    private static String sAppDir;

    /**
     * @param appDir folder of the files this app received or saved (per account)
     */
    public static void init(String appDir) {
        sAppDir = appDir;
    }

    /**
     * @return the folder given to init, or null before init
     */
    public static String getAppDir() {
        return sAppDir;
    }
}
