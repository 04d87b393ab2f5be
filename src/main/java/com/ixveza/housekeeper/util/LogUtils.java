/*
 * Thin wrappers that pass a tag and message to android.util.Log at info, debug or error level.
 */
package com.ixveza.housekeeper.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtils {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
