/*
 * Stores chat messages of temporary groups in temp_group_table_name through one process-wide
 * instance. It follows the same open, act and close cycle as the other DAOs: synchronized methods
 * share the database field, and each one closes it in finally. Most reads and updates look only at
 * rows of message type 13 for a given group id. That covers the paged history, the unread count,
 * mark-as-read and latest message. toMessage turns cursor rows back into ChatMessage objects.
 * Errors are swallowed and come back as false, 0, null or an empty list.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 临时群数据访问类
 */
public final class TempGroupDao {
	private DatabaseHelper helper;
	private static TempGroupDao instance;
	private SQLiteDatabase database;
	
	private TempGroupDao(Context context,String name){
		helper = new DatabaseHelper(context,name);
	}
	
	public synchronized static TempGroupDao getInstance(Context context,String name){
		if (instance == null) {
			// Only the first call creates the helper. Its name argument decides the database file
			// for the life of the process.
			instance = new TempGroupDao(context,name);
		}
		return instance;
	}
	
	/**
	 * 插入一条临时群消息
	 * 
	 * @param message
	 *            消息
	 */
	public synchronized boolean insert(ChatMessage message) {
		boolean flag = false;
		try {
			database = helper.getWritableDatabase();
			Logger.debug("", "content 1 = " + message.getContent());
			ContentValues values = new ContentValues();
			// Maps every column except temp_group_id, which the table autoincrements. Queries
			// later rely on that id to order messages from newest to oldest.
			values.put("temp_tum_id", message.getTumId());
			values.put("temp_message_date", message.getDate());
			values.put("temp_send_user_id", message.getSendUserId());
			values.put("temp_send_user_name", message.getSendUserName());
			values.put("temp_send_user_img", message.getSendUserImg());
			values.put("temp_message_content", message.getContent());
			values.put("temp_is_read_flag", message.getIsReadFlag());
			values.put("temp_type", message.getType());
			values.put("temp_message_types", message.getMessageTypes());
			values.put("temp_message_ingroup_id", message.getMessageIngroupId());
			values.put("temp_message_ingroup_img", message.getMessageIngroupImg());
			values.put("temp_message_ingroup_name", message.getMessageIngroupName());
			values.put("temp_content_json", message.getContentJson());
			values.put("temp_is_agree_question", message.getIsAgreeQuestion());
			values.put("temp_message_content_type", message.getMessageContentType());
			values.put("temp_message_content_party", message.getMessageContentParty());
			values.put("temp_message_pic_id", message.getMessagePicId());
			values.put("temp_send_group_id", message.getSendGroupId());
			
			long result = database.insert("temp_group_table_name", null, values);
			if (result > 0) {
				flag = true;
			}
		} catch (Exception ex) {
		} finally {
			helper.closeDatabase(database);
		}
		return flag;
	}
	
	/**
	 * 根据user_id更新用户聊天记录头像
	 * @param message 含用户id和头像的消息
	 * @return 是否更新成功
	 */
	public synchronized boolean updateUserImg(ChatMessage message){
		boolean flag = true;
		try {
			database = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("temp_send_user_img", message.getSendUserImg());
			// Updates every row sent by this user id, across all groups. Concatenating with ""
			// makes the argument a String whatever the getter returns, so a null id becomes the
			// text "null".
			long result = database.update("temp_group_table_name", values, "temp_send_user_id = ?", 
					new String[]{message.getSendUserId() + ""});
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
	
	public synchronized final List queryGroupMessages(String groupId,String startIndex){
		List<ChatMessage> searchData = new ArrayList<ChatMessage>();
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			
			// The limit string is offset then count, with a page size of 20, newest first. For
			// example, startIndex "40" returns the 41st to 60th newest type-13 messages of the
			// group.
			cursor = database.query("temp_group_table_name", null,
					"temp_send_group_id = ? and temp_message_types in (\"13\")",
					new String[]{String.valueOf(groupId)}, null, null, "temp_group_id desc", startIndex + "," + 20);	

			if(cursor != null){
				while (cursor.moveToNext()) {
					ChatMessage message = toMessage(cursor);
					searchData.add(message);
				}
			}
			Logger.debug("TempGroupMessageDao", "startIndex = " + startIndex + "----- searchCount = " + searchData.size());
		} catch (Exception e) {
		}finally{
			helper.closeDatabase(database, cursor);
		}
		return searchData;
	}
	
	/**
	 * 统计有未读消息的群数量
	 * @return 群数量
	 */
	public synchronized long countUnreadGroups() {
		Cursor cursor = null;
		Long row = 0L;
		try {
			database = helper.getReadableDatabase();
			// The inner query groups unread rows ('0') by group id, and the outer query counts the
			// groups. Unread rows in groups A, A and B give 2. Unlike the other queries, this one
			// does not filter by message type.
			cursor = database.rawQuery("SELECT COUNT(temp_send_group_id) FROM (SELECT temp_send_group_id FROM " + "temp_group_table_name"
					+ " WHERE temp_is_read_flag='0' GROUP BY temp_send_group_id) as T", null);
			cursor.moveToFirst();
			// The Long is unboxed on return. Any failure leaves it at 0.
			row = cursor.getLong(0);
		} catch (Exception ex) {
		} finally {
			helper.closeDatabase(database, cursor);
		}

		return row;
	}
	
	/**
	 * 统计群组未读取的数量
	 * @param groupId 群id
	 * @param isReadFlag 已经读取标志
	 * @return 消息数量
	 */
	public synchronized long countUnread(String groupId, String isReadFlag) {
		Cursor cursor = null;
		Long row = 0L;
		try {
			database = helper.getReadableDatabase();
			String[] columns = new String[] { "count(*)" };
			// Counts type-13 rows of one group whose read flag equals isReadFlag, so passing "0"
			// gives the unread count.
			cursor = database.query("temp_group_table_name", columns, "temp_send_group_id = ?" 
					+ " and temp_is_read_flag = ?" 
					+ " and temp_message_types in (\"13\")",
					new String[] { String.valueOf(groupId), String.valueOf(isReadFlag) }, null, null, null);
			cursor.moveToFirst();
			row = cursor.getLong(0);
		} catch (Exception ex) {
		} finally {
			helper.closeDatabase(database, cursor);
		}
		return row;
	}
	
	/**
	 * 根据群id，把所有这个群id的消息设置为已读取
	 * @param groupId 群id
	 * @return 是否更新成功
	 */
	public synchronized boolean markRead(String groupId) {
		boolean flag = false;
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("temp_is_read_flag", "1");
			// Sets the flag to "1" on the group's type-13 rows. It returns false only when the
			// group has no such rows or the update threw.
			long result = database.update("temp_group_table_name", values, 
					"temp_send_group_id = ? and temp_message_types in (\"13\")",
					new String[]{String.valueOf(groupId)});
			if (result > 0)
				flag = true;
		} catch (Exception ex) {
		} finally {
			helper.closeDatabase(database);
		}
		return flag;
	}
	
	/**
	 * 根据群id获取最新的一条消息
	 * @param groupId 群id
	 * @return 最新消息，失败时为null
	 */
	public synchronized ChatMessage queryLatest(String groupId) {
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			
			cursor = database.query("temp_group_table_name", null,
					"temp_send_group_id = ? and temp_message_types in (\"13\")",
					new String[]{String.valueOf(groupId)}, null, null, "temp_group_id desc", 0 + "," + 1);
			cursor.moveToFirst();
			
			return toMessage(cursor);
		} catch (Exception e) {
		}finally{
			helper.closeDatabase(database, cursor);
		}
		return null;
	}
	
	/**
	 * 删除群组所有聊天记录
	 * @return 是否删除成功
	 */
	public synchronized boolean deleteAll(){
		boolean flag = false;
		try {
			database = helper.getWritableDatabase();
			// Every row passes this filter, because the autoincrement key is never null. It
			// returns false when the table was already empty.
			long result = database.delete("temp_group_table_name", 
					"temp_group_id is not null", null);
			if(result > 0){
				flag = true;
			}
		} catch (Exception e) {
			
		}finally{
			helper.closeDatabase(database);
		}		
		return flag;
	}
	
	/**
	 * 删除不在列表中的群组的聊天记录
	 * @param dismissList 需保留的群组
	 * @return 是否删除成功
	 */
	public synchronized boolean deleteNotIn(List dismissList){
		boolean flag = false;
		StringBuilder dismissGroups = new StringBuilder();
		List<String> groupIds = new ArrayList<String>();
		// Group ids are the getPhone values of the list items. An item that is not a DetailBean
		// throws ClassCastException here, outside the try.
		if(dismissList != null){
			for (Iterator iterator = dismissList.iterator(); iterator.hasNext();) {
				DetailBean dismissGroup = (DetailBean) iterator.next();
				dismissGroups.append("\"" + dismissGroup.getPhone() + "\"" + ",");
				groupIds.add(String.valueOf(dismissGroup.getPhone()));
			}
		}
		Logger.error("TempGroupMessageDao", "dismiss groups 0 = " + dismissGroups.toString());
		String groups = "";
		// Drops the trailing comma, so two groups 101 and 102 become "101","102". This string is
		// only logged.
		if(!TextUtils.isEmpty(dismissGroups.toString())){
			groups = dismissGroups.substring(0, dismissGroups.lastIndexOf(","));
		}
		Logger.error("TempGroupMessageDao", "dismiss groups 1 = " + groups);
		// 每个群id一个占位符
		StringBuilder placeholders = new StringBuilder();
		// For ids 101 and 102 this builds "?,?", and the delete binds the ids in list order. A
		// null or empty list gives "not in ()", which SQLite accepts and which matches every row.
		for (int i = 0; i < groupIds.size(); i++) {
			placeholders.append(i == 0 ? "?" : ",?");
		}
		try {
			database = helper.getWritableDatabase();
			long result = database.delete("temp_group_table_name", 
					"temp_send_group_id not in " + "(" + placeholders + ")",
					groupIds.toArray(new String[groupIds.size()]));
			if(result > 0){
				flag = true;
			}
		} catch (Exception e) {
			
		}finally{
			helper.closeDatabase(database);
		}		
		return flag;
	}
	
	
	/**
	 * Columns are found by name, so the cursor must come from a query that selects all columns.
	 * temp_message_types and temp_is_agree_question are read with getInt, so SQLite converts their
	 * stored text to integers.
	 */
	private static ChatMessage toMessage(Cursor cursor){
		ChatMessage message = new ChatMessage();
		message.setMessageId(cursor.getInt(cursor.getColumnIndex("temp_group_id")));
		message.setTumId(cursor.getString(cursor.getColumnIndex("temp_tum_id")));
		message.setDate(cursor.getString(cursor.getColumnIndex("temp_message_date")));
		message.setSendUserId(cursor.getString(cursor.getColumnIndex("temp_send_user_id")));
		message.setSendUserName((cursor.getString(cursor.getColumnIndex("temp_send_user_name"))));
		message.setSendUserImg((cursor.getString(cursor.getColumnIndex("temp_send_user_img"))));
		message.setContent(cursor.getString(cursor.getColumnIndex("temp_message_content")));
		message.setIsReadFlag(cursor.getString(cursor.getColumnIndex("temp_is_read_flag")));
		message.setType(cursor.getString(cursor.getColumnIndex("temp_type")));
		message.setMessageTypes(cursor.getInt(cursor.getColumnIndex("temp_message_types")));
		message.setMessageIngroupId(cursor.getString(cursor.getColumnIndex("temp_message_ingroup_id")));
		message.setMessageIngroupImg(cursor.getString(cursor.getColumnIndex("temp_message_ingroup_img")));
		message.setMessageIngroupName(cursor.getString(cursor.getColumnIndex("temp_message_ingroup_name")));
		message.setContentJson(cursor.getString(cursor.getColumnIndex("temp_content_json")));
		message.setIsAgreeQuestion(cursor.getInt(cursor.getColumnIndex("temp_is_agree_question")));
		message.setMessageContentType(cursor.getString(cursor.getColumnIndex("temp_message_content_type")));
		message.setMessageContentParty(cursor.getString(cursor.getColumnIndex("temp_message_content_party")));
		message.setMessagePicId(cursor.getString(cursor.getColumnIndex("temp_message_pic_id")));
		message.setSendGroupId(cursor.getString(cursor.getColumnIndex("temp_send_group_id")));
		Logger.debug("", "content 2 = " + message.getContent());
		return message;
	}
}
