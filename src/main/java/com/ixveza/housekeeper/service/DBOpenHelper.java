/*
 * Creates housekeeper.db at schema version 1, with a user table keyed by uid and a records table.
 * The records table keeps cid as its own column beside the JSON so that unsent rows can be
 * queried.
 */
package com.ixveza.housekeeper.service;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：用户与称重记录，对象以JSON保存
 */
public class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context) {
		super(context, "housekeeper.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE user (uid INTEGER PRIMARY KEY, json TEXT)");
		// AUTOINCREMENT keeps ids rising, so ORDER BY id DESC finds the newest row.
		db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER, json TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
