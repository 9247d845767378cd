/*
 * The setters store the input path, the audio choice, the output path and the listener. clipVideo
 * opens a MediaExtractor on the input and a MediaMuxer for an mp4 output on the calling thread,
 * selects the video tracks and, if asked, the audio tracks, and then copies their samples on a new
 * thread. The copy seeks to the sync sample at or before the start, shifts timestamps so the first
 * copied sample is at 0, and stops at the first sample past the end. Once the thread starts it
 * owns the extractor and muxer, releases both, and then calls onFinish or onFail on that same
 * thread.
 */
package com.im.vt.media.videoedit.mediacodec;

import android.content.res.Resources;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;

import com.im.vt.media.filters.magicfilter.MagicFilterType;
import com.im.vt.media.view.BaseImageView;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a time range out of a video into a new mp4, without re-encoding (the cut starts at the
 * key frame before the start). Filters and overlays are not burnt into the frames here; they are
 * kept as settings only.
 */
public class VideoClipper {
    private String mInputPath;
    private String mOutputPath;
    private boolean mKeepAudio;
    private MagicFilterType mFilterType = MagicFilterType.NONE;
    private OnVideoCutFinishListener mListener;

    public interface OnVideoCutFinishListener {
        void onFinish();

        void onFail();

        /** @param progress 0..1 */
        void onProgress(float progress);
    }

    /**
     * @param keepAudio whether the sound track is copied too
     */
    public void setInputVideoPath(String path, boolean keepAudio) {
        mInputPath = path;
        mKeepAudio = keepAudio;
    }

    public void setOutputVideoPath(String path) {
        mOutputPath = path;
    }

    public void setFilterType(MagicFilterType type) {
        mFilterType = type;
    }

    public void setOnVideoCutFinishListener(OnVideoCutFinishListener listener) {
        mListener = listener;
    }

    /**
     * Opens the input and output here (failures are thrown) and copies the range in a background
     * thread, which then calls onFinish, or onFail when copying fails.
     *
     * @param startUs    start of the range in microseconds
     * @param durationUs length of the range in microseconds
     */
    public void clipVideo(long startUs, long durationUs, ArrayList<BaseImageView> views, Resources resources, int scrollTop) throws IOException {
        // If the data source or the muxer cannot be opened, the extractor is released here before
        // rethrowing, since no copy thread exists yet to release it.
        final MediaExtractor extractor = new MediaExtractor();
        final MediaMuxer muxer;
        try {
            extractor.setDataSource(mInputPath);
            muxer = new MediaMuxer(mOutputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            extractor.release();
            throw e;
        }
        // Each entry is a pair {extractor track index, muxer track index}, used to route samples
        // during the copy.
        final List<int[]> tracks = new ArrayList<>();
        // The buffer starts at 1 MiB and is raised to the largest KEY_MAX_INPUT_SIZE among the
        // selected tracks, so any single sample fits in readSampleData.
        int maxInput = 1024 * 1024;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            boolean video = mime != null && mime.startsWith("video/");
            boolean audio = mime != null && mime.startsWith("audio/");
            if (video || (audio && mKeepAudio)) {
                extractor.selectTrack(i);
                // Tracks must be added before muxer.start, which happens later on the copy thread.
                tracks.add(new int[]{i, muxer.addTrack(format)});
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    maxInput = Math.max(maxInput, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
        }
        // No selected track means there is nothing to copy, as with an audio-only input when
        // keepAudio is false. Both objects are released before throwing.
        if (tracks.isEmpty()) {
            extractor.release();
            muxer.release();
            throw new IOException("no video track in " + mInputPath);
        }
        // The orientation hint must be set before start. It carries the input's rotation metadata
        // into the output.
        muxer.setOrientationHint(rotationOf(mInputPath));
        // An effectively final copy, so the lambda can capture it.
        final int bufferSize = maxInput;
        new Thread(() -> copy(extractor, muxer, tracks, startUs, durationUs, bufferSize), "VideoClipper").start();
    }

    private void copy(MediaExtractor extractor, MediaMuxer muxer, List<int[]> tracks, long startUs, long durationUs, int bufferSize) {
        // End of the range in microseconds. With durationUs of 0 or less there is no end check,
        // and the copy runs to the end of the input.
        long endUs = startUs + durationUs;
        boolean copied = false;
        try {
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            // Seeking to the previous sync sample makes the first video frame a key frame, so the
            // output can begin somewhat before startUs.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            // For example, with a start of 5,000,000 us and a key frame at 4,600,000 us, firstUs
            // is 4.6 s, and a sample at 5.0 s is written at 400,000 us.
            long firstUs = extractor.getSampleTime();
            muxer.start();
            while (true) {
                info.size = extractor.readSampleData(buffer, 0);
                long time = extractor.getSampleTime();
                // Stops when the extractor runs out, reports no time, or passes the end. The
                // sample past the end is not written.
                if (info.size < 0 || time < 0 || (durationUs > 0 && time > endUs)) {
                    break;
                }
                int muxTrack = -1;
                // Looks up the muxer track paired with the extractor track of the current sample.
                for (int[] track : tracks) {
                    if (track[0] == extractor.getSampleTrackIndex()) {
                        muxTrack = track[1];
                    }
                }
                info.offset = 0;
                info.presentationTimeUs = Math.max(0, time - firstUs);
                // Only the sync flag is carried over, translated into the codec key-frame flag the
                // muxer expects.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                if (muxTrack >= 0) {
                    muxer.writeSampleData(muxTrack, buffer, info);
                }
                if (mListener != null && durationUs > 0) {
                    // For example, with a 5 s start, a 5 s duration and a sample at 7.5 s,
                    // progress is 0.5. Samples before the start would be negative, so they are
                    // clamped to 0.
                    mListener.onProgress(Math.max(0f, Math.min(1f, (float) (time - startUs) / durationUs)));
                }
                extractor.advance();
            }
            // stop finalises the mp4. copied is set only after it returns, so any failure before
            // this point leads to onFail.
            muxer.stop();
            copied = true;
        } catch (RuntimeException e) {
            // the clip is incomplete: reported through onFail below
        } finally {
            // Both objects are released on every path, after a success or after a
            // RuntimeException.
            muxer.release();
            extractor.release();
        }
        // These callbacks run on the copy thread, not the UI thread.
        if (mListener != null) {
            if (copied) {
                mListener.onFinish();
            } else {
                mListener.onFail();
            }
        }
    }

    private static int rotationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // The rotation metadata is a string of degrees. When it is missing, 0 is used.
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            // A bad data source or a value that cannot be parsed also gives 0, so the clip is
            // muxed without rotation instead of failing.
            return 0;
        } finally {
            try {
                // Failures on release are caught so they cannot replace the rotation already being
                // returned.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
                // nothing to release
            }
        }
    }
}
