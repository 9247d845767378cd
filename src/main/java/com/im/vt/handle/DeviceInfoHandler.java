/*
 * Treats a push payload as the user's device count in text form. The buffer is decoded with the
 * platform default charset and trimmed. The number is then sent to the UI as a status change of
 * kind 3. The trimmed text is also saved in the DEVICE_COUNT setting.
 */
package com.im.vt.handle;

import android.text.TextUtils;

import com.common.util.log.LogUtil;
import com.im.imlib.wrapper.remote.PushMessage;
import com.im.vt.db.VtUserCache;
import com.im.vt.model.entity.UserStatus;
import com.im.vt.model.helper.VTUIHelper;

public class DeviceInfoHandler extends BusinessHandler
{
    public static String TAG = "DeviceInfoHandler";
    @Override
    public boolean handleRecvMessage(PushMessage pushMessage)
    {
        String data = new String(pushMessage.buffer);
        LogUtil.d(TAG, "DeviceInfoHandler : data " + data);
        if(!TextUtils.isEmpty(data))
        {
            // For example, a payload of " 2\n" gives 2 and stores "2". A whitespace-only or
            // non-numeric payload passes the isEmpty check, but parseInt then throws
            // NumberFormatException.
            int countDevice = Integer.parseInt(data.trim());
            UserStatus status = new UserStatus(3);
            status.setDeviceCount(countDevice);
            VTUIHelper.getInstance().notifyUserStatusChange(status);
			VtUserCache.getAppSettings().DEVICE_COUNT.setValue(data.trim());
        }
        return false;
    }
}
