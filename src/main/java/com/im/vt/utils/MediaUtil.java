/*
 * Gives sound and vibration feedback for notifications. playBeepSoundAndVibrate plays a bundled
 * asset sound and vibrates according to cached user settings, the ringer mode and whether the app
 * is in the background, while playSystemToneAndVibrate vibrates and plays the default notification
 * tone regardless of settings. Both return early in silent mode and share lastNotifyTime, so a
 * call to either can suppress the other within its window.
 */
package com.im.vt.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.common.util.log.LogUtil;
import com.im.vt.app.App;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;

import java.io.IOException;

public class MediaUtil {
    public static final String TAG = "MediaUtil";
    /**
     * Epoch milliseconds of the last accepted notification, read and written by both play methods.
     */
    public static long lastNotifyTime = 0;
    /**
     * Cached after the first successful lookup so later calls reuse the same Ringtone.
     */
    public static Ringtone notifyRingtone = null;// 铃声


    /**
     * Reads the current mode from AudioManager; callers compare it with RINGER_MODE_SILENT and
     * RINGER_MODE_NORMAL.
     */
    public static int getRingerMode() {
        AudioManager am = (AudioManager) App.mApp.getSystemService(Context.AUDIO_SERVICE);
        return am.getRingerMode();
    }

    private static MediaPlayer mSuffixPlayer = null;

    private static void playBeepSound() {
        try {
            // On first use the player is created non-looping at 0.2 volume on the ring stream.
            // Later calls stop and reset it to the idle state, which MediaPlayer requires before
            // setDataSource can load the next file.
            if (mSuffixPlayer == null) {
                mSuffixPlayer = new MediaPlayer();
                mSuffixPlayer.setLooping(false);
                mSuffixPlayer.setVolume(0.2f, 0.2f);
                mSuffixPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            } else {
                mSuffixPlayer.pause();
                mSuffixPlayer.stop();
                mSuffixPlayer.reset();
            }
            // The file name comes from AppConfig, under the assets folder sound/notify/.
            AssetFileDescriptor afd = App.getContext().getAssets()
                    .openFd("sound/notify/" + AppConfig.getAppSoundNotify());
            mSuffixPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            // MediaPlayer lets the caller close the descriptor as soon as setDataSource returns.
            afd.close();
            // prepare is synchronous, so the asset loads on the calling thread before start.
            mSuffixPlayer.prepare();
            mSuffixPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放声音和震动
     */
    public static void playBeepSoundAndVibrate() {
        // The time is stamped only after the silent check below, so silent-mode calls don't open a
        // new 1.5 second window.
        if (System.currentTimeMillis() - lastNotifyTime < (1500)) {
            //上一次响完铃声 1.5秒内 不在重复响铃
            return;
        }
        if (getRingerMode() == AudioManager.RINGER_MODE_SILENT) {//手机静音状态 不播放铃声，不震动
            return;
        }

        boolean vibrate = VtUserCache.getInstance().isVibrateOn();
        // Sound needs both the normal ringer mode and the voice setting, so vibrate ringer mode
        // gives vibration only.
        boolean voice = (getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
                && VtUserCache.getInstance().isVoiceOn();

        // In the background both sound and vibration follow the new-message setting alone; with
        // the ringer in vibrate mode, the app in the background and the setting on, the asset
        // sound still plays.
        if (App.mApp.isBack()) {
            vibrate = VtUserCache.getInstance().isNotifyNewMsg();
            voice = vibrate;
        }

        lastNotifyTime = System.currentTimeMillis();

        if (voice) {
            playBeepSound();
        }
        if (vibrate) {
            vibrate();
        }

    }


    /**
     * 播放铃声和震动
     **/
    public static void playSystemToneAndVibrate() {
        if (System.currentTimeMillis() - lastNotifyTime < 1000) {
            return;// 上一次响完铃声1秒内不在重复响铃
        }
        try {
            // Stamped before the silent check, so even a silent-mode call blocks calls for the
            // next second.
            lastNotifyTime = System.currentTimeMillis();
            if (getRingerMode() == AudioManager.RINGER_MODE_SILENT) {// 手机静音模式不用响铃，震动也不震动
                return;
            }
            // 强制震动
            long[] patter = {0, 180, 80, 120};
            // Vibration runs before the ringtone lookup, so it happens even if no tone is found.
            VibrateUtil.vibrate(App.mApp, patter, 1);

            if (notifyRingtone == null) {
                Uri ringTonePath = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);// 手机通知铃声
                notifyRingtone = RingtoneManager.getRingtone(App.mApp,
                        ringTonePath);
                // A missing tone leaves the cache null, so the next call looks it up again.
                if (notifyRingtone == null) {
                    LogUtil.d(TAG, "cant find ringtone at:"
                            + ringTonePath.getPath());
                    return;
                }
            }
            // A tone still playing is left to finish rather than restarted.
            if (!notifyRingtone.isPlaying())
                notifyRingtone.play();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 仅仅震动
     */
    private static void vibrate() {
        // Used only by playBeepSoundAndVibrate.
        long[] pattern = {100, 200, 500, 200};
        VibrateUtil.vibrate(App.mApp, pattern, -1);
    }
}
