package com.app.util;

/**
 * 数字工具类：服务器以文本发送的数值
 */
public final class NumberUtil {

	/**
	 * A blank or malformed value counts as 0.
	 */
	public static double toDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			// Null, where trim throws, and text such as "abc" or "" both come out as 0.
			return 0;
		}
	}

	public static double parseNumber(String value) {
		return toDouble(value);
	}
}
