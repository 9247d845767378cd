/*
 * Screen that lists emoticon packages page by page. AddEmoticonPresenter does the loading and
 * keeps the rows updated. Each row is an EmoticonViewHolder that gets this activity as its
 * EmoticonListener, so a download tap arrives in onDownLoad and is queued with EmoticonManager.
 * The right navigation button opens the user's own emoticon list, and row clicks are wired in the
 * presenter.
 */
package com.im.vt.ui.chat.emoticon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.ui.chat.listener.EmoticonListener;
import com.im.vt.ui.chat.viewholder.EmoticonViewHolder;

@RequiresPresenter(AddEmoticonPresenter.class)
public class AddEmoticonActivity extends NavigationListActivity<AddEmoticonPresenter, EmoticonPackage> implements EmoticonListener {

    public static void startAddEmoticonActivity(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AddEmoticonActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        // Refresh is off and load-more is on, so the list only grows. Each load-more asks the
        // presenter for the page at its current pageIndex.
        return super.getConfig().setLoadmoreAble(true).setRefreshAble(false)
                .setContainerLayoutRes(R.layout.activity_base_nav_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new EmoticonViewHolder(parent,this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(R.string.emoticon_title);
        // Light status bar text to sit on the dark navigation background set below.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        setRightDrawable(R.mipmap.ic_more_setting);
    }

    @Override
    public void onDownLoad(EmoticonPackage emoticonEntity) {
        // Only queues the package with the shared manager. This method does not change the row.
        EmoticonManager.getInstance().addTasker(emoticonEntity);
    }

    @Override
    public void removeEmoticon(EmoticonPackage emoticonEntity, int position) {

    }

    @Override
    public void onRightClick() {
        // Runs the base handling first, then opens the user's own emoticon screen.
        super.onRightClick();
        MyEmoticonActivity.startMyEmoticonActivity(this);
    }
}
