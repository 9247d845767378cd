/*
 * Loads system emoticon packages one page at a time from EmoticonModel. Each protobuf
 * SystemPackage becomes an EmoticonPackage, and the results are appended to the list adapter.
 * pageIndex moves forward only after a full page, and a short page ends load-more. Two observers
 * are registered in onCreateView and removed in onDestroy. They keep rows in step with download
 * progress and removal events, finding rows by uuid. Clicking a row opens EmoticonDetailActivity
 * for that package.
 */
package com.im.vt.ui.chat.emoticon;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.EmoticonModel;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Emoticon;

import java.util.ArrayList;
import java.util.List;

public class AddEmoticonPresenter extends NavigationListActivityPresenter<AddEmoticonActivity, EmoticonPackage> {

    /**
     * Next page to request, starting at 0. It is incremented only in initPackages after a full
     * page, so after a failure or a short page the same index would be requested again.
     */
    public int pageIndex = 0;
    /**
     * Page length sent to the server. A response with at least this many packages is taken to mean
     * more may follow.
     */
    public int pageSize = 20;

    /**
     * On a removal event, clears the download flag on the matching row and redraws it. Events for
     * packages not in the list (index -1), or arriving after the view is gone, are ignored.
     */
    private Observer<EmoticonPackage> removeObserver = new Observer<EmoticonPackage>() {
        @Override
        public void onEvent(EmoticonPackage emoticonEntity) {
            if (getView() == null) return;
            int index = getPosition(emoticonEntity);
            if (index != -1) {
                EmoticonPackage data = getAdapter().getItem(index);
                data.setDownload(false);
                getAdapter().notifyItemUpdate(index);
            }
        }
    };

    /**
     * The adapter holds its own EmoticonPackage objects built in initPackages. The event's
     * download flag, progress, list and failure flag are therefore copied onto the adapter's item
     * before that one row is refreshed.
     */
    private Observer<EmoticonPackage> attachmentProgressObserver = new Observer<EmoticonPackage>() {
        @Override
        public void onEvent(EmoticonPackage emoticonEntity) {
            if (getView() == null) return;
            int position = getPosition(emoticonEntity);
            if (position != -1) {
                EmoticonPackage data = getAdapter().getItem(position);
                data.setDownload(emoticonEntity.isDownload());
                data.setProgress(emoticonEntity.getProgress());
                data.setList(emoticonEntity.getList());
                data.setDownloadFaild(emoticonEntity.isDownloadFaild());
                getAdapter().notifyItemUpdate(position);
            }

        }
    };

    /**
     * Linear scan over the adapter, comparing uuids with ==. It returns the first matching index,
     * or -1 when none matches, so the cost grows with the list length.
     */
    private int getPosition(EmoticonPackage emoticonEntity) {
        for (int i = 0; i < getAdapter().getCount(); i++) {
            EmoticonPackage entity = getAdapter().getItem(i);
            if (entity.getUuid() == emoticonEntity.getUuid()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * isRefresh is accepted but not read here. Every call appends to the adapter, even when the
     * response has no packages.
     */
    private void initPackages(Emoticon.SystemListRsp systemListRsp, boolean isRefresh) {
        List<Emoticon.SystemPackage> systemPackageList = systemListRsp.getPackageList();
        List<EmoticonPackage> packageList = new ArrayList<>();
        for (Emoticon.SystemPackage systemPackage : systemPackageList) {
            EmoticonPackage emoticonEntity = new EmoticonPackage();
            emoticonEntity.setUrl(systemPackage.getIconImg());
            emoticonEntity.setDownload(systemPackage.getDownloaded());
            emoticonEntity.setUuid(systemPackage.getId());
            emoticonEntity.setName(systemPackage.getName());
            packageList.add(emoticonEntity);
        }
        // With pageSize 20, a response of 20 moves pageIndex from 0 to 1 and leaves load-more
        // open. A response of 7 leaves pageIndex at 0 and marks the list as having no more data.
        if (packageList.size() >= pageSize) {
            pageIndex++;
            getView().stopLoadMore(true);
        } else {
            getView().finishLoadMoreWithNoMoreData();
        }
        getAdapter().addAll(packageList);
    }

    /**
     * Passing true adds and false removes the same two observer instances, so the calls in
     * onCreateView and onDestroy pair up.
     */
    private void registerObeservable(boolean register) {
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonProgressObserver(attachmentProgressObserver, register);
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonRemoveObserver(removeObserver, register);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops progress and removal events from reaching the adapter after the
        // screen is destroyed.
        registerObeservable(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getSystemPackageList(false);
    }

    @Override
    public void onCreateView(@NonNull AddEmoticonActivity view) {
        super.onCreateView(view);
        registerObeservable(true);
        // One-dp divider converted to pixels, in the dark divider color.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(1f)));
        // The first load uses pageIndex 0, and later pages come through onLoadMore.
        getSystemPackageList(false);
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                EmoticonPackage emoticonPackage = getAdapter().getItem(position);
                EmoticonDetailActivity.startEmoticonDetailActivity(getView(), emoticonPackage);
            }
        });
    }

    /**
     * Both callbacks return early when the view is gone, because the response can arrive after the
     * screen closes. A failure shows the error state and leaves pageIndex unchanged.
     */
    public void getSystemPackageList(boolean isRefresh) {
        AbsModel.getInstance(EmoticonModel.class).getSystemEmoticonList(pageIndex, pageSize, new BaseCallback<Emoticon.SystemListRsp>() {
            @Override
            public void onFaild(String errMsg) {
                if (getView() == null) return;
                super.onFaild(errMsg);
                getView().showError();
            }

            @Override
            public void onSucc(Emoticon.SystemListRsp systemListRsp) {
                if (getView() == null) return;
                initPackages(systemListRsp, isRefresh);
            }
        });
    }


}
