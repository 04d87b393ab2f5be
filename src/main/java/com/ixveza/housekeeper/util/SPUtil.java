/*
 * Reads and writes typed values in shared preferences. The static methods always use the
 * "share_data" file, while the instance method writes to any named file through the context it was
 * built with. Writing chooses the typed setter from the value's runtime class and commits
 * synchronously. Reading chooses the getter from the default's class, so the default must have the
 * same type as the stored value.
 */
package com.ixveza.housekeeper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具，静态方法都读写同一个文件
 */
public class SPUtil {
	private static final String FILE_NAME = "share_data";
	private Context context;

	public SPUtil(Context context) {
		this.context = context;
	}

	public static void put(Context context, String key, Object value) {
		save(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE), key, value);
	}

	/**
	 * 按默认值的类型取值
	 */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// If the stored value has a different type from the default, the typed getter throws
		// ClassCastException. A null default goes to getString.
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		}
		return sp.getString(key, (String) defaultValue);
	}

	public static void remove(Context context, String key) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
	}

	public void editSharedPreferences(String file, String key, Object value) {
		save(context.getSharedPreferences(file, Context.MODE_PRIVATE), key, value);
	}

	private static void save(SharedPreferences sp, String key, Object value) {
		SharedPreferences.Editor editor = sp.edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {
			// Any other type, for example a Double 1.5, is stored as its string "1.5". Null is
			// passed to putString as null.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes synchronously, so a get called straight afterwards sees the new value.
		editor.commit();
	}
}
