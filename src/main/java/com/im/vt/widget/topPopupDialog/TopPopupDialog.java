/*
 * Full-width drop-down PopupWindow that lists TopItem rows under a title bar anchor. The
 * constructor inflates the layout, wires the RecyclerView and TopPopupAdapter, and then configures
 * the window; addData and setNewData go straight to that adapter. Showing fades in rootViewBg and
 * turns an optional arrow icon up. Every dismissal, whether from a row click, a background tap or
 * an outside touch, fades rootViewBg out and turns the arrow down.
 */
package com.im.vt.widget.topPopupDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.im.vt.R;
import com.luck.picture.lib.tools.AnimUtils;

import java.util.List;

/**
 * @description 顶部导航标题栏弹框提示
 */
public class TopPopupDialog extends PopupWindow {

    private final View mRootView;
    private final Context mContext;
    private TopPopupAdapter mAdapter;
    private final List<TopItem> dataList;
    private RecyclerView recyclerView;
    private View rootViewBg;
    private ImageView ivArrow;
    /**
     * True only while super.dismiss() runs, so a nested dismiss during that call returns at once
     * instead of repeating the animations.
     */
    private boolean isDismiss = false;

    private OnItemClickListener listener;

    public TopPopupDialog(Context mContext, List<TopItem> dataList) {
        this.mRootView = LayoutInflater.from(mContext).inflate(R.layout.top_popup_dialog, null);
        this.mContext = mContext;
        this.dataList = dataList;
        initView();
        initPopup();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopup() {
        setContentView(mRootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside the window, or the back key, close it
        // through the overridden dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
    }

    private void initView() {
        recyclerView = mRootView.findViewById(R.id.list_view);
        rootViewBg = mRootView.findViewById(R.id.rootViewBg);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        this.mAdapter = new TopPopupAdapter(mContext, dataList);
        recyclerView.setAdapter(mAdapter);
        // The popup closes after a row click only when a listener is set; without one, clicks
        // leave it open.
        mAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            if (listener != null) {
                listener.onItemClick(view, position);
                dismiss();
            }
        });
        // Tapping the rootViewBg view closes the popup.
        rootViewBg.setOnClickListener(v -> dismiss());
    }

    /**
     * 添加数据
     *
     * @param mData
     */
    public void addData(List<TopItem> mData) {
        mAdapter.addData(mData);
    }

    @Override
    public void dismiss() {
        if (isDismiss) {
            return;
        }
        rootViewBg.animate().alpha(0f).setDuration(50).start();
        if (ivArrow != null) {
            //箭头向下
            ivArrow.setImageResource(R.drawable.ic_more_down);
            AnimUtils.rotateArrow(ivArrow, false);
        }
        isDismiss = true;
        super.dismiss();
        isDismiss = false;
    }

    /**
     * 设置标题下拉按钮icon
     *
     * @param ivArrow
     */
    public void setArrowImageView(ImageView ivArrow) {
        // Optional; when it is null, showing and dismissing skip the arrow icon and its rotation.
        this.ivArrow = ivArrow;
    }

    /**
     * 设置列表数据
     *
     * @param mData
     */
    public void setNewData(List<TopItem> mData) {
        mAdapter.setNewData(mData);
    }

    /**
     * item 点击 listener
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        try {
            // On API level 24, the anchor's position in its window is read and passed together
            // with its measured height to the four-argument overload; other versions use the plain
            // overload.
            if (Build.VERSION.SDK_INT == 24) {
                int[] location = new int[2];
                //获取控件在窗口中的位置
                anchor.getLocationInWindow(location);
                showAsDropDown(anchor, 0, 0, location[1] + anchor.getMeasuredHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            // Cleared here so a later dismiss is not blocked by the guard.
            isDismiss = false;
            if (ivArrow != null) {
                //箭头向上
                ivArrow.setImageResource(R.drawable.ic_more_up);
                AnimUtils.rotateArrow(ivArrow, true);
            }
            // The fade-in waits 200 ms and then runs for 200 ms, while dismissal fades out in 50
            // ms.
            rootViewBg.animate().alpha(1f).setDuration(200).setStartDelay(200).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, final int position);
    }

}
