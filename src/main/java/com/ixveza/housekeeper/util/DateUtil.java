/*
 * Parses a date string into epoch milliseconds, and reads the year or month of a millisecond time
 * through a Calendar in the default time zone.
 */
package com.ixveza.housekeeper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期转换
 */
public class DateUtil {
	public static long stringToLong(String time, String format) throws ParseException {
		// The parse is lenient with the default locale, and unparsable text throws ParseException.
		return new SimpleDateFormat(format).parse(time).getTime();
	}

	public static int getYear(long time) {
		return field(time, Calendar.YEAR);
	}

	/**
	 * 月份从1开始
	 */
	public static int getMonth(long time) {
		// Calendar.MONTH counts from 0, so January comes back as 1.
		return field(time, Calendar.MONTH) + 1;
	}

	private static int field(long time, int field) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		return calendar.get(field);
	}
}
