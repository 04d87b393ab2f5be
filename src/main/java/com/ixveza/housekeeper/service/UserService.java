/*
 * Keeps local users as JSON rows keyed by uid. save inserts or replaces, getAllUser returns users
 * in uid order, and delete and deleteAll1 remove one user or all of them. Every method declares
 * Exception, so callers wrap the calls in try blocks.
 */
package com.ixveza.housekeeper.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixveza.housekeeper.entity.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地用户表
 */
public class UserService {
	private DBOpenHelper dbHelper;
	private Gson gson = new Gson();

	public UserService(Context context) {
		dbHelper = new DBOpenHelper(context);
	}

	/**
	 * 按uid新增或替换
	 */
	public void save(UserModel user) throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// REPLACE overwrites the row of an existing uid, so saving the same uid twice leaves one
		// row.
		db.execSQL("REPLACE INTO user (uid, json) VALUES (?, ?)", new Object[]{user.getUid(), gson.toJson(user)});
	}

	public List<UserModel> getAllUser() throws Exception {
		List<UserModel> users = new ArrayList<UserModel>();
		// An empty table yields an empty list, not null.
		Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT json FROM user ORDER BY uid", null);
		while (cursor.moveToNext()) {
			users.add(gson.fromJson(cursor.getString(0), UserModel.class));
		}
		cursor.close();
		return users;
	}

	public void delete(int uid) throws Exception {
		dbHelper.getWritableDatabase().execSQL("DELETE FROM user WHERE uid = ?", new Object[]{uid});
	}

	public void deleteAll1() throws Exception {
		dbHelper.getWritableDatabase().execSQL("DELETE FROM user");
	}
}
