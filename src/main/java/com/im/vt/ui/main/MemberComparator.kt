package com.im.vt.ui.main

import com.im.vt.model.entity.GroupMember

// Orders the given identifier first, then members of the first set, then of the second, then by last name descending
class MemberComparator(
    private val myIdentifier: String,
    private val followers: Set<String>,
    private val fans: Set<String>
) : Comparator<GroupMember> {
    override fun compare(o1: GroupMember, o2: GroupMember): Int {
        return when {
            // myIdentifier is checked before either set, so the own entry leads even when it is
            // also a follower or fan.
            o1.identifier == myIdentifier -> -1
            o2.identifier == myIdentifier -> 1
            // Set membership only decides when exactly one side has it; otherwise the next rule
            // applies.
            followers.contains(o1.identifier) && !followers.contains(o2.identifier) -> -1
            followers.contains(o2.identifier) && !followers.contains(o1.identifier) -> 1
            fans.contains(o1.identifier) && !fans.contains(o2.identifier) -> -1
            fans.contains(o2.identifier) && !fans.contains(o1.identifier) -> 1
            else -> o2.lastName.compareTo(o1.lastName)
        }
    }
}
