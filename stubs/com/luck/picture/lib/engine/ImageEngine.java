// Stand-in for PictureSelector 2.x (the served AAR lacks members this app calls): only the members this app calls.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Loads a picture into a view for the picker; the app supplies one. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}
