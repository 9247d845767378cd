/*
 * Turns a millisecond count into a zero-padded clock string, either "hh:mm:ss" or "mm:ss", and
 * drops any leftover milliseconds.
 */
package com.im.vt.media.filters.gpuFilters.utils;

public class TimeFormatUtils {

    public static String formatMillisec (int millisec) {

        String time = "";

        // Each unit is taken from the total before the modulo steps: 3,725,000 ms gives 3725 s, 62
        // min and 1 h, then 2 min and 5 s, so the result is "01:02:05".
        int second = millisec/1000;
        int min = second/60;
        int hour = min/60;

        min = min%60;
        second = second%60;

        // Hours are never reduced, so a count of 100 hours prints as "100".
        if (hour >= 10)
            time += "" + hour + ":";
        else
            time += "0" + hour + ":";

        if (min >= 10)
            time += min + ":";
        else
            time += "0" + min + ":";

        if (second >= 10)
            time += second;
        else
            time += "0" + second;

        return time;
    }

    public static String formatMillisecWithoutHours(int millisec) {
        String time = "";

        int second = millisec/1000;
        int min = second/60;

        // Minutes are not reduced modulo 60 here, so 3,725,000 ms prints as "62:05".
        second = second%60;

        if (min >= 10)
            time += "" + min + ":";
        else
            time += "0" + min + ":";

        if (second >= 10)
            time += second;
        else
            time += "0" + second;

        return time;
    }
}
