/*
 * Lays up to nine bitmaps into one square image, picking a fixed pattern from the array length.
 * combineBitmap fills the canvas with the gap colour, scales each non-null entry to perSize
 * square, and places it at a corner computed from its index. Only the two-, three- and four-image
 * patterns also paint separator strips.
 */
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class HoloLayoutManager implements ILayoutManager {

  private Paint gapLinePaint;

  public HoloLayoutManager() {
    gapLinePaint = new Paint();
    gapLinePaint.setStyle(Paint.Style.FILL);
  }

    /**
     *
     * @param size 总尺寸,生成图片的宽
     * @param perSize 单张尺寸,生成图片中每张小图片的宽
     * @param gap 间隙
     * @param gapColor 间隙颜色
     * @param bitmaps 小图片集合
     * @return 合成后的图片
     */
  @Override
  public Bitmap combineBitmap(int size, int perSize, int gap, int gapColor, Bitmap[] bitmaps) {
    Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(output);

    //背景色
    if (gapColor == 0) {
      gapColor = Color.WHITE;
    }
    gapLinePaint.setColor(gapColor);
    // The fill makes every gap and empty slot show the gap colour; patterns of five or more rely
    // on it alone.
    canvas.drawColor(gapColor);

    int length = bitmaps.length;
    float left; //左上横坐标
    float top; //左上纵坐标
    for (int i = 0; i < length; i++) {
      Bitmap bitmap = bitmaps[i];
      // A null entry keeps its slot, since length still counts it, and any strip tied to its index
      // is not drawn.
      if (bitmap == null) {
        continue;
      }
      bitmap = Bitmap.createScaledBitmap(bitmap, perSize, perSize, true);

      // With size 100, perSize 48 and gap 4, tops are 26, lefts are 0 and 52, and the strip spans
      // x 48 to 52.
      if (length == 2) {
        top = (size - perSize) / 2.0F;
        left = (perSize + gap) * i;
        if (i == 0) {
          canvas.drawRect(left + perSize, top, left + perSize + gap, top + perSize, gapLinePaint);
        }
      } else if (length == 3) {
        if (i == 0) {
          top = 0;
          left = (size - perSize) / 2.0F;
          canvas.drawRect(top, top + perSize, top + size, top + perSize + gap, gapLinePaint);
        } else {
          top = perSize + gap;
          left = (i - 1) * (perSize + gap);
          if (i == 1) {
            canvas.drawRect(left + perSize, top, left + perSize + gap, top + perSize, gapLinePaint);
          }
        }
      } else if (length == 4) {
        // A 2×2 grid from the origin; the two strips drawn at i == 0 cross the full canvas.
        left = (i % 2) * (perSize + gap);
        top = i < 2 ? 0 : (perSize + gap);
        if (i == 0) {
          //两条分隔线
          canvas.drawRect(
              left + perSize,
              top,
              left + perSize + gap,
              size,
              gapLinePaint);
          canvas.drawRect(
              left,
              top + perSize,
              size,
              top + perSize + gap,
              gapLinePaint);
        }
      } else if (length == 5) {
        // Two centred above, three below: with size 100, perSize 30 and gap 2, the upper row sits
        // at y 19 with lefts 19 and 51, and the lower row at y 51 with lefts 2, 34 and 66.
        if (i == 0) {
          left = top = (size - perSize * 2 - gap) / 2.0F;
        } else if (i == 1) {
          left = (size + gap) / 2.0F;
          top = (size - perSize * 2 - gap) / 2.0F;
        } else if (i > 1) {
          left = (i - 2) * (perSize + gap) + gap;
          top = (size + gap) / 2.0F;
        } else {
          top = left = 0;
        }
      } else if (length == 6) {
        left = (i % 3) * (perSize + gap) + gap;
        top = (i >= 3) ? (size+gap) / 2.0F : (size - perSize * 2 - gap) / 2.0F;
      } else if (length == 7) {
        // One centred image, then rows of three at y perSize + 2·gap and 2·perSize + 3·gap.
        if (i == 0) {
          left = (size - perSize) / 2.0F;
          top = gap;
        } else if (i < 4) {
          left = (i - 1) * (perSize + gap) + gap;
          top = perSize + gap * 2;
        } else {
          left = (i - 4) * (perSize + gap) + gap;
          top = perSize * 2 + gap * 3;
        }
      } else if (length == 8) {
        if (i == 0) {
          left = (size - perSize * 2 - gap) / 2.0F;
          top = gap;
        } else if (i == 1) {
          left = (size + gap) / 2.0F;
          top = gap;
        } else if (i < 5) {
          left = (i - 2) * (perSize + gap) + gap;
          top = perSize + gap * 2;
        } else {
          left = (i - 5) * (perSize + gap) + gap;
          top = perSize * 2 + gap * 3;
        }
      } else if (length == 9) {
        left = (i % 3) * (perSize + gap) + gap;
        if (i < 3) {
          top = gap;
        } else if (i < 6) {
          top = perSize + gap * 2;
        } else {
          top = perSize * 2 + gap * 3;
        }
      } else {
        // With one image or more than nine, all go to the origin and later entries cover earlier
        // ones.
        top = left = 0;
      }

      canvas.drawBitmap(bitmap, left, top, null);
    }

    return output;
  }
}
