/*
 * Builds a bottom sheet with up to three sections, each filled from BottomItem values: a
 * four-column grid of actions, a vertical list of setting rows that may carry a switch, and an
 * optional single bottom row. The constructor sets the layout, sizes the window to full width at
 * the bottom, then binds views and adapters. onCreate later hooks the sheet behavior and sets the
 * window height. Clicks flow from each adapter or row to the matching caller listener, and a
 * clicked item whose click-dismiss flag is set then closes the dialog and fires this class's
 * dismiss callback. Listeners are read at click time, so they may be set after construction.
 */
package com.im.vt.widget.bottomPopupDialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.im.vt.R;
import com.im.vt.widget.SettingItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: BottomMoreDialog
 */
public class BottomMoreDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * diaplog的dimAmount
     */
    private static final float DIALOG_DIMAMOUNT = 0.8f;
    /**
     * Used for resources and layout managers, and cast to Activity in onCreate, so it must be an
     * Activity by then.
     */
    private Context mContext;

    private RecyclerView itemRv;
    private RecyclerView actionRv;
    private ImageView closeIv;
    private TextView titleTv;
    private TextView descTv;
    private SettingItemView bottomSiv;

    /**
     * Never null after construction: a null argument becomes an empty list, and an empty action
     * list hides the grid.
     */
    private List<BottomItem> actions;
    private List<BottomItem> items;
    /**
     * Optional; when null, initView makes no visibility or content changes to the bottom row.
     */
    private BottomItem bottom;
    private ActionAdapter mActionAdapter;
    private ItemAdapter mItemAdapter;
    private OnMenuItemClickListener itemListener;
    private OnActionClickListener actionListener;
    private OnBottomClickListener bottomListener;
    /**
     * Passed to both the grid layout manager and its spacing decoration so the two agree on the
     * column count.
     */
    private static final int actionSpanCount = 4;
    /**
     * Fired after dismissals caused by this class's own clicks; its setter takes a different type
     * from the platform dialog's dismiss listener, so the two are separate.
     */
    private BottomMoreDialog.OnDismissListener dismissListener;

    public BottomMoreDialog(Context context, List<BottomItem> items) {
        this(context, null, items, null);
    }

    public BottomMoreDialog(Context context, List<BottomItem> actions, List<BottomItem> items) {
        this(context, actions, items, null);
    }

    /**
     * Order matters: the content view is set first so initView can find its children, and null
     * lists are replaced before initView builds adapters from them.
     */
    public BottomMoreDialog(Context context, List<BottomItem> actions, List<BottomItem> items, BottomItem bottom) {
        super(context, R.style.BottomPopupDialogStyle);
        setContentView(R.layout.bottom_more_person_dialog);
        this.mContext = context;
        this.actions = actions == null ? new ArrayList<>() : actions;
        this.items = items == null ? new ArrayList<>() : items;
        this.bottom = bottom;
        initDialog();
        initView();
    }

    /**
     * dialog属性设置
     */
    private void initDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = DIALOG_DIMAMOUNT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Width is the full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen, so the
        // sheet spans edge to edge.
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化view
     */
    private void initView() {
        actionRv = findViewById(R.id.action_rv);
        itemRv = findViewById(R.id.item_rv);
        closeIv = findViewById(R.id.close_iv);
        titleTv = findViewById(R.id.title_tv);
        descTv = findViewById(R.id.desc_tv);
        bottomSiv = findViewById(R.id.bottom_siv);

        // Zero in a BottomItem number field means unset and leaves the row's default. The
        // background resource is applied after the background color, so it wins when both are
        // given.
        if (null != bottom) {
            bottomSiv.setVisibility(View.VISIBLE);
            bottomSiv.setTitle(bottom.getTitle());
            if (0 != bottom.getTitleColor()) {
                bottomSiv.setTitleColor(bottom.getTitleColor());
            }
            if (0 != bottom.getBgColor()) {
                bottomSiv.setBackgroundColor(bottom.getBgColor());
            }
            if (0 != bottom.getBgResId()) {
                bottomSiv.setBackgroundResource(bottom.getBgResId());
            }
            if (0 != bottom.getContentGravity()) {
                bottomSiv.getTitleLayout().setGravity(bottom.getContentGravity());
            }
            // An empty description hides the subtitle area, but a non-zero right icon below shows
            // it again to hold the arrow.
            if (TextUtils.isEmpty(bottom.getDesc())) {
                bottomSiv.getSubTitleLayout().setVisibility(View.GONE);
            }
            if (0 != bottom.getRightResId()) {
                bottomSiv.getSubTitleLayout().setVisibility(View.VISIBLE);
                bottomSiv.setRightArrow(bottom.getRightResId());
            }
        }

        //初始化actions
        actionRv.setLayoutManager(new GridLayoutManager(mContext, actionSpanCount));
        // Both spacing arguments are 13 dp converted to pixels.
        actionRv.addItemDecoration(new GridSpaceItemDecoration(actionSpanCount, com.common.util.Utils.dip2px(13f), com.common.util.Utils.dip2px(13f)));
        mActionAdapter = new ActionAdapter(mContext, actions);
        actionRv.setAdapter(mActionAdapter);
        // Nothing happens, not even a dismiss, unless an action listener is set. With one, the
        // listener runs first, and then the clicked item's click-dismiss flag decides whether the
        // dialog closes.
        mActionAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            if (null != actionListener) {
                actionListener.onActionClick(view, i);
                BottomItem bottomItem = mActionAdapter.getItem(i);
                if (null != bottomItem) {
                    if (bottomItem.getClickItemDismiss()) {
                        dismiss();
                        if (null != dismissListener) {
                            dismissListener.onDismiss();
                        }
                    }
                }
            }
        });
        // Visibility is decided only here, from the list given at construction; addData and
        // setNewData do not change it.
        if (actions.isEmpty()) {
            actionRv.setVisibility(View.GONE);
        }

        //初始化items
        itemRv.setLayoutManager(new LinearLayoutManager(mContext));
        mItemAdapter = new ItemAdapter(mContext, items);
        itemRv.setAdapter(mItemAdapter);
        // Unlike actions, dismissal here does not depend on a listener being set: the clicked
        // item's flag alone decides it.
        mItemAdapter.setOnMenuItemClickListener((view, i, isSwitch, isCheck) -> {
            if (null != itemListener) {
                itemListener.onItemClick(view, i, isSwitch, isCheck);
            }
            BottomItem bottomItem = mItemAdapter.getItem(i);
            if (null != bottomItem) {
                if (bottomItem.getClickItemDismiss()) {
                    dismiss();
                    if (null != dismissListener) {
                        dismissListener.onDismiss();
                    }
                }
            }
        });

        //初始化bottom
        bottomSiv.setOnClickListener(v -> {
            if (null != bottomListener) {
                bottomListener.onClick(bottomSiv, false, false);
            }
        });
        bottomSiv.setOnCheckedChangeListener((itemView, isChecked) -> {
            if (null != bottomListener) {
                bottomListener.onClick(bottomSiv, true, isChecked);
            }
        });

        // Routed through onClick so that closing with the icon also fires the dismiss callback.
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which sets up the container that setBehaviorCallback looks
        // up.
        setBehaviorCallback();
        // Height is screen height minus status bar height, e.g. 2340 - 84 = 2256 px. The Activity
        // cast throws ClassCastException for any other kind of context.
        int dialogHeight = getScreenHeight((Activity) mContext) - getStatusBarHeight(getContext());
        // A zero result falls back to MATCH_PARENT.
        int finHeight = dialogHeight == 0 ? WindowManager.LayoutParams.MATCH_PARENT : dialogHeight;
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, finHeight);
    }

    /**
     * 设置behaviorCallback
     */
    private void setBehaviorCallback() {
        // design_bottom_sheet is the Material library frame that holds the content; its behavior
        // drives dragging and hiding.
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
                // When the sheet is swiped hidden, the dialog is dismissed and the behavior is
                // reset to collapsed, so a later show of this instance does not start in the
                // hidden state.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    BottomMoreDialog.this.dismiss();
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
        // Looks up the platform status bar dimension by name. An id of 0 means not found and gives
        // a height of 0.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 增加action数据
     *
     * @param mData 数据集
     */
    public void addData(List<BottomItem> mData) {
        // Appends to the action grid only; the setting-row list has no update method in this
        // class.
        this.mActionAdapter.addData(mData);
    }

    /**
     * 设置action数据
     *
     * @param mData 数据集
     */
    public void setNewData(List<BottomItem> mData) {
        // Replaces the action grid's data only.
        this.mActionAdapter.setNewData(mData);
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
     * 获得描述控件
     *
     * @return 描述控件
     */
    public TextView getDescTv() {
        return descTv;
    }

    /**
     * 获得标题控件
     *
     * @return 标题控件
     */
    public TextView getTitleTv() {
        return titleTv;
    }

    /**
     * 获得关闭按钮控件
     *
     * @return 关闭按钮控件
     */
    public ImageView getCloseIv() {
        return closeIv;
    }

    /**
     * 获得底部控件
     *
     * @return 底部控件
     */
    public SettingItemView getBottomSiv() {
        return bottomSiv;
    }

    /**
     * 点击action或menuItem然后dismiss dialog的监听事件
     */
    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 设置点击action或menuItem然后dismiss dialog的监听事件
     *
     * @param listener 监听事件
     */
    public void setOnDismissListener(BottomMoreDialog.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * 底部Item点击事件监听器
     */
    public interface OnBottomClickListener {
        void onClick(SettingItemView siv, boolean isCheckButton, boolean isChecked);
    }

    /**
     * 设置点击底部Item监听器
     *
     * @param listener 点击事件
     */
    public void setOnBottomClickListener(OnBottomClickListener listener) {
        bottomListener = listener;
    }

    /**
     * menu Item 点击 监听器
     */
    public interface OnMenuItemClickListener {
        /**
         * @param itemView                  itemView
         * @param clickPosition             点击位置
         * @param isClickCheckBtn           是否点击的是switchButton
         * @param isCheckBoxBtnCheckedState switchButton的状态
         */
        void onItemClick(SettingItemView itemView, int clickPosition, boolean isClickCheckBtn, boolean isCheckBoxBtnCheckedState);
    }

    /**
     * 设置menu item 点击事件监听器
     *
     * @param listener 点击事件监听器
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * action点击监听器
     */
    public interface OnActionClickListener {
        /**
         * action点击的监听
         *
         * @param itemView      itemView view
         * @param clickPosition 点击的位置
         */
        void onActionClick(View itemView, int clickPosition);
    }

    /**
     * 设置action点击监听器
     *
     * @param listener 监听器
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first and then notifies the dismiss callback, the same order used for item
        // clicks.
        if (v.getId() == R.id.close_iv) {
            dismiss();
            if (null != dismissListener) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * action列表适配器
     */
    public static class ActionAdapter extends BaseQuickAdapter<BottomItem, ActionAdapter.ViewHolder> {
        /**
         * Used only to resolve the default white title color.
         */
        private final Context mContext;

        public ActionAdapter(Context context, List<BottomItem> data) {
            super(R.layout.bottom_more_action, data);
            this.mContext = context;
        }

        @Override
        public void convert(@NonNull ViewHolder viewHolder, BottomItem menuItem) {
            // Rows are recycled, so each property is set on both branches. The title color
            // defaults to the white resource, and the icon is hidden when leftResId is 0.
            viewHolder.titleTv.setText(menuItem.getTitle());
            if (0 != menuItem.getTitleColor()) {
                viewHolder.titleTv.setTextColor(menuItem.getTitleColor());
            } else {
                viewHolder.titleTv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            if (0 != menuItem.getLeftResId()) {
                viewHolder.headIv.setImageResource(menuItem.getLeftResId());
                viewHolder.headIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.headIv.setVisibility(View.GONE);
            }
        }

        /**
         * Resolves the child views once per row, so convert does not look them up again.
         */
        public static class ViewHolder extends BaseViewHolder {
            public TextView titleTv;
            public ImageView headIv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.titleTv = itemView.findViewById(R.id.title_tv);
                this.headIv = itemView.findViewById(R.id.head_iv);
            }
        }
    }

    /**
     * Adapter for the setting-row list. It reports clicks through its own listener rather than the
     * base adapter's item click, so a row tap can be told apart from a switch toggle.
     */
    public static class ItemAdapter extends BaseQuickAdapter<BottomItem, ItemAdapter.ViewHolder> {
        private final Context mContext;
        private OnMenuItemClickListener listener;

        public ItemAdapter(Context context, List<BottomItem> data) {
            super(R.layout.bottom_more_item, data);
            this.mContext = context;
        }

        public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void convert(@NonNull ViewHolder viewHolder, BottomItem menuItem) {
            viewHolder.settingItemView.setTitle(menuItem.getTitle());
            if (0 != menuItem.getTitleColor()) {
                viewHolder.settingItemView.setTitleColor(menuItem.getTitleColor());
            } else {
                viewHolder.settingItemView.setTitleColor(mContext.getResources().getColor(R.color.white));
            }
            if (0 != menuItem.getRightResId()) {
                viewHolder.settingItemView.showRightArrow(true);
                viewHolder.settingItemView.setRightArrow(menuItem.getRightResId());
            } else {
                viewHolder.settingItemView.showRightArrow(false);
            }
            viewHolder.settingItemView.showSwitchBtn(menuItem.getShowSwitchBtn());
            viewHolder.settingItemView.setChecked(menuItem.getSwitchChecked());
            // The divider is shown on every row but the last, e.g. with 5 rows, position 4 equals
            // 5 - 1 and gets none.
            viewHolder.settingItemView.showBottomDividerLine(viewHolder.getAdapterPosition() != getItemCount() - 1);
            // Listeners are reattached on each bind and read getAdapterPosition at click time, so
            // a recycled row reports its current position.
            viewHolder.settingItemView.setOnClickListener(v -> {
                //点击的是文字才是选择项目，点击的是switch按钮则不是
                if (!viewHolder.settingItemView.showSwitchBtn()) {
                    if (null != listener) {
                        listener.onItemClick(viewHolder.settingItemView, viewHolder.getAdapterPosition(), false, false);
                    }

                }
            });
            viewHolder.settingItemView.setOnCheckedChangeListener((itemView, isChecked) -> {
                // Switch changes are reported only when the row shows its switch, the reverse of
                // the tap rule above, so each row reports through exactly one path.
                if (viewHolder.settingItemView.showSwitchBtn()) {
                    if (null != listener) {
                        listener.onItemClick(viewHolder.settingItemView, viewHolder.getAdapterPosition(), true, isChecked);
                    }
                }
            });
        }


        public static class ViewHolder extends BaseViewHolder {
            public SettingItemView settingItemView;

            /**
             * Holds the single SettingItemView that each list row wraps.
             */
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                this.settingItemView = itemView.findViewById(R.id.item_siv);
            }
        }
    }
}
