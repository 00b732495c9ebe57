/*
 * Keeps an integer flag in is_share_luck_table through a DatabaseHelper built from the first
 * partyId given to getInstance. markShareLucked inserts a row holding 1, setShareLuckFlag
 * overwrites the flag in every row, and getShareLuckFlag reads the first row or returns -1 when
 * the table is empty. SQLException is rethrown as RuntimeException instead of being swallowed.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * 标记是否已经使用了一次机会。
 * 
 */
public final class ShareLuckDao {

	private DatabaseHelper helper;

	private SQLiteDatabase database;

	public static ShareLuckDao instance;

	/**
	 * 
	 * @param cxt
	 *            Context
	 */
	private ShareLuckDao(final Context cxt, final String partyId) {
		this.helper = new DatabaseHelper(cxt, partyId);
	}

	/**
	 * 得到唯一实例化对象
	 * 
	 * @param cxt
	 *            Context
	 * @return 实例化出来的对象
	 */
	public static synchronized ShareLuckDao getInstance(final Context cxt,
			final String partyId) {
		// Once created, the instance is kept whatever partyId later calls pass.
		if (instance == null) {
			instance = new ShareLuckDao(cxt, partyId);
		}
		return instance;
	}

	/**
	 * 读取机会标记，没有记录时返回-1
	 * 
	 * @return 机会标记
	 */
	public synchronized int getShareLuckFlag() {
		Cursor cursor = null;
		try {

			this.database = this.helper.getReadableDatabase();

			cursor = this.database
					.query("is_share_luck_table",
							new String[] { "is_share_luck_flag" }, null, null,
							null, null, null);
			// Only the first row counts; an empty table gives -1, which callers can tell apart
			// from a stored 0 or 1.
			if ((cursor != null) && (cursor.moveToNext())) {
				int count = cursor.getInt(cursor
						.getColumnIndex("is_share_luck_flag"));

				return count;
			}
			return -1;
		} catch (SQLException e) {

			throw new RuntimeException(e);
		} finally {
			this.helper.closeDatabase(database, cursor);
		}
	}

	/**
	 * 把机会标记改为给定的值
	 * 
	 * @return 是否更新成功
	 */
	public synchronized boolean setShareLuckFlag(int count) {
		try {
			this.database = this.helper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("is_share_luck_flag", Integer.valueOf(count));
			// A null where clause matches every row, so all stored flags take the new value; false
			// means the table had no rows yet.
			int flag = this.database.update("is_share_luck_table",
					cv, null, null);

			return flag > 0;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}
	
	/*
	 * 插入一条标记，值总是1
	 */
	public synchronized void markShareLucked(int count) {
		try {
			this.database = this.helper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			// Each call appends another row holding 1, while getShareLuckFlag still reads only the
			// first row.
			cv.put("is_share_luck_flag", Integer.valueOf(1));
			 this.database.insert("is_share_luck_table",
					null, cv);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}
}
