/*
 * Drives the friends-circle feed list: on creation it shows a page from the local cache, then
 * fetches from the server, falling back to the cache when the server call fails. Server pages
 * replace or extend the adapter, are paged by the id of the last item shown, and are written back
 * to the cache. It also posts comments, toggles likes, and updates the user's moment profile,
 * uploading a new background image first when one is given. Three BlogObservable observers are
 * registered in onCreateView and unregistered in onDestroy; deletions that arrive while the screen
 * is not resumed are queued until onResume.
 */
package com.im.vt.ui.discovery;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.BaseListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.CircleSettingModel;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.CommentEntity;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.model.entity.VTUser;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.Moment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FriendsCirclePresenter extends BaseListActivityPresenter<FriendsCircleActivity, FriendMomentInfo> implements RecyclerArrayAdapter.OnItemClickListener {

    public String tag = "FriendsCirclePresenter";
    /**
     * Page length requested from the server; a page with fewer items than this marks the end of
     * the list.
     */
    public int pageSize = 10;
    /**
     * Set from the "refresh" intent extra; while true, a finished cache load triggers the swipe
     * auto-refresh instead of a direct server call. Any server response clears it.
     */
    public boolean shouldAutoRefresh;
    /**
     * True until the first server response, success or failure; while true, server requests start
     * from id 0 and every cache or server result clears the adapter before adding.
     */
    public boolean isServerSyncNeeded = true;
    /**
     * Paging cursor: id of the last item of the most recent page, used as the start id for load
     * more.
     */
    public long lastMomentId;

    /**
     * Identifiers from the user's circle settings whose moments the cache query leaves out.
     */
    public String[] notIncludeIdentifies;

    /**
     * Moment ids deleted while the screen was not resumed; applied and cleared in onResume.
     */
    public List<Long> pendingDeletedIds = new ArrayList<>();
    public boolean isResume = false;

    @Override
    public void onCreateView(@NonNull FriendsCircleActivity activity) {
        super.onCreateView(activity);

        // Read the flag and build the exclusion list before the cache load, because its callback
        // reads the flag and its query uses the list.
        shouldAutoRefresh = activity.getIntent().getBooleanExtra("refresh", false);
        getAdapter().setOnItemClickListener(this);
        initNotIncludeIdentifies();
        getMomentListByCache(true);

        registerObserver(true);

    }

    @Override
    public void onRefresh() {
        getMomentList(true);
    }

    @Override
    public void onLoadMore() {
        LogUtil.d(tag, "getMomentList momentId " + lastMomentId);
        getMomentList(false);
    }

    @Override
    public void onItemClick(int position) {
        getView().hideCommentWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same observers registered in onCreateView so the presenter stops
        // receiving events.
        registerObserver(false);
    }

    /**
     * 初始化不包含的用户列表
     */
    private void initNotIncludeIdentifies() {
        // Reads the circle settings of the current user synchronously and copies the list into an
        // array for the cache query.
        List<String> notIncludeIdentifiesList = AbsModel.getInstance(CircleSettingModel.class).getCircleSettingSyn(VtUserCache.getInstance().getIdentifier()).getAllNotIncludeList();
        notIncludeIdentifies = new String[notIncludeIdentifiesList.size()];
        notIncludeIdentifiesList.toArray(notIncludeIdentifies);
    }


    /**
     * The comment entity is already in the list; success copies the server-assigned id onto it,
     * failure marks it as errored and redraws the item with the "refresh" payload.
     */
    public void addComment(final FriendMomentInfo momentInfo, final int viewPosition, final CommentEntity comment, String commentMessage, long replayCommentId, String replyUserIdentify) {
        AbsModel.getInstance(MomentModel.class).commentOnMoment(momentInfo.getId(), commentMessage, replayCommentId, replyUserIdentify,
                new BaseCallback<Moment.CommentOnMomentRsp>() {
                    @Override
                    public void onFaild(String msg) {
                        super.onFaild(msg);
                        comment.setError(true);
                        FriendsCirclePresenter.this.getAdapter().notifyItemChanged(viewPosition, "refresh");
                    }

                    @Override
                    public void onSucc(Moment.CommentOnMomentRsp data) {
                        comment.setId(data.getComment().getId());
                    }
                });
    }

    /**
     * Always goes to the server; the cache is read only as a fallback from the server failure
     * path.
     */
    public void getMomentList(final boolean isRefresh) {
        getMomentListByServer(isRefresh);
    }


    public void getMomentListByCache(final boolean isRefresh) {

        // A refresh queries from id 0; load more continues after lastMomentId.
        AbsModel.getInstance(MomentCacheModel.class).getMomentInfoList(null, isRefresh, isRefresh ? 0 : lastMomentId, true, notIncludeIdentifies).
                subscribe(new Consumer<List<FriendMomentInfo>>() {
                    @Override
                    public void accept(final List<FriendMomentInfo> friendMomentInfos) throws Exception {
                        // Before the first server sync the cached page replaces whatever is shown
                        // instead of being appended.
                        if (isRefresh || isServerSyncNeeded) {
                            getAdapter().clear();
                        }
                        if (friendMomentInfos.size() > 0) {
                            lastMomentId = friendMomentInfos.get(friendMomentInfos.size() - 1).getId();
                            getAdapter().addAll(friendMomentInfos);
                        }
                        // For example, with pageSize 10, a page of 7 stops load more for good,
                        // while a page of 10 leaves it enabled.
                        if (friendMomentInfos.size() < pageSize) {
                            getView().finishLoadMoreWithNoMoreData();
                        } else {
                            getView().stopLoadMore();
                        }

                        getView().stopRefresh();

                        // After a server failure both flags are false, so the fallback cache load
                        // ends here instead of calling the server again.
                        if (shouldAutoRefresh) {
                            getView().getListView().getSwipeToRefresh().autoRefresh();
                        } else if (isServerSyncNeeded) {
                            if (Utils.isNetWorkAvilable()) {
                                getMomentListByServer(isRefresh);
                            }
                        }
                    }
                });
    }

    public void getMomentListByServer(final boolean isRefresh) {
        // Start from 0 on the first sync or a refresh, otherwise continue after the last shown id.
        long startId = 0;
        if (isServerSyncNeeded) {
            startId = 0;
        } else if (isRefresh) {
            startId = 0;
        } else {
            startId = lastMomentId;
        }

        AbsModel.getInstance(MomentModel.class).getMomentList(null, startId, pageSize, isRefresh, new BaseCallback<Moment.GetMomentListRsp>() {
            @Override
            public void onFaild(String msg) {
                // Clear both flags before the fallback so the cache load cannot loop back to the
                // server.
                isServerSyncNeeded = false;
                shouldAutoRefresh = false;

                if (isRefresh) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }

                getMomentListByCache(isRefresh);
            }

            @Override
            public void onSucc(Moment.GetMomentListRsp data) {
                if (isRefresh || isServerSyncNeeded) {
                    getAdapter().clear();
                }
                shouldAutoRefresh = false;
                isServerSyncNeeded = false;

                List<Moment.MomentInfo> serverMomentInfos = data.getMomentList();

                List<FriendMomentInfo> convertMomentInfosToDB = new ArrayList<>();

                for (Moment.MomentInfo serverMomentInfo : serverMomentInfos) {
                    FriendMomentInfo friendMomentInfo = FriendMomentInfo.toFriendMomentInfo(serverMomentInfo);
                    LogUtil.d(tag, "getMomentListByServer " + friendMomentInfo.toString());
                    convertMomentInfosToDB.add(friendMomentInfo);
                }

                // The last item's id becomes the cursor for the next load more.
                if (convertMomentInfosToDB.size() > 0) {
                    lastMomentId = convertMomentInfosToDB.get(convertMomentInfosToDB.size() - 1).getId();
                    getAdapter().addAll(convertMomentInfosToDB);
                }

                if (convertMomentInfosToDB.size() < pageSize) {
                    getView().finishLoadMoreWithNoMoreData();
                } else {
                    getView().stopLoadMore();
                }
                getView().stopRefresh();

                // Persists the page so later cache loads, including offline fallbacks, can show
                // it.
                saveMomentInfosToDb(convertMomentInfosToDB);
                LogUtil.d(tag, "getMomentList momentId " + lastMomentId);
            }
        });

    }

    public void getMomentUserInfo() {

        // Fetches the current user's moment profile, stores it in the cache and shows it; failures
        // are ignored.
        AbsModel.getInstance(MomentModel.class).getMomentUserInfo(VtUserCache.getInstance().getIdentifier(), new BaseCallback<Moment.GetMomentUserInfoRsp>() {
            @Override
            public void onFaild(String msg) {
            }

            @Override
            public void onSucc(Moment.GetMomentUserInfoRsp data) {

                MomentUserInfo friendMomentUserInfo = MomentUserInfo.toMomentUserInfo(data.getMomentUserInfo());
                AbsModel.getInstance(MomentCacheModel.class).addFriendMomentUserInfo(friendMomentUserInfo).subscribe();

                getView().updateMomentUserInfo(friendMomentUserInfo);
            }

        });
    }

    public MomentUserInfo getMomentUserInfoByCache() {
        return AbsModel.getInstance(MomentCacheModel.class).getMomentUserInfo(VtUserCache.getInstance().getIdentifier());
    }

    public void updateMomentUserInfo(final MomentUserInfo friendMomentUserInfo, String newBgImageUrl) {
        // With no new image, only the existing name and background are sent.
        if (TextUtils.isEmpty(newBgImageUrl)) {
            updateMomentUserInfo(friendMomentUserInfo);
            return;
        }

        OssUpload.OSSCompleted ossCompleted = new OssUpload.OSSCompleted() {
            @Override
            public void onFailure() {
                getView().getExpansion().dismissProgressDialog();
                Utils.toast(getView().getString(R.string.modifying_fail));
            }

            @Override
            public void onSuccess(String url, String digest, String key) {
                friendMomentUserInfo.setImgBg(url);
                updateMomentUserInfo(friendMomentUserInfo);

            }
        };
        // Uploads to the "moment" folder; on success the returned URL becomes the background
        // before the profile update is sent.
        UploadloadUtils.getInstance().uploadload(newBgImageUrl, "moment", ossCompleted);
    }

    public void updateMomentUserInfo(final MomentUserInfo friendMomentUserInfo) {
        // On success the server copy is cached and broadcast through BlogObservable, which reaches
        // momentUserInfoObserver and updates the view.
        AbsModel.getInstance(MomentModel.class).updateMomentUserInfo(friendMomentUserInfo.getName(), friendMomentUserInfo.getImgBg(),
                new BaseCallback<Moment.UpdateMomentUserInfoRsp>() {
                    @Override
                    public void onSucc(Moment.UpdateMomentUserInfoRsp data) {

                        MomentUserInfo imMomentUserInfo = MomentUserInfo.toMomentUserInfo(data.getMomentUserInfo());
                        AbsModel.getInstance(MomentCacheModel.class).addFriendMomentUserInfo(imMomentUserInfo).subscribe();
                        ObservableManager.getObservable(BlogObservable.class).notifyUpdateMomentUserInfoObserver(imMomentUserInfo);
                    }

                });
    }

    /**
     * 保存到数据库
     *
     * @param friendMomentInfos
     */
    private void saveMomentInfosToDb(final List<FriendMomentInfo> friendMomentInfos) {
        // Nothing to store for an empty page.
        if (friendMomentInfos.size() > 0) {
            AbsModel.getInstance(MomentCacheModel.class).addFriendMomentInfoList(friendMomentInfos, true).subscribe();
        }
    }

    /**
     * 点赞
     *
     * @param position         位置
     * @param friendMomentInfo 动态对象
     */
    public void likeMoment(final int position, final FriendMomentInfo friendMomentInfo) {
        // Requests the opposite of the current like state; the local state and like list change
        // only after the server succeeds.
        AbsModel.getInstance(MomentModel.class).likeMoment(friendMomentInfo.getId(), !friendMomentInfo.isLike(), new BaseCallback<Moment.LikeMomentRsp>() {

            @Override
            public void onSucc(Moment.LikeMomentRsp data) {

                friendMomentInfo.setLike(!friendMomentInfo.isLike());

                ArrayList<ContactEntity> likeList = friendMomentInfo.getLikeContact();
                // Unlike removes the first entry for the current user; the break ends iteration
                // right after removal, so the loop does not continue over the modified list.
                if (!friendMomentInfo.isLike()) {
                    for (ContactEntity contactEntityTemp : likeList) {
                        if (contactEntityTemp.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                            likeList.remove(contactEntityTemp);
                            break;
                        }
                    }
                } else {
                    // Like appends an entry built from the cached current user.
                    ContactEntity contactEntity = new ContactEntity();
                    VTUser vtUser = VtUserCache.getInstance().getVTUser();

                    contactEntity.setFirstName(vtUser.getFirstName());
                    contactEntity.setIdentifier(vtUser.getIdentifier());
                    contactEntity.setAvatar(vtUser.getAvatar());
                    contactEntity.setLastName(vtUser.getLastName());

                    likeList.add(contactEntity);
                }


                friendMomentInfo.setLikeContact(likeList);

                // The click position counts header rows, so the header count is subtracted to get
                // the data index.
                getAdapter().notifyItemUpdate(position - getAdapter().getHeaderCount(), "refresh");

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        isResume = true;

        if (pendingDeletedIds.size() > 0 && getAdapter() != null) {
            for (Long deletedId : pendingDeletedIds) {
                // Position is looked up per id because each removal shifts the items after it.
                int deletePos = findPos(deletedId);

                if (deletePos != -1) {
                    getAdapter().remove(deletePos);
                }
            }
        }
        pendingDeletedIds.clear();
    }

    @Override
    public void onPause() {
        super.onPause();

        isResume = false;
        // Starts every paused period with an empty queue.
        pendingDeletedIds.clear();
    }

    public Observer<MomentUserInfo> momentUserInfoObserver = new Observer<MomentUserInfo>() {
        @Override
        public void onEvent(MomentUserInfo data) {
            getView().updateMomentUserInfo(data);
        }
    };

    public Observer<Long> momentDeleteObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long momentId) {
            // Ids not present in the list are ignored; visible screens remove immediately, others
            // queue the id.
            int deletePos = findPos(momentId);

            if (deletePos != -1) {
                if (isResume) {
                    getAdapter().remove(deletePos);
                } else {
                    pendingDeletedIds.add(momentId);
                }
            }
        }
    };

    public Observer<Integer> newMsgTipsObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer newMsgCount) {
            getView().showNewMsgTips(newMsgCount);
        }
    };

    /**
     * Passing true registers and false unregisters the same three observers.
     */
    private void registerObserver(boolean register) {
        LogUtil.d(tag, "registerObserver  " + register);
        ObservableManager.getObservable(BlogObservable.class).registerMomentNotifyObserverListRcvObserver(newMsgTipsObserver, register);

        ObservableManager.getObservable(BlogObservable.class).registerMemontDelObserver(momentDeleteObserver, register);
        ObservableManager.getObservable(BlogObservable.class).registerMomentUserInfoObserver(momentUserInfoObserver, register);
    }

    /**
     * Linear scan of the adapter data by id; returns the data index, or -1 when the id is absent
     * or there is no data.
     */
    private int findPos(long id) {
        if (getAdapter().getAllData() != null) {
            for (int i = 0; i < getAdapter().getAllData().size(); i++) {
                FriendMomentInfo momentInfo = getAdapter().getAllData().get(i);
                if (momentInfo.getId() == id) {
                    return i;
                }
            }
        }
        return -1;
    }
}
