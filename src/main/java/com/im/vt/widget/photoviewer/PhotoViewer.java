/*
 * Collects URLs, a start page, a loader and a long-press listener through chained calls. start
 * then opens a full-screen black Dialog that holds a ViewPager. The pager's adapter creates an
 * ImageView for each page on demand, hands it and its URL to the loader, and removes it when the
 * pager drops that page. A tap dismisses the dialog; a long press goes to the listener and is
 * consumed.
 */
package com.im.vt.widget.photoviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.im.vt.databinding.ActivityPhotoviewerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of pictures by URL, built step by step:
 * {@code PhotoViewer.setData(urls).setCurrentPage(i).setShowImageViewInterface(loader).start(fragment)}.
 * The caller's interface loads each picture; a tap closes the viewer, a long press goes to the
 * long-click listener.
 */
public class PhotoViewer {

    /** Loads url into iv. */
    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private final List<String> urls;
    private int currentPage;
    private View imgContainer;
    private ShowImageViewInterface showImageViewInterface;
    private OnViewLongClickListener onLongClickListener;

    private PhotoViewer(List<String> urls) {
        // The list is copied, so later changes to the caller's list do not change the pages; null
        // becomes empty, and start then opens nothing.
        this.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
    }

    public static PhotoViewer setData(List<String> urls) {
        return new PhotoViewer(urls);
    }

    public PhotoViewer setCurrentPage(int page) {
        this.currentPage = page;
        return this;
    }

    /** The view the pictures are shown from (a list or grid); its context is used when needed. */
    public PhotoViewer setImgContainer(View container) {
        this.imgContainer = container;
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public PhotoViewer setOnLongClickListener(OnViewLongClickListener listener) {
        this.onLongClickListener = listener;
        return this;
    }

    public void start(Fragment fragment) {
        // The context comes from the fragment, or else from the container view; with neither, or
        // with no URLs, nothing opens.
        Context context = fragment.getContext() != null ? fragment.getContext()
                : imgContainer != null ? imgContainer.getContext() : null;
        if (context == null || urls.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ActivityPhotoviewerBinding binding = ActivityPhotoviewerBinding.inflate(LayoutInflater.from(context));
        binding.mLookPicVP.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is its ImageView, so the pager matches views to pages by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dialog.dismiss());
                iv.setOnLongClickListener(v -> {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(v);
                    }
                    // Returning true consumes the long press even with no listener, so releasing
                    // it does not count as the tap that closes the viewer.
                    return true;
                });
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Without a loader the page stays an empty ImageView.
                if (showImageViewInterface != null) {
                    showImageViewInterface.show(iv, urls.get(position));
                }
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The start page is clamped to the valid range; e.g. with 5 URLs, page 9 opens page 4 and
        // page -2 opens page 0. The adapter is set first because the pager ignores this call
        // without one, and false skips the scroll animation.
        binding.mLookPicVP.setCurrentItem(Math.max(0, Math.min(currentPage, urls.size() - 1)), false);
        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        dialog.show();
    }
}
