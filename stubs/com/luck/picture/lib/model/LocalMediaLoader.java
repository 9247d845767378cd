// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.model;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public final class LocalMediaLoader {

    public LocalMediaLoader(Context context, PictureSelectionConfig config) {
    }

    /** The device gallery is not read here, so there are no folders. */
    public List<LocalMediaFolder> loadAllMedia() {
        return new ArrayList<>();
    }
}
