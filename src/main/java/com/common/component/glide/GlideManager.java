/*
 * Static entry points that start Glide image loads into an ImageView, an Oss target, a
 * SimpleTarget or an ImageWatcher callback. Each one picks a model type, a decode type (bitmap,
 * GIF or drawable), a shared RequestOptions and any transformations. Almost every loader first
 * checks that it runs on the main thread with a non-null context, and otherwise returns without
 * loading. Many also require the context to be an Activity that is not finishing. Where a loader
 * adds a fit, size or placeholder setting to a shared options field, it clones that field first.
 */
package com.common.component.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.common.component.imagewatcher.GlideSimpleTarget;
import com.common.component.imagewatcher.ImageWatcher;
import com.common.util.FileUtils;
import com.common.util.Utils;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideManager {

    /** 有加载占位符和错误图 */
    public static RequestOptions placeholderOptions = new RequestOptions().placeholder(com.common.R.color.img_bg).error(com.common.R.color.img_bg);
    /** 无加载占位符,缓存解码后的图片 */
    public static RequestOptions resourceCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /** 无加载占位符,无加载缓存 */
    public static RequestOptions noCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
    /** 无加载占位符,默认缓存策略 */
    public static RequestOptions defaultOptions = new RequestOptions();
    /** 无加载占位符,缓存解码前和解码后的图片 */
    public static RequestOptions allCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    /** 无加载占位符,缓存解码前和解码后的图片,centerCrop */
    public static RequestOptions centerCropOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
    /**  加载失败显示默认头像 */
    public static RequestOptions defaultHeaderOptions = new RequestOptions().error(com.common.R.drawable.ic_default_header).diskCacheStrategy(DiskCacheStrategy.ALL);

    /** 无加载占位符,缓存解码后的图片,不走渐变 */
    public static RequestOptions noAnimateOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate();

    /**
     * 判断是否Gif图
     */
    public static boolean isGif(String extension) {
        // Null or empty input returns false before toLowerCase can run. Lowercasing with
        // Locale.ROOT makes "GIF" and "Gif" match as well, whereas under a locale such as Turkish
        // the default lowercase of "GIF" would not equal "gif".
        return !TextUtils.isEmpty(extension) && extension.toLowerCase(Locale.ROOT).equals("gif");
    }

    /**
     * 加载Gif图片
     */
    public static void loadOssGifImage(Context context, String path, ImageView view) {
        try {
            // Off the main thread, or with a null context, the call does nothing; exceptions
            // thrown while starting the load are caught and the method just returns.
            if (Util.isOnMainThread() && context != null) {
                // Only the extension reported for the path decides the branch; the bytes are not
                // inspected here, and through asBitmap an animated file would show a single frame.
                String extension = FileUtils.getExtensionName(path);
                if (isGif(extension)) {
                    // The target is bound to the view, so a later load or clear of the view cancels
                    // this one. SIZE_ORIGINAL keeps the decode at the source's original size.
                    Glide.with(context).asGif().load(path).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<ImageView, GifDrawable>(view) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // The fixed ic_img_error image is shown; the errorDrawable argument is
                            // not used.
                            view.setImageResource(com.common.R.mipmap.ic_img_error);
                        }

                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            view.setImageDrawable(resource);
                            // Setting the drawable directly bypasses Glide's own start call for
                            // animatable resources, so without start() the GIF would stay on its
                            // first frame.
                            resource.start();
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // Once cleared, the resource may be recycled by Glide, so the view
                            // swaps to the placeholder instead of keeping a reference to it.
                            view.setImageDrawable(placeholder);
                        }
                    });
                } else {
                    // Non-GIF paths decode as a Bitmap at original size; error() and onLoadFailed
                    // both point at ic_img_error, and onLoadFailed sets it directly rather than
                    // using the drawable it receives.
                    Glide.with(context).asBitmap().load(path).error(com.common.R.mipmap.ic_img_error).override(Target.SIZE_ORIGINAL).into(new CustomViewTarget<ImageView, Bitmap>(view) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            view.setImageResource(com.common.R.mipmap.ic_img_error);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            view.setImageBitmap(resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // Same reason as in the GIF branch: the bitmap may go back to Glide's
                            // pool after clearing.
                            view.setImageDrawable(placeholder);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载模糊图片
     */
    public static void loadBlurImage(Context context, String url, ImageView imageView) {
        if (Util.isOnMainThread() && context != null) {
            // The blurred result cross-fades in; disk strategy ALL stores the original download as
            // well as the blurred output.
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(allCacheOptions.transform(new BlurTransformation(150)))
                    .into(imageView);
        }
    }

    /**
     * 加载模糊图片
     */
    public static void loadDrawableBlurImage(Context context, int resId, ImageView imageView) {
        if (Util.isOnMainThread() && context != null) {
            // Same blur chain as loadBlurImage, with a resource id as the model instead of a URL.
            Glide.with(context)
                    .load(resId)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(allCacheOptions.transform(new BlurTransformation(150)))
                    .into(imageView);
        }
    }

    /**
     * 加载资源图片(fitCenter)
     */
    public static void loadDrawableImage(Context context, int resId, ImageView imageView) {
        if (Util.isOnMainThread() && context != null) {
            // The clone() keeps fitCenter on this request only, so placeholderOptions stays a
            // plain placeholder-and-error set for the other loaders; both show the img_bg color.
            Glide.with(context).load(resId).apply(placeholderOptions.clone().fitCenter()).into(imageView);
        }
    }

    /**
     * 暂停当前页面的图片加载请求
     */
    public static void pauseRequest(Activity context) {
        // Glide.with throws for an Activity that is already destroyed; the catch prints that
        // instead of letting it reach the caller.
        try {
            if (Util.isOnMainThread()) {
                // Requests of this Activity's RequestManager stay paused until resumeRequests is
                // called on it; loads started in the meantime wait as well.
                Glide.with(context).pauseRequests();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 常规加载图片(centerCrop)
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (Util.isOnMainThread() && context != null) {
            // Fresh options are built on each call, so this centerCrop never reaches the shared
            // fields; no placeholder or error image is set, and disk caching uses Glide's default
            // strategy.
            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(imageView);
        }
    }

    /**
     * 常规加载加载网络图片
     */
    public static void loadSimpleImage(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            // asBitmap turns a GIF URL into its first frame only; RESOURCE disk caching stores
            // just the decoded output, not the original download.
            Glide.with(context).asBitmap().apply(resourceCacheOptions).load(url).into(view);
        }
    }

    /**
     * 常规加载加载网络图片
     */
    public static void loadFileOssImage(Context context, String url, OssImageTarget imageTarget) {
        try {
            if (Util.isOnMainThread() && context != null) {
                // OssImageTarget extends SimpleTarget, whose no-argument constructor requests
                // SIZE_ORIGINAL, so the bitmap is decoded at the full source size.
                Glide.with(context).asBitmap().load(url).apply(resourceCacheOptions).into(imageTarget);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载Oss图片
     */
    public static void loadOssGifImage(Context context, String url, OssGifTarget gifTarget) {
        try {
            if (Util.isOnMainThread() && context != null) {
                // asDrawable lets Glide return a GifDrawable for animated sources and a
                // BitmapDrawable otherwise; no options are applied, so the default disk strategy
                // holds.
                Glide.with(context).asDrawable().load(url).into(gifTarget);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载Oss图片
     */
    public static void loadOssImage(Context context, String url, OssImageTarget imageTarget) {
        try {
            if (Util.isOnMainThread() && context != null) {
                // Builds exactly the same request as loadFileOssImage.
                Glide.with(context).asBitmap().load(url).apply(resourceCacheOptions).into(imageTarget);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载圆形Oss图片,不缓存
     */
    public static void loadOssCircleImage(Context context, String url, OssImageTarget imageTarget) {
        try {
            if (Util.isOnMainThread() && context != null) {
                // Loads only for an Activity that is not finishing. With an application or service
                // context, or with a closing Activity, the method returns without loading, so the
                // target gets no callback.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                // Disk strategy NONE writes neither the download nor the circular result to disk,
                // so each call fetches the URL again unless the memory cache holds it.
                Glide.with(context).asBitmap().load(url).apply(noCacheOptions.transform(new GlideCircleTransform())).into(imageTarget);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载圆形本地Oss图片,不缓存
     */
    public static void loadFileOssCircleImage(Context context, String url, OssImageTarget imageTarget) {
        try {
            if (Util.isOnMainThread() && context != null) {
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                // Same request as loadOssCircleImage; a local path passed as url takes the same
                // uncached circle decode.
                Glide.with(context).asBitmap().load(url).apply(noCacheOptions.transform(new GlideCircleTransform())).into(imageTarget);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 精确加载网络图片
     */
    public static void loadSimpleImage(Context context, String url, int width, int height, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            // Each side is capped at the screen size on its own: a 2000x500 request on a 1080x1920
            // screen becomes 1080x500, so the requested aspect ratio can change.
            // Target.SIZE_ORIGINAL is negative and passes through unchanged.
            int realWidth = width > Utils.getScreenWidth() ? Utils.getScreenWidth() : width;
            int realHeight = height > Utils.getScreenHeight() ? Utils.getScreenHeight() : height;
            // The clone() keeps the override on this request, so resourceCacheOptions carries no
            // fixed size into other loaders.
            Glide.with(context).asBitmap().apply(resourceCacheOptions.clone().override(realWidth, realHeight)).load(url).into(view);
        }
    }

    /**
     * 加载有边框的圆形图片
     */
    public static void loadCircleImageWithBorder(Context context, String url, int borderWidth, int borderColor, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // The border width and color are handed to GlideCircleBorderTransform;
            // circleCacheOptions supplies disk strategy ALL.
            Glide.with(context).asBitmap().load(url).apply(circleCacheOptions.transform(new GlideCircleBorderTransform(borderWidth, borderColor))).into(view);
        }
    }

    /**
     * 加载有边框的圆形图片
     */
    public static void loadCircleImageWithBorder(Context context, String url, int borderWidth, int borderColor, ImageView view, RequestOptions requestOptions) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // The caller's options take the place of circleCacheOptions, with the border transform
            // applied through them, so their cache, placeholder and error settings are used.
            Glide.with(context).asBitmap().load(url).apply(requestOptions.transform(new GlideCircleBorderTransform(borderWidth, borderColor))).into(view);
        }
    }


    /**
     * 加载有边框的圆形图片
     */
    public static void loadCircleImageWithBorder(Context context, int resId, int borderWidth, int borderColor, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // Resource-id version of the bordered circle load, using the same circleCacheOptions.
            Glide.with(context).asBitmap().load(resId).apply(circleCacheOptions.transform(new GlideCircleBorderTransform(borderWidth, borderColor))).into(view);
        }
    }


    /** 加载圆形图片 */
    public static void loadCircleImage(Context context, int res, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // circleCacheOptions is declared below this method, but as a static field it is
            // initialized with the class before any static method can run.
            Glide.with(context).load(res).transition(DrawableTransitionOptions.withCrossFade()).apply(circleCacheOptions.transform(new GlideCircleTransform())).into(view);
        }
    }

    /**
     * 加载圆形图片
     */
    public static RequestOptions circleCacheOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // URL version: the circle-transformed image cross-fades in, and both source and result
            // are disk cached via strategy ALL.
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(circleCacheOptions.transform(new GlideCircleTransform())).into(view);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView view, RequestOptions requestOptions) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // Like the URL circle load, but the caller's options decide the disk strategy,
            // placeholder and error.
            Glide.with(context).load(url).transition(DrawableTransitionOptions.withCrossFade()).apply(requestOptions.transform(new GlideCircleTransform())).into(view);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, Drawable drawable, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // Uses defaultOptions rather than circleCacheOptions; Glide's load(Drawable) sets disk
            // strategy NONE for a Drawable model, so the circle result is not written to disk.
            Glide.with(context).load(drawable).transition(DrawableTransitionOptions.withCrossFade()).apply(defaultOptions.transform(new GlideCircleTransform())).into(view);
        }
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, OssImageTarget imageTarget) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // Because OssImageTarget is a SimpleTarget, the bitmap is decoded at original size
            // before the circle transform runs.
            Glide.with(context).asBitmap().load(url).apply(circleCacheOptions.transform(new GlideCircleTransform())).into(imageTarget);
        }
    }

    /**
     * 不确定宽高加载Bitmap图片
     */
    public static void loadImage(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (Util.isOnMainThread() && context != null) {
            // The img_bg placeholder and error reach the target through onLoadStarted and
            // onLoadFailed; whether they are shown depends on the caller's SimpleTarget.
            Glide.with(context).asBitmap().apply(placeholderOptions).load(url).into(simpleTarget);
        }
    }


    /** 不确定宽高加载圆形Bitmap图片 */
    public static void loadCircleImage(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (Util.isOnMainThread() && context != null) {
            // Uses Glide's built-in CircleCrop, unlike the other plain circle loaders here, which
            // apply GlideCircleTransform.
            Glide.with(context).asBitmap().apply(circleCacheOptions.transform(new CircleCrop())).load(url).into(simpleTarget);
        }
    }

    /**
     * 不确定宽高加载圆形Bitmap图片
     */
    public static void loadCircleImage(Context context, int res, SimpleTarget<Bitmap> simpleTarget) {
        if (Util.isOnMainThread() && context != null) {
            // Resource-id version, using GlideCircleTransform rather than CircleCrop.
            Glide.with(context).asBitmap().apply(circleCacheOptions.transform(new GlideCircleTransform())).load(res).into(simpleTarget);
        }
    }

    /** 按长宽加载Bitmap图片 */
    public static void loadImage(Context context, String url, int width, int height, SimpleTarget<Bitmap> simpleTarget) {
        if (Util.isOnMainThread() && context != null) {
            // Same screen clamp as the sized loadSimpleImage: 500x3000 on a 1080x1920 screen
            // becomes 500x1920.
            int realWidth = width > Utils.getScreenWidth() ? Utils.getScreenWidth() : width;
            int realHeight = height > Utils.getScreenHeight() ? Utils.getScreenHeight() : height;
            // The override decides the decode size even though the SimpleTarget would otherwise
            // ask for original size; the clone keeps it off placeholderOptions.
            Glide.with(context).asBitmap().apply(placeholderOptions.clone().override(realWidth, realHeight)).load(url).into(simpleTarget);
        }
    }

    /**
     * 加载全圆角图片
     */
    public static void loadCornersImage(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // MultiTransformation runs CenterCrop first and then rounds all four corners by 8dp
            // converted through Utils.dip2px, with margin 0; rounding before the crop would let
            // the crop cut the corners away. bitmapTransform builds new options on each call, so
            // no shared field changes.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(Utils.dip2px(8.0F), 0, RoundedCornersTransformation.CornerType.ALL)));
            Glide.with(context).load(url).apply(options).into(view);
        }
    }

    /**
     * 加载全圆角图片
     */
    public static void loadCornersImage(Context context, int res, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(Utils.dip2px(8.0F), 0, RoundedCornersTransformation.CornerType.ALL)));
            // Resource-id version of the same crop-then-round chain.
            Glide.with(context).load(res).apply(options).into(view);
        }
    }

    /**
     * 加载图片放缩
     */
    public static void loadCornersImageFit(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // No CenterCrop step: the corners are rounded on the bitmap as decoded, without first
            // cropping it to the view's shape.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new RoundedCornersTransformation(Utils.dip2px(8.0F), 0, RoundedCornersTransformation.CornerType.ALL)));
            Glide.with(context).load(url).apply(options).into(view);
        }
    }

    /**
     * 加载Drawable图片
     */
    public static void loadImage(Context context, Drawable drawable, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            // A Drawable model with a cross-fade; placeholder and error both show img_bg.
            Glide.with(context)
                    .load(drawable)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(placeholderOptions)
                    .into(view);
        }
    }

    /**
     * 加载上圆角图片
     */
    public static void loadCornersTopImage(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // CornerType.TOP rounds only the top-left and top-right corners, and the bottom stays
            // square after the CenterCrop.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(Utils.dip2px(8.0F), 0, RoundedCornersTransformation.CornerType.TOP)));
            Glide.with(context).load(url).apply(options).into(view);
        }
    }

    /**
     * 加载普通网络图片
     */
    public static void loadImageCache(Context context, String url, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            // noAnimateOptions uses dontAnimate, which makes Glide skip animated decoders so a GIF
            // comes out as a still image; the cross-fade set here still runs.
            // skipMemoryCache(false) leaves the memory cache on, and only the decoded result is
            // disk cached.
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(noAnimateOptions)
                    .into(view);
        }

    }

    /**
     * 加载普通网络图片
     */
    public static void loadImage(Context context, String url, int error, int placeholder, ImageView view) {
        if (Util.isOnMainThread() && context != null) {
            // The clone starts with the img_bg placeholder and error and replaces both with the
            // caller's ids; note that error comes before placeholder in the parameters.
            RequestOptions options = placeholderOptions.clone().placeholder(placeholder).error(error);
            Glide.with(context).load(url).apply(options).into(view);
        }
    }

    /**
     * Circular avatar load that falls back to ic_default_header on error, with disk strategy ALL.
     * It makes no main-thread, null or Activity check, so those are up to the caller.
     */
    public static void loadCircleRank(Context context, String url, ImageView iv) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(defaultHeaderOptions.transform(new GlideCircleTransform()))
                .into(iv);
    }

    /**
     * 加载图片
     */
    public static void loadImage(Context context, String url, ImageWatcher.LoadCallback loadCallback) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            // The bitmap goes to GlideSimpleTarget, which wraps loadCallback; with a 0dp radius
            // the rounding step leaves the corners square, so the visible change is the
            // CenterCrop.
            Glide.with(context).asBitmap().load(url).apply(RequestOptions.bitmapTransform(
                    new MultiTransformation<>(
                            new CenterCrop(),
                            new RoundedCornersTransformation(Utils.dip2px(0.0F), 0, RoundedCornersTransformation.CornerType.ALL))
            )).into(new GlideSimpleTarget(loadCallback));
        }
    }

    /**
     * Loads a Uri as a circular bitmap and hands it to loadCallback through GlideSimpleTarget,
     * with the same Activity check as the other circle loaders and disk strategy ALL from
     * circleCacheOptions.
     */
    public static void loadCircleImage(Context context, Uri uri, ImageWatcher.LoadCallback loadCallback) {
        if (Util.isOnMainThread() && context != null) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                return;
            }
            Glide.with(context)
                    .asBitmap()
                    .load(uri)
                    .apply(circleCacheOptions.transform(new GlideCircleTransform()))
                    .into(new GlideSimpleTarget(loadCallback));
        }
    }
}
