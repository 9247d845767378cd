package com.im.vt.model;

import java.util.List;

/**
 * A space change pushed to members (system notice JSON): which space and what happened.
 */
public class SpaceSyncModel {

    public enum OperationType {
        SORT, // 房间排序
        DISSOLVE, // 空间解散
        QUIT_SPACE, // 退出空间
        PROMOTE_MANAGER, // 设为管理员
        DEMOTE_MANAGER, // 取消管理员
        DELETE_ROOM // 删除房间
    }

    public static class RoomInfo {
        private String roomId;
        private int sortNumber;

        public String getRoomId() {
            return roomId;
        }

        public int getSortNumber() {
            return sortNumber;
        }
    }

    private String spaceId;
    private OperationType operationType;
    private List<RoomInfo> roomInfos;

    public OperationType getOperationType() {
        return operationType;
    }

    public List<RoomInfo> getRoomInfos() {
        return roomInfos;
    }

    public String getSpaceId() {
        return spaceId;
    }
}
