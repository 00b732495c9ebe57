/*
 * Paged list of the parties that PartyActivity.friendId takes part in. Requests go out through
 * SmokeFireUtils.sendNearlyParty, five items at a time. Replies come back as "1005" broadcasts to
 * ParticipantPartyReceiver, which parses one page into partyList and calls updateList. loadMode,
 * set by ParticipantRefreshListener, decides whether that page replaces the adapter data (1,
 * pull-to-refresh) or is appended (2, load-more). The receiver lives from onCreateView to
 * onDestroy, and the static UiUtils.participantParties collects every page received since the last
 * refresh or pause.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.adapter.PartyAdapter;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

public final class ParticipantPartyFragment extends Fragment {
	
	 private View rootView;
	    XListView listView = null;
	    private ImageView homeButton;

	    PartyAdapter adapter;

	    /**
	     * Index of the last page requested: 0 after a refresh, and one higher on each load-more.
	     */
	    int pageNumber = 0;
	    /**
	     * Holds only the most recent page handed over by the receiver, not everything the adapter
	     * shows.
	     */
	    List partyList;

	    RelativeLayout emptyLayout;
	    /**
	     * 1 replaces the adapter data and 2 appends to it; the start value is 2.
	     */
	    int loadMode = 2;
	    SmokeFireApplication app;
	    MessageDao partyDbHelper;
	    /**
	     * Created with the fragment, so onCreateView registers the same instance that onDestroy
	     * unregisters.
	     */
	    private BroadcastReceiver receiver = new ParticipantPartyReceiver(this);

	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        rootView = inflater.inflate(R.layout.feature_activity_participant_party, null);

	        app = (SmokeFireApplication) getActivity().getApplication();
	        // Message store for the logged-in account; PartyItemClickListener uses it to mark a
	        // party's messages read.
	        partyDbHelper = MessageDao.getInstance(getActivity(), SmokeFireApplication.userAccount);

	        listView = (XListView) rootView.findViewById(R.id.partyListView);
	        listView.setPullLoadEnable(true);
	        listView.setXListViewListener(new ParticipantRefreshListener(this));
	        listView.setOnItemClickListener(new PartyItemClickListener(this));

	        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.emptyRL);
	        homeButton = (ImageView) rootView.findViewById(R.id.homeButton);

	        homeButton.setOnClickListener(new MainNavigateListener(this));

	        partyList = new ArrayList();

	        // Adapter mode 104 is chosen when the viewed friend is the logged-in account itself,
	        // and 103 for anyone else.
	        if (PartyActivity.friendId.equals(SmokeFireApplication.userAccount)) {
	            adapter = new PartyAdapter(getActivity(), partyList, 104);
	        } else {
	            adapter = new PartyAdapter(getActivity(), partyList, 103);
	        }

	        listView.setAdapter(adapter);
	        listView.setCacheColorHint(Color.TRANSPARENT);
	        listView.setSelector(R.drawable.divider_line);
	        listView.startRefresh();

	        Logger.debug("ParticipantPartyFragment", "nearly party registerBroadcast....");
	        IntentFilter intentFilter = new IntentFilter();
	        intentFilter.addAction("1005");
	        intentFilter.addAction("refresh_nearly_party");
	        intentFilter.addAction("wocanyu");
	        // Registered on the host activity, so onDestroy must unregister on that same activity
	        // with the same receiver.
	        getActivity().registerReceiver(receiver, intentFilter);

	        return rootView;
	    }

	    /**
	     * 获取当前 {@link ParticipantPartyFragment#adapter}
	     */
	    public PartyAdapter getAdapter() {
	        return adapter;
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
	        // Empties the shared page collection when the screen is left; the adapter keeps the
	        // rows it already has.
	        UiUtils.participantParties.clear();
	    }

	    /**
	     * The start offset is pageNumber × 5, with a page size of "5": page 0 starts at 0 and page
	     * 3 at 15. Nothing is returned here, because the reply arrives later as a "1005"
	     * broadcast.
	     */
	    public void requestParties(int pageNumber, String type) {
	        Logger.debug("ParticipantPartyFragment", "friend id = " + PartyActivity.friendId);
	        SmokeFireUtils.sendNearlyParty((SmokeFireApplication) getActivity().getApplicationContext(),
	                new StringBuilder(String.valueOf(pageNumber * 5)).toString(), "5", "", "", "",
	                "", PartyActivity.friendId, "2", type, "");
	    }

	    @Override
	    public void onDestroy() {
	        super.onDestroy();
	        Logger.debug("ParticipantPartyFragment", "nearly party unregisterBroadcast....");
	        getActivity().unregisterReceiver(receiver);
	    }

	    /**
	     * Called by the receiver once partyList holds the new page.
	     */
	    public void updateList() {
	        // Refresh mode hands the page to setData even when it is empty; an empty page also
	        // shows a long toast, and the refresh header always stops.
	        if (loadMode == 1) {
	            if (partyList.size() == 0) {
	                Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_LONG).show();
	            }
	            adapter.setData(partyList);
	            listView.stopRefresh();
	        } else if (loadMode == 2) {
	            if (partyList.size() > 0) {
	                listView.stopLoadMore();
	                adapter.addData(partyList);
	            } else {
	                // Load-more with an empty page ends paging through stopLoadMoreNoData. The
	                // toast appears only while pageNumber is still 0, which means the page-0
	                // request ran in load-more mode.
	                if (pageNumber == 0)
	                    Toast.makeText(getActivity(), R.string.no_more_data, Toast.LENGTH_SHORT).show();
	                listView.stopLoadMoreNoData();
	            }
	        }
	    }

}
