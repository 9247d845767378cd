package com.im.vt.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.im.vt.databinding.ViewRecordBinding;
import com.im.vt.media.record.RecordConfig;
import com.im.vt.media.record.RecordHelper;

import java.io.File;

/**
 * Full-window overlay shown while a voice message is recorded by holding the microphone button.
 * The finger's side decides what releasing does: over the button the recording is sent, on the
 * left it is cancelled, on the right it is locked and goes on until the panel stops it. The file
 * and its length in milliseconds go to {@link TansFile} (or its cancel / error).
 */
public class RecordView extends FrameLayout {

    /** Status passed to {@link #updateStatus(int)}. */
    public static final int STATUS_RECORDING = 1;
    public static final int STATUS_CANCEL = 2;
    public static final int STATUS_SEND = 3;
    public static final int STATUS_LOCK = 4;

    public interface TansFile {
        /** @param time recording length in milliseconds */
        void tansFile(File file, long time);

        /** The recording was cancelled. */
        void cancel();

        /** The recording ended without a file. */
        void error();
    }

    private final ViewRecordBinding binding;
    private final RecordHelper recordHelper = new RecordHelper();
    private TansFile tansFile;
    private int status = STATUS_RECORDING;
    private boolean recording;
    private boolean recordLock;
    private boolean cancelled;
    private long startTime;
    private long length;

    public RecordView(Context context) {
        this(context, null);
    }

    public RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewRecordBinding.inflate(LayoutInflater.from(context), this, true);
        recordHelper.setListener(magnitudes -> {
            if (status == STATUS_CANCEL) {
                binding.vvRecordCancel.drawLine(magnitudes);
            } else {
                binding.vvRecording.drawLine(magnitudes);
            }
        });
        recordHelper.setRecordResultListener(this::onResult);
        binding.viewRecordCancel.setOnClickListener(v -> {
            if (recordLock) {
                updateStatus(STATUS_CANCEL);
                stop();
            }
        });
        binding.ivRecordLock.setOnClickListener(v -> {
            if (recordLock) {
                updateStatus(STATUS_SEND);
                stop();
            }
        });
        setClickable(true);
    }

    public void setTansFile(TansFile tansFile) {
        this.tansFile = tansFile;
    }

    public boolean isRecordLock() {
        return recordLock;
    }

    /**
     * Starts a recording. bottom is the distance from the microphone button to the bottom of the
     * screen; the panel is lifted by it so it sits above the button.
     */
    public void init(int bottom) {
        ViewGroup.LayoutParams lp = binding.vPanelBottom.getLayoutParams();
        if (lp != null) {
            lp.height = bottom;
            binding.vPanelBottom.setLayoutParams(lp);
        }
        recordLock = false;
        cancelled = false;
        length = 0;
        updateStatus(STATUS_RECORDING);
        binding.vvRecording.resetDefaultData();
        binding.vvRecordCancel.resetDefaultData();
        if (!recording) {
            recording = true;
            startTime = System.currentTimeMillis();
            recordHelper.start(new RecordConfig());
        }
    }

    /**
     * Follows the finger: position is MicrophoneView.LEFT, CENTER or RIGHT. Releasing (up or
     * cancel) sends, cancels or locks the recording.
     */
    public void move(MotionEvent event, int position) {
        if (recordLock) {
            return;
        }
        int action = event.getActionMasked();
        boolean release = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        int target = position == MicrophoneView.LEFT ? STATUS_CANCEL
                : position == MicrophoneView.RIGHT ? STATUS_LOCK : STATUS_RECORDING;
        if (!release) {
            updateStatus(target == STATUS_LOCK ? STATUS_RECORDING : target);
            binding.ivRecordLock.setSelected(target == STATUS_LOCK);
            return;
        }
        if (target == STATUS_LOCK) {
            recordLock = true;
            updateStatus(STATUS_LOCK);
        } else {
            updateStatus(target == STATUS_CANCEL ? STATUS_CANCEL : STATUS_SEND);
            stop();
        }
    }

    /** Shows the panel of a status (recording, cancel, send or lock). */
    public void updateStatus(int status) {
        this.status = status;
        boolean cancel = status == STATUS_CANCEL;
        binding.rlViewRecordCancel.setVisibility(cancel ? VISIBLE : GONE);
        binding.vvRecordCancel.setVisibility(cancel ? VISIBLE : GONE);
        binding.rlViewRecordRecording.setVisibility(cancel ? GONE : VISIBLE);
        binding.vvRecording.setVisibility(cancel ? GONE : VISIBLE);
        binding.viewRecordCancel.setSelected(cancel);
        binding.tvCancelRecord.setSelected(cancel);
        binding.tvLockRecord.setSelected(status == STATUS_LOCK);
        binding.ivRecordLock.setSelected(status == STATUS_LOCK);
    }

    /**
     * Ends the recording: it is sent unless the current status is cancel. The file arrives later
     * through the recorder's result callback.
     */
    public void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        recordLock = false;
        length = System.currentTimeMillis() - startTime;
        cancelled = status == STATUS_CANCEL;
        recordHelper.stop(cancelled);
    }

    private void onResult(File file) {
        if (cancelled) {
            if (file != null) {
                file.delete();
            }
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (tansFile != null) {
                tansFile.cancel();
            }
            return;
        }
        if (tansFile != null && file != null) {
            tansFile.tansFile(file, length);
        } else if (tansFile != null) {
            tansFile.error();
        }
    }
}
