/*
 * Full-screen layout holding a ViewPager of picture pages. show copies the URIs, installs a new
 * adapter and fades the view in. The adapter builds a Page per position when the pager asks,
 * records it in the position map and hands it to the Loader as its LoadCallback. Page listeners
 * route taps to dismiss and long presses to a QR decode. dismiss fades out and only then drops the
 * adapter and pages, with the shared shown flag making late animation ends and posted tasks do
 * nothing once the state has changed.
 */
package com.common.component.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of pictures. Each page asks the Loader for its picture and shows a spinner
 * until the LoadCallback delivers it. A tap on a picture (not taken by the click listener) closes
 * the viewer; a long press reports the picture with the text of any QR code found in it.
 */
public class ImageWatcher extends FrameLayout {

    /**
     * Loads the picture of one page and reports through the callback.
     */
    public interface Loader {
        /**
         * pos is the page index into the shown list, and lc is that page, so results sent to it
         * update that page only.
         */
        void load(Context context, int pos, Uri uri, LoadCallback lc);
    }

    /**
     * Progress of one page's picture.
     */
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);

        /**
         * Spinner while current is below total.
         */
        void onProgress(int current, int total);

        /**
         * Whether the original picture is on hand, and its size in bytes when it is not.
         */
        void onHasOriginal(int pos, boolean hasOriginal, long size);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos, String codeResult);
    }

    public interface OnPictureClickListener {
        /**
         * Returns true to keep the viewer open.
         */
        boolean onPictureClick(ImageView v, Uri uri, int pos);
    }

    public interface OnMenuClickListener {
        void onMenuClick(ImageView item, Uri uri, int key, String qrContent, int menuId);
    }

    public interface OnPicturePageChangedListener {
        void onPicturePageChanged(ImageView img, Uri uri, int pos);
    }

    /**
     * Told when the viewer has opened or closed.
     */
    public interface OnStateChangedListener {
        void onStateChanged(ImageWatcher watcher, boolean shown);
    }

    /**
     * Created in code to fill this layout; its adapter is replaced on every show and removed after
     * dismiss.
     */
    private final ViewPager pager;
    /**
     * Copy of the list passed to show, indexed by page position.
     */
    private final List<Uri> uris = new ArrayList<>();
    /**
     * Pages the pager currently holds, keyed by position; a missing key means that page has not
     * been built.
     */
    private final SparseArray<Page> pages = new SparseArray<>();
    private Loader loader;
    /**
     * 0 means there is no fallback image for a failure that comes without its own drawable.
     */
    private int errorImageRes;
    /**
     * Set on each show; while it is true, long presses are not consumed and no QR decode runs.
     */
    private boolean mediaRisk;
    /**
     * True from show until dismiss begins, which is before the fade-out ends.
     */
    private boolean shown;
    private OnPictureLongPressListener longPressListener;
    private OnPictureClickListener clickListener;
    private OnMenuClickListener menuClickListener;
    private OnPicturePageChangedListener pageChangedListener;
    private OnStateChangedListener stateChangedListener;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // Because this view is clickable, it takes touches so they do not reach the views behind
        // the viewer.
        setClickable(true);
        setVisibility(View.GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The page may be null here if the pager has not yet built the selected page.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageChangedListener != null) {
                    Page page = pages.get(position);
                    pageChangedListener.onPicturePageChanged(page == null ? null : page.image, uris.get(position), position);
                }
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setOnPictureClickListener(OnPictureClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public OnMenuClickListener getOnMenuClickListener() {
        return menuClickListener;
    }

    public void setOnPicturePageChangedListener(OnPicturePageChangedListener listener) {
        this.pageChangedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    /**
     * Opens the viewer on urls at startIndex. With mediaRisk the long-press report is withheld.
     */
    public void show(List<Uri> urls, int startIndex, boolean mediaRisk) {
        // A null or empty list leaves the viewer closed and its state unchanged.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        this.mediaRisk = mediaRisk;
        uris.clear();
        uris.addAll(urls);
        // Old pages belong to the old adapter, so clearing them before setAdapter keeps stale
        // pages out of the map.
        pages.clear();
        pager.setAdapter(new Adapter());
        // Clamps the start page: with 5 URIs, 9 becomes 4 and -2 becomes 0.
        int index = Math.max(0, Math.min(startIndex, urls.size() - 1));
        pager.setCurrentItem(index, false);
        shown = true;
        setVisibility(View.VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(200).start();
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(this, true);
        }
        // ViewPager fires onPageSelected only when the item changes, and it starts at 0, so page 0
        // is reported here instead. Posting lets the pager build page 0 first, and the shown check
        // skips the report if the viewer was dismissed in the meantime.
        if (pageChangedListener != null && index == 0) {
            post(() -> {
                Page page = pages.get(0);
                if (shown && pageChangedListener != null) {
                    pageChangedListener.onPicturePageChanged(page == null ? null : page.image, uris.get(0), 0);
                }
            });
        }
    }

    public boolean isShow() {
        return shown;
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    /**
     * Closes the viewer; returns whether it was open.
     */
    public boolean handleBackPressed() {
        if (!shown) {
            return false;
        }
        dismiss();
        return true;
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        // Cleared first so that repeated calls and back presses return at once.
        shown = false;
        animate().alpha(0f).setDuration(200).withEndAction(() -> {
            // If show is called during the fade-out, shown is set again and the new adapter is
            // kept.
            if (!shown) {
                setVisibility(View.GONE);
                pager.setAdapter(null);
                pages.clear();
            }
        }).start();
        // Listeners hear of the close when the fade-out starts, not when it ends.
        if (stateChangedListener != null) {
            stateChangedListener.onStateChanged(this, false);
        }
    }

    /**
     * Text of a QR code in the drawable, or null.
     */
    static String decodeQr(Drawable drawable) {
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap == null) {
            return null;
        }
        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // Needs one int per pixel, for example 4 MB for a 1000 by 1000 bitmap.
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One page: the picture and its spinner.
     */
    private class Page implements LoadCallback {
        final FrameLayout root;
        final ImageView image;
        final ProgressBar progress;
        /**
         * Fixed when the page is created; the listeners below read uris at this index.
         */
        final int position;

        Page(Context context, int position) {
            this.position = position;
            root = new FrameLayout(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            progress = new ProgressBar(context);
            root.addView(progress, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            image.setOnClickListener(v -> {
                // A missing listener, or one that returns false, closes the viewer.
                boolean keep = clickListener != null && clickListener.onPictureClick(image, uris.get(position), position);
                if (!keep) {
                    dismiss();
                }
            });
            image.setOnLongClickListener(v -> {
                // Returning false leaves the long press unconsumed.
                if (longPressListener == null || mediaRisk) {
                    return false;
                }
                // Decodes whatever drawable is shown at press time, which may be the placeholder
                // or the error image, on the UI thread.
                longPressListener.onPictureLongPress(image, uris.get(position), position, decodeQr(image.getDrawable()));
                return true;
            });
        }

        @Override
        public void onResourceReady(Drawable resource) {
            progress.setVisibility(View.GONE);
            image.setImageDrawable(resource);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            progress.setVisibility(View.VISIBLE);
            if (placeholder != null) {
                image.setImageDrawable(placeholder);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            progress.setVisibility(View.GONE);
            // A failure's own drawable takes priority over errorImageRes; with neither, the last
            // image stays.
            if (errorDrawable != null) {
                image.setImageDrawable(errorDrawable);
            } else if (errorImageRes != 0) {
                image.setImageResource(errorImageRes);
            }
        }

        @Override
        public void onProgress(int current, int total) {
            // The spinner hides once current reaches total, for example 100 of 100.
            progress.setVisibility(current < total ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onHasOriginal(int pos, boolean hasOriginal, long size) {
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return uris.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == ((Page) object).root;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new Page is built each time the pager asks; without a loader, it keeps its spinner
            // and shows no image.
            Page page = new Page(getContext(), position);
            pages.put(position, page);
            container.addView(page.root);
            if (loader != null) {
                loader.load(getContext(), position, uris.get(position), page);
            }
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Page page = (Page) object;
            container.removeView(page.root);
            // Removes the map entry only if it still points at this page, so a newer page for the
            // same position is not lost.
            if (pages.get(position) == page) {
                pages.remove(position);
            }
        }
    }
}
