/*
 * Serializable edit state for one video. It holds the source path, cut ranges for video and
 * background audio, a crop rectangle, scroll positions, audio choices, and a list of overlay
 * snapshots. Overlays enter as VideoEditImageInfo objects filled by
 * BaseImageView.toVideoEditImageInfo. They are then found by uuID for update or delete. Zero crop
 * width or height means no crop, which getVideoWidth, getVideoHeight and getCropCmdByFfmp all rely
 * on.
 */
package com.im.vt.media.beans;

import com.im.vt.media.view.BaseImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoEditInfo implements Serializable {

    private String videoPath;
    private String cover;
    private String audioPath;
    private String audioName;
    private int videoDuration;
    private int videoWidth;
    private int videoHeight;
    private int cutPoint = 0; // 裁剪视频起点
    /**
     * Stays -1 until cutVideo or setCutEnd stores an end.
     */
    private int cutEnd = -1; // 裁剪视频终点
    /**
     * Zero in cropW or cropH means no crop. A nonzero pair switches the size getters and the crop
     * command to the cropped values.
     */
    private int cropW = 0; // 要是视频裁剪了，就记录一下
    private int cropH = 0;
    private int cropX = 0;
    private int cropY = 0;
    private boolean isSelectAudioMusic = true; // 是否保留视频原有音乐 默认是true
    /**
     * Ordered overlay snapshots; each uuID lookup returns the first entry with that id.
     */
    private List<VideoEditImageInfo> views = new ArrayList<VideoEditImageInfo>();
    private int topScroll; //上部分裁剪场景
    private int bottomScroll; //下部分裁剪场景
    private int scrolltop; //可移动部分的头部位置
    private boolean isSelectMusic = false; //true时选择了视频编辑视频铺底音乐，false时没有选择
    private int cutAudioPos = 0; // 裁剪音乐起点
    /**
     * Stays -1 until cutMusic or setCutAudioEnd stores an end.
     */
    private int cutAudioEnd = -1; // 裁剪音乐终点
    private int coverPos = 0; // 设置视频显示时间位置
    private boolean isNeedDel = true; // 视频添加的图是否可以删除
    private float pixel = 1f; //px和dp比值

    public VideoEditInfo(String videopath) {
        this.videoPath = videopath;
    }

    // 查找某个BaseImageView在list集合的位置
    private int findViewPos(String uuid) {
        // Linear scan that returns the first index whose uuID equals the argument, or -1 when none
        // matches.
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i).getUuID().equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Creates a blank snapshot, lets the view fill it, then appends it. Nothing checks whether an
     * entry with the same uuID already exists.
     */
    public void addBaseImageView(BaseImageView baseImageview) {
        VideoEditImageInfo videoEditImageInfo = new VideoEditImageInfo();
        baseImageview.toVideoEditImageInfo(videoEditImageInfo);
        views.add(videoEditImageInfo);
    }

    // 裁剪音乐
    public void cutMusic(int pos, int end) {
        this.cutAudioPos = pos;
        this.cutAudioEnd = end;
    }

    // 裁剪视频
    public void cutVideo(int pos, int end) {
        this.cutPoint = pos;
        this.cutEnd = end;
    }

    /**
     * Does nothing when the uuid is absent, and removes only the first match.
     */
    public void delBaseImageView(String uuid) {
        int num = findViewPos(uuid);
        if (num != -1) {
            views.remove(num);
        }
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public int getBottomScroll() {
        return bottomScroll;
    }

    public String getCover() {
        return cover;
    }

    public int getCoverPos() {
        return coverPos;
    }

    /**
     * Builds "crop=W:H:X:Y", in the form of FFmpeg's crop filter. For example, w=720, h=720, x=0,
     * y=280 gives "crop=720:720:0:280". It returns an empty string when either crop dimension is
     * 0.
     */
    public String getCropCmdByFfmp() {
        String result = "";
        if (cropW != 0 && cropH != 0) { // 视频被裁剪
            result = new StringBuffer().append("crop=").append((cropW) + ":").append((cropH) + ":").append(cropX + ":")
                    .append(cropY).toString();
        }
        return result;
    }

    public int getCropH() {
        return cropH;
    }

    public int getCropY() {
        return cropY;
    }

    public int getCutAudioEnd() {
        return cutAudioEnd;
    }

    public int getCutAudioPos() {
        return cutAudioPos;
    }

    public int getCutEnd() {
        return cutEnd;
    }

    public int getCutPoint() {
        return cutPoint;
    }

    public float getPixel() {
        return pixel;
    }

    public int getScrolltop() {
        return scrolltop;
    }

    public int getTopScroll() {
        return topScroll;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    /**
     * Same live list as getViews, so changes by the caller reach this object.
     */
    public List<VideoEditImageInfo> getVideoEditImageInfos() {
        return views;
    }

    public int getVideoHeight() {
        // A nonzero crop height takes priority over the source height; getVideoWidth applies the
        // same rule to width.
        return cropH != 0 ? cropH : videoHeight;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public int getVideoWidth() {
        return cropW != 0 ? cropW : videoWidth;
    }

    public List<VideoEditImageInfo> getViews() {
        return views;
    }

    public boolean isNeedDel() {
        return isNeedDel;
    }

    public boolean isSelectAudioMusic() {
        return isSelectAudioMusic;
    }

    public boolean isSelectMusic() {
        return isSelectMusic;
    }

    /**
     * Stores only the path and name; the isSelectMusic flag is left unchanged.
     */
    public void selectMusic(String audioPath, String name) {
        this.audioPath = audioPath;
        this.audioName = name;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setBottomScroll(int bottomScroll) {
        this.bottomScroll = bottomScroll;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverPos(int coverPos) {
        this.coverPos = coverPos;
    }

    public void setCropH(int cropH) {
        this.cropH = cropH;
    }

    /**
     * Sets the whole rectangle and scroll position at once; passing 0 for w or h turns cropping
     * off.
     */
    public void setCropVideo(int w, int h, int x, int y, int scrolltop) {
        this.cropW = w;
        this.cropH = h;
        this.cropX = x;
        this.cropY = y;
        this.scrolltop = scrolltop;
    }

    public void setCropY(int cropY) {
        this.cropY = cropY;
    }

    public void setCutAudioEnd(int cutAudioEnd) {
        this.cutAudioEnd = cutAudioEnd;
    }

    public void setCutAudioPos(int cutAudioPos) {
        this.cutAudioPos = cutAudioPos;
    }

    public void setCutEnd(int cutEnd) {
        this.cutEnd = cutEnd;
    }

    public void setCutPoint(int cutPoint) {
        this.cutPoint = cutPoint;
    }

    public void setNeedDel(boolean isNeedDel) {
        this.isNeedDel = isNeedDel;
    }

    public void setPixel(float pixel) {
        this.pixel = pixel;
    }

    public void setScroll(int topScroll, int bottomScroll) {
        this.topScroll = topScroll;
        this.bottomScroll = bottomScroll;
    }

    public void setScrolltop(int scrolltop) {
        this.scrolltop = scrolltop;
    }

    public void setSelectAudioMusic(boolean isSelectAudioMusic) {
        this.isSelectAudioMusic = isSelectAudioMusic;
    }

    public void setSelectMusic(boolean isSelectMusic) {
        this.isSelectMusic = isSelectMusic;
    }

    public void setTopScroll(int topScroll) {
        this.topScroll = topScroll;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * Replaces the list reference, so later adds and deletes act on the caller's list.
     */
    public void setViews(List<VideoEditImageInfo> views) {
        this.views = views;
    }

    /**
     * Replaces the matching entry at the same index with a fresh snapshot, keeping its order. If
     * no entry matches, nothing is added.
     */
    public void updateBaseImageView(BaseImageView baseImageview) {
        int num = findViewPos(baseImageview.getUuID());
        if (num != -1) {
            VideoEditImageInfo videoEditImageInfo = new VideoEditImageInfo();
            baseImageview.toVideoEditImageInfo(videoEditImageInfo);
            views.set(num, videoEditImageInfo);
        }
    }


}
