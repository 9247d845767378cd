/*
 * Shows one emoticon package as a list row with its icon, its name and one of three download
 * states: a done mark, a progress bar or a download button. A tap on the download button goes to
 * the EmoticonListener given at construction. ButterKnife fills the five view fields in the
 * constructor, so setData relies on the constructor having finished.
 */
package com.im.vt.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.im.vt.R;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.ui.chat.listener.EmoticonListener;
import com.im.vt.ui.view.MsgThumbImageView;

public class EmoticonViewHolder extends BaseViewHolder<EmoticonPackage> {

    @BindView(R.id.iv_emoticon)
    MsgThumbImageView ivEmoticon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.iv_download_success)
    TextView ivDownloadSuccess;
    @BindView(R.id.pb_file_progress)
    ProgressBar pbFileProgress;

    public EmoticonListener emoticonListener;

    public EmoticonViewHolder(ViewGroup parent, EmoticonListener emoticonListener) {
        super(parent, R.layout.item_add_emoticon);
        this.emoticonListener = emoticonListener;
        // Binding runs after super, because itemView must exist before the annotated views can be
        // found inside it.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void hasChioce(boolean isChoice, boolean cur) {
        super.hasChioce(isChoice, cur);
    }

    @Override
    public void setData(final EmoticonPackage emoticonPackage) {
        super.setData(emoticonPackage);
        ivEmoticon.loadUrl(emoticonPackage.getUrl());
        tv_name.setText(emoticonPackage.getName());
        // The three states exclude each other, and every branch sets each view's visibility,
        // because a recycled holder still shows the previous row's state.
        if (emoticonPackage.isDownload()) {
            ivDownloadSuccess.setVisibility(View.VISIBLE);
            pbFileProgress.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
        } else {
            ivDownloadSuccess.setVisibility(View.GONE);
            // EmoticonManager decides whether a download is in progress. When one is, the bar
            // replaces the download button.
            if (EmoticonManager.getInstance().isDownLoading(emoticonPackage)) {
                pbFileProgress.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.GONE);

                // With no list there is no maximum to set. The method returns here, before the
                // click listener below is attached.
                if (emoticonPackage.getList() == null) {
                    return;
                }
                pbFileProgress.setProgress(emoticonPackage.getProgress());
                // The maximum is the package's list size, so the progress value is read in the
                // same units, for example 3 of 12.
                pbFileProgress.setMax(emoticonPackage.getList().size());
            } else {
                pbFileProgress.setVisibility(View.GONE);
                tvDownload.setVisibility(View.VISIBLE);
            }
        }

        // The listener is set again on each bind, so a tap reports the package now shown and not
        // one from a recycled row.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emoticonListener.onDownLoad(emoticonPackage);
            }
        });

    }

}
