/*
 * Lazily created single holder of the emoticon list. Setting a new list also fills each entry's
 * GIF URL with the local GIF file path built from its icon URI.
 */
package com.im.vt.media.utils;

import com.im.vt.media.beans.MediaEmoticonEntity;
import com.im.vt.media.config.MediaConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情管理
 */

public class EmoticonUtils {
    private static EmoticonUtils instance = null;
    ArrayList<MediaEmoticonEntity> emoticonEntitys = new ArrayList<MediaEmoticonEntity>();

    private EmoticonUtils() {
    }

    public static EmoticonUtils getInstance() {
        if (instance == null) {
            instance = new EmoticonUtils();
        }
        return instance;
    }

    public ArrayList<MediaEmoticonEntity> getEmoticonEntitys() {
        // The internal list itself is returned, so changes made by a caller change the shared
        // list.
        return emoticonEntitys;
    }

    public void setEmoticonEntity(List<MediaEmoticonEntity> mediaEmoticonEntities) {
        // A null or empty argument leaves the list empty.
        emoticonEntitys.clear();
        if (mediaEmoticonEntities != null && mediaEmoticonEntities.size() > 0) {
            emoticonEntitys.addAll(mediaEmoticonEntities);
        }
        for (int i = 0; i < emoticonEntitys.size(); i++) {
            emoticonEntitys.get(i).setGifUrl(MediaConfig.getGifFilePath(emoticonEntitys.get(i).getIconUri()));
        }
    }


}
