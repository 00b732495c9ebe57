/*
 * Lists the parties tied to another user and opens a party's detail screen on click. onCreate asks
 * for the user's info and queues a party request. Two broadcast replies then drive the screen:
 * "1023" sets the title once, and "1005" either builds the list (first reply) or appends a page
 * (while canLoadMore is set), and opens the detail screen when a click is pending. loadMore
 * requests the next page, and a Handler resets the buttons two seconds later. parseParties and
 * appendParties map the same JSON keys onto DeviceBean fields.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.RecentMessageAdapter;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.RemarkDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他人信息的附近的人的more
 *
 */
public class LookOtherInfoItemMoreActivity extends BroadcastActivity {
	// 聚会name
	private TextView titleView;
	// 列表
	private ListView partyListView;
	// 标题是否获取到
	private boolean titleLoaded;
	// 附近的聚会适配器
	private RecentMessageAdapter partyAdapter;
	// 附近的聚会数据
	private List parties;
	// more显示
	Button moreButton;
	// 菊花
	Button loadingButton;
	// 附近的MORE
	private RelativeLayout moreLayout;
	// tui号
	private String friendId;
	// 备注
	private RemarkDao remarkStore;
	// 点击的聚会
	DeviceBean nearbyParty;
	// 卡住直到数据返回
	boolean pendingNavigate;
	// 点击位置
	int currentPos;
	// 他人信息
	private ProductBean groupInfo;
	// 返回的聚会
	private DeviceBean selectedParty;
    // handler对象
    private Handler handler;	
	// 好友请求的
	private String FRIEND_ID_EXTRA = "INFO_friendId";
	// 页面号
	private int pageIndex = 1;
	// 是否更多翻页
	boolean canLoadMore;
	// 是否第一次进入
	private boolean firstLoad;
	
	public LookOtherInfoItemMoreActivity() {
        // Passes the two actions onBroadcast handles: "1023" for the user's info and "1005" for
        // party lists.
        super(new String[]{"1023", "1005"});
        // The Handler is created in the constructor, on the thread that creates the activity;
        // loadMore posts its delayed reset to it.
        handler = new Handler();
        // canLoadMore starts true, so every "1005" reply after the first is appended until
        // loadMore's timer clears it. firstLoad sends the first reply to parseParties.
        canLoadMore = true;
        firstLoad = true;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.look_otherinfo_item_more_main);
		PushAgent.getInstance(this).onAppStart();
		titleView = (TextView) findViewById(R.id.nearby_title);
		partyListView = (ListView) findViewById(R.id.nearby_list);
		// 加载
		loadingButton = (Button) this.findViewById(R.id.nearby_more_loadingBtn);
		// more菜单
		moreLayout = (RelativeLayout) findViewById(R.id.nearby_more_layout);
		// 更多
		moreButton = (Button) this.findViewById(R.id.nearby_more_btn);
		moreButton.setOnClickListener(new MoreInfoClickListener(this));
		remarkStore = RemarkDao.getInstance(getApplicationContext(),
                SmokeFireApplication.userAccount);
		
		// 他人信息询问
		Intent otherIntent = getIntent();
		if (otherIntent != null) {
			friendId = otherIntent.getStringExtra(FRIEND_ID_EXTRA);
            Logger.error("ParentActivity", "other info = " + friendId);
            // The info request goes out only for a non-empty ID. Its "1023" reply sets the title
            // and groupInfo, and the click navigation below needs groupInfo.
            if (!TextUtils.isEmpty(friendId)) {
            	SmokeFireUtils.sendFriendRequest((SmokeFireApplication) getApplicationContext(),
    					friendId);
            }

    		// 附近聚会广播
            Log.i("db", "123发送附近的人广播");
    		// The party request is not sent directly. It is added as a JSON string to the
    		// application's cached list.
    		SmokeFireApplication application = (SmokeFireApplication) getApplicationContext();
    		Logger.error("SendJsonUtils", "initNearlyParty tuid" + SmokeFireApplication.userAccount);
    		Logger.error("SendJsonUtils", "initNearlyParty tuidTag" + SmokeFireApplication.loginToken);
    		// TUID and TUITAG carry the current account and login token, and TUPID carries the
    		// other user's ID; the other entries are fixed values.
    		Map<String, String> map = new HashMap<>();
    		map.put("TAP", "5");
    		map.put("TUID", SmokeFireApplication.userAccount);
    		map.put("TUITAG", SmokeFireApplication.loginToken);
    		map.put("SBG", "1");
    		map.put("SCT", "3");
    		map.put("TUPID", friendId);
    		map.put("", "1");
    		Logger.error("", "selectBeginDate = " + "" + "select end date = " + "");
    		if (!TextUtils.isEmpty("")) {
    			map.put("STYPE", "");
    		}
    		if (!TextUtils.isEmpty("")) {
    			map.put("SBDATE", "");
    		}
    		if (!TextUtils.isEmpty("")) {
    			map.put("SEDATE", "");
    		}
    		if (!TextUtils.isEmpty("")) {
    			map.put("SPCOUNT", "");
    		}
    		if (!TextUtils.isEmpty(friendId)) {
    			map.put("TUPID", friendId);
    		}
    		if (!TextUtils.isEmpty("1")) {
    			map.put("TUPT", "1");
    		}
    		if (!TextUtils.isEmpty("")) {
    			map.put("KEY", "");
    		}
    		if (!TextUtils.isEmpty("")) {
    			map.put("TPID", "");
    		}
    		application.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
    		Log.i("db", "123发送获取附近的聚会广播完成");
        }
	}

	@Override
	public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            if (action.equals("1023")) {
            	// 状态
            	String state = SmokeFireUtils.getState(json);
            	// Only the first "1023" reply whose state ends in "1" sets the title and
            	// groupInfo. Until then groupInfo is null and clicks open nothing.
            	if (state.endsWith("1") && !titleLoaded) {
            		titleLoaded = true;
            		Logger.debug("ParentActivity", "receiver 4...........");
            		groupInfo = SmokeFireUtils.parseReceiverInfo(json);
            		processGroupTitle(groupInfo);
            	}
            }
            else if (action.equals("1005")) {
            	Log.d("db", "123666接收附近的聚会广播完成");
            	// Only the first "1005" reply builds the list and attaches the click listener.
            	if (firstLoad) {
            		// 搜索的聚会
            		List searchParties = parseParties(json);
            		Log.i("db", "1234发送附近的人广播");
            		Log.i("db", "12346发送附近的人广播" + searchParties);
            		if (searchParties != null) {
            			partyAdapter = new RecentMessageAdapter(this,
            					searchParties);
            			// 列表
            			partyListView.setAdapter(partyAdapter);
            			// A click records the party and its position, sets pendingNavigate and asks
            			// for that party by its PID. The detail screen opens on the "1005" reply
            			// that brings that party.
            			partyListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            			{
            				@Override
            				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            				{
            			        currentPos = position;
            					nearbyParty = (DeviceBean) parent.getItemAtPosition(position);
            					pendingNavigate = true;
            					// Passes "1" and "1" where loadMore passes the page start and "3".
            					// The clicked party's PID, stored by setBrand, goes in as the last
            					// argument.
            					SmokeFireUtils.sendNearlyParty((SmokeFireApplication) getApplicationContext(),
            							"1", "1", "", "", "", "", "", "", "", nearbyParty.getBrand());
            				}
            			});
            		}
        			Log.d("db", "123接收附近的聚会广播完成");
        			// firstLoad is cleared even when parseParties returned null. In that case
        			// partyAdapter stays null, the append branch below never runs, and the list
        			// stays empty.
        			firstLoad = false;
            	} 
        		else if(canLoadMore && partyAdapter != null) {//更多按钮
                	appendParties(json);
                	canLoadMore = true;
    			}      
            	// 搜索的聚会
				List newParties = SmokeFireUtils.parsePartyList(json);
				// Navigation needs a non-empty reply, groupInfo from "1023" and a clicked party
				// that is the reply's first (a page of the list that comes meanwhile opens nothing).
				// Clearing pendingNavigate makes one click open at most one detail screen.
				if (newParties != null && newParties.size() > 0) {
					// pendingNavigate stays set across replies whose first party has another PID,
					// so the detail screen can still open on a later matching reply.
					selectedParty = (DeviceBean) newParties.get(0);
					if (groupInfo != null) {
						if (nearbyParty != null) {
							if (pendingNavigate && nearbyParty.getBrand().equals(selectedParty.getBrand())) {
								pendingNavigate = false;
								// If the current account equals the clicked party's CUID (stored
								// by setLevel), MyLaunchPartyDetailsActivity opens with PID as
								// party_id and the reply's first party as party_info. Otherwise
								// PartyDetailsActivity gets CUID as party_id and the reply's first
								// party.
								if (SmokeFireApplication.userAccount
										.equals(nearbyParty.getLevel())) {
									Intent detailIntent = new Intent(LookOtherInfoItemMoreActivity.this, MyLaunchPartyDetailsActivity.class);
									// current_pos is the clicked row's position, saved by the item
									// click listener.
									detailIntent.putExtra("current_pos", currentPos);
									detailIntent.putExtra("party_id", nearbyParty.getBrand());
									detailIntent.putExtra("party_info", selectedParty);
									detailIntent.putExtra("from_where", 101);
									// countliuyan carries the reply party's serial, which holds
									// its "RC" value.
									detailIntent.putExtra("countliuyan",  selectedParty.getSerial());
									startActivity(detailIntent);
								}
								else {
									Intent detailIntent = new Intent(LookOtherInfoItemMoreActivity.this, PartyDetailsActivity.class);
									detailIntent.putExtra("current_pos", currentPos);
									detailIntent.putExtra("party_id", nearbyParty.getLevel());
									detailIntent.putExtra("party_info", selectedParty);
									detailIntent.putExtra("from_where", 1001);
									detailIntent.putExtra("countliuyan",  selectedParty.getSerial());
									startActivity(detailIntent);
								}								
							}	
						}
					}
				}
            }	
        }
	}    
	
	/**
	 * 群组标题
	 * @param info
	 */
	private void processGroupTitle(ProductBean info) {
		String description = info.getDescription();
		// The description is the remark key. A saved remark replaces it in the title, which ends
		// with 的聚会.
		if (remarkStore.hasRemark(description)) {
			String remark = remarkStore.getRemark(description);
			titleView.setText(remark + "的聚会");
		} else {
			String userId = info.getDescription();
			titleView.setText(userId + "的聚会");

		}
		Log.i("db", "123接收附近的信息广播");
	}
    
	/**
	 * 初次加载附近的聚会
	 */
	private List parseParties(String content){
		// Returns a list only for state "1". Any other state, or a JSONException anywhere
		// (including a required key missing from one item), returns null even though items may
		// already be in parties.
		try {
			JSONObject json = new JSONObject(content);
			String state = SmokeFireUtils.getState(content); //解析返回的状态
			Log.d("99uu88", "1122777"+content);
			// parties is replaced on each call, so it holds only the latest parse.
			parties = new ArrayList(); 
			if (state.equals("1")) {
				// IC gives the item count. Items sit under keys PTS0 to PTS(IC-1), each stored as
				// a string and parsed again, so IC 2 reads PTS0 and PTS1.
				int pageSize = json.getInt("IC");
				Log.d("聚会的个数", "聚会数量为" + pageSize);

				// With IC 0, 1 or 2 the more layout is hidden. With 3 or more it keeps the
				// visibility set by the layout.
				if (pageSize < 3) {
					moreLayout.setVisibility(View.GONE);
				}
				for (int index = 0; index < pageSize; ++index) {
					JSONObject itemJson = new JSONObject(json
							.getString("PTS" + index));
					DeviceBean item = new DeviceBean();
					// These keys are required: getString throws JSONException if one is absent,
					// which ends the whole parse. PID goes to brand and CUID goes to level, the
					// two values the click handling reads.
					item.setBrand(itemJson.getString("PID"));
					item.ignoreVersion(itemJson.getString("PC"));
					item.setModel(itemJson.getString("WE"));
					item.setColor(itemJson.getString("JC"));
					item.setSerial(itemJson.getString("RC"));
					item.setVersion(itemJson.getString("AD"));
					item.setOwner(itemJson.getString("SB"));
					item.setRegion(itemJson.getString("SBM"));
					item.setZone(itemJson.getString("Remark"));
					item.setLevel(itemJson.getString("CUID"));
					item.setGrade(itemJson.getString("CUIM"));
					item.setRank(itemJson.getString("CUN"));
					item.setLabel(itemJson.getString("IP"));
					item.setNote(itemJson.getString("ED"));
					item.setSortKey(itemJson.getString("BD"));
					item.setSource(itemJson.getString("BarN"));
					item.ignoreLevel(itemJson.getString("BarID"));
					item.setTarget(itemJson.getString("IJS"));
					item.setSubtitle(itemJson.getString("WJC"));
					item.setTitle(itemJson.getString("MJC"));
					// These five keys are optional. isNull is true for absent or JSON-null keys,
					// and those leave the field untouched.
					if (!itemJson.isNull("OBJ"))
						item.ignoreState(itemJson.getString("OBJ"));
					if (!itemJson.isNull("MWASTE"))
						item.setMode(itemJson.getString("MWASTE"));
					if (!itemJson.isNull("WWASTE"))
						item.setState(itemJson.getString("WWASTE"));
					if (!itemJson.isNull("CIV"))
						item.setExtra(itemJson.getString("CIV"));
					if (!itemJson.isNull("CSEX"))
						item.setGroup(itemJson.getString("CSEX"));
					parties.add(item);// 解析后添加Party集合
				}
				return parties;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加载聚会数据
	 * @param content
	 */
	private void appendParties(String content){
		// Uses the same item mapping as parseParties, but items go straight into the adapter. A
		// JSONException midway keeps the items already added.
		try {
			JSONObject json = new JSONObject(content);
			String state = SmokeFireUtils.getState(content); //解析返回的状态
			Log.d("uuiioo", "88779ii"+content);
			// Unlike parseParties, the IC value here does not change the more layout.
			if (state.equals("1")) {
				int pageSize = json.getInt("IC");
				for (int index = 0; index < pageSize; ++index) {
					JSONObject itemJson = new JSONObject(json
							.getString("PTS" + index));
					DeviceBean item = new DeviceBean();
					item.setBrand(itemJson.getString("PID"));
					item.ignoreVersion(itemJson.getString("PC"));
					item.setModel(itemJson.getString("WE"));
					item.setColor(itemJson.getString("JC"));
					item.setSerial(itemJson.getString("RC"));
					item.setVersion(itemJson.getString("AD"));
					item.setOwner(itemJson.getString("SB"));
					item.setRegion(itemJson.getString("SBM"));
					item.setZone(itemJson.getString("Remark"));
					item.setLevel(itemJson.getString("CUID"));
					item.setGrade(itemJson.getString("CUIM"));
					item.setRank(itemJson.getString("CUN"));
					item.setLabel(itemJson.getString("IP"));
					item.setNote(itemJson.getString("ED"));
					item.setSortKey(itemJson.getString("BD"));
					item.setSource(itemJson.getString("BarN"));
					item.ignoreLevel(itemJson.getString("BarID"));
					item.setTarget(itemJson.getString("IJS"));
					item.setSubtitle(itemJson.getString("WJC"));
					item.setTitle(itemJson.getString("MJC"));
					if (!itemJson.isNull("OBJ"))
						item.ignoreState(itemJson.getString("OBJ"));
					if (!itemJson.isNull("MWASTE"))
						item.setMode(itemJson.getString("MWASTE"));
					if (!itemJson.isNull("WWASTE"))
						item.setState(itemJson.getString("WWASTE"));
					if (!itemJson.isNull("CIV"))
						item.setExtra(itemJson.getString("CIV"));
					if (!itemJson.isNull("CSEX"))
						item.setGroup(itemJson.getString("CSEX"));
					partyAdapter.addItem(item); // 解析后添加Party集合
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This runs after the try, so the list refreshes even when parsing failed or added
		// nothing.
		partyAdapter.notifyDataSetChanged(); // 更新listview
	}
	
	/**
	 * 加载更多
	 */
	public final void loadMore() {
		// Set to true so that the reply to this request is appended in onBroadcast.
		canLoadMore = true;
		// pageIndex starts at 1 and grows by 3 per call. The first call sends "4" and the next
		// sends "7", each with "3" beside it.
		pageIndex += 3;
		// 获取附近其他人的聚会信息
		SmokeFireUtils.sendNearlyParty((SmokeFireApplication) getApplicationContext(),
				String.valueOf(pageIndex), "3", "",
				"", "", "", friendId, "1", "", "");
		Log.i("db", "123发送获取附近的聚会广播完成");
		moreButton.setVisibility(View.GONE);
		loadingButton.setVisibility(View.VISIBLE);
		// After 2000 ms the list refreshes and the buttons swap back, whether or not the reply has
		// come. Clearing canLoadMore closes the window in which a reply is appended.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 刷新listview
				if (partyAdapter != null) {
					partyAdapter.notifyDataSetChanged();
				}
				loadingButton.setVisibility(View.GONE);
				moreButton.setVisibility(View.VISIBLE);
				canLoadMore = false;
			}
		}, 2000L);
		Log.d("4446", "getNearlyMoreItem();运行完成");
	}

}
