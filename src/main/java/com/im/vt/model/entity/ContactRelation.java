/*
 * Lists the states of relation with others, each paired with a fixed int code that getValue
 * returns.
 */
package com.im.vt.model.entity;

public enum ContactRelation {// 与他人关系枚举

	DEF( 0 ),              // 0 未知
	FRIEND( 1 ),          // 1 已是好友
	STRANGE( 2 );         // 2 为陌生人

    int value;

	ContactRelation(int i) {
        value = i;
	}

	public int getValue(){
	    return value;
    }
}
