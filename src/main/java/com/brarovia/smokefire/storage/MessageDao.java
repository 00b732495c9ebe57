/*
 * Stores, lists, counts, updates and deletes chat messages in a single SQLite table named message,
 * through one shared MessageDao built by getInstance. Each query method is synchronized on that
 * instance, so calls run one at a time. Each one gets a database from the DatabaseHelper, runs a
 * single insert, query, count, update or delete, and passes the database (and any cursor) to
 * helper.closeDatabase in a finally block. Rows are selected by lists of message_types values, by
 * sender or group id and by is_read_flag. Reads turn rows into ChatMessage objects through
 * fromCursor, and writes build their columns through toContentValues. Most methods swallow
 * exceptions and return false, zero or whatever list was built so far.
 */
package com.brarovia.smokefire.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息交互数据库接口(单例)
 */
public final class MessageDao {

	/**
	 * Built once in the constructor for the database name passed to the first getInstance call.
	 * Every query method gets its SQLiteDatabase from it and hands it back to closeDatabase.
	 */
	private DatabaseHelper helper;

	/**
	 * Set by the first getInstance call and reused after that. Later calls return it and ignore
	 * their own context and database name.
	 */
	public static MessageDao instance;

	/**
	 * Shared by the query methods: each one overwrites it with a fresh handle before use and
	 * passes it to closeDatabase afterwards. Because all of those methods are synchronized on this
	 * instance, one call's handle is not replaced by another call while it is in use.
	 * getSystemMessagesByDate and getNoticeMessagesByDate use a local variable of the same name
	 * instead.
	 */
	private SQLiteDatabase database;

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private MessageDao(Context context, String databaseName) {
		this.helper = new DatabaseHelper(context, databaseName);
	}
	/**
	 * Synchronized on the class, so two threads making the first call cannot both see null and
	 * build two instances. The first caller's context and databaseName decide which file every
	 * later caller uses.
	 */
	public static synchronized MessageDao getInstance(Context context, String databaseName) {
		if(instance == null) { // 如果单例为空，则新建一个单例
			instance = new MessageDao(context, databaseName);
		}
		return instance;
	}



	/*
	 * 消息表(方法)
	 */
	/**
	 * 插入一条消息
	 * @param message
	 * @return
	 */
	public synchronized boolean insert(ChatMessage message) {
		// Becomes true only when SQLiteDatabase.insert reports a row id above zero; insert returns
		// -1 on failure, and an exception also leaves this false. toContentValues does not write
		// message_id, so the new row's id comes from the table definition.
		boolean result = false;
		// 打开数据库
		try {
			database = helper.getWritableDatabase();
			// 执行插入操作
			long rowId = database.insert("message", null, toContentValues(message));
			if(rowId > 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回结果
			// The finally block still runs before this return, so the database is closed on the
			// failure path too. The same holds for every return inside a catch in this class.
			return result;
		}finally{
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}
	/**
	 * 通过发送者ID获取发送者的信息
	 * @param sender_id
	 * @param startIndex
	 * @return
	 */
	public synchronized ArrayList getMessagesFromUser(String sender_id,String startIndex) {
		ArrayList datas = new ArrayList();
		Cursor cursor = null;

		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// The limit string uses SQLite's offset,count form. For example, startIndex "40" gives
			// "40,20": the 40 rows with the highest message_id are skipped and the next 20 are
			// returned (rows 41 to 60). An empty startIndex does not form a valid limit. The
			// resulting exception is swallowed and an empty list comes back.
			cursor = database.query("message", null, "send_user_id = ? and message_types in (\"6\",\"1\")",
					new String[] { sender_id }, null, null, "message_id desc",startIndex+",20");
			if(cursor != null) {
				while(cursor.moveToNext()) {
					datas.add(fromCursor(cursor));
				}
			}
			Logger.debug("MessageDao","startIndex = "+startIndex + "----- searchCount = " + datas.size());
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据
			helper.closeDatabase(database, cursor);
		}
		return datas;
	}

	/**
	 * 通过发送者ID在数据库中是否有该用户的消息
	 * @param sender_id
	 * @return
	 */
	public synchronized boolean hasMessageFromUser(String sender_id) {
		boolean result = false;
		Cursor cursor = null;

		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// Only type 1 is checked here, while getMessagesFromUser reads types 6 and 1. A sender
			// with only type 6 rows therefore gives false.
			cursor = database.query("message", null, "send_user_id = ? and message_types in (\"1\")",
					new String[] { sender_id }, null, null, null, null);
			if(cursor != null) {
				// moveToNext is true only when the query matched at least one row, so there is no
				// need to read any column.
				result =cursor.moveToNext();
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
			e.printStackTrace();
			result = false;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}
		return result;
	}

	/**
	 * 获取群组会话(按send_group_id分组)
	 * @return
	 */
	public synchronized List getGroupMessages() {
		Cursor cursor = null;
		List list = new ArrayList();
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// Grouping by send_group_id with all columns selected gives one row per group. SQLite
			// fills the other columns from one row of that group. No order is requested, so
			// neither that row nor the list order is fixed. Rows with a NULL send_group_id fall
			// into a single group of their own.
			cursor = database.query("message", null, "message_types in (\"7\")", null, "send_group_id", null, null,null);
			if(cursor != null) {
				while(cursor.moveToNext()) {
					list.add(fromCursor(cursor));
				}
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
			e.printStackTrace();
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}
		return list;
	}
	/**
	 * 删除一条消息
	 * @param message
	 * @return
	 */
	public synchronized boolean delete(ChatMessage message) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			// Matches one message by message_id, written into the clause as text. The result is
			// true only when at least one row was removed.
			if(database.delete("message"
					, "message_id = \"" + message.getMessageId() + "\"", null) > 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	  /**
	   * 通过isReaded的个数
	   *
	   * @return
	   */
	  public synchronized long countByReadFlag(String isReadFlag ) {
		  long result = 0;
		  Cursor cursor = null;
		  try {
			  database = helper.getReadableDatabase();
					  // Counts every row whose is_read_flag equals the argument, across all
					  // message types. count(*) always returns exactly one row, so moveToFirst and
					  // getLong(0) read it even when nothing matches (0). An exception also leaves
					  // 0, so 0 cannot tell an empty table from a failed query.
					  cursor = database.rawQuery("select count(*) from message" +
							  "  where  "+
							  "is_read_flag=?", new String[] { isReadFlag });
			  cursor.moveToFirst();
			  Log.i("mm", "游标==" + cursor.getLong(0));
			  result = cursor.getLong(0);
			  Log.i("MainActivity", String.valueOf(result));
		  } catch(Exception e) { // 如果出现异常，直接返回结果
			  return result;
		  } finally {
			  // 关闭数据库
			  helper.closeDatabase(database,cursor);
		  }
		  return result;
	  }
	/*
	 * 通知消息（未读）的个数
	 *
	 */
	public synchronized long countUnreadNotices(String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			// Counts types 4, 14 and 15 together. countReadFlagNotice uses the pair 4 and 9, so
			// the two counts are not interchangeable.
			cursor = database.rawQuery("select count(*) from" +
					" message   where "+
					"message_types in(4,14,15)"+
					" and is_read_flag=?", new String[] { isReadFlag });
			cursor.moveToFirst();
			Log.i("mm", "游标==" + cursor.getLong(0));
			result = cursor.getLong(0);
			Log.i("MainActivity", String.valueOf(result));
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/**
	 * 安排未读 且需要看的个数
	 */
	public synchronized List getUnreadTumIds( String isReadFlag){
		List tumids=new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			// Returns one tum_id per matching row, duplicates included, with no order requested.
			// The type set 2, 5, 8, 11, 16 is the same set the alert methods use. An exception in
			// the middle of the loop is swallowed, so the caller may receive a partial list.
			cursor=database.rawQuery("select tum_id"
					+" from message  where message_types in(2,5,8,11,16)"+
					" and is_read_flag=?", new String[] { isReadFlag });
			Log.i("sdj","1");

			while(cursor.moveToNext ()){
				if(cursor.getCount()!=0) {
					Log.i("sdj","2");
					String tumid=cursor.getString(0);
					Log.i("sdj","3");
					tumids.add(tumid);
					Log.i("sdj","4");
				}
			}
			Log.i("sdj","5");
		}catch (Exception e){
		}finally {
			helper.closeDatabase(database,cursor);
		}
		return tumids;
	}

	/**
	 * 安排未读 且需要看的个数（15）
	 */
	public synchronized List getUnreadTumIdsInGroupType15( String isReadFlag,String groupid ){
		// Every group-filtered query on types 15 and 4 in this class uses message_ingroup_id as
		// the group key, not send_group_id.
		List tumids=new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			// The bind array is ordered groupid, then isReadFlag, to follow the placeholders, which is the
			// reverse of the parameter order.
			cursor=database.rawQuery("select tum_id"
					+" from message  where message_types=15"
					+" and message_ingroup_id=?"+
					" and is_read_flag=?", new String[] { groupid, isReadFlag });
			Log.i("sdj","1");

			while(cursor.moveToNext ()){
				if(cursor.getCount()!=0) {
					Log.i("sdj","2");
					String tumid=cursor.getString(0);
					Log.i("sdj","3");
					tumids.add(tumid);
					Log.i("sdj","4");
				}
			}
			Log.i("sdj","5");
		}catch (Exception e){
		}finally {
			helper.closeDatabase(database,cursor);
		}
		return tumids;
	}

	/**
	 * 安排未读 且需要看的个数（4）
	 */
	public synchronized List getUnreadTumIdsInGroupType4( String isReadFlag,String groupid ){
		// Same as the type 15 variant but for type 4. Bind order is groupid, then isReadFlag.
		List tumids=new ArrayList();
		Cursor cursor = null;
		try {
			database = helper.getReadableDatabase();
			cursor=database.rawQuery("select tum_id"
					+" from message  where message_types=4"
					+" and message_ingroup_id=?"+
					" and is_read_flag=?", new String[] { groupid, isReadFlag });
			Log.i("sdj","1");

			while(cursor.moveToNext ()){
				if(cursor.getCount()!=0) {
					Log.i("sdj","2");
					String tumid=cursor.getString(0);
					Log.i("sdj","3");
					tumids.add(tumid);
					Log.i("sdj","4");
				}
			}
			Log.i("sdj","5");
		}catch (Exception e){
		}finally {
			helper.closeDatabase(database,cursor);
		}
		return tumids;
	}


	/**
	 * 发给我的未读好友的消息个数(6)
	 *
	 * @param send
	 * @param isReadFlag
	 * @return
	 */
	public synchronized long countUnreadFromUserType6And1(String send,String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// Projecting only count(*) turns this into a one-row count of the sender's type 6 and
			// 1 rows with the given flag. It returns 0 when nothing matches or the query throws.
			cursor = database.query("message", new String[] { "count(*)" }, "send_user_id = ? and is_read_flag = ?"
							+" and message_types in (\"6\",\"1\")", new String[] { send, isReadFlag }, null, null, null);
			cursor.moveToFirst();
			result = cursor.getLong(0);
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/**
	 * 群组未读会话的消息个数(16,7)
	 *
	 * @param sendGroupId
	 * @param isReadFlag
	 * @return
	 */
	public synchronized long countUnreadInGroupType16And7(String sendGroupId, String isReadFlag) {
		long result = 0;
		Log.i("rt","1");
		Cursor cursor = null;
		Log.i("rt","2");
		// 打开数据库，执行查询操作
		try {
			Log.i("rt","3");
			Log.i("rt","4");
			database = helper.getReadableDatabase();
			// Types 16 and 7 are keyed by send_group_id here, unlike the type 15 and 4 group
			// counts below, which use message_ingroup_id. markGroupMessagesRead updates only the
			// type 7 rows of such a group. A swallowed exception leaves result at 0.
			cursor = database.rawQuery("select count(*) from message"+
							" where message_types in(16,7)"
							+ " and send_group_id=?"
							+ " and is_read_flag=?"
					, new String[]{sendGroupId,  isReadFlag});

			Log.i("rt","5");
			cursor.moveToFirst();
			Log.i("rt","6");
			result = cursor.getLong(0);
			Log.i("rt","fd=="+result);

		} catch(Exception e) { // 如果出现异常，直接返回结果

		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}

		return result;
	}

	/**
	 * Counts type 15 rows whose message_ingroup_id equals sendGroupId and whose is_read_flag
	 * equals isReadFlag. markGroupType15Read writes "1" to the flag of those same rows.
	 */
	public synchronized long countUnreadGroupType15(String sendGroupId,String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where message_types=15"
							+ " and message_ingroup_id=?"
							+ " and is_read_flag=?"
					, new String[]{sendGroupId, isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/**
	 * Same count as countUnreadGroupType15, but for type 4 rows; markGroupType4Read updates the
	 * same rows.
	 */
	public synchronized long countUnreadGroupType4(String sendGroupId,String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where message_types=4"
							+ " and message_ingroup_id=?"
							+ " and is_read_flag=?"
					, new String[]{sendGroupId, isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


/**
 * The parameters arrive as (isReadFlag, userId) but are bound as userId, then isReadFlag, to
 * follow the placeholders. Binding them in parameter order would compare the sender column with
 * the flag value.
 */
public synchronized long countUnreadSentByUserType15(  String isReadFlag,String userId) {
	long result = 0;
	Cursor cursor = null;
	// 打开数据库，执行查询操作
	try{
		database = helper.getReadableDatabase();
		cursor = database.rawQuery("select count(*) from message"+
						" where send_user_id=?"
						+ " and message_types=15"
						+ " and is_read_flag=?"
				, new String[]{userId, isReadFlag});
		cursor.moveToFirst();
		result = cursor.getLong(0);
		Log.i("df","数量=="+result);
	}catch (Exception e){}
	finally {
		// 关闭数据库
		helper.closeDatabase(database,cursor);
	}
	return result;
}

	/**
	 * Same as the type 15 variant, for type 4, with the same reversed bind order.
	 */
	public synchronized long countUnreadSentByUserType4(  String isReadFlag,String userId) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where send_user_id=?"
							+ " and message_types=4"
							+ " and is_read_flag=?"
					, new String[]{userId, isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


	/**
	 * send_user_id!=? leaves out rows whose send_user_id is NULL, because a comparison with NULL
	 * is never true in SQL. This count plus countUnreadSentByUserType15 can therefore be lower
	 * than countUnreadType15 for the same flag.
	 */
	public synchronized long countUnreadNotFromUserType15(  String isReadFlag,String userId) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where send_user_id!=?"
							+ " and message_types=15"
							+ " and is_read_flag=?"
					, new String[]{userId, isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


	/**
	 * Type 4 counterpart of countUnreadNotFromUserType15, with the same NULL exclusion and bind
	 * order.
	 */
	public synchronized long countUnreadNotFromUserType4(  String isReadFlag,String userId) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where send_user_id!=?"
							+ " and message_types=4"
							+ " and is_read_flag=?"
					, new String[]{userId, isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


	/**
	 * Counts every type 15 row with the given flag, regardless of sender or group.
	 */
	public synchronized long countUnreadType15(   String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where "
							+ " message_types=15"
							+ " and is_read_flag=?"
					, new String[]{isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


	/**
	 * Counts every type 4 row with the given flag, regardless of sender or group.
	 */
	public synchronized long countUnreadType4(   String isReadFlag) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try{
			database = helper.getReadableDatabase();
			cursor = database.rawQuery("select count(*) from message"+
							" where "
							+ "message_types=4"
							+ " and is_read_flag=?"
					, new String[]{isReadFlag});
			cursor.moveToFirst();
			result = cursor.getLong(0);
			Log.i("df","数量=="+result);
		}catch (Exception e){}
		finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}


	/**
	 * 更新好友消息到已读状态(6)
	 *
	 * @param send
	 * @return
	 */
	public synchronized boolean markUserMessagesRead(String send) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// update returns the number of rows its WHERE clause matched. So this is true even if
			// every matched row already had is_read_flag "1". False means the sender has no type 6
			// or 1 rows, or the update threw.
			if((database.update("message", values, "send_user_id = ? and " +
					"message_types in (\"6\",\"1\")", new String[] { send }))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 更新安排消息到已读状态(15)
	 *
	 * @param g_id
	 * @return
	 */
	public synchronized boolean markGroupType15Read(String g_id) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// Writes "1" to every type 15 row of the message_ingroup_id group, the same rows
			// counted by countUnreadGroupType15.
			if((database.update("message", values, "message_ingroup_id = ? and " +
					"message_types=15", new String[] { g_id }))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 更新通知消息到已读状态(4)
	 *
	 * @param g_id
	 * @return
	 */
	public synchronized boolean markGroupType4Read(String g_id) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// Writes "1" to every type 4 row of the message_ingroup_id group, the same rows
			// counted by countUnreadGroupType4.
			if((database.update("message", values, "message_ingroup_id = ? and " +
					"message_types=4", new String[] { g_id }))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}



	/**
	 * 更新该发送者所有消息的头像
	 * @param message
	 * @return
	 */
	public synchronized boolean updateSenderImage(ChatMessage message) {
		// Starts true and turns false only when no row of the sender was updated or the update
		// threw. Every row with this send_user_id gets the new image, whatever its message type.
		boolean result = true;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("send_user_img", message.getSendUserImg());
			if(database.update("message", values, "send_user_id = ?"
							, new String[] {new StringBuilder().append(message.getSendUserId()).toString() }) <= 0) {
				result = false;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
			result = false;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 根据message_id更新message
	 * @param message
	 * @return
	 */
	public synchronized boolean update(ChatMessage message) {
		boolean result = true;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			// Rewrites every column produced by toContentValues for the row with this message_id.
			// message_id is not among those values, so it stays as it is. An id that matches no
			// row gives false; nothing is inserted.
			if(database.update("message", toContentValues(message)
					, "message_id = ?"
					, new String[] { new StringBuilder().append(
					message.getMessageId()).toString() }) <= 0) {
				result = false;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
			result = false;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}



	/**
	 * 删除动态里与sender_id相关的消息记录(删除好友消息)（6）
	 *
	 * @param send
	 * @return
	 */
	public synchronized boolean deleteUserMessages(String send) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			// Removes only types 6 and 1 from this sender, the same set that getMessagesFromUser
			// reads and markUserMessagesRead marks.
			if(database.delete("message", "send_user_id = ? and " +
					"message_types in (\"6\",\"1\")", new String[] { send }) > 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}



	/**
	 * 获取系统消息
	 *
	 * @return
	 */
	public synchronized List getSystemMessages() {
		List subscriptionMessages = new ArrayList();

		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// The type list 3, 0, 10 also appears in getSystemMessagesByDate, countReadFlagSystem,
			// markSystemRead and deleteSystemMessages. A change to it must be made in all five
			// places, or the lists, counts and flags will disagree. All matching rows are
			// returned, newest message_id first, with no limit.
			cursor = database.query("message", null,
					"message_types in (\"3\",\"0\",\"10\")", null,
					null, null, "message_id desc");
			if(cursor != null) {
				while(cursor.moveToNext()) {
					subscriptionMessages.add(fromCursor(cursor));
				}
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}

	/**
	 * 系统消息 根据时间获取
	 * @param time
	 * @return
	 */
	public synchronized List getSystemMessagesByDate(String time) {
		// This local shadows the shared database field, so this method never reads or changes the
		// field.
		SQLiteDatabase database = null;
		Cursor cursor = null;

		List subscriptionMessages = new ArrayList();

		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			cursor = database.query("message", null,
					"message_date like ? and message_types in (\"3\",\"0\",\"10\")", new String[] { time + "%" },
					null, null, "message_id desc");
			while(cursor.moveToNext()) {
				subscriptionMessages.add(fromCursor(cursor));
			}

		} catch(SQLException e) {
			// Unlike most methods here, only SQLException is caught, and it is rethrown wrapped in
			// RuntimeException, so a failed query reaches the caller. Exceptions of other kinds
			// are not caught and propagate as they are. In both cases the finally block closes the
			// database and cursor first.
			throw new RuntimeException(e);
		}finally{
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}


	/**
	 * 通知消息 根据时间获取
	 * @param time
	 * @return
	 */
	public synchronized List getNoticeMessagesByDate(String time) {
		SQLiteDatabase database = null;
		Cursor cursor = null;

		List subscriptionMessages = new ArrayList();

		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			cursor = database.query("message", null,
					"message_date like ? and message_types in (\"4\",\"9\")", new String[] { time + "%" },
					null, null, "message_id desc");
			while(cursor.moveToNext()) {
				subscriptionMessages.add(fromCursor(cursor));
			}

		} catch(SQLException ex) {
			throw new RuntimeException(ex);
		}finally{
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}

	/**
	 * 通过isReaded计数
	 *系统消息（未读)
	 * @return
	 */
	public synchronized long countReadFlagSystem(String isReadFlag ) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// One-row count of system-type rows with the given flag. It returns 0 when nothing
			// matches or the query throws.
			cursor = database.query("message", new String[] { "count(*)" },
					"is_read_flag = ? and "
							+"message_types in (\"3\",\"0\",\"10\")", new String[] { isReadFlag }, null, null, null);
			cursor.moveToFirst();
			result = cursor.getLong(0);
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/**
	 * 系统消息全标为已读状态
	 *
	 * @return
	 */
	public synchronized boolean markSystemRead() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// Takes no argument: every row of types 3, 0 and 10 gets "1". True means at least one
			// such row exists, whether or not it was already marked.
			if((database.update("message", values,  "message_types in (\"3\",\"0\",\"10\")", null))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 删除所有系统消息类型的消息
	 * @return
	 */
	public synchronized boolean deleteSystemMessages() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			// Clears all system-type rows at once. False means either there were none or the
			// delete threw.
			if(database.delete("message","message_types in (\"3\",\"0\",\"10\")", null)
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}


	/**
	 * 通知消息
	 *
	 * @return
	 */
	public synchronized List getNoticeMessages() {
		List subscriptionMessages = new ArrayList();

		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// Returns every type 4 and 9 row, newest message_id first, with no limit.
			cursor = database.query("message", null,
					"message_types in (\"4\",\"9\")", null,
					null, null, "message_id desc");
			if(cursor != null) {
				while(cursor.moveToNext()) {
					subscriptionMessages.add(fromCursor(cursor));
				}
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}

	/**
	 * 通过isReaded计数
	 *通知消息（未读)
	 * @return
	 */
	public synchronized long countReadFlagNotice(String isReadFlag ) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			cursor = database.query("message", new String[] { "count(*)" },
					"is_read_flag = ? and "
							+"message_types in (\"4\",\"9\")", new String[] { isReadFlag }, null, null, null);
			cursor.moveToFirst();
			result = cursor.getLong(0);
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/**
	 * 通知消息全标为已读状态
	 *
	 * @return
	 */
	public synchronized boolean markNoticesRead() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// Marks every type 4 and 9 row. It does not touch type 14 or 15 rows, which
			// countUnreadNotices also counts.
			if((database.update("message", values,  "message_types in (\"4\",\"9\")", null))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 删除所有通知消息类型的消息
	 * @return
	 */
	public synchronized boolean deleteNotices() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			if(database.delete("message","message_types in (\"4\",\"9\")", null)
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 获取提醒消息
	 *
	 * @return
	 */
	public synchronized List getAlertMessages() {
		List subscriptionMessages = new ArrayList();

		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// The type set 5, 16, 8, 2, 11 is shared with getAlertMessagesByDate,
			// deleteAlertMessages, countReadFlagAlert, markAlertsRead and getUnreadTumIds. All
			// rows are returned, newest message_id first.
			cursor = database.query("message", null,
					"message_types in (\"5\",\"16\",\"8\",\"2\",\"11\")", null,
					null, null, "message_id desc");
			if(cursor != null) {
				while(cursor.moveToNext()) {
					subscriptionMessages.add(fromCursor(cursor));
				}
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}

	/**
	 * 提醒消息 根据时间获取
	 * @param time
	 * @return
	 */
	public synchronized List getAlertMessagesByDate(String time) {
		List subscriptionMessages = new ArrayList();

		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// Same prefix LIKE as getSystemMessagesByDate, but here any exception is swallowed and
			// an empty or partial list is returned instead of an exception.
			cursor = database.query("message", null,
					"message_date like ? and message_types in (\"5\",\"16\",\"8\",\"2\",\"11\")", new String[] { time + "%" },
					null, null, "message_id desc");

			if(cursor != null) {
				while(cursor.moveToNext()) {
					subscriptionMessages.add(fromCursor(cursor));
				}
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}

		return subscriptionMessages;
	}

	/**
	 *  删除所有提醒消息类型的消息
	 * @return
	 */
	public synchronized boolean deleteAlertMessages() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			if(database.delete("message","message_types in (\"5\",\"16\",\"8\",\"2\",\"11\")", null)
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}


	/**
	 * 通过isReaded计数
	 * 提醒消息（未读)
	 * @return
	 */
	public synchronized long countReadFlagAlert(String isReadFlag ) {
		long result = 0;
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			// One-row count over the alert type set with the given flag. It returns 0 on no match
			// or on an exception.
			cursor = database.query("message", new String[] { "count(*)" },
					"is_read_flag = ? and "
							+"message_types in (\"5\",\"16\",\"8\",\"2\",\"11\")", new String[] { isReadFlag }, null, null, null);
			cursor.moveToFirst();
			result = cursor.getLong(0);
		} catch(Exception e) { // 如果出现异常，直接返回结果
			return result;
		} finally {
			// 关闭数据库
			helper.closeDatabase(database,cursor);
		}
		return result;
	}

	/***
	 * 提醒消息全标为已读状态
	 * @return
	 */
	public synchronized boolean markAlertsRead() {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");

			// Marks every alert-type row, including the type 16 rows that
			// countUnreadInGroupType16And7 counts per group.
			if((database.update("message", values,  "message_types in (\"5\",\"16\",\"8\",\"2\",\"11\")", null))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 通过群组ID获取群组的信息
	 * @param sender_id
	 * @param startIndex
	 * @return
	 */
	public synchronized List getGroupMessagesFromGroup(String sender_id,String startIndex) {
		ArrayList datas = new ArrayList();
		Cursor cursor = null;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			cursor = database.query("message", null,
					"send_group_id = ? and "
							+ "message_types in (\"7\")", new String[] { sender_id }, null, null,
					"message_id desc",startIndex+",20");
			if(cursor != null) {
				while(cursor.moveToNext()) {
					datas.add(fromCursor(cursor));
				}
			}
			Logger.debug("MessageDao","startIndex = "+startIndex + "----- searchCount = "+ datas.size());
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database, cursor);
		}
		return datas;
	}

	/**
	 * 更新群组会话信息状态
	 * @param sender_id
	 * @return
	 */
	public synchronized boolean markGroupMessagesRead(String sender_id) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");
			// Only type 7 rows of the send_group_id group are marked. True means at least one such
			// row exists.
			if((database.update("message", values, "send_group_id = ? and " +
					"message_types in (\"7\")", new String[] { sender_id }))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}

	/**
	 * 跟新安排会话信息状态
	 * @param g_id
	 * @param type
	 * @return
	 */
	public synchronized boolean markGroupMessagesReadByType(String g_id,String type) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			// 添加到数据集
			values.put("is_read_flag", "1");
			// The type is bound as a text parameter, so one call marks the rows of a single
			// message_types value within the message_ingroup_id group.
			if((database.update("message", values, "message_ingroup_id = ? and " +
					"message_types=?", new String[] { g_id, type }))
					> 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}
	/**
	 * 删除一个群组消息
	 * @param group_id
	 * @return
	 */
	public synchronized boolean deleteGroupMessages(String group_id) {
		boolean result = false;
		// 打开数据库，执行查询操作
		try {
			database = helper.getWritableDatabase();
			// Removes only the group's type 7 rows; type 16 rows with the same send_group_id
			// remain.
			if(database.delete("message", "send_group_id = ? and " +
					"message_types in (\"7\")"
					, new String[] { group_id }) > 0) {
				result = true;
			}
		} catch(Exception e) { // 如果出现异常，直接返回数据
		} finally {
			// 关闭数据库
			helper.closeDatabase(database);
		}
		return result;
	}



	/**
	 * 将message对象转为ContentValues然后插入数据库,返回一个ContentValues;
	 * @param message
	 * @return
	 */
	private static ContentValues toContentValues(ChatMessage message) {
		Logger.debug("","content 1 = "+message.getContent());
		// Produces every stored column except message_id, so insert and update share one column
		// list. A new column has to be added here and in fromCursor to make the round trip.
		ContentValues values = new ContentValues();
		values.put("tum_id", message.getTumId());
		values.put("message_date", message.getDate());
		values.put("send_user_id", message.getSendUserId());
		values.put("send_user_name", message.getSendUserName());
		values.put("send_user_img", message.getSendUserImg());
		values.put("message_content", message.getContent());
		values.put("is_read_flag", message.getIsReadFlag());
		values.put("type", message.getType());
		values.put("message_types", Integer.valueOf(message.getMessageTypes()));
		values.put("message_ingroup_id", message.getMessageIngroupId());
		values.put("message_ingroup_img", message.getMessageIngroupImg());
		values.put("message_ingroup_name", message.getMessageIngroupName());
		values.put("content_json", message.getContentJson());
		values.put("is_agree_question", Integer.valueOf(message.getIsAgreeQuestion()));
		values.put("message_content_type", message.getMessageContentType());
		values.put("message_content_party", message.getMessageContentParty());
		values.put("message_pic_id", message.getMessagePicId());
		values.put("send_group_id", message.getSendGroupId());
		return values;
	}

	/**
	 * 从游标中提取数据
	 * @param cursor
	 * @return
	 */
	private static ChatMessage fromCursor(Cursor cursor) {
		// Reads columns by name, so it needs a cursor over all columns; every caller here passes a
		// null projection. getColumnIndex gives -1 for a column missing from the cursor, and
		// reading index -1 fails.
		ChatMessage message = new ChatMessage();
		message.setMessageId(cursor.getInt(cursor
				.getColumnIndex("message_id")));
		message.setTumId(cursor.getString(cursor
				.getColumnIndex("tum_id")));
		message.setDate(cursor.getString(cursor
				.getColumnIndex("message_date")));
		message.setSendUserId(cursor.getString(cursor
				.getColumnIndex("send_user_id")));
		message.setSendUserName(cursor.getString(cursor
				.getColumnIndex("send_user_name")));
		message.setSendUserImg(cursor.getString(cursor
				.getColumnIndex("send_user_img")));
		message.setContent(cursor.getString(cursor
				.getColumnIndex("message_content")));
		message.setIsReadFlag(cursor.getString(cursor
				.getColumnIndex("is_read_flag")));
		message.setType(cursor.getString(cursor
				.getColumnIndex("type")));
		message.setMessageTypes(cursor.getInt(cursor
				.getColumnIndex("message_types")));
		message.setMessageIngroupId(cursor.getString(cursor.getColumnIndex("message_ingroup_id")));
		message.setMessageIngroupImg(cursor.getString(cursor.getColumnIndex("message_ingroup_img")));
		message.setMessageIngroupName(cursor.getString(cursor.getColumnIndex("message_ingroup_name")));
		message.setContentJson(cursor.getString(cursor.getColumnIndex("content_json")));
		message.setIsAgreeQuestion(cursor.getInt(cursor.getColumnIndex("is_agree_question")));
		message.setMessageContentType(cursor.getString(cursor.getColumnIndex("message_content_type")));
		message.setMessageContentParty(cursor.getString(cursor.getColumnIndex("message_content_party")));
		message.setMessagePicId(cursor.getString(cursor.getColumnIndex("message_pic_id")));
		message.setSendGroupId(cursor.getString(cursor.getColumnIndex("send_group_id")));

		Logger.debug("","content 2 = "+message.getContent());
		return message;
	}

}
