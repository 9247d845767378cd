package com.im.vt.webrtc.audio;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.common.util.log.LogUtil;

/**
 * The tone the caller hears while the other side rings (or is busy), played on the voice-call
 * stream.
 */
public class OutgoingRinger {

    private static final String TAG = "OutgoingRinger";

    public enum Type {
        RINGING, BUSY
    }

    private ToneGenerator toneGenerator;

    public synchronized void start(Type type) {
        stop();
        int tone = type == Type.BUSY ? ToneGenerator.TONE_SUP_BUSY : ToneGenerator.TONE_SUP_RINGTONE;
        try {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80);
            toneGenerator.startTone(tone);
        } catch (RuntimeException e) {
            // The device may refuse a tone generator; the call goes on silently.
            LogUtil.e(TAG, "start tone failed: " + e.getMessage());
            toneGenerator = null;
        }
    }

    public synchronized void stop() {
        if (toneGenerator != null) {
            toneGenerator.stopTone();
            toneGenerator.release();
            toneGenerator = null;
        }
    }
}
