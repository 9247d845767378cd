/*
 * Static helpers that fetch Android system services from a caller's Context, plus audio-routing
 * helpers that always use the application context from App.getContext(). The routing helpers scan
 * the current output devices and switch between the loudspeaker and a communication route.
 * changeSpeaker asks hasHeadset whether any headset-type output is present and then calls
 * closeSpeaker() or openSpeaker(). closeSpeaker() runs its own Bluetooth check and passes the
 * result to closeSpeaker(boolean), which decides whether a Bluetooth SCO link is started or
 * stopped.
 */
package com.im.vt.utils;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.common.util.log.LogUtil;
import com.im.vt.app.App;

public class ServiceUtil {

    /**
     * With a wired, USB, BLE, SCO or A2DP output present, the loudspeaker is turned off; otherwise
     * it is turned on. The no-argument closeSpeaker then decides separately whether SCO is used.
     */
    public static void changeSpeaker() {
        //若有有线耳机或蓝牙耳机就切换音频输出设备
        if (hasHeadset(getAudioManager(App.getContext()))) {
            closeSpeaker();
        } else {
            openSpeaker();
        }

    }


    public static void closeSpeaker() {
        // hasBluetoothHeadset only counts SCO and A2DP types. A BLE headset that made
        // changeSpeaker choose this branch therefore yields false here, and the SCO link is
        // stopped rather than started.
        boolean hasBluetoothHeadset = hasBluetoothHeadset();
        closeSpeaker(hasBluetoothHeadset);
    }

    /**
     * 获取无障碍服务。
     */
    public static AccessibilityManager getAccessibilityManager(@NonNull Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * 获取 Activity 管理器。
     */
    public static ActivityManager getActivityManager(@NonNull Context context) {
        return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * 获取 Alarm 管理器。
     */
    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 获取音频管理器。
     */
    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 获取剪切板管理。
     */
    public static ClipboardManager getClipboardManager(@NonNull Context context) {
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 获取网络连接管理器。
     */
    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取 Display 管理器。
     */
    public static DisplayManager getDisplayManager(@NonNull Context context) {
        return (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    /**
     * 获取输入法管理器。
     */
    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 获取 JobScheduler 管理器。
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static JobScheduler getJobScheduler(Context context) {
        // The class-based getSystemService lookup returns the typed service, so no cast is needed.
        return context.getSystemService(JobScheduler.class);
    }

    /**
     * 获取地址位置管理器。
     */
    public static LocationManager getLocationManager(@NonNull Context context) {
        // ContextCompat resolves the service by class and also maps the class to a service name on
        // older API levels.
        return ContextCompat.getSystemService(context, LocationManager.class);
    }

    /**
     * 获取通知栏管理器。
     */
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 获取电源管理器。
     */
    public static PowerManager getPowerManager(Context context) {
        return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    }

    /**
     * 获取 telephony Subscription 管理器
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public static SubscriptionManager getSubscriptionManager(@NonNull Context context) {
        // @Nullable declares that callers must handle a null result.
        return (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * 获取电话管理器。
     */
    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 获取震动管理器。
     */
    public static Vibrator getVibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * 获取窗口管理器。
     */
    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 是否有蓝牙耳机
     */
    public static boolean hasBluetoothHeadset() {
        // Relies on App.getContext() already returning a context; with no such context,
        // getAudioManager would fail before any device is checked.
        AudioManager audioManager = getAudioManager(App.getContext());
        // The scan stops at the first SCO or A2DP output. An empty device array gives false.
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否连接了耳机
     */
    public static boolean hasHeadset() {
        return hasHeadset(getAudioManager(App.getContext()));
    }

    /**
     * 查询audioManager的输出设备，是否连接了有线、USB或蓝牙耳机
     */
    public static boolean hasHeadset(AudioManager audioManager) {
        AudioDeviceInfo[] audioDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo deviceInfo : audioDevices) {
            // The list of types includes SCO and A2DP, so this is true whenever
            // hasBluetoothHeadset is true. Only the first matching type code is logged, and then
            // the loop returns.
            if (deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || deviceInfo.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                LogUtil.e("AudioSwitch", "has hasHeadset：" + deviceInfo.getType());
                return true;
            }
        }
        return false;
    }

    /**
     * 是否开启了扬声器
     */
    public static boolean isSpeakerphoneOn() {
        // Reports the flag set by openSpeaker (true) and by closeSpeaker (false).
        return getAudioManager(App.getContext()).isSpeakerphoneOn();
    }

    public static void openSpeaker() {
        try {
            AudioManager audioManager = getAudioManager(App.getContext());
            if (audioManager != null) {
                // Order matters: the mode returns to normal, and the SCO flag and link are cleared
                // before the loudspeaker is enabled, so output does not stay on a Bluetooth
                // headset. Exceptions are printed and swallowed, and any steps that already ran
                // stay applied.
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                audioManager.setSpeakerphoneOn(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //isMuteMic 麦克风状态
    public static void  switchMic(boolean isMuteMic){
        try {
            AudioManager audioManager = getAudioManager(App.getContext());
            if (audioManager != null) {
                // true mutes and false unmutes; AudioManager applies this to the device
                // microphone, not per app.
                audioManager.setMicrophoneMute(isMuteMic);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭扬声器
     *
     * @param hasBle 蓝牙耳机是否打开
     */
    public static void closeSpeaker(boolean hasBle) {
        try {
            AudioManager audioManager = getAudioManager(App.getContext());
            if (audioManager != null) {
                // Communication mode is set first, and the loudspeaker is turned off. The SCO flag
                // then follows hasBle. With hasBle true the SCO link is started; with false it is
                // stopped, so an earlier SCO session does not keep audio on Bluetooth.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
                audioManager.setBluetoothScoOn(hasBle);
                if (hasBle) {
                    if (audioManager.isMicrophoneMute()) {
                        audioManager.setMicrophoneMute(true);
                    }
                    audioManager.startBluetoothSco();
                } else {
                    audioManager.stopBluetoothSco();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
