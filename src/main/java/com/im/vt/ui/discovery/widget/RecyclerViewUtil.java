package com.im.vt.ui.discovery.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while a list flings and resumes it when the list settles, so fast scrolls
 * do not load every passing picture.
 */
public class RecyclerViewUtil {

    public void initScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(view).pauseRequests();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(view).resumeRequests();
                }
            }
        });
    }
}
