/*
 * Shows the splash screen, opens the long-lived socket connection and starts the push, update,
 * analytics and feedback agents, then arms a one-second timer. proceedToNext routes first-time
 * users to LeadActivity and users with no saved login type to RegisterFirActivity; otherwise it
 * sends a login request whose reply arrives as a "1001" broadcast. onBroadcast handles that reply
 * and the "1057" reply carrying a state and server version. For "1057" it compares versionCode,
 * filled by readLocalVersion, with the server version and either keeps routing or asks the update
 * agent to check first. Several exit paths end the whole process with System.exit.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Reply;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 程序启动页面类
 */
public class LogoActivity extends BroadcastActivity {

	/** 页面加载判断是否没有出现异常 */
	boolean running = true;
	/** 标记，用来判断是否需要初始化 */
	private boolean flag = true;
	/** 开启服务通道，用来接收后台传过来的信息 */
	private SocketClient socketClient;
	/** logo页的主图片 */
	private ImageView logoImage;
	/** 设置存储对象 */
	private SettingsStore mSettingsStore;
	/** 用来记录logo主图片显示的时间 */
	private Timer timer;
	/** 本地版本号 */
	private String versionCode = "";
	/** 服务端版本号 */
	private String versionServer = "";
	/** 控制是否第一次联网 */
	boolean isFirst = true;
	/** 该注销 handler */
	Handler logoutHandler;

	public LogoActivity() {
		// These are the two action strings that onBroadcast dispatches on; any other action falls
		// through both branches and is ignored.
		super((String[]) new String[] { "1001", "1057" });
	}

	Handler logoHandler = new LogoHandler(this);
	/** Receives LogoTimerTask's tick (activity.LogoHandler, not the nested one above). */
	Handler timerHandler = new com.brarovia.smokefire.activity.LogoHandler(this);

	/**
	 * The handler holds only a weak reference, so a queued message does not keep a destroyed
	 * activity alive; message 2001 exits the process only while the activity is still reachable.
	 */
	private static class LogoHandler extends Handler {
		private final WeakReference<LogoActivity> mActivity;

		public LogoHandler(LogoActivity activity) {
			mActivity = new WeakReference<LogoActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			LogoActivity activity = mActivity.get();
			if (activity != null) {
				if (msg != null && msg.what == 2001) {
					System.exit(0);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().addActivity(this);

		setContentView(R.layout.logo);

		// flag starts true on every new instance, so each freshly created LogoActivity resets the
		// relogin marker and connects the shared client once.
		if (flag) {
			SocketClient.isRelogin = false;
			socketClient = SocketClient.getInstance(LogoActivity.this, null);
			socketClient.connect("203.0.113.1", 9528);// 开启长连接socket通道,
														// 连接到目标主机
			flag = false;
		}

		PushAgent.getInstance(this).onAppStart();

		// 友盟自动更新接口方法
		UmengUpdateAgent.update(this);

		UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该语句
		UmengUpdateAgent.setDeltaUpdate(true); // 增量更新

		MobclickAgent.setDebugMode(true);

		// Syncs the default feedback conversation; developer replies are only logged and user
		// replies are ignored.
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.getDefaultConversation().sync(new SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> replyList) {
			}

			@Override
			public void onReceiveDevReply(List<Reply> replyList) {
				Logger.error("LogoAcitvity", "onReceiveDevReply");
			}
		});

		// 对外开放接口setDialogListener，如果开发者希望自定义更新提示界面，可监听此方法进行定制化开发
		UmengUpdateAgent.setDialogListener(new UpdateDialogListener(this));

		MobclickAgent.openActivityDurationTrack(false);

		MobclickAgent.updateOnlineConfig(this);

		// 设置是否对日志信息进行加密, 默认false（不加密）
		AnalyticsConfig.enableEncrypt(true);

		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();

		// 保存和读取SharedPreferences类的存储对象
		mSettingsStore = SettingsStore.getInstance(this);

		logoImage = (ImageView) findViewById(R.id.logo_image);

		findViewById(R.id.adView);

		logoImage.setBackgroundResource(R.drawable.communication);

		timer = new Timer();

		// A one-shot task fires once after 1000 ms; the timer is never cancelled in this class.
		timer.schedule(new LogoTimerTask(this), 1000);
	}

	/**
	 * Routing step, reached from the version branch of onBroadcast or from the update listener
	 * when no update exists.
	 */
	void proceedToNext() {
		// 标记
		boolean isFirstIn = mSettingsStore.getBoolean2("is_first_in", true);
		if (isFirstIn) {
			Intent intent = new Intent(this, LeadActivity.class);
			LogoActivity.this.startActivity(intent);
			LogoActivity.this.finish();
			// The first-run flag is written only after the guide is launched, so later launches
			// take the login branch.
			mSettingsStore.putBoolean("is_first_in", false);
		} else {
			String login_type = mSettingsStore.getString2("login_type", "");
			Logger.error("LogoActivity", "login_type 1 = " + login_type);
			if (!TextUtils.isEmpty(login_type)) {
				// Without a network it only shows a toast and returns, leaving the user on the
				// splash screen with no retry.
				if (!SmokeFireUtils.isNetworkAvailable(LogoActivity.this)) {
					Toast.makeText(getApplicationContext(),
							R.string.network_exception, Toast.LENGTH_SHORT)
							.show();
					return;
				}
				String phone = mSettingsStore.getString2("login_phone", "");
				String pass = mSettingsStore.getString2("login_pass", "");
				String token = mSettingsStore.getString2("token", "");
				// 当自动登录或手机登录并且目前虚拟手机号没有绑定时，要跳到注册界面。
				if (login_type.equals("3")
						&& TextUtils.isEmpty(phone) && TextUtils.isEmpty(pass)) {
					Intent intent = new Intent(LogoActivity.this,
							RegisterFirActivity.class);
					startActivity(intent);
					LogoActivity.this.finish();
				} else {
					// Nothing navigates here; the screen changes only when the "1001" reply is
					// handled in onBroadcast.
					SmokeFireUtils.sendLoginRequest(
							((SmokeFireApplication) getApplicationContext()),
							login_type, token, phone, pass);
					Logger.error("LogoActivity", "logoActivity: phone = "
							+ phone + ",type = " + login_type);
				}
			} else {
				Intent intent = new Intent(LogoActivity.this,
						RegisterFirActivity.class);
				startActivity(intent);
				LogoActivity.this.finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the addActivity call in onCreate so the shared stack never keeps a destroyed
		// splash screen.
		ActivityStack.getInstance().removeActivity(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 重写返回键，实现直接退出
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// 停止长连接通道
			if (socketClient != null) {
				// Back exits the process only when a client exists; otherwise the key goes to the
				// default handling.
				socketClient.disconnect();
				System.exit(0);

			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 广播的处理
	 */
	@Override
	public final void onBroadcast(Intent intent) {
		// 判断intent是否为空
		if (intent != null) {
			// 获取传递过来的广播的intnet的Action参数
			String action = intent.getAction();
			// 获取传递过来的广播的intnet的参数
			String json = intent.getStringExtra("receive_json");
			// Login reply: state "1" means success, and the separate error field chooses the
			// replacement path ("2") or the failure toast ("1").
			if (action.equals("1001")) {
				if (!TextUtils.isEmpty(json)) {
					LoginResult result = SmokeFireUtils.parseLoginResult(json);
					String errorMessage = SmokeFireUtils.getErrorMessage(json);
					if (result != null) {
						// status == 1 代表是登录成功
						if (result.getState().equals("1")) {
							// The saved phone and password are read and written back unchanged,
							// keeping them in the store alongside the new IOFL value.
							String cachPhone = mSettingsStore.getString2(
									"login_phone", "");
							String cachePass = mSettingsStore.getString2(
									"login_pass", "");
							// Account and token go into static application fields so other screens
							// can read them without the store.
							SmokeFireApplication.userAccount = result.getUserAccount();
							SmokeFireApplication.loginToken = result.getLoginToken();
							// 将后台传来的iofl放在缓存中
							mSettingsStore.putString("IOFL", result.getIofl());
							// 将手机号和密码放在缓存中
							mSettingsStore.putString("login_phone", cachPhone);
							mSettingsStore.putString("login_pass", cachePass);
							// 登录成功之后进入网络开启主界面
							Intent i = new Intent(LogoActivity.this,
									MainActivity.class);

							startActivity(i);
							finish();
							Toast.makeText(getApplicationContext(),
									R.string.login_ok,
									Toast.LENGTH_SHORT).show();

						} else if (!TextUtils.isEmpty(errorMessage)
								&& errorMessage.equals("2")) {
							Toast.makeText(getApplicationContext(),
									R.string.replacement_toast,
									Toast.LENGTH_SHORT).show();
							UiUtils.isDefault = false;
							Intent imax = new Intent();
							// setPackage limits the stop request to this app, which newer Android
							// versions require for a service intent named by action.
							imax.setAction("com.brarovia.smokefire.service.ServiceThread");
							imax.setPackage(getPackageName());
							stopService(imax);
							SmokeFireUtils
									.addCachedItem(
											(SmokeFireApplication) getApplicationContext(),
											" ");
							SocketClient.isRelogin = false;

							// Clearing the DAO singletons makes the next getInstance call build
							// new ones instead of reusing the old session's.
							MessageDao.instance = null;
							RemindDao.instance = null;
							ShareLuckDao.instance = null;

							SocketClient.getInstance(
									getApplicationContext(), null).disconnect();

							// Background reconnect: while disconnected it tries up to three times,
							// sleeping 12 s after each check. If it never connects, the loop
							// connects at counts 0, 1 and 2, then sees count 3 and stops after one
							// more sleep, about 48 s in all.
							new Thread() {
								@Override
								public void run() {
									int count = 0;
									// 该表标记，是否终止线程
									boolean flag = true;
									while (flag) {
										try {
											if (!socketClient.isConnect()
													&& count < 3) {
												socketClient.connect(
														"203.0.113.1",
														9528);
												flag = true;
												count++;
											} else {
												flag = false;
											}

											Thread.sleep(12000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
							}.start();

							// Replaces any earlier logoutHandler; message 1110 disconnects, clears
							// running and exits the process.
							logoutHandler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									if (msg != null && msg.what == 1110) {
										socketClient.disconnect();
										running = false;
										System.exit(0);
									}
								}
							};

						} else if (!TextUtils.isEmpty(errorMessage)
								&& errorMessage.equals("1")) {
							Toast.makeText(getApplicationContext(),
									R.string.login_fail,
									Toast.LENGTH_SHORT).show();
						}

					}
				}
			} else if (action.equals("1057")) {
				// Version reply: only state "1" leads on; any other state leaves the user on the
				// splash screen.
				String state = SmokeFireUtils.getState(json);
				versionServer = SmokeFireUtils.getVersion(json);
				Log.i("dxy", "服务器版本号=" + versionServer);
				if (state.equals("1")) {
					Logger.error("LogoActivity", "loginOperation ....");

					try {

						// A null version on either side makes compareVersions throw, which the
						// catch below absorbs, so routing does not happen.
						int compare = compareVersions(versionCode,
								versionServer);
						// A positive result (local newer) or zero (equal) continues routing; only
						// a negative result (server newer) runs the update check.
						if (compare > 0) {
							// 登录、注册
							proceedToNext();
						} else if (compare < 0) {
							Log.i("dxy", "进入更新1");
							// 隐藏自动弹出更新提示
							UmengUpdateAgent.setUpdateAutoPopup(false);
							UmengUpdateAgent
									.setUpdateListener(new UmengUpdateListener() {
										@Override
										public void onUpdateReturned(
												int updateStatus,
												UpdateResponse updateInfo) {
											switch (updateStatus) {
											case UpdateStatus.No: // has no
																	// update
												Toast.makeText(LogoActivity.this, "无新版本",
														Toast.LENGTH_LONG).show();
												proceedToNext();
												// 登录、注册
												break;
											case UpdateStatus.Timeout: // time
																		// out
												Toast.makeText(LogoActivity.this, "连接失败",
														Toast.LENGTH_LONG).show();
												break;
											case UpdateStatus.Update:
												UmengUpdateAgent.showUpdateDialog(
														LogoActivity.this,
														updateInfo);
												Log.i("dxy", "进入更新2");
												break;
											default:
												Log.i("dxy", "进入更新3");
												break;
											}
										}
									});
							// Starts the check whose outcome reaches the listener registered just
							// above.
							UmengUpdateAgent.update(LogoActivity.this);
						} else {
							// 登录、注册
							proceedToNext();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * 读取本地的版本号
	 */
	public final void readLocalVersion() {
		// Any failure, such as the package lookup throwing, is caught and printed, leaving
		// versionCode at its previous value.
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = this.getPackageManager();
			// getPackageName()是当前应用的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
			String version = packInfo.versionName;
			Log.i("dxy", "本地版本号=" + version);
			// versionCode is the local side used by compareVersions in the "1057" branch.
			versionCode = version;

			// 版本号
			if (!TextUtils.isEmpty(version)) {

				SmokeFireApplication application = (SmokeFireApplication) this
						.getApplicationContext();

				// The request is only queued in the application's cached list; this method sends
				// nothing itself.
				Map<String, String> map = new HashMap<String, String>();
				map.put("TAP", "55");
				map.put("VER", version);

				map.put("ST", "2");

				String send = SmokeFireUtils.mapToJsonString(map);
				// 加入到缓存集合里
				application.getCachedList().add(send);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/**
	 * Splits both strings on dots and compares part by part, returning a positive, negative or
	 * zero difference instead of just 1, -1 or 0.
	 */
	private static int compareVersions(String version1, String version2) throws Exception {
		int comparisonResult = 0;
		if (version1 == null || version2 == null) {
			throw new Exception("compareVersion error:illegal params.");
		}
		String[] version1Array = version1.split("\\.");
		String[] version2Array = version2.split("\\.");
		int index = 0;
		int minLen = Math.min(version1Array.length, version2Array.length); // 取最小长度值
		int diff = 0;
		// Each part is compared by length first and then lexically, so digit-only parts without
		// leading zeros order numerically: "1.2.10" against "1.2.9" stops at index 2 with length
		// difference 2 - 1 = 1.
		while (index < minLen
				&& (diff = version1Array[index].length()
						- version2Array[index].length()) == 0
				&& (diff = version1Array[index].compareTo(version2Array[index])) == 0) {
			index++;
		}
		// If every shared part matches, the longer version wins: "1.2" against "1.2.0" gives 2 - 3
		// = -1.
		comparisonResult = (diff != 0) ? diff : version1Array.length
				- version2Array.length;
		return comparisonResult;
	}
	
	

}
