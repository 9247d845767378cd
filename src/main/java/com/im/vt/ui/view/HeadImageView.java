/*
 * Shows user and group avatars in a circular image view, loading them with Glide. Single avatars
 * go through loadImageWithDefault: a real URL is loaded directly, while a missing URL or a
 * server-generated one is replaced by a local text avatar. That avatar is drawn from the display
 * name and account and cached as a JPEG in the download directory. Group avatars go through
 * loadTeamAvatar, which reuses a file cached under the group key, loads a group URL, or has
 * CombineBitmap tile the member avatars. loadBuddyAvatar and loadTeamBuddyAvatar only gather the
 * inputs for these two paths.
 */
package com.im.vt.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.common.util.Utils;
import com.common.util.log.LogUtil;
import com.im.vt.R;
import com.im.vt.app.config.AppConfig;
import com.im.vt.db.VtUserCache;
import com.im.vt.media.utils.FileUtils;
import com.im.vt.model.entity.GroupMember;
import com.im.vt.ui.chat.msg.IMMessage;
import com.im.vt.ui.chat.msg.MsgDirect;
import com.im.vt.utils.AppUtil;
import com.im.vt.utils.MD5Util;
import com.othershe.combinebitmap.CombineBitmap;
import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.utils.MakeRandomAvatarUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.List;

public class HeadImageView extends CircleImageView {
    private static final int DEFAULT_AVATAR_RES_ID = R.drawable.ic_default_header;
    private static final int DEFAULT_TEAM_AVATAR_RES_ID = R.drawable.ic_default_team_header;
    /**
     * Sizes are in pixels, converted from dp once when the class loads; 50dp is the normal avatar
     * and 100dp the large one.
     */
    public static final int DEFAULT_AVATAR_THUMB_SIZE = Utils.dip2px(50);
    public static final int DEFAULT_BIG_AVATAR_THUMB_SIZE = Utils.dip2px(100);
    //用于群聊默认头像单个
    public static final int DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE = Utils.dip2px(24);

    public static final int DEFAULT_AVATAR_NOTIFICATION_ICON_SIZE = Utils.dip2px(48);

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Matches URLs of server-generated avatars, which callers treat as having no avatar; url must
     * be non-null, so every caller checks for null first.
     */
    private boolean isGenerateAvatar(String url) {
        return url.contains("/generateAvatar/");
    }

    /**
     * Without a name or account, an empty uri falls back to the default avatar resource rather
     * than a generated one.
     */
    public void loadAvatar(final String uri) {
        loadAvatar(uri, null, null);
    }

    /**
     * Same as the three-argument loadAvatar but at 100dp with 26sp generated text.
     */
    public void loadBigAvatar(String uri, String showName, String account) {
        loadImageWithDefault(uri, showName, account, DEFAULT_BIG_AVATAR_THUMB_SIZE, QMUIDisplayHelper.sp2px(26));
    }

    private void loadImageWithDefault(String uri, String showName, String account, int thumbSize, int textSize) {
        // Dropping a generated-avatar URL sends the flow to the local text avatar below.
        if (uri != null && isGenerateAvatar(uri)) {
            uri = null;
        }

        if (!TextUtils.isEmpty(uri)) {
            // The default avatar covers both loading and failure, and the image is drawn at a
            // thumbSize square with 2dp rounded corners.
            Glide.with(getContext())
                    .load(uri)
                    .centerCrop()
                    .placeholder(DEFAULT_AVATAR_RES_ID)
                    .error(DEFAULT_AVATAR_RES_ID)
                    .override(thumbSize, thumbSize)
                    .apply(new RequestOptions().transform(new RoundedCorners(QMUIDisplayHelper.dp2px(2))))
                    .into(this);
        } else {
            // Both account and showName feed the generated image and its file name, so without
            // either the default avatar resource is shown through loadImage, always at the 50dp
            // size.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(showName)) {
                loadImage(uri, DEFAULT_AVATAR_RES_ID, DEFAULT_AVATAR_THUMB_SIZE);
            } else {
                // Spaces are removed first, so "A B" and "AB" give the same text and the same
                // cache file.
                showName = showName.replace(" ", "");
                int colorInt = Color.parseColor("#15191C");
                int backGroudColor = Color.parseColor("#D1D2D7");
                // The file name is the MD5 of name, account and both colors plus .jpg, so a change
                // to any of them creates a new file while the same inputs reuse the existing one.
                String name = MD5Util.getMD5String(showName + account+colorInt+backGroudColor) + ".jpg";
                File file = new File(AppConfig.getDownloadPath(), name);
                // An empty file, as left by an interrupted write, is regenerated like a missing
                // one.
                if (!file.exists() || file.length() == 0) {
                    LogUtil.d("HeadImageView","生成头像："+showName);
                    // The bitmap is drawn at a thumbSize square with textSize text, the fixed
                    // colors above and setShowNum(2) on the generator.
                    Bitmap bitmap = MakeRandomAvatarUtils.getInstance()
                            .setWidth(thumbSize)
                            .setHeight(thumbSize)
                            .setTxtSize(textSize)
                            .setTxtColor(colorInt)
                            .setShowNum(2)
                            .setBackGroudColor(backGroudColor)
                            .makeRandomPhotoBp(showName, account);
                    FileUtils.saveBitmapToFile(bitmap, file.getPath());
                    // Recycled straight after saving because the view is filled from the file, not
                    // from this bitmap.
                    bitmap.recycle();
                }
                Glide.with(getContext())
                        .load(file)
                        .centerCrop()
                        .override(thumbSize, thumbSize)
                        .into(this);
            }

        }
    }

    /**
     * Loads uri as a bitmap, cropped and scaled to a square of sizeInDp pixels as passed, showing
     * defaultResId while loading and on failure.
     */
    public void loadImage(final String uri, final int defaultResId, final int sizeInDp) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(defaultResId)
                .error(defaultResId)
                .override(sizeInDp, sizeInDp);
        Glide.with(getContext()).asBitmap().load(uri).apply(options).into(this);
    }

    /**
     * Normal 50dp avatar with 16sp generated text.
     */
    public void loadAvatar(String uri, String showName, String account) {
        loadImageWithDefault(uri, showName, account, DEFAULT_AVATAR_THUMB_SIZE, QMUIDisplayHelper.sp2px(16));
    }

    /**
     * 加载自己或好友头像
     *
     * @param message
     */
    public void loadBuddyAvatar(IMMessage message) {

        String avatar = message.getAvatar();
        String remarkName = message.getName();
        String account = message.getReceiver();

        // For outgoing messages the current user's cached avatar, last name and identifier replace
        // the message's own avatar, name and receiver.
        if (message.getMsgDirect() == MsgDirect.Out) {
            avatar = VtUserCache.getInstance().getVTUser().getAvatar();
            remarkName = VtUserCache.getInstance().getVTUser().getLastName();
            account = VtUserCache.getInstance().getIdentifier();
        }

        loadAvatar(avatar, remarkName, account);

    }

    /**
     * Loads url fitted inside the view with no placeholder; DiskCacheStrategy.DATA keeps only the
     * downloaded source data on disk, and defaultRes shows on failure.
     */
    public void loadAvatar(String url, int defaultRes) {
        Glide.with(getContext())
                .load(url)
                .error(defaultRes)
                .apply(new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA))
                .into(this);
    }

    /**
     * key tags the view and names the cached combined image; urls, names and account are per
     * member and index-aligned, and urls may be changed in place.
     */
    public void loadTeamAvatar(final String key, String uri, String[] urls, String[] names, String[] account) {
        this.setTag(key);
        // Configures the shared temporary generator for 24dp tiles with 12sp text and
        // setShowNum(1) before any branch runs.
        MakeRandomAvatarUtils.getTempInstance()
                .setWidth(DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE)
                .setHeight(DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE)
                .setTxtSize(Utils.sp2px(getContext(), 12))
                .setTxtColor(Color.parseColor("#15191C"))
                .setBackGroudColor(Color.parseColor("#D1D2D7"))
                .setShowNum(1);

        if (uri != null && isGenerateAvatar(uri)) {
            uri = null;
        }
        // The cache file is the cache directory path followed by key; the same directory and key
        // are handed to CombineBitmap below.
        String fileName = AppConfig.getCachePath() + key;
        // With no group URL, member URLs that point to generated avatars are set to null in the
        // caller's array.
        if (TextUtils.isEmpty(uri) || isGenerateAvatar(uri)) {
            for (int i = 0; i < urls.length; i++) {
                String string = urls[i];
                if (string != null && isGenerateAvatar(string)) {
                    urls[i] = null;
                }
            }
        }

        File file = new File(fileName);
        // A cached file wins over every other input, including a non-empty group uri.
        if (file.exists()) {
            Glide.with(getContext())
                    .load(file)
                    .centerCrop()
                    .placeholder(DEFAULT_TEAM_AVATAR_RES_ID)
                    .into(this);
        } else {
            if (TextUtils.isEmpty(uri) || isGenerateAvatar(uri)) {
                // Combines the member images into a 50dp tiled layout with a gap of 5, using the
                // default team avatar as placeholder and setting the result on this view.
                CombineBitmap.init(getContext())
                        .setLayoutManager(new WechatLayoutManager())
                        .setSize(Utils.dip2px(50))
                        .setGap(5)
                        .setIds(account)
                        .setPlaceholder(DEFAULT_TEAM_AVATAR_RES_ID)
                        .setCacheDir(AppConfig.getCachePath())
                        .setGapColor(Color.parseColor("#F6F6F6"))
                        .setUrls(urls)
                        .setCacheKey(key)
                        .setImageView(this)
                        .setNames(names)
                        .build();

            } else {
                // A real group URL is loaded as one image at the 50dp size.
                loadImage(uri, DEFAULT_TEAM_AVATAR_RES_ID, DEFAULT_AVATAR_THUMB_SIZE);
            }
        }
    }

    public void resetImageView() {
        setImageBitmap(null);
    }

    /**
     * A null or empty contactUid shows the default team avatar; otherwise the first members are
     * passed to loadTeamAvatar together with avatar and key.
     */
    public void loadTeamBuddyAvatar(final String avatar, String key, final List<GroupMember> contactUid) {
        if (contactUid == null||contactUid.size()==0) {
            Glide.with(getContext()).load(R.drawable.ic_default_team_header).centerCrop().placeholder(DEFAULT_TEAM_AVATAR_RES_ID).into(this);
            return;
        }
        // At most four members are used, so a group of seven gives four tiles and a group of two
        // gives two.
        int size = Math.min(4, contactUid.size());

        String[] picList = new String[size];
        String[] name = new String[size];
        String[] account = new String[size];
        for (int i = 0; i < size; i++) {
            GroupMember groupMember = contactUid.get(i);
            picList[i] = groupMember.getAvatar();
            // The display name is chosen by AppUtil.getNickName from the remark, nick and last
            // name.
            name[i] = AppUtil.getNickName(groupMember.getRemarkName(),groupMember.getNickName(),groupMember.getLastName());;
            account[i] = groupMember.getIdentifier();
        }
        loadTeamAvatar(key, avatar, picList, name, account);
    }
}
