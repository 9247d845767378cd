/*
 * Lays out and fills BlogDraftFragment's list from the fill infos held by VideoDraftUtils and
 * keeps it in step with that store. onCreateView sets a two-column staggered grid, loads every
 * draft, wires item clicks to reopen the editor, and registers an observer on BlogObservable whose
 * event reloads the whole list; onDestroy unregisters it. del removes a single row by save-file
 * path without touching the store.
 */
package com.im.vt.ui.blog;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.SpaceDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.BaseListFragmentPresenter;
import com.im.vt.media.beans.VideoEditFillInfo;
import com.im.vt.media.utils.VideoDraftUtils;
import com.im.vt.media.videoedit.VideoEditActivity;
import com.im.vt.model.observe.BlogObservable;
import com.im.vt.model.observe.ObservableManager;
import com.im.vt.model.observe.Observer;

import java.util.ArrayList;

public class BlogDraftPresenter extends BaseListFragmentPresenter<BlogDraftFragment, VideoEditFillInfo> {
    private void registerObserver(boolean register) {
        ObservableManager.getObservable(BlogObservable.class).registerBlogDraftDelDelObserver(blogDraftDelObserver, register);
    }

    /**
     * Replaces the adapter contents. Clearing first keeps a reload from duplicating rows.
     */
    private void initDatas(ArrayList<VideoEditFillInfo> saveRecords) {
        getAdapter().clear();
        getAdapter().addAll(saveRecords);
    }

    /**
     * Searches linearly for the first row whose save path equals saveFile, which must be non-null
     * because equals is called on it. With paths [a, b, c] and saveFile b, index becomes 1 and
     * that row is removed; with no match, index stays -1 and nothing changes.
     */
    public void del(String saveFile) {
        int index = -1;
        for (int i = 0; i < getAdapter().getCount(); i++) {
            if (saveFile.equals(getAdapter().getItem(i).getVideoEditFilePath())) {
                index = i;
                break;
            }
        }
        if (index != -1)
            getAdapter().remove(index);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the observer from reloading an adapter whose view is gone.
        registerObserver(false);
    }

    @Override
    public void onCreateView(@NonNull BlogDraftFragment view) {
        super.onCreateView(view);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getView().getListView().getRecyclerView().setLayoutManager(staggeredGridLayoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(Utils.dip2px(5));
        getView().getListView().addItemDecoration(itemDecoration);
        initDatas(VideoDraftUtils.getVideoDraftUtils().getFillInfos());
        getAdapter().setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The path is read from the store's list at the clicked position, not from the
                // adapter, so both lists must share the same order.
                VideoEditActivity.staticActivityBySaveFile(getView().getActivity(), getView(), VideoDraftUtils.getVideoDraftUtils().getFillInfos().get(position).getVideoEditFilePath());

            }
        });


        getAdapter().setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }
        });
        // Registered only after the first load, so each observer reload replaces that initial
        // data.
        registerObserver(true);
    }

    public Observer<String> blogDraftDelObserver = new Observer<String>() {
        @Override
        public void onEvent(String filePath) {
            // The event's path is ignored. The list is rebuilt from the store, so any deletion
            // already applied there shows up.
            initDatas(VideoDraftUtils.getVideoDraftUtils().getFillInfos());
        }
    };


}
