/*
 * Shows one emoticon package as a paged grid under a header with the package name and its download
 * state. The package arrives in the intent as a Serializable under "data".
 * TilteHeader.onCreateView fills the activity's download widget fields, and refreshInfoUI switches
 * those widgets between the downloaded, downloading and not-downloaded states. refreshInfoUI runs
 * once when the header is built and again whenever the presenter's progress observer receives an
 * update. Tapping the download text hands the package to EmoticonManager.addTasker.
 */
package com.im.vt.ui.chat.emoticon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.emoticon.EmoticonManager;
import com.im.vt.model.entity.EmoticonPackage;
import com.im.vt.ui.chat.viewholder.GifViewHolder;

import sj.keyboard.data.EmoticonEntity;

/**
 * 表情详情
 */
@RequiresPresenter(EmoticonDetailPresenter.class)
public class EmoticonDetailActivity extends NavigationListActivity<EmoticonDetailPresenter, EmoticonEntity> {

    /**
     * These header widgets stay null until TilteHeader.onCreateView runs, so refreshInfoUI must
     * not run before that.
     */
    private ProgressBar pbFileProgress;
    private TextView tvDownload;
    private TextView ivDownloadSuccess;

    /**
     * The package goes into the intent as "data"; the presenter and getViewHolder read it back
     * from there.
     */
    public static void startEmoticonDetailActivity(Activity context, EmoticonPackage emoticonPackage) {
        Intent intent = new Intent();
        intent.putExtra("data", emoticonPackage);
        intent.setClass(context, EmoticonDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called by the presenter in onCreateView to put the name and download row above the grid.
     */
    public void addHeader(EmoticonPackage emoticonPackage) {
        TilteHeader tilteHeader = new TilteHeader(emoticonPackage);
        getPresenter().getAdapter().addHeader(tilteHeader);
    }

    @Override
    public ListConfig getConfig() {
        // Load-more is on and pull-to-refresh is off for this list.
        return super.getConfig().setLoadmoreAble(true).setRefreshAble(false).setContainerLayoutRes(R.layout.activity_base_nav_list);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The package is read from the intent for each new holder, so every GifViewHolder gets the
        // package uuid.
        EmoticonPackage emoticonPackage = (EmoticonPackage) getIntent().getSerializableExtra("data");
        return new GifViewHolder(parent, emoticonPackage.getUuid());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        setTitle(R.string.emoticon_title);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);
    }

    public void refreshInfoUI(EmoticonPackage emoticonPackage) {
        // Downloaded is checked first, so a finished package never shows the progress bar.
        if (emoticonPackage.isDownload()) {
            ivDownloadSuccess.setVisibility(View.VISIBLE);
            pbFileProgress.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
        } else {
            ivDownloadSuccess.setVisibility(View.GONE);
            if (EmoticonManager.getInstance().isDownLoading(emoticonPackage)) {
                pbFileProgress.setVisibility(View.VISIBLE);
                tvDownload.setVisibility(View.GONE);
                // The bar is updated only when the package has a list; its max is the list size,
                // for example progress 5 of 20.
                if (emoticonPackage.getList() != null) {
                    pbFileProgress.setProgress(emoticonPackage.getProgress());
                    pbFileProgress.setMax(emoticonPackage.getList().size());
                }
            } else {
                pbFileProgress.setVisibility(View.GONE);
                tvDownload.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Header row that owns the download widgets for the whole activity.
     */
    public class TilteHeader implements RecyclerArrayAdapter.ItemView {
        public EmoticonPackage emoticonPackage;

        public TilteHeader(EmoticonPackage emoticonPackage) {
            this.emoticonPackage = emoticonPackage;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            View item = getLayoutInflater().inflate(R.layout.head_emoticon_detail, null);
            TextView tvName = item.findViewById(R.id.tv_name);
            // These assignments fill the outer activity's fields that refreshInfoUI uses later.
            tvDownload = item.findViewById(R.id.tv_download);
            ivDownloadSuccess = item.findViewById(R.id.iv_download_success);
            pbFileProgress = item.findViewById(R.id.pb_file_progress);
            tvName.setText(emoticonPackage.getName());
            refreshInfoUI(emoticonPackage);
            // Starts the download task; progress comes back through the presenter's observer.
            tvDownload.setOnClickListener(v -> EmoticonManager.getInstance().addTasker(emoticonPackage));
            return item;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

}
