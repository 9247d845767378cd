/*
 * Shows a list of register codes with a QR-code header and a footer button that copies the share
 * URL. BmShareActivityPresenter supplies the rows; addHeaderAndFooter attaches the header and
 * footer, whose views fill the qrImageView and copyButton fields when the adapter creates them.
 * showQRCode writes into the header's image view. Tapping a row copies its code only while the
 * code is unused. The right-side menu offers one action, resetting the QR code through the
 * presenter.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.component.easyrecycleview.adapter.RecyclerArrayAdapter;
import com.common.util.Utils;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.ListConfig;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.RegisterCodeEntity;
import com.im.vt.permission.DialogManager;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(BmShareActivityPresenter.class)
public class BmShareActivity extends NavigationListActivity<BmShareActivityPresenter, RegisterCodeEntity> {
    /**
     * Both fields stay null until the adapter calls the footer's and header's onCreateView.
     */
    public QMUIRoundButton copyButton;
    public ImageView qrImageView;
    private MaterialDialog commonDialog;

    @Override
    public ListConfig getConfig() {
        // The list uses activity_bm_share, loads no further pages and opens without the initial
        // progress view.
        return super.getConfig()
                .setContainerLayoutRes(R.layout.activity_bm_share)
                .setLoadmoreAble(false)
                .setStartWithProgress(false);
    }

    public static void startBmShareActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BmShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public BaseViewHolder<RegisterCodeEntity> getViewHolder(ViewGroup parent, int viewType) {
        return new CodeViewholder(parent);
    }

    public void addHeaderAndFooter() {
        // Each call adds another header and footer to the presenter's adapter.
        getPresenter().getAdapter().addHeader(new RegisterCodeHeader());
        getPresenter().getAdapter().addFooter(new RegisterCodeFooter());
    }

    public void clickItem(RegisterCodeEntity entity) {
        // Only codes whose status equals UN_USE are copied; a tap on any other code does nothing.
        if (entity.status == User.RegisterCodeStatus.UN_USE.getNumber()) {
            Utils.copyToClipboard(entity.code);
            Utils.toast(getString(R.string.copy_ok));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle(getString(R.string.mine_share_vt));
        setLeftDrawable(R.drawable.ic_back);
        hideRightView(true);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        openMore();
    }

    /**
     * Opens a bottom menu with one entry; it is drawn using the screen width converted from pixels
     * to dp.
     */
    public void openMore() {
        List<String> ids = new ArrayList<>();
        ids.add(getString(R.string.reset_qrcode));
        DisplayMetrics dm = getResources().getDisplayMetrics();//获取屏幕属性
        // Dismisses the previous menu first so repeated taps never stack two dialogs.
        if(commonDialog != null){
            commonDialog.dismiss();
        }
        commonDialog = DialogManager.showBtmDialog(false, this, ids, (parent, itemView, position, id) -> {
            // Position 0 is the only entry, "reset QR code", which asks the presenter to reset it.
            if (position == 0)
                getPresenter().resetQrcode();
        }, Utils.px2dip(dm.widthPixels));
    }

    public class RegisterCodeFooter implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View footerView = getLayoutInflater().inflate(R.layout.footer_bm_share, null);
            copyButton = footerView.findViewById(R.id.btnt);
            copyButton.setOnClickListener(view -> {
                // Copies only when the cached share URL is non-empty; otherwise the tap shows no
                // toast.
                if (!TextUtils.isEmpty(VtUserCache.getInstance().getShareUrl())) {
                    Utils.copyToClipboard(VtUserCache.getInstance().getShareUrl());
                    Utils.toast(getString(R.string.copy_ok));
                }
            });
            return footerView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    public class RegisterCodeHeader implements RecyclerArrayAdapter.ItemView {

        @Override
        public View onCreateView(ViewGroup parent) {
            View headerView = getLayoutInflater().inflate(R.layout.header_bm_share, null);
            // Keeps the image view in an activity field so showQRCode can reach it later.
            qrImageView = headerView.findViewById(R.id.iv_qr);
            return headerView;
        }

        @Override
        public void onBindView(View headerView) {

        }
    }

    public void showQRCode(Bitmap bm){
        // A null bitmap is ignored, and a bitmap that arrives before the header view exists is
        // dropped.
        if (bm == null){
            return;
        }
        if (qrImageView!=null){
            qrImageView.setImageBitmap(bm);
        }
    }
}
