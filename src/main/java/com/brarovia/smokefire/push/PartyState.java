/*
 * Runs as a background thread that takes incoming JSON strings from the application's shared
 * queue, one per second, and handles each one according to its tap code. For codes that carry
 * messages, it parses ChatMessage objects and adds or updates a reminder row in RemindDao. It then
 * stores the message in MessageDao or TempGroupDao, shows a notification when the app is in the
 * background, and replies to the server through SmokeFireUtils. The head of the queue is then
 * rebroadcast under an action equal to its tap code, and only after that is it removed. The DAOs
 * are created lazily for the current user account the first time they are needed, and
 * setRunning(true) must be called before start(), or run() returns at once.
 */
package com.brarovia.smokefire.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.notification.MessageNotifier;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.TempGroupDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.List;

public final class PartyState extends Thread {
	private SmokeFireApplication app;
	private MessageDao messageDao;
	private RemindDao remindDao;
	private TempGroupDao tempGroupDao;
	private SettingsStore settings;
	/**
	 * Starts empty and is overwritten only when tap code 9529 arrives, with the value read by
	 * readInfoTxt.
	 */
	private String sid = "";
	/**
	 * A public static counter shared by all instances, raised once for each non-empty batch in
	 * handleTempMessages and never reset here.
	 */
	public static int batchCount = 0;
	/**
	 * Only handleChatMessages writes this field; the other handlers declare local MessageBean
	 * variables that hide it.
	 */
	private MessageBean messageBean;

	/** Whether the send broadcast thread is running, or not. */
	private boolean running;

	/**
	 * The loop reads this flag once per pass, so clearing it stops the thread after the current
	 * item and at most one more sleep.
	 */
	public final void setRunning(boolean running) {
		this.running = running;
	}

	/**
	 * The cast requires the service's application to be a SmokeFireApplication, or it throws
	 * ClassCastException; no DAO is opened here.
	 */
	public PartyState(Service service) {
		app = (SmokeFireApplication) service.getApplication();
		settings=SettingsStore.getInstance(service);
	}

	@Override
	public final synchronized void run() {
		super.run();
		while (running) {
			if (app.getTempList() != null && app.getTempList().size() > 0) {
				String json = app.getTempList().get(0);
				Log.i("jj", "好友json字符串============" + json);
				if (!TextUtils.isEmpty(json)) {
					String strTapCode = SmokeFireUtils.getTapCode(json);
					if (!TextUtils.isEmpty(strTapCode)) {
						// Tap code 1009 carries one friend message. A notification is shown only
						// when the app is in the background, and only a newly inserted message
						// resets the unread badge and sends a set request with value 3 for the
						// message's TumId.
						if (strTapCode.equals("1009")) {
							if (messageDao == null) {
								messageDao = MessageDao.getInstance(
										SmokeFireApplication.appContext,
										SmokeFireApplication.userAccount);
							}
							if (remindDao == null) {
								remindDao = RemindDao.getInstance(
										SmokeFireApplication.appContext,
										SmokeFireApplication.userAccount);
							}
							ChatMessage msg = SmokeFireUtils.parseMessage(
									SmokeFireApplication.appContext, json);
							if (UiUtils.isAppInBackground(app)) {
								MessageNotifier notifier = new MessageNotifier(
										app, msg);
								notifier.showNotification();
							}
							MessageBean messageBean = UiUtils
									.buildChatItem(msg);
							// Updates the reminder when one already exists for this item,
							// otherwise inserts it, so repeated messages refresh the entry instead
							// of adding another.
							if (messageBean != null
									&& remindDao.exists(messageBean)) {
								remindDao.update(messageBean);
							} else {
								remindDao.insert(messageBean);
							}
							// When insert reports false, neither the badge broadcast nor the reply
							// is sent.
							if (messageDao.insert(msg)) {
								Intent intent = new Intent(
										"un_read_message_number");
								intent.putExtra("un_read_number", 0);
								app.sendBroadcast(intent);
								SmokeFireUtils.sendFriendMessageSet(app, "",
										msg.getTumId(), "3");
							}
						} else if (strTapCode.equals("1010")) {
							handleUnreadMessages(json);
						} else if (strTapCode.equals("1013")) {
							Log.i("ert", "房价多少快乐=="+json);
							// The group_message_tips setting defaults to 1; only the value 0 skips
							// the message, and every other value handles it.
							switch (settings.getInt2("group_message_tips", 1)) {
							case 0:// Inactive
								break;
							default:// Active
								if (messageDao == null) {
									messageDao = MessageDao.getInstance(
											SmokeFireApplication.appContext,
											SmokeFireApplication.userAccount);
								}
								if (remindDao == null) {
									remindDao = RemindDao.getInstance(
											SmokeFireApplication.appContext,
											SmokeFireApplication.userAccount);
								}
								ChatMessage msg = SmokeFireUtils
										.parseGroupMessage(
												SmokeFireApplication.appContext,
												json);
								if (UiUtils.isAppInBackground(app)) {
									MessageNotifier notifier = new MessageNotifier(
											app, msg);
									notifier.showNotification();
								}
								MessageBean messageBean = UiUtils
										.buildChatItem(msg);
								if (messageBean != null
										&& remindDao.exists(messageBean)) {
									remindDao.update(messageBean);
								} else {
									remindDao.insert(messageBean);
								}
								// Follows the same pattern as code 1009, but the reply goes
								// through sendGroupDismiss with the sending group's id.
								if (messageDao.insert(msg)) {
									Intent intent = new Intent(
											"un_read_message_number");
									intent.putExtra("un_read_number", 0);
									app.sendBroadcast(intent);
									Logger.debug("SendBroadcastThread",
											"groupId = "
													+ msg.getSendGroupId());
									SmokeFireUtils.sendGroupDismiss(app,
											msg.getSendGroupId());

								}
								break;
							}
						} else if (strTapCode.equals("1046")) {
							handleGroupMessages(json);
						} else if (strTapCode.equals("1047")) {
							handleReadResult(json);
						}else if (strTapCode.equals("1059")) {
							handleTempMessages(json);
						}else if (strTapCode.equals("1061")) {
							handleReadResult(json);
						}else if (strTapCode.equals("1063")) {
							// The temp_group_tips setting works like group_message_tips: 0 drops
							// the message, and any other value, including the default 1, handles
							// it.
							switch (settings.getInt2("temp_group_tips", 1)) {
							case 0:// Inactive
								break;
							default:// Active
								if (tempGroupDao == null) {
									tempGroupDao = TempGroupDao.getInstance(
											SmokeFireApplication.appContext,
											SmokeFireApplication.userAccount);
								}
								if (remindDao == null) {
									remindDao = RemindDao.getInstance(
											SmokeFireApplication.appContext,
											SmokeFireApplication.userAccount);
								}
								ChatMessage msg = SmokeFireUtils
										.parseGroupMessage(
												SmokeFireApplication.appContext,
												json);
								// Unlike the 1013 branch, this branch skips a null parse result. A
								// valid message first triggers sendOtherUser with the current
								// account and is then stored in TempGroupDao.
								if (msg != null) {
									SmokeFireUtils.sendOtherUser(app, SmokeFireApplication.userAccount);
									MessageBean messageBean = UiUtils
											.buildChatItem(msg);
									if (messageBean != null
											&& remindDao.exists(messageBean)) {
										remindDao.update(messageBean);
									} else {
										remindDao.insert(messageBean);
									}
									if (tempGroupDao.insert(msg)) {
										Intent intent = new Intent(
												"un_read_message_number");
										intent.putExtra("un_read_number", 0);
										app.sendBroadcast(intent);
										Logger.debug("SendBroadcastThread",
												"groupId = "
														+ msg.getSendGroupId());
										SmokeFireUtils.sendGroupLeave(app,
												msg.getSendGroupId());
									}
								}
								break;
							}
						}else if (strTapCode.equals("1073")) {
							Log.i("you", "json字符串==="+json);
							String sets=SmokeFireUtils.getSets(json);
							if (sets!=null) {
								// Only a sets value of "1" passes the JSON to handleChatMessages.
								// Any other value, or null, leaves it to the generic broadcast
								// below.
								if (sets=="1"||sets.equals("1")) {
									handleChatMessages(json);
								}
							}
						}else if (strTapCode.equals("9529")) {
							Log.i("yy", "9529");
							Context context=SmokeFireApplication.appContext;
							// Reads the sid from storage again each time 9529 arrives and sends it
							// with sendPartyStart; the cast assumes the application context is the
							// SmokeFireApplication.
							sid=SmokeFireUtils.readInfoTxt();
							Log.i("yy", "sid的值=="+sid);
							SmokeFireUtils.sendPartyStart((SmokeFireApplication) app.getApplicationContext(), sid);
						}
						
					}

					// Every non-empty item, including those with codes not matched above, is
					// rebroadcast with its tap code as the action and the raw JSON as
					// receive_json.
					Intent intent = new Intent(SmokeFireUtils.getTapCode(json));// 隐式Intent，Action方式
					intent.putExtra("receive_json", json);
					app.sendBroadcast(intent);
					// Removal happens only here, after the item has been handled and broadcast.
					app.getTempList().remove(0);
				}
			}
			// An interrupt only prints a stack trace, so the loop goes on; only setRunning(false)
			// ends it.
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Handles a batch of temporary-group messages. Each message has its reminder added or updated
	 * and is answered with sendGroupLeave, with 100 ms between messages, so five messages take at
	 * least half a second. A null list does nothing, while an empty list still broadcasts
	 * refresh_message_fragment but leaves batchCount unchanged.
	 */
	private void handleTempMessages(String json) {
		List<ChatMessage> messageList = SmokeFireUtils.parseMessageListAlt(app,
				json);
		if (tempGroupDao == null) {
			tempGroupDao = TempGroupDao.getInstance(
					SmokeFireApplication.appContext,
					SmokeFireApplication.userAccount);
		}
		if (remindDao == null) {
			remindDao = RemindDao.getInstance(SmokeFireApplication.appContext,
					SmokeFireApplication.userAccount);
		}
		if (messageList != null) {
			Logger.error("SendBroadcastThread", "temp messageList size = "
					+ messageList.size());
			if (messageList.size() > 0) {
				batchCount++;
				for (ChatMessage chatMessage : messageList) {
					MessageBean messageBean = UiUtils
							.buildChatItem(chatMessage);
					if (messageBean != null && remindDao.exists(messageBean)) {
						remindDao.update(messageBean);
					} else {
						remindDao.insert(messageBean);
					}
					// A message whose party equals the current account is not stored, but its
					// reminder is still updated and the leave reply is still sent.
					if (!chatMessage.getMessageContentParty().equals(
							SmokeFireApplication.userAccount)) {
						tempGroupDao.insert(chatMessage);
					}

					SmokeFireUtils.sendGroupLeave(app,
							chatMessage.getSendGroupId());
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}

			}
			Intent intent1 = new Intent("refresh_message_fragment");
			app.sendBroadcast(intent1);
		}
	}

	/**
	 * Logs success when the state is "1" and failure for any other value; it only logs and touches
	 * no fields.
	 */
	private static void handleReadResult(String json) {
		String state = SmokeFireUtils.getState(json);
		if (state.equals("1")) {
			Logger.error("SendBroadcastThread", "设置消息已读成功");
		} else {
			Logger.error("SendBroadcastThread", "设置消息已读失败");
		}
	}

	private void handleGroupMessages(String json) {
		// Sends the batch size as the unread count before anything is stored, so a list of 3 sends
		// un_read_number 3. The loop then works like the temporary handler, but saves into
		// MessageDao and replies with sendGroupDismiss.
		switch (settings.getInt2("group_message_tips", 1)) {
		case 0:// Inactive
			break;
		default:// Active
			List<ChatMessage> messageList = SmokeFireUtils.parseMessageListAlt(
					app, json);
			Intent intent = new Intent("un_read_message_number");
			intent.putExtra("un_read_number", messageList.size());
			app.sendBroadcast(intent);
			if (messageDao == null) {
				messageDao = MessageDao.getInstance(
						SmokeFireApplication.appContext,
						SmokeFireApplication.userAccount);
			}
			if (remindDao == null) {
				remindDao = RemindDao.getInstance(
						SmokeFireApplication.appContext,
						SmokeFireApplication.userAccount);
			}
			for (ChatMessage chatMessage : messageList) {
				MessageBean messageBean = UiUtils.buildChatItem(chatMessage);
				if (messageBean != null && remindDao.exists(messageBean)) {
					remindDao.update(messageBean);
				} else {
					remindDao.insert(messageBean);
				}
				if (!chatMessage.getMessageContentParty().equals(
						SmokeFireApplication.userAccount)) {
					messageDao.insert(chatMessage);
				}

				SmokeFireUtils.sendGroupDismiss(app,
						chatMessage.getSendGroupId());
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Intent intent1 = new Intent("refresh_message_fragment");
			app.sendBroadcast(intent1);
			break;
		}
	}

	/**
	 * A set value of "1" means the JSON carries chat history. Each message has its reminder
	 * updated, is inserted whatever the result, and is acknowledged with value 3, 100 ms apart.
	 * Afterwards the list is refreshed and the unread count is reset to 0. A set value of "2" only
	 * logs whether marking as read succeeded, and any other value does nothing.
	 */
	private void handleUnreadMessages(String json) {
		String setValue = SmokeFireUtils.getSetValue(json);
		if (setValue.equals("1")) {
			List<ChatMessage> messages = SmokeFireUtils.parseChatHistory(
					app, json);
			Logger.error("SendBroadcastThread", "unread message from service = "
					+ messages.size());

			if (messageDao == null) {
				messageDao = MessageDao.getInstance(
						SmokeFireApplication.appContext,
						SmokeFireApplication.userAccount);
			}
			if (remindDao == null) {
				remindDao = RemindDao.getInstance(
						SmokeFireApplication.appContext,
						SmokeFireApplication.userAccount);
			}
			for (ChatMessage msg : messages) {
				MessageBean messageBean = UiUtils.buildChatItem(msg);
				if (messageBean != null && remindDao.exists(messageBean)) {
					remindDao.update(messageBean);
				} else {
					remindDao.insert(messageBean);
				}
				messageDao.insert(msg);

				SmokeFireUtils.sendFriendMessageSet(app, "",
						msg.getTumId(), "3");
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			Intent intent1 = new Intent("refresh_message_fragment");
			app.sendBroadcast(intent1);
			Intent intent = new Intent("un_read_message_number");
			intent.putExtra("un_read_number", 0);
			app.sendBroadcast(intent);
		} else if (setValue.equals("2")) {
			String setResult = SmokeFireUtils.getState(json);
			if (setResult.equals("1")) {
				Logger.error("SendBroadcastThread", "设置消息已读成功");
			} else {
				Logger.error("SendBroadcastThread", "设置消息已读失败");
			}
		}
	}

	/**
	 * Handles the chat items for tap code 1073. Each message is shown as a notification when the
	 * app is in the background, has its reminder updated through the shared messageBean field, and
	 * is inserted; its type then selects extra broadcasts.
	 */
	private void handleChatMessages(String json) {
		if(messageDao==null){
			messageDao=MessageDao.getInstance(
					SmokeFireApplication.appContext,
					SmokeFireApplication.userAccount);
		}
		if (remindDao == null) {
			remindDao = RemindDao.getInstance(
					SmokeFireApplication.appContext,
					SmokeFireApplication.userAccount);
		}
		List<ChatMessage> msgs=SmokeFireUtils.parseChatMessages(SmokeFireApplication.appContext, json);
		for (ChatMessage chatMessage : msgs) {
			messageBean = UiUtils.buildChatItem(chatMessage);
			if (UiUtils.isAppInBackground(app)) {//是否在后台
				MessageNotifier notifier = new MessageNotifier(
						app, chatMessage);
				notifier.showNotification();
			}
			if (messageBean != null
					&& remindDao.exists(messageBean)) {
				remindDao.update(messageBean);
			} else {
				remindDao.insert(messageBean);
			}
			Log.i("ioo","烦恼的事呢");
			boolean inserted=messageDao.insert(chatMessage);
			// Type 15 sends wocanyu when the party is another user and liuyan when it is the
			// current account.
			if (chatMessage.getMessageTypes()==15) {
				Log.i("er", "进来了判断");
				if (!chatMessage.getMessageContentParty().equals(
						SmokeFireApplication.userAccount)) {
					Intent intent = new Intent("wocanyu");
					app.sendBroadcast(intent);
				}else {
					Intent intent = new Intent("liuyan");
					app.sendBroadcast(intent);
				}
			}
			if (chatMessage.getMessageTypes()==4) {
				Log.i("er", "进来了判断");
				Intent intent = new Intent("baoming");
				app.sendBroadcast(intent);
			}
			// Types 4 and 15 also send Tongzhi when the party is the current account, so a type 15
			// message from the current user fires both liuyan and Tongzhi.
			if (chatMessage.getMessageTypes()==4||chatMessage.getMessageTypes()==15) {
				if (chatMessage.getMessageContentParty().equals(
						SmokeFireApplication.userAccount)) {	
				Intent intent = new Intent("Tongzhi");
				app.sendBroadcast(intent);
			}
			}
			// Types 3, 0 and 10 send MESTongzhi, and types 8, 2, 5, 11 and 16 send MESTongzhis
			// below; all other types get no extra broadcast.
			if (chatMessage.getMessageTypes()==3||chatMessage.getMessageTypes()==0||chatMessage.getMessageTypes()==10) {
				Log.i("er", "进来了判断");
				Intent intent = new Intent("MESTongzhi");
				app.sendBroadcast(intent);
			}
			if (chatMessage.getMessageTypes()==8||chatMessage.getMessageTypes()==2||chatMessage.getMessageTypes()==5||chatMessage.getMessageTypes()==11||chatMessage.getMessageTypes()==16) {
				Log.i("er", "进来了判断");
				Intent intent = new Intent("MESTongzhis");
				app.sendBroadcast(intent);
			}
			// The unread reset and the reply depend only on whether this message was newly
			// inserted, not on its type.
			if (inserted) {
				Intent intent = new Intent(
						"un_read_message_number");
				intent.putExtra("un_read_number", 0);
				app.sendBroadcast(intent);
				SmokeFireUtils.sendFriendMessageSet(app, "",
						chatMessage.getTumId(), "3");
			}
		}
		// After the loop, 9528 is broadcast even when the list was empty. The stored sid is sent
		// with sendPartyStart whenever UiUtils.chatMessageCount is above zero.
		Intent intent = new Intent("9528");
		app.sendBroadcast(intent);
		if (UiUtils.chatMessageCount>0) {
			Context context=SmokeFireApplication.appContext;
			String partySid=SmokeFireUtils.readInfoTxt();
			Log.i("pp", "sid发的就是开了房间==" + partySid);
			SmokeFireUtils.sendPartyStart((SmokeFireApplication) app.getApplicationContext(), partySid);
		}
	}

}
