/*
 * Shows a paged list of users that either follow, or are followed by, one user, chosen by the
 * starting intent's action. onCreateView reads the action, display name and user identifier from
 * the intent, requests the first page as a refresh, then sets the title. Further pages come from
 * onLoadMore, and the shared currentPage counter moves forward only after a full page arrives. The
 * remaining methods toggle collect, like or follow state on the server and change the item locally
 * only when the request succeeds.
 */
package com.im.vt.ui.discovery;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.CommonCallback;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleUserInfo;
import com.im.vt.model.helper.CircleHelper;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Circle;

import java.util.List;

public class FollowListPresenter extends NavigationListActivityPresenter<FollowListActivity, CircleUserInfo> implements RecyclerArrayAdapter.OnItemClickListener {
    public String displayName;
    public String userIdentifier;
    /**
     * Must be non-null before setTitle or getFollowList runs, since both call equals on it; any
     * value other than "get_fans_list" loads the follow list.
     */
    public String listAction;
    /**
     * Page index sent with every request; onSuccess raises it after a full page, and nothing in
     * this presenter resets it.
     */
    public int currentPage = 0;
    public int pageSize = 10;


    private void setTitle() {
        // Only these two actions set a title, so any other action keeps the view's existing title.
        if (listAction.equals("get_fans_list")) {
            getView().setTitle(getView().getString(R.string.discover_fanslist_title, displayName));
        } else if (listAction.equals("get_follow_list")) {
            getView().setTitle(getView().getString(R.string.discover_followlist_title, displayName));
        }
    }

    public void getFollowList(final boolean refresh) {
        int list_type;
        // CircleHelper takes type 1 as the follow list and 2 as fans.
        if (listAction.equals("get_fans_list")) {
            list_type = 2;
        } else {
            list_type = 1;
        }
        CircleHelper.getInstance().getCircleFollowList(userIdentifier, list_type, currentPage,
                pageSize, new CircleHelper.CircleUserInfoListener() {
                    @Override
                    public void onSuccess(int totalCount, List<CircleUserInfo> videoItems) {
                        // A refresh clears the adapter first, so the new page replaces the old
                        // items instead of being appended to them.
                        if (refresh) {
                            getAdapter().clear();
                        }
                        if (null != videoItems) {
                            int preItemsSize = videoItems.size();
                            // With pageSize 10, a reply of 10 items moves currentPage from 0 to 1,
                            // while a reply of 7 items leaves it at 0 and ends load-more.
                            if (preItemsSize < pageSize) {
                                getView().finishLoadMoreWithNoMoreData();

                            } else {
                                currentPage++;
                            }
                        }
                        getAdapter().addAll(videoItems);
                        if (refresh) {
                            getView().stopRefresh();
                        } else {

                            getView().stopLoadMore();
                        }
                    }

                    @Override
                    public void onFail() {
                        // A failed refresh shows the list's error state; a failed load-more only
                        // stops loading, and currentPage is unchanged, so the next attempt asks
                        // for the same page.
                        if (refresh) {
                            getView().getListView().showError();
                        } else {
                            getView().stopLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onCreateView(@NonNull FollowListActivity view) {
        super.onCreateView(view);
        listAction = view.getIntent().getAction();
        displayName = view.getIntent().getStringExtra("name");
        userIdentifier = view.getIntent().getStringExtra("identify");
        // The first fetch runs as a refresh, so it clears the adapter and stops the refresh
        // indicator when the reply arrives.
        getFollowList(true);
        getAdapter().setOnItemClickListener(this);
        setTitle();
    }


    @Override
    public void onItemClick(int i) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        getFollowList(false);
    }


    public void collect(final int position, final BlogVideoItem blogVideoItem) {
        // Sends the opposite of the current collect flag, and flips the flag only after success,
        // taking the count from the server reply.
        AbsModel.getInstance(BlogModel.class).collect(blogVideoItem.getId(), !blogVideoItem.isCollect(),
                new BaseCallback<Circle.CollectRsp>() {
                    @Override
                    public void onSucc(@NonNull Circle.CollectRsp data) {
                        blogVideoItem.setCollect(!blogVideoItem.isCollect());
                        blogVideoItem.setCollectQuantity(data.getCollectQuantity());
                        getAdapter().notifyItemUpdate(position);
                    }
                });
    }

    public void collectForDelete(String action, final int position, final BlogVideoItem blogVideoItem) {
        // Removes the item at the position captured when the call was made, after un-collecting or
        // un-liking it; any other action sends no request.
        if (action.equals("get_collect_list")) {
            AbsModel.getInstance(BlogModel.class).collect(blogVideoItem.getId(), false, new BaseCallback<Circle.CollectRsp>() {
                @Override
                public void onSucc(@NonNull Circle.CollectRsp data) {
                    getAdapter().remove(position);
                }
            });
        }else if (action.equals("get_like_list")){
            AbsModel.getInstance(BlogModel.class).like(blogVideoItem.getId(),false,new BaseCallback<Circle.LikeRsp>(){
                @Override
                public void onSucc(@NonNull Circle.LikeRsp data) {
                    getAdapter().remove(position);
                }
            });
        }
    }

    public void like(final int position, final BlogVideoItem blogVideoItem) {
        // The requested like value is fixed before the request, so the callback applies exactly
        // what was sent rather than reading the flag again.
        final boolean like = !blogVideoItem.isLike();
        AbsModel.getInstance(BlogModel.class).like(blogVideoItem.getId(), like, new BaseCallback<Circle.LikeRsp>() {
            @Override
            public void onSucc(@NonNull Circle.LikeRsp data) {
                blogVideoItem.setLike(like);
                blogVideoItem.setLikeQuantity(data.getLikeQuantity());
                getAdapter().notifyItemUpdate(position);
            }
        });
    }


    public void follow(final int position, final CircleUserInfo userInfo) {
        ContactRepository.getInstance().follow(userInfo.getIdentifier(), !userInfo.isFollow(), new CommonCallback<Boolean>() {
            @Override
            public void onError(int errorCode, String e) {
                // Failure leaves the follow flag unchanged and shows a toast only when the error
                // message is non-empty.
                if (!TextUtils.isEmpty(e)) {
                    Utils.toast(e);
                }
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // Flips the local flag only on success, so the row changes only after the server
                // accepts the request.
                userInfo.setFollow(!userInfo.isFollow());
                getAdapter().notifyItemUpdate(position);
            }
        });
    }
}
