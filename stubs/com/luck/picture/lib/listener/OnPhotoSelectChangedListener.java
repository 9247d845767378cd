// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnPhotoSelectChangedListener<T> {
    void onTakePhoto();

    void onChange(List<T> data);

    void onPictureClick(T media, int position);
}
