/*
 * Collects a moment being posted: text content, local file paths, a video flag, an auth type, and
 * identifier lists for mentions, visible-to users and hidden-from users. It is Serializable so it
 * can be passed as a whole, and isEmpty decides whether there is anything to post.
 */
package com.im.vt.model.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MomentPushInfo implements Serializable {
    /**
     * Public and also exposed through accessors; starts false.
     */
    public boolean isVideo = false;
    private String content;
    private ArrayList<String> filePaths;  //文件路径

    private ArrayList<String> aitIdentifiers;   //@标识

    private ArrayList<String> showIdentifiers;//可见标识
    private ArrayList<String> hideIdentifiers; //屏蔽标识

    private int authType = 0;

    /**
     * Null counts as empty; otherwise empty means no text and no files. For example, content ""
     * with null paths gives true, while content "" with one path gives false. The identifier lists
     * and the video flag are not checked.
     */
    public static boolean isEmpty(MomentPushInfo momentPushInfo) {
        if (momentPushInfo == null)
            return true;
        else {
            return TextUtils.isEmpty(momentPushInfo.getContent())
                    && (momentPushInfo.getFilePaths() == null || momentPushInfo.getFilePaths().size() == 0);
        }
    }

    public ArrayList<String> getAitIdentifiers() {
        return aitIdentifiers;
    }

    public int getAuthType() {
        return authType;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public ArrayList<String> getHideIdentifiers() {
        return hideIdentifiers;
    }

    public ArrayList<String> getShowIdentifiers() {
        return showIdentifiers;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAitIdentifiers(ArrayList<String> aitIdentifiers) {
        this.aitIdentifiers = aitIdentifiers;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFilePaths(ArrayList<String> filePaths) {
        this.filePaths = filePaths;
    }

    public void setHideIdentifiers(ArrayList<String> hideIdentifiers) {
        this.hideIdentifiers = hideIdentifiers;
    }

    public void setShowIdentifiers(ArrayList<String> showIdentifiers) {
        this.showIdentifiers = showIdentifiers;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }
}
