/*
 * Builds the sticker popup the first time it is shown and reuses it for every later show, so the
 * grid and its adapter are created once per instance. The listener is read when a sticker is
 * tapped, so setting it after show still takes effect. A tap first dismisses the popup and then
 * passes the sticker on.
 */
package com.im.vt.media.videoedit.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.media.utils.DisplayUtil;
import com.im.vt.media.utils.EmoticonUtils;
import com.im.vt.media.videoedit.adpaters.MyPasterAdapter;

/**
 * Bottom popup with the sticker grid of the video editor; a tapped sticker is handed to the
 * listener and the popup closes.
 */
public class PopPasterView {
    /**
     * Number of stickers in each grid row.
     */
    private static final int COLUMNS = 4;

    private final Activity mActivity;
    private PopupWindow mPopup;
    private PasterSelectListener mListener;

    public interface PasterSelectListener {
        void pasterSelect(MediaEmoticonEntity entity);
    }

    public PopPasterView(Activity activity) {
        mActivity = activity;
    }

    public void setPasterSelectListener(PasterSelectListener listener) {
        mListener = listener;
    }

    public void show() {
        // Later calls skip this block and only show the existing popup again, with the sticker
        // list that was read the first time.
        if (mPopup == null) {
            RecyclerView recyclerView = new RecyclerView(mActivity);
            recyclerView.setBackgroundColor(Color.parseColor("#CC000000"));
            int padding = DisplayUtil.dipToPx(mActivity, 12);
            recyclerView.setPadding(padding, padding, padding, padding);
            recyclerView.setLayoutManager(new GridLayoutManager(mActivity, COLUMNS));
            MyPasterAdapter adapter = new MyPasterAdapter(mActivity, EmoticonUtils.getInstance().getEmoticonEntitys());
            adapter.setPasterItemSelectListener(entity -> {
                // mPopup is assigned below before any item can be tapped, because a tap needs the
                // popup to be showing.
                mPopup.dismiss();
                if (mListener != null) {
                    mListener.pasterSelect(entity);
                }
            });
            recyclerView.setAdapter(adapter);
            mPopup = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dipToPx(mActivity, 260), true);
            // A background is set so that, together with setOutsideTouchable, a touch outside the
            // popup dismisses it.
            mPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopup.setOutsideTouchable(true);
        }
        // Anchored to the decor view with bottom gravity, the popup spans the full width of the
        // activity window at its bottom, 260 dp tall.
        mPopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
