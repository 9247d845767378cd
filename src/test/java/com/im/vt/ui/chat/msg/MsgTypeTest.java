package com.im.vt.ui.chat.msg;

import static org.junit.Assert.assertEquals;

import com.vt.common.proto.ChatMessage;

import org.junit.Test;

/** Message types on the wire: a type written as its protobuf number (merged forwards, chat previews) reads back as itself. */
public class MsgTypeTest {

    @Test
    public void everySendableTypeSurvivesTheWireNumberAndUnknownNumbersReadAsText() {
        for (MsgType type : MsgType.values()) {
            ChatMessage.Type wire = MsgType.msgType2pbType(type);
            if (wire != ChatMessage.Type.UN_KNOWN_TYPE) {
                assertEquals(type.name(), type, MsgType.pbType2MsgType(wire.getNumber()));
            }
        }
        assertEquals(MsgType.text, MsgType.pbType2MsgType(12345));
    }
}
