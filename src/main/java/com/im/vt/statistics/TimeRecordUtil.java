/*
 * Measures named intervals. addTimeRecord stores a TimeAnchor holding its start time under the
 * tag, and removeTimeRecord takes the anchor out, stamps the end and fills in the duration. Times
 * come from TimeManager's service time, and the map is static, so one thread can start a tag and
 * another can end it.
 */
package com.im.vt.statistics;

import android.text.TextUtils;

import com.common.util.TimeManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeRecordUtil {

    private static final Map<String, TimeAnchor> recordMap = new ConcurrentHashMap<>();

    /**
     * 开始收集一个打点
     * @param tag   打点标签
     */
    public static void addTimeRecord(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        // The lock makes the check and the put one step, so a second add of a tag that is still
        // open keeps the first start time.
        synchronized (recordMap) {
            if (contains(tag)) return;
            TimeAnchor anchor = new TimeAnchor(tag);
            anchor.start = getCurrentTime();
            recordMap.put(tag, anchor);
        }
    }

    /**
     * 移除一个打点  记录结束时间  计算时间差值
     * @param tag   打点标签
     * @return  记录的打点，不存在时为 null
     */
    public static TimeAnchor removeTimeRecord(String tag) {
        // ConcurrentHashMap.remove hands the anchor to one caller only, and later calls get null.
        // The tag must not be null, since this map rejects null keys. For example, a start of 1000
        // and an end of 4500 give a duration of 3500.
        TimeAnchor anchor = recordMap.remove(tag);
        if (anchor != null) {
            anchor.end = getCurrentTime();
            anchor.duration = anchor.end - anchor.start;
        }
        return anchor;
    }

    /**
     * 删除全部打点
     */
    public static void clearAllRecord() {
        recordMap.clear();
    }

    /**
     * 是否包含当前打点
     * @param tag   打点标签
     * @return  是否包含
     */
    public static boolean contains(String tag) {
        return recordMap.containsKey(tag);
    }

    private static long getCurrentTime() {
        return TimeManager.getInstance().getServiceTime();
    }

    public static class TimeAnchor {
        public String label;
        public long start;
        public long end;
        public long duration;
         public TimeAnchor(String tag) {
             label = tag;
        }
    }
}
