/*
 * Screen for "my apps". Tapping the search bar opens AppSearchListActivity for a result with
 * request code 1, and any result with that code makes the presenter reload recent apps. A
 * long-pressed tile can be dragged onto a remove button. While the drag is in progress, the button
 * shows and changes color. Dropping on it unfavorites the app, or removes it from recent use for a
 * recent section, and then removes the row from its section. The button hides again when the drag
 * ends.
 */
package com.im.vt.ui.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.model.entity.WebApp;

/**
 * @Description: 我的应用列表页
 */
@RequiresPresenter(MyAppListActivityPresenter.class)
public class MyAppListActivity extends NavigationListActivity<MyAppListActivityPresenter, WebApp> {
    @BindView(R.id.bt_remove)
    ShapeButton btRemove;
    @BindView(R.id.search_layout)
    RelativeLayout search_layout;


    /**
     * Started without a result, since nothing here reports back to the caller.
     */
    public static void startApplicationListActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, MyAppListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setContainerLayoutRes(R.layout.activity_application_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. Any return with request code 1 triggers a reload of recent
        // apps.
        if (requestCode == 1) {
            getPresenter().getRecentUsedApp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.drawable.ic_back_black);
        setTitle(R.string.mine_application);
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        getListView().getSwipeToRefresh().setEnableOverScrollDrag(false);
        // Clicks on the search bar reach the onClick override below.
        search_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the search bar is handled here. Other views are left to super.onClick.
        switch (v.getId()) {
            case R.id.search_layout:
                AppSearchListActivity.startAppSearchListActivity(this);
                break;
        }
    }

    /**
     * 拖拽删除
     */
    public void startDragAndDrop(View view, int position, ApplicationSection myAppListSection, WebApp list, boolean isRecentUsed) {
        // The remove button is shown before the drag starts, so it is already visible as the drop
        // target.
        btRemove.setVisibility(View.VISIBLE);
        ClipData data = null;
        // No clip data or local state travels with the drag. The drop handler uses the arguments
        // captured by this call instead.
        view.startDrag(data, new View.DragShadowBuilder(view), null, 0);//开始拖动item
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);//添加震动反馈
        //设置拖动目标监听时间
        btRemove.setOnDragListener((dragView, dragEvent) -> {
            // Returning true for DRAG_STARTED is what lets the button keep receiving the later
            // events of this drag.
            switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED://拖动开始时
                    btRemove.setVisibility(View.VISIBLE);//设置目标区域可见
                    btRemove.setBackgroundColor(Color.parseColor("#5A909090"));
                    return true;
                case DragEvent.ACTION_DRAG_ENTERED://拖动移动到目标区域
                    btRemove.setBackgroundColor(Color.parseColor("#FFff0000"));
                    return true;
                case DragEvent.ACTION_DRAG_EXITED://拖动离开目标区域
                    btRemove.setBackgroundColor(Color.parseColor("#6A909090"));
                    return true;
                case DragEvent.ACTION_DRAG_LOCATION:
                    // Location updates only fall through to the final return of true.
                    break;
                case DragEvent.ACTION_DROP://拖动结束并在有效目标区域上放下
                    //删除应用
                    if (!isRecentUsed) {
                        getPresenter().addFavorite(false, list);
                    } else {
                        getPresenter().removeRecentUse(list);
                    }
                    // The row is removed from the section at the long-pressed index right after
                    // the presenter call.
                    getPresenter().getAdapter().removePositinInSection(myAppListSection, position);
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // DRAG_ENDED fires whether or not the drop landed on the button, so the button
                    // is hidden either way.
                    btRemove.setVisibility(View.GONE);
                    return false;
                default:
                    return false;
            }
            return true;
        });
    }
}
