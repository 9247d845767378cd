/*
 * Concatenates recorded mp4 parts into one file with MediaMuxer, on the AsyncTask background
 * thread. For each part it waits until the file is non-empty, then copies the part's first video
 * track and first audio track sample by sample, shifting timestamps by a running offset. The
 * output's track set is fixed while the first part is read, and the muxer starts after that. The
 * listener's start, success and error calls all run on the background thread.
 */
package com.im.vt.media.camera;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.im.vt.media.camera.widget.MultiPartRecorderView;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Joins the recorded parts, in order, into one mp4 (video and sound tracks of the first part;
 * later parts are appended after the previous end). Runs in the background and reports to the
 * listener from there.
 */
public class VideoPartMergeTask extends AsyncTask<MultiPartRecorderView.Part, Void, Void> {
    private final File mOutputFile;
    private final MultiPartRecorderView.VideoMergeListener mListener;
    private final boolean mDeleteParts;
    private final long mWaitMs;

    /**
     * @param deleteParts whether the part files are deleted after a successful merge
     * @param waitMs      how long to wait for each part file to appear (the recorder may still be
     *                    closing it)
     */
    public VideoPartMergeTask(File outputFile, MultiPartRecorderView.VideoMergeListener listener, boolean deleteParts, long waitMs) {
        mOutputFile = outputFile;
        mListener = listener;
        mDeleteParts = deleteParts;
        mWaitMs = waitMs;
    }

    @Override
    protected Void doInBackground(MultiPartRecorderView.Part... parts) {
        // onStart comes before any file is touched.
        if (mListener != null) {
            mListener.onStart();
        }
        try {
            merge(parts);
            // Part files are deleted only after a successful merge; on failure they remain and the
            // partial output is deleted instead.
            if (mDeleteParts) {
                for (MultiPartRecorderView.Part part : parts) {
                    part.file.delete();
                }
            }
            if (mListener != null) {
                mListener.onSuccess(mOutputFile);
            }
        } catch (IOException | RuntimeException e) {
            mOutputFile.delete();
            if (mListener != null) {
                mListener.onError(e);
            }
        }
        return null;
    }

    private void merge(MultiPartRecorderView.Part[] parts) throws IOException {
        if (parts.length == 0) {
            throw new IOException("no parts to merge");
        }
        MediaMuxer muxer = new MediaMuxer(mOutputFile.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        int videoTrack = -1;
        int audioTrack = -1;
        // Microseconds added to every sample of the current part; while it is 0 the first part is
        // being read.
        long offsetUs = 0;
        // A single buffer, reused for every sample of every part.
        ByteBuffer buffer = ByteBuffer.allocate(2 * 1024 * 1024);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        try {
            for (MultiPartRecorderView.Part part : parts) {
                waitFor(part.file);
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(part.file.getAbsolutePath());
                    int videoIndex = -1;
                    int audioIndex = -1;
                    for (int i = 0; i < extractor.getTrackCount(); i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        if (mime == null) continue;
                        // Only the first video track and the first audio track of each part are
                        // used.
                        if (mime.startsWith("video/") && videoIndex < 0) {
                            videoIndex = i;
                            if (videoTrack < 0) videoTrack = muxer.addTrack(format);
                        } else if (mime.startsWith("audio/") && audioIndex < 0) {
                            audioIndex = i;
                            // The audio track is added only while the first part is read, so if
                            // that part has no audio, audioTrack stays -1 and later parts' audio
                            // is skipped.
                            if (audioTrack < 0 && offsetUs == 0) audioTrack = muxer.addTrack(format);
                        }
                    }
                    // All tracks must be added before start(), so the muxer starts once the first
                    // part's tracks have been scanned.
                    if (offsetUs == 0) {
                        muxer.start();
                    }
                    long partEnd = offsetUs;
                    // Writes each part's video samples first and then its audio samples, both
                    // shifted by the same offsetUs.
                    for (int index : new int[]{videoIndex, audioIndex}) {
                        int target = index == videoIndex ? videoTrack : audioTrack;
                        if (index < 0 || target < 0) continue;
                        extractor.selectTrack(index);
                        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0) {
                            info.offset = 0;
                            // For example, a second part with offsetUs 5,033,000 and a sample time
                            // of 40,000 is written at 5,073,000.
                            info.presentationTimeUs = offsetUs + extractor.getSampleTime();
                            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                            muxer.writeSampleData(target, buffer, info);
                            // partEnd holds the latest timestamp written from this part across
                            // both tracks.
                            partEnd = Math.max(partEnd, info.presentationTimeUs);
                            extractor.advance();
                        }
                        extractor.unselectTrack(index);
                    }
                    // The next part starts 33 ms after this part's latest sample, so a last sample
                    // at 5,000,000 µs gives an offset of 5,033,000 µs; a part with no samples
                    // still moves the offset on by 33 ms.
                    offsetUs = partEnd + 33_000;
                } finally {
                    extractor.release();
                }
            }
            // stop() finishes the mp4; when an exception skips it, only release() runs.
            muxer.stop();
        } finally {
            muxer.release();
        }
    }

    /**
     * Polls every 100 ms until the file exists and is non-empty; after mWaitMs it throws
     * IOException, which aborts the whole merge.
     */
    private void waitFor(File file) throws IOException {
        long deadline = SystemClock.elapsedRealtime() + mWaitMs;
        while (!(file.isFile() && file.length() > 0)) {
            if (SystemClock.elapsedRealtime() > deadline) {
                throw new IOException("part not written: " + file);
            }
            SystemClock.sleep(100);
        }
    }
}
