/*
 * Callback a device row uses to ask its host to log out that device.
 */
package com.im.vt.ui.mine.viewholder;

import com.im.vt.model.entity.DeviceInfo;

public interface MultiDeviceListener {
    void onQuitDevice(DeviceInfo entity, int position);
}
