/*
 * Dialog for choosing a soundtrack, built on BaseSelectDialog. Two tick rows toggle selectMusic
 * and selectAudioMusic, and the change link opens MusicListActivity with this dialog as the result
 * target. onActivityResult takes the chosen Music, reads its duration with MediaMetadataRetriever,
 * and passes the path and duration to initData and the listener. Thumbnails are not read from the
 * media: initThumbs releases the retriever and queues ten handler messages that all carry one
 * drawable bitmap. Pending handler work is cleared in onDestroy.
 */
package com.im.vt.media.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.im.vt.media.MusicListActivity;
import com.im.vt.media.MyApplication;
import com.im.vt.media.R;
import com.im.vt.media.model.entity.Music;

import java.io.IOException;

public class VideoMusicSelectDialog extends BaseSelectDialog {
    Bitmap bitmap;
    ImageView checkbox1;
    ImageView checkbox2;
    TextView tvMusic, change;
    /**
     * The original audio starts on and the extra music starts off, and convertView copies these
     * values into the tick images.
     */
    public boolean selectAudioMusic = true, selectMusic = false;
    public String audioName;

    /**
     * Callback for the host: selectMusic reports both flags after every tick change, and
     * selectMusicChange reports a new track, passing selectAudioMusic as videoMusic along with the
     * duration read in onActivityResult.
     */
    public interface OnSelectMusicListener {
        void selectMusic(boolean selectAudioMusic, boolean selectMusic);

        void selectMusicChange(boolean videoMusic, String audioPath, int duration);
    }

    public VideoMusicSelectDialog() {
        isShowLine = false;
        isLineSelect = false;
    }

    public OnSelectMusicListener onSelectMusicListener;

    public void setOnSelectMusicListener(OnSelectMusicListener onSelectMusicListener) {
        this.onSelectMusicListener = onSelectMusicListener;
    }

    @Override
    public void initView() {
        super.initView();
        title.setText(getString(R.string.set_music));
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        super.convertView(viewHolder, baseDialog);
        viewHolder.getView(R.id.rl_music).setVisibility(View.VISIBLE);
        viewHolder.getView(R.id.rl_selectmusic).setVisibility(View.VISIBLE);
        tvMusic = viewHolder.getView( R.id.tv_music);
        change = viewHolder.getView( R.id.change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen track is handled in onActivityResult under REQUEST_CODE_GET_MUSIC.
                MusicListActivity.startMusicListActivity(getActivity(), VideoMusicSelectDialog.this);
            }
        });
        // Row 1 toggles the extra music and row 2 the original audio; each click redraws its own
        // tick and notifies the listener through setCheckbox.
        viewHolder.getView( R.id.ll_select1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMusic = !selectMusic;
                setCheckbox(checkbox1, selectMusic);
            }
        });
        viewHolder.getView( R.id.ll_select2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAudioMusic = !selectAudioMusic;
                setCheckbox(checkbox2, selectAudioMusic);
            }
        });
        checkbox1 = viewHolder.getView( R.id.checkbox_item1);
        checkbox2 = viewHolder.getView( R.id.checkbox_item2);
        // These calls run after the click listeners are set, so the ticks match the fields each
        // time the view is bound; each call also notifies the listener, so one bind sends two
        // selectMusic callbacks.
        setCheckbox(checkbox1, selectMusic);
        setCheckbox(checkbox2, selectAudioMusic);
        tvMusic.setText(audioName);
    }

    /**
     * Shows ic_tick1 when selected and ic_tick2 otherwise, then reports both current flags, not
     * just the one this checkbox shows.
     */
    private void setCheckbox(ImageView checkbox, boolean select) {
        if (select) {
            checkbox.setImageResource(R.drawable.ic_tick1);
        } else {
            checkbox.setImageResource(R.drawable.ic_tick2);
        }
        if (onSelectMusicListener != null)
            onSelectMusicListener.selectMusic(selectAudioMusic, selectMusic);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MusicListActivity.REQUEST_CODE_GET_MUSIC) {
            if (data != null) {
                Music music = data.getParcelableExtra(MusicListActivity.EXTRA_MUSIC);
                // Only a non-empty URL that differs from the current path is taken, so picking the
                // same track again does nothing; a new pick also switches the music flag on.
                if (!TextUtils.isEmpty(music.getDownLoadUrl())
                        && !music.getDownLoadUrl().equals(mInputVideoPath)) {
                    selectMusic = true;
                    mInputVideoPath = music.getDownLoadUrl();
                    audioName = music.getName();
                    // tvMusic is null until convertView has run, so the name is also kept in
                    // audioName for the next bind.
                    if (tvMusic != null)
                        tvMusic.setText(audioName);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(mContext, Uri.parse(mInputVideoPath));
                    // The duration is in milliseconds, so "183000" gives 183000 and the range
                    // passed to initData runs from 0 to 183000.
                    duration = Integer.parseInt(media
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    // release is declared to throw IOException, so it is wrapped and rethrown
                    // unchecked.
                    try {
                        media.release();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // Redraws checkbox 1 for the new true flag and reports the flags before the
                    // track change itself is reported.
                    setCheckbox(checkbox1, selectMusic);
                    initData(mInputVideoPath, 0, duration, 0, duration);
                    if (onSelectMusicListener != null)
                        onSelectMusicListener.selectMusicChange(selectAudioMusic, mInputVideoPath,
                                duration);
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed initThumbs runnable and any queued thumbnail messages, so none of them
        // run after the dialog is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only stores the flags; the ticks change on the next convertView and no callback fires.
     */
    public void selectMusic(boolean selectAudioMusic, boolean selectMusic) {
        this.selectAudioMusic = selectAudioMusic;
        this.selectMusic = selectMusic;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    @Override
    public void initThumbs(MediaMetadataRetriever media) {
        try {
            media.release();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        bitmap = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.ic_yg);
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initThumbs();
            }
        }, 100);
    }

    private void initThumbs() {
        // 设置10张预览图
        frame = 10;
        // With duration 30000 this gives 30000 * 1000 / 10 = 3000000.
        int frameTime = duration * 1000 / frame;
        if (bitmap != null) {
            // Message 3 is sent before the ten what=1 messages, each of which carries the shared
            // bitmap and its slot index, 0 to 9, in arg1.
            myHandler.sendEmptyMessage(3);
            for (int i = 0; i < frame; i++) {
                Message msg = myHandler.obtainMessage();
                msg.what = 1;
                msg.obj = bitmap;
                msg.arg1 = i;
                myHandler.sendMessage(msg);
            }
        }
    }

}
