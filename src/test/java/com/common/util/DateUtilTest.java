package com.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Durations of voice and video messages as the chat shows them. */
public class DateUtilTest {

    @Test
    public void formatMsShowsMinutesAndSecondsAndHoursOnlyWhenThereAreAny() {
        assertEquals("01:05", DateUtil.formatMs(65_000));
        assertEquals("1:02:05", DateUtil.formatMs(3_725_999));
        assertEquals("00:00", DateUtil.formatMs(-1));
        // the shared formatter starts afresh on every call
        assertEquals("00:07", DateUtil.formatMs(7_000));
    }
}
