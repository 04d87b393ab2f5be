/*
 * Reports whether external storage is mounted and returns the absolute path of its root directory.
 */
package com.ixveza.housekeeper.util;

import android.os.Environment;

/**
 * SD卡工具
 */
public class MyUtil {
	public static boolean hasSdcard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
