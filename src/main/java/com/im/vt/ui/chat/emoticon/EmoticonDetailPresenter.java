/*
 * Drives EmoticonDetailActivity. onCreateView reads the package from the intent and adds the
 * header. It then sets up a four-column grid, requests the package's emoticons by uuid, wires up
 * the long-press preview and registers a progress observer. The observer forwards only updates
 * whose uuid matches this package, and onDestroy removes it.
 */
package com.im.vt.ui.chat.emoticon;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.R;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.model.observe.Observer;

import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * 表情详情
 */
public class EmoticonDetailPresenter extends NavigationListActivityPresenter<EmoticonDetailActivity, EmoticonEntity> {

    public int offset = 0;
    //每页展示的数量
    public int pageSize = 20;

    /**
     * Set in onCreateView before the observer is registered, because the observer compares uuids
     * against it.
     */
    private EmoticonPackage emoticonPackage;

    private void getDetail(long id) {
        EmoticonManager.getInstance().getEmoticonPackageDetail(id, new EmoticonManager.EmoticonDetailListener() {
            @Override
            public void onFaild() {
                // The error toast shows only while a view is attached.
                if (getView() != null) {
                    Utils.toast(R.string.network_error);
                }
            }

            @Override
            public void onSuccess(List<EmoticonEntity> emoticonEntities) {
                // Items are appended in the order the manager returns them.
                getAdapter().addAll(emoticonEntities);
            }
        });
    }

    /**
     * Ignores other packages and any update that arrives after the view has gone.
     */
    private final Observer<EmoticonPackage> progressObserver = ep -> {
        if (ep.getUuid() == emoticonPackage.getUuid() && getView() != null) {
            getView().refreshInfoUI(ep);
        }
    };

    /**
     * true registers and false unregisters the same observer instance.
     */
    private void registerObserver(boolean isRegister) {
        VTUIHelper.getInstance().getEmoticonObervable().registerEmoticonProgressObserver(progressObserver, isRegister);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so progress updates stop reaching this presenter after destroy.
        registerObserver(false);
    }

    @Override
    public void onCreateView(@NonNull EmoticonDetailActivity view) {
        super.onCreateView(view);
        emoticonPackage = (EmoticonPackage) getView().getIntent().getSerializableExtra("data");
        getView().addHeader(emoticonPackage);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView(), 4);
        // Span sizes come from the adapter's lookup for the same four columns.
        gridLayoutManager.setSpanSizeLookup(getAdapter().obtainGridSpanSizeLookUp(4));
        getView().getListView().addItemDecoration(new SpaceDecoration(Utils.dip2px(10.0F)));
        getView().getListView().setLayoutManager(gridLayoutManager);
        //拉去表情包列表
        getDetail(emoticonPackage.getUuid());
        //图片预览
        BMEmoticonPreview emoticonPreview = new BMEmoticonPreview(view, view.getListView().getRecyclerView(), getAdapter());
        // One BMEmoticonPreview object receives both long clicks and touch events from the
        // adapter.
        getAdapter().setOnItemLongClickListener(emoticonPreview);
        getAdapter().setOnTouchListener(emoticonPreview);
        //注册观察者接收下载进度
        registerObserver(true);
    }

}
