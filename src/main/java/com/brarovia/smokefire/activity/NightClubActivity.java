package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.BarListAdapter;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 
 * @Description: 即约 夜店 界面
 * 
 */
public class NightClubActivity extends BroadcastActivity {

	private BarListAdapter adapter;
	XListView listView;
	EditText searchInput;
	private ImageView closeButton;

	public static int selectedPosition = -1;
	int pageIndex = 0;
	String keyword = "";

	private List items = new ArrayList();
	int loadMode = 2;// 1下拉刷新，2上拉加载更多

	public NightClubActivity() {
		super(new String[] { "1014", "1016", "finish_activity" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.night_club_activity);
		
		PushAgent.getInstance(NightClubActivity.this).onAppStart();

		listView = (XListView) findViewById(R.id.business_list);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new NightClubRefreshListener(this, (byte) 0));

		ArrayList list = new ArrayList();
		adapter = new BarListAdapter(this, list);
		listView.setAdapter(adapter);
		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.style_of_listview_selector);
		listView.startRefresh();

		listView.setOnItemClickListener(new NightClubItemClickListener(this, (byte) 0));

		searchInput = (EditText) findViewById(R.id.bar_tag_search);
		closeButton = (ImageView) findViewById(R.id.iv_close);
		closeButton.setOnClickListener(new NightClubBackClickListener(this, (byte) 0));

		searchInput.addTextChangedListener(new NightClubSearchTextWatcher(this, (byte) 0));
		searchInput.setOnEditorActionListener(new NightClubSearchEditorListener(this));

	}

	public final void loadPage(int loadMode, String keyword) {
		SmokeFireUtils.sendPartyUpdate((SmokeFireApplication) getApplicationContext(),
				(loadMode * 5) + "", 5 + "", "", keyword,
				"2", "2");
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(0, R.anim.slide_out_to_top);
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final String receiveJson = intent.getStringExtra("receive_json");

			if (action.equals("1014")) {
				String flag = SmokeFireUtils.getSelo(receiveJson);
				if ("2".equals(flag)) {
					List items = SmokeFireUtils.parseBannerList(receiveJson);

					if (items != null) {
						// 下拉刷新
						if (loadMode == 1) {
							if (items.size() == 0) {
								Toast.makeText(NightClubActivity.this, R.string.NoDataInLoading,
										Toast.LENGTH_LONG).show();
							}

							adapter.setData(items);
							this.items = new ArrayList(items);
							listView.stopRefresh();
						}
						// 加载更多
						else if (loadMode == 2) {
							if (items.size() > 0) {
								listView.stopLoadMore();
								adapter.addData(items);
								this.items.addAll(items);
							} else {
								if (pageIndex == 0) {
									Toast.makeText(NightClubActivity.this, R.string.NoDataInLoading,
											Toast.LENGTH_SHORT).show();
								}
								listView.stopLoadMoreNoData();
							}
						}

					}

				}
			} else if (action.equals("1016")) {
				String state = SmokeFireUtils.getState(receiveJson);
				String sets = SmokeFireUtils.getSets(receiveJson);

				if (state.equals("1") && sets.equals("1")) {
					if (selectedPosition >= 0 && selectedPosition < items.size()) {
						BarInfo barInfo = (BarInfo) items.get(selectedPosition);

						Intent it = new Intent(NightClubActivity.this, ChatRoomActivity.class);
						it.putExtra("bar_info", barInfo);
						startActivity(it);

						SettingsStore.getInstance(getApplicationContext()).saveBarInfo(barInfo);
						finish();
					}
				} else if (state.equals("0") && sets.equals("1")) {
					Toast.makeText(getApplicationContext(), R.string.only_masters_can_join,
							Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals("finish_activity")) {
				finish();
			}
		}
	}
}
