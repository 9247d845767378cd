/*
 * Static helpers that convert between millisecond timestamps, Date, Calendar and formatted
 * strings, and compute day gaps, ages, month bounds and chat status text. Some methods read "now"
 * from the device clock (new Date(), Calendar.getInstance(), System.currentTimeMillis()). Others
 * read it through getCurrentTime(), which returns TimeManager's getServiceTime(), so results can
 * differ between the two groups. Three shared SimpleDateFormat fields and one shared Formatter are
 * reused across calls. formatMs, getDayOfMonth and getMonth must clear the Formatter's builder
 * before each use.
 */
package com.common.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期、时间相关的帮助类
 */
@SuppressLint("SimpleDateFormat")
public class DateUtil {
    /**
     * Default pattern for dayCompare and strToDate. str2Date and date2Str use the same pattern as
     * their own literal fallback.
     */
    private static final String FORMAT = "yyyy-MM-dd";

    /**
     * Shared by currentDatetime, formatDatetime and parseDatetime. parseDatetime(String, String)
     * clones this field rather than changing its pattern.
     */
    private static final SimpleDateFormat datetimeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared by formatDate and parseDate, so every "yyyy-MM-dd" parse through parseDate yields
     * local midnight.
     */
    private static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat timeFormat =
        new SimpleDateFormat("HH:mm:ss");
    /**
     * Buffer that formatter writes into. Each Formatter.format call appends to it, so callers
     * reset its length to zero first, or the returned string would include earlier output.
     */
    private static StringBuilder formatBuilder = new StringBuilder();
    /**
     * Uses the default locale at class load. It is reused by formatMs, getDayOfMonth and getMonth,
     * and toString() returns the whole builder.
     */
    private static Formatter formatter = new Formatter(formatBuilder,
            Locale.getDefault());

    /**
     * Parses with a fresh format for the given pattern. A ParseException is printed and null is
     * returned instead of being thrown.
     */
    public static Date StringToDate(String date, String format) {
        DateFormat df = new SimpleDateFormat(format);
        Date d = null;
        try {
            d = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return d;
    }

    public static boolean between(Date startTime, Date endTime,
        Date middleTime) {
        // Both bounds are strict, so a middleTime equal to startTime or endTime gives false.
        return startTime.before(middleTime) && endTime.after(middleTime);
    }

    /**
     * 以下日历，日期时间，日期字符串的互相转换
     */
    public static Calendar calendar() {
        // Each call builds a new Calendar at the current device time with Locale.CHINESE. Monday
        // is the first day of the week, which weekDay relies on.
        Calendar cal =
            Calendar.getInstance(Locale.CHINESE);
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        return cal;
    }

    /**
     * Returns 1 when DATE1 is earlier, -1 when it is later and 0 when equal, the opposite sign of
     * Date.compareTo. Both strings must match "yyyy-MM-dd HH:mm". Any parse failure also yields 0,
     * so 0 alone does not prove equality.
     */
    public static int compareDate(String DATE1, String DATE2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() < dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() > dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        
        return 0;
    }

    /**
     * 按规则输出聊天界面的时间和日期
     * @param time   输入聊天信息的时间
     * @return    如果是当天，则显示“HH:mm前在线”
     *            如果不是当天，则显示：日期 + “回来过”
     */
    
    public static String converTimeForTitle(long time)
    {
        String rlt = "";
        // Only month and day are compared. A timestamp on the same MM-dd in another year takes the
        // "today" branch.
        String todayCh = getDayByTimestamp(time);
        if (!todayCh.equals(getDayByTimestamp(getCurrentTime().longValue())))
        {
            // Different day: the "MM-dd" text is followed by the 回来过 suffix.
            rlt = todayCh+ "回来过";
        }
        else
        {
                // Same day as server time: "HH:mm" followed by the 前在线 suffix.
                rlt = getHourMin(time) + "前在线";
        }
        return rlt;
    }
    
    public static String currentDatetime() {
        return datetimeFormat.format(now());
    }

    public static String currentTime() {
        return timeFormat.format(now());
    }

    public static String date2Str(Calendar c) {
        // A null pattern makes the Date overload fall back to "yyyy-MM-dd".
        return date2Str(c, null);
    }

    public static String date2Str(Calendar c, String patten) {
        // A null Calendar yields null instead of throwing.
        if (c == null) {
            return null;
        }
        return date2Str(c.getTime(), patten);
    }

    /**
     * Returns the whole days from local midnight of date2 ("yyyy-MM-dd") to the current server
     * time. A parse failure returns 0.
     */
    public static int dayCompare(String date2) {
        Date date11;
        SimpleDateFormat sdf;
        int day = 0;
        try {
           
            sdf = new SimpleDateFormat(FORMAT);
            date11 = sdf.parse(date2) ;
            
            Date date222 = new Date(DateUtil.getCurrentTime().longValue());

            Calendar b1 = Calendar.getInstance();
            b1.setTime(date11);

            Calendar b2 = Calendar.getInstance();
            b2.setTime(date222);

            int yearA = b1.get(Calendar.YEAR);
            int monthA = b1.get(Calendar.MONTH);

            int yearB = b2.get(Calendar.YEAR);
            int monthB = b2.get(Calendar.MONTH);
            
            // Integer division truncates toward zero. A date whose midnight is 30 hours before now
            // gives 1, and a date whose midnight is 10 hours ahead gives 0.
            long mill = ((b2.getTimeInMillis()) - (b1.getTimeInMillis())) / (1000L*60*60*24);
            day=(int) mill;
            // Logs the computed gap through Utils.Log before returning.
            Utils.Log("day======" + day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    public static int dayOfMonth() {
        return calendar().get(Calendar.DAY_OF_MONTH);
    }

    public static int dayOfWeek() {
        // Uses Calendar constants, so Sunday is 1 even though calendar() starts weeks on Monday.
        return calendar().get(Calendar.DAY_OF_WEEK);
    }

    public static int dayOfYear() {
        return calendar().get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Zeroes every field below the day, giving local midnight on day 1 of the current device-time
     * month.
     */
    public static Date firstDayOfMonth() {
        Calendar c = calendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public static String formatDate(Date d) {
        return dateFormat.format(d);
    }

    /**
     * 返回格式化后的时间
     * @param d
     * @return
     */
    public static String formatDatetime(Date d) {
        return datetimeFormat.format(d);
    }

    /**
     * 将毫秒时长格式化为 [h:]mm:ss
     * @param timeMs 时长（毫秒）
     * @return
     */
    public static String formatMs(long timeMs) {

        // Negative durations are shown as "00:00" rather than with a minus sign.
        if (timeMs < 0) {
            return "00:00";
        }

        // Sub-second remainders are dropped, not rounded.
        long totalSeconds = (timeMs / 1000);

        long seconds = totalSeconds % 60;
        // Example: 3,725,000 ms gives 3725 s, then hours 1, minutes 2 and seconds 5. The result is
        // "1:02:05". At 65,000 ms hours is 0, so the short branch gives "01:05".
        long minutes = (totalSeconds % 3600) / 60;
        long hours = totalSeconds / 3600;

        // Clears the shared builder so that toString() returns only this call's output.
        formatBuilder.setLength(0);
        if (hours > 0) {
            return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                .toString();
        } else {
            return formatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    public static String formatTime(Date d) {
        return timeFormat.format(d);
    }

    public static Date friday() {
        // Friday of the current Monday-start week, keeping the current time of day.
        return weekDay(Calendar.FRIDAY);
    }

    /**
     * Counts full years from a "yyyy-MM-dd" birthday to the device date. Any parse or other
     * exception returns 0.
     */
    public static int getAge(String birthDayStr) {
        try {
            Date birthDay = parseDate(birthDayStr);

            Calendar cal = Calendar.getInstance();

            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH);
            int dayNow = cal.get(Calendar.DATE);
            cal.setTime(birthDay);

            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH);
            int dayBirth = cal.get(Calendar.DATE);

            // Start from the plain year difference, then subtract one if this year's birthday has
            // not yet been reached.
            int yearMinus = yearNow - yearBirth;

            int year = yearMinus;
            if (monthNow < monthBirth) {// 当前月份小于生日月份，岁数减1
                year--;
            }

            else if (monthNow == monthBirth) {// 当前月份等于生日月份
                // Example: a year difference of 24, with the same month, today on day 10 and the
                // birthday on day 15, gives 23. Today on day 15 keeps 24.
                if (dayNow < dayBirth) {// 当前日期小于生日的日期，岁数减1
                    year--;
                }
            }
            return year;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getCurDateStr() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Month is zero-based in Calendar, hence +1. No field is zero-padded, so month index 2 and
        // minute 7 print as "3" and "7".
        return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)
            + "-" + cal.get(Calendar.DATE) + "-" + cal.get(Calendar.HOUR_OF_DAY)
            + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
    }

    public static Long getCurrentTime() {
        // Unboxed by callers through longValue(). Those calls would throw if getServiceTime
        // produced a null Long.
        return TimeManager.getInstance().getServiceTime();
    }

    /**
     * Turns the short display name into signed decimal hours. "GMT+08:00" gives "+8.00" and
     * "GMT+05:30" gives "+5.50". A plain "GMT" gives "+0.00", and a name not starting with "GMT"
     * gives an empty string.
     */
    public static String getCurrentTimeZone() {
        TimeZone tz = getTimeZone();
        String timezone = tz.getDisplayName(false, TimeZone.SHORT);
        StringBuilder buffer = new StringBuilder();
        try {

            if (timezone.startsWith("GMT")) {
                timezone = timezone.substring(3);
                // A bare "GMT" has nothing after the prefix, so it is replaced by an explicit zero
                // offset to make the parse below work.
                if (timezone.length() == 0) {
                    timezone = "+00:00";
                }
                if (timezone.startsWith("-")) {
                    buffer.append("-");
                } else {
                    buffer.append("+");
                }
                // Drops the sign character that was just copied to the buffer, leaving "HH:mm".
                timezone = timezone.substring(1);
                String[] strArray = timezone.split(":");
                int minute = 0;
                // Removes one leading zero from the hour, so "08" becomes "8" and "10" stays.
                if (strArray[0].startsWith("0")) {
                    buffer.append(strArray[0].substring(1));
                } else {
                    buffer.append(strArray[0]);
                }
                if (strArray[1].startsWith("0")) {
                    minute = Integer.parseInt(strArray[1].substring(0));
                } else {
                    minute = Integer.parseInt(strArray[1]);
                }

                DecimalFormat df = new DecimalFormat("0.00");
                // Minutes become a fraction of an hour in "0.00" form. The leading "0" is cut, so
                // 30 minutes gives "0.50" and appends ".50". An exception leaves whatever the
                // buffer holds at that point.
                buffer.append(df.format((minute) / 60f).substring(1));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return buffer.toString();
    }

    /**
     * 根据时间戳转换成 "HH:mm 上午/下午" 形式的字符串
     * @param  time
     * @return String
     */
    public static String getDateToString(long time) {     
        try {
            Date d = new Date(time);
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            
            StringBuilder resultBuilder = new StringBuilder();
            String date= sf.format(d);
            // In "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are the "HH:mm" part.
            resultBuilder.append(date.substring(11, 16));
            
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            // AM_PM is 0 before noon and 1 from noon onward in the device time zone, choosing the
            // 上午 or 下午 suffix.
            int am_pm = c.get(Calendar.AM_PM);
            if (am_pm == 0)
            {
                resultBuilder.append(" 上午");
            }
            else if (am_pm == 1)
            {
                resultBuilder.append(" 下午");
            }

            return resultBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
           
        } 
        return "";
    }

    /**
     * 根据服务器时间获取 "HH:mm" 形式的字符串
     * @return String
     */
    public static String getDateToString() {
        try {
            long serviceTime = TimeManager.getInstance().getServiceTime();
            Date d = new Date(serviceTime);
            // Takes characters 11 to 15 of the full datetime string, the "HH:mm" of the server
            // time.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d).substring(11, 16);
            Calendar.getInstance().setTimeInMillis(serviceTime);
            return "" + date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getDay() {
        
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(getCurrentTime().longValue());
        format.format(date);
        return format.format(date);
        
    }
    
    public static String getDay(long time) {
        
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // SimpleDateFormat.format accepts the boxed long as a Number and formats it as
        // milliseconds since the epoch.
        return formatter.format(time);
        
    }
    
    public static String getDay2(long time) {
        
        // Compact "yyyyMMdd" form with no separators.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        return formatter.format(time);
        
    }
    
    public static String getDayByTimestamp(long time) {        
        // Month and day only. converTimeForTitle compares these strings to decide whether two
        // timestamps fall on the same day.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        Date date = new Date(time);
        format.format(date);
        return format.format(date);
        
    }
    
    public static String getDayByTimestampForCh(long time) {        
        // Month and day with the 月 and 日 unit characters.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date date = new Date(time);
        format.format(date);
        return format.format(date);
        
    }

    /**
     * 计算两个日期之间相差的天数
     * @param smdate 较小的时间 
     * @param bdate  较大的时间 
     * @return 相差天数 
     */
    public static long getDayDiff(Date smdate, Date bdate) {

        // Reversed arguments return -1 rather than a negative day count.
        if (bdate.getTime() < smdate.getTime()) {
            return -1;
        } else if (bdate.getTime() == smdate.getTime()) {
            return 0;
        }

        long baseTime = 24 * 60 * 60 * 1000;

        // Partial days count as a whole day, and one more is added. Dates 1 ms apart give 1, and
        // exactly 24 hours apart give 2.
        return (1 + (bdate.getTime() - smdate.getTime()) / baseTime);

    }

    /**
     * 获取一个月的天数
     * @param curTime
     * @return
     */
    public static int getDayNumOfMonth(long curTime) { 
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(curTime));
        // Moving to day 1 and rolling the date back by one wraps within the same month to its last
        // day without changing the month. For a February in a leap year this yields 29.
        cal.set(Calendar.DATE, 1);
        cal.roll(Calendar.DATE, -1);
        return cal.get(Calendar.DATE); 
    }

    public static String getDayOfMonth(long time) {
        
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int n = cal.get(Calendar.DAY_OF_MONTH);
        formatBuilder.setLength(0);
        // The day of month is zero-padded to two digits, such as "05", through the shared
        // formatter that was cleared just above.
        return formatter.format("%02d", n).toString();
        
    }

    public static long getFirstDayOfMonth(long curTime)
    {
        Date curDate = new Date(curTime);
        Calendar cale = Calendar.getInstance();
        cale.setTime(curDate);
        cale.add(Calendar.MONTH, 0);
        // Day 1 with zeroed time fields gives local midnight at the start of curTime's month, in
        // milliseconds.
        cale.set(Calendar.DAY_OF_MONTH, 1);
        cale.set(Calendar.HOUR_OF_DAY, 0);
        cale.set(Calendar.MINUTE, 0);
        cale.set(Calendar.SECOND, 0);
        cale.set(Calendar.MILLISECOND, 0);
        return cale.getTimeInMillis();

    }

    /**
     * 根据传入的字符串和要转换的格式 将字符串转换成想要的字符串
     *@param sourceDate 要转换的字符串
     *@param patten   转换的格式
     *@return
    */
    public static String getFormatString(String sourceDate, String patten) {
        // The source must be "yyyy-MM-dd", because str2Date is given no pattern. A null or
        // unparsable source makes date2Str return null.
        return date2Str(str2Date(sourceDate), patten);
    }

    /**
     * 获取二个日期之间的间隔天数
     *@param strOutBegin
     *@param strReturnBac
     *@return
     */
    public static int getGapCount(String strOutBegin, String strReturnBac) {
        Date db = null;
        Date de = null;
        SimpleDateFormat lformatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            db = lformatter.parse(strOutBegin);
            de = lformatter.parse(strReturnBac);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long lBegin, lEnd, lgap;
        Calendar b = null;
        b = Calendar.getInstance();
        b.setTime(db);
        // Both ends are truncated to local midnight so that only whole days are counted.
        b.set(Calendar.HOUR_OF_DAY, 0);
        b.set(Calendar.MINUTE, 0);
        b.set(Calendar.SECOND, 0);
        b.set(Calendar.MILLISECOND, 0);
        lBegin = b.getTime().getTime();

        Calendar e = null;
        e = Calendar.getInstance();
        e.setTime(de);
        e.set(Calendar.HOUR_OF_DAY, 0);
        e.set(Calendar.MINUTE, 0);
        e.set(Calendar.SECOND, 0);
        e.set(Calendar.MILLISECOND, 0);
        lEnd = e.getTime().getTime();
        // Example: begin on day 1 and end on day 3 of one month gives 172,800,000 ms, which
        // divides to 2.
        lgap = (lEnd - lBegin) / 86400000;
        return (int) lgap;
    }

    /**
     * @return
     */
    public static String getHHMM() {
        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy/MM/dd HH:mm");

        // Uses the device clock, not server time, and includes the full date despite the method
        // name.
        return formatter.format(System.currentTimeMillis());
    }

    public static String getHour() {
        
        SimpleDateFormat format = new SimpleDateFormat("HH");
        Date date = new Date(getCurrentTime().longValue());
        format.format(date);
        return format.format(date);
        
    }

    public static String getHour(long time) {
        
        SimpleDateFormat format = new SimpleDateFormat("HH");
        Date date = new Date(time);
        format.format(date);
        return format.format(date);
        
    }
    
    public static String getHourMin() {
        
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(getCurrentTime().longValue());
        format.format(date);
        return format.format(date);
        
    }
    
    public static String getHourMin(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        format.format(date);
        return format.format(date);
    }

    /**
     * 获取给定的timestamp的月份的最后一天的时间
     * @param curTime
     * @return
     */
    public static long getLastDayOfMonth(long curTime) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(curTime));
        // getActualMaximum gives the real month length, such as 28, 29, 30 or 31, before the time
        // is pushed to the last millisecond.
        cal.set(Calendar.DAY_OF_MONTH,
            cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        
        cal.set(Calendar.HOUR_OF_DAY,23);
        cal.set(Calendar.MINUTE,59);
        cal.set(Calendar.SECOND,59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTimeInMillis();
    }
    /**
     * 根据传入的时间戳获取到String形式的："yyyy/MM/dd HH:mm"
     *@param millon
     *@return
    */
    public static String getMillon(long millon) {
        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Formats a millisecond timestamp as "yyyy/MM/dd HH:mm".
        return formatter.format(millon);
    }

    public static String getMinute() {
        SimpleDateFormat format = new SimpleDateFormat("mm");
        Date date = new Date(getCurrentTime().longValue());
        format.format(date);
        return format.format(date);
        
    }

    public static String getMinute(long millon) {
        SimpleDateFormat format = new SimpleDateFormat("mm");
        Date date = new Date(millon);
        format.format(date);
        return format.format(date);
        
    }
    /**
     * 根据传入的毫秒，获取对应的月信息
     *@param time
     *@return
    */
    public static String getMonth(long time) {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int n = cal.get(Calendar.MONTH) + 1;
        formatBuilder.setLength(0);
        // One-based month zero-padded to two digits, so month index 0 gives "01".
        return formatter.format("%02d", n).toString();
    }
    
    /**
     * 获取将指定的time向后推一段期限后的时间戳
     *@param time 指定的时间戳
     *@param recentLoadType 向后推的期限
     * 为2的时候代表的是6个月，为3的时候代表是1个月   
     * 为4的时候代表的是3天，其他值返回0
     *@return 返回指定recentLoadType对应的时间的时间戳
    */
    public static long getRecentlyLoadTime(long time ,int recentLoadType) {
        
        Date date = new Date(time);
        long temoTime = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        switch (recentLoadType)
        {
            case 2:
            {
                cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+6);
                temoTime = cal.getTime().getTime();
                break;
            }
            case 3:
            {
                cal.set(Calendar.MONTH,cal.get(Calendar.MONTH)+1);
                temoTime = cal.getTime().getTime();
                break;
            }
            case 4:
            {
                cal.set(Calendar.DAY_OF_MONTH,cal.get(Calendar.DAY_OF_MONTH)+3);
                temoTime = cal.getTime().getTime();
                break;
            }
            // Any other type leaves temoTime at 0, which is what callers receive.
            default: 
            {
               break;
            }   
        }
        // Prints the result to standard output before returning it.
        System.out.println(temoTime);
        return temoTime;
    }

    public static String getSMillon(long millon) {
        SimpleDateFormat formatter =
            new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS");
        // Includes milliseconds, giving a hyphen-only string down to the millisecond.
        return formatter.format(millon);
    }


    public static String getStandardTime(long time) {
       
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        // The argument is in seconds and is multiplied by 1000 to get milliseconds.
        Date date = new Date(time *1000l);
        format.format(date);
        return format.format(date);

        
    }
    
    /**
     * 获取当前时区
     * @return TimeZone
     */
    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }
    
    /**
     * 获取今天指定时、分的时间戳
     *@param hour
     *@param minute
     *@return
    */
    public static long getTodayTime(int hour,int minute) {
        Calendar cal = Calendar.getInstance();
        // Uses the device clock's current date. Seconds and milliseconds are zeroed so the result
        // is the exact minute.
        cal.set(Calendar.HOUR_OF_DAY,hour);
        cal.set(Calendar.MINUTE,minute);
        cal.set(Calendar.SECOND,0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }
    public static String getYmdFromSecond(long second) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");

        // The argument is in seconds, the same convention as getStandardTime.
        Date curDate = new Date(second * 1000l);
        String str = formatter.format(curDate);
        return str;
    }

    public static boolean isAfter(Date d1, Date d2) {
        return d1.after(d2);
    }

    public static boolean isBefore(Date d1, Date d2) {
        return d1.before(d2);
    }

    public static boolean isEqual(Date d1, Date d2) {
        return d1.compareTo(d2) == 0;
    }

    /**
     * Reads the server time's day, hour and minute. It returns true only when the hour is 20 and
     * the minute is at most 30, or at most 40 on day 26 of the month.
     */
    public static boolean isHourRangeAnswer() {
        SimpleDateFormat formatter =
            new SimpleDateFormat("dd");
        SimpleDateFormat formatter1 =
            new SimpleDateFormat("HH");
        SimpleDateFormat formatter2 =
            new SimpleDateFormat("mm");

        Date curDate =
            new Date(TimeManager.getInstance().getServiceTime());// 获取当前时间
        int i = 30;
        if (Integer.parseInt(formatter.format(curDate)) == 26)
        {
            i = 40;
        }

        int j = Integer.parseInt(formatter1.format(curDate));
        int k = Integer.parseInt(formatter2.format(curDate));
        // Both bounds are 20, so this holds for hour 20 only.
        if (20 <= j && j <= (20))
        {
            if (k >= 0 && k <= (i))
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public static boolean isHourRangeRadio() {
        SimpleDateFormat formatter =
            new SimpleDateFormat("HH");

        Date curDate =
            new Date(TimeManager.getInstance().getServiceTime());// 获取当前时间
        int j = Integer.parseInt(formatter.format(curDate));
        // True from 08:00 through 21:59 server time. Hour 22 is excluded.
        if (8 <= j && j < 22)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static Date lastDayOfMonth() {
        Calendar c = calendar();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Moves to day 1 of the next month at midnight. A lenient Calendar normalizes the -1
        // millisecond below to the last millisecond of the current month, 23:59:59.999 on its last
        // day.
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) + 1);
        c.set(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    public static String long2Str(long l) {
        // Formats a millisecond timestamp as "yyyy-MM-dd" through the default pattern.
        return date2Str(new Date(l), null);
    }

    public static long millis() {
        return System.currentTimeMillis();
    }

    public static int month() {
        return calendar().get(Calendar.MONTH) + 1;
    }

    public static int month(long time)
    {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MONTH) + 1;
    }

    public static Date now() {
        return new Date();
    }

    public static Date parseDate(String s) throws ParseException {
        // The shared format throws ParseException on bad input instead of returning null.
        return dateFormat.parse(s);
    }
    
    public static Date parseDatetime(String s) throws ParseException {
        return datetimeFormat.parse(s);
    }

    public static Date parseDatetime(String s, String patten)
        throws ParseException {
        // Works on a clone so that applyPattern does not change the shared datetimeFormat used
        // elsewhere.
        SimpleDateFormat sf = (SimpleDateFormat) datetimeFormat.clone();
        sf.applyPattern(patten);
        return sf.parse(s);
    }
    
    /**
     * 将秒数转换为带单位的字符串
     * 
     * @param secondTime
     * 
     * @return String
     */
    public static String parseSecond(int secondTime) {
        // Only the largest whole unit is kept and the rest is truncated. 90,000 s gives "1天",
        // 3,700 s gives "1时" and 59 s gives "59秒".
        if (secondTime >= 60 * 60 * 24) {
            return (secondTime / (60 * 60 * 24)) + "天";
        }
        if (secondTime >= 60 * 60) {
            return (secondTime / (60 * 60)) + "时";
        }
        if (secondTime >= 60) {
            return (secondTime / 60) + "分";
        }
        return secondTime + "秒";
    }

    public static Date parseTime(String s) throws ParseException {
        // Parses "HH:mm:ss". The date part of the result comes from the epoch default.
        return timeFormat.parse(s);
    }

    public static Date saturday() {
        // Saturday of the current Monday-start week, keeping the current time of day.
        return weekDay(Calendar.SATURDAY);
    }

    public static String showOnlineTime(long time, boolean all) {

        DateFormat tempDateFormat = null;
        SimpleDateFormat allformat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // With all set the year is included ("yyyy/MM/dd HH:mm"); otherwise only "MM/dd HH:mm".
        if (all) {
            tempDateFormat = allformat;
        } else {
            tempDateFormat = new SimpleDateFormat("MM/dd HH:mm");
        }
        Date d = new Date(time);
        return tempDateFormat.format(d);
    }

    public static Calendar str2Calendar(String dateStr) {
        return str2Calendar(dateStr, null);
    }

    /**
     * Returns null for empty or unparsable input, passing on str2Date's null.
     */
    public static Calendar str2Calendar(String dateStr, String patten) {
        Date d = str2Date(dateStr, patten);
        if (d == null) {
            return null;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return c;
    }

    public static Date str2Date(String dateStr, String patten) {
        Date d = null;
        // Null or empty input returns null without trying to parse.
        if (dateStr == null || dateStr.length() == 0) {
            return d;
        }

        // A null or empty pattern falls back to "yyyy-MM-dd".
        if (patten == null || patten.length() == 0) {
            patten = "yyyy-MM-dd";
        }

        try {
            d = new SimpleDateFormat(patten).parse(dateStr);
        } catch (Exception ex) {
            // Parse errors are printed and null is returned, so callers must check for null.
            ex.printStackTrace();
        }

        return d;
    }

    public static Date str2Date(String date) {
        return str2Date(date, null);
    }

    public static Date strToDate(String dateString) {
        SimpleDateFormat formatter = new SimpleDateFormat(FORMAT);
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition overload returns null on failure instead of throwing ParseException.
        Date strtodate = formatter.parse(dateString, pos);
        return strtodate;
    }

    public static Date sunday() {
        // Sunday comes after Saturday here because calendar() starts weeks on Monday.
        return weekDay(Calendar.SUNDAY);
    }

    private static Date weekDay(int dayOfWeek) {
        Calendar c = calendar();
        // Setting DAY_OF_WEEK resolves within the calendar's current week, and the time of day
        // stays unchanged.
        c.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return c.getTime();
    }

    /**
     * Instance method, so an object must be created to call it. The week number follows the
     * default locale's week rules, not the Monday-first calendar().
     */
    public int getWeek(Date date) {
        // 用Calendar获取date是一年中第几周
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.WEEK_OF_YEAR);
    }
    
    public int getYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.YEAR);
    }

    public int getDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DATE);
    }
    /**
     * Calendar months are zero-based, so +1 gives 1 to 12.
     */
    public int getMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.MONTH)+1;
    }

    public static String date2Str(Date date)
    {
        return date2Str(date, null);
    }
    public static String getFormatString(String sourceDate)
    {
        // The input is parsed as "yyyy-MM-dd", which always gives midnight, so a valid date always
        // formats as "00:00".
        return date2Str(str2Date(sourceDate), "HH:mm");
    }
    public static String date2Str(Date date, String patten)
    {
        // A null date returns null. A null or empty pattern below falls back to "yyyy-MM-dd".
        if (date == null) { return null; }

        if (patten == null || patten.length() == 0)
        {
            patten = "yyyy-MM-dd";
        }

        return new SimpleDateFormat(patten).format(date);
    }

    public static int dayOfMonth(long time)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(time));
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    public static int dayOfWeek(long time)
    {
        Calendar cal = Calendar.getInstance(Locale.CHINESE);
        cal.setTime(new Date(time));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // Changing the first day of the week does not change DAY_OF_WEEK values, so Sunday is
        // still 1.
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static String formatDate(long t) {
        // The long is boxed and formatted as milliseconds through the shared date format.
        return dateFormat.format(t);
    }
    
    public static int getYear(long time)
    {
        Date date = new Date(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    public static String getCurDateStr(String patten) {
        // Formats the current device time. A null or empty pattern gives "yyyy-MM-dd".
        return date2Str(Calendar.getInstance(), patten);
    }

}
