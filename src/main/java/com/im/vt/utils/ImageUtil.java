/*
 * Computes display sizes for chat images, thumbnails and emoticons, writes scaled and rotated
 * thumbnail files, and builds bitmaps from drawables, views and text. The size methods are pure:
 * each takes raw dimensions and returns a new ImageSize. scaleThumbnail feeds one of those sizes
 * into decoding, then overwrites it to describe the region it crops from the decoded bitmap. EXIF
 * orientation passes through getImageRotate into both scaleThumbnail and rotateBitmapInNeeded. The
 * two loadRatioImage overloads give an ImageView a fixed height in dp and a width that keeps the
 * drawable's aspect ratio.
 */
package com.im.vt.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.util.UIHandler;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {
    public static final float MAX_IMAGE_RATIO = 5f;

    /**
     * Returns true when the lowercased string contains jpg, jpeg, png, bmp or gif anywhere, so
     * "image/png" and "a.JPG" both match; a null argument throws NullPointerException from
     * toLowerCase.
     */
    public static boolean isInvalidPictureFile(String fileFormat) {
        String format = fileFormat.toLowerCase();
        return format.contains("jpg") ||
                format.contains("jpeg") ||
                format.toLowerCase().contains("png") ||
                format.toLowerCase().contains("bmp") ||
                format.toLowerCase().contains("gif");
    }

    public static boolean isGif(String format) {
        // Needs an exact match after lowercasing, so "GIF" matches but "image/gif" does not; null
        // or empty returns false.
        return !TextUtils.isEmpty(format) && format.toLowerCase().equals("gif");
    }

    /**
     * With inJustDecodeBounds set, decodeFile fills outWidth, outHeight and outMimeType without
     * allocating pixels, so callers read the size from the returned options rather than from a
     * bitmap.
     */
    public static BitmapFactory.Options getOptions(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /**
     * Only the width is capped, so a tall image keeps its full height: 2000x1000 with maxEdge 500
     * gives 500x250, while 300x3000 stays 300x3000.
     */
    public static ImageSize getImageDisplaySize(float rawWidth, float rawHeight, float maxEdge) {
        // Unknown or non-positive dimensions fall back to a maxEdge square.
        if (rawWidth <= 0 || rawHeight <= 0) {
            return new ImageSize((int) maxEdge, (int) maxEdge);
        }

        float displayWidth;
        float displayHeight;

        // 只按宽度限制，宽度超过最大值时等比缩小
        if (rawWidth > maxEdge) {
            displayHeight = rawHeight * (maxEdge / rawWidth);
            displayWidth = maxEdge;
        } else {
            displayHeight = rawHeight;
            displayWidth = rawWidth;
        }

        return new ImageSize((int) displayWidth, (int) displayHeight);
    }



    /**
     * 计算聊天界面缩略图的显示尺寸（横图按竖图计算后再交换宽高）
     * 1.短边小于最小值时，短边放大至最小值，长边按比例放大且不超过最大值
     * 2.长边大于最大值时，长边缩小至最大值，短边按比例缩小且不小于最小值
     * 3.否则保持原始尺寸
     *
     * @param rawWidth  原始尺寸
     * @param rawHeight 原始尺寸
     * @param maxWidth  最大显示值 MaxWidth
     * @param minWidth  最小显示值 MinWidth
     */
    public static ImageSize getThumbnailDisplaySize(float rawWidth, float rawHeight,
                                                    float maxWidth, float minWidth) {
        if (rawWidth <= 0 || rawHeight <= 0) {
            // Missing dimensions yield a minWidth square.
            return new ImageSize((int) minWidth, (int) minWidth);
        }

        boolean isPortrait = (rawHeight >= rawWidth);

        // After the swap rawWidth is always the short edge and rawHeight the long edge, so the
        // branches below only need to handle one orientation.
        if (!isPortrait) {//如果不是竖图，则按着竖图计算
            float temp = rawWidth;
            rawWidth = rawHeight;
            rawHeight = temp;
        }

        float displayWidth;
        float displayHeight;

        // A short edge below minimum is scaled up to it, with the long edge following and capped
        // at maxWidth: 50x60 with min 100 and max 400 becomes 100x120.
        if (rawWidth < minWidth) {
            displayWidth = minWidth;
            displayHeight = rawHeight * (minWidth / rawWidth);
            if (displayHeight > maxWidth) {
                displayHeight = maxWidth;
            }
        } else if (rawHeight > maxWidth) {
            displayHeight = maxWidth;
            displayWidth = rawWidth * (maxWidth / rawHeight);
            // The long edge is capped first; the short edge may then be raised back to minWidth,
            // which changes the aspect ratio for very thin images.
            if (displayWidth < minWidth) {
                displayWidth = minWidth;
            }
        } else {
            displayWidth = rawWidth;
            displayHeight = rawHeight;
        }

        if (!isPortrait) {//将高宽换回去
            float temp = displayWidth;
            displayWidth = displayHeight;
            displayHeight = temp;
        }

        // Traced for a 1000x200 landscape with max 400 and min 100: swapped to 200x1000, the long
        // edge becomes 400 and the short edge 200*0.4=80, raised to 100, then swapped back to
        // 400x100.
        return new ImageSize((int) displayWidth, (int) displayHeight);
    }

    /**
     * 以表情界面最大显示尺寸为基准计算显示尺寸：
     * 长边超过最大值时缩小至最大值，短边按比例缩放
     * <p>
     * 目前只做缩小
     *
     * @param rawWidth  原始逻辑尺寸
     * @param rawHeight 原始逻辑尺寸
     * @param maxWidth  最大显示值 MaxWidth
     */
    public static ImageSize getEmotionDisplaySize(float rawWidth, float rawHeight,
                                                  float maxWidth) {
        if (rawWidth <= 0 || rawHeight <= 0) {
            return new ImageSize((int) maxWidth, (int) maxWidth);
        }

        // Squares count as portrait; both branches only shrink, so 300x600 with maxWidth 200 gives
        // 100x200, and an image already within maxWidth keeps its raw size.
        boolean isPortrait = (rawHeight >= rawWidth);

        float displayWidth;
        float displayHeight;

        if (isPortrait) {
            if (rawHeight > maxWidth) {
                displayWidth = rawWidth * (maxWidth / rawHeight);
                displayHeight = maxWidth;
            } else {
                displayWidth = rawWidth;
                displayHeight = rawHeight;
            }
        } else {
            if (rawWidth > maxWidth) {
                displayHeight = rawHeight * (maxWidth / rawWidth);
                displayWidth = maxWidth;
            } else {
                displayHeight = rawHeight;
                displayWidth = rawWidth;
            }
        }

        return new ImageSize((int) displayWidth, (int) displayHeight);
    }

    /**
     * Maps an EXIF orientation to clockwise degrees; mirrored, transposed and unknown values all
     * yield 0, so those images are neither rotated nor flipped.
     */
    public static float getImageRotate(final int attribute){
        switch (attribute) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Returns true only after the thumbnail has been compressed and flushed to dstFile; an
     * OutOfMemoryError or IOException returns false, and any other exception propagates after the
     * finally block runs.
     */
    public static Boolean scaleThumbnail(File file, File dstFile, int maxWidth, int minWidth,
                                         Bitmap.CompressFormat format, int quality) {
        Bitmap bitmap = null;
        Bitmap resultBp = null;
        OutputStream stream = null;
        try {
            // bounds[0] and bounds[1] serve as the raw width and height; the sampled decode can
            // produce a bitmap larger than imageSize, which the scaling below corrects.
            int[] bounds = BitmapDecoder.decodeBound(file);

            float rawWidth = bounds[0];
            float rawHeight = bounds[1];
            //配置最大显示尺寸和最小显示尺寸，final按照合适大小显示
            ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(rawWidth, rawHeight, maxWidth,
                    minWidth);
            bitmap = BitmapDecoder.decodeSampled(file.getPath(), imageSize.width
                    , imageSize.height);
            // Orientation comes from the source file's EXIF data and is applied through the same
            // matrix as the scale, so rotation happens on the final output.
            float rotate = ImageUtil.getImageRotate(new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));//原始图片图片展示方向
            Matrix m = new Matrix();
            m.postRotate(rotate);

            float ratio = 1.0f;
            // Scaling is skipped when both edges already lie between minWidth and maxWidth, or
            // when the decode already matches the target size exactly.
            if ((bitmap.getWidth() >= minWidth && bitmap.getHeight() <= maxWidth) &&
                    (bitmap.getHeight() >= minWidth && bitmap.getWidth() <= maxWidth) ||//在展示尺寸要求范围内
                    bitmap.getWidth() == imageSize.width && bitmap.getHeight() == imageSize.height
            ) {
            } else {
                //按目标宽高比截取原图区域，再缩放到目标尺寸
                float ratioX = (float) imageSize.width / bitmap.getWidth();

                float ratioY = (float) imageSize.height / bitmap.getHeight();
                // The larger ratio makes one axis fill the target; the other axis is cropped from
                // the top-left corner. Target 400x100 on an 800x400 bitmap: ratioX 0.5, ratioY
                // 0.25, so ratio 0.5, an 800x200 region is taken from (0,0) and scaled to 400x100.
                if ((ratioX >= ratioY)) {
                    ratio = ratioX;
                    imageSize.width = bitmap.getWidth();
                    imageSize.height = (int) (imageSize.height / ratio);
                } else {
                    ratio = ratioY;
                    imageSize.width = (int) (imageSize.width / ratio);
                    imageSize.height = bitmap.getHeight();
                }

            }

            // The scale is uniform, so its order relative to the rotation does not change the
            // output size, though a 90 or 270 degree rotation swaps the written width and height.
            m.postScale(ratio, ratio);
            // When the matrix is identity, the decoded bitmap is written as is and no copy is
            // allocated.
            if (rotate != 0 || ratio != 1) {
                resultBp = Bitmap.createBitmap(bitmap, 0, 0,
                        imageSize.width,
                        imageSize.height, m, true);
            } else {
                resultBp = bitmap;
            }

            stream = new BufferedOutputStream(new FileOutputStream(dstFile));
            resultBp.compress(format, quality, stream);
            stream.flush();
            return true;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Both bitmaps are recycled even on success, because the file is the only output; when
            // resultBp is the same object as bitmap, the isRecycled check below skips the second
            // recycle.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (resultBp != null && !resultBp.isRecycled()) {
                resultBp.recycle();
            }
        }
        return false;
    }

    /**
     * Mutable holder; scaleThumbnail rewrites its fields in place after sizing.
     */
    public static class ImageSize{
        public ImageSize(int width, int height){
            this.width = width;
            this.height = height;
        }
        public int width;
        public int height;
    }

    public static  final  Bitmap getBitmapImmutableCopy(Resources resources, int resId){
        // The copy uses RGB_565, which has no alpha channel, so transparent areas of the resource
        // are not kept, and the copy cannot be modified.
        return getBitmap(resources.getDrawable(resId)).copy(Bitmap.Config.RGB_565, false);
    }

    /**
     * Only a BitmapDrawable yields a bitmap; other drawable types, such as vectors or shapes,
     * return null.
     */
    public static  final Bitmap getBitmap(Drawable drawable){
        if (drawable == null){
            return null;
        }
        if (drawable instanceof BitmapDrawable){
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return null;
    }

    /**
     * 在图片右侧拼接文字，生成新的图片
     */
    public static Bitmap drawTextToBitmap(Context mContext, int resId, String text) {
        Resources resources = mContext.getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);

        int logoW = bitmap.getWidth();
        int logoH = bitmap.getHeight();

        // paint相当于画笔，用去写一些字
        Paint paint = new TextPaint();
        Rect rect = new Rect();
        // Text size is three quarters of the logo height in integer arithmetic, so a 50 px logo
        // gives 37 px text.
        paint.setTextSize(3*logoH/4);
        paint.setShadowLayer(0.5f, 0f, 1f, Color.WHITE);
        paint.setAntiAlias(true);
        // Bounds are measured after the size is set, so rect.width() matches the text as drawn.
        paint.getTextBounds(text, 0, text.length(), rect);
        paint.setColor(Color.WHITE);

        //生成宽度能容纳图片和文字的新图片
        Bitmap bitmapResult =  Bitmap.createBitmap(logoW + rect.width() + 20,
                logoH, Bitmap.Config.ARGB_8888);
        // The result is logoW + text width + 20 px wide, leaving 10 px before the text and 10 px
        // after it, and exactly as tall as the logo.
        Canvas canvas = new Canvas(bitmapResult);
        // The logo sits at the origin; the text baseline expression simplifies to -ascent, which
        // puts the top of the font's ascent at the canvas top edge.
        canvas.drawBitmap(bitmap, 0, 0, null);
        //计算文字y轴位置
        canvas.drawText(text, logoW+10, logoH - (logoH - paint.descent() + paint.ascent()) - paint.descent(),paint);
        canvas.save();
        canvas.restore();
        return bitmapResult;
    }

    public static Bitmap getViewBp(View view){
        if (view==null)
            return null;
        // The view must already be laid out; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Without a background, transparent areas of the view come out white in the bitmap.
        Drawable drawable = view.getBackground();
        if(drawable != null){
            drawable.draw(canvas);
        }else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null for an empty path or a null bitmap; otherwise returns either the input bitmap
     * or a rotated copy.
     */
    public static Bitmap rotateBitmapInNeeded(final String path, final Bitmap bitmap){
        if (TextUtils.isEmpty(path) || bitmap == null){
            return null;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            final float exifRotate = getImageRotate(exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            if (exifRotate != 0){
                final Matrix matrix =new Matrix();
                matrix.postRotate(exifRotate);
                final Bitmap resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                        bitmap.getHeight(), matrix, false);
                if (resultBitmap != null){
                    // Once a rotated copy exists, the input bitmap is recycled, so callers must
                    // use only the returned bitmap.
                    if (!bitmap.isRecycled()){
                        bitmap.recycle();
                    }
                    return resultBitmap;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The input comes back unchanged when EXIF orientation is normal or the file's EXIF data
        // cannot be read.
        return bitmap;
    }

    public static void loadRatioImage(final Context context, final String url,
                                      final ImageView imageView, final int baseHeightDp){
        // Both callbacks return false, so Glide keeps its default handling; because submit() has
        // no view target, the image is set on the view inside onResourceReady.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                        Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(final Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                // Width follows the intrinsic aspect ratio at the fixed height: a 200x100 drawable
                // with a 60 px base height gets a width of 120 px.
                UIHandler.run(() -> {
                    int width = resource .getIntrinsicWidth();
                    int height = resource .getIntrinsicHeight();
                    final int baseHeight = SizeUtils.dp2px(baseHeightDp);
                    final ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = (int) (baseHeight*((float)width/height));
                    params.height = baseHeight;
                    imageView.setLayoutParams(params);
                    imageView.setImageDrawable(resource);
                });

                return false;
            }
        }).submit();
    }

    public static void loadRatioImage(@DrawableRes final int resId, final ImageView imageView,
                                      final int baseHeightDp){
        // This first setImageResource is there so that getDrawable() can report the intrinsic size
        // used for the width.
        imageView.setImageResource(resId);
        int width = imageView.getDrawable().getIntrinsicWidth();
        int height = imageView.getDrawable().getIntrinsicHeight();
        final int baseHeight = SizeUtils.dp2px(baseHeightDp);
        final ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.width = (int) (baseHeight*((float)width/height));
        params.height = baseHeight;
        imageView.setLayoutParams(params);
        imageView.setImageResource(resId);
    }
}
