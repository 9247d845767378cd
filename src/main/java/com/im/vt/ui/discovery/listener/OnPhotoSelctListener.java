/*
 * Reports picker events: a changed selection list, a tapped LocalMedia with its position, and a
 * take-photo request.
 */
package com.im.vt.ui.discovery.listener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @Description: 选中的图片回调接口
 */
public interface OnPhotoSelctListener {
    void onChange(List<LocalMedia> mSelectList);

    void onPictureClick(List<LocalMedia> selectList, List<LocalMedia> mSelectList, LocalMedia media, int position);

    void onTakePhoto();
}
