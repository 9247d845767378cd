/*
 * Fills the adapter from MediaConfig's content provider. The first full list is cached in
 * musicList, so clearing a search restores it without fetching again. Searches replace the adapter
 * contents. notifyUpdate finds a row by URL and copies download state into it. Tapping a track
 * starts its download through DownloadManager unless it is already downloaded.
 */
package com.im.vt.media;

import androidx.annotation.NonNull;

import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.component.easyrecycleview.decoration.DividerDecoration;
import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.model.DownloadManager;
import com.im.vt.media.model.entity.Music;
import com.im.vt.media.model.listener.MusicCallback;

import java.util.List;

public class MusicListPresenter extends NavigationListActivityPresenter<MusicListActivity, Music> implements RecyclerArrayAdapter.OnItemClickListener {
    /**
     * Cached full list; it stays null until the first successful load.
     */
    List<Music> musicList;

    public void getMuiscList() {
        // Clears the selection before the list changes, so a selected position cannot point at a
        // different track.
        getAdapter().clearSelectedState();
        if (musicList != null) {
            getAdapter().clear();
            getAdapter().addAll(musicList);
        } else {
            // Without a content provider nothing is loaded and the list stays as it is.
            if(MediaConfig.getMediaContentProvider() == null) {
                return;
            }
            MediaConfig.getMediaContentProvider().getMusicList(
                    0, Integer.MAX_VALUE, new MusicCallback() {
                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void onSuccess(List<Music> data) {
                            musicList = data;
                            // Adds without clearing, which relies on this first load going into an
                            // empty adapter.
                            getAdapter().addAll(data);
                        }
                    }
            );
        }
    }

    public void notifyUpdate(Music music) {
        // Runs on the UI thread because it changes adapter items.
        getView().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < getAdapter().getCount(); i++) {
                            Music item = getAdapter().getItem(i);
                            // Only the first row with an equal URL is updated; if no row matches,
                            // nothing changes.
                            if (item.getUrl().equals(music.getUrl())) {
                                item.setProgress(music.getProgress());
                                item.setTotal(music.getTotal());
                                item.setStatus(music.getStatus());
                                getAdapter().notifyItemUpdate(i);
                                return;
                            }
                        }
                    }
                }

        );
    }

    @Override
    public void onItemClick(int i) {
        Music item = getAdapter().getItem(i);
        // Queues a download only when the status is not success and DownloadManager does not find
        // the file downloaded.
        if (item.getStatus() != DownloadManager.STATUS_SUCCESS && !DownloadManager.getInstance().checkIsDownloaded(item)) {
            DownloadManager.getInstance().addTasker(item);
        }
    }


    public void startSearch(String searchText) {
        getAdapter().clearSelectedState();
        if (MediaConfig.getMediaContentProvider() == null) {
            return;
        }
        // Unlike the full list, search results are not cached and replace the adapter contents
        // only on success.
        MediaConfig.getMediaContentProvider().searchMusicList(0, Integer.MAX_VALUE, searchText, new MusicCallback() {
            @Override
            public void onFail() {

            }

            @Override
            public void onSuccess(List<Music> data) {
                getAdapter().clear();
                getAdapter().addAll(data);
            }
        });
    }

    @Override
    public void onCreateView(@NonNull MusicListActivity view) {
        super.onCreateView(view);
        // A transparent 16dp divider used purely as spacing between rows.
        getView().getListView().addItemDecoration(new DividerDecoration(getView().getResources().getColor(
                R.color.transparent), Utils.dip2px(16)));
        // The list loads before single-choice mode and the click listener are set.
        getMuiscList();
        // single choice mode
        getAdapter().setChoiceMode(1);
        getAdapter().setOnItemClickListener(this);

    }
}
