/*
 * Shows a paged list of blog video items for the identifier and action taken from the fragment's
 * arguments, loading each page through CircleHelper into the shared adapter. A refresh resets
 * pageIndex and replaces the list, while load-more appends; pageIndex moves forward only when a
 * full page comes back. Tapping an item with a cover opens the player on the cover-bearing items.
 * Tapping one without a cover offers to unset its collect or like and drop it. A deletion observer
 * is registered in onCreateView and unregistered in onDestroy. It removes matching items at once
 * while resumed; otherwise it queues their ids for onResume.
 */
package com.im.vt.ui.discovery;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.helper.CircleHelper;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.permission.DialogManager;
import com.vt.common.proto.Circle;

import java.util.ArrayList;
import java.util.List;

public class BlogListPresenter extends BaseListFragmentPresenter<BlogListFragment, BlogVideoItem> implements
        RecyclerArrayAdapter.OnItemClickListener {

    /**
     * Page to request next: set to 0 by onRefresh and raised only after a page returns exactly
     * pageSize items, so 10 items on page 0 make it 1, while 7 items leave it at 0 and end paging.
     */
    public int pageIndex = 0;
    public int pageSize = 10;
    /**
     * Read from the "identify" argument and sent with every list request and to the player,
     * together with action from the "action" argument.
     */
    public String identifier;
    public String action;
    /**
     * Ids deleted while paused, removed from the adapter in onResume and cleared on every pause
     * and resume.
     */
    public List<Long> pendingRemoveIds = new ArrayList<>();
    /**
     * True between onResume and onPause; decides whether blogDelObserver removes an item now or
     * defers it.
     */
    public boolean isResume = false;

    @Override
    public void onCreateView(@NonNull BlogListFragment view) {
        super.onCreateView(view);
        identifier = view.getArguments().getString("identify");
        action = view.getArguments().getString("action");
        // onRefresh resets pageIndex to 0 and requests with reset, so the first response clears
        // the adapter before filling it.
        onRefresh();

        getAdapter().setOnItemClickListener(this);

        // Paired with registerObserver(false) in onDestroy, so the observer lives as long as the
        // view.
        registerObserver(true);
        pendingRemoveIds.clear();
    }

    private void registerObserver(boolean registe) {
        ObservableManager.getObservable(BlogObservable.class).registerBlogDelObserver(blogDelObserver, registe);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void onPause(){
        super.onPause();
        isResume = false;
        pendingRemoveIds.clear();

    }

    @Override
    public void onResume(){
        super.onResume();
        isResume = true;
        // Each queued id is looked up again by id, because positions may have shifted since the
        // event; ids no longer in the list are skipped.
        if (pendingRemoveIds.size() > 0 && getAdapter() != null) {
            for (Long delId : pendingRemoveIds) {
                int pos = findPos(delId);
                if (pos != -1) {
                    getAdapter().remove(pos);
                }
            }
        }
        // Cleared so a later resume does not replay the same deletions.
        pendingRemoveIds.clear();
    }

    @Override
    public void onRefresh() {
        pageIndex = 0;
        getBlogList(true);
    }

    @Override
    public void onLoadMore() {
        getBlogList(false);
    }

    /**
     * reset true replaces the adapter contents when the response arrives, false appends to them;
     * both use the current pageIndex.
     */
    public void getBlogList(final boolean reset) {
        CircleHelper.getInstance().getBlogList(identifier, action, pageIndex, pageSize, new CircleHelper.BlogListener() {
            @Override
            public void onSuccess(List<BlogVideoItem> blogVideoItemList) {
                if (reset) {
                    getAdapter().clear();
                }

                // A null result leaves pageIndex and the no-more-data state as they were.
                if (blogVideoItemList != null) {
                    // A short page, such as 7 items when pageSize is 10, marks the end; a full
                    // page advances pageIndex for the next load-more.
                    if (blogVideoItemList.size() < pageSize) {
                        getView().finishLoadMoreWithNoMoreData();
                    } else {
                        pageIndex++;
                    }
                }
                getAdapter().addAll(blogVideoItemList);

                if (reset) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }
            }

            @Override
            public void onFail() {
                // A failed refresh shows the list's error view, while a failed load-more only
                // stops its spinner; pageIndex is unchanged, so a retry asks for the same page.
                if (reset) {
                    getView().getListView().showError();
                } else {
                    getView().stopLoadMore();
                }
            }
        });
    }

    public void collect(final int position, final BlogVideoItem blogVideoItem) {
        // Sends the opposite of the current collect state; the local flag flips and the count is
        // taken from the response only on success.
        AbsModel.getInstance(BlogModel.class).collect(blogVideoItem.getId(), !blogVideoItem.isCollect(), new BaseCallback<Circle.CollectRsp>() {
            @Override
            public void onSucc(Circle.CollectRsp rsp) {
                blogVideoItem.setCollect(!blogVideoItem.isCollect());
                blogVideoItem.setCollectQuantity(rsp.getCollectQuantity());
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    public void like(final int position, final BlogVideoItem blogVideoItem) {
        // The target state is captured before the request, so success sets exactly what was sent
        // rather than flipping the flag again.
        final boolean like = !blogVideoItem.isLike();
        AbsModel.getInstance(BlogModel.class).like(blogVideoItem.getId(), like, new BaseCallback<Circle.LikeRsp>() {
            @Override
            public void onSucc(Circle.LikeRsp rsp) {
                blogVideoItem.setLike(like);
                blogVideoItem.setLikeQuantity(rsp.getLikeQuantity());
                getAdapter().notifyItemUpdate(position);
            }
        });
    }

    /**
     * Unsets the collect or like that put this item in the list, then removes it from wherever it
     * is in the list by then. Any other action does nothing.
     */
    public void collectForDelete(String action, final int position, final BlogVideoItem blogVideoItem) {
        if (action.equals("get_collect_list")) {
            AbsModel.getInstance(BlogModel.class).collect(blogVideoItem.getId(), false, new BaseCallback<Circle.CollectRsp>() {
                @Override
                public void onSucc(Circle.CollectRsp rsp) {
                    // Looks the item up by id when the response arrives, since the list may have
                    // changed while the request was pending.
                    int pos = findPos(blogVideoItem.getId());
                    if (pos != -1) {
                        getAdapter().remove(pos);
                    }
                }
            });
        } else if (action.equals("get_like_list")) {
            AbsModel.getInstance(BlogModel.class).like(blogVideoItem.getId(), false, new BaseCallback<Circle.LikeRsp>() {
                @Override
                public void onSucc(Circle.LikeRsp rsp) {
                    int pos = findPos(blogVideoItem.getId());
                    if (pos != -1) {
                        getAdapter().remove(pos);
                    }
                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        final BlogVideoItem blogVideoItem = getAdapter().getItem(position);
        // An item without a cover URL gets a dialog whose confirm button calls collectForDelete
        // with this list's action; the cancel button does nothing.
        if(TextUtils.isEmpty(blogVideoItem.getCoverUrl())) {
            DialogManager.showDialog(getView().getActivity(), "", getView().getString(R.string.video_not_used), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    collectForDelete(action, position, blogVideoItem);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Builds the play list from cover-bearing items only and maps the tapped index into
            // it: with items 0–4 and item 1 lacking a cover, tapping 3 gives playPosition 2.
            ArrayList<BlogVideoItem> searchResults = new ArrayList<>();
            int playPosition = position;
            for (int i = 0; i < getAdapter().getCount(); i++){
                BlogVideoItem item = getAdapter().getItem(i);
                if(!TextUtils.isEmpty(item.getCoverUrl())){
                    if (i == position) {
                        playPosition = searchResults.size();
                    }
                    searchResults.add(item);
                }
            }
            // pageSize and pageIndex go along with the list, so the player receives the paging
            // state this list has reached.
            VideoPlayListActivity.startVideoPlayListActivity(getView().getActivity(), identifier, action, playPosition, searchResults, pageSize, pageIndex, -1L);
        }
    }

    public Observer<Long> blogDelObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long id) {
            // Events for ids not in this list are ignored.
            final int position = findPos(id);
            if (position != -1) {
                // While paused, removal is deferred until onResume
                if (isResume) {
                    getAdapter().remove(position);
                } else {
                    pendingRemoveIds.add(id);
                }
            }
        }
    };

    /**
     * Linear scan over the adapter; returns the first index whose item id matches, or -1.
     */
    private int findPos(Long delId) {
        for (int pos = 0; pos < getAdapter().getCount(); pos++) {
            BlogVideoItem blogVideoItem = getAdapter().getItem(pos);
            if (blogVideoItem.getId() == delId) {
                return pos;
            }
        }
        return -1;
    }
}
