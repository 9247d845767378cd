/*
 * Answers questions about a user from the local contact store (ContactRepository), and about the
 * current user from VtUserCache. getAvatar returns the server avatar when one is set. Otherwise it
 * generates a text-based image and keeps it as a file in the download path, so later calls reuse
 * it. Display names prefer the friend remark, then the nickname, then lastName.
 */
package com.im.vt.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.common.util.Utils;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.utils.FileUtils;
import com.im.vt.model.entity.ContactEntity;
import com.im.vt.model.repository.ContactRepository;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MD5Util;
import com.othershe.combinebitmap.utils.MakeRandomAvatarUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;

public class UserManager {

    /**
     * Returns null when the identifier has no contact entry, even for the current user.
     */
    public static String getAvatar(String identifier) {
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        if (contactEntity == null) {
            return null;
        }
        if (!TextUtils.isEmpty(contactEntity.getAvatar())) {
            return contactEntity.getAvatar();
        }
        // Spaces are stripped from the chosen name. Because the name feeds the file name, a
        // changed remark produces a new avatar file.
        String name = AppUtil.getNickName(contactEntity.getRemark(), contactEntity.getLastName()).replace(" ", "");
        int color = Color.parseColor("#15191C");
        int backgroundColor = Color.parseColor("#D1D2D7");
        int size = Utils.dip2px(50.0F);
        int sp2px = QMUIDisplayHelper.sp2px(16);
        // The MD5 of name, identifier and both colors names the file, so identical inputs map to
        // the same cached image.
        String md5String = MD5Util.getMD5String(name + identifier + color + backgroundColor);
        String fileName = md5String + ".jpg";
        File file = new File(AppConfig.getDownloadPath(), fileName);
        // The image is regenerated when the file is missing or empty. A zero-length file from a
        // failed save is therefore not reused.
        if (!file.exists() || file.length() == 0) {
            //生成头像,id使用用户的id
            Bitmap bp = MakeRandomAvatarUtils.getInstance()
                    .setWidth(size)
                    .setHeight(size)
                    .setTxtSize(sp2px)
                    .setTxtColor(color)
                    .setShowNum(2)
                    .setBackGroudColor(backgroundColor)
                    .makeRandomPhotoBp(name, identifier);
            FileUtils.saveBitmapToFile(bp, file.getPath());
            // The bitmap is recycled once it has been written, since only the file path is
            // returned.
            bp.recycle();
        }
        return file.getPath();
    }

    /**
     * 获取用户显示的名称，优先级：备注》昵称》归档名
     *
     * @param identifier
     * @return
     */
    public static String getDisplayName(String identifier) {
        // Remark first, and only for friends; otherwise the nickname or lastName from getUserName.
        String remarkName = getRemarkName(identifier);
        if (!TextUtils.isEmpty(remarkName)) {
            return remarkName;
        }
        return getUserName(identifier);
    }

    public static String getRemarkName(String identifier) {
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        // Non-friend contacts yield null even when they carry a remark value.
        if (contactEntity != null && contactEntity.isFriend()) {
            return contactEntity.getRemark();
        }
        return null;
    }

    public static String getUserName(String identifier) {
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        // Unlike getAvatar and getRemarkName, an unknown identifier yields "" rather than null.
        if (contactEntity == null) {
            return "";
        }
        if (!TextUtils.isEmpty(contactEntity.getNickName())) {
            return contactEntity.getNickName();
        }
        return contactEntity.getLastName();
    }

    /**
     * 获取Vt号，我自己从缓存中直接取，联系人根据identifier从本地联系人中获取
     *
     * @param identifier
     * @return
     */
    public static String getUserVtId(String identifier) {
        // The current user's id comes from the local cache rather than the contact store.
        if (isMyself(identifier)) {
            return VtUserCache.getInstance().getVtId();
        }
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        if (contactEntity != null && !TextUtils.isEmpty(contactEntity.getVtId())) {
            return contactEntity.getVtId();
        }
        return null;
    }

    public static boolean isInMyBlacklist(String identifier) {
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        return contactEntity != null && contactEntity.isBlack();
    }

    public static boolean isMyFriend(String identifier) {
        // An empty identifier is rejected before any repository lookup.
        if (TextUtils.isEmpty(identifier)) {
            return false;
        }
        ContactEntity contactEntity = ContactRepository.getInstance().queryContactById(identifier);
        return contactEntity != null && contactEntity.isFriend();
    }

    public static boolean isMyself(String identifier) {
        // Compares against the cached current identifier; TextUtils.equals lets two nulls match.
        return TextUtils.equals(identifier, VtUserCache.getInstance().getIdentifier());
    }
}
