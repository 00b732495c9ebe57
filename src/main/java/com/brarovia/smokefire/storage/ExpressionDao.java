/*
 * Keeps a usage count per expression name in expression_table through a DatabaseHelper, with one
 * shared instance per database name. Callers add a name with count 1, replace its count, read it,
 * test for it, or fetch the 24 most used names. Each call opens the database into the shared
 * database field and closes it in finally, and synchronized methods stop calls from swapping that
 * field under each other. Write failures return false; read failures are printed and return 0,
 * false or an empty list.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情存储管理
 * 
 */
public final class ExpressionDao {

	/**
	 * Built from the context and dbName passed when this instance was created.
	 */
	private DatabaseHelper helper;

	private SQLiteDatabase database;

	private static ExpressionDao instance;

	private static String instanceDbName;

	/**
	 * 
	 * @param cxt
	 *            Context
	 */
	private ExpressionDao(final Context cxt, final String dbName) {
		this.helper = new DatabaseHelper(cxt, dbName);
	}

	/**
	 * 得到唯一实例化对象
	 * 
	 * @param cxt
	 *            Context
	 * @return 实例化出来的对象
	 */
	public static synchronized ExpressionDao getInstance(final Context cxt,
			final String dbName) {
		// Later calls with the same dbName return the same object.
		if (instance == null || !android.text.TextUtils.equals(instanceDbName, dbName)) {
			// A different dbName replaces the shared instance; objects returned earlier keep their
			// own helper while new callers get this one.
			instance = new ExpressionDao(cxt, dbName);
			instanceDbName = dbName;
		}

		return instance;
	}

	/**
	 * 添加新的表情，默认值为1
	 * 
	 * @param expressionName
	 *            表情的名称
	 * @return 添加状态
	 */
	public synchronized boolean addExpression(final String expressionName) {
		try {

			this.database = this.helper.getWritableDatabase();

			// insert returns the new row id or -1, so only a positive id counts as success; no
			// check for an existing name is made here.
			return this.database.insert("expression_table",
					null, buildValues(expressionName, 1)) > 0L;
		} catch (Exception e) {

			return false;
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}

	/**
	 * 更新表情的使用次数
	 * 
	 * @param expressionName
	 *            表情的名称
	 * @param count
	 *            使用次数
	 * @return 更新状态
	 */
	public synchronized boolean updateUseCount(final String expressionName,
			final int count) {
		try {

			this.database = this.helper.getWritableDatabase();

			// The count replaces the stored value rather than adding to it, so raising a stored 4
			// by one means reading getUseCount and then calling updateUseCount(name, 5); true
			// means at least one row matched.
			return this.database.update("expression_table",
					buildValues(expressionName, count),
					"expression_name = ?", new String[] { expressionName }) > 0;
		} catch (Exception e) {

			return false;
		} finally {
			DatabaseHelper.closeDatabase(database);
		}
	}

	/**
	 * 得到表情的使用次数
	 * 
	 * @param expressionName
	 *            表情的名称
	 * @return 表情的使用次数，没有记录时为0
	 */
	public synchronized int getUseCount(final String expressionName) {
		Cursor cursor = null;
		try {

			this.database = this.helper.getWritableDatabase();

			cursor = this.database.query(
					"expression_table", null,
					"expression_name= ?", new String[] { expressionName },
					null, null, null);
			// Only the first matching row is read; no row, a null cursor or any exception all fall
			// through to 0.
			if (cursor != null) {
				if (cursor.moveToNext()) {
					return cursor.getInt(cursor
							.getColumnIndex("expression_use_count"));
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.helper.closeDatabase(database, cursor);
		}

		return 0;
	}

	/**
	 * 按使用次数降序取前24个表情名称
	 */
	public synchronized List getExpressionNames() {
		Cursor cursor = null;
		List list = new ArrayList();
		try {

			this.database = this.helper.getWritableDatabase();

			// The cast makes the sort numeric, so a count of 10 ranks above 9 whatever type the
			// column stores; the limit "0,24" means offset 0 and at most 24 rows.
			cursor = this.database.query(
					"expression_table", null, null,
					null, null, null, "CAST(expression_use_count AS INTEGER) desc", "0,24");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					String emoToc = cursor.getString(cursor
							.getColumnIndex("expression_name"));

					list.add(emoToc);
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.helper.closeDatabase(database, cursor);
		}

		return list;
	}

	/**
	 * 查看该表情是否已经被存储过
	 * 
	 * @param expressionName
	 * @return the boolean 状态
	 */
	public synchronized boolean hasExpression(final String expressionName) {
		Cursor cursor = null;
		try {

			this.database = this.helper.getWritableDatabase();

			cursor = this.database.query(
					"expression_table", null,
					"expression_name= ?", new String[] { expressionName },
					null, null, null);
			if (cursor != null) {
				// moveToNext is true exactly when at least one row matched the name.
				return cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			this.helper.closeDatabase(database, cursor);
		}

		return false;
	}

	private static ContentValues buildValues(final String expressionName,
			final int expressionUseCount) {
		ContentValues initialValues = new ContentValues();
		initialValues.put("expression_name", expressionName);
		initialValues.put("expression_use_count",
				Integer.valueOf(expressionUseCount));
		return initialValues;
	}
}
