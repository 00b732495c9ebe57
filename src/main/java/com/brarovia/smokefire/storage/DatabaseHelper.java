/*
 * Creates and migrates the app's SQLite schema. On a fresh install, onCreate builds all six tables
 * at schema version 4. For an older file, onUpgrade moves it forward step by step. Three private
 * creators for the newer tables are shared by both paths, so new and upgraded databases get the
 * same definitions. The static closeDatabase helpers are what the DAO classes call after each
 * operation, so no connection stays open between calls.
 */
package com.brarovia.smokefire.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper{
	public DatabaseHelper(Context context,String db_name) {
		// Passes a null cursor factory, so the default cursors are used. Schema version 4 is what
		// makes SQLiteOpenHelper call onUpgrade for any stored file with a lower version.
		super(context,db_name, null, 4);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The message table already holds every column that the version-1 upgrade adds later, so a
		// fresh database never runs the ALTER statements.
		db.execSQL("create table " + "message"
				+ "(message_id integer primary key autoincrement," 
				+ "message_content text," // 聊天内容
				+ "message_date text," // 发送日期
				+ "send_user_id text," // 发送人id
				+ "send_user_img text," // 发送人图片
				+ "tum_id text,"
				+ "is_read_flag text," // 是否已读
				+ "type text," // 消息类型
				+ "message_types text,"
				+ "message_ingroup_id text," // 群id
				+ "message_ingroup_img text," // 群头像
				+ "message_ingroup_name text," // 群名称
				+ "message_content_type text,"
				+ "message_pic_id text,"
				+ "send_group_id text,"
				+ "message_content_party text,"
				+ "content_json text," // json字段
				+ "is_agree_question text,"
				+ "send_user_name text)"); // 发送人名字
		
		// A plain id-to-text table: each row pairs a remark with a user id.
		db.execSQL("create table " + "remark_table_name"
				+ "(remark_id integer primary key autoincrement,"
				+ "remark text,"
				+ "user_id text)");
		
		// Backing table for RemindDao. Its columns match the keys written by
		// RemindDao.toContentValues and read back in getAll.
		db.execSQL("create table " + "remind_table_name"
				+ "(remind_msg_id integer primary key autoincrement,"
				+ "remind_msg_img text,"
				+ "remind_msg_name text,"
				+ "remind_msg_content text,"
				+ "remind_user_or_group_id text,"
				+ "remind_msg_type text,"
				+ "remind_msg_date text)");
		
		// The same three creators that onUpgrade calls, so a fresh install ends up with the same
		// tables as an upgraded one.
		createExpressionTable(db);
		createTempGroupTable(db);
		createIsShareLuckTable(db);
	}
	
	private static void createIsShareLuckTable(SQLiteDatabase db) {
		db.execSQL("create table " + "is_share_luck_table"
				+ "(share_id integer primary key autoincrement,"
				+ "is_share_luck_flag text)");
	}

	private static void createExpressionTable(SQLiteDatabase db) {
		db.execSQL("create table " + "expression_table"
				+ "(expression_id integer primary key autoincrement,"
				+ "expression_name text,"
				+ "expression_use_count text)");
	}
	
	/**
	 * Column for column, this mirrors the message table with a temp_ prefix. TempGroupDao.insert
	 * and toMessage depend on these exact names.
	 */
	private static void createTempGroupTable(SQLiteDatabase db){
		db.execSQL("create table " + "temp_group_table_name"
				+ "(temp_group_id integer primary key autoincrement," 
				+ "temp_message_content text," // 聊天内容
				+ "temp_message_date text," // 发送日期
				+ "temp_send_user_id text," // 发送人id
				+ "temp_send_user_img text," // 发送人图片
				+ "temp_tum_id text,"
				+ "temp_is_read_flag text," // 是否已读
				+ "temp_type text," // 消息类型
				+ "temp_message_types text,"
				+ "temp_message_ingroup_id text," // 群id
				+ "temp_message_ingroup_img text," // 群头像
				+ "temp_message_ingroup_name text," // 群名称
				+ "temp_message_content_type text,"
				+ "temp_message_pic_id text,"
				+ "temp_send_group_id text,"
				+ "temp_message_content_party text,"
				+ "temp_content_json text," // json字段
				+ "temp_is_agree_question text,"
				+ "temp_send_user_name text)"); // 发送人名字
	}
	
	/**
	 * Null-tolerant, so a DAO's finally block can call it even when opening the database threw and
	 * the field was never set.
	 */
	public static void closeDatabase(SQLiteDatabase database){
		if (database != null) {
			database.close();
		}
	}
	
	/**
	 * Closes the cursor before its database. A null cursor or one that is already closed is
	 * skipped.
	 */
	public void closeDatabase(SQLiteDatabase database, Cursor cursor) {
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		closeDatabase(database);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 不加 break，依次执行之后各版本的升级
		switch (oldVersion) {
		case 1:
			db.execSQL("alter table " + "message" + " add column " + "message_content_type text");
			db.execSQL("alter table " + "message" + " add column " + "message_content_party text");
			db.execSQL("alter table " + "message" + " add column " + "message_pic_id text");
			db.execSQL("alter table " + "message" + " add column " + "send_group_id text");
			createExpressionTable(db);
			
		case 2:
			createTempGroupTable(db);
			
		case 3:
			createIsShareLuckTable(db);
		// Covers a stored version already at 4 or above: there is nothing to migrate.
		default:
			break;
		}
	}

}
