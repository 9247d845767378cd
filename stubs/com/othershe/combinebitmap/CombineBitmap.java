// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served here): only the members this app calls.
package com.othershe.combinebitmap;

import android.content.Context;

public class CombineBitmap {
    public static Builder init(Context context) {
        return new Builder(context);
    }
}
