/*
 * Turns timestamps into display strings for lists and notices, picking clock time, relative
 * labels, weekday names or full dates. The choice compares the timestamp's calendar year and
 * day-of-year with the current time. A timestamp from another year takes the full-date branch, so
 * Dec 31 viewed on Jan 1 shows a date rather than yesterday. Labels come from string resources
 * through App.getContext().
 */
package com.im.vt.utils;

import android.content.Context;

import com.im.vt.R;
import com.im.vt.app.App;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtil {
	/**
	 * yyyy-MM-dd HH:mm
	 */
	private static SimpleDateFormat FORMAT_FULL = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm", Locale.getDefault());
	/**
	 * yyyy-MM-dd
	 */
	private static SimpleDateFormat FORMAT_YMD = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.getDefault());
	/**
	 * HH:mm
	 */
	private static SimpleDateFormat FORMAT_HM = new SimpleDateFormat("HH:mm",
			Locale.getDefault());

	/**
	 * MM-dd HH:mm
	 */
	private static SimpleDateFormat FORMAT_MM_DD_HH_MM = new SimpleDateFormat(
			"MM-dd HH:mm", Locale.getDefault());
	/**
	 * Built when the class loads, so App.getContext() must already return a context the first time
	 * DateUtil is used. Key 1 maps to the yesterday label and key 0 to an empty string.
	 */
	private static final Map<Integer, String> DayMap = new HashMap<Integer, String>() {
		{
			put(0, "");
			put(1, App.getContext().getString(R.string.yesterday));
		}
	};

	/**
	 * 传入时间戳 yyyy-MM-dd或昨天或今日 HH:mm
	 */
	public static String converTime(long timestamp) {
		Calendar nowDate = Calendar.getInstance();
		Calendar convertDate = Calendar.getInstance();
		convertDate.setTimeInMillis(timestamp);

		Date date = new Date(timestamp);
		if (nowDate.get(Calendar.YEAR) != convertDate.get(Calendar.YEAR)) {
			return FORMAT_YMD.format(date);
		} else {
			// A day difference of zero or less (today or a later day this year) shows HH:mm, and 1
			// shows yesterday. Larger gaps are handed to the common DateUtil, e.g. now day 100 and
			// timestamp day 98 give 2.
			int days = nowDate.get(Calendar.DAY_OF_YEAR)
					- convertDate.get(Calendar.DAY_OF_YEAR);
			if (days <= 0) {
				return FORMAT_HM.format(date);
			} else if (days == 1) {
				return App.getContext().getString(R.string.yesterday);
			}
			return com.common.util.DateUtil.getDayByTimestamp(timestamp);
		}
	}

	public static int getDayOfMonth(long time) {
		Calendar convertDate = Calendar.getInstance();
		convertDate.setTimeInMillis(time);
		return convertDate.get(Calendar.DAY_OF_MONTH);
	}

	public static String getTimeFormatText(long millis) {
		Date date = new Date(millis);
		return getTimeFormatText(date);
	}

	public static String getTimeFormatTextNoMillis(long time) {

		// The input is in seconds, e.g. 90 becomes 90000 ms.
		Date date = new Date(time * 1000);
		return getTimeFormatText(date);

	}

	/**
	 * The year branch gives yyyy-MM-dd. An earlier day gives yesterday, the day before yesterday,
	 * or MM-dd. The same or a later day falls through to an hour and minute comparison.
	 */
	private static String getTimeFormatText(Date date) {

		long diff;
		long r = 0;
		Calendar nowCal = Calendar.getInstance();
		int nowYear = nowCal.get(Calendar.YEAR);
		int nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR);
		int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
		int nowMinute = nowCal.get(Calendar.MINUTE);
		int nowSecond = nowCal.get(Calendar.SECOND);

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		if (nowYear != year) {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd", Locale.getDefault());
			return simpleDateFormat.format(date);
		} else {
			int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
			diff = nowDayOfYear - dayOfYear;
			if (diff > 0) {
				if (diff == 1) {
					return App.getContext().getString(R.string.yesterday);
				} else if (diff == 2) {
					return App.getContext().getString(R.string.the_day_before_yesterday);
				} else {
					SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
							"MM-dd", Locale.getDefault());
					return simpleDateFormat.format(date);
				}
			} else {
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);
				int hourDiff = nowHour - hour;
				if (hourDiff > 0) {
					// When the current minute is below the stored one, less than a full hour may
					// have passed. For example, 10:05 against 09:50 gives hourDiff 1 and
					// 60-50+5=15 minutes, while 11:05 against 09:50 gives hourDiff 2 and reports 1
					// hour.
					if (nowMinute < minute) {
						if (hourDiff == 1) {
							return ((60 - minute + nowMinute))
									+ App.getContext().getString(R.string.before_minute);
						} else {
							return (hourDiff - 1)
									+ App.getContext().getString(R.string.before_hour);
						}
					} else {
						// For example, 10:20 against 09:10 gives 1 hour.
						return hourDiff + App.getContext().getString(R.string.before_hour);
					}
				} else {
					int second = cal.get(Calendar.SECOND);
					// Same hour: plain minute gap. A gap of zero or less, including a later time
					// today where hourDiff was negative, reports 1 minute because r stays 0.
					diff = nowMinute - minute;
					if (diff > 0) {
						return diff + App.getContext().getString(R.string.before_minute);
					} else {
						return (r + 1) + App.getContext().getString(R.string.before_minute);
					}
				}

			}

		}
	}

	/**
	 * The pattern comes from the time_mm_dd_hh_mm resource, so its layout can differ per language.
	 */
	public static String getTimeFormatMMDDHHMM(Context context, long millis) {
		Date date = new Date(millis);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(context
				.getString(R.string.time_mm_dd_hh_mm), Locale.getDefault());
		return simpleDateFormat.format(date);
	}

	public static String getTimeFormatYearAndMonth(long millis) {
		Date date = new Date(millis);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM",
				Locale.getDefault());
		return simpleDateFormat.format(date);
	}

	/**
	 * 获取预览文本
	 */
	public static String getNoticeDayOfWeek(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",
				Locale.getDefault());
		Calendar convertDate = Calendar.getInstance();
		convertDate.setTimeInMillis(time);

		Calendar nowDate = Calendar.getInstance();

		// Formatting both dates as yyyy-MM-dd compares the full date including year, so only the
		// current day gives today.
		String convertTimeStr = simpleDateFormat
				.format(convertDate.getTime());
		String nowTimeStr = simpleDateFormat.format(nowDate.getTime());
		if (convertTimeStr.equals(nowTimeStr)) {
			return App.getContext().getString(R.string.today);
		}

		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 matches the case
		// order starting with Sunday. Any date other than today gets a weekday name, even one
		// weeks or years away.
		int weekday = convertDate.get(Calendar.DAY_OF_WEEK) - 1;
		switch (weekday) {
		case 0:
			return App.getContext().getString(R.string.str_sun);
		case 1:
			return App.getContext().getString(R.string.str_mon);
		case 2:
			return App.getContext().getString(R.string.str_tue);
		case 3:
			return App.getContext().getString(R.string.str_wed);
		case 4:
			return App.getContext().getString(R.string.str_thur);
		case 5:
			return App.getContext().getString(R.string.str_fri);
		case 6:
			return App.getContext().getString(R.string.str_sat);
		default:
			return "Unknown.";
		}
	}

	/**
	 * 获取预览月
	 */
	public static String getNoticeMonth(long time) {
		Calendar convertCalendar = Calendar.getInstance();
		convertCalendar.setTimeInMillis(time);
		// MONTH is zero-based, so adding 1 gives 1 to 12. The labels are fixed English
		// abbreviations, not resources.
		switch (convertCalendar.get(Calendar.MONTH) + 1) {
		case 1:
			return "Jan.";
		case 2:
			return "Feb.";
		case 3:
			return "Mar.";
		case 4:
			return "Apr.";
		case 5:
			return "May.";
		case 6:
			return "Jun.";
		case 7:
			return "Jul.";
		case 8:
			return "Aug.";
		case 9:
			return "Sep.";
		case 10:
			return "Oct.";
		case 11:
			return "Nov.";
		case 12:
			return "Dec.";
		default:
			return "Unknown.";
		}
	}

	public static boolean isInThreeDay(long time) {
		Calendar nowCal = Calendar.getInstance();
		int nowYear = nowCal.get(Calendar.YEAR);
		int nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR);

		long sendTime = time;
		Date date = new Date(sendTime);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int year = cal.get(Calendar.YEAR);
		int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);

		// True when the year matches and the day-of-year gap is at most 2 (today, yesterday, the
		// day before). A future day gives a negative gap and also returns true. For example, now
		// day 50 and timestamp day 47 give 3, which returns false.
		int yearDiff = nowYear - year;
		if (yearDiff > 0) {
			return false;
		} else {
			int diff = nowDayOfYear - dayOfYear;
			if (diff > 2) {
				return false;
			} else {
				return true;
			}
		}
	}

	public static String getTimeBucket(long startTime) {
		Calendar convertCalendar = Calendar.getInstance();
		Date date = new Date(startTime);
		convertCalendar.setTime(date);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm",
				Locale.getDefault());
		// The h:mm pattern is 12-hour, so 13:05 gives the afternoon label followed by 1:05.
		int hourOfDay = convertCalendar.get(Calendar.HOUR_OF_DAY);
		if (hourOfDay < 12) {
			return App.getContext().getString(R.string.forenoon) + " " + simpleDateFormat.format(date);
		}
		return App.getContext().getString(R.string.afternoon) + " "
				+ simpleDateFormat.format(date);
	}

	public static boolean isNoticeToday(long startTime) {
		Calendar convertCalendar = Calendar.getInstance();
		convertCalendar.setTimeInMillis(startTime);
		Calendar nowCalendar = Calendar.getInstance();
		// Only the day of month is compared, so the same day number in another month or year also
		// returns true.
		return (nowCalendar.get(Calendar.DAY_OF_MONTH) == convertCalendar
				.get(Calendar.DAY_OF_MONTH));
	}

	public static String getFriendlyTime(long millis) {
		Calendar nowCal = Calendar.getInstance();
		int nowYear = nowCal.get(Calendar.YEAR);
		int nowDayOfYear = nowCal.get(Calendar.DAY_OF_YEAR);

		Date date = new Date(millis);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int year = cal.get(Calendar.YEAR);
		int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);

		// Another year gives yyyy-MM-dd HH:mm. Today or later gives HH:mm, and 1 day gives
		// yesterday plus HH:mm. Gaps of 2 to 6 days give the full weekday name and time, e.g. a
		// gap of 3. A gap of 7 or more gives MM-dd HH:mm.
		int yearDiff = nowYear - year;
		if (yearDiff != 0) {
			return FORMAT_FULL.format(date);
		} else {
			int diff = nowDayOfYear - dayOfYear;
			if (diff <= 0) {
				return FORMAT_HM.format(date);
			} else if (diff == 1) {
				return App.getContext().getString(R.string.yesterday) + " "
						+ FORMAT_HM.format(date);
			} else if (diff < 7) {
				return new SimpleDateFormat("EEEE HH:mm", Locale.getDefault())
						.format(date);
			} else {
				return FORMAT_MM_DD_HH_MM.format(date);
			}
		}
	}

	public static String getFriendlyTime2(long millis) {

		String resultStr;
		Calendar nowCal = Calendar.getInstance();
		int year1 = nowCal.get(Calendar.YEAR);
		int day1 = nowCal.get(Calendar.DAY_OF_YEAR);
		Date date = new Date(millis);
		// The same Calendar is reused, so the current year and day must be read before setTime;
		// reading them afterwards would compare the timestamp with itself.
		nowCal.setTime(date);
		int year2 = nowCal.get(Calendar.YEAR);
		int day2 = nowCal.get(Calendar.DAY_OF_YEAR);
		if (year1 == year2 && day1 == day2) {
			// put 24-hour TimeFormat here
			SimpleDateFormat curFormater = new SimpleDateFormat("HH:mm",
					Locale.getDefault());
			resultStr = curFormater.format(date);
		} else if (year1 == year2) {

			int dayDiff = day1 - day2;
			if (dayDiff == 1) {
				// The leading space in the pattern separates the label from the time.
				SimpleDateFormat curFormater = new SimpleDateFormat(
						" HH:mm", Locale.getDefault());
				resultStr = App.getContext().getString(R.string.yesterday)
						+ curFormater.format(date);
			} else if (dayDiff == 2) {
				SimpleDateFormat curFormater = new SimpleDateFormat(
							" HH:mm", Locale.getDefault());
				resultStr = App.getContext().getString(R.string.the_day_before_yesterday)
						+ curFormater.format(date);
			} else {
				// Gaps other than 1 or 2 days, including later days this year with a negative gap,
				// use the month-day pattern from resources.
				SimpleDateFormat curFormater = new SimpleDateFormat(App
						.getContext().getString(R.string.time_mm_dd_hh_mm),
						Locale.getDefault());
				resultStr = curFormater.format(date);
			}
		} else {
			// Another year uses the time_yy_mm_dd_hh_mm resource pattern.
			SimpleDateFormat curFormater = new SimpleDateFormat(App
					.getContext().getString(R.string.time_yy_mm_dd_hh_mm),
					Locale.getDefault());
			resultStr = curFormater.format(date);
		}

		return resultStr;

	}

}
