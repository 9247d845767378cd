/*
 * Loads, adds and deletes custom emoticons for CustomEmoticonActivity. onCreateView sets up a
 * four-column grid and requests the list through EmoticonManager, placing a null entry at the
 * front of the results. Tapping that entry opens a gallery, and the activity hands the picked
 * image back to addEmoticon. Deletion sends the selected ids to EmoticonModel, updates the adapter
 * and counts, and then clears the same ids from EmoticonCacheModel and notifies the emoticon
 * observers. Title counts subtract one from the adapter count to leave out the front null entry.
 */
package com.im.vt.ui.chat.emoticon;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.app.App;
import com.im.vt.model.EmoticonCacheModel;
import com.im.vt.model.EmoticonModel;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.model.helper.VTUIHelper;
import com.im.vt.network.BaseCallback;
import com.im.vt.utils.ImageSelectorHelper;
import com.vt.common.proto.Emoticon;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.data.EmoticonEntity;

/**
 * 自定义表情列表
 */
public class CustomEmoticonPresenter extends NavigationListActivityPresenter<CustomEmoticonActivity, EmoticonEntity> {

    /**
     * Requests a package's emoticons and hands them to the adapter behind a leading null entry.
     */
    private void getDetail(long id) {
        EmoticonManager.getInstance().getEmoticonPackageDetail(id, new EmoticonManager.EmoticonDetailListener() {
            @Override
            public void onFaild() {
                if (getView() != null) {
                    getView().showError();
                }
            }

            @Override
            public void onSuccess(List<EmoticonEntity> emoticonEntities) {
                // The count is taken before null is added, so it counts only real emoticons.
                getView().showCustomCount(emoticonEntities.size());
                // Both branches put null first: [] becomes [null], and [a, b] becomes [null, a,
                // b].
                if (emoticonEntities.size() == 0) {
                    emoticonEntities.add(null);
                } else {
                    emoticonEntities.add(0, null);
                }
                getAdapter().addAll(emoticonEntities);
            }
        });
    }

    public void addEmoticon(String url,int width,int height) {
        // The dialog is dismissed in both the failure and the success callback.
        getView().getExpansion().showProgressDialog(App.getContext().getString(R.string.loading));
        LogUtil.d("CustomEmoticonPresenter", url);
        EmoticonManager.getInstance().addEmoticon(url, width, height, new EmoticonManager.AddEmoticonListener() {
            @Override
            public void onFaild() {
                getView().getExpansion().dismissProgressDialog();
            }

            @Override
            public void onSuccess(EmoticonEntity emoticonEntity) {
                getView().getExpansion().dismissProgressDialog();
                // Appended at the end, so the null entry stays at position 0.
                getAdapter().add(emoticonEntity);
                // For example, [null, a, b] plus c gives a count of 4, so the title shows 3.
                getView().showCustomCount(getAdapter().getCount() - 1);
            }
        });

    }

    /**
     * Maps each selected adapter position to its item, in the order getSelectedItems returns them.
     */
    public List<EmoticonEntity> getSelectEmoticon() {
        List<Integer> list = getAdapter().getSelectedItems();
        List<EmoticonEntity> customEmoticonEntities = new ArrayList<>();
        for (Integer integer : list) {
            customEmoticonEntities.add(getAdapter().getItem(integer));
        }
        return customEmoticonEntities;
    }

    public void removeEmoticons() {
        List<EmoticonEntity> emoticonEntities = getSelectEmoticon();
        // With nothing selected, no request is sent.
        if (emoticonEntities.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        for (EmoticonEntity emoticonEntity : emoticonEntities) {
            ids.add(emoticonEntity.getId());
        }
        // The local list changes only after the server callback reports success.
        AbsModel.getInstance(EmoticonModel.class).removeCustomEmoticon(ids, new BaseCallback<Emoticon.RemoveCustomRsp>() {
            @Override
            public void onSucc(Emoticon.RemoveCustomRsp removeCustomRsp) {
                for (EmoticonEntity emoticonEntity : emoticonEntities) {
                    // Removal is by entity rather than by position, so earlier removals don't
                    // shift the later targets.
                    getAdapter().remove(emoticonEntity);
                }
                // Selections are cleared before showDeleteCount, so the label goes back to the
                // plain delete text.
                getAdapter().clearSelectedState();
                getView().showDeleteCount();
                getView().showCustomCount(getAdapter().getCount() - 1);
                // The cache is cleared after the adapter update, and observers are told only once
                // the cache removal emits.
                AbsModel.getInstance(EmoticonCacheModel.class).removeCustomEmoticon(ids).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //发送通知更新自定义表情
                        EmoticonPackage ep = new EmoticonPackage();
                        // A package holding only CUSTOM_ID as its uuid tells observers that the
                        // custom set changed.
                        ep.setUuid(EmoticonCacheModel.CUSTOM_ID);
                        VTUIHelper.getInstance().getEmoticonObervable().notifyEmoticonAddToObserver(ep);
                    }
                });
            }
        });
    }

    @Override
    public void onCreateView(@NonNull CustomEmoticonActivity view) {
        super.onCreateView(view);
        // Four columns with 8dp spacing between the cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getView(), 4);
        getView().getListView().addItemDecoration(new SpaceDecoration(Utils.dip2px(8.0F)));
        getView().getListView().setLayoutManager(gridLayoutManager);
        //拉去自定义表情列表
        getDetail(0);

        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the null entry opens the gallery; other taps lead only to the delete label
                // refresh below.
                if (getAdapter().getItem(position) == null) {
                    getAdapter().switchSelectedState(0);
                    ImageSelectorHelper.getInstance().takeGalleryByCustomEmo(getView());
                }
                // Runs after every tap, so the delete label follows the current selection count.
                getView().showDeleteCount();
            }
        });
    }
}
