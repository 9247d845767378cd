/*
 * Drives a list of blog video posts shown by VideoListFragment, loading pages from CircleHelper
 * and a cached list from BlogModel. onCreateView reads the fragment arguments and either shows a
 * passed-in list at a given position, fetches one blog for the "get_blog_info" action, or starts
 * the paged list. Paging state is shared in page, pageSize and isFirst: getBlogList shows the
 * cached list once for "get_blog_list", then calls getNewBlogList, which advances page only after
 * a full page. A blog push observer triggers a refresh, and like, collect and delete change an
 * item only after the server confirms.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.videolistmanager.visibility.items.ListItem;
import com.common.component.videolistmanager.visibility.scroll.ItemsProvider;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.BlogModel;
import com.im.vt.model.entity.BaseVideoItem;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.helper.CircleHelper;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vt.common.proto.Circle;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoListPresenter extends BaseListFragmentPresenter<VideoListFragment, BaseVideoItem> {

    /**
     * Index of the next page to request; onRefresh resets it to 0 and getNewBlogList increments it
     * only when a full page arrives.
     */
    public int page = 0;
    public int pageSize = 10;
    public int position;
    public long blogId;
    public String action;
    public String identify;
    /**
     * Stays true until a passed-in list is shown or the cache has been read once, so the cache
     * read in getBlogList happens at most once.
     */
    public boolean isFirst = true;
    /**
     * When present, its blog id replaces blogId, and if it has a parent comment the comment view
     * opens after the blog loads.
     */
    public CircleNotice circleNotice;


    /**
     * Any pushed blog causes a full reload from page 0; the pushed data itself is ignored.
     */
    public Observer<Circle.Blog> blogPushObserver = new Observer<Circle.Blog>() {
        @Override
        public void onEvent(Circle.Blog data) {
            onRefresh();
        }
    };

    @Override
    public void onCreateView(@NonNull VideoListFragment view) {
        super.onCreateView(view);
        // Paired with the unregister call in onDestroy, so pushes arriving after the view is
        // destroyed do not reach this presenter.
        registerObserver(true);
        List<BlogVideoItem> videoItems = getView().getArguments().getParcelableArrayList("videoItems");

        action = getView().getArguments().getString("action");
        position = getView().getArguments().getInt("position");
        pageSize = getView().getArguments().getInt("pageSize");
        page = getView().getArguments().getInt("page");
        blogId = getView().getArguments().getLong("blogId");
        identify = getView().getArguments().getString("identify");
        circleNotice = getView().getArguments().getParcelable("circleNotice");
        // The notice's blog takes precedence over the "blogId" argument.
        if (circleNotice != null) {
            blogId = circleNotice.getBlog().getId();
        }
        if (videoItems != null && videoItems.size() > 0) {
            // A passed-in list shorter than a page means there is nothing more to load, e.g. 7
            // items with pageSize 10 disables load-more.
            if (videoItems.size() < pageSize) {
                getView().finishLoadMoreWithNoMoreData();
            }
            getView().initVideoItem(true, videoItems);
            scrollToPosition(position);
            // Marks the first load as done, so a later refresh does not show the cached list over
            // the passed-in one.
            isFirst = false;
        } else {
            if ("get_blog_info".equals(action)) {
                getBlogInfo();
            } else {
                getBlogList(true);
            }
        }
    }


    public void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getView().getListView().getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void getBlogInfo() {
        AbsModel.getInstance(BlogModel.class).getBlogInfo(blogId, new BaseCallback<Circle.GetBlogInfoRsp>() {
            @Override
            public void onFaild(String msg) {
                // The response can arrive after the fragment is detached; getString and the views
                // need it attached.
                if (getView().isAdded()) {
                    // The failure message is compared with the deleted-blog string to choose which
                    // error view to show.
                    boolean isDelete = getView().getString(R.string.CIRCLE_BLOG_DELETED).equals(msg);
                    getView().getListView().setErrorView(getView().getErrView(isDelete));
                    getView().showError();
                }
            }

            @Override
            public void onSucc(Circle.GetBlogInfoRsp rsp) {
                List<BlogVideoItem> videoItems = new ArrayList<>();
                BlogVideoItem blogVideoItem = BlogVideoItem.toBlogVideoItem(rsp.getBlog());
                videoItems.add(blogVideoItem);
                // If the list already holds items, the fetched blog replaces position 0 instead of
                // rebuilding the list.
                if (getAdapter().getCount() > 0) {
                    getAdapter().update(blogVideoItem, 0);
                } else {
                    getView().initVideoItem(true, videoItems);
                }
                if (circleNotice != null && circleNotice.getParentComment() != null) {
                    getView().comment(blogVideoItem, true);
                }
                // Then appends the regular list (isRefresh false) after the single blog.
                getBlogList(false);  // 加载完主动获取一次后面的列表
            }
        });
    }

    public CircleNotice getCircleNotice() {
        return circleNotice;
    }

    private void registerObserver(boolean isRegister) {
        BlogObservable observable = ObservableManager.getObservable(BlogObservable.class);
        observable.registerBlogPushObserver(blogPushObserver, isRegister);
    }

    @Override
    public DataAdapter<BaseVideoItem> getAdapter() {
        // createAdapter always returns a DataAdapter, so this cast matches the adapter in use.
        return (DataAdapter) super.getAdapter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public RecyclerArrayAdapter<BaseVideoItem> createAdapter() {
        return new DataAdapter<>(getView().getContext());
    }

    /**
     * Also acts as an ItemsProvider so visibility tracking can reach the view holders; holder
     * creation and view types are delegated to the fragment.
     */
    public class DataAdapter<M> extends RecyclerArrayAdapter<M> implements ItemsProvider {

        public DataAdapter(Context context) {
            super(context);
        }

        public DataAdapter(Context context, List<M> list) {
            super(context, list);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return getView().getViewHolder(parent, viewType);
        }

        @Override
        public ListItem getListItem(int position) {
            // Returns null when the position has no laid-out holder or the holder is not a
            // ListItem.
            RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof ListItem) {
                return (ListItem) holder;
            }
            return null;
        }

        @Override
        public int listItemSize() {
            return getCount();
        }

        @Override
        public int getViewType(int position) {
            return getView().getViewType(position);
        }
    }

    public void like(final int position, final BlogVideoItem videoItem) {
        // The target state is computed before the request but applied only in onSucc, so a failed
        // request leaves the item unchanged.
        final boolean like = !videoItem.isLike();
        AbsModel.getInstance(BlogModel.class).like(videoItem.getId(), like, new BaseCallback<Circle.LikeRsp>() {
            @Override
            public void onSucc(Circle.LikeRsp rsp) {
                videoItem.setLike(like);
                videoItem.setLikeQuantity(rsp.getLikeQuantity());
                getAdapter().notifyItemUpdate(position, "refresh");
            }
        });
    }


    public void collect(final int position, final BlogVideoItem videoItem) {
        AbsModel.getInstance(BlogModel.class).collect(videoItem.getId(), !videoItem.isCollect(), new BaseCallback<Circle.CollectRsp>() {
            @Override
            public void onSucc(Circle.CollectRsp rsp) {
                // Flips the current state in the callback, matching the value sent in the request
                // if nothing changed it in between.
                videoItem.setCollect(!videoItem.isCollect());
                videoItem.setCollectQuantity(rsp.getCollectQuantity());
                getAdapter().notifyItemUpdate(position, "refresh");
            }
        });

    }


    public void del(final int position, final BlogVideoItem videoItem) {
        AbsModel.getInstance(BlogModel.class).deleteBlog(videoItem.getId(), new BaseCallback<Circle.DeleteBlogRsp>() {
            @Override
            public void onFaild(String msg) {
                super.onFaild(msg);
            }

            @Override
            public void onSucc(Circle.DeleteBlogRsp rsp) {
                // Pauses playback before the item is removed from the adapter.
                GSYVideoManager.onPause();
                getAdapter().remove(position);
                // Re-saves up to one page as the cache, e.g. 25 remaining items with pageSize 10
                // saves the first 10.
                int count = Math.min(getAdapter().getCount(), pageSize);
                List<BlogVideoItem> videoList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    videoList.add((BlogVideoItem) getAdapter().getItem(i));
                }
                if (action.equals("get_blog_list")) {
                    AbsModel.getInstance(BlogModel.class).saveBlogList(videoList).subscribe();
                }
                // Tells other observers which blog id was deleted.
                ObservableManager.getObservable(BlogObservable.class).notifyBlogDelToObserver(videoItem.getId());
                getView().refresh();
            }
        });

    }

    @Override
    public void onRefresh() {
        page = 0;
        getBlogList(true);
    }

    @Override
    public void onLoadMore() {
        getBlogList(false);
    }

    public void getBlogList(boolean isRefresh) {
        LogUtil.d("VideoListPresenter", "getBlogList " + action + " ,isFirst " + isFirst);
        // Only the first call for "get_blog_list" goes through the cache; every other call goes
        // straight to the network.
        if (isFirst && "get_blog_list".equals(action)) {
            AbsModel.getInstance(BlogModel.class).readBlogList().subscribe(new Consumer<List<BlogVideoItem>>() {
                @Override
                public void accept(List<BlogVideoItem> blogVideoItems) throws Exception {
                    LogUtil.d("VideoListPresenter", "getCacheBlogList : " + blogVideoItems.size());
                    // Cleared inside the callback, once the cache has actually been read.
                    isFirst = false;
                    // An empty cache shows nothing, but the network request still runs.
                    if (blogVideoItems.size() > 0) {
                        getView().initVideoItem(isRefresh, blogVideoItems);
                    }
                    getNewBlogList(isRefresh);
                }
            });
        } else {
            getNewBlogList(isRefresh);
        }

    }


    private void getNewBlogList(boolean isRefresh) {
        CircleHelper.getInstance().getBlogList(identify, action, page, pageSize, new CircleHelper.BlogListener() {
            @Override
            public void onFail() {
                // Only the indicator for the current operation is stopped; the error view appears
                // only if nothing is listed yet, so existing items stay visible.
                if (isRefresh) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }
                if (getAdapter().getCount() == 0) {
                    getView().showError();
                }
            }

            @Override
            public void onSuccess(List<BlogVideoItem> videoItems) {
                if (videoItems != null) {
                    // Only refresh results are saved, so the cache always holds the latest first
                    // page.
                    if (isRefresh && action.equals("get_blog_list"))
                        AbsModel.getInstance(BlogModel.class).saveBlogList(videoItems).subscribe();
                    // The check uses the server's count before duplicate removal; e.g. pageSize 10
                    // and 10 items moves page from 0 to 1.
                    if (videoItems.size() < pageSize) {
                        getView().finishLoadMoreWithNoMoreData();
                    } else {
                        page++;
                    }
                    /* 去掉与 blogId 相同的博客，避免列表中重复出现 */
                    for (BlogVideoItem blogVideoItem : videoItems) {
                        // The loop breaks right after remove, because continuing a for-each over a
                        // standard list after a structural removal makes its iterator throw.
                        if (blogVideoItem.getId() == blogId) {
                            videoItems.remove(blogVideoItem);
                            break;
                        }
                    }
                    getView().initVideoItem(isRefresh, videoItems);
                }
                // Runs even when videoItems is null, so the indicator never stays spinning.
                if (isRefresh) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }
            }
        });
    }
}
