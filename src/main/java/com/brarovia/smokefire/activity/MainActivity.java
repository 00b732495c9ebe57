package com.brarovia.smokefire.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jauker.widget.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.FragmentAdapter;
import com.brarovia.smokefire.fragment.MeFragment;
import com.brarovia.smokefire.fragment.MessageFragment;
import com.brarovia.smokefire.fragment.NearlyFragment;
import com.brarovia.smokefire.fragment.NearlyPeopleFragment;
import com.brarovia.smokefire.service.ServiceThread;
import com.brarovia.smokefire.service.SocketClient;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.storage.ShareLuckDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity {
	private Fragment nearbyFragment;
	private Fragment messageFragment;
	private Fragment profileFragment;
	private Fragment settingsFragment;
	
	// 切换显示4个界面
	ViewPager pager;
	
	SettingsStore prefs;
	MessageDao notificationStore;
	SmokeFireApplication app;
	
	ImageView headerImage;
	
	String cachedText;
	
	private RadioButton nearbyTab;
	
	private RadioButton messageTab;
	
	private RadioButton profileTab;
    
	private RadioButton settingsTab;
	
	private long lastBackPressTime = 0;
	private BroadcastReceiver messageReceiver = new MainReceiver(this);
	
	BadgeView messageBadge;
	BadgeView settingsBadge;
	
	private PowerManager.WakeLock wakeLock;
	private int fromWhere;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PushAgent.getInstance(this).onAppStart();
		ActivityStack.getInstance().addActivity(this);
		startService(new Intent(this, ServiceThread.class));
		
		IntentFilter filter = new IntentFilter();
		
		filter.addAction("look_nearly_people_from_me");
		filter.addAction("1023");
		filter.addAction("un_read_message_number");
		filter.addAction("1054");
		filter.addAction("finish_activity");
		filter.addAction("show_recent_visitor_point");
		filter.addAction("hidden_recent_visitor_point");
		filter.addAction("1060");
		filter.addAction("1064");
		filter.addAction("Tongzhi");
		
		filter.addAction("get_yididenglu_deguangbo");
		filter.addAction("wocanyu");
		
		registerReceiver(messageReceiver, filter);
		
		nearbyTab = (RadioButton) findViewById(R.id.main_tab_contacts);
		messageTab = (RadioButton) findViewById(R.id.main_tab_message);
		profileTab = (RadioButton) findViewById(R.id.main_tab_requests);
		settingsTab = (RadioButton) findViewById(R.id.main_tab_settings);
        
        headerImage = (ImageView) findViewById(R.id.main_headerImage);

        pager = (ViewPager) findViewById(R.id.main_viewpager);
        
		prefs = SettingsStore.getInstance(getApplicationContext());
		prefs.getString2("IOFL", "");
		
		notificationStore = MessageDao.getInstance(MainActivity.this, SmokeFireApplication.userAccount);
		
		app = (SmokeFireApplication) getApplication();
		
		SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(), SmokeFireApplication.userAccount);
		
		List<Fragment> fragmentList = new ArrayList<Fragment>();
		nearbyFragment = new NearlyPeopleFragment();
		messageFragment = new MessageFragment();
		profileFragment = new NearlyFragment();
		settingsFragment = new MeFragment();
		
		fragmentList.add(nearbyFragment);
		fragmentList.add(profileFragment);
		fragmentList.add(messageFragment);
		fragmentList.add(settingsFragment);
		
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
		pager.setAdapter(fragmentAdapter);
		pager.setOffscreenPageLimit(4);
		pager.setOverScrollMode(0x00000002);
		if (UiUtils.pageSize == 0) {
			pager.setCurrentItem(0);// 设置首页
		} else {
			pager.setCurrentItem(1);// 设置首页
			highlightTab(1);
			UiUtils.pageSize = 0;
		}
		
		pager.setOnPageChangeListener(new PageChangeListener(this, (byte) 0));
		
		List list = notificationStore.getGroupMessages();
		if(list.size()>0){
			new Thread(new ContactSyncTask(this, list)).start();
		}
		
		SmokeFireUtils.sendOtherUser(app, SmokeFireApplication.userAccount);
        
		messageBadge = new BadgeView(this);
		messageBadge.setTargetView(messageTab);
		messageBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		messageBadge.setTranslationX(getResources().getDimension(R.dimen.x16));
		messageBadge.setTranslationY(getResources().getDimension(R.dimen.y9));
		
		settingsBadge = new BadgeView(this);
		settingsBadge.setTargetView(settingsTab);
		settingsBadge.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
		settingsBadge.setTranslationX(getResources().getDimension(R.dimen.x16));
		settingsBadge.setTranslationY(getResources().getDimension(R.dimen.y9));
		
		int count = (int) notificationStore.countUnreadType4("0");
		int count2  = (int) notificationStore.countUnreadType15("0");
		int countCount =count+count2;
		if (countCount == 0) {
			settingsBadge.setVisibility(View.GONE);
		} else if (countCount < 100) {
			settingsBadge.setBadgeCount(countCount);
		} else {
			settingsBadge.setText("99+");
		}
		
		SmokeFireUtils.sendPartyReport((SmokeFireApplication) getApplicationContext(), "", "1");
		
		// 申请唤醒锁
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DoNotDimScreen");
		if (wakeLock != null) {
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		}

		String dateNow = SmokeFireUtils.getTodayDate();
		
		String time = prefs.getString2("frist_share_friends_time", "");
		
		if (!TextUtils.isEmpty(SmokeFireApplication.userAccount)) {
			ShareLuckDao shareLuckDao = ShareLuckDao.getInstance(MainActivity.this, SmokeFireApplication.userAccount);
            int flag = shareLuckDao.getShareLuckFlag();
            Logger.error("MainActivity", "flag = " + flag);
            if (flag == -1) {
                shareLuckDao.markShareLucked(1);
            }
			if (time.compareTo(dateNow) < 0) {
				shareLuckDao.setShareLuckFlag(1);
			} 
		}
		
		nearbyTab.setOnClickListener(new TabClickListener(this, (byte) 0));
		messageTab.setOnClickListener(new TabClickListener(this, (byte) 0));
		profileTab.setOnClickListener(new TabClickListener(this, (byte) 0));
		settingsTab.setOnClickListener(new TabClickListener(this, (byte) 0));
		
		Intent intent = getIntent();
		if(intent!=null){
			fromWhere = intent.getIntExtra("from_where",0);
			switch (fromWhere) {
			case 101:
				pager.setCurrentItem(2);
				break;

			default:
				break;
			}
		}
		
		app.getKeyedCache().clear();
		SmokeFireUtils.sendTypeLogin((SmokeFireApplication) getApplicationContext());

		
		try {
			
			Context context =SmokeFireApplication.appContext;
			String info=SmokeFireUtils.readInfoTxt();
		    if(info != null && info.length() > 0) {
		    	Log.i("yy","解放路dfsfds="+info);
		    	SmokeFireUtils.sendPartyStart((SmokeFireApplication) getApplicationContext(),info);
		    }
		    else {
		    	Log.i("yy","解放路="+"0");
		    	SmokeFireUtils.sendPartyStart((SmokeFireApplication) getApplicationContext(),"0");
		    }
		    
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("yy","解放路ds="+"0");
		}
		
		
		final String token = UmengRegistrar.getRegistrationId(this);
		Logger.error("MainActivity", "device_token = " + token);
		SmokeFireApplication app = (SmokeFireApplication) getApplicationContext();
		
		 {
	            Map<String, String> map = new HashMap<String, String>();
	            map.put("TAP", "48");
	            map.put("TUID", SmokeFireApplication.userAccount);
	            map.put("TUITAG", SmokeFireApplication.loginToken);
	            map.put("SET", "3");
	            map.put("TAUID", "");
	            map.put("CT", token);
	            String cachedString = SmokeFireUtils.mapToJsonString(map);
	            app.getCachedList().add(cachedString);
	        }
		
	}

	public final void logout() {
		SettingsStore.getInstance(getApplicationContext()).putString("login_phone", "");
		SettingsStore.getInstance(getApplicationContext()).putString("login_pass", "");
		SettingsStore.getInstance(getApplicationContext()).putString("login_type", "");
        SettingsStore.getInstance(getApplicationContext()).putString("token", "");
        UiUtils.loginState = "anotherOneLogin";
        ActivityStack.getInstance().finishAll();
        Log.d("服务端service停止服务", "服务已经收到下线消息");
        Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
        loginIntent.putExtra("from_where", 12);
        loginIntent.putExtra("TYPELOGIN" , "anotherOneLogin");
        startActivity(loginIntent);
	}
	
	public final void syncContacts(List list) {
		if(list!=null && list.size()>0){
			ListSyncTask listSyncTask = new ListSyncTask(this, list);
			new Thread(listSyncTask).start();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (UiUtils.pageIndex != 0) {
			pager.setCurrentItem(1);// 设置首页
			highlightTab(1);
			UiUtils.pageIndex = 0;
		}
	    MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	    MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		ActivityStack.getInstance().removeActivity(this);
	}
	
	public final void highlightTab(int index) {
		switch (index) {
		case 0:
			nearbyTab.setChecked(true);
			messageTab.setChecked(false);
			profileTab.setChecked(false);
			settingsTab.setChecked(false);
			break;
		case 1:
			nearbyTab.setChecked(false);
			messageTab.setChecked(false);
			profileTab.setChecked(true);
			settingsTab.setChecked(false);
			break;
		case 2:
			nearbyTab.setChecked(false);
			messageTab.setChecked(true);
			profileTab.setChecked(false);
			settingsTab.setChecked(false);
			break;
		case 3:
			nearbyTab.setChecked(false);
			messageTab.setChecked(false);
			profileTab.setChecked(false);
			settingsTab.setChecked(true);
			break;
		}
	}
	
	public final void selectTab(int index) {
		highlightTab(index);
		pager.setCurrentItem(index, false);
	}
	
	// 两秒内再按一次返回键退出程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackPressTime = System.currentTimeMillis();
			} else {
		        SocketClient.isRelogin = false;
		        SocketClient.getInstance(getApplicationContext(), null).disconnect();
				finish();
		        ActivityStack.getInstance().finishAll();
		        if (wakeLock != null && wakeLock.isHeld()) {
		            wakeLock.release();
		        }
		        System.exit(0);
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
}
