/*
 * Shows one report's time, content and review status, read from a SimpleBean passed in the
 * repory_info extra; it registers no broadcast actions, and the back button is its only control.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.SimpleBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class ReportResultActivity extends BroadcastActivity {
    
    private TextView statusView;
    private SimpleBean reportInfo;
    private TextView contentView;
    private TextView createTimeView;
    private ImageView backButton;
    private TextView titleView;
    
    public ReportResultActivity() {
        // null registers no actions, matching the empty onBroadcast below.
        super(null);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_result_activity);
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getString(R.string.report_result));
        createTimeView = (TextView) findViewById(R.id.tv_create_time);
        contentView = (TextView) findViewById(R.id.tv_content);
    
        statusView = (TextView) findViewById(R.id.tv_status);

        backButton.setOnClickListener(new ReportResultClickListener(this, (byte) 0));
        Intent intent = getIntent();
        if (intent != null) {
            reportInfo = (SimpleBean) intent.getSerializableExtra("repory_info");
            if (reportInfo != null) {
                createTimeView.setText(SmokeFireUtils.getDatePart(reportInfo.getValue1()));
                // value2 is expected to contain "|" and only the text before the first one is
                // shown, so "spam|123" shows "spam"; without a "|", indexOf returns -1 and
                // substring throws.
                String desc = reportInfo.getValue2().substring(0, reportInfo.getValue2().indexOf("|"));
                contentView.setText(desc);
                // value5 "1", "2" and "3" map to under review, review failed and review succeeded;
                // any other value leaves the layout's default text.
                if (reportInfo.getValue5().equals("1")) {
                    statusView.setText("正在审核");
                } else if (reportInfo.getValue5().equals("2")) {
                    statusView.setText("审核失败");
                } else if (reportInfo.getValue5().equals("3")) {
                    statusView.setText("审核成功");
                }
            }
        }
    }
    
    @Override
    public final void onBroadcast(Intent intent) {
        
    }
}
