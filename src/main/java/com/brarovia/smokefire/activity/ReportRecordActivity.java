/*
 * Lists the current user's report records. onCreate binds an empty list to a ReviewListAdapter and
 * queues a TAP 62 request, carrying the static account and login token, on the application's
 * cached list. When a 1065 broadcast with state "1" arrives, the parsed records replace the
 * adapter's items. Back and item clicks are handled by separate listener classes.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ReviewListAdapter;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportRecordActivity extends BroadcastActivity {
    
    private List records;
    private ReviewListAdapter adapter;
    private ListView listView;
    private TextView titleView;
    private ImageView backButton;
    
    public ReportRecordActivity() {
        // 1065 is the only action onBroadcast handles.
        super(new String[] { "1065" });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_record_list_activity);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getString(R.string.report_record_list));
        listView = (ListView) findViewById(R.id.lv_report_record);

        backButton.setOnClickListener(new ReportRecordBackListener(this, (byte) 0));
        listView.setOnItemClickListener(new ReportRecordItemClickListener(this, (byte) 0));
        // The list starts empty, so no rows show until the reply is parsed.
        records = new ArrayList();
        adapter = new ReviewListAdapter(this, records);
        listView.setAdapter(adapter);
        
        SmokeFireApplication app = (SmokeFireApplication) this.getApplicationContext();
        
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("TAP", "62");
        params.put("TUID", SmokeFireApplication.userAccount);
        params.put("TUITAG", SmokeFireApplication.loginToken);

        String message = SmokeFireUtils.mapToJsonString(params);
        // The request is only appended to the cached list; this activity sends nothing itself.
        app.getCachedList().add(message);
        
    }
    
    @Override
    public final void onBroadcast(Intent intent) {
        
        if (intent != null) {
            String action = intent.getAction();
            String data = intent.getStringExtra("receive_json");
            String state = SmokeFireUtils.getState(data);
            if (action.equals("1065")) {
                if (state.equals("1")) {
                    // A null parse result keeps the current items; a non-null list replaces both
                    // the field and the adapter's items.
                    records = SmokeFireUtils.parseTagResults(data);
                    if (records != null) {
                        adapter.setItems(records);
                    }
                }
            }
        }
        
    }
}
