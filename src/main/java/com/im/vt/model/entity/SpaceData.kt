/*
 * Models a space for the UI and maps it to and from its SpaceInfoRealm record. convert builds one
 * from a stored record, optionally appending chats to rooms, while convert2Realm stores media
 * links and classify as JSON text. Manager checks re-parse the managers JSON on every call, and
 * equality and hashing depend only on id.
 */
package com.im.vt.model.entity

import androidx.annotation.Keep
import com.common.util.GsonUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.im.vt.db.SpaceInfoRealm
import com.im.vt.db.SpaceMediaLink
import com.im.vt.db.VtUserCache
import com.im.vt.ui.space.classify.SpaceClassify
import java.io.Serializable

@Keep
data class SpaceData(var id: String) : Serializable {
    //名称
    var spaceName: String = ""

    //简介
    var intro: String? = ""

    //图片，头像
    var avatar: String = ""

    //图片，横屏
    var banner: String? = ""

    //所有者id
    var ownerId: String = ""

    //所有者名字
    var ownerName: String = ""

    //举报标识
    var identifier = ""

    //类型，0暂时表示私性聊天室/空间/新闻号
    var spaceType: Int = 0

    //是否已加入空间
    var belong = false

    //管理员列表（JSON 数组）
    var managers = ""

    //空间成员
    var totalMember = 0L

    //默认直播间
    var defaultRoomId = ""

    //空间下的直播间列表
    val rooms: MutableList<ChatInfo> = mutableListOf()

    //媒体列表
    var mediaLinks: MutableList<SpaceMediaLink>? = null

    //分组
    var spaceClassify: SpaceClassify? = null

    /**
     * Neither converter touches this field, so it stays empty unless set elsewhere.
     */
    var shareUrl = ""

    companion object {
        /**
         * A null id, banner or intro becomes an empty string; rooms is left empty and shareUrl is
         * not copied.
         */
        fun convert(spaceInfo: SpaceInfoRealm): SpaceData {
            var spaceData = SpaceData(spaceInfo.id ?: "")
            spaceData.spaceName = spaceInfo.spaceName
            spaceData.avatar = spaceInfo.avatar
            spaceData.spaceType = spaceInfo.spaceType
            spaceData.ownerId = spaceInfo.ownerId
            spaceData.ownerName = spaceInfo.ownerName
            spaceData.identifier = spaceInfo.identifier
            spaceData.banner = spaceInfo.banner ?: ""
            spaceData.intro = spaceInfo.intro ?: ""
            spaceData.belong = spaceInfo.isBelong
            spaceData.managers = spaceInfo.managers
            spaceData.totalMember = spaceInfo.totalMember
            spaceData.defaultRoomId = spaceInfo.defaultRoomId
            spaceData.mediaLinks = spaceInfo.getMediaLinkList()
            spaceData.spaceClassify = spaceInfo.getSpaceClassifyModel()
            return spaceData
        }

        /**
         * mediaLinks and spaceClassify are written as JSON text through GsonUtil; rooms and
         * shareUrl are not written.
         */
        fun convert2Realm(spaceData: SpaceData): SpaceInfoRealm {
            var spaceInfoRealm = SpaceInfoRealm()
            spaceInfoRealm.spaceName = spaceData.spaceName
            spaceInfoRealm.avatar = spaceData.avatar
            spaceInfoRealm.spaceType = spaceData.spaceType
            spaceInfoRealm.ownerId = spaceData.ownerId
            spaceInfoRealm.ownerName = spaceData.ownerName
            spaceInfoRealm.identifier = spaceData.identifier
            spaceInfoRealm.banner = spaceData.banner
            spaceInfoRealm.intro = spaceData.intro
            spaceInfoRealm.isBelong = spaceData.belong
            spaceInfoRealm.managers = spaceData.managers
            spaceInfoRealm.totalMember = spaceData.totalMember
            spaceInfoRealm.defaultRoomId = spaceData.defaultRoomId
            spaceInfoRealm.mediaLinks = GsonUtil.toJson(spaceData.mediaLinks)
            spaceInfoRealm.spaceClassify = GsonUtil.toJson(spaceData.spaceClassify)
            return spaceInfoRealm
        }

        /**
         * Appends chats to rooms in list order after the base conversion, with no de-duplication,
         * so a repeated chat appears twice.
         */
        fun convert(spaceInfo: SpaceInfoRealm, chats: List<ChatInfo>): SpaceData {
            val spaceData = convert(spaceInfo)
            chats.forEach {
                spaceData.rooms.add(it)
            }
            return spaceData
        }
    }

    /**
     * Re-parses managers on each call and checks whether the cached user's identifier is among
     * them.
     */
    fun isMySpaceManager(): Boolean {
        return this.managerList().contains(VtUserCache.getInstance().getIdentifier())
    }

    fun managerList(): List<String> {
        val mapType = object : TypeToken<List<String>>() {}.type
        // Any parse failure, such as malformed JSON, yields an empty list, so isMySpaceManager
        // then returns false.
        try {
            val map = Gson().fromJson<List<String>>(this.managers, mapType)
            return map
        } catch (e: Exception) {
            return emptyList()
        }
    }

    //判断对象是否相等：
    override fun equals(obj: Any?): Boolean {
        // Only id is compared, so SpaceData("a") named x equals SpaceData("a") named y, and sets
        // and contains treat them as one space.
        if (this === obj) {
            return true
        }
        if (obj !is SpaceData) {
            return false
        }
        if (this.id != obj.id) {
            return false
        }
        return true
    }

    //重写hashCode方法：只按 id 计算
    override fun hashCode(): Int {
        // Hashes id alone to stay consistent with equals, so equal spaces land in the same hash
        // bucket.
        return this.id.hashCode()
    }
}
