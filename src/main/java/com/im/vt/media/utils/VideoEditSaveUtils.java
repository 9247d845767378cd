/*
 * Holds one video-edit state object together with the file it is stored in, and keeps the two in
 * step by Java serialization. Instances come from one of three factories: wrapping a state and
 * path the caller already has, starting fresh state from an audio path with the save path derived
 * from that path, or reading the state back from an existing save file. Most edit methods forward
 * to the state and then rewrite the whole file at once. The pixel, duration, width and height
 * setters change memory only and reach disk with the next save.
 */
package com.im.vt.media.utils;

import android.content.Context;

import com.im.vt.media.beans.VideoEditImageInfo;
import com.im.vt.media.beans.VideoEditInfo;
import com.im.vt.media.config.MediaConfig;
import com.im.vt.media.view.BaseImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoEditSaveUtils {

    /**
     * Every instance save writes here; setFileSavePath changes where later saves go without moving
     * any file already written.
     */
    private String fileSavePath;
    /**
     * Stays null when initBySaveFile finds no readable file; the null-guarded getters then return
     * "", an empty list or 0.
     */
    private VideoEditInfo videoEditInfo;

    private VideoEditSaveUtils(){

    }

    public static VideoEditSaveUtils getVideoEditSaveUtils(String fileSavePath,
                                                           VideoEditInfo videoEditInfo){
        VideoEditSaveUtils videoEditSaveUtils=new VideoEditSaveUtils();
        videoEditSaveUtils.videoEditInfo=videoEditInfo;
        videoEditSaveUtils.fileSavePath=fileSavePath;
        return videoEditSaveUtils;
    }

    /**
     * The state is created from the audio path and the save path is derived from that same path,
     * so nothing is read from disk here.
     */
    public static VideoEditSaveUtils initByAudioFile(String audioSavePath){
        VideoEditSaveUtils videoEditSaveUtils=new VideoEditSaveUtils();
        videoEditSaveUtils.videoEditInfo=new VideoEditInfo(audioSavePath);
        videoEditSaveUtils.fileSavePath= MediaConfig.getSaveEditVideoFilePath(audioSavePath);
        return videoEditSaveUtils;
    }

    /**
     * Unlike the other factories, the state comes from disk; if the file is absent or cannot be
     * deserialized, the state stays null.
     */
    public static VideoEditSaveUtils initBySaveFile(String fileSavePath){
        VideoEditSaveUtils videoEditSaveUtils=new VideoEditSaveUtils();
        videoEditSaveUtils.fileSavePath= fileSavePath;
        videoEditSaveUtils.initVideoEditInfo();
        return videoEditSaveUtils;
    }

    private void initVideoEditInfo(){
        FileInputStream fileIn=null;
        ObjectInputStream in=null;
        try{
            // A missing file is not treated as an error: the read is skipped and the state keeps
            // its null default.
            File file=new File(fileSavePath);
            if(file.exists()){
                fileIn=new FileInputStream(file.toString());
                in = new ObjectInputStream(fileIn);
                // The file holds a single object written by saveVideoEditInfo, so one readObject
                // recovers the whole state.
                videoEditInfo= (VideoEditInfo) in.readObject();
            }
        }catch(Exception e){

        }finally{
            // Closing the object stream first also closes the file stream it wraps, so the second
            // close has nothing left to release.
            if(in!=null){
                try{
                    in.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(fileIn!=null){
                try{
                    fileIn.close();
                }catch (Exception e){

                }
            }
        }
    }

    /**
     * Like the other edit methods here, this expects the state to be set and saves right after the
     * change, so each call costs one full file rewrite.
     */
    public void addBaseImageView(BaseImageView baseImageView){
        videoEditInfo.addBaseImageView(baseImageView);
        saveVideoEditInfo();
    }

    public void cutMusic(int musicStartPoint,int musicCutDuration){
        videoEditInfo.cutMusic(musicStartPoint, musicCutDuration);
        saveVideoEditInfo();
    }

    public void cutVideo(int videoStartPoint,int videoCutDuration){
        videoEditInfo.cutVideo(videoStartPoint, videoCutDuration);
        saveVideoEditInfo();
    }

    public void delBaseImageView(String timeCode){
        videoEditInfo.delBaseImageView(timeCode);
        saveVideoEditInfo();
    }

    public int getBottomScroll(){
        return videoEditInfo.getBottomScroll();
    }

    /**
     * @return 视频封面图片路径
     */
    public String getCover(){
        if(null!=videoEditInfo){
            return videoEditInfo.getCover();
        }
        return "";
    }

    public String getFileSavePath(){
        return this.fileSavePath;
    }

    public int getTopScroll(){
        return videoEditInfo.getTopScroll();
    }

    public List<VideoEditImageInfo> getVideoEditImageInfos(){
        if(null!=videoEditInfo){
            return videoEditInfo.getVideoEditImageInfos();
        }
        return new ArrayList<>();
    }

    public VideoEditInfo getVideoEditInfo(){
        return this.videoEditInfo;
    }

    public int getVideoHeight(){
        if(null!=videoEditInfo){
            return videoEditInfo.getVideoHeight();
        }
        return 0;
    }

    /**
     * Writes the current state to the current path; callers of the memory-only setters use this to
     * persist their changes.
     */
    public void saveVideoEditInfo(){
        saveVideoEditInfo(this.fileSavePath,videoEditInfo);
    }

    /**
     *
     * @param bgsound 视频原声音乐
     */
    public void selectMusic(String selectMusic,String musicName,int musicStartPoint,int musicCutDuration,boolean bgsound,boolean isInNever ){
        videoEditInfo.selectMusic(selectMusic, musicName);
        videoEditInfo.cutMusic(musicStartPoint, musicCutDuration);
        videoEditInfo.setSelectAudioMusic(bgsound);
        videoEditInfo.setSelectMusic(isInNever);
        saveVideoEditInfo();
    }

    public void setCover(String coverPath){
        videoEditInfo.setCover(coverPath);
        saveVideoEditInfo();
    }

    /**
     * Crop and scroll are stored first. When setCover is true, a new cover is cut from the frame
     * at the state's cut point, using the crop height as the band's top offset and the stored
     * video height as the band height. The draft record is pointed at the new cover before the
     * state itself is saved.
     */
    public void setCropVideo(Context context, int x, int y, int width, int height, int top, int bottom, int realWidth, boolean setCover){
        videoEditInfo.setCropVideo( x,  y, width, height, realWidth);
        videoEditInfo.setScroll(top, bottom);
        if(setCover){
            videoEditInfo.setCover(VideoUtils.getDefCoverPath(context,videoEditInfo.getVideoPath(),
                    videoEditInfo.getCutPoint(),height,videoEditInfo.getVideoHeight()));
            VideoDraftUtils.getVideoDraftUtils().updateFileInfoByCover(getFileSavePath(),getCover());
        }
        saveVideoEditInfo();
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    /**
     * Memory only: no file write follows, and a null state is ignored.
     */
    public void setPixel(float pixel){
        if(null!=videoEditInfo){
            videoEditInfo.setPixel(pixel);
        }
    }

    public void setSelectAudioMusic(boolean selectAudioMusic){
        videoEditInfo.setSelectAudioMusic(selectAudioMusic);
        saveVideoEditInfo();
    }

    public void setSelectMusic(boolean selectMusic){
        videoEditInfo.setSelectMusic(selectMusic);
        saveVideoEditInfo();
    }

    public void setVideoDuration(int duration){
        if(null!=videoEditInfo){
            videoEditInfo.setVideoDuration(duration);
        }
    }

    public void setVideoEditInfo(VideoEditInfo videoEditInfo) {
        this.videoEditInfo = videoEditInfo;
    }

    public void setVideoHeight(int videoHeight){
        if(null!=videoEditInfo){
            videoEditInfo.setVideoHeight(videoHeight);
        }
    }

    public void setVideoWidth(int videoWidth){
        if(null!=videoEditInfo){
            videoEditInfo.setVideoWidth(videoWidth);
        }
    }

    public void updateBaseImageView(BaseImageView baseImageView){
        videoEditInfo.updateBaseImageView(baseImageView);
        saveVideoEditInfo();
    }


    /**
     * The file always holds exactly one serialized object. The object is written to a temporary
     * file first, which then replaces any existing file, so a failed write keeps the previous file.
     * Failures are not reported to the caller.
     */
    public static void saveVideoEditInfo(String fileSavePath, VideoEditInfo videoEditInfo){
        FileOutputStream fileOut=null;
        ObjectOutputStream out=null;
        File tmpFile=null;
        try{
            File file=new File(fileSavePath);
            // The parent folder is created first so that saving into a new draft folder does not
            // fail when the temp file is opened.
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            // The temp name is the target plus ".tmp", so "drafts/a.dat" becomes
            // "drafts/a.dat.tmp". It lives in the same folder, so the rename stays within one file
            // system.
            tmpFile=new File(fileSavePath+".tmp");
            fileOut=new FileOutputStream(tmpFile.toString());
            out = new ObjectOutputStream(fileOut);
            out.writeObject(videoEditInfo);
            // The stream is closed before the rename so every byte is on the temp file; the
            // references are nulled so the finally block does not close them again.
            out.close();
            out=null;
            fileOut=null;
            if(!tmpFile.renameTo(file)){
                throw new IOException("rename failed: "+tmpFile);
            }
            // Cleared after a successful rename so the finally block does not try to delete the
            // file that now sits at the target path.
            tmpFile=null;
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(out!=null){
                try{
                    out.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if(fileOut!=null){
                try{
                    fileOut.close();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            // The temp reference is still set here only when writing or renaming failed, and the
            // leftover temp file is then removed.
            if(tmpFile!=null){
                tmpFile.delete();
            }
        }
    }

    /**
     * Passes both strings straight to the state's two-argument selectMusic, leaving the cut range
     * and flags unchanged, then saves.
     */
    public void selectMusic(String selectMusicName, String musicDurationText) {
        videoEditInfo.selectMusic(selectMusicName, musicDurationText);
        saveVideoEditInfo();
    }
}
