package com.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类，日期格式为 "yyyy-MM-dd"
 */
public final class DateUtils {

	/**
	 * "yyyy-MM-dd" strings sort like the dates they name, so the text comparison decides; the
	 * default "0000-00-00" is before every real date.
	 */
	public static boolean isAfter(String date, String other) {
		// Plain text order is date order only while both strings are exactly "yyyy-MM-dd", with
		// zero-padded month and day.
		return date.compareTo(other) > 0;
	}

	/**
	 * 解析日期，格式不对时返回 null
	 */
	public static Date parseDate(String date) {
		try {
			// A new SimpleDateFormat on each call, because one instance may not be shared between
			// threads. date must not be null.
			return new SimpleDateFormat("yyyy-MM-dd").parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
