/*
 * Converts stored group member rows into GroupMember objects, one per row, keeping the input
 * order. Each copy takes the identifier, names, avatar, master flag, remark, nickname and
 * autograph; the conversation id is not set. A null list fails when it is iterated.
 */
package com.im.vt.model.dao.member;

import com.im.vt.db.GroupUserRealm;
import com.im.vt.model.entity.GroupMember;

import java.util.ArrayList;
import java.util.List;

public class MemberMapper {

    public static List<GroupMember> convert(List<GroupUserRealm> datas) {
        List<GroupMember> DataList = new ArrayList<>();
        for (GroupUserRealm data : datas) {
            DataList.add(convert(data));
        }
        return DataList;
    }

    public static GroupMember convert(GroupUserRealm data) {
        GroupMember member = new GroupMember();
        member.setIdentifier(data.getIdentifier());
        member.setLastName(data.getLastName());
        member.setFirstName(data.getFirstName());
        member.setAvatar(data.getAvatar());
        member.setMaster(data.isMaster());
        member.setRemarkName(data.getRemarkName());
        member.setNickName(data.getNickName());
        member.setAutograph(data.getAutograph());

        return member;
    }
}
