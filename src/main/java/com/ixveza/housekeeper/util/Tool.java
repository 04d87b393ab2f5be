/*
 * Parses dates strictly and computes an age in whole years from a birthday.
 */
package com.ixveza.housekeeper.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与年龄
 */
public class Tool {
	/**
	 * 严格解析，失败返回null
	 */
	public static Date StringToDate(String date, String format) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			// Non-lenient parsing rejects impossible dates such as 30 February. Every exception,
			// including one caused by null input, turns into null.
			dateFormat.setLenient(false);
			return dateFormat.parse(date);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 周岁，生日为空时返回0
	 */
	public static int getAgeByBirthday(Date birthday) {
		if (birthday == null) {
			return 0;
		}
		Calendar now = Calendar.getInstance();
		Calendar birth = Calendar.getInstance();
		birth.setTime(birthday);
		int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
		// Month*100+day orders dates within a year. If today is month index 5, day 14 and the
		// birthday is month index 5, day 15, then 514 < 515 and one year is taken off.
		if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH)
				< birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
			age--;
		}
		// A birthday later than today would give a negative age, so the result is clamped to 0.
		return Math.max(age, 0);
	}
}
