// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.observable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class ImagesObservable {

    private static final ImagesObservable INSTANCE = new ImagesObservable();

    private List<LocalMedia> previewMedia = new ArrayList<>();

    public static ImagesObservable getInstance() {
        return INSTANCE;
    }

    public void savePreviewMediaData(List<LocalMedia> list) {
        previewMedia = list == null ? new ArrayList<>() : list;
    }

    public List<LocalMedia> readPreviewMediaData() {
        return previewMedia;
    }
}
