/*
 * Paged list of parties for the logged-in account, shown with PartyAdapter mode 102. Unlike the
 * participant list, loadParties sends nothing directly: it builds a JSON request and adds it to
 * the application's cached list. Result pages reach PersonallyLaunchReceiver as "1031" broadcasts
 * and collect or cancel results as "1032"; three other actions make the receiver reload page 0.
 * loadMode, set by PersonallyLaunchRefreshListener, tells updateList whether a page replaces the
 * adapter data (1) or is appended (2). The list view stays hidden until a result with rows
 * arrives.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public final class PersonallyLaunchFragment extends Fragment {

	private View rootView;

    private PartyAdapter adapter;
    XListView listView = null;
    RelativeLayout emptyLayout;
    int pageNumber = 0;
    /**
     * The adapter is built on this first empty list; the receiver later replaces the field with
     * each newly parsed page.
     */
    List dataList = new ArrayList();
    int loadMode = 2;

    /**
     * Created with the fragment, so onCreateView registers the same instance that onDestroy
     * unregisters.
     */
    private BroadcastReceiver receiver = new PersonallyLaunchReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.personally_launch, null);

        listView = (XListView) rootView.findViewById(R.id.personallyLaunchListView);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new PersonallyLaunchRefreshListener(this));
        listView.setOnItemClickListener(new PersonallyLaunchItemClickListener(this));

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyRL);

        adapter = new PartyAdapter(getActivity(), dataList,
                102);
        listView.setAdapter(adapter);

        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setSelector(R.drawable.divider_line);
        listView.startRefresh();

        // Kept hidden until PersonallyLaunchReceiver sees at least one row and makes it visible.
        listView.setVisibility(View.GONE);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("1031");
        intentFilter.addAction("1032");
        intentFilter.addAction("refresh_nearly_party");
        intentFilter.addAction("details_cancle_collect");
        intentFilter.addAction("details_collect_success");
        getActivity().registerReceiver(receiver, intentFilter);

        return rootView;
    }

    /**
     * Start offset is pageNumber × 5, sent as SBG, with count "5" as SCT: page 2 gives "10". The
     * map also carries the account and the login token. The JSON string is only added to
     * getCachedList() here, and no reply is returned.
     */
    public void loadParties(int pageNumber) {
        SmokeFireApplication app = (SmokeFireApplication) getActivity().getApplicationContext();
        String start = new StringBuilder(String.valueOf(pageNumber * 5)).toString();
        Map map = new HashMap();
        map.put("TAP", "29");
        map.put("TUID", SmokeFireApplication.userAccount);
        map.put("TUITAG", SmokeFireApplication.loginToken);
        map.put("BL", "1");
        map.put("SBG", start);
        map.put("SCT", "5");
        app.getCachedList().add(SmokeFireUtils.mapToJsonString(map));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * getSetsIfSuccess picks the toast pair: "1" gives the cancel messages and "2" the collect
     * messages. A state of "1" picks the success text, and any other action value shows no toast.
     */
    public void showResultToast(String json) {
        String state = SmokeFireUtils.getState(json);
        String collectAction = SmokeFireUtils.getSetsIfSuccess(json);
        if (collectAction.equals("1")) {
            if (state.equals("1")) {
                Toast.makeText(getActivity(), R.string.cancel_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.cancel_failed, Toast.LENGTH_SHORT)
                        .show();
            }
        } else if (collectAction.equals("2")) {
            if (state.equals("1")) {
                Toast.makeText(getActivity(), R.string.collect_success, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), R.string.collect_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Refresh (1) replaces the adapter data and stops the header, adding a long toast when the
     * page is empty. Load-more (2) appends a page that has rows; otherwise it stops paging, with a
     * short toast only at pageNumber 0.
     */
    public void updateList(List dataList) {
        // 不同的加载方式提示不同的内容
        if (loadMode == 1) {
            if (dataList.size() == 0) {
                Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_LONG).show();
            }
            adapter.setData(dataList);// 下拉刷新
            listView.stopRefresh();
        } else if (loadMode == 2) {
            if (dataList.size() > 0) {
                listView.stopLoadMore();
                adapter.addData(dataList);
            } else { // 上拉无更多数据
                if (pageNumber == 0)
                    Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
                listView.stopLoadMoreNoData();
            }
        }
    }

}
