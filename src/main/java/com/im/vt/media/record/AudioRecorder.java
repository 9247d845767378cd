/*
 * Records microphone audio into an AMR-NB file named by a random UUID in the app cache directory,
 * using MediaRecorder. The public start and stop calls only post messages to a RecordHandler on a
 * private HandlerThread, so setup, stop, release and result checks run in order on that one
 * thread. Every result is posted to IAudioRecordCallback on the main looper through mEventHandler.
 * The steps share isRecording, cancelRecord, audioFile and mMediaRecorder, and
 * destroyAudioRecorder drops pending work, queues a final release and quits the thread.
 */
package com.im.vt.media.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.common.util.log.LogUtil;
import com.im.vt.app.config.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecorder {

    private static final String TAG = "AudioRecordManager";
    /**
     * State codes that callBackRecordState maps to callbacks; a successful recording is reported
     * separately, with its file and duration.
     */
    private static final int RECORD_FAILED = 1;
    private static final int RECORD_READY = 2;
    private static final int RECORD_START = 3;
    private static final int RECORD_SUCCESS = 4;
    private static final int RECORD_CANCELED = 5;
    /**
     * Message codes for RecordHandler; they reuse the integers of the state codes but are only
     * compared against msg.what.
     */
    private static final int MSG_START_RECORD = 1;
    private static final int MSG_STOP_RECORD = 2;
    private static final int MSG_END_RECORD = 3;

    private File audioFile;
    private String mCurrentFilePath;
    private MediaRecorder mMediaRecorder;
    private Context context;
    private RecordType recordType;
    /**
     * Set only after MediaRecorder.start returns and cleared at the end of onHandleEndRecord; it
     * makes a second start fail and a stop without a start do nothing.
     */
    private AtomicBoolean isRecording = new AtomicBoolean(false);
    /**
     * Read by onHandleEndRecord to choose between deleting the file with a cancel report and
     * checking the file for success.
     */
    private AtomicBoolean cancelRecord = new AtomicBoolean(false);
    private IAudioRecordCallback iAudioRecordCallback;
    private AudioManager audioManager;
    /**
     * Milliseconds, as MediaRecorder.setMaxDuration takes them.
     */
    private int maxDuration;
    /**
     * elapsedRealtime when recording started; the reported duration is measured from it.
     */
    private long startTime;
    private Handler mEventHandler = new Handler(Looper.getMainLooper());
    private HandlerThread handlerThread;
    private RecordHandler mHandler;

    /**
     * 1000 * 60 = 60000, used as milliseconds, so the default limit is 60 seconds.
     */
    public static final int DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND = 1000 * 60;

    /**
     * A maxRecordTime of zero or less falls back to 60000 ms. Each instance starts its own
     * HandlerThread, which runs until destroyAudioRecorder.
     */
    public AudioRecorder(Context context, RecordType recordType, int maxRecordTime, IAudioRecordCallback iAudioRecordCallback) {
        this.context = context.getApplicationContext();
        this.recordType = recordType;
        if (maxRecordTime <= 0) {//默认60秒
            maxRecordTime = DEFAULT_MAX_AUDIO_RECORD_TIME_SECOND;
        }

        this.maxDuration = maxRecordTime;
        this.iAudioRecordCallback = iAudioRecordCallback;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        handlerThread = new HandlerThread("audio_recorder");
        // The thread must be started before getLooper can return its looper.
        handlerThread.start();
        mHandler = new RecordHandler(handlerThread.getLooper());
    }

    /**
     * The state is captured when the task is posted, but audioFile is read when it runs on the
     * main thread, so onRecordStart sees the field's value at that later moment.
     */
    private void callBackRecordState(final int state) {
        mEventHandler.post(() -> {
            switch (state) {
                case RECORD_READY:
                    iAudioRecordCallback.onRecordReady();
                    break;
                case RECORD_START:
                    iAudioRecordCallback.onRecordStart(audioFile, recordType);
                    break;
                case RECORD_CANCELED:
                    iAudioRecordCallback.onRecordCancel();
                    break;
                case RECORD_FAILED:
                    iAudioRecordCallback.onRecordFail();
                    break;
            }
        });

    }

    public boolean isRecording() {
        return isRecording.get();
    }

    /**
     * Handled on the recorder thread and ignored unless a recording is active; cancel true deletes
     * the file and reports a cancel, false reports success if the file is non-empty.
     */
    public void completeRecord(boolean cancel) {
        Message message = mHandler.obtainMessage(MSG_STOP_RECORD);
        message.obj = cancel;
        message.sendToTarget();
    }

    public void startRecord() {
        // Dropping a still-pending start means rapid repeated calls queue only one start.
        mHandler.removeMessages(MSG_START_RECORD);
        Message message = mHandler.obtainMessage(MSG_START_RECORD);
        message.sendToTarget();
    }

    private void prepareAudio() throws IOException {
        File dir = new File(AppConfig.getCachePath());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = generateFileName();
        audioFile = new File(dir, fileName);
        mCurrentFilePath = audioFile.getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setOutputFile(audioFile.getAbsolutePath());
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setMaxDuration(maxDuration);
        // The limit reached here is only forwarded, in ms, to onRecordReachedMaxTime on the main
        // thread; nothing here calls completeRecord.
        mMediaRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                mEventHandler.post(() -> handleReachedMaxRecordTime(maxDuration));
            }
        });
        // An exception from prepare or start propagates to onStartRecord, which cleans up and
        // reports failure.
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    /**
     * Queues the recorder's release, then the result, on the handler thread. With total == 0 it
     * only releases and reports nothing.
     */
    public void handleEndRecord(boolean cancel, int total) {
        if (total == 0) {
            mHandler.post(this::release);
            return;
        }

        // Both go to the same looper in order, so release finalizes the file before
        // onHandleEndRecord checks its length.
        mHandler.post(this::release);
        Message message = mHandler.obtainMessage(MSG_END_RECORD);
        message.obj = cancel;
        message.arg1 = total;
        message.sendToTarget();
    }

    public void destroyAudioRecorder() {
        // Drops every queued start, stop and end; the release posted next still runs because
        // quitSafely lets already-due messages finish.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.post(this::release);
        }
        if (handlerThread != null) {
            handlerThread.quitSafely();
        }
    }

    public int getCurrentRecordMaxAmplitude() {
        // Returns 0 when no recorder exists, before a start or after a release.
        if (mMediaRecorder != null) {
            return mMediaRecorder.getMaxAmplitude();
        } else {
            return 0;
        }
    }

    private void onStartRecord() {
        // Focus is requested before the busy check, so a rejected start still requests it.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // A start during a recording leaves that recording running and only reports failure.
        if (isRecording.get()) {
            LogUtil.i("AudioRecordManager startRecord false, as current state is isRecording");
            callBackRecordState(RECORD_FAILED);
            return;
        }
        recordType.getOutputFormat();
        cancelRecord.set(false);
        try {
            // Ready is posted before the recorder is built; start is posted only after
            // MediaRecorder.start has returned.
            callBackRecordState(RECORD_READY);
            prepareAudio();
            startTime = SystemClock.elapsedRealtime();
            callBackRecordState(RECORD_START);
            isRecording.set(true);
        } catch (Exception e) {
            e.printStackTrace();
            // isRecording is still false here, so onCompleteRecord does nothing; cancel releases
            // the half-built recorder and deletes the file, and the check below reports the
            // failure.
            onCompleteRecord(false);
            cancel();
        }
        if (!isRecording.get()) {
            callBackRecordState(RECORD_FAILED);
        }
    }

    /**
     * Acts only while recording. Example: a start at elapsedRealtime 10000 and a stop at 13500
     * give total 3500 ms.
     */
    private void onCompleteRecord(boolean cancel) {
        if (isRecording.get()) {
            cancelRecord.set(cancel);
            audioManager.abandonAudioFocus(null);
            int total = (int) (SystemClock.elapsedRealtime() - startTime);
            // The recorder must be stopped before the file's length is checked.
            release();
            onHandleEndRecord(true, total);
        }
    }

    /**
     * Cancel takes precedence, then isComplete, then the file must exist and be non-empty to count
     * as success; anything else deletes the file and reports failure. Both callers pass isComplete
     * true.
     */
    private void onHandleEndRecord(boolean isComplete, final int total) {
        if (cancelRecord.get()) {
            cancel();
            callBackRecordState(RECORD_CANCELED);
        } else {
            if (!isComplete) {
                cancel();
                callBackRecordState(RECORD_FAILED);
            } else {
                final File audio = audioFile;
                if (audio != null && audio.exists() && audio.length() > 0) {
                    // Success bypasses callBackRecordState because it carries the file, duration
                    // and type.
                    mEventHandler.post(() -> iAudioRecordCallback.onRecordSuccess(audio, total, recordType));
                } else {
                    cancel();
                    callBackRecordState(RECORD_FAILED);
                }
            }
        }
        isRecording.set(false);
    }

    private void handleReachedMaxRecordTime(int total) {
        iAudioRecordCallback.onRecordReachedMaxTime(total);
    }

    private String generateFileName() {
        String fileName = UUID.randomUUID().toString();
        return fileName;
    }

    /**
     * If stop throws, for example when no audio was captured, the partial file is deleted. The
     * finally block always releases and nulls the recorder, so a repeated call finds null and
     * returns.
     */
    private void release() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            if (audioFile != null) {
                audioFile.delete();
                mCurrentFilePath = null;
            }
        } finally {
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }


    /**
     * Used on every cancel and failure path to release the recorder and remove the file.
     */
    private void cancel() {
        release();
        if (audioFile != null) {
            audioFile.delete();
            mCurrentFilePath = null;
        }
    }

    public class RecordHandler extends Handler {

        public RecordHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_RECORD:
                    onStartRecord();
                    break;
                case MSG_STOP_RECORD:
                    // Both senders set obj to a Boolean, which is unboxed here.
                    boolean isCancel = (boolean) msg.obj;
                    onCompleteRecord(isCancel);
                    break;
                case MSG_END_RECORD:
                    isCancel = (boolean) msg.obj;
                    int time = msg.arg1;
                    // This path takes cancel from the message and treats the recording as complete
                    // without checking isRecording.
                    cancelRecord.set(isCancel);
                    onHandleEndRecord(true, time);
                    break;
            }
        }
    }

}
