/*
 * Stores one remark string per user id in remark_table_name through a DatabaseHelper, with a
 * shared instance per database name as in ExpressionDao. addRemark inserts, updateRemark rewrites
 * the row for a user, getRemark reads it and hasRemark tests for it. Each call opens the database
 * into the shared field and closes it in finally, and synchronized methods keep calls from
 * interleaving on that field.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 存储备注
 * 
 */
public final class RemarkDao {

	private DatabaseHelper helper;

	private SQLiteDatabase database;

	private static RemarkDao instance;

	private static String instanceDbName;

	/**
	 * 
	 * @param cxt
	 *            Context
	 */
	private RemarkDao(final Context cxt, final String dbName) {
		this.helper = new DatabaseHelper(cxt, dbName);
	}

	/**
	 * 得到实例化的唯一对象
	 * 
	 * @param cxt
	 *            Context
	 * @return 返回实例化对象
	 */
	public static synchronized RemarkDao getInstance(final Context cxt,
			final String dbName) {
		// Later calls with the same dbName get this same object back.
		if (instance == null || !android.text.TextUtils.equals(instanceDbName, dbName)) {
			// Asking for another database name discards the shared instance and builds a new
			// helper; only the latest name is remembered.
			instance = new RemarkDao(cxt, dbName);
			instanceDbName = dbName;
		}
		return instance;
	}

	/**
	 * 添加备注
	 * 
	 * @param userId
	 *            被查询的userId
	 * @param remark
	 * @return 返回状态
	 */
	public synchronized boolean addRemark(final String userId,
			final String remark) {
		try {

			this.database = this.helper.getWritableDatabase();

			// A positive row id means success; -1 or an exception yields false, and an existing
			// row for the same user is not checked first.
			return this.database.insert("remark_table_name", null,
					buildValues(userId, remark)) > 0L;
		} catch (Exception e) {

			return false;
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}

	/**
	 * 更新备注
	 * 
	 * @param userId
	 *            被查询的userId
	 * @param remark
	 * @return 返回更新状态
	 */
	public synchronized boolean updateRemark(final String userId,
			final String remark) {
		try {

			this.database = this.helper.getWritableDatabase();

			// Both columns are rewritten, user_id with the same value it is matched on, so only
			// the remark actually changes.
			return this.database.update("remark_table_name",
					buildValues(userId, remark), "user_id = ?",
					new String[] { userId }) > 0;
		} catch (Exception e) {

			return false;
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}

	/**
	 * 查找备注
	 * 
	 * @param userId
	 *            被查找的user user's remark
	 * @return 查找到的结果
	 */
	public synchronized String getRemark(final String userId) {
		Cursor cursor = null;
		try {

			this.database = this.helper.getWritableDatabase();
			cursor = this.database.query("remark_table_name",
					null, "user_id= ?", new String[] { userId }, null, null,
					null);
			if (cursor != null) {
				// Reads from the first matching row; if the query or the read throws, the trace is
				// printed and an empty string is returned.
				cursor.moveToNext();

				return cursor.getString(cursor
						.getColumnIndex("remark"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.helper.closeDatabase(database, cursor);
		}

		return "";
	}

	/**
	 * 查看是否存在该user ID的信息
	 * 
	 * @param userId
	 * @return 状态
	 */
	public synchronized boolean hasRemark(final String userId) {
		Cursor cursor = null;
		try {

			this.database = this.helper.getWritableDatabase();

			cursor = this.database.query("remark_table_name",
					null, "user_id= ?", new String[] { userId }, null, null,
					null);
			if (cursor != null) {
				return cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.helper.closeDatabase(database, cursor);
		}

		return false;
	}

	private static ContentValues buildValues(final String userId,
			final String remark) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("user_id", userId);
		initialValues.put("remark", remark);
		return initialValues;
	}
}
