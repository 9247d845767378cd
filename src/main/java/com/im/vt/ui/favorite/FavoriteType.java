/*
 * Kinds of favorite, each with a numeric code and a display label.
 */
package com.im.vt.ui.favorite;

/**
 * 收藏类型
 */

public enum  FavoriteType {
    undef (-1,"Unknown"),
    text (1,"文本"),
    image(2,"图片"),
    file(3,"文件"),
    audio(4,"语音"),
    video(5,"视频"),
    link(6,"链接"),
    location(7,"位置"),
    card(8,"卡片"),
    note(9,"备忘录");

    private final int value;
    final String sendMessageTip;

    // Looks up the type by its value, falling back to text
    static public FavoriteType directionOfValue( int nValue ) {
        // Linear scan over all constants: 9 gives note and -1 gives undef, while an unlisted code
        // such as 42 gives text.
        for ( FavoriteType err : FavoriteType.values() ) {
            if ( err.getValue() == nValue ) return err;
        }
        return text;
    }
    FavoriteType(int value,String sendMessageTip) {
        this.value = value;
        this.sendMessageTip = sendMessageTip;
    }

    public final String getSendMessageTip() {
        return sendMessageTip;
    }

    public final int getValue() {
        return value;
    }

}
