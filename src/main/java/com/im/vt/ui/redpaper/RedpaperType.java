/*
 * Numeric codes for how a red packet is distributed. typeOfValue maps a code back to its constant
 * and returns UNKNOWN_LUCK_MONEY_TYPE for any code that matches none.
 */
package com.im.vt.ui.redpaper;

public enum RedpaperType {

    UNKNOWN_LUCK_MONEY_TYPE(0),//未知分发方式

    SINGLE(1),//单发

    TO_GROUP(2),//普通群聊天

    TO_USER(3);//某几个人

    private int value;

    private RedpaperType(int value) {
        this.value = value;
    }

    public static RedpaperType typeOfValue(int value){
        for(RedpaperType type : RedpaperType.values()){
            if(type.getValue() == value)
                return type;
        }
        return RedpaperType.UNKNOWN_LUCK_MONEY_TYPE;
    }

    public final int getValue() {
        return value;
    }

}
