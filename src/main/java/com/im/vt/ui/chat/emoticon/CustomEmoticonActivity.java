/*
 * Shows the user's custom emoticons in a grid, with an edit mode for deleting them and a gallery
 * pick for adding one. The presenter fills the adapter with a null entry at position 0, and
 * tapping that entry opens the gallery. onRightClick removes the null entry when edit mode starts
 * and puts it back when edit mode ends, so counts and taps must allow for it. A picked image comes
 * back through onActivityResult and goes to the presenter, which then refreshes the title count
 * and the delete label.
 */
package com.im.vt.ui.chat.emoticon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.ui.chat.viewholder.CusGifViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * 自定义表情列表
 */
@RequiresPresenter(CustomEmoticonPresenter.class)
public class CustomEmoticonActivity extends NavigationListActivity<CustomEmoticonPresenter, EmoticonEntity> {

    /**
     * Delete button; showDeleteCount rewrites its label with the number of selected items.
     */
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * Holds the delete button and is visible only while edit mode is on.
     */
    @BindView(R.id.fl_delete)
    View viewDelete;

    /**
     * True while edit mode is on; onRightClick branches on the old value and flips it afterwards.
     */
    private boolean isChoiced = false;

    public static void startCustomEmoticonActivity(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, CustomEmoticonActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ListConfig getConfig() {
        // Load-more and pull-to-refresh are off because the presenter requests the whole list once
        // in onCreateView.
        return super.getConfig().setLoadmoreAble(false).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_custom_emoticon);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        return new CusGifViewHolder(parent, -1);
    }

    public boolean isChoiced() {
        return isChoiced;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 910 are handled; everything else goes only to
        // the superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == 910) {

                if (data != null) {
                    // Only the first picked item is used, even if several come back.
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (list.size() > 0) {
                        LocalMedia localMedia = list.get(0);
                        String path = "";
                        // On Android Q the getAndroidQToPath value is used, otherwise getPath.
                        if (SdkVersionUtils.checkedAndroid_Q()) {
                            path = localMedia.getAndroidQToPath();
                        }else{
                            path = localMedia.getPath();
                        }
                        // The compressed file is preferred, and the original path is used when no
                        // compressed path was set.
                        String compressPath = localMedia.getCompressPath();
                        if(TextUtils.isEmpty(compressPath)){
                            compressPath = path;
                        }
                        // The presenter shows a progress dialog and appends the new emoticon only
                        // when the add succeeds.
                        getPresenter().addEmoticon(compressPath,localMedia.getWidth(),localMedia.getHeight());
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.tv_delete) {
            // Tapping delete with nothing selected sends no request.
            if (getPresenter().getAdapter().getSelectedItemCount() > 0)
                getPresenter().removeEmoticons();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        // Placeholder title, replaced by showCustomCount once the list loads.
        setTitle(R.string.str_chat_detail);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
        // The right title starts as the edit label on a transparent background; onRightClick swaps
        // it with the complete label.
        setRightTitle(R.string.edit_img);
        setRightTitleColor(R.color.white);
        getRightTextView().setBackgroundResource(R.color.transparent);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        if (!isChoiced) {
            // Entering edit mode: the null entry at 0 is dropped, so only real emoticons are in
            // the grid while selecting.
            if (getPresenter().getAdapter().getCount() > 0 && getPresenter().getAdapter().getItem(0) == null) {
                getPresenter().getAdapter().remove(0);
            }
            setRightTitle(R.string.complete);
            setRightTitleColor(R.color.white);
            getRightTextView().setBackgroundResource(R.drawable.bg_click_title_right);
            viewDelete.setVisibility(View.VISIBLE);
            showDeleteCount();
        } else {
            // Leaving edit mode: null is put back at 0 only when the list is empty or starts with
            // a real item, so it is never added twice.
            if (getPresenter().getAdapter().getCount() == 0 || getPresenter().getAdapter().getItem(0) != null) {
                getPresenter().getAdapter().addCalNull(0, null);
            }
            viewDelete.setVisibility(View.GONE);
            setRightTitleColor(R.color.textPrimary);
            getRightTextView().setBackgroundResource(R.color.transparent);
            setRightTitle(R.string.edit_img);
        }
        isChoiced = !isChoiced;
        // The adapter uses choice mode 2 while editing and choice mode 3 otherwise.
        if (isChoiced) {
            getPresenter().getAdapter().setChoiceMode(2);
        } else {
            getPresenter().getAdapter().setChoiceMode(3);
        }
    }

    /**
     * A count of 0 leaves the plain title; a count of 3 gives the title followed by "(3)".
     */
    public void showCustomCount(int count) {
        String name = getString(R.string.custom_emoticon_title);
        if (count > 0) {
            name = name + "(" + count + ")";
        }
        setTitle(name);
    }

    /**
     * With 2 items selected the label is the count string filled with "2"; with none it is the
     * plain delete text.
     */
    public void showDeleteCount() {
        int count = getPresenter().getAdapter().getSelectedItemCount();
        if (count > 0) {
            tvDelete.setText(getString(R.string.delete_custom_emoticon_count, String.valueOf(count)));
        } else {
            tvDelete.setText(R.string.delete);
        }
    }
}
