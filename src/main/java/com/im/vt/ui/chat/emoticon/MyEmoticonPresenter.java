/*
 * Backs the screen that lists downloaded emoticon packages. When the view is created, it adds a
 * row divider and loads every downloaded package from EmoticonManager into the adapter in one
 * batch, then tells the list there is no more data. Tapping a row opens that package's detail
 * screen. Removing a package first asks the server through EmoticonModel. Only when that succeeds
 * does it drop the row, delete the package from the local cache model and notify emoticon
 * observers.
 */
package com.im.vt.ui.chat.emoticon;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.EmoticonModel;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.vt.common.proto.Emoticon;

import java.util.List;

/**
 * <pre>
 *     desc  : 我的表情Presenter
 * </pre>
 */

public class MyEmoticonPresenter extends NavigationListActivityPresenter<MyEmoticonActivity, EmoticonPackage> {
    public int pageIndex = 0;
    public int pageSize = 20;


    /**
     * 获取下载的表情包列表
     */
    public void getDownloadPackageList(boolean reload) {
        EmoticonManager.getInstance()
                .getDownloadEmoticonList(new EmoticonManager.EmoticonPackageListener() {
                    @Override
                    public void onFaild() {
                        // getView() can be null once the view is detached, so both callbacks check
                        // it before use.
                        if (getView() != null) {
                            getView().showError();
                        }
                    }

                    @Override
                    public void onSuccess(List<EmoticonPackage> packages) {
                        if (getView() != null) {
                            // 一次性获取所有数据
                            getView().finishLoadMoreWithNoMoreData();
                            // Every package arrives in this single call, which is why the
                            // no-more-data state is set just before.
                            getAdapter().addAll(packages);
                        }
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        getDownloadPackageList(false);
    }


    /**
     * 删除某个表情包，并更新本地缓存数据
     */
    public void removeEmoticonPackage(EmoticonPackage emoticonPackage, int p) {
        // Nothing in the list, the cache or the observers changes unless onSucc runs, so a request
        // that does not succeed leaves the screen as it was.
        AbsModel.getInstance(EmoticonModel.class).removeEmoticonPackage(emoticonPackage.getUuid(), new BaseCallback<Emoticon.RemovePackageRsp>() {
            @Override
            public void onSucc(Emoticon.RemovePackageRsp response) {
                // Removes the package item itself, so rows removed earlier do not shift the target.
                getAdapter().remove(emoticonPackage);

                // 更新本地数据库数据
                AbsModel.getInstance(EmoticonCacheModel.class).removeEmoticonPackage(emoticonPackage.getUuid()).subscribe();

                // 交给VTUIHelper 移除表情后的通知分发
                VTUIHelper.getInstance().getEmoticonObervable().notifyEmoticonRemoveToObserver(emoticonPackage);

            }
        });
    }


    @Override
    public void onCreateView(@NonNull MyEmoticonActivity view) {
        super.onCreateView(view);
        // Runs after super.onCreateView so that getView() returns the bound activity. It draws a
        // divider 1dp high, in the dark divider colour, between rows.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(1.0F)));

        getDownloadPackageList(false);

        // The clicked index is used directly as the adapter position, and that item is handed to
        // the detail screen.
        getAdapter().setOnItemClickListener((i) -> {
            EmoticonPackage emoticonPackage = getAdapter().getItem(i);
            EmoticonDetailActivity.startEmoticonDetailActivity(getView(), emoticonPackage);
        });
    }
}
