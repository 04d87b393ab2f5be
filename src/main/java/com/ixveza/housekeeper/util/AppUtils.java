/*
 * Keeps one shared progress dialog for the whole app and provides helpers that erase every local
 * database and empty every preference file.
 */
package com.ixveza.housekeeper.util;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

/**
 * 进度框与本地数据清理
 */
public class AppUtils {
	private static ProgressDialog progressDialog;

	public static void ShowProgress(Context context) {
		// Any dialog already showing, even one opened by another screen, is dismissed first, so
		// only one is ever open at a time.
		ColseProgress();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage("请稍候...");
		progressDialog.show();
	}

	public static void ColseProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// The reference is dropped even when the dialog was not showing, so it does not keep an
		// old screen alive.
		progressDialog = null;
	}

	/**
	 * 删除所有数据库
	 */
	public static void cleanDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/**
	 * 清空所有SharedPreferences文件
	 */
	public static void cleanSharedPreference(Context context) {
		// list returns null when the shared_prefs directory does not exist, which happens when
		// nothing has been stored yet.
		String[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").list();
		if (files == null) {
			return;
		}
		for (String file : files) {
			if (file.endsWith(".xml")) {
				// The preference name is the file name without ".xml", so "share_data.xml" becomes
				// "share_data". Each file is emptied through its editor rather than deleted.
				String name = file.substring(0, file.length() - 4);
				context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
			}
		}
	}
}
