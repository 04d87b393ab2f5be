/*
 * Parses a "yyyy-MM-dd" string leniently and throws ParseException on failure.
 */
package com.ixveza.housekeeper.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生日字符串转日期
 */
public class DateUtils {
	public static Date converToDate(String date) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}
}
