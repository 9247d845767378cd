/*
 * Shows an enlarged preview of emoticons in a RecyclerView. onItemLongClick shows the first
 * preview and stops the list's parents from taking the gesture. onTouch then follows the same
 * finger: moves switch the preview to the emoticon under it, and lifting or cancelling hides it
 * and gives the gesture back. shownPosition is the state both paths share, and onTouch ignores
 * events while it is -1. The popup and its ImageView are built once on first show and reused after
 * that.
 */
package com.im.vt.ui.chat.emoticon;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.im.vt.R;

import java.io.IOException;

import sj.keyboard.data.EmoticonEntity;

/**
 * Long-pressing an emoticon of a package shows it enlarged above the finger; sliding the finger
 * over other emoticons shows those, and lifting it closes the preview. While the preview is up the
 * list does not scroll.
 */
public class BMEmoticonPreview implements RecyclerArrayAdapter.OnItemLongClickListener, View.OnTouchListener {
    /**
     * Converted to pixels on each show, so both sides of the popup are this many dp.
     */
    private static final int PREVIEW_SIZE_DP = 120;

    private final Activity activity;
    private final RecyclerView recyclerView;
    private final RecyclerArrayAdapter<EmoticonEntity> adapter;
    /**
     * Null until the first show. After that it is kept and only moved or dismissed.
     */
    private PopupWindow popup;
    private ImageView imageView;
    /** Data position of the emoticon shown, -1 while no preview is up. */
    private int shownPosition = -1;

    public BMEmoticonPreview(Activity activity, RecyclerView recyclerView, RecyclerArrayAdapter<EmoticonEntity> adapter) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
    }

    @Override
    public boolean onItemLongClick(int position) {
        show(position);
        // Keeps the list's parents from taking over the ongoing gesture while the finger slides
        // between emoticons.
        recyclerView.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no preview up, returning false passes the event on so normal scrolling and taps
        // still work.
        if (shownPosition < 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates, since the touched view may be a child of the list.
                int position = positionAt(event.getRawX(), event.getRawY());
                // The preview stays the same for -1 (a gap, a header, or outside the list) and for
                // the emoticon already shown.
                if (position >= 0 && position != shownPosition) {
                    show(position);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dismiss();
                recyclerView.requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                // Every other action is consumed while a preview is up.
                return true;
        }
    }

    /** The data position of the emoticon under the screen point, or -1 (headers, gaps, outside). */
    private int positionAt(float rawX, float rawY) {
        int[] origin = new int[2];
        recyclerView.getLocationOnScreen(origin);
        // Screen coordinates are made relative to the list. For example, a list at screen (0, 500)
        // and a touch at (100, 650) gives (100, 150).
        View child = recyclerView.findChildViewUnder(rawX - origin[0], rawY - origin[1]);
        if (child == null) {
            return -1;
        }
        // Header rows shift adapter positions. With one header, adapter position 3 is data
        // position 2.
        int position = recyclerView.getChildAdapterPosition(child) - adapter.getHeaderCount();
        return position >= 0 && position < adapter.getCount() ? position : -1;
    }

    private void show(int position) {
        // Positions outside the data, such as -1, show nothing.
        if (position < 0 || position >= adapter.getCount()) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position + adapter.getHeaderCount());
        // A row that is scrolled out of view has no holder and shows nothing. A finishing activity
        // cannot show the popup.
        if (holder == null || activity.isFinishing()) {
            return;
        }
        int size = Utils.dip2px(PREVIEW_SIZE_DP);
        if (popup == null) {
            imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.bg_emoticon);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            popup = new PopupWindow(imageView, size, size);
            // A popup that takes no touches leaves the finger's events with the list, where
            // onTouch keeps tracking them.
            popup.setTouchable(false);
        }
        EmoticonEntity entity = adapter.getItem(position);
        // The gif address is used if there is one; otherwise the static icon is shown.
        String uri = entity.getGifUrl() != null ? entity.getGifUrl() : entity.getIconUri();
        try {
            EmoImageLoader.getInstance(activity).displayImage(uri, entity.getPackageId(), imageView);
        } catch (IOException e) {
            // A load failure blanks the image rather than leaving the previous emoticon in it.
            imageView.setImageDrawable(null);
        }
        // Centred above the emoticon, kept inside the screen.
        View item = holder.itemView;
        int[] location = new int[2];
        item.getLocationOnScreen(location);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080px screen, a 360px popup and a 200px-wide item at x=900 give 900 +
        // (200 - 360) / 2 = 820. That is capped at 1080 - 360 = 720, so the popup ends at the
        // right screen edge.
        int x = Math.max(0, Math.min(screenWidth - size, location[0] + (item.getWidth() - size) / 2));
        // Placed a popup-height above the item's top, and at 0 when the item is too near the top
        // of the screen.
        int y = Math.max(0, location[1] - size);
        if (popup.isShowing()) {
            // An already visible popup is moved and resized rather than shown a second time.
            popup.update(x, y, size, size);
        } else {
            popup.showAtLocation(recyclerView, Gravity.NO_GRAVITY, x, y);
        }
        // This is set only after a successful show. Each early return above leaves the previous
        // value in place.
        shownPosition = position;
    }

    private void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        // Resetting to -1 makes onTouch ignore events until the next long press.
        shownPosition = -1;
    }
}
