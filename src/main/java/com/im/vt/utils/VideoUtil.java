/*
 * Re-encodes a video with VideoProcessor at a lower bitrate derived from the source dimensions.
 * compressVideoLow first makes sure the output file and its folders exist, then reads width and
 * height with MediaMetadataRetriever, then runs the processor, which blocks until encoding
 * finishes. Progress, if wanted, is reported through the optional listener.
 */
package com.im.vt.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

import com.hw.videoprocessor.VideoProcessor;
import com.hw.videoprocessor.util.VideoProgressListener;

import java.io.File;
import java.io.IOException;

/**
 * 视频处理工具类
 */
public class VideoUtil {
    /**
     * 低压缩可以使用该方法
     *
     * @param inputVideoPath  输入视频路径
     * @param outputVideoPath 输出视频路径
     * @param progressListener 委托
     * @throws Exception
     */
    public static void compressVideoLow(Context context, String inputVideoPath, String outputVideoPath,
                                        @Nullable VideoProgressListener progressListener) throws Exception {

        createFile(outputVideoPath);

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        String width;
        String height;
        try {
            media.setDataSource(inputVideoPath);
            width = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH); // 视频宽度
            height = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 视频高度
        } finally {
            // Released in finally, so the retriever is freed even if setDataSource fails; any
            // exception from release propagates, since the method declares Exception.
            media.release();
        }

        // Halved dimensions feed only the bitrate; the output resolution is not set here. For a
        // 1920x1080 source, mWidth is 960, mHeight is 540, and bitRate is 480 * 270 * 10 =
        // 1,296,000. A missing metadata value makes parseInt throw before any processing starts.
        int mWidth = Integer.parseInt(width) / 2;
        int mHeight = Integer.parseInt(height) / 2;
        int bitRate = (mWidth / 2) * (mHeight / 2) * 10;

        VideoProcessor.processor(context)
                .input(inputVideoPath)
                .output(outputVideoPath)
                .bitrate(bitRate)
                .progressListener(progressListener)
                .process();
    }

    /**
     * 创建文件
     * @param vPath
     * @throws IOException
     */
    private static void createFile(String vPath) throws IOException {
        File vCacheFile = new File(vPath);
        // An existing file is left as it is, and the processor writes over it.
        if(!vCacheFile.exists()) {
            try {
                File parent = vCacheFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                vCacheFile.createNewFile();
            } catch (IOException e) {
                // The stack trace is printed and the same exception is rethrown, so the caller
                // still sees the failure.
                e.printStackTrace();
                throw e;
            }
        }
    }
}
