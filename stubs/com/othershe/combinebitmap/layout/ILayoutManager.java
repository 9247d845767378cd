// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served here): only the members this app calls.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;

/** Arranges the member bitmaps (null = empty slot) into one size x size bitmap. */
public interface ILayoutManager {
    Bitmap combineBitmap(int size, int perSize, int gap, int gapColor, Bitmap[] bitmaps);
}
