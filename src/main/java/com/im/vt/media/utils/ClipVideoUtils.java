/*
 * Produces an edited video. It reads the source's rotation, and a video tagged 90 degrees first
 * passes twice through translateVideo. The chosen time range is then clipped with text and sticker
 * overlay views. clipVideo hands off to clipVideo1, which builds the overlay views, picks a
 * temporary or final output path and starts VideoClipper. When the clipper finishes, optional
 * music mixing and an FFmpeg crop command turn the temporary file into the final path, and only
 * then does the caller's listener get that path.
 */
package com.im.vt.media.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.common.util.Utils;
import com.framework.mvp.model.AbsModel;
import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.filters.GifDecoder;
import com.im.vt.media.filters.magicfilter.MagicFilterType;
import com.im.vt.media.model.MediaModel;
import com.im.vt.media.textedit.BubbleTextView;
import com.im.vt.media.videoedit.mediacodec.VideoClipper;
import com.im.vt.media.videoedit.view.StickerView;
import com.im.vt.media.view.BaseImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频裁剪工具方法
 */

public class ClipVideoUtils {
    public interface OnVideoCutListener {
        void onFinish(String outputPatch);

        void onFail();

        void onProgress(float percent);
    }


    /**
     * The video path is parsed as a Uri to read rotation, width and height. Only a rotation of
     * exactly "90" goes through doViedo first; 0, 180 or 270 go straight to clipVideo1.
     */
    public static void clipVideo(Context context, final VideoEditInfo videoInfo, final OnVideoCutListener listener) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(context, Uri.parse(videoInfo.getVideoPath()));
        String rotation;
        try {
            rotation = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Parsing throws NumberFormatException when width or height metadata is absent or not
            // numeric, but the finally block still releases the retriever first.
            Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } finally {
            try {
                // Here release declares IOException, which is rethrown unchecked.
                retr.release();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        if ("90".equals(rotation)) {
            //视频旋转了需要转换
            doViedo(new OnVideoCutListener() {
                @Override
                public void onFinish(String outputPatch) {
                    videoInfo.setVideoPath(outputPatch);
                    clipVideo1(context, videoInfo, listener);
                }

                @Override
                public void onFail() {

                }

                @Override
                public void onProgress(float percent) {

                }
            }, videoInfo.getVideoPath());
        } else {
            clipVideo1(context, videoInfo, listener);
        }
    }


    public static void clipVideo1(Context context, final VideoEditInfo videoInfo, final OnVideoCutListener listener) {
        final String outputPath = MediaConfig.getVideoComposePath(videoInfo.getVideoPath());
        final VideoClipper videoClipper = new VideoClipper();
        videoClipper.setInputVideoPath(videoInfo.getVideoPath(), videoInfo.isSelectMusic() || videoInfo.isSelectAudioMusic());
        videoClipper.setFilterType(MagicFilterType.NONE);
        ArrayList<BaseImageView> views = new ArrayList<BaseImageView>();
        if (videoInfo.getVideoEditImageInfos().size() > 0) {
            List<VideoEditImageInfo> videoEditImageInfos = videoInfo.getVideoEditImageInfos();
            for (VideoEditImageInfo videoEditImageInfo : videoEditImageInfos) {
                BaseImageView baseImageView = null;
                // Each saved overlay becomes either a bubble text view or a sticker view. A
                // sticker whose image cannot be read comes back null and is left out of the clip.
                if (videoEditImageInfo.isBubbleTextView()) {
                    baseImageView = createBubbleTextView(context, videoEditImageInfo);
                } else {
                    baseImageView = createStickerView(context, videoEditImageInfo);

                }
                if (baseImageView != null) {
                    // The nine saved matrix values restore the overlay's transform before
                    // updatePos runs with mPixel taken from the video.
                    Matrix matrix = new Matrix();
                    matrix.setValues(videoEditImageInfo.getValues());
                    baseImageView.setMatrix(matrix);
                    baseImageView.mPixel = videoInfo.getPixel();
                    baseImageView.updatePos();
                    views.add(baseImageView);
                }


            }
        }

        final String tempPath = MediaConfig.getTempVideoComposePath(videoInfo.getVideoPath());
        String cmd = videoInfo.getCropCmdByFfmp();
        // The clipper writes straight to outputPath only when neither custom music nor a crop
        // command will post-process its result. Otherwise it writes tempPath, which the finish
        // callback turns into outputPath.
        if (!videoInfo.isSelectMusic() && TextUtils.isEmpty(cmd)) {
            videoClipper.setOutputVideoPath(outputPath);
        } else {
            videoClipper.setOutputVideoPath(tempPath);
        }


        int videoDuration = videoInfo.getVideoDuration();
        int lengthTime = videoDuration;
        // A positive cut end limits the length to the cut range, e.g. cut point 2000 and cut end
        // 7000 give 5000. Otherwise the whole video duration is used.
        if (videoInfo.getCutEnd() > 0) {
            lengthTime = videoInfo.getCutEnd() - videoInfo.getCutPoint();
        }
        // The music segment passed on is capped at the video length: with a 5000 video and 8000 of
        // music, 5000 is used.
        int audioTime = videoInfo.getCutAudioEnd() - videoInfo.getCutAudioPos();
        final String audioTempPath = MediaConfig.getTempComposeMusicPath(videoInfo.getVideoPath());

        final String finalCmd = cmd;
        final int finalLengthTime = lengthTime;
        videoClipper.setOnVideoCutFinishListener(new VideoClipper.OnVideoCutFinishListener() {
            @Override
            public void onFinish() {
                if (videoInfo.isSelectMusic()) {
                    // The mode is MUSIC_MODEL_BOTH when isSelectAudioMusic is true and
                    // MUSIC_MODEL_ONLY_CUSTOM otherwise.
                    int audioModle = MediaModel.MUSIC_MODEL_BOTH;
                    if (!videoInfo.isSelectAudioMusic()) {
                        audioModle = MediaModel.MUSIC_MODEL_ONLY_CUSTOM;
                    }
                    final String finalOutputPath = tempPath;
                    // With a crop command as well, music is first mixed from the clipper's
                    // temporary file into a second temporary file. That file is then cropped into
                    // outputPath and deleted.
                    if (!TextUtils.isEmpty(finalCmd)) {
                        final String outputTempPath = MediaConfig.getTempVideoComposePath(videoInfo.getVideoPath());
                        AbsModel.getInstance(MediaModel.class).addMusicWithFFMpeg(outputTempPath, finalOutputPath,
                                videoInfo.getAudioPath(), audioTempPath,
                                CommonUtils.stringForTime(videoInfo.getCutAudioPos()),
                                CommonUtils.stringForTime(finalLengthTime < audioTime ? finalLengthTime : audioTime), audioModle);
                        AbsModel.getInstance(MediaModel.class).cropVideoWithFFMpeg(outputPath, outputTempPath, finalCmd);
                        FileUtils.delFile(outputTempPath);
                    } else {
                        // With no crop command, music is mixed from the temporary file directly
                        // into outputPath.
                        AbsModel.getInstance(MediaModel.class).addMusicWithFFMpeg(outputPath, finalOutputPath,
                                videoInfo.getAudioPath(), audioTempPath, CommonUtils.stringForTime(videoInfo.getCutAudioPos()),
                                CommonUtils.stringForTime(finalLengthTime < audioTime ? finalLengthTime : audioTime), audioModle);
                    }

                    // Both music branches remove the temporary music file and the clipper's
                    // temporary output after outputPath has been written.
                    FileUtils.delFile(audioTempPath);
                    FileUtils.delFile(finalOutputPath);
                } else if (!TextUtils.isEmpty(finalCmd)) {
                    // With no music, the crop command alone turns the clipper's temporary output
                    // into outputPath.
                    AbsModel.getInstance(MediaModel.class).cropVideoWithFFMpeg(outputPath, tempPath, finalCmd);
                }
                // outputPath is reported in every branch, including when the clipper wrote it
                // directly.
                if (listener != null) {
                    listener.onFinish(outputPath);
                }
            }

            @Override
            public void onFail() {
                if (listener != null) {
                    listener.onFail();
                }
            }

            @Override
            public void onProgress(float progress) {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
        // The long literal makes the multiplication happen in long, so a large length cannot
        // overflow int.
        long duration = lengthTime * 1000L;

        try {
            // Start and length go to the clipper scaled by 1000, e.g. cut point 2000 and cut end
            // 7000 give start 2000000 and length 5000000. With no cut end, the clip starts at 0
            // and spans the whole duration.
            if (videoInfo.getCutEnd() > 0) {
                videoClipper.clipVideo(videoInfo.getCutPoint() * 1000L,
                        (videoInfo.getCutEnd() - videoInfo.getCutPoint()) * 1000L, views, context.getResources(), videoInfo.getScrolltop());
            } else {
                videoClipper.clipVideo(0L, duration, views, context.getResources(), videoInfo.getScrolltop());
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFail();
            }
        }
    }

    /**
     * 创建一个文字贴图BubbleTextView
     */
    private static BubbleTextView createBubbleTextView(Context context, VideoEditImageInfo stickerInfo1) {
        // The text view gets the saved text, font colour, parent size and display window, and its
        // timestamp is the creation time.
        BubbleTextView bubbleTextView = new BubbleTextView(context, stickerInfo1.getStr(), stickerInfo1.getFontColor(), 0L);
        bubbleTextView.setParentSize(stickerInfo1.getParentScreenwidth(), stickerInfo1.getParentScreenHeight());
        bubbleTextView.setGif(false);
        bubbleTextView.setStartTime(stickerInfo1.getStartTime());
        bubbleTextView.setEndTime(stickerInfo1.getEndTime());
        bubbleTextView.setTimeStamp(System.currentTimeMillis());
        return bubbleTextView;
    }

    /***
     * 创建一个视频贴片StickerView
     */

    private static StickerView createStickerView(Context context, VideoEditImageInfo stickerInfo) {
        StickerView stickerView = new StickerView(context);
        stickerView.setParentSize(stickerInfo.getParentScreenwidth(), stickerInfo.getParentScreenHeight());
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        FileInputStream fis = null;
        try {
            // A GIF sticker keeps every decoded frame in order. Any other sticker is decoded from
            // the same path as one bitmap.
            if (stickerInfo.isGif()) {
                GifDecoder gifDecoder = new GifDecoder();
                File gifFile = new File(stickerInfo.getGifPath());
                fis = new FileInputStream(gifFile);
                gifDecoder.read(fis);
                int count = gifDecoder.getFrameCount();
                for (int i = 0; i < count; i++) {
                    bitmaps.add(gifDecoder.getFrame(i));
                }
            } else {
                fis = new FileInputStream(stickerInfo.getGifPath());
                bitmaps.add(BitmapFactory.decodeStream(fis));
            }
        } catch (Exception e) {
            return null;
        } finally {
            // The stream is closed on every path, and errors from closing are ignored.
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        stickerView.setBitmaps(bitmaps);
        // A multi-frame sticker shows its middle frame, e.g. index 2 for both 4 and 5 frames,
        // while a single image shows index 0.
        if (bitmaps.size() > 1) {
            stickerView.setBitmap(bitmaps.get(bitmaps.size() / 2));
        } else {
            stickerView.setBitmap(bitmaps.get(0));
        }
        stickerView.setGif(stickerInfo.isGif());
        stickerView.setGifPath(stickerInfo.getGifPath());
        // Position is offset by half the shown bitmap's size using integer division, e.g. a
        // 201-pixel-wide bitmap at posX 0 gets x 100.
        stickerView.setX(stickerView.getPosX() + stickerView.getBitmap().getWidth() / 2);
        stickerView.setY(stickerView.getPosY() + stickerView.getBitmap().getHeight() / 2);
        stickerView.setStartTime(stickerInfo.getStartTime());
        stickerView.setEndTime(stickerInfo.getEndTime());
        stickerView.setTimeStamp(System.currentTimeMillis());
        return stickerView;
    }


    /**
     * Runs translateVideo twice in the background: first from cutFilePath into a temporary file,
     * then from that file into a second one. The second path goes to listener.onFinish on the main
     * thread.
     */
    public static void doViedo(OnVideoCutListener listener, final String cutFilePath) {

        new AsyncTask<Void, Void, String>() {

            @Override
            public String doInBackground(Void... nn) {

                // Each name is the MD5 of "tmp", the current time in milliseconds and the source
                // path, placed under the SD path with an .mp4 extension.
                String filePath = Utils.getSDPath()
                        + "/" + MD5Util.getMD5String("tmp" + System.currentTimeMillis() + cutFilePath) + ".mp4";

                File outputFile = new File(filePath);
                // The parent folder is created once here, and the second file shares it.
                if (!outputFile.getParentFile().exists()) {
                    outputFile.getParentFile().mkdirs();
                }

                AbsModel.getInstance(MediaModel.class).translateVideo(cutFilePath, filePath);
                String filePath2 = Utils.getSDPath()
                        + "/" + MD5Util.getMD5String("tmp" + System.currentTimeMillis() + cutFilePath) + ".mp4";

                AbsModel.getInstance(MediaModel.class).translateVideo(filePath, filePath2);
                // The intermediate file is deleted after the second pass has produced filePath2.
                FileUtils.deleteFile(filePath);
                return filePath2;
            }

            @Override
            public void onPostExecute(String filePath2) {
                if (listener != null) {
                    listener.onFinish(filePath2);
                }
            }

        }.execute();
    }

}
