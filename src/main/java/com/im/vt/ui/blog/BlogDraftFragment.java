/*
 * Shows saved video-edit drafts as a list and lets the user delete one or pass an edit result on.
 * A long press on an item opens a one-entry popup; choosing that entry removes the draft from
 * VideoDraftUtils' store and then from the list through BlogDraftPresenter.del. The presenter lays
 * out and fills the list, so loadData does nothing here. A result for request code 1003 either
 * forwards the edited video to BlogActivity or drops that draft's row when only a save path comes
 * back.
 */
package com.im.vt.ui.blog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.view.HeaderScrollHelper;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.im.vt.R;
import com.im.vt.media.beans.VideoEditFillInfo;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.ui.blog.viewholder.BlogDraftViewHolder;
import com.im.vt.utils.PopupUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;

import java.util.ArrayList;
import java.util.Collections;

@RequiresPresenter(BlogDraftPresenter.class)
public class BlogDraftFragment extends BaseListFragment<BlogDraftPresenter, VideoEditFillInfo> implements HeaderScrollHelper.ScrollableContainer {

    /**
     * Holds the popup last opened by showMoreAction. Each call replaces it, and the click listener
     * dismisses through this field, so it always closes the newest popup.
     */
    public QMUIPopup morePopup;

    /**
     * Static entry point that the view holder's long-press listener uses to reach the private
     * showMoreAction.
     */
    public static void openMoreAction(BlogDraftFragment context, View view, VideoEditFillInfo videoEditFillInfo) {
        context.showMoreAction(view, videoEditFillInfo);
    }

    /**
     * The context argument is not used; the fragment is created with no arguments.
     */
    public static BlogDraftFragment newInstance(Context context) {
        BlogDraftFragment fragment = new BlogDraftFragment();
        return fragment;
    }


    /**
     * Builds a 150dp-wide list popup anchored on the pressed view.
     */
    private void showMoreAction(View view, VideoEditFillInfo videoEditFillInfo) {
        // The menu has only one entry, so any click in the popup means delete.
        String[] menuText2 = new String[]{getString(R.string.del_tips)};
        ArrayList<String> mQMUIPopArrayList = new ArrayList<>();
        Collections.addAll(mQMUIPopArrayList, menuText2);
        morePopup = PopupUtils.commonList(getContext(), QMUIDisplayHelper.dp2px(150), 0, mQMUIPopArrayList, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                morePopup.dismiss();
                // The draft is removed from the store first, then its row by path. If no row
                // matches, the presenter's del leaves the list unchanged.
                VideoDraftUtils.getVideoDraftUtils().delVideoEditFillInfo(videoEditFillInfo.getVideoEditFilePath());
                getPresenter().del(videoEditFillInfo.getVideoEditFilePath());
            }
        });
        morePopup.show(view);
    }


    @Override
    public ListConfig getConfig() {
        // An empty container is allowed so that an empty draft store shows the empty state. There
        // is no startup progress because the presenter fills the list synchronously in
        // onCreateView.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_blogdraft)
                .setStartWithProgress(false)
                .setContainerEmptyAble(true);

    }



    @Override
    public BaseViewHolder<VideoEditFillInfo> getViewHolder(ViewGroup parent, int viewType) {
        return new BlogDraftViewHolder(parent, new BlogDraftViewHolder.ItemListener() {
            @Override
            public boolean onContentLongClick(View view, VideoEditFillInfo videoEditFillInfo) {
                openMoreAction(BlogDraftFragment.this, view, videoEditFillInfo);
                return false;
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ButterKnife.bind(this, rootView);
        registerObservers(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored, whatever the request code.
        if (data != null) {
            if (requestCode == 1003) {
                VideoEditInfo videoEditInfo = (VideoEditInfo) data.getSerializableExtra("VideoEditINFO");
                String saveFile = data.getStringExtra("VideoEditSaveFilePath");
                // A VideoEditInfo extra means an edit came back, so the edit info and its save
                // path go on to BlogActivity. Otherwise a non-empty save path on its own removes
                // that draft's row from the list.
                if (videoEditInfo != null) {
                    BlogActivity.staticActivity(getContext(), videoEditInfo, saveFile, true);
                } else if (!TextUtils.isEmpty(saveFile)) {
                    getPresenter().del(saveFile);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void registerObservers(boolean register) {

    }

    @Override
    public View getScrollableView() {
        // Gives HeaderScrollHelper the inner RecyclerView so that header scrolling follows the
        // draft list.
        return getListView().getRecyclerView();
    }


}
