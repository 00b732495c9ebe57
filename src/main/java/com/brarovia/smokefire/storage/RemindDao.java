/*
 * Persists reminder entries, taken from MessageBean, in remind_table_name through one process-wide
 * instance. Each synchronized method opens a database from the helper and stores it in the shared
 * database field, then closes it in finally. No connection outlives a call, and calls on the
 * instance never interleave on that field. update, delete and exists pick rows the same way: by
 * message type, narrowed by user or group id when one is given. Exceptions are swallowed and come
 * back as false or an empty list.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.brarovia.smokefire.model.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒界面消息持久化Dao类
 */
public final class RemindDao {
	/**
	 * Owned by the singleton. It is created once with the database name from the first getInstance
	 * call.
	 */
	private DatabaseHelper helper;
	public static RemindDao instance;
	/**
	 * Reassigned by every method. It only stays valid inside a single synchronized call.
	 */
	private SQLiteDatabase database;
	
	private RemindDao(Context context,String db_name){
		helper = new DatabaseHelper(context, db_name);
	}
	
	/**
	 * Later calls return the existing instance and ignore their context and db_name.
	 */
	public synchronized static RemindDao getInstance(Context context,String db_name){
		if(instance == null){
			instance = new RemindDao(context, db_name);
		}
		return instance;
	}

	public synchronized boolean insert(MessageBean bean){
		boolean flag = false;
		try{
			database = helper.getWritableDatabase();
			// insert returns the new row id, or -1 on failure. Only a positive id counts as
			// success.
			long result = database.insert("remind_table_name", null, toContentValues(bean));
			if(result > 0){
				flag = true;
			}
		}catch (Exception ex) {
		}finally{
			helper.closeDatabase(database);
		}
		return flag;
	}
	
	public synchronized boolean update(MessageBean bean){
		boolean flag = true;
		try {
			database = helper.getWritableDatabase();
			String idWhere = "";
			String[] args;
			// The id filter is added only for a non-empty id. The args order matches the
			// placeholders, type first, then id. With an empty id, every row of that type is
			// affected.
			if(!TextUtils.isEmpty(bean.getUserOrGroupId())){
				idWhere = " and remind_user_or_group_id = ?";
				args = new String[]{bean.getType(),bean.getUserOrGroupId()};				
			}else{
				args = new String[]{bean.getType()};
			}
			
			Log.e("MessageDao", "idWhere = " + idWhere);
			// Writes all six columns from the bean over each matched row. Returns false when no
			// row matched or the call threw.
			long result = database.update("remind_table_name", toContentValues(bean), 
					"remind_msg_type = ?" + idWhere, args);
			if(result <= 0){
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		}finally{
			helper.closeDatabase(database);
		}		
		return flag;
	}
	
	public synchronized boolean delete(String type,String userOrGroupId){
		boolean flag = true;
		try {
			database = helper.getWritableDatabase();
			String idWhere = "";
			String[] args;
			if(!TextUtils.isEmpty(userOrGroupId)){
				idWhere = " and remind_user_or_group_id = ?";
				args = new String[]{type,userOrGroupId};				
			}else{
				args = new String[]{type};
			}
			
			// Uses the same filter as update. With type "2" and id "g1", only rows of type 2 for
			// g1 are deleted. If no row matches, the method returns false.
			long result = database.delete("remind_table_name", 
					"remind_msg_type = ?" + idWhere, args);
			if(result <= 0){
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		}finally{
			helper.closeDatabase(database);
		}		
		return flag;
	}
	
	public synchronized List getAll(){
		List<MessageBean> dataList = new ArrayList<MessageBean>();
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			// Sorts by the text date column, so the newest-first order depends on the date strings
			// sorting lexically.
			cursor = database.query("remind_table_name", null, null,
					null, null, null, "remind_msg_date desc");

			while (cursor.moveToNext()) {
				MessageBean bean = new MessageBean();
				// The integer key is read with getString, and SQLite converts it to its text form.
				bean.setMessageId(cursor.getString(cursor.getColumnIndex("remind_msg_id")));
				bean.setContent(cursor.getString(cursor.getColumnIndex("remind_msg_content")));
				bean.setDate(cursor.getString(cursor.getColumnIndex("remind_msg_date")));
				bean.setImg(cursor.getString(cursor.getColumnIndex("remind_msg_img")));
				bean.setName(cursor.getString(cursor.getColumnIndex("remind_msg_name")));
				bean.setType(cursor.getString(cursor.getColumnIndex("remind_msg_type")));
				bean.setUserOrGroupId(cursor.getString(cursor.getColumnIndex("remind_user_or_group_id")));
				dataList.add(bean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			helper.closeDatabase(database, cursor);
		}
		return dataList;
	}
	
	public synchronized boolean exists(MessageBean bean){
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			String[] args;
			String idWhere = "";
			if(!TextUtils.isEmpty(bean.getUserOrGroupId())){
				args = new String[]{bean.getType(),bean.getUserOrGroupId()};	
				idWhere = " and remind_user_or_group_id = ?";
			}else{
				args = new String[]{bean.getType()};
			}
			cursor = database.query("remind_table_name", null, "remind_msg_type= ?" + idWhere,
					args, null, null, null);
			if (cursor != null) {
				// True when at least one row matches. The finally block still closes the cursor
				// and database before the value is returned.
				return cursor.moveToNext();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			helper.closeDatabase(database, cursor);
		}
		return false;
	}
	
	/**
	 * MessageBean转换为ContentValue，以便持久化至数据库
	 * @param bean MessageBean对象
	 * @return ContentValue
	 */
	private static ContentValues toContentValues(MessageBean bean){
		// remind_msg_id is left out, so inserts get an autoincremented key and updates keep the
		// existing one.
		ContentValues values = new ContentValues();
		values.put("remind_msg_name", bean.getName());
		values.put("remind_msg_img", bean.getImg());
		values.put("remind_msg_content", bean.getContent());
		values.put("remind_msg_date", bean.getDate());
		values.put("remind_user_or_group_id", bean.getUserOrGroupId());
		values.put("remind_msg_type", bean.getType());
		return values;
	}
	
}
