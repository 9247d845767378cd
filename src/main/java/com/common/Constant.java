package com.common;

import android.os.Environment;

import java.io.File;

/**
 * Values shared across screens.
 */
public class Constant {

    /**
     * Folder that saved pictures go to (the public Pictures folder's VT sub-folder).
     */
    public static final String SAVE_IMG_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .getAbsolutePath() + File.separator + "VT" + File.separator;

    /**
     * Action name of the "show connector" step that the user approves.
     */
    public static final String APP_ACTION_SHOW_CONNECTOR = "app_action_show_connector";

    /**
     * Request code of the app file chooser; its result carries the chosen file's Uri, which the
     * chat handles like a file picked from the system browser.
     */
    public static final int REQ_FILE_ALL = 11223;
}
