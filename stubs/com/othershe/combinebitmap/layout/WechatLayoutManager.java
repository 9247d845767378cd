// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served here): only the members this app calls.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * WeChat-style group avatar: 1 tile fills the square, 2-4 tiles use 2 columns, 5-9 use 3; a short
 * row goes on top, every row is centred and the block is centred vertically.
 */
public class WechatLayoutManager implements ILayoutManager {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    @Override
    public Bitmap combineBitmap(int size, int perSize, int gap, int gapColor, Bitmap[] bitmaps) {
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(gapColor == 0 ? Color.WHITE : gapColor);
        int n = Math.min(9, bitmaps.length);
        if (n == 0) return output;
        int cols = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + cols - 1) / cols;
        int firstRow = n - (rows - 1) * cols;
        float top = (size - (rows * perSize + (rows - 1) * gap)) / 2f;
        RectF dst = new RectF();
        int i = 0;
        for (int r = 0; r < rows; r++) {
            int inRow = r == 0 ? firstRow : cols;
            float left = (size - (inRow * perSize + (inRow - 1) * gap)) / 2f;
            for (int c = 0; c < inRow; c++, i++) {
                if (bitmaps[i] == null) continue;
                float x = left + c * (perSize + gap), y = top + r * (perSize + gap);
                dst.set(x, y, x + perSize, y + perSize);
                canvas.drawBitmap(bitmaps[i], null, dst, paint);
            }
        }
        return output;
    }
}
