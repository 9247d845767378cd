/*
 * Contract for stored group members, whose rows are found by conversation id, either alone or
 * together with one or more member identifiers.
 */
package com.im.vt.model.dao.member;

import com.im.vt.db.GroupUserRealm;
import com.im.vt.model.dao.BaseDao;

import java.util.List;

public interface GroupMemberDao extends BaseDao<GroupUserRealm> {

    List<GroupUserRealm> queryByGroupId(String groupId);

    GroupUserRealm queryByMemberId(String groupId,String userId);

    List<GroupUserRealm> queryByMemberId(String groupId,List<String> userIds);

    void deleteByMemberId(String groupId,List<String> userIds);

}
