/*
 * Loads user and group avatars into PendantImageView. A user without an avatar URL gets a
 * placeholder generated from their name and id. It is saved as a JPEG whose name is an MD5 of
 * name, id and colors, so later loads read the file from disk. A group avatar uses up to the first
 * four members and picks, in order, a cached composite file, the group's own URL, or a new
 * CombineBitmap composite. URLs containing "/generateAvatar/" count as generated and are handled
 * like missing ones. The two @JvmName wrappers take the view as an ordinary first argument.
 */
package com.im.vt.utils

import android.graphics.Color
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.common.util.Utils
import com.common.util.log.LogUtil
import com.im.vt.R
import com.im.vt.app.config.AppConfig
import com.im.vt.media.utils.FileUtils
import com.im.vt.model.entity.GroupMember
import com.im.vt.widget.PendantImageView
import com.othershe.combinebitmap.CombineBitmap
import com.othershe.combinebitmap.layout.WechatLayoutManager
import com.othershe.combinebitmap.utils.MakeRandomAvatarUtils
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.io.File

object AvatarUtil {
    private val DEFAULT_AVATAR_RES_ID = R.drawable.ic_default_header
    private val DEFAULT_TEAM_AVATAR_RES_ID = R.drawable.ic_default_team_header
    private val DEFAULT_AVATAR_THUMB_SIZE = Utils.dip2px(50f)
    private val DEFAULT_BIG_AVATAR_THUMB_SIZE = Utils.dip2px(100f)
    private val DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE = Utils.dip2px(24f)

    private fun isGenerateAvatar(avatar: String?): Boolean {
        // A null avatar counts as not generated.
        return avatar?.contains("/generateAvatar/") ?: false
    }

    private fun PendantImageView.loadImageWithDefault(url: String?, name: String, id: String, thumbSize: Int, fontSize: Int) {
        if (url.isNullOrBlank()) {
            // Generation needs both id and name; if either is empty, the static default header is
            // shown.
            if (TextUtils.isEmpty(id) || TextUtils.isEmpty(name)) {
                setImageResource(R.drawable.ic_default_header)
                return
            }
            // Spaces are removed, so "Ann Lee" and "AnnLee" map to the same cached file.
            val nickname = name.replace(" ", "")
            val txtColor = Color.parseColor("#15191C")
            val bgColor = Color.parseColor("#D1D2D7")
            // The colors are part of the hashed string, so changing a color produces a new file
            // name rather than reusing an old image.
            val fileName = MD5Util.getMD5String("${nickname}$id${txtColor}${bgColor}") + ".jpg"
            val file = File(AppConfig.getDownloadPath(), fileName)
            // A zero-length file, such as one left by a failed save, is treated as missing and
            // regenerated.
            if (!file.exists() || file.length() == 0L) {
                LogUtil.d("HeadImageView", "生成头像：$nickname")
                val bitmap = MakeRandomAvatarUtils.getInstance().setWidth(thumbSize).setHeight(thumbSize).setTxtSize(fontSize).setTxtColor(txtColor).setShowNum(2).setBackGroudColor(bgColor).makeRandomPhotoBp(nickname, id)
                FileUtils.saveBitmapToFile(bitmap, file.path)
                // The bitmap is recycled after saving because Glide reads the image back from the
                // file.
                bitmap.recycle()
            }
            Glide.with(context).load(file).centerCrop().override(thumbSize, thumbSize).into(imageView)
        } else {
            setImageUrl(url, R.drawable.ic_default_header)
        }
    }

    private fun PendantImageView.loadTeamAvatar(key: String, url: String?, urls: Array<String?>, names: Array<String?>, ids: Array<String?>) {
        imageView.tag = key

        // The builder's return value is discarded, so these per-member settings take effect only
        // as state held by the instance that getTempInstance returns.
        MakeRandomAvatarUtils.getTempInstance()
                .setWidth(DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE)
                .setHeight(DEFAULT_GROUP_SINGLE_AVATAR_THUMB_SIZE)
                .setTxtSize(Utils.sp2px(context, 12f))
                .setTxtColor(Color.parseColor("#15191C"))
                .setBackGroudColor(Color.parseColor("#D1D2D7"))
                .setShowNum(1)

        // The file name joins the cache path, the key and the member count. Key "g1" with 3
        // entries gives the cache path plus "g13", so a different member count, up to four, uses a
        // separate file.
        val fileName = AppConfig.getCachePath() + key + urls.size
        // When the group URL is generated, members whose URLs are also generated are set to null
        // before composing. Empty entries are left as they are.
        if (isGenerateAvatar(url)) {
            for (i in urls.indices) {
                if (urls[i].isNullOrEmpty()) {
                    continue
                }
                if (isGenerateAvatar(urls[i])) {
                    urls[i] = null
                }
            }
        }
        val file = File(fileName)
        // An existing composite file takes priority over both the group URL and regeneration.
        if (file.exists()) {
            Glide.with(context).load(file).centerCrop().placeholder(R.drawable.ic_default_team_header).into(imageView)
        } else {
            // A composite is built only when the group has no URL, or its URL is a generated one.
            if (url.isNullOrEmpty() || isGenerateAvatar(url)) {
                CombineBitmap.init(context).setLayoutManager(WechatLayoutManager())
                        .setSize(Utils.dip2px(50f))
                        .setGap(5)
                        .setIds(ids)
                        .setPlaceholder(R.drawable.ic_default_team_header)
                        .setCacheDir(AppConfig.getCachePath())
                        .setGapColor(Color.parseColor("#F6F6F6")).setUrls(*urls)
                        .setCacheKey(key)
                        .setImageView(imageView)
                        .setNames(names)
                        .build()
            } else {
                setImageUrl(url.toString(), R.drawable.ic_default_team_header)
            }
        }
    }

    fun PendantImageView.loadAvatar(url: String?, name: String, identifier: String) {
        loadImageWithDefault(url, name, identifier, DEFAULT_AVATAR_THUMB_SIZE, QMUIDisplayHelper.sp2px(16))
    }

    // Kotlin callers pass the view as the first argument, as Java callers do.
    @JvmName("loadAvatarOf")
    fun loadAvatar(view: PendantImageView, url: String?, name: String, identifier: String) = view.loadAvatar(url, name, identifier)

    @JvmName("loadTeamBuddyAvatarOf")
    fun loadTeamBuddyAvatar(view: PendantImageView, url: String?, key: String, groupUsers: List<GroupMember>?) = view.loadTeamBuddyAvatar(url, key, groupUsers)

    fun PendantImageView.loadTeamBuddyAvatar(url: String?, key: String, groupUsers: List<GroupMember>?) {
        if (groupUsers.isNullOrEmpty()) {
            setImageResource(R.drawable.ic_default_team_header)
            return
        }
        // At most four members are used: 7 members give 4, and 2 members give 2.
        val defaultTeamSize = 4.coerceAtMost(groupUsers.size)
        val avatarArr = arrayOfNulls<String>(defaultTeamSize)
        val namesArr = arrayOfNulls<String>(defaultTeamSize)
        val idsArr = arrayOfNulls<String>(defaultTeamSize)
        for (i in 0 until defaultTeamSize) {
            val groupUser = groupUsers[i]
            val avatar = groupUser.avatar
            // The display name comes from AppUtil.getNickName applied to the remark name, nickname
            // and last name.
            val name = AppUtil.getNickName(groupUser.remarkName, groupUser.nickName, groupUser.lastName)
            val identifier = groupUser.identifier
            avatarArr[i] = avatar
            namesArr[i] = name
            idsArr[i] = identifier
        }
        loadTeamAvatar(key, url, avatarArr, namesArr, idsArr)
    }
}
