/*
 * Builds a default cover by grabbing a key frame from a video and cutting a full-width horizontal
 * band out of it. getDefCoverPath saves that band under a path derived from the video URI and
 * returns that path.
 */
package com.im.vt.media.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.im.vt.media.config.MediaConfig;

import java.io.IOException;

public class VideoUtils {

    /**
     * The time argument is multiplied by 1000 into microseconds for getFrameAtTime, so 2000 picks
     * the key frame nearest 2 s.
     */
    public static Bitmap getDefCover(Context context,String videoUri,
                                     int second,int coverTop,int cropFrameHeight){
        MediaMetadataRetriever mmr=new MediaMetadataRetriever();
        mmr.setDataSource(context, Uri.parse(videoUri));
        int videoWidth=Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int videoHeight=Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        String rotation=mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        //获取指定时间点附近的关键帧
        Bitmap bitmap=mmr.getFrameAtTime(second*1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        int height=0;
        // The band is shifted up when it would run past the frame: for a 1280-pixel frame, a band
        // of 720 and a top of 700, 700+720 exceeds 1280, so the band starts at 560.
        if(coverTop+cropFrameHeight>bitmap.getHeight()){
            height=bitmap.getHeight()-cropFrameHeight;
        }else{
            height=coverTop;
        }
        bitmap=Bitmap.createBitmap(bitmap, 0, height,
                bitmap.getWidth(), cropFrameHeight);
        try{
            // A failing release is rethrown unchecked, so callers see it as a RuntimeException.
            mmr.release();
        }catch (IOException e){
            throw new RuntimeException(e);
        }
        return bitmap;
    }

    public static String getDefCoverPath(Context context,String videoUri,
                                         int second,int coverTop,int cropFrameHeight){
        Bitmap bitmap=getDefCover( context, videoUri,
                 second, coverTop, cropFrameHeight);
        String coverPath=MediaConfig.getCoverPath(videoUri);
        FileUtils.saveBitmapToFile(bitmap,coverPath);
        return coverPath;
    }
}
