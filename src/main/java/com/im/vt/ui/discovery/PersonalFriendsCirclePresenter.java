/*
 * Drives the list of moments (posts) for one user whose identify comes from the launching intent,
 * with entries grouped under sticky year headers. On creation it shows cached moments first, and
 * on the first load it then asks the server for a fresh first page. Server pages replace or extend
 * the list, are written back to the cache, and fall back to the cache on failure. lastMomentId
 * acts as the paging cursor for both sources. firstWordList holds one year string per adapter row,
 * so every add or remove must change both lists at the same position. Delete and profile-update
 * events from BlogObservable are handled while the presenter is registered, and a deletion that
 * arrives while the page is not resumed is queued until onResume.
 */
package com.im.vt.ui.discovery;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.StickyHeaderDecoration;
import com.common.util.DateUtil;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.BaseListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.CircleSettingModel;
import com.im.vt.model.ContactModel;
import com.im.vt.model.MomentCacheModel;
import com.im.vt.model.MomentModel;
import com.im.vt.model.OssUpload;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.entity.FriendMomentInfo;
import com.im.vt.model.entity.MomentUserInfo;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.discovery.adapter.MomentStickyHeaderAdapter;
import com.im.vt.utils.UploadloadUtils;
import com.vt.common.proto.Moment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PersonalFriendsCirclePresenter extends BaseListActivityPresenter<PersonalFriendsCircleActivity, FriendMomentInfo>
    implements RecyclerArrayAdapter.OnItemClickListener {
    public String tag = PersonalFriendsCircleActivity.class.getSimpleName();
    /**
     * Identifier of the user whose moments are shown, read from the "identify" intent extra; every
     * cache and server query here is keyed by it.
     */
    public String identify;
    /**
     * Page size for server requests; a batch shorter than this from either source is taken to mean
     * there is no more data.
     */
    public int pageSize = 10;
    /**
     * Id of the last item in the most recently added batch; it is sent as the cursor when loading
     * the next page and is ignored (0 is sent) on refresh.
     */
    public long lastMomentId;
    /**
     * Stays true until the first server response or failure, which makes the first cache load
     * chain into a server refresh and makes the server request start from 0.
     */
    public boolean isFirstLoad = true;
    /**
     * Year label for each adapter row, at the same index; the sticky header adapter gets this same
     * list object, so it is cleared and filled in place and never reassigned.
     */
    private List<String> firstWordList = new ArrayList<>();
    public boolean isResume = false;// 页面是否处于onResume状态
    public List<Long> pendingRemovalIds = new ArrayList<>();// 待移除的动态id，在页面处于onResume时才会执行删除
    public boolean isFriend;// 是好友请求还是公开主页的请求,true是好友
    public String[] disAllowMeIdentifies;// 不允许查看我的朋友圈的好友identify

    @Override
    public void onCreateView(@NonNull PersonalFriendsCircleActivity view) {
        super.onCreateView(view);
        // The extras are read before the cache and server calls below, because both depend on
        // identify and isFriend.
        identify = getView().getIntent().getStringExtra("identify");
        isFriend = getView().getIntent().getBooleanExtra("isFriend", true);
        getAdapter().setOnItemClickListener(this);
        MomentStickyHeaderAdapter momentStickyHeaderAdapter = new MomentStickyHeaderAdapter(getView(), firstWordList);
        StickyHeaderDecoration sticky = new StickyHeaderDecoration(momentStickyHeaderAdapter);
        getView().getListView().addItemDecoration(sticky);

        initNotIncludeIdentifies();

        // 初始化缓存中的动态数据
        getMomentListByCache(true);

        // 初始化用户
        getMomentUserInfo();

        // 注册观察者
        registerObserver(true);
    }

    /**
     * 获取我被排除在外的好友的identify
     */
    private void initNotIncludeIdentifies() {
        // 获取我的朋友圈的设置里面的不允许我查看ta的朋友圈的好友列表
        List<String> indentifies = AbsModel.getInstance(CircleSettingModel.class).getCircleSettingSyn(VtUserCache.getInstance().getIdentifier()).getDisAllowMeList();
        // The exclusion list is copied into an array, which is then passed to the cache query in
        // getMomentListByCache.
        disAllowMeIdentifies = new String[indentifies.size()];
        indentifies.toArray(disAllowMeIdentifies);
    }

    // 注册和取消注册观察者
    private void registerObserver(boolean flag) {
        // 注册动态删除通知
        ObservableManager.getObservable(BlogObservable.class).registerMemontDelObserver(momentDeleteObserver, flag);

        // 注册更新动态全局用户信息通知
        ObservableManager.getObservable(BlogObservable.class).registerMomentUserInfoObserver(momentUserInfoObserver, flag);
    }

    // 刷新
    @Override
    public void onRefresh() {
        getMomentList(true);
    }

    // 从缓存中获取得到全局的用户信息
    public MomentUserInfo getMomentUserInfoByCache(String identify){
        // Merges the cached profile with the local contact entry; the contact is attached only
        // when both exist and the contact has an identifier, and null is returned when no cached
        // profile exists.
        MomentUserInfo momentUserInfo = AbsModel.getInstance(MomentCacheModel.class).getMomentUserInfo(identify);
        ContactEntity contactEntity = AbsModel.getInstance(ContactModel.class).getContactEntity(identify);
        if (momentUserInfo != null && contactEntity != null && contactEntity.getIdentifier() != null) {
            momentUserInfo.setContactEntity(contactEntity);
        }

        return momentUserInfo;
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        LogUtil.d(tag, "getMomentList momentId " + lastMomentId);
        getMomentList(false);
    }

    @Override
    public void onItemClick(int position) {
        // Opens the image viewer on the full current list, starting at the tapped position.
        ImageWatcherActivity.startImageWatcherActivity(getView(), identify, getAdapter().getAllData(), position);
    }

    @Override
    public void onResume() {
        super.onResume();

        isResume = true;

        // 把这些待删除的id，一一删除数据
        if (pendingRemovalIds.size() > 0 && getAdapter() != null) {
            for (Long entity : pendingRemovalIds) {
                int pos = findPos(entity);
                if (pos != -1) {
                    firstWordList.remove(pos);
                    getAdapter().remove(pos);
                }
            }
        }

        pendingRemovalIds.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        pendingRemovalIds.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 取消注册观察者
        registerObserver(false);
    }

    /**
     * 获取自己或者别人发的动态
     */
    public void getMomentList(boolean isRefresh) {
        // Always goes to the server first; the cache is only used as a fallback from
        // getMomentListByServer.
        getMomentListByServer(isRefresh);
    }

    // 从缓存中获取数据
    public void getMomentListByCache(final boolean isRefresh) {
        LogUtil.d(tag, "getMomentListByCache " + lastMomentId);
        // 获取该用户的动态信息
        AbsModel.getInstance(MomentCacheModel.class).getMomentInfoList(identify, isRefresh, isRefresh ? 0 : lastMomentId, isFriend, disAllowMeIdentifies).subscribe(new Consumer<List<FriendMomentInfo>>() {
            @Override
            public void accept(List<FriendMomentInfo> momentInfoEntities) throws Exception {
                if (isRefresh) {
                    firstWordList.clear();
                    getAdapter().clear();
                }

                if (momentInfoEntities.size() > 0) {
                    // Year labels are added before the rows so that firstWordList already covers
                    // the new rows when the adapter redraws.
                    initHeaderDates(momentInfoEntities);
                    // 获取最新一组数据中的动态id
                    lastMomentId = momentInfoEntities.get(momentInfoEntities.size() - 1).getId();
                    getAdapter().addAll(momentInfoEntities);
                }

                // 1.判断加载数据是否小于每页要加载的消息数量，若是则表示没有更多数据了
                // 2.则停止加载，并且展示没有更多数据了，加载数据大于设置的每页数量则加载更多设置为可用
                if (momentInfoEntities.size() < pageSize) {
                    getView().finishLoadMoreWithNoMoreData();
                } else {
                    getView().stopLoadMore();
                }

                // 停止刷新
                getView().stopRefresh();

                // On the first load, cached data is shown immediately and then replaced by a
                // server refresh if the network is available; the server path clears isFirstLoad,
                // so this chain runs only once.
                if (isFirstLoad) {
                    if (Utils.isNetWorkAvilable()) {
                        getMomentListByServer(true);
                    }
                }
            }
        }) ;
    }

    // 从服务端获取数据
    public void getMomentListByServer(final boolean isRefresh) {
        LogUtil.d(tag, "getMomentListByServer : " + isRefresh);
        // 第一次进来，初始化所有数据，以后下拉刷新，也是重头开始获取数据
        long momentId = (isFirstLoad || isRefresh) ? 0 : lastMomentId;
        AbsModel.getInstance(MomentModel.class).getMomentList(identify, momentId, pageSize, isRefresh, new BaseCallback<Moment.GetMomentListRsp>() {
            @Override
            public void onSucc(Moment.GetMomentListRsp data) {
                // The first server page replaces whatever the cache had shown, so the cached rows
                // and their year labels are cleared first.
                if (isFirstLoad || isRefresh) {
                    firstWordList.clear();
                    getAdapter().clear();
                }
                // Cleared after the check above so that later load-more calls append instead of
                // clearing.
                isFirstLoad = false;

                List<Moment.MomentInfo> momentInfos = data.getMomentList();

                List<FriendMomentInfo> momentInfoEntities = new ArrayList<>();
                for (Moment.MomentInfo momentInfo : momentInfos) {
                    momentInfoEntities.add(FriendMomentInfo.toFriendMomentInfo(momentInfo));
                }

                if (momentInfoEntities.size() > 0) {
                    initHeaderDates(momentInfoEntities);
                    // 获取最新一组数据中的动态id
                    lastMomentId = momentInfoEntities.get(momentInfoEntities.size() - 1).getId();
                    getAdapter().addAll(momentInfoEntities);
                }

                // 1.判断加载数据是否小于每页要加载的消息数量，若是则表示没有更多数据了
                // 2.则停止加载，并且展示没有更多数据了，加载数据大于设置的每页数量则加载更多设置为可用
                if (momentInfoEntities.size() < pageSize) {
                    // Example: with pageSize 10, a page of 7 items ends paging with "no more
                    // data", while a page of 10 keeps load-more enabled.
                    getView().finishLoadMoreWithNoMoreData();
                } else {
                    getView().stopLoadMore();
                }

                // 停止刷新
                getView().stopRefresh();

                // 拉取服务端数据以后，保存到本地
                saveMomentInfosToDb(momentInfoEntities);

                LogUtil.d(tag, "getMomentList momentId " + lastMomentId + " , isInit : " + isFirstLoad + " , momentInfos : " + momentInfos.size());
            }

            @Override
            public void onFaild(String error) {
                // Cleared before the cache fallback so that the cache callback does not call the
                // server again, which would otherwise repeat after each failure.
                isFirstLoad = false;
                // 停止刷新
                if (isRefresh) {
                    getView().stopRefresh();
                } else {
                    getView().stopLoadMore();
                }

                // 若是请求出现错误，则从本地缓存拉取数据
                getMomentListByCache(isRefresh);
            }
        });
    }

    public void getMomentUserInfo() {
        // Fetches the profile from the server, caches it, and pushes it to the activity; a failure
        // leaves the current header as it is.
        AbsModel.getInstance(MomentModel.class).getMomentUserInfo(identify, new BaseCallback<Moment.GetMomentUserInfoRsp>() {
            @Override
            public void onSucc(Moment.GetMomentUserInfoRsp data) {
                MomentUserInfo momentUserInfo = MomentUserInfo.toMomentUserInfo(data.getMomentUserInfo());
                // 保存到本地
                AbsModel.getInstance(MomentCacheModel.class).addFriendMomentUserInfo(momentUserInfo).subscribe();

                // 在activity更新用户信息
                getView().updateMomentUserInfo(momentUserInfo);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    // 根据发布年份来初始化日期标题
    private void initHeaderDates(List<FriendMomentInfo> momentInfos) {
        // Adds one label per moment, in list order, giving the year of its publish time as text,
        // so rows from the same year share one sticky header.
        for (FriendMomentInfo momentInfo : momentInfos) {
            String year = "" + DateUtil.getYear(momentInfo.getPublishTime());
            firstWordList.add(year);
        }
    }

    /**
     * When a new background image path is given, the image is uploaded first and its returned URL
     * is stored as imgBg before the profile is sent; with an empty path the profile is sent at
     * once.
     */
    public void updateMomentUserInfo(final MomentUserInfo momentUserInfo, String imgPath) {
        if (!TextUtils.isEmpty(imgPath)) {
            OssUpload.OSSCompleted ossCompleted = new OssUpload.OSSCompleted() {
                @Override
                public void onSuccess(String url, String bucket, String key) {
                    momentUserInfo.setImgBg(url);
                    updateMomentUserInfo(momentUserInfo);
                }

                @Override
                public void onFailure() {
                    // The caller is expected to have shown the progress dialog; it is dismissed
                    // here because the profile request will not be sent.
                    getView().getExpansion().dismissProgressDialog();
                    Utils.toast(getView().getString(R.string.modifying_fail));
                }
            };
            // 上传图片到oss上
            UploadloadUtils.getInstance().uploadload(imgPath, "moment", ossCompleted);
        } else {
            updateMomentUserInfo(momentUserInfo);
        }
    }

    public void updateMomentUserInfo(final MomentUserInfo momentUserInfo) {
        // Sends only the name and background URL; on success the server's copy is cached and
        // broadcast to every registered profile observer, which includes this presenter's own
        // observer while it is registered, so the header is refreshed through that observer.
        AbsModel.getInstance(MomentModel.class).updateMomentUserInfo(momentUserInfo.getName(), momentUserInfo.getImgBg(), new BaseCallback<Moment.UpdateMomentUserInfoRsp>() {
            @Override
            public void onSucc(Moment.UpdateMomentUserInfoRsp data) {
                MomentUserInfo updatedMomentUserInfo = MomentUserInfo.toMomentUserInfo(data.getMomentUserInfo());
                // 保存到本地
                AbsModel.getInstance(MomentCacheModel.class).addFriendMomentUserInfo(updatedMomentUserInfo).subscribe();

                // 更新当前用户在全局的用户信息
                ObservableManager.getObservable(BlogObservable.class).notifyUpdateMomentUserInfoObserver(updatedMomentUserInfo);
            }
        });
    }

    /**
     * 保存这一组好友的动态信息到数据库
     *
     * @param friendMomentInfos
     */
    private void saveMomentInfosToDb(List<FriendMomentInfo> friendMomentInfos) {
        // An empty page is not written, so the cache keeps its previous rows.
        if (friendMomentInfos.size() > 0) {
            AbsModel.getInstance(MomentCacheModel.class).addFriendMomentInfoList(friendMomentInfos, isFriend).subscribe();
        }
    }

    // 用户信息更新通知
    public Observer<MomentUserInfo> momentUserInfoObserver = new Observer<MomentUserInfo>() {
        @Override
        public void onEvent(MomentUserInfo momentUserInfo) {
            getView().updateMomentUserInfo(momentUserInfo);
        }
    };

    // 动态删除通知
    public Observer<Long> momentDeleteObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long momentId) {
            int pos = findPos(momentId);
            if (pos != -1) {
                if (isResume) {
                    firstWordList.remove(pos);
                    getAdapter().remove(pos);
                } else {
                    // 若页面没有处于onResume，则存放待删除的id到列表，最后在onResume中删除
                    pendingRemovalIds.add(momentId);
                }
            }
        }
    };

    /**
     * Linear scan by moment id over the adapter data; it returns -1 when the data is null or no
     * row matches.
     */
    private int findPos(long momentId) {
        if (getAdapter().getAllData() != null) {
            for (int i = 0; i < getAdapter().getAllData().size(); i++) {
                FriendMomentInfo momentInfo = getAdapter().getAllData().get(i);
                // 判断当前列表中是否有该动态，有则返回其位置
                if (momentInfo.getId() == momentId) {
                    return i;
                }
            }
        }

        return -1;
    }
}
