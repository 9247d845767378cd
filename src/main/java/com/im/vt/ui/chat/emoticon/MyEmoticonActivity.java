/*
 * Lists the user's emoticon packages under a fixed title header. Each MyEmotionViewHolder gets
 * this activity as its EmoticonListener. A row's remove request comes back here and goes to the
 * presenter along with the row position, while download requests do nothing. Load-more and refresh
 * are off.
 */
package com.im.vt.ui.chat.emoticon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.ui.chat.listener.EmoticonListener;
import com.im.vt.ui.chat.viewholder.MyEmotionViewHolder;

/**
 * 我的表情列表
 */
@RequiresPresenter(MyEmoticonPresenter.class)
public class MyEmoticonActivity extends NavigationListActivity<MyEmoticonPresenter, EmoticonPackage> implements EmoticonListener {


    public static void startMyEmoticonActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, MyEmoticonActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called from onCreate after the base setup has run.
     */
    public void addHeader() {
        TilteHeader tilteHeader = new TilteHeader();
        getPresenter().getAdapter().addHeader(tilteHeader);
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig().setLoadmoreAble(false).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_base_nav_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The activity is passed as the listener, so row actions come back to onDownLoad and
        // removeEmoticon.
        return new MyEmotionViewHolder(parent, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(R.string.my_emoticon_title);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        addHeader();
    }

    @Override
    public void onDownLoad(EmoticonPackage emoticonEntity) {

    }

    @Override
    public void removeEmoticon(EmoticonPackage emoticonEntity, int position) {
        // The position goes with the package so the presenter can remove that row.
        getPresenter().removeEmoticonPackage(emoticonEntity,position);
    }

    /**
     * Static title header; it inflates its layout and needs no binding.
     */
    public class TilteHeader implements RecyclerArrayAdapter.ItemView {
        @Override
        public View onCreateView(ViewGroup parent) {
            return getLayoutInflater().inflate(R.layout.head_emo_title, null);
        }

        @Override
        public void onBindView(View headerView) {

        }
    }
}
