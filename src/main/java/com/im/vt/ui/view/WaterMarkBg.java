/*
 * Paints a background fill, then tiles a text label as a grey watermark across the whole bounds,
 * tilted by −15 degrees. Rows are spaced at one tenth of the height, and each other row is shifted
 * by one text width to stagger the pattern.
 */
package com.im.vt.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.util.Utils;

public class WaterMarkBg extends Drawable {
    private Paint paint = new Paint();
    private String logo = "SampleBrand";
    private int defDrawColor = Color.parseColor("#F2F3F4");

    public WaterMarkBg(String text) {
        logo = text;
    }

    public WaterMarkBg(String text, int color) {
        logo = text;
        defDrawColor = color;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        int width = getBounds().right;
        int height = getBounds().bottom;
        canvas.drawColor(defDrawColor);
        paint.setColor(Color.parseColor("#E1E5E7"));
        paint.setAntiAlias(true);
        paint.setTextSize(Utils.dip2px(14));
        canvas.save();
        // Rotating the canvas leaves corners uncovered, so each row starts at −width to fill them.
        canvas.rotate(-15);
        float textWidth = paint.measureText(logo);
        int scenes = 10;
        int step = height / scenes;
        int index = 0;
        float fromX;
        // The step > 0 and textWidth > 0 guards stop the loops from never ending when the height
        // is under 10 pixels or the label measures zero width.
        for (int positionY = step; step > 0 && positionY <= height; positionY += step) {
            fromX = -width;
            // Text repeats every two text widths, leaving a gap of one label between copies.
            for (float positionX = fromX + (index % 2) * textWidth; textWidth > 0 && positionX < width; positionX += 2 * textWidth) {
                canvas.drawText(logo, positionX, positionY, paint);
            }
            index++;
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }
}
