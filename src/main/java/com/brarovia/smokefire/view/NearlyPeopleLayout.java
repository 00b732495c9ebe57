/*
 * Shows nearby people in a pull-to-refresh XListView backed by WaterfallAdapter, and acts as that
 * list's own refresh and load-more listener. Both gestures only set the mode (mType 1 or 2) and
 * restart the location client through startLocation. The list request itself is sent by
 * requestNearlyPeople with whatever position arguments it is given. refreshListView then applies
 * the items field to the adapter according to mType. Sex and party filters start from saved
 * settings and can be changed through the setters before the next request; registerBroadcast and
 * unregisterBroadcast must be called in pairs.
 */
package com.brarovia.smokefire.view;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.WaterfallAdapter;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.List;

import me.maxwin.view.XListView;

/**
 * 附近的人
 */
public class NearlyPeopleLayout extends LinearLayout implements me.maxwin.view.XListView.IXListViewListener{
	private WaterfallAdapter adapter = null ;
	List items ;
	
	XListView listView = null ;
	
	String longitude = null , latitude = null ;
	SettingsStore preferences ;
	/**
	 * 1 replaces the adapter's items and 2 appends them. onRefresh() and onLoadMore() switch between the two.
	 */
	private int mType = 2;
	int pageNumber = 0;
	/**
	 * These filter values are passed straight into the request; the constructor overwrites sexTag
	 * and partyTag from the saved filter_sex and filter_party settings.
	 */
	String sexTag = "0" , partyTag = "" , nightClubTag = "" ;
	private ImageLoader imageLoader ;
	
	Context context ;
	private BroadcastReceiver receiver = new NearlyPeopleReceiver(this);
	
	public LocationClient locationClient = null ;
	private BDLocationListener locationListener = new NearlyPeopleLocationListener(this);
	
    int refreshMode = 0 ;	//1代表下拉刷新，3代表上拉加载
    int pageIndex = 0;
    /** Set once a page of people has arrived. */
    boolean loadFinished = false;

    final void loadFinish(boolean finished) {
        this.loadFinished = finished;
    }
    
	public NearlyPeopleLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		new NearlyPeopleHandler(this);
		this.context = context;
		
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the view is attached later by addView at the end of the
		// constructor, after the list and the location client are set up.
		View view = inflater.inflate(R.layout.fragment_waterfall, null) ;
		
		listView = (XListView)view.findViewById(R.id.listview_waterfall);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new PeopleItemClickListener(this));
		listView.setSelector(R.color.transparent);	//选中色改为透明色
		
		preferences = SettingsStore.getInstance(this.context);
		
		adapter = new WaterfallAdapter(getContext());
		listView.setAdapter(adapter);
		listView.setCacheColorHint(Color.WHITE);	//这句作用：当listview拖动的时候，背景会显示成选中的颜色，这样就改为白色
		
		sexTag = preferences.getString2("filter_sex", "0");
		partyTag = preferences.getString2("filter_party", "");
		
		imageLoader = ImageLoader.getInstance();
	    // 如果没初始化就无法正常进行下去呢！
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this.context);
		}

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.defaultpic)
				.showImageOnFail(R.drawable.defaultpic)
				.showImageOnLoading(R.drawable.defaultpic).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY).build();
		
		// Location starts while the layout is still being built, before the inflated view is
		// added.
		startLocation();
		
		addView(view);
	}
	private void startLocation() {
		preferences = SettingsStore.getInstance(context.getApplicationContext());
		
		// Stopping the old client first keeps repeated refreshes from leaving several clients
		// running with the same listener; a fresh client is then created on each call.
		if (locationClient != null) {
			locationClient.stop();
		}
		locationClient = new LocationClient(context.getApplicationContext());
		locationClient.registerLocationListener(locationListener);
		
		// 设置定位参数
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("bd09ll");// 百度经纬度坐标系
		option.setScanSpan(30*1000);
		option.setAddrType("all") ;
		// 扫描间隔小于1000为手动请求定位，不自动更新；大于等于1000则为自动更新位置，并以该值为时间间隔。
		locationClient.setLocOption(option);
		
		locationClient.start();
		locationClient.requestLocation();	//请求一次定位
		
	}

	public NearlyPeopleLayout(Context context) {
		this(context, null);
	}

	public NearlyPeopleLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	//重新定位到顶部
	public final void scrollToTop() {
        listView.setSelection(0);
    }
	public final void stopRefresh() {
		listView.stopRefresh();
    }
	public void setmType(int type) {
		this.mType = type ;
	}
	public void setSexTag(String tag) {
		this.sexTag =  tag;
	}
	public void setIsParting(String tag) {
		this.partyTag = tag ;
	}
	public void setIsNightClub(String tag) {
		this.nightClubTag = tag ;
	}
	public final void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("1011");
		context.registerReceiver(receiver, filter);
	}
	public final void unregisterBroadcast() {
		context.unregisterReceiver(receiver);
	}
	//按起始序号请求一页附近的人（每页15条）
	final void requestNearlyPeople(int startIndex, String firstLocationArg, String secondLocationArg) {
		Logger.debug("NearlyPeopleLayout", "nearlypeoplelayout 9 -------");
		// Offsets are page-based with 15 people per page: startIndex 2 sends offset "30" and size
		// "15".
		Logger.error("NearlyPeopleLayout", "-----startIndex = " + startIndex + "----->" + startIndex * 15);
		Log.i("db", "横坐标====" + longitude);
		Log.i("db", "纵坐标====" + latitude);
		// Argument order matters to the request: nightClubTag goes before partyTag, and the two
		// location strings go last.
		SmokeFireUtils.sendNearlyPeople((SmokeFireApplication) context.getApplicationContext(),
				(startIndex * 15) + "", "15", sexTag, nightClubTag, partyTag, "", "",
				firstLocationArg, secondLocationArg);
	}
	//这里来统一刷新(可以设置刷新头像)
	public final void refreshListView(){
		// Uses the items field, which must be non-null by now. With mType 1 an empty result shows
		// a long no-more toast before the refresh ends. With mType 2 an empty page shows no-more
		// when pageNumber is 0 and no-net otherwise, then closes the footer.
		if (mType == 1) {
			if (items.size() == 0) {
				Toast.makeText(context, R.string.refresh_no_more,
						Toast.LENGTH_LONG).show();
			}
			adapter.setItems(items);
			listView.stopRefresh();

		} else if (mType == 2) {
			if (items.size() > 0) {
				listView.stopLoadMore();
				adapter.addItems(items);
			} else {
				if (pageNumber == 0) {
					Toast.makeText(context,
							R.string.refresh_no_more, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, R.string.refresh_no_net,
							Toast.LENGTH_SHORT).show();
				}
				listView.stopLoadMoreNoData();
			}
		}
	}
	@Override
	public final void onRefresh() {
		// A pull-down restarts from the first page: mode 1, pageNumber 0, then a new location fix.
		refreshMode = 1 ;
		Logger.debug("NearlyPeopleLayout", "listview onRefresh ......");
		Logger.debug("NearlyPeopleLayout", "nearlypeoplelayout 8 -------");
		mType = 1 ;
		pageNumber = 0 ;
		//开始定位，然后请求新的数据
		startLocation();
		// The previous refresh time is read before the current time is stored, so the header shows
		// how long ago the last refresh was; -1 means none has been stored yet.
		long refreshTime = SettingsStore.getInstance(context).getLong2(
				"nearly_people_last_time_refresh", -1);
		String time = SmokeFireUtils.formatTimeAgo(context, refreshTime);
		listView.setRefreshTime(time);
		SettingsStore.getInstance(context).putLong("nearly_people_last_time_refresh", System.currentTimeMillis());
	}

	@Override
	public final void onLoadMore() {
		refreshMode = 3;
		Logger.debug("NearlyPeopleLayout", "listview onLoadMore ......");
		// Load-more leaves pageNumber unchanged and only switches to append mode before asking for
		// a new location.
		mType = 2 ;
		
		// 开始定位，然后请求新的数据
		startLocation();
		
	}
}
