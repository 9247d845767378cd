/*
 * Screen for picking one music track. It lists tracks through MusicListPresenter, searches when
 * the keyboard's search action fires, and downloads a track when it is tapped. In onCreate it
 * registers itself as DownloadManager's listener, and in onDestroy it clears that listener. Each
 * download callback passes the Music to presenter.notifyUpdate so the matching row refreshes. The
 * "complete" button returns the first selected track, with its local save path, as the activity
 * result, but only once that track is downloaded.
 */
package com.im.vt.media;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeButton;
import com.common.component.view.ClearEditText;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.media.model.DownloadManager;
import com.im.vt.media.model.entity.Music;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

@RequiresPresenter(MusicListPresenter.class)
public class MusicListActivity extends NavigationListActivity<MusicListPresenter, Music> implements DownloadManager.DownLoadListener {


    /**
     * Result extra key under which the chosen Music is returned.
     */
    public static String EXTRA_MUSIC = "extra_music";

    /**
     * Request code used by startMusicListActivity; callers compare it in their result handling.
     */
    public static int REQUEST_CODE_GET_MUSIC = 16;
    ClearEditText et_content;

    @Override
    public ListConfig getConfig() {
        // The container layout must contain et_content, which initEditText looks up.
        return super.getConfig().setContainerLayoutRes(R.layout.activity_music_search_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
        return new MusicItemViewHolder(viewGroup);
    }

    @Override
    public View onAddRightView() {
        // The right button's clicks go through onClick to onRightClick.
        View view = View.inflate(this, R.layout.music_navigation_bar_right, null);
        ShapeButton shapeButton = view.findViewById(R.id.bt_right);
        shapeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Calls super first so the base navigation clicks keep working.
        super.onClick(v);
        if (v.getId() == R.id.bt_right) {
            onRightClick();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftTitle(getString(R.string.cancel));
        setRightTitle(getString(R.string.complete));
        setTitle(getString(R.string.add_music_title));
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.black_bg));

        // Registered here and cleared in onDestroy, so download callbacks reach this screen only
        // while it exists.
        DownloadManager.getInstance().setDownLoadListener(this);
        initEditText();
    }

    private void initEditText() {
        et_content = findViewById(R.id.et_content);
        et_content.setOnEditorActionListener(
                (v, actionId, event) -> {
                    // Consumes only the search action: it closes the keyboard and searches for the
                    // current text. Any other action returns false.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        Utils.closeInputMethod(MusicListActivity.this);
                        String text = et_content.getText().toString();
                        getPresenter().startSearch(text);
                        return true;
                    }
                    return false;
                }
        );
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text reloads the full list, which the presenter serves from its
                // cache after the first load.
                if (s.length() == 0) {
                    getPresenter().getMuiscList();
                }

            }
        });
    }

    public static void startMusicListActivity(Activity activity, Fragment fragment) {
        Intent intent = new Intent();
        intent.setClass(activity, MusicListActivity.class);
        // With a fragment, the result is delivered to that fragment; otherwise it goes to the
        // activity.
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_CODE_GET_MUSIC);
        } else {
            activity.startActivityForResult(intent, REQUEST_CODE_GET_MUSIC);
        }
    }

    @Override
    public void onRightClick() {
        // The adapter is in single-choice mode, so only the first selected position is used.
        List<Integer> selectPositions = getPresenter().getAdapter().getSelectedItems();
        if (selectPositions != null && selectPositions.size() > 0) {
            Music music = getPresenter().getAdapter().getItem(selectPositions.get(0));
            // A selected track that is not yet downloaded does nothing, and the screen stays open.
            if (music.getStatus() == DownloadManager.STATUS_SUCCESS) {
                // Replaces the download URL with the local save path, so the receiver gets the
                // file on disk.
                music.setDownLoadUrl(DownloadManager.getInstance().getSavePath(music));
                Intent intent = new Intent();
                intent.putExtra(EXTRA_MUSIC, music);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Clears the listener before super so no callback reaches this screen during teardown.
        DownloadManager.getInstance().setDownLoadListener(null);
        super.onDestroy();
    }

    @Override
    public void setStatusBar() {
        // Status bar color with alpha 0, followed by dark mode.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black_bg), 0);
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public void onStart(Music music) {
        getPresenter().notifyUpdate(music);
    }

    @Override
    public void onSuccess(Music music) {
        getPresenter().notifyUpdate(music);
    }

    @Override
    public void onFaild(Music music) {
        getPresenter().notifyUpdate(music);
    }

    @Override
    public void onProgress(Music music, long total, long progress) {
        // Copies total and progress onto the Music first, because notifyUpdate copies these fields
        // to the matching row.
        music.setTotal(total);
        music.setProgress(progress);
        getPresenter().notifyUpdate(music);
    }
}
