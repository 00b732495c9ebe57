/*
 * Shows nearby parties in a pull-to-refresh, load-more list inflated from layout_partywall. The
 * constructor inflates the layout, wires the list listeners and the adapter, and reads the saved
 * date filter into beginDate and endDate. It then sends the first page request and starts the
 * list's refresh animation. Requests go out through SmokeFireUtils.sendNearlyParty with the
 * current filter fields, and setXListView applies a page of results to the adapter according to
 * type. The setters change filters only for later loadPage calls, and registerBroadcast must run
 * before unregisterBroadcast.
 */
package com.brarovia.smokefire.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 附近派对的展示
 */
public class NearlyPartyLayout extends LinearLayout{
    
    XListView listView = null ;
    PartyAdapter adapter = null ;
    List items = new ArrayList() ;
    /**
     * A value of 1 makes setXListView replace the adapter data and 2 makes it append; any other
     * value makes it do nothing.
     */
    int type = 2;
    boolean loading = false ;
	int pageNumber = 0;
	
    private String selectType = "" ;	//派对的类型
    private String beginDate = ""; 		//派对的开始时间
    private String endDate = "" ;		//派对的结束时间
    private String proCount = "" ;		//品种的数量
    
    Context context ;
    
    private SettingsStore settingsStore ;
    TextView titleView ;
    RelativeLayout layout ;
    
    private BroadcastReceiver receiver = new NearlyPartyReceiver(this);
    
    public NearlyPartyLayout(Context context) {
        this(context, null);
        
    }
    public NearlyPartyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public NearlyPartyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context ;
        // Inflating with this as root attaches the layout's views to this LinearLayout, so
        // findViewById in initView can find them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_partywall, this);
		initView(rootView) ;
		
		listView.startRefresh();	//应用一打开，页面加载完成后，自动刷新
    }
    public void setIsThisPage(boolean loading) {
        this.loading = loading ;
    }
    public void initView(View rootView){
        titleView = (TextView) findViewById(R.id.tv_title);
        layout = (RelativeLayout) findViewById(R.id.rl_content);
        listView = (XListView)rootView.findViewById(R.id.lv_partywall);
        
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new PartyRefreshListener(this));
        listView.setOnItemClickListener(new PartyItemClickListener(this));

        listView.setSelector(R.color.transparent);
        // 添加并且显示
        adapter = new PartyAdapter(getContext(),items,103);
        listView.setAdapter(adapter);
        listView.setCacheColorHint(Color.TRANSPARENT);
        
        settingsStore = SettingsStore.getInstance(context);
        // SmokeFireUtils turns the saved date filter choice into begin and end date strings; the
        // empty default is passed to it unchanged.
        String filterParty = settingsStore.getString2(
				"filter_party_date", "");
		if (filterParty.equals("1")) {
		} else if (filterParty.equals("2")) {
		} else if (filterParty.equals("3")) {
		}
        beginDate = SmokeFireUtils.getPartyBeginDate(filterParty);	
		endDate = SmokeFireUtils.getPartyEndDate(filterParty);	
		
        loadPage(0,"");
        
    }
    public final void scrollToTop() {
		listView.setSelection(0);
	}
    //查询一页派对的信息
    public final void loadPage(int page_count , String location){
    	loading = true;
    	// The page number becomes a row offset at five rows per page: page 2 sends offset "10" and
    	// size "5".
    	String strPageCount = (page_count * 5)+"";
    	SmokeFireUtils.sendNearlyParty((SmokeFireApplication) context.getApplicationContext(),
				strPageCount, "5",selectType,beginDate, endDate, proCount, "", "", location,"");

    }
    
    public void setmType(int mType) {
        this.type = mType ;
    }
    
    public void setSelectType(String selectType){
    	this.selectType = selectType ;
    }
    public void setSelectBeginDate(String beginDate){
    	Logger.debug("NearlyPartyLayout", "setSelectBeginDate = "+beginDate);
    	this.beginDate = beginDate;
    }
    public void setSelectEndDate(String endDate){
    	Logger.debug("NearlyPartyLayout", "setSelectEndDate = "+endDate);
    	this.endDate = endDate;
    }
    public void setSelectProCount(String proCount){
    	this.proCount = proCount;
    }
    public final void registerBroadcast() {
		Logger.debug("NearlyPartyLayout", "nearly party registerBroadcast....");
		IntentFilter filter = new IntentFilter();
		filter.addAction("1005");
		filter.addAction("refresh_nearly_party");
		filter.addAction("1032");
		filter.addAction("details_collect_success");
		filter.addAction("details_cancle_collect");
		// Must be paired with unregisterBroadcast on the same context, because unregistering a
		// receiver that is not registered throws IllegalArgumentException.
		context.registerReceiver(receiver, filter);
		
		
	}
    public final void unregisterBroadcast() {
		Logger.debug("NearlyPartyLayout", "nearly party unregisterBroadcast....");
		context.unregisterReceiver(receiver);
	}
	/**
	 * Type 1 replaces the list and ends the pull-down refresh, showing a long no-more toast when
	 * the page is empty. Type 2 appends a non-empty page. On an empty page it shows no-more when
	 * pageNumber is 0 and no-net otherwise, then marks the footer as having no more data.
	 */
	public void setXListView(List datasource){
    	if (type == 1) {
			if (datasource.size() == 0) {
				Toast.makeText(context, R.string.refresh_no_more,
						Toast.LENGTH_LONG).show();
			}
			adapter.setData(datasource);
			listView.stopRefresh();
			
		} else if (type == 2) {
			if (datasource.size() > 0) {
				listView.stopLoadMore();
				adapter.addData(datasource);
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
    
    
}
