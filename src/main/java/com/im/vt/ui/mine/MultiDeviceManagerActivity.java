/*
 * Device list screen that shows the account's logged-in devices through the generic list activity,
 * with MultiDeviceViewHolder rows. An SMS token passed at start is carried in the intent. Each
 * row's quit action asks for confirmation, then has the presenter quit that device using the token
 * and the row position. The presenter loads and orders the list.
 */
package com.im.vt.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.common.component.easyrecycleview.adapter.BaseViewHolder;
import com.common.util.log.LogUtil;
import com.framework.mvp.core.RequiresPresenter;
import com.framework.mvp.expansion.list.NavigationListActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.im.vt.R;
import com.im.vt.model.entity.DeviceInfo;
import com.im.vt.permission.DialogManager;
import com.im.vt.ui.mine.viewholder.MultiDeviceListener;
import com.im.vt.ui.mine.viewholder.MultiDeviceViewHolder;

@RequiresPresenter(MultiDeviceManagerPresenter.class)
public class MultiDeviceManagerActivity extends NavigationListActivity<MultiDeviceManagerPresenter, DeviceInfo> implements MultiDeviceListener {

    /**
     * The token is stored under "smsToken", which onQuitDevice reads back. The Context may be a
     * non-activity, since startActivity is called on it directly.
     */
    public static void startActivity(Context context, String smsToken) {
        Bundle bundle = new Bundle();
        bundle.putString("smsToken", smsToken);
        Intent intent = new Intent(context, MultiDeviceManagerActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passes this activity as the listener so each row can report quit clicks to onQuitDevice.
        MultiDeviceViewHolder holder = new MultiDeviceViewHolder(parent, this);
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftDrawable(R.mipmap.icon_new_back);
        hideBottomLine();
        // Light status bar text, to go with the dark navigation bar background set just below.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

        setTitleViewColor(R.color.white);
        setNavigationBarBgColor(R.color.colorBgDarkPage);

        setTitle(getString(R.string.mine_multi_device));
    }

    @Override
    public void onQuitDevice(DeviceInfo deviceInfo, int position) {
        // The token is read when the click happens, so it is null if the screen was opened without
        // one.
        String smsToken = getIntent().getStringExtra("smsToken");
        LogUtil.d("MultiDevice", "smsToken : " + smsToken);
        DialogManager.showDialog(this, "", getString(R.string.quit_accout_info), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the row's index at the time of the click and is later used to
                // remove that item from the adapter.
                getPresenter().quitDevice(deviceInfo.getDeviceId(), smsToken, position);
            }
        }, null);
    }
}
