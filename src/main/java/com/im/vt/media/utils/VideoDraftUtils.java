/*
 * Keeps an in-memory list of video draft records and mirrors it to a single serialized file whose
 * path comes from MediaConfig. A lazily created single instance loads that file in its
 * constructor, and on the first run while the DRAFT_PLUS preference is unset it deletes every
 * loaded draft and its file, then stores the flag as false. Each add, delete and update changes
 * the list first and then rewrites the whole file through a ".tmp" sibling that is renamed over
 * the target. Default names combine "Video", a day string and a counter derived from the names
 * already in the list.
 */
package com.im.vt.media.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.common.util.DateUtil;
import com.im.vt.media.MyApplication;
import com.im.vt.media.beans.VideoEditFillInfo;
import com.im.vt.media.config.MediaConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 录制后的草稿箱 工具类
 * 
 */
public class VideoDraftUtils {
    /**
     * Set only by getVideoDraftUtils on its first call; clear() empties this instance's list but
     * keeps the instance.
     */
    static VideoDraftUtils videoDraftUtils;
    /**
     * Entries added through addFileInfos go in at index 0, so the front of the list holds the most
     * recently added drafts, and every save writes this whole list.
     */
    ArrayList<VideoEditFillInfo> fillInfos;

    /**
     * 构造器
     */
    private VideoDraftUtils() {
        fillInfos = new ArrayList<>();
        ArrayList<VideoEditFillInfo> tmplInfos = getInfos();
        if (tmplInfos != null) {
            fillInfos.addAll(tmplInfos);
            
            /*** 旧的草稿数据与当前草稿箱设计不兼容，首次运行时全部删除 ***/
            boolean isPlus = SharedPreferences.with(MyApplication.getContext(), "sharepreferences").getBoolean("DRAFT_PLUS", true);
            // The flag reads as true when it has never been stored, so the purge below runs on the
            // first construction that finds saved drafts.
            if (isPlus) {
                for (VideoEditFillInfo info : tmplInfos) {
                    // Each call removes the matching entry from fillInfos, rewrites the draft file
                    // and deletes the file at that path.
                    delVideoEditFillInfo(info.getVideoEditFilePath());
                }
                fillInfos.clear();
                // Storing false keeps later constructions from purging drafts again.
                SharedPreferences.with(MyApplication.getContext(), "sharepreferences").setBoolean("DRAFT_PLUS", false);
            }
        }
    }

    /**
     * 清空单实例中的列表
     */
    public static void clear() {
        if (videoDraftUtils != null) {
            videoDraftUtils.fillInfos.clear();
        }
    }

    /**
     * 获取本地VideoEditFillInfo
     */
    private ArrayList<VideoEditFillInfo> getInfos() {
        ArrayList<VideoEditFillInfo> infos = new ArrayList<>();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        try {
            File saveFile = new File(MediaConfig.getDraftFilePath());
            if (saveFile.exists()) {
                String path = saveFile.toString();
                fis = new FileInputStream(path);
                ois = new ObjectInputStream(fis);
                // Any failure, including a missing class or a failed cast, is caught below and
                // leaves an empty list, so an unreadable file behaves like having no drafts.
                ArrayList<VideoEditFillInfo> tmpl = (ArrayList<VideoEditFillInfo>) ois.readObject();
                if (tmpl != null) {
                    infos.addAll(tmpl);
                }
            }
        } catch (Exception e) {
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return infos;
    }

    /**
     * 获取默认的序号
     * @param defName 名字前缀
     * @return 第一个匹配名字的序号加一，无匹配时为1
     */
    private int getNum(String defName) {
        int num = 1;
        if (fillInfos.size() > 0) {
            for (int i = 0; i < fillInfos.size(); i++) {
                VideoEditFillInfo info = fillInfos.get(i);
                if (!TextUtils.isEmpty(info.getName()) && info.getName().startsWith(defName)) {
                    // For a stored name "Video<day>007" and the prefix "Video<day>", the split
                    // yields "" and "007", so parsing gives 7 and the method returns 8. Only the
                    // first matching entry in list order is used, which is the one nearest the
                    // front.
                    String[] ret = info.getName().split(defName);

                    if (ret != null && ret.length == 2) {
                        try {
                            num = Integer.parseInt(ret[1]);
                            num++;
                            return num;
                        } catch (Exception e) {
                            
                        }
                    }
                }
            }
        }
        return num;
    }

    /**
     * 获取单实例
     */
    public static VideoDraftUtils getVideoDraftUtils() {
        if (videoDraftUtils == null) {
            videoDraftUtils = new VideoDraftUtils();
        }
        return videoDraftUtils;
    }

    /**
     * 保存本地VideoEditFillInfo
     */
    private void saveVideoEditInfo() {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            File saveFile = new File(MediaConfig.getDraftFilePath());
            // Writing to a separate .tmp file and renaming it afterwards leaves the previous draft
            // file in place if serialization fails partway.
            File tmpFile = new File(saveFile.getPath() + ".tmp");
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(tmpFile);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(fillInfos);
            // Closing the object stream also closes the file stream, and nulling both keeps the
            // finally block from closing them a second time.
            oos.close();
            oos = null;
            fos = null;
            tmpFile.renameTo(saveFile);
        } catch (Exception e) {
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 添加一个VideoEditFillInfo
     */
    public void addFileInfos(VideoEditFillInfo fileInfo) {
        fillInfos.add(0, fileInfo);
        saveVideoEditInfo();
    }

    /**
     * 删除一个VideoEditFillInfo
     */
    public void delVideoEditFillInfo(String path) {
        int index = -1;
        for (int i = 0; i < fillInfos.size(); i++) {
            // path must be non-null because equals is called on it, and only the first matching
            // entry is removed.
            if (path.equals(fillInfos.get(i).getVideoEditFilePath())) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            fillInfos.remove(index);
            saveVideoEditInfo();
            // The file on disk is deleted only when a matching entry was found and removed.
            FileUtils.delFile(path);
        }
    }

    /**
     * 获取默认的名字
     */
    public String getDefName() {
        String defName = "Video";
        String day = DateUtil.getDay2(System.currentTimeMillis());
        StringBuffer name = new StringBuffer();
        name.append(defName);
        name.append(day);
        int num = getNum(name.toString());
        // The counter is zero-padded to three digits: 5 becomes "005", 42 becomes "042", and 123
        // stays "123".
        if (num > 99) {
            name.append(String.valueOf(num));
        } else if (num > 9) {
            name.append("0");
            name.append(String.valueOf(num));
        } else if (num >= 1) {
            name.append("00");
            name.append(String.valueOf(num));
        }
        return name.toString();
    }

    /**
     * 所有的列表
     */
    public ArrayList<VideoEditFillInfo> getFillInfos() {
        // The live list is returned, so changes a caller makes are written out by the next save.
        return fillInfos;
    }

    /**
     * 设置列表
     */
    public void setFillInfos(ArrayList<VideoEditFillInfo> fillInfos) {
        // Replaces the list without saving, and the next mutating call writes the new list to
        // disk.
        this.fillInfos = fillInfos;
    }

    /**
     * 更新封面
     */
    public void updateFileInfoByCover(String path, String cover) {

        for (int i = 0; i < fillInfos.size(); i++) {
            if (path.equals(fillInfos.get(i).getVideoEditFilePath())) {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the new cover's bounds without loading pixels. If the cover can't be
                // decoded, the width and height come back as -1.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(cover, options);

                fillInfos.get(i).setHeight(options.outHeight);
                fillInfos.get(i).setWidth(options.outWidth);
                fillInfos.get(i).setCover(cover);
                break;
            }
        }
        // The save runs even when no entry matched path, which rewrites the file with unchanged
        // contents; the duration, name and full-record updates below behave the same way.
        saveVideoEditInfo();
    }
    /*
     * 更新时长
     */
    public void updateFileInfoByDuration(String path, int videoDuration) {

        for (int i = 0; i < fillInfos.size(); i++) {
            if (path.equals(fillInfos.get(i).getVideoEditFilePath())) {

                fillInfos.get(i).setVideoDuration(videoDuration);
                break;
            }
        }
        saveVideoEditInfo();
    }

    /**
     * 更新名字
     */
    public void updateFileInfoByName(String path, String name) {
        for (int i = 0; i < fillInfos.size(); i++) {
            if (path.equals(fillInfos.get(i).getVideoEditFilePath())) {
                fillInfos.get(i).setName(name);
                break;
            }
        }
        saveVideoEditInfo();
    }

    /**
     * 更新一个信息
     */
    public void updateFileInfos(VideoEditFillInfo fileInfo) {
        for (int i = 0; i < fillInfos.size(); i++) {
            // The incoming object replaces the stored one entirely, matched on its own edit file
            // path, which must be non-null.
            if (fileInfo.getVideoEditFilePath().equals(fillInfos.get(i).getVideoEditFilePath())) {
                fillInfos.set(i, fileInfo);
                break;
            }
        }
        saveVideoEditInfo();
    }
}
