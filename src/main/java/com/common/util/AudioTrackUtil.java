package com.common.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.common.util.log.LogUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Plays raw PCM (16-bit mono) through one AudioTrack: either a file, or a stream whose chunks
 * arrive through write. The monitor hears every chunk written, with its label and whether it was
 * the last one.
 */
public class AudioTrackUtil {
    private static final String TAG = "AudioTrackUtil";
    private static final int CHUNK = 4096;

    private static final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "audio-track");
        t.setDaemon(true);
        return t;
    });
    private static AudioTrack audioTrack;
    private static Function3<String, byte[], Boolean, Unit> monitor;
    /**
     * Bumped by every play and release so a running file playback notices it was replaced.
     */
    private static volatile int generation;

    public static void getMonitor(Function3<String, byte[], Boolean, Unit> listener) {
        monitor = listener;
    }

    public static synchronized boolean isInit() {
        return audioTrack != null;
    }

    /**
     * Opens a stream track at sampleRate; chunks then come through write.
     */
    public static synchronized void play(int sampleRate) {
        releaseTrack();
        generation++;
        audioTrack = createTrack(sampleRate);
        audioTrack.play();
    }

    /**
     * Writes one stream chunk (opening a 32 kHz track if none is open); the last chunk closes the
     * track once written.
     */
    public static void write(final AudioStream stream) {
        synchronized (AudioTrackUtil.class) {
            if (audioTrack == null) {
                play(32000);
            }
        }
        final int gen = generation;
        writer.execute(() -> {
            AudioTrack track;
            synchronized (AudioTrackUtil.class) {
                if (gen == generation && audioTrack == null) {
                    // The previous stream's last chunk closed the track this chunk was queued for.
                    audioTrack = createTrack(32000);
                    audioTrack.play();
                }
                track = gen == generation ? audioTrack : null;
            }
            if (track != null) {
                track.write(stream.getData(), 0, stream.getData().length);
            }
            notifyMonitor(stream.getLabel(), stream.getData(), stream.isEnd());
            if (stream.isEnd()) {
                synchronized (AudioTrackUtil.class) {
                    if (gen == generation) {
                        releaseTrack();
                    }
                }
            }
        });
    }

    /**
     * Plays the PCM file at path; label identifies it to the monitor. Any other playback stops.
     */
    public static void play(final String label, final String path, final int sampleRate) {
        final int gen;
        final AudioTrack track;
        synchronized (AudioTrackUtil.class) {
            releaseTrack();
            gen = ++generation;
            audioTrack = track = createTrack(sampleRate);
            track.play();
        }
        writer.execute(() -> {
            byte[] buf = new byte[CHUNK];
            try (InputStream in = new FileInputStream(path)) {
                int n;
                while (gen == generation && (n = in.read(buf)) > 0) {
                    track.write(buf, 0, n);
                    byte[] chunk = new byte[n];
                    System.arraycopy(buf, 0, chunk, 0, n);
                    notifyMonitor(label, chunk, false);
                }
            } catch (IOException | IllegalStateException e) {
                LogUtil.e(TAG, "play " + path, e);
            }
            notifyMonitor(label, new byte[0], true);
            synchronized (AudioTrackUtil.class) {
                if (gen == generation) {
                    releaseTrack();
                }
            }
        });
    }

    public static synchronized void release() {
        generation++;
        releaseTrack();
    }

    private static void notifyMonitor(String label, byte[] data, boolean isEnd) {
        Function3<String, byte[], Boolean, Unit> m = monitor;
        if (m != null) {
            m.invoke(label, data, isEnd);
        }
    }

    private static AudioTrack createTrack(int sampleRate) {
        int minBuffer = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        return new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setBufferSizeInBytes(Math.max(minBuffer, CHUNK))
                .setTransferMode(AudioTrack.MODE_STREAM)
                .build();
    }

    private static void releaseTrack() {
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (IllegalStateException ignored) {
                // Never started.
            }
            audioTrack.release();
            audioTrack = null;
        }
    }
}
