/*
 * Keeps one meeting's state and its members, stored by member ID, and works out the local user
 * from the identifier cached when the object is created. Members are added or removed by ID, and
 * the sorted member lists are rebuilt with memberSort on each read. Being a data class, equality
 * and hashCode use only id and sessionId.
 */
package com.im.vt.ui.meeting.api

import com.im.vt.db.VtUserCache

data class Meeting(val id: String, val sessionId: String)
{
    /**
     * 名称
     */
    var name: String = ""

    /**
     * 时间
     */
    var createTime: Long = 0L

    /**
     * 是否正在邀请
     */
    var isInviting: Boolean = false

    /**
     * 是否已加入（用户是否已主动加入会议）
     */
    var isJoined: Boolean = false

    /**
     * 是否已销毁（所有人都已离开）
     */
    var isDestroyed = false

    // 线路
    var meetingUrl: String = ""
    var meetingToken: String = ""

    /**
     * Read once at construction, so localMember and remoteMembers keep this value even if the
     * cached identifier later changes.
     */
    private val myId = VtUserCache.getInstance().identifier
    // 基于成员ID的Key-Value
    private val memberMap = mutableMapOf<String, CallMember>()
    // 排序，先加入的在最前面，没有加入的按名称倒序排列
    private val memberSort = Comparator<CallMember> { m1, m2 ->
        if (m1.isJoined && m2.isJoined) {
            // Joined members come first, earliest joinTime first; members not joined follow, in
            // descending name order, so "B" comes before "A".
            m1.joinTime.compareTo(m2.joinTime)
        } else if (m1.isJoined) {
            -1
        } else if (m2.isJoined) 1 else m2.name.compareTo(m1.name)
    }

    /**
     * 增加成员
     */
    fun addMember(member: CallMember) {
        // A member with an existing ID replaces the earlier entry, so allSize counts distinct IDs.
        memberMap[member.id] = member
    }

    /**
     * 会议成员总数，包括本地
     */
    fun allSize(): Int {
        return memberMap.size
    }

    /**
     * 会议中是否包含指定成员
     */
    fun contains(memberId: String): Boolean {
        return memberMap.containsKey(memberId)
    }

    /**
     * 所有成员的Id
     */
    fun getAllMemberIds(): Set<String> {
        // This is the map's own key view, not a copy, so later adds and removes show through it.
        return memberMap.keys
    }

    /**
     * 所有成员
     */
    val allMembers: List<CallMember> get() {
        // A new sorted list is built on each read, so changing it leaves memberMap untouched.
        return ArrayList(memberMap.values.sortedWith(memberSort))
    }

    /**
     * 本地成员
     */
    val localMember: CallMember? get() =
        getMember(myId)

    /**
     * 获取成员，不存在时返回空
     */
    fun getMember(memberId: String): CallMember? = memberMap[memberId]

    /**
     * 当前成员，不包括本地
     */
    val remoteMembers: List<CallMember> get() {
        // When the local member is absent, every member counts as remote.
        val members = if (this.contains(myId)) {
            memberMap.filter {(key, _) -> key != myId }.map { it.value }.sortedWith(memberSort).toList()
        } else {
            allMembers
        }
        return members
    }

    /**
     * 删除成员
     */
    fun removeMember(memberId: String): CallMember? {
        return memberMap.remove(memberId)
    }
}
