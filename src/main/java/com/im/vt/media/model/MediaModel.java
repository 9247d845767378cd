/*
 * Edits video files, mostly by building ffmpeg command lines and running them through
 * RxFFmpegInvoke, with one path that adds music using Android's MediaExtractor and MediaMuxer. The
 * ffmpeg helpers cut a span out of an audio file, mix a looped music track into a video's sound,
 * overlay a watermark near the bottom-right corner, apply a caller-given video filter and turn a
 * video upside down. The public addMusicWithFFMpeg chains two of them: it cuts the music into a
 * temporary file and then mixes that file into the video. Only addVideoWatermark passes ffmpeg
 * events on to a caller; the others log them or show a toast on error.
 */
package com.im.vt.media.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.util.Log;

import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.framework.mvp.model.AbsModel;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MediaModel extends AbsModel {

    /**
     * Music modes read by getAddMusicCommond: only MUSIC_MODEL_ONLY_CUSTOM changes the command,
     * muting the video's own sound, while the other two values both keep it at full volume.
     */
    public static int MUSIC_MODEL_SILENCE = 1;
    public static int MUSIC_MODEL_BOTH = 2;
    public static int MUSIC_MODEL_ONLY_CUSTOM = 3;
    private String TAG = "MediaModel";


    /**
     * 视频加背景音乐
     *
     * @param inputVideo      输入视频
     * @param inputAudio      输入音频
     * @param outputMediaFile 输出视频
     */
    private void addMusic(String inputVideo, String inputAudio, String outputMediaFile) {

        // Copies samples without decoding: the first video track of inputVideo and the first audio
        // track of inputAudio go unchanged into a new MP4, and the video's own sound is not
        // carried over. Failures are printed and the resources released, but nothing is reported
        // to the caller.
        MediaExtractor mediaExtractor = null;
        MediaExtractor mediaExtractor1 = null;
        MediaMuxer videoAudioEncodeMediaMuxer = null;
        try {
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(inputVideo);
            int videoIndex = -1;
            MediaFormat mediaFormat = null;
            int tracks = mediaExtractor.getTrackCount();
            int frameRate = 0;
            int maxBufferSize = 0;
            long duration = 0;
            // The video track's max input size sizes the one buffer that both copy loops share,
            // and its duration sets how far the music is looped.
            for (int i = 0; i < tracks; i++) {
                mediaFormat = mediaExtractor.getTrackFormat(i);
                String mime = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    videoIndex = i;
                    maxBufferSize = mediaFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                    frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                    duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                    break;
                }
            }

            // Returning here, or at the audio check below, leaves no output file.
            if (videoIndex < 0) {
                Log.e(TAG, "Error input file:: No Vedio track");
                mediaExtractor.release();
                return;
            }

            mediaExtractor1 = new MediaExtractor();
            mediaExtractor1.setDataSource(inputAudio);
            int audioIndex = -1;
            MediaFormat mediaFormat1 = null;
            int tracks1 = mediaExtractor1.getTrackCount();
            for (int i = 0; i < tracks1; i++) {
                mediaFormat1 = mediaExtractor1.getTrackFormat(i);
                String mime = mediaFormat1.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("audio/")) {
                    audioIndex = i;
                    break;
                }
            }

            if (audioIndex < 0) {
                Log.e(TAG, "Error input file:: No Audio track");
                mediaExtractor.release();
                mediaExtractor1.release();
                return;
            }

            // 指定目标文件的格式

            MediaCodec.BufferInfo videoBufferInfo = new MediaCodec.BufferInfo();
            // Both tracks are added before start because MediaMuxer accepts no new tracks once it
            // has started.
            videoAudioEncodeMediaMuxer = new MediaMuxer(outputMediaFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int videoTmpIndex = videoAudioEncodeMediaMuxer.addTrack(mediaFormat);
            int audioTmpIndex = videoAudioEncodeMediaMuxer.addTrack(mediaFormat1);
            ByteBuffer inputAudioBuffer;
            videoAudioEncodeMediaMuxer.start();
            inputAudioBuffer = ByteBuffer.allocate(maxBufferSize);
            // readSampleData only returns samples from selected tracks, so the video track is
            // selected before the loop reads it.
            mediaExtractor.unselectTrack(videoIndex);
            mediaExtractor.selectTrack(videoIndex);
            while (true) {
                // Each video sample keeps its original timestamp and flags, so key frames stay
                // marked in the output.
                int audioBufferSize = mediaExtractor.readSampleData(inputAudioBuffer, 0);
                if (audioBufferSize < 0) {
                    mediaExtractor.unselectTrack(videoIndex);
                    break;
                } else {
                    long presentationTimeUs = mediaExtractor.getSampleTime();
                    videoBufferInfo.size = audioBufferSize;
                    videoBufferInfo.presentationTimeUs = presentationTimeUs;
                    videoBufferInfo.offset = 0;
                    videoBufferInfo.flags = mediaExtractor.getSampleFlags();
                    videoAudioEncodeMediaMuxer.writeSampleData(videoTmpIndex, inputAudioBuffer, videoBufferInfo);
                    mediaExtractor.advance();
                }
            }


            // The audio copy starts only after the whole video track is written, so the two tracks
            // are written one after the other rather than interleaved.
            MediaCodec.BufferInfo audioBufferInfo = new MediaCodec.BufferInfo();
            mediaExtractor1.selectTrack(audioIndex);
            // The audio track is looped until it covers the video duration
            long offset = 0;
            long lastPresentationTimeUs = 0;
            while (true) {
                int audioBufferSize = mediaExtractor1.readSampleData(inputAudioBuffer, 0);
                if (audioBufferSize < 0) {
                    mediaExtractor1.unselectTrack(audioIndex);
                    // At the end of the music, if the last written time is still before the
                    // video's end, the next pass is shifted by that time: a track whose last
                    // sample sits at 2.98 s under a 10 s video gets passes starting at 0, 2.98,
                    // 5.96 and 8.94 s.
                    if (lastPresentationTimeUs < duration) {
                        offset = lastPresentationTimeUs;
                        mediaExtractor1.selectTrack(audioIndex);
                        mediaExtractor1.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        continue;
                    }
                    break;
                } else {
                    long presentationTimeUs = mediaExtractor1.getSampleTime();
                    audioBufferInfo.size = audioBufferSize;
                    lastPresentationTimeUs = presentationTimeUs + offset;
                    audioBufferInfo.presentationTimeUs = lastPresentationTimeUs;
                    // A shifted sample past the video's duration ends the copy, so the music never
                    // runs longer than the video.
                    if (lastPresentationTimeUs > duration) {
                        mediaExtractor1.unselectTrack(audioIndex);
                        break;
                    }
                    audioBufferInfo.offset = 0;
                    audioBufferInfo.flags = mediaExtractor1.getSampleFlags();
                    videoAudioEncodeMediaMuxer.writeSampleData(audioTmpIndex, inputAudioBuffer, audioBufferInfo);
                    mediaExtractor1.advance();
                }
            }
            // Each release sits in its own try so that a failure in one does not skip the others;
            // stop comes before release so the muxer can finish the file.
            try {
                videoAudioEncodeMediaMuxer.stop();
                videoAudioEncodeMediaMuxer.release();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaExtractor.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mediaExtractor1.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            // Each reference is still null if the failure came before its constructor ran, hence
            // the null checks before releasing.
            ex.printStackTrace();
            if (videoAudioEncodeMediaMuxer != null) {
                try {
                    videoAudioEncodeMediaMuxer.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
            if (mediaExtractor1 != null) {
                mediaExtractor1.release();
            }
        }
    }

    /**
     * Returns once ffmpeg has ended. Only errors reach the user, as a toast; finish and progress are
     * not reported.
     */
    private void addMusicWithFFMpeg(String outputVideo, String inputVideo, String inputMusic, int musicModel) {
        // Only onError does anything, showing a toast; finishing, progress and cancel are ignored.
        RxFFmpegInvoke.IFFmpegListener iFFmpegListener = new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                //提示合成失败信息
                Utils.toast(" onError " + message);
            }
        };
        // The command comes from getAddMusicCommond, so musicModel decides whether the video's own
        // sound is kept in the mix.
        RxFFmpegInvoke.getInstance().runCommand(getAddMusicCommond(outputVideo, inputVideo, inputMusic, musicModel), iFFmpegListener);
    }

    //演示裁剪音频
    private void cropMusic(String outputAudio, String inputAudio, String startTime, String duration) {

        // "-acodec copy" cuts without re-encoding, and "-vn" drops any video or cover stream.
        // startTime and duration are ffmpeg time values such as "5" or "00:00:05". runCommand
        // returns once the command has ended, so the mix that follows reads the finished outputAudio.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();

        // -y lets ffmpeg overwrite an existing outputAudio without asking, so a reused temporary
        // file is replaced.
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(inputAudio);
        cmdlist.append("-vn");
        cmdlist.append("-acodec");
        cmdlist.append("copy");
        // Placed after the input, -ss and -t act as output options: ffmpeg reads from the start
        // and keeps only the span that begins at startTime and lasts for duration.
        cmdlist.append("-ss");
        cmdlist.append(startTime);
        cmdlist.append("-t");
        cmdlist.append(duration);
        cmdlist.append(outputAudio);
        RxFFmpegInvoke.getInstance().runCommand(cmdlist.build(), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "cropMusic :onFinish");

            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                LogUtil.d(TAG, "cropMusic :onError  " + message);
            }
        });
    }

    public void addVideoWatermark(String input, String watermark, String output, final IFFmpegListener listenter) {
        // The watermark must be an image that BitmapFactory can decode, because its width and
        // height are read straight away and used both to scale it and to place it.
        Bitmap watermarkBitmap = BitmapFactory.decodeFile(watermark);
        int watermarkWidth = watermarkBitmap.getWidth();
        int watermarkHeight = watermarkBitmap.getHeight();

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        int videoWidth;
        int videoHeight;
        try {
            retr.setDataSource(input);
            // extractMetadata gives the video size as text; if a value is missing, parseInt
            // throws, and the finally still releases the retriever.
            videoWidth = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } finally {
            try {
                // release declares IOException here, so it is rethrown unchecked and reaches the
                // caller.
                retr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        StringBuffer filterBuilder = new StringBuffer();

        // Scales the video and the watermark to their own sizes and overlays the watermark 24 px
        // from the right edge and 26 px from the bottom: a 1280x720 video with a 200x80 watermark
        // gives overlay=1056:614.
        filterBuilder.append("[0:v]scale=iw:ih[outv0];[1:0]scale=").append(watermarkWidth).append(
                ":").append(watermarkHeight).append("[outv1];").append("[outv0][outv1]overlay=").
                append(videoWidth - watermarkWidth - 24).append(":").append(videoHeight - watermarkHeight - 26);


        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(input);
        cmdlist.append("-i");
        cmdlist.append(watermark);
        cmdlist.append("-filter_complex");
        cmdlist.append(filterBuilder.toString());
        // The overlay forces a re-encode, and the superfast preset trades file size for encoding
        // speed.
        cmdlist.append("-preset");
        cmdlist.append("superfast");
        cmdlist.append(output);

        RxFFmpegInvoke.getInstance().runCommand(cmdlist.build(), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "addVideoWatermark onFinish");
                // The caller's listener is optional; each event is logged or passed on only when
                // one was given.
                if (listenter != null) {
                    listenter.onFinish();
                }

            }

            @Override
            public void onProgress(int progress, long progressTime) {
                if (listenter != null) {
                    listenter.onProgress(progress, progressTime);
                }
            }

            @Override
            public void onCancel() {
                if (listenter != null) {
                    listenter.onCancel();
                }
            }

            @Override
            public void onError(String message) {
                LogUtil.d(TAG, "addVideoWatermark " + message);
                if (listenter != null) {
                    listenter.onError(message);
                }
            }
        });
    }

    /**
     * filter goes straight into -vf, so it must be a valid ffmpeg video filter chain. Returns once
     * ffmpeg has ended.
     */
    public void cropVideo(String outputVideo, String inputVideo, String filter) {
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        // -y overwrites outputVideo if it already exists; filter re-encodes the video with
        // ffmpeg's default settings for the output file.
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(inputVideo);
        cmdlist.append("-vf");
        cmdlist.append(filter);
        cmdlist.append(outputVideo);
        RxFFmpegInvoke.getInstance().runCommand(cmdlist.build(), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "cropMusic :onFinish");
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String message) {
                LogUtil.d(TAG, "cropMusic :onError  " + message);
            }
        });
    }

    public void cropVideoWithFFMpeg(String outputVideo, String inputVideo, String filter) {
        try {
            // Only exceptions thrown while building or starting the command end up here; ffmpeg's
            // own errors arrive through the onError callback inside cropVideo.
            cropVideo(outputVideo, inputVideo, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String[] getAddMusicCommond(String outputVideo, String inputVideo, String inputMusic, int musicModel) {
        String otherMusicVolume;
        // The volume of the video's own audio: 0.0 for MUSIC_MODEL_ONLY_CUSTOM and 1.0 for any
        // other value.
        if (musicModel == MUSIC_MODEL_ONLY_CUSTOM) {
            otherMusicVolume = "0.0";
        } else {
            otherMusicVolume = "1.0";
        }
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(inputVideo);
        cmdlist.append("-filter_complex");
        // amovie opens inputMusic inside the filter graph and loop=0 repeats it without end;
        // asetpts=N/SR/TB rebuilds timestamps from the sample count so they keep rising across
        // repeats. Both branches are converted to 44.1 kHz stereo float so amix gets matching
        // inputs. inputMusic goes into the filter text unescaped, so it must not contain
        // characters that filter syntax treats as separators, such as ':', ',' or ';'. [0:a] needs
        // the video to have an audio stream, or ffmpeg rejects the graph.
        cmdlist.append("amovie=" + inputMusic + ":loop=" +
                "0,asetpts=N/SR/TB,apad,aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=1[a1];" +
                "[0:a]aformat=sample_fmts=fltp:sample_rates=44100:channel_layouts=stereo,volume=" + otherMusicVolume +
                "[a2];[a1][a2]amix=inputs=2:duration=first[aout]");
        // The output takes its picture from the input video and its sound from the mixed [aout]
        // label.
        cmdlist.append("-map");
        cmdlist.append("0:v");
        cmdlist.append("-map");
        cmdlist.append("[aout]");
        // The video stream is copied rather than re-encoded, so only the audio is encoded.
        cmdlist.append("-c:v");
        cmdlist.append("copy");
        // amix with duration=first lasts as long as the endless music branch, so -shortest is what
        // ends the output when the copied video stream runs out.
        cmdlist.append("-shortest");
        cmdlist.append("-preset");
        cmdlist.append("ultrafast");
        cmdlist.append(outputVideo);
        return cmdlist.build();
    }

    public void translateVideo(String inputVideo, String outputVideo) {
        RxFFmpegInvoke.IFFmpegListener iFFmpegListener = new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                LogUtil.d(TAG, "cropMusic :onFinish");
            }

            @Override
            public void onProgress(int progress, long progressTime) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String message) {
                LogUtil.d(TAG, "cropMusic :onError  " + message);
            }
        };
        // Runs with a listener that only logs, so the caller learns nothing about success or
        // failure.
        RxFFmpegCommandList cmdlist = new RxFFmpegCommandList();
        //"-y -i camera_output2.mp4 -filter_complex vflip,hflip translate.mp4"
        cmdlist.append("-y");
        cmdlist.append("-i");
        cmdlist.append(inputVideo);
        cmdlist.append("-filter_complex");
        // Flipping both vertically and horizontally turns the picture through 180 degrees; the
        // video is re-encoded with the ultrafast preset.
        cmdlist.append("vflip,hflip");
        cmdlist.append("-preset");
        cmdlist.append("ultrafast");
        cmdlist.append(outputVideo);
        RxFFmpegInvoke.getInstance().runCommand(cmdlist.build(), iFFmpegListener);
    }

    public void addMusicWithFFMpeg(String outputVideo, String inputVideo, String inputAudio, String tempMusic, String startTime, String duration, int musicModel) {

        try {
            LogUtil.d(TAG, "cropMusic :tempMusic  " + tempMusic);
            LogUtil.d(TAG, "cropMusic :audio  " + inputAudio);
            // tempMusic is both the crop's output and the mix's input, so the crop must have
            // finished before the mix starts reading it. Exceptions from either step are only
            // printed.
            cropMusic(tempMusic, inputAudio, startTime, duration);
            addMusicWithFFMpeg(outputVideo, inputVideo, tempMusic, musicModel);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Caller-side events for addVideoWatermark, matching RxFFmpeg's listener so callers need not
     * use the library's type.
     */
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
