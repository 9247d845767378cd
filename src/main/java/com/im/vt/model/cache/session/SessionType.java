/*
 * Maps session kinds to the numeric type codes stored on chat sessions.
 */
package com.im.vt.model.cache.session;

/**
 * 会话类型枚举类
 */
public enum SessionType {

    None(-1),
    P2P(0),
    Secret(1),
    Group(2),
    SystemMessage(3),
    ServiceNumber(4);

    public int type;


    SessionType(int type) {
        this.type = type;
    }

    // 类型转换，未知类型按P2P处理
    public static SessionType parse(int type) {
        for (SessionType s : values()) {
            if (s.type == type) {
                return s;
            }
        }
        return P2P;
    }
}
