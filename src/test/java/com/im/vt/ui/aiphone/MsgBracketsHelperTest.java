package com.im.vt.ui.aiphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** AI phone-call subtitles: the streamed reply is shown chunk by chunk without its bracketed asides. */
public class MsgBracketsHelperTest {

    @Test
    public void streamedTextIsReleasedOnceBracketsCloseAndWithoutThem() {
        MsgBracketsHelper.clear();
        assertEquals("Hi", MsgBracketsHelper.updateText("s1", "Hi", false));
        assertNull(MsgBracketsHelper.updateText("s1", "Hi(smiles", false));
        assertEquals(" there", MsgBracketsHelper.updateText("s1", "Hi(smiles) there", false));
        // the end releases the rest even with a bracket left open, and the stream id starts afresh
        assertEquals("!（", MsgBracketsHelper.updateText("s1", "Hi(smiles) there（笑）!（", true));
        assertEquals("再见", MsgBracketsHelper.updateText("s1", "（挥手）再见", false));
    }
}
