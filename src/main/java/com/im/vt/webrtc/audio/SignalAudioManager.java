/*
 * Drives the platform audio for a call through three phases: the incoming ringtone with optional
 * vibration, the outgoing tone handed to OutgoingRinger, and the in-call voice mode with
 * loudspeaker and microphone mute. Each start method first calls stop(), so only one ringer sounds
 * at a time. It then requests transient audio focus with the usage that fits the phase. Focus,
 * audio mode, speaker and mute survive stop(); releaseAudioFocus() resets them but silences no
 * ringer, so stop() is still needed when a call ends while ringing.
 */
package com.im.vt.webrtc.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.common.util.log.LogUtil;

/**
 * Audio of a call: the incoming ringtone (with vibration), the outgoing ring tone, the
 * loudspeaker and the microphone mute, with audio focus held while any of them is in use.
 */
public class SignalAudioManager {

    private static final String TAG = "SignalAudioManager";
    /**
     * Vibrator waveform with no initial delay, then 1000 ms on and 1000 ms off; the repeat index 1
     * used below loops from the on entry, so it pulses until cancel().
     */
    private static final long[] VIBRATE_PATTERN = {0, 1000, 1000};

    private final Context context;
    private final AudioManager audioManager;
    private final OutgoingRinger outgoingRinger = new OutgoingRinger();
    private Ringtone ringtone;
    private Vibrator vibrator;
    /**
     * Kept so the same request can be abandoned on API 26 and later; null before any request and
     * after release.
     */
    private AudioFocusRequest focusRequest;

    public SignalAudioManager(Context context) {
        // The application context is kept when there is one, so this object does not hold on to
        // the calling Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void startIncomingRinger(boolean vibrate) {
        stop();
        requestAudioFocus(AudioAttributes.USAGE_NOTIFICATION_RINGTONE);
        // Silent and vibrate ringer modes both suppress the ringtone; a null AudioManager counts
        // as normal mode.
        boolean silent = audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
        if (!silent) {
            try {
                ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
                if (ringtone != null) {
                    ringtone.play();
                }
            } catch (RuntimeException e) {
                LogUtil.e(TAG, "ringtone failed: " + e.getMessage());
                ringtone = null;
            }
        }
        // Vibration runs when asked for or when the phone is in vibrate mode, so in silent mode
        // with vibrate false nothing plays at all.
        if (vibrate || (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE)) {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 1));
                } else {
                    vibrator.vibrate(VIBRATE_PATTERN, 1);
                }
            }
        }
    }

    public void startOutgoingRinger(OutgoingRinger.Type type) {
        stop();
        requestAudioFocus(AudioAttributes.USAGE_VOICE_COMMUNICATION);
        if (audioManager != null) {
            // The outgoing tone plays on the voice-call stream, so communication mode is set
            // before it starts.
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        outgoingRinger.start(type);
    }

    /**
     * Stops whatever ringer is playing; focus is kept for the call.
     */
    public synchronized void stop() {
        outgoingRinger.stop();
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * The call is in progress: voice-call mode with focus.
     */
    public void startCommunication(boolean speakerOn) {
        stop();
        requestAudioFocus(AudioAttributes.USAGE_VOICE_COMMUNICATION);
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(speakerOn);
        }
    }

    public void setSpeakerphoneOn(boolean on) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    public void setMicrophoneMute(boolean mute) {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(mute);
        }
    }

    public void releaseAudioFocus() {
        if (audioManager == null) {
            return;
        }
        // With no stored request, or below API 26, the legacy abandon call is used, matching the
        // null-listener request made on older devices.
        if (focusRequest != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(null);
        }
        focusRequest = null;
        // Speaker, mute and mode go back to normal so later audio does not inherit the call's
        // settings.
        audioManager.setSpeakerphoneOn(false);
        audioManager.setMicrophoneMute(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    private void requestAudioFocus(int usage) {
        if (audioManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The earlier request is abandoned first, so moving from ringing to talking leaves
            // only one request held.
            if (focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(usage).build())
                    .build();
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }
}
