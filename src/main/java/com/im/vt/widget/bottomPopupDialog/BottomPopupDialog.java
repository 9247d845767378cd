/*
 * Shows a bottom sheet with one list of BottomItem rows, an optional title bar or list header, and
 * a cancel row that can be swapped for a plain spacer view. The constructor sets the layout,
 * window dim and width, then binds the list adapter; onCreate hooks the sheet behavior and sizes
 * the window. A row tap, when an item listener is set, reports the row position, dismisses the
 * dialog and fires the dismiss callback. The reported position is shifted once setTitleText has
 * added a header. The title size and color setters act only on that header, so they take effect
 * only after setTitleText.
 */
package com.im.vt.widget.bottomPopupDialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;

import java.util.List;

/**
 * @dec bottom popup dialog背景点击事件默认是dismiss，
 * 如果隐藏了取消按钮，那么要通过在外部设置状态，在ondissmiss里写代码
 */
public class BottomPopupDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * diaplog的dimAmount
     */
    private static final float DIALOG_DIMAMOUNT = 0.7f;

    /**
     * Cast to Activity in onCreate, so it must be an Activity by then.
     */
    private Context mContext;

    private ImageView mIvClose;
    private TextView mTvTitle;

    private RecyclerView recyclerView;
    /**
     * Passed straight to the adapter without a null check.
     */
    private List<BottomItem> dataList;
    private String title;
    private BottomPopupListAdapter mAdapter;
    private OnItemClickListener listener;


    /**
     * Title view inside the list header; it stays null until setTitleText first adds the header.
     */
    private TextView mTitleTextView;

    private View mCancelRoot;
    private Button mCancelBtn;
    private View mMatView;
    private View mVgTitle;
    /**
     * Window dim level: 0.7 unless the four-argument constructor supplies another value.
     */
    private float dimAmount;

    private View mRootView;

    public BottomPopupDialog(Context context, List<BottomItem> dataList, String title) {
        this(context, dataList, title, DIALOG_DIMAMOUNT);
    }

    public BottomPopupDialog(Context context, List<BottomItem> dataList) {
        this(context, dataList, "", DIALOG_DIMAMOUNT);
    }

    public BottomPopupDialog(Context context, List<BottomItem> dataList, String title, float dimAmount) {
        super(context, R.style.BottomPopupDialogStyle);
        setContentView(R.layout.bottom_popup_dialog);
        this.mContext = context;
        this.dataList = dataList;
        this.title = title;
        this.dimAmount = dimAmount;
        initDialog();
        initView();
    }

    /**
     * dialog属性设置
     */
    private void initDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = dimAmount;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }


    /**
     * 初始化view
     */
    private void initView() {
        mVgTitle = findViewById(R.id.title_ll);
        mIvClose = findViewById(R.id.close_iv);
        mTvTitle = findViewById(R.id.title_tv);
        mRootView = findViewById(R.id.root_view);
        recyclerView = findViewById(R.id.list_view);
        mMatView = findViewById(R.id.mat_view);
        mCancelRoot = findViewById(R.id.cancle_ll);
        mCancelBtn = findViewById(R.id.cancel_btn);

        // A non-empty title shows the fixed title bar. This is separate from the list header that
        // setTitleText adds.
        if (!TextUtils.isEmpty(title)) {
            mVgTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);

        }
        // The close icon only dismisses the dialog; it does not call the dismiss callback.
        mIvClose.setOnClickListener((view) -> dismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BottomPopupListAdapter(mContext, dataList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (null != listener) {
                // Once a header is in the list, the clicked position counts it, so it is reduced
                // by one, e.g. the first data row arrives as 1 and is reported as 0.
                if (hasHeaderView) {
                    listener.onItemClick(view, i - 1);
                } else {
                    listener.onItemClick(view, i);
                }
                // Dismissing and firing the callback happen only when an item listener is set.
                dismiss();
                if (null != dismissListener) {
                    dismissListener.onDismiss();
                }
            }
        });
        mCancelBtn.setOnClickListener(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehaviorCallback();
        // Screen height minus status bar height, e.g. 2340 - 84 = 2256 px; a zero result falls
        // back to MATCH_PARENT below.
        int dialogHeight = getScreenHeight((Activity) mContext) - getStatusBarHeight(getContext());
        int finHeight = dialogHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : dialogHeight;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, finHeight);
    }

    /**
     * 设置behaviorCallback
     */
    private void setBehaviorCallback() {
        final BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from((FrameLayout) getDelegate().findViewById(R.id.design_bottom_sheet));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            /**
             * Called when the bottom sheet changes its state.
             *
             * @param bottomSheet The bottom sheet view.
             * @param newState    The new state. This will be one of {@link #STATE_DRAGGING}, {@link #STATE_SETTLING},
             *                    {@link #STATE_EXPANDED}, {@link #STATE_COLLAPSED}, {@link #STATE_HIDDEN}, or {@link
             *                    #STATE_HALF_EXPANDED}.
             */
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe to hidden dismisses the dialog and resets the behavior to collapsed, so
                // a later show of this instance does not start hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BottomPopupDialog.this.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * 获得屏幕高度
     *
     * @param activity activity
     * @return 屏幕高度
     */
    private static int getScreenHeight(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    private static int getStatusBarHeight(Context context) {
        final Resources resources = context.getResources();
        // An id of 0 means the platform dimension was not found, which gives a height of 0.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private BottomPopupDialog.OnDismissListener dismissListener;

    public interface OnItemClickListener {
        void onItemClick(View item, final int position);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 设置dismiss监听
     *
     * @param listener 监听器
     */
    public void setOnDismissListener(BottomPopupDialog.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 增加数据
     *
     * @param mData 数据集
     */
    public void addData(List<BottomItem> mData) {
        this.mAdapter.addData(mData);
    }

    /**
     * 设置数据
     *
     * @param mData 数据集
     */
    public void setNewData(List<BottomItem> mData) {
        this.mAdapter.setNewData(mData);
    }

    /**
     * 设置是否允许用户手动关闭dialog
     *
     * @param isCancelable true代表可以手动关闭，false代表不能手动关闭
     */
    public void setDialogCancelable(boolean isCancelable) {
        this.setCancelable(isCancelable);
    }

    /**
     * 设置title文字
     *
     * @param title title
     */
    public void setTitleText(String title) {
        // Null or empty text is ignored, which leaves no header and no position shift.
        if (null == title || "".equals(title)) {
            return;
        }
        addListHeaderView();
        mTitleTextView.setText(title);
    }

    /**
     * 设置title文字大小
     *
     * @param size 文字大小
     */
    public void setTitleSize(float size) {
        if (mTitleTextView != null) {
            mTitleTextView.setTextSize(size);
        }
    }

    /**
     * 设置title文字颜色
     *
     * @param color 文字颜色
     */
    public void setTitleColor(int color) {
        if (mTitleTextView != null) {
            // Takes a color resource id and resolves it here, not a raw color value.
            mTitleTextView.setTextColor(mContext.getResources().getColor(color));
        }
    }

    @Override
    public void show() {
        super.show();
    }


    @Override
    public void onClick(View v) {
        // The cancel button dismisses and fires the dismiss callback, unlike the close icon.
        if (v.getId() == R.id.cancel_btn) {
            dismiss();
            if (null != dismissListener) {
                dismissListener.onDismiss();
            }
        }
    }

    private View mHeaderView;
    /**
     * Set once a header is added and never cleared, so the click position shift then lasts for the
     * life of this dialog.
     */
    private boolean hasHeaderView;

    /**
     * 增加list的头部文字布局
     */
    private void addListHeaderView() {
        // The header is inflated and added only once. Later calls reuse it and only refresh the
        // title view reference.
        if (null == mHeaderView) {
            mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.bottom_popup_dialog_title, null);
            mAdapter.addHeaderView(mHeaderView);
        }
        mTitleTextView = mHeaderView.findViewById(R.id.title_tv);
        hasHeaderView = true;
    }


    /**
     * @param isShow 是否显示取消按钮
     */
    public void showCancelBtn(boolean isShow) {
        // The spacer view and the cancel row are always shown alternately, never both at once.
        if (isShow) {
            mMatView.setVisibility(View.GONE);
            mCancelRoot.setVisibility(View.VISIBLE);
        } else {
            mMatView.setVisibility(View.VISIBLE);
            mCancelRoot.setVisibility(View.GONE);

        }
    }

    /**
     * 空实现，不做任何处理
     */
    public void setDividerHeight(int height) {
    }
}
