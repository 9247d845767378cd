/*
 * Shows the user's saved favorites as a paged list. A refresh first loads from the local store and
 * then, if the network is up, from a remote paged request. Each remote entry is turned into an
 * item with a parsed attachment on an io thread, then saved locally before it is shown. A
 * six-entry type grid narrows the query by setting favoriteTypes and running a refresh again. page
 * and lastItemId form the paging cursor that the local and remote paths share: a refresh resets
 * both, and a full page advances them. Observers registered in onCreateView and unregistered in
 * onDestroy match progress and status events to rows by id.
 */
package com.im.vt.ui.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.FavoreiteManager;
import com.im.vt.model.FavoriteModel;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.FavoriteItem;
import com.im.vt.model.entity.FavoriteItemType;
import com.im.vt.model.helper.FavoriteHelper;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.NavigatorUtil;
import com.im.vt.ui.chat.attachment.AttachmentProgress;
import com.im.vt.ui.chat.attachment.AudioAttachment;
import com.im.vt.ui.chat.attachment.CardAttachment;
import com.im.vt.ui.chat.attachment.FileAttachment;
import com.im.vt.ui.chat.attachment.ImageAttachment;
import com.im.vt.ui.chat.attachment.LocationAttachment;
import com.im.vt.ui.chat.attachment.VideoAttachment;
import com.im.vt.ui.chat.location.MapLocationActivity;
import com.im.vt.ui.chat.msg.AttachStatus;
import com.im.vt.ui.favorite.viewholder.BaseFavoriteViewHolder;
import com.im.vt.ui.favorite.viewholder.FavoriteTypeViewHolder;
import com.im.vt.ui.favorite.viewholder.FavoriteViewHolderFactory;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.FileBrowserUtils;
import com.im.vt.utils.FileUtils;
import com.vt.common.proto.User;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表Presenter
 */

public class FavoritesListPresenter extends NavigationListActivityPresenter<FavoritesListActivity, FavoriteItem> {

    /**
     * Zero-based page number sent to the remote request; it goes back to 0 on refresh and advances
     * only when a full page arrives.
     */
    private int page = 0;
    /**
     * A result shorter than this ends paging, e.g. 7 items call finishLoadMoreWithNoMoreData and
     * leave page and lastItemId unchanged.
     */
    private int pageSize = 10;
    /**
     * Type values used to filter both local and remote queries; null means no filter and is set
     * when nothing in the type grid is selected.
     */
    public List<Integer> favoriteTypes;
    /**
     * It is -1 after a refresh; after a full page from either path it becomes the id of the last
     * item on that page.
     */
    public long lastItemId = -1;//调用本地搜索接口时的最后一条数据的id
    /**
     * View type number for each holder class, the inverse of typeViewHolder; both are filled
     * together in initViewHolderType.
     */
    private Map<Class<? extends BaseFavoriteViewHolder>, Integer> holderViewType;
    private Map<Integer, Class<? extends BaseFavoriteViewHolder>> typeViewHolder;
    /**
     * Pipeline converting the latest remote response; it is disposed before each new remote
     * request, so an older response still being converted never reaches the adapter.
     */
    private Disposable processResultDis;

    public FavoritesListPresenter() {

    }

    /**
     * Builds the three-column filter grid; its selection is read back through getSelectedItems in
     * the click handler below.
     */
    private void initFavTypes() {
        FavoriteTypeAdapter favoriteType = new FavoriteTypeAdapter(getView());
        favoriteType.setChoiceMode(2);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView(), 3);
        getView().getRvTypes().setLayoutManager(gridLayoutManager);
        getView().getRvTypes().setAdapter(favoriteType);


        // The order matters because the click handler treats positions 0 and 1 specially and reads
        // the other positions' types from their entries.
        List<FavoriteItemType> itemTypes = new ArrayList();
        FavoriteItemType imgType = new FavoriteItemType(getView().getString(R.string.favorite_image), FavoriteType.image);
        FavoriteItemType txtType = new FavoriteItemType(getView().getString(R.string.favorite_txt), FavoriteType.text);
        FavoriteItemType rtfType = new FavoriteItemType(getView().getString(R.string.favorite_file), FavoriteType.file);
        FavoriteItemType audType = new FavoriteItemType(getView().getString(R.string.favorite_audio), FavoriteType.audio);
        FavoriteItemType cardType = new FavoriteItemType(getView().getString(R.string.favorite_card), FavoriteType.card);
        // The entry labelled "other" carries the location type, so selecting it filters to
        // location favorites only.
        FavoriteItemType otherType = new FavoriteItemType(getView().getString(R.string.other), FavoriteType.location);
        itemTypes.add(imgType);
        itemTypes.add(txtType);
        itemTypes.add(rtfType);
        itemTypes.add(audType);
        itemTypes.add(cardType);
        itemTypes.add(otherType);

        favoriteType.addAll(itemTypes);


        // Each click rebuilds the filter from every selected position, e.g. positions 0 and 4 give
        // the image, video and card values; an empty selection clears the filter, and either way
        // the list refreshes.
        favoriteType.setOnItemClickListener(position -> {
            List<Integer> selects = favoriteType.getSelectedItems();
            if (selects.size() > 0) {
                List<Integer> value1 = new ArrayList<>();
                for (Integer pos : selects) {
                    if (pos == 0) {//图片、视频
                        value1.add(Integer.valueOf(FavoriteType.image.getValue()));
                        value1.add(Integer.valueOf(FavoriteType.video.getValue()));
                    } else if (pos == 1) {//文本
                        value1.add(Integer.valueOf(FavoriteType.text.getValue()));
                        value1.add(Integer.valueOf(FavoriteType.note.getValue()));
                        value1.add(Integer.valueOf(FavoriteType.link.getValue()));
                    } else {
                        // Positions 2 to 5 each map to the single type stored on their entry.
                        FavoriteItemType item = favoriteType.getItem(pos);
                        value1.add(Integer.valueOf(item.getType().getValue()));
                    }

                }
                favoriteTypes = value1;
            } else {
                favoriteTypes = null;
            }
            queryFavoriteList(true);
        });

    }

    /**
     * Gives holder classes view types 11, 12, 13 and so on, in the order the factory returns them,
     * and records each pairing in both maps.
     */
    private void initViewHolderType() {
        holderViewType = new HashMap<>();
        typeViewHolder = new HashMap<>();
        int index = 10;
        for (Class<? extends BaseFavoriteViewHolder> holder : FavoriteViewHolderFactory.getAllViewHolders()) {
            index++;
            typeViewHolder.put(index, holder);
            holderViewType.put(holder, index);
        }
    }

    /**
     * The holder maps are built before the parent creates the adapter.
     */
    @Override
    public RecyclerArrayAdapter<FavoriteItem> createDataAdapter() {
        initViewHolderType();
        return super.createDataAdapter();
    }

    /**
     * FavoriteHelper carries out the delete. On success the local copy is removed and the row is
     * found by id and dropped from the adapter. Failure needs no handling.
     */
    public void deleteFavorite(FavoriteItem item) {
        FavoriteHelper.getInstance().deleteFavorite(getView(), item, new FavoriteHelper.DeleteListener() {
            @Override
            public void onSuccess(FavoriteItem item) {
                Disposable deleteDis = AbsModel.getInstance(FavoriteModel.class).deleteFavoriteItem(item);
                addDisposable(deleteDis);
                if (getView() != null) {
                    // Returns -1 when no row has this id, so nothing is removed.
                    int position = getPosition(item.getId());
                    if (position != -1) {
                        getAdapter().remove(position);
                    }
                }
            }

            @Override
            public void onFaild(FavoriteItem item) {
                //无需处理
            }
        });
    }

    /**
     * Remote paged fetch. A refresh resets the cursor before the request, and any conversion of an
     * earlier response is cancelled.
     */
    public void getFavoreteList(List<Integer> favoriteTypes, boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            lastItemId = -1;
        }
        if (processResultDis != null) {
            processResultDis.dispose();
        }
        AbsModel.getInstance(UserModel.class).getFavoriteList(page, pageSize, favoriteTypes, new BaseCallback<User.GetFavoriteListRsp>() {
            @Override
            public void onFaild(String reason) {
                super.onFaild(reason);

                // With an empty list the error view replaces it; otherwise only the load-more
                // indicator stops and the rows already shown stay.
                if (getAdapter().getCount() == 0 && getView() != null) {
                    getView().showError();
                } else if (getView() != null) {
                    getView().stopLoadMore();
                }
            }

            @Override
            public void onSucc(User.GetFavoriteListRsp getFavoriteListRsp) {
                // Parsing and file checks run on an io thread; the result is handled on the main
                // thread.
                processResultDis = Observable.just(getFavoriteListRsp.getFavoriteInfoList())
                        .map(new Function<List<User.FavoriteInfo>, List<FavoriteItem>>() {
                            @Override
                            public List<FavoriteItem> apply(List<User.FavoriteInfo> favoriteInfos) {
                                List<FavoriteItem> finalList = new ArrayList<>();
                                for (User.FavoriteInfo favoriteInfo : favoriteInfos) {
                                    FavoriteItem item = new FavoriteItem();
                                    // Every item starts with the default attach status and the raw
                                    // message as content. Only the types below get a parsed
                                    // attachment, so text, note and link items keep plain content.
                                    item.setAttachStatus(AttachStatus.def);
                                    item.setId(favoriteInfo.getId());
                                    item.setTimestamp(favoriteInfo.getTimestamp());
                                    item.setType(FavoriteType.directionOfValue(favoriteInfo.getTypeValue()));
                                    item.setContent(favoriteInfo.getMessage());
                                    if (item.getType() == FavoriteType.audio) {
                                        AudioAttachment audioAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), AudioAttachment.class);
                                        item.setMsgAttachment(audioAttachment);
                                    } else if (item.getType() == FavoriteType.file) {
                                        FileAttachment fileAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), FileAttachment.class);
                                        String fileName = FileUtils.getFileNameWithExt(fileAttachment.getName(), fileAttachment.getExt());
                                        File file = new File(AppConfig.getDownloadPath(), fileName);
                                        if (file.exists() && file.length() == fileAttachment.getSize()) {
                                            fileAttachment.setUrl(file.getAbsolutePath());
                                        }
                                        item.setContent(fileAttachment.toJson());
                                        item.setMsgAttachment(fileAttachment);
                                    } else if (item.getType() == FavoriteType.image) {
                                        ImageAttachment fileAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), ImageAttachment.class);
                                        String fileName = FileUtils.getFileNameWithExt(fileAttachment.getName(), fileAttachment.getExt());
                                        File file = new File(AppConfig.getDownloadPath(), fileName);
                                        if (file.exists() && file.length() == fileAttachment.getSize()) {
                                            fileAttachment.setUrl(file.getAbsolutePath());
                                        }
                                        item.setContent(fileAttachment.toJson());
                                        item.setMsgAttachment(fileAttachment);
                                    } else if (item.getType() == FavoriteType.video) {
                                        VideoAttachment videoAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), VideoAttachment.class);
                                        String imgName = FileUtils.getFileNameWithExt(videoAttachment.getPreview().getName(), videoAttachment.getPreview().getExt());
                                        String videoName = FileUtils.getFileNameWithExt(videoAttachment.getVideo().getName(), videoAttachment.getVideo().getExt());
                                        File imgFile = new File(AppConfig.getDownloadPath(), imgName);
                                        File videoFile = new File(AppConfig.getDownloadPath(), videoName);

                                        if (imgFile.exists() && imgFile.length() == videoAttachment.getPreview().getSize()) {
                                            videoAttachment.setImgUrl(imgFile.getAbsolutePath());
                                        }
                                        if (videoFile.exists() && videoFile.length() == videoAttachment.getVideo().getSize()) {
                                            videoAttachment.setVideoUrl(videoFile.getAbsolutePath());
                                        }
                                        item.setContent(videoAttachment.toJson());
                                        item.setMsgAttachment(videoAttachment);
                                    } else if (item.getType() == FavoriteType.card) {
                                        CardAttachment cardAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), CardAttachment.class);
                                        item.setMsgAttachment(cardAttachment);
                                    } else if (item.getType() == FavoriteType.location) {
                                        LocationAttachment locationAttachment = AppUtil.fromJson(favoriteInfo.getMessage(), LocationAttachment.class);
                                        item.setMsgAttachment(locationAttachment);
                                    }

                                    finalList.add(item);
                                }
                                return finalList;
                            }
                        }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<FavoriteItem>>() {
                            @Override
                            public void accept(final List<FavoriteItem> items) {
                                // Paging bookkeeping is skipped once the view is gone.
                                if (getView() != null) {
                                    if (isRefresh) {
                                        // On refresh, the rows already shown from the local store
                                        // are cleared so this remote page replaces them.
                                        getAdapter().onlyClear();
                                    }

                                    // Example: 10 items whose last id is 523 make page 1 and
                                    // lastItemId 523; 4 items end paging.
                                    if (items.size() < pageSize) {
                                        getView().finishLoadMoreWithNoMoreData();
                                    } else {
                                        getView().stopLoadMore();
                                        page++;
                                        lastItemId = items.get(items.size() - 1).getId();
                                    }
                                }

                                // Items are saved to the local store first. The adapter receives
                                // the list that the save emits, so what is shown matches what was
                                // stored.
                                Disposable saveDis = AbsModel.getInstance(FavoriteModel.class).addFavoriteItems(items)
                                        .subscribe(new Consumer<List<FavoriteItem>>() {
                                            @Override
                                            public void accept(List<FavoriteItem> favoriteItems) {
                                                getAdapter().addAll(favoriteItems);
                                            }
                                        });
                                addDisposable(saveDis);
                            }
                        });
                addDisposable(processResultDis);

            }
        });

    }

    //先查本地数据，刷新且有网络时再从接口获取
    public void getFavoriteListForLocal(final List<Integer> favoriteTypes, final boolean isRefresh) {
        // Pages the local store from lastItemId, using the same pageSize rule as the remote path.
        if (isRefresh) {
            lastItemId = -1;
            page = 0;
        }
        Disposable disposable = AbsModel.getInstance(FavoriteModel.class).getFavoriteList(favoriteTypes, lastItemId)
                .subscribe(new Consumer<List<FavoriteItem>>() {
                    @Override
                    public void accept(List<FavoriteItem> items) {
                        // Rows are cleared before the view check, unlike the remote path.
                        if (isRefresh) {
                            getAdapter().onlyClear();
                        }

                        if (getView() != null) {
                            if (items.size() < pageSize) {
                                getView().finishLoadMoreWithNoMoreData();
                            } else {
                                getView().stopLoadMore();
                                lastItemId = items.get(items.size() - 1).getId();
                                page++;
                            }
                        }

                        // On refresh, local rows appear at once; when online, a remote refresh
                        // follows, clearing them and loading the first server page.
                        if (isRefresh) {
                            if (items.size() > 0)
                                getAdapter().addAll(items);
                            if (Utils.isNetWorkAvilable()) {
                                getFavoreteList(favoriteTypes, true);
                            } else {
                                if (items.size() == 0)
                                    getAdapter().addAll(items);
                            }
                        } else {
                            // Load-more appends the next local page.
                            getAdapter().addAll(items);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // If the local query fails, the remote request is tried with the same refresh
                    // flag, but only when online; offline, the list is left as it is.
                    @Override
                    public void accept(Throwable throwable) {
                        if (Utils.isNetWorkAvilable())
                            getFavoreteList(favoriteTypes, isRefresh);
                    }
                });
        addDisposable(disposable);
    }

    public Map<Class<? extends BaseFavoriteViewHolder>, Integer> getHolderViewType() {
        return holderViewType;
    }

    /**
     * Linear scan returning the first row whose id matches, or -1 when none does or the list is
     * empty.
     */
    public int getPosition(long id) {
        int position = -1;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (id == getAdapter().getItem(i).getId()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public Map<Integer, Class<? extends BaseFavoriteViewHolder>> getTypeViewHolder() {
        return typeViewHolder;
    }

    /**
     * Removes the two observers registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObeservable(false);
    }

    /**
     * Routes a click by type. Files open if the manager finds them locally, otherwise a download
     * is queued and its progress comes back through attachmentProgressObserver. A card opens a
     * profile only when its identifier is non-empty and is not the current user's. A note opens
     * the memo editor with its list position and id. A location opens the map. All other types
     * open the detail screen.
     */
    public void onItemClick(FavoriteItem item, View view, int position) {
        if (item.getType() == FavoriteType.file) {
            FileAttachment attachment = (FileAttachment) item.getMsgAttachment();
            if (AbsModel.getInstance(FavoreiteManager.class).checkAttachFileExists(item)) {
                String fileUrl = attachment.getUrl();
                FileBrowserUtils.openFile((Context) getView(), view, fileUrl, attachment, false);
            } else {
                AbsModel.getInstance(FavoreiteManager.class).addDownloadTask(item);
            }
        } else if (item.getType() == FavoriteType.card) {
            CardAttachment cardAttachment = (CardAttachment) item.getMsgAttachment();
            if (!TextUtils.isEmpty(cardAttachment.getIdentifier()) && !cardAttachment.getIdentifier().equals(VtUserCache.getInstance().getIdentifier())) {
                NavigatorUtil.INSTANCE.toPersonMain(getView(), cardAttachment.getIdentifier());
            }
        } else if (item.getType() == FavoriteType.note) {
            //编辑备忘录
            MemoActivity.Companion.startMemoActivity(getView(), position, item.getId(), item.getContent());
        } else if (item.getType() == FavoriteType.location) {
            LocationAttachment locationAttachment = (LocationAttachment) item.getMsgAttachment();
            MapLocationActivity.Companion.startMapLocationAct(getView(),locationAttachment);
        } else {
            //点击进入收藏详情
            FavoriteDetailActivity.startFavoriteDetailActivity(getView(), item);
        }
    }

    /**
     * Load-more is a non-refresh query, so the cursor is kept.
     */
    @Override
    public void onLoadMore() {
        queryFavoriteList(false);
    }

    /**
     * Refresh re-enables load-more and always starts locally, which may chain to the remote fetch.
     * Load-more goes to the server when online and to the local store when offline.
     */
    public void queryFavoriteList(boolean isRefresh) {
        if (isRefresh) {
            getView().getListView().getSwipeToRefresh().setNoMoreData(false);
            getFavoriteListForLocal(favoriteTypes, true);
        } else {
            if (Utils.isNetWorkAvilable()) {
                getFavoreteList(favoriteTypes, false);
            } else {
                getFavoriteListForLocal(favoriteTypes, false);
            }
        }
    }

    /**
     * One flag registers or unregisters both observers together.
     */
    private void registerObeservable(boolean isRegister) {
        VTUIHelper.getInstance().getFavoreteObervable().registerAttachmentProgressObserver(attachmentProgressObserver, isRegister);
        VTUIHelper.getInstance().getFavoreteObervable().registerFavoreteStatusObserver(favoriteStatusObserver, isRegister);
    }

    /**
     * Copies the status of a matching favorite onto its row and redraws only that row; events for
     * ids not in the list are ignored.
     */
    public Observer<FavoriteItem> favoriteStatusObserver = new Observer<FavoriteItem>() {
        @Override
        public void onEvent(FavoriteItem data) {
            int position = getPosition(data.getId());
            if (position != -1) {
                getAdapter().getItem(position).setAttachStatus(data.getAttachStatus());
                getAdapter().notifyItemUpdate(position);
            }
        }
    };

    /**
     * The progress uuid is parsed as the favorite id and used to find the row to update.
     */
    public Observer<AttachmentProgress> attachmentProgressObserver = new Observer<AttachmentProgress>() {
        @Override
        public void onEvent(AttachmentProgress data) {
            int position = getPosition(Long.parseLong(data.getUuid()));
            if (position != -1) {
                getAdapter().getItem(position).setAttachmentProgress(data);
                getAdapter().notifyItemUpdate(position);
            }
        }
    };

    /**
     * Sets up the filter grid, runs the first refresh, starts listening for events, then
     * configures the list.
     */
    @Override
    public void onCreateView(@NonNull FavoritesListActivity view) {
        super.onCreateView(view);
        initFavTypes();

        queryFavoriteList(true);

        registerObeservable(true);
        getView().getListView().getSwipeToRefresh().setEnablePureScrollMode(false);
        // Rows are separated by a transparent 10dp gap.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.transparent), Utils.dip2px(10)));
    }

    /**
     * Adapter for the filter grid; every entry uses view type 0 and a FavoriteTypeViewHolder.
     */
    public class FavoriteTypeAdapter extends RecyclerArrayAdapter<FavoriteItemType> {

        public FavoriteTypeAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int type) {
            return new FavoriteTypeViewHolder(viewGroup) {
            };
        }

        @Override
        public int getViewType(int position) {
            return 0;
        }
    }

}
