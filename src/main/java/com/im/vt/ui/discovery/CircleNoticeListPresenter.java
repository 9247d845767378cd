/*
 * Loads circle notices page by page for the type read from the fragment's "type" argument. The
 * first page is requested once the view is created, and load-more appends later pages. pageIndex
 * advances only when a full page comes back. Tapping a notice opens either a user's profile or the
 * video player, depending on its notice type.
 */
package com.im.vt.ui.discovery;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.helper.CircleHelper;

import java.util.List;

public class CircleNoticeListPresenter extends BaseListFragmentPresenter<CircleNoticeListFragment, CircleNotice> implements
        RecyclerArrayAdapter.OnItemClickListener {

    public int pageIndex = 0;
    public int pageSize = 10;

    public int type;

    @Override
    public void onCreateView(@NonNull CircleNoticeListFragment view) {
        super.onCreateView(view);
        // The fragment's arguments must hold "type"; newInstance stores it.
        type = getView().getArguments().getInt("type");
        getAdapter().setOnItemClickListener(this);

        getNoticeList(true);
    }

    @Override
    public void onRefresh() {
        // Only resets pageIndex without requesting, and the fragment turns pull-to-refresh off, so
        // lists are fetched only on creation and load-more.
        pageIndex = 0;
    }

    @Override
    public void onLoadMore() {
        getNoticeList(false);
    }

    public void getNoticeList(final boolean reset) {
        CircleHelper.getInstance().getNoticeList(type, pageIndex, pageSize, new CircleHelper.NoticeListener() {
            @Override
            public void onSuccess(List<CircleNotice> circleNoticeList) {
                if (reset) {
                    getAdapter().clear();
                }

                if (circleNoticeList != null) {
                    // A short page, such as 4 notices when pageSize is 10, ends load-more; a full
                    // page advances pageIndex.
                    if (circleNoticeList.size() < pageSize) {
                        getView().finishLoadMoreWithNoMoreData();
                    } else {
                        pageIndex++;
                    }
                }
                getAdapter().addAll(circleNoticeList);

                if (reset) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }
            }

            @Override
            public void onFail() {
                // On failure pageIndex stays put, so the next load-more requests the same page.
                if (reset) {
                    getView().getListView().showError();
                } else {
                    getView().stopLoadMore();
                }
            }
        });
    }

    //跳视频播放(进入个人主页)
    @Override
    public void onItemClick(int position) {
        CircleNotice circleNotice = getAdapter().getItem(position);
        // Notice type 10706 opens the profile for the notice's contact identifier; all others hand
        // the notice itself to the video player.
        if (circleNotice.getNoticeType() == 10706) {
            CircleUserInfoActivity.startCircleUserInfoActivity(getView().getContext(), circleNotice.getContactEntity().getIdentifier());
        } else {
            VideoPlayListActivity.startVideoPlayListActivity(getView().getActivity(), "get_blog_info", 10, 0, circleNotice);
        }
    }
}
