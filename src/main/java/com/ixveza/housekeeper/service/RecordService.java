/*
 * Stores weighings in the local records table as JSON plus a cid column. save inserts unsent rows,
 * getAllDatasByCid returns the newest unsent one, and update1 rewrites a row by id. Each instance
 * opens its own DBOpenHelper.
 */
package com.ixveza.housekeeper.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.ixveza.housekeeper.entity.Records;

/**
 * 本地称重记录，cid为0的记录还没有上传
 */
public class RecordService {
	private DBOpenHelper dbHelper;
	private Gson gson = new Gson();

	public RecordService(Context context) {
		dbHelper = new DBOpenHelper(context);
	}

	public void save(Records record) {
		// Forced before serialising so that the JSON and the cid column agree the row is unsent.
		record.setCid(0);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("INSERT INTO records (cid, json) VALUES (0, ?)", new Object[]{gson.toJson(record)});
		// Reads the new row id on the same connection. The JSON was written before this step, so
		// its own id field keeps the caller's old value.
		Cursor cursor = db.rawQuery("SELECT last_insert_rowid()", null);
		if (cursor.moveToFirst()) {
			record.setId(cursor.getInt(0));
		}
		cursor.close();
	}

	/**
	 * 最新一条未上传的记录，没有时返回null
	 */
	public Records getAllDatasByCid() {
		Records record = null;
		Cursor cursor = dbHelper.getReadableDatabase()
				.rawQuery("SELECT id, json FROM records WHERE cid = 0 ORDER BY id DESC LIMIT 1", null);
		if (cursor.moveToFirst()) {
			record = gson.fromJson(cursor.getString(1), Records.class);
			// The column id overrides the stale id inside the JSON.
			record.setId(cursor.getInt(0));
		}
		cursor.close();
		return record;
	}

	public void update1(Records record) {
		// Matches by id, so a record that was never saved (id 0) updates nothing, because
		// autoincrement ids start at 1.
		dbHelper.getWritableDatabase().execSQL("UPDATE records SET cid = ?, json = ? WHERE id = ?",
				new Object[]{record.getCid(), gson.toJson(record), record.getId()});
	}
}
