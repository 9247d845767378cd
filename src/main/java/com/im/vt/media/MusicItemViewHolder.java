/*
 * Binds a Music entry to a list row: its name, a download progress bar or a download icon
 * depending on download status, and colors that reflect selection. setData takes the status from
 * the entry and changes it to success when DownloadManager finds the file already downloaded.
 * hasChioce then reads the visibility that setData set to decide which colors to apply.
 */
package com.im.vt.media;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.shape.ShapeRelativeLayout;
import com.im.vt.media.model.DownloadManager;
import com.im.vt.media.model.entity.Music;

public class MusicItemViewHolder extends BaseViewHolder<Music> {
    TextView tv_name;
    ImageView iv_download;
    ImageView ivMusicIcon;
    ProgressBar pb_file_progress;
    ShapeRelativeLayout srl_root;

    public MusicItemViewHolder(ViewGroup parent) {
        super(parent, R.layout.viewholder_music_item);

        tv_name = $(R.id.tv_name);
        iv_download = $(R.id.iv_download);
        ivMusicIcon = $(R.id.iv_music_icon);
        pb_file_progress = $(R.id.pb_file_progress);
        srl_root = $(R.id.srl_root);

    }

    @Override
    public void hasChioce(boolean isSelectMode, boolean hasChoice) {
        // Outside select mode the row's colors are left unchanged.
        if (isSelectMode) {
            if (hasChoice) {
                // Only a downloading row keeps the progress bar VISIBLE (otherwise it is
                // INVISIBLE). So this branch covers rows not yet downloaded, which keep the dark
                // style; downloaded rows get the light highlight.
                if (pb_file_progress.getVisibility() == View.VISIBLE || iv_download.getVisibility() == View.VISIBLE) {
                    srl_root.setBackgroundColor(getContext().getResources().getColor(R.color.black_gray));
                    tv_name.setTextColor(getContext().getResources().getColor(R.color.white));
                    ivMusicIcon.setImageTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.white)));
                } else {
                    srl_root.setBackgroundColor(getContext().getResources().getColor(R.color.white_gray));
                    tv_name.setTextColor(getContext().getResources().getColor(R.color.text_content));
                    ivMusicIcon.setImageTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.text_content)));
                }
            } else {
                tv_name.setTextColor(getContext().getResources().getColor(R.color.white));
                srl_root.setBackgroundColor(getContext().getResources().getColor(R.color.black_gray));
                ivMusicIcon.setImageTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.white)));
            }
        }
    }

    @Override
    public void setData(Music data) {
        super.setData(data);
        tv_name.setText(data.getName());
        if (data.getStatus() == DownloadManager.STATUS_DOWLOADING) {
            pb_file_progress.setVisibility(View.VISIBLE);
            pb_file_progress.setMax(100);
            // Percent of bytes received. For example, progress 512 of total 2048 gives 0.25 × 100
            // = 25. With total 0 the float division yields NaN or Infinity, which cast to int
            // become 0 or Integer.MAX_VALUE, and ProgressBar clamps that to its range.
            float process = (float) data.getProgress() / (float) data.getTotal() * (float) 100;
            pb_file_progress.setProgress((int) process);
            iv_download.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the bar's layout space, so the row does not shift.
            pb_file_progress.setVisibility(View.INVISIBLE);
            // Changes the model's status to success when the file is already on disk, so later
            // checks on this entry see it as downloaded.
            if (data.getStatus() == DownloadManager.STATUS_SUCCESS || DownloadManager.getInstance().checkIsDownloaded(data)) {
                data.setStatus(DownloadManager.STATUS_SUCCESS);
                iv_download.setVisibility(View.GONE);
            } else {
                // Only failed or default status shows the download icon.
                if (data.getStatus() == DownloadManager.STATUS_FALID || data.getStatus() == DownloadManager.STATUS_DEFALUT) {
                    iv_download.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
