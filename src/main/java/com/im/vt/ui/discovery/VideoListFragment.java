/*
 * Shows a list of short video posts, plays one video at a time and handles the actions each row
 * offers: like, collect, comment, forward, report, delete and download. Scroll events go to a
 * SingleListViewItemActiveCalculator, which works over the presenter's adapter and positions read
 * from the layout manager. Players reach play() through the VideoActionListener passed to each row
 * holder. play() delays a start by 400 ms and keeps at most one start pending. Lifecycle and
 * visibility callbacks pause the shared GSYVideoManager or clear its isPause flag and recalculate
 * the active row, so playback follows whether the page is on screen.
 */
package com.im.vt.ui.discovery;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.component.shape.ShapeButton;
import com.common.component.videolistmanager.visibility.calculator.SingleListViewItemActiveCalculator;
import com.common.component.videolistmanager.visibility.scroll.ItemsPositionGetter;
import com.common.component.videolistmanager.visibility.scroll.RecyclerViewItemPositionGetter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.BaseActivity;
import com.framework.mvp.expansion.list.BaseListFragment;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.model.MediaModel;
import com.im.vt.model.entity.BaseVideoItem;
import com.im.vt.model.entity.BlogVideoItem;
import com.im.vt.model.entity.CircleNotice;
import com.im.vt.model.entity.ShareItem;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.discovery.listener.VideoActionListener;
import com.im.vt.ui.discovery.viewholder.VideoItemViewHolder;
import com.im.vt.ui.forward.ForwardChoiceActivity;
import com.im.vt.ui.mine.FeedbackActivity;
import com.im.vt.utils.FileUtils;
import com.im.vt.utils.ImageUtil;
import com.im.vt.utils.MD5Util;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 短视频列表
 */
@RequiresPresenter(VideoListPresenter.class)
public class VideoListFragment extends BaseListFragment<VideoListPresenter, BaseVideoItem> implements VideoActionListener {
    private static final String TAG = VideoListFragment.class.getSimpleName();

    private RecyclerView mRecyclerView;
    private ItemsPositionGetter mItemsPositionGetter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Built in initView over the presenter's adapter, so it stays null until then; refresh()
     * relies on that null check to do nothing when called early.
     */
    private SingleListViewItemActiveCalculator mCalculator;

    /**
     * Holds the last state from onScrollStateChanged so each onScrolled call can pass it on. It
     * starts at 0, which is RecyclerView.SCROLL_STATE_IDLE.
     */
    private int mScrollState = 0;

    /**
     * Set by every onPause and cleared only by an onResume while the page is visible, so a
     * resumed, visible page refreshes once.
     */
    public boolean paused = false;

    /**
     * Packs every argument into the Bundle under fixed string keys. Readers of these arguments
     * must use the same keys; initView reads "action".
     */
    public static VideoListFragment getInstance(int position, String identify, String action, ArrayList<BlogVideoItem> datas,
                                                int pageSize, int page, long blogId, CircleNotice notice) {
        VideoListFragment fragment = new VideoListFragment();

        Bundle b = new Bundle();
        b.putInt("position", position);
        b.putInt("pageSize", pageSize);
        b.putInt("page", page);
        b.putString("action", action);
        b.putString("identify", identify);
        b.putParcelableArrayList("videoItems", datas);
        b.putLong("blogId", blogId);
        b.putParcelable("circleNotice", notice);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        String action = getArguments().getString("action");

        mRecyclerView = getListView().getRecyclerView();
        // Rows fade in and out over 200 ms when the adapter adds or removes items, for example
        // after a delete.
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setAddDuration(200);
        itemAnimator.setRemoveDuration(200);
        mRecyclerView.setItemAnimator(itemAnimator);
        // Puts a 10 dp gap in colour bg_1 between rows.
        mRecyclerView.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.bg_1), Utils.dip2px(10)));
        // The cast requires the list view to be set up with a LinearLayoutManager, which the
        // position getter also needs.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mItemsPositionGetter = new RecyclerViewItemPositionGetter(mLayoutManager, mRecyclerView);
        mCalculator = new SingleListViewItemActiveCalculator(getPresenter().getAdapter(), mItemsPositionGetter);

        // With this action, pull-to-refresh is turned off; load-more stays governed by getConfig.
        if ("get_blog_info".equals(action)) {
            getListView().getSwipeToRefresh().setEnableRefresh(false);
        }
        getListView().getSwipeToRefresh().setEnablePureScrollMode(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.d(TAG, "onScrollStateChanged " + newState + " ," +
                        "getPresenter().getAdapter().getCount() : " + getPresenter().getAdapter().getCount());

                mScrollState = newState;
                // The idle pass runs only when the adapter has items, so an empty list never asks
                // the calculator to pick an active row.
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE
                        && getPresenter().getAdapter().getCount() > 0) {
                    mCalculator.onScrollStateIdle();
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.d(TAG, "onScrolled");
                // Every scroll step passes the stored state, so the calculator can treat dragging,
                // settling and idle differently.
                mCalculator.onScrolled(mScrollState);
            }
        });

        // Both the error and the empty container use page_error_retry (see getConfig). Its retry
        // button shows progress again and reloads.
        ShapeButton shapeButton = (ShapeButton) getListView().findViewById(R.id.bt_retry);
        shapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListView().showProgress();
                loadData();
            }
        });

    }

    /**
     * The single pending start request; a new request cancels the one before it.
     */
    private PlayRunnable runnable;
    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler playHandler = new Handler();

    /**
     * A start is scheduled only when the current state is 0 or 7. Requests collapse to the last
     * one: a request at t=0 ms and another at t=300 ms cancel the first, and only the second
     * player starts, at t=700 ms.
     */
    private void playVideo(GSYBaseVideoPlayer player) {
        if (player.getCurrentPlayer().getCurrentState() == 0 ||
                player.getCurrentPlayer().getCurrentState() == 7) {
            if (runnable != null) {
                GSYBaseVideoPlayer player1 = runnable.player;
                playHandler.removeCallbacks(runnable);
                runnable = null;
            }
            runnable = new PlayRunnable(player);
            playHandler.postDelayed(runnable, 400);
        }
    }

    //列表定位视频使用
    public class PlayRunnable implements Runnable {

        public GSYBaseVideoPlayer player;

        public PlayRunnable(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
            player = gsyBaseVideoPlayer;
        }

        /**
         * Starts the stored player through startPlayLogic, which checks visibility again when the
         * delay ends.
         */
        @Override
        public void run() {
            if (player != null) {
                startPlayLogic(player, player.getContext());
            }
        }
    }

    /**
     * Returns the blog_del_empty layout when del is true and the page_error layout otherwise.
     */
    public View getErrView(boolean del) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.page_error, null, false);
        if (del) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.blog_del_empty, null, false);
        }
        return view;
    }

    /**
     * With refresh true the adapter is emptied before the new items are appended. refresh() then
     * recalculates which row is active.
     */
    public void initVideoItem(boolean refresh, List<BlogVideoItem> videoItems) {
        if (refresh) {
            getPresenter().getAdapter().clear();
        }
        getPresenter().getAdapter().addAll(videoItems);
        refresh();
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int type) {
        // Every row holder gets this fragment as its VideoActionListener, so all row actions come
        // back to the methods below.
        return new VideoItemViewHolder(parent, this);
    }

    @Override
    public void onPause() {
        // Pauses the shared manager even when the page is not visible, and marks the fragment so
        // onResume knows to refresh.
        super.onPause();
        paused = true;
        GSYVideoManager.onPause();
        LogUtil.d(TAG, "onPause() : " + getUserVisibleHint());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible page that was really paused clears the global isPause flag and picks the
        // active row again.
        if (getUserVisibleHint()) {
            LogUtil.d(TAG, "onResume : " + getUserVisibleHint());
            if (paused) {
                paused = false;
                GSYVideoManager.isPause = false;
                refresh();
            }
        }
    }

    /**
     * Clears the global pause flag before the recalculation, so a row chosen by the calculator can
     * start playing.
     */
    public void refresh() {
        // Recalculate the active item once the list is set up
        if (mCalculator != null) {

            GSYVideoManager.isPause = false;
            mCalculator.onStateRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending start so a queued PlayRunnable cannot start a player after the
        // fragment is gone, then releases all players.
        playHandler.removeCallbacksAndMessages(null);
        runnable = null;
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        GSYVideoManager.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GSYVideoManager.releaseAllVideos();

        if (GSYVideoManager.isPause) {
            GSYVideoManager.isPause = false;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "setUserVisibleHint : " + isVisibleToUser);

        // This callback can come before initView. In that case refresh() does nothing, because
        // mCalculator is still null.
        if (isVisibleToUser) {
            refresh();
        } else {
            GSYVideoManager.onPause();
        }
    }

    /**
     * The first row holds only the forward entry. The second holds report, then delete only when
     * the current user's identifier matches the post's, then download. Clicks are dispatched by
     * comparing the entry name with the same string resources, so those strings must differ.
     */
    private void showShareDialog(final int position, final BlogVideoItem blogVideoItem) {
        List<ShareItem> shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(getString(R.string.edit_img_ok), R.drawable.ic_dt_zf));
        List<ShareItem> moreItems = new ArrayList<>();
        moreItems.add(new ShareItem(getString(R.string.report), R.drawable.ic_dt_jb));
        if (blogVideoItem != null && VtUserCache.getInstance().getIdentifier().equals(blogVideoItem.getIdentifier())) {
            moreItems.add(new ShareItem(getString(R.string.delete), R.drawable.ic_dt_sc));
        }
        moreItems.add(new ShareItem(getString(R.string.download), R.drawable.ic_dt_bc));

        DialogManager.showBlogMoreDialog(getActivity(), shareItems, moreItems, new DialogManager.OnShareItemItemClickListener() {
            @Override
            public void onItemClick(ShareItem shareItem) {
                if (shareItem.getName().equals(getString(R.string.edit_img_ok))) {
                    forward(blogVideoItem);

                } else if (shareItem.getName().equals(getString(R.string.report))) {
                    FeedbackActivity.staticReportBlogActivity(getActivity(), blogVideoItem.getId(), 0);
                } else if (shareItem.getName().equals(getString(R.string.delete))) {
                    DialogManager.showDialog(getActivity(), "", getActivity().getString(R.string.del_blog_info), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deletion runs only after the confirm dialog's button; the presenter
                            // gets both the row position and the item.
                            getPresenter().del(position, blogVideoItem);
                        }
                    }, null);
                } else if (shareItem.getName().equals(getString(R.string.download))) {
                    // The watermark image path depends only on the post's vtId, so a stale file
                    // from an earlier download is deleted. Then a fresh bitmap with text drawn on
                    // ic_defalut_img is saved there.
                    final String mark = "video_watermark" + blogVideoItem.getVtId();
                    final String water = MD5Util.getMD5String(mark);
                    final String watermark = AppConfig.getCommCachePath() + water + ".png";
                    File waterFile = new File(watermark);
                    if (!waterFile.getParentFile().exists()) {
                        waterFile.getParentFile().mkdirs();
                    }
                    if (waterFile.exists()) {
                        waterFile.delete();
                    }
                    FileUtils.saveBitmapToFile(watermark, ImageUtil.drawTextToBitmap(getActivity(), R.drawable.ic_defalut_img, "BelvoRa@" + blogVideoItem.getVtId()));
                    // The temp and final file names share one hash of the avatar plus the current
                    // millisecond time. Each download therefore gets new names and never
                    // overwrites an earlier saved video.
                    final String d = System.currentTimeMillis() + "";
                    final String source = MD5Util.getMD5String(blogVideoItem.getAvatar() + d);
                    // The raw download goes to a .temp file in the cache path; only the
                    // watermarked result goes to the .mp4 in the download path.
                    final String videoPathCachePath = AppConfig.getCachePath() + "/" + source + ".temp";
                    final String videoPathDownloadPath = AppConfig.getDownloadPath() + "/" + source + ".mp4";
                    File videoFile = new File(videoPathDownloadPath);
                    if (!videoFile.getParentFile().exists()) {
                        videoFile.getParentFile().mkdirs();
                    }
                    File videoPath = new File(videoPathCachePath);
                    if (!videoPath.getParentFile().exists()) {
                        videoPath.getParentFile().mkdirs();
                    }
                    ((BaseActivity) getActivity()).getExpansion().showProgressDialog(getActivity().getString(R.string.downloading));
                    FileDownloader.setup(App.getContext());
                    // setForceReDownload(true) makes the library fetch again even if a file
                    // already exists at the temp path.
                    FileDownloader.getImpl().create(blogVideoItem.getVideoUrl())
                            .setForceReDownload(true)
                            .setPath(videoPathCachePath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    // Runs after blockComplete. It removes the temp video and the
                                    // watermark image and hands the final path to
                                    // FileUtils.broadcastFile. The dialog is dismissed only if the
                                    // fragment is still attached.
                                    FileUtils.deleteFile(videoPathCachePath);
                                    FileUtils.deleteFile(watermark);
                                    Utils.toast(App.getContext().getString(R.string.save_success));
                                    FileUtils.broadcastFile(App.getContext(), videoPathDownloadPath);
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).getExpansion().dismissProgressDialog();
                                    }
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    // On failure both intermediate files are removed. No final
                                    // file is written and no success toast is shown.
                                    FileUtils.deleteFile(videoPathCachePath);
                                    FileUtils.deleteFile(watermark);
                                    ((BaseActivity) getActivity()).getExpansion().dismissProgressDialog();
                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void blockComplete(BaseDownloadTask task) {
                                    // FileDownloader invokes blockComplete on its download thread
                                    // before completed. The temp video and watermark are passed to
                                    // MediaModel to produce the final .mp4.
                                    AbsModel.getInstance(MediaModel.class).addVideoWatermark(videoPathCachePath, watermark, videoPathDownloadPath, null);
                                }

                                @Override
                                protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                                }

                                @Override
                                protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                }
            }
        });
    }

    @Override
    public void play(GSYBaseVideoPlayer player) {
        // A null player means nothing should play, so every player in the shared manager is
        // released instead.
        if (player != null) {
            playVideo(player);
        } else {
            GSYVideoManager.releaseAllVideos();
        }
    }

    @Override
    public void like(int position, BlogVideoItem blogVideoItem) {
        getPresenter().like(position, blogVideoItem);
    }

    @Override
    public void collect(int position, BlogVideoItem blogVideoItem) {
        getPresenter().collect(position, blogVideoItem);
    }

    @Override
    public void comment(final BlogVideoItem blogVideoItem, boolean notice) {
        // The presenter's CircleNotice is passed to the comments sheet only when the row asks for
        // it.
        CircleNotice circleNotice = notice ? getPresenter().getCircleNotice() : null;
        CommentsFragment fragment = CommentsFragment.getInstance(blogVideoItem, circleNotice);
        fragment.setCommentListener(new CommentsFragment.CommentListener() {
            @Override
            public void onCommentUpdate(int commentQuantity) {
                blogVideoItem.setCommentQuantity(commentQuantity);
                // The row is found again by item identity, so the count updates the right row even
                // if positions shifted while the sheet was open; the "refresh" payload allows a
                // partial rebind.
                int position = getPresenter().getAdapter().getPosition(blogVideoItem);
                getPresenter().getAdapter().notifyItemUpdate(position, "refresh");
            }
        });
        fragment.show(getChildFragmentManager(), "comments");
    }

    @Override
    public void forward(BlogVideoItem blogVideoItem) {
        ForwardChoiceActivity.startActivity(getActivity(), blogVideoItem);
    }

    @Override
    public void more(int position, BlogVideoItem blogVideoItem) {
        showShareDialog(position, blogVideoItem);
    }

    @Override
    public void toUserInfo(BlogVideoItem blogVideoItem) {
        CircleUserInfoActivity.startCircleUserInfoActivity(getActivity(), blogVideoItem.getIdentifier());
    }

    @Override
    public ListConfig getConfig() {
        return super.getConfig()
                .setRefreshAble(true)
                .setLoadmoreAble(true)
                .setContainerErrorRes(R.layout.page_error_retry)
                .setContainerEmptyAble(true)
                .setContainerEmptyRes(R.layout.page_error_retry);
    }

    private void startPlayLogic(GSYBaseVideoPlayer player, Context context) {
        LogUtil.d(TAG, "startPlayLogic() : " + getUserVisibleHint());
        // The check runs when the delayed start fires, not when it was requested: a page that
        // stopped being visible during the 400 ms wait never starts playback.
        if (!getUserVisibleHint()) {
            return;
        }
        player.startPlayLogic();
    }
}
