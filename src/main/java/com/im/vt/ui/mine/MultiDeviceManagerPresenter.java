/*
 * Presenter that loads the device list when the view is created and maps each protobuf device into
 * a DeviceInfo. It reorders the list as the current device, then online devices, then offline
 * ones, and fills the adapter. It builds a parallel list of header labels that a sticky header
 * decoration uses to group the rows. quitDevice removes the quit row and runs the same ordering
 * again, so the headers stay in line with the rows.
 */
package com.im.vt.ui.mine;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.util.Utils;
import com.framework.mvp.expansion.list.NavigationListActivityPresenter;
import com.framework.mvp.model.AbsModel;
import com.im.vt.R;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.UserModel;
import com.im.vt.model.entity.DeviceInfo;
import com.im.vt.network.BaseCallback;
import com.im.vt.ui.decoration.VTStickyHeaderDecoration;
import com.vt.common.proto.User;

import java.util.ArrayList;
import java.util.List;

public class MultiDeviceManagerPresenter extends NavigationListActivityPresenter<MultiDeviceManagerActivity, DeviceInfo> {

    /**
     * One label per adapter row, at the same index, that DeviceStickyHeaderAdapter reads. It is
     * rebuilt on each initData.
     */
    private List<String> firstWordList = new ArrayList<>();
    /**
     * Kept so the old decoration can be removed before a new one is added; otherwise the headers
     * would be drawn twice.
     */
    public VTStickyHeaderDecoration stickyDecoration;

    public void getDeviceList() {
        AbsModel.getInstance(UserModel.class).getDeviceList(new BaseCallback<User.GetDeviceListRsp>() {
            @Override
            public void onFaild(String msgError) {
                super.onFaild(msgError);
                if (getView() != null) {
                    getView().getListView().showError();
                }
            }

            @Override
            public void onSucc(User.GetDeviceListRsp rsp) {
                // The response can arrive after the activity is gone, so the list is not built
                // then.
                if (getView() == null) {
                    return;
                }
                List<DeviceInfo> list = new ArrayList<>();
                for (User.DeviceInfo deviceInfo : rsp.getDeviceInfoList()) {
                    DeviceInfo info = new DeviceInfo();
                    info.setCountry(deviceInfo.getCountry());
                    info.setDeviceId(deviceInfo.getDeviceId());
                    info.setLastOnlineTime(deviceInfo.getLastOnlineTime());
                    info.setName(deviceInfo.getName());
                    info.setOnline(deviceInfo.getIsOnline());
                    info.setProvince(deviceInfo.getProvince());
                    info.setSystem(deviceInfo.getSystem());
                    list.add(info);
                }
                initData(list);
            }
        });
    }

    public void initData(List<DeviceInfo> deviceList) {
        firstWordList.clear();
        List<DeviceInfo> onlineList = new ArrayList<>();
        List<DeviceInfo> offLineList = new ArrayList<>();
        DeviceInfo curDevice = null;
        for (DeviceInfo info : deviceList) {
            // Identifies the current device by comparing its id with the cached one. If several
            // entries match, only the last is kept and the others are dropped from the list.
            if (info.getDeviceId() == VtUserCache.getInstance().getDeviceId()) {  // curDevice
                curDevice = info;
                continue;
            }
            if (info.isOnline()) {
                onlineList.add(info);
            } else {
                offLineList.add(info);
            }
        }

        // For example, input [A online, B current, C offline, D online] gives [B, A, D, C], with
        // labels [current, online, online, offline].
        List<DeviceInfo> resultList = new ArrayList<>();
        if (curDevice != null) {
            resultList.add(curDevice);
        }
        resultList.addAll(onlineList);
        resultList.addAll(offLineList);

        for (DeviceInfo deviceInfo : resultList) {
            // Recomputes the group of each row in the same order as resultList, so the label
            // indexes line up with the adapter positions.
            if (deviceInfo.getDeviceId() == VtUserCache.getInstance().getDeviceId()) {
                firstWordList.add(getView().getString(R.string.cur_device));
            } else if (deviceInfo.isOnline()) {
                firstWordList.add(getView().getString(R.string.cur_onlinedevice));
            } else {
                firstWordList.add(getView().getString(R.string.cur_offlinedevice));
            }
        }
        // Replaces the adapter contents completely, because quitDevice passes in the whole
        // remaining list.
        getAdapter().clear();
        getAdapter().addAll(resultList);

        if (stickyDecoration != null) {
            getView().getListView().removeItemDecoration(stickyDecoration);
        }
        // The new decoration gets the fresh labels; the divider colour and pixel sizes come from
        // resources and dip2px.
        stickyDecoration = new VTStickyHeaderDecoration(new DeviceStickyHeaderAdapter(getView(), firstWordList), getView().getResources().getColor(R.color.colorDarkDivider), Utils.dip2px(0.5f), Utils.dip2px(0.0f), 0);
        getView().getListView().addItemDecoration(stickyDecoration);
    }

    @Override
    public void onCreateView(@NonNull MultiDeviceManagerActivity view) {
        super.onCreateView(view);
        // Starts the device list request as soon as the view exists.
        getDeviceList();
    }

    public void quitDevice(int deviceId, String smsToken, int position) {
        AbsModel.getInstance(UserModel.class).quitDevice(deviceId, smsToken, new BaseCallback<User.QuitDeviceRsp>() {
            @Override
            public void onFaild(String msgError) {
                super.onFaild(msgError);
                // A generic quit-failed toast appears only when the server gave no message.
                if (TextUtils.isEmpty(msgError)) {
                    Utils.toast(getView().getString(R.string.quit_fail));
                }
            }

            @Override
            public void onSucc(User.QuitDeviceRsp rsp) {
                if (getView() == null) {
                    return;
                }
                Utils.toast(getView().getString(R.string.quit_ok));

                List<DeviceInfo> oldDeviceList = getAdapter().getAllData();
                // remove(int) drops the row at the index the listener reported, and initData then
                // rebuilds the order and the headers from what remains.
                oldDeviceList.remove(position);

                initData(oldDeviceList);
            }
        });
    }
}
