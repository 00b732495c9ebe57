/*
 * Lets the user pick a bar location and hands it back to the caller. A ViewPager hosts the bar
 * list fragment, and submitPosition sends the search field's text as a search request for the
 * current page. A selection arrives either from a fragment through the BarActionListener callback
 * onAction or from a started activity with result code 250. Both go to returnResult, which sets
 * result code 101 with address, TBID and JIUBA extras and finishes.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.FragmentAdapter;
import com.brarovia.smokefire.fragment.BarActionListener;
import com.brarovia.smokefire.fragment.HotBarFragment;
import com.brarovia.smokefire.fragment.NearlyBarFragment;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPositionActivity extends FragmentActivity implements BarActionListener {
    
    private ImageView backButton;
    EditText searchEdit;
    private TextView confirmView;
    ViewPager pager;
    private RadioGroup tabGroup;
    RadioButton tabOne;
    RadioButton tabTwo;
    
    NearlyBarFragment nearbyFragment;
    HotBarFragment searchFragment;
 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_position_activity);
        PushAgent.getInstance(this).onAppStart();
        backButton = (ImageView) findViewById(R.id.iv_back_button);
        confirmView = (TextView) findViewById(R.id.btn_position_confirm);
        tabGroup = (RadioGroup) findViewById(R.id.title_bar_tabs);
        tabOne = (RadioButton) findViewById(R.id.title_bar_tab_0);
        tabTwo = (RadioButton) findViewById(R.id.title_bar_tab_1);
        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.addTextChangedListener(new SelectPositionSearchWatcher(this, (byte) 0));
        pager = (ViewPager) this.findViewById(R.id.view_pager);
      
        searchEdit.setOnClickListener(new SelectPositionSearchClickListener(this));
        
        nearbyFragment = new NearlyBarFragment();
        searchFragment = new HotBarFragment();
        
        // Only nearbyFragment goes into the list handed to FragmentAdapter.
        List list = new ArrayList();
        list.add(nearbyFragment);
        
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentAdapter adapter = new FragmentAdapter(fm, list);

        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on swipe.
        pager.setOffscreenPageLimit(2);
       
        // Turns off the over-scroll edge effect at the ends of the pager.
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        
        backButton.setOnClickListener(new SelectPositionClickListener(this, (byte) 0));
        tabGroup.setOnCheckedChangeListener(new SelectPositionTabListener(this, (byte) 0));
        confirmView.setOnClickListener(new SelectPositionClickListener(this, (byte) 0));
     
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // 250 carries address, TBID and JIUBA under the same keys returnResult writes, so they
            // are passed straight back to this activity's caller.
            case 250:
                String address = data.getStringExtra("address");
                
                String tbId = data.getStringExtra("TBID");
                String addressAll = data.getStringExtra("JIUBA");
                returnResult(address, tbId, addressAll);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics needs onResume and onPause paired in each activity to measure session
        // time.
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * An empty or all-space search shows the bar hint toast and sends nothing. Otherwise the
     * current page's fragment is put in search mode with the keyword, and the request's last
     * argument tells the pages apart: "1" for page 0, "2" for page 1.
     */
    public final void submitPosition() {
        String key = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this.getApplicationContext(), R.string.bar_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (pager.getCurrentItem()) {
            case 0:
                nearbyFragment.setMode(1); // 进行搜索
                nearbyFragment.setKeyword(key); // 要搜索的文字
                SmokeFireUtils.sendSeloRequest((SmokeFireApplication) this.getApplicationContext(), "0","5", key,"1");
                break;
            case 1:
                searchFragment.setMode(1); // 进行搜索
                searchFragment.setKeyword(key);
                SmokeFireUtils.sendSeloRequest((SmokeFireApplication) this.getApplicationContext(), "0","5", key,"2");
                break;
            default:
                break;
        }
    }

    @Override
    public final void onAction(String address, String tbID,String jiuBa) {
        returnResult(address,tbID,jiuBa);
    }
    
    private void returnResult(String address,String tbId,String jiuBa) {
        Intent data = new Intent();
        
        data.putExtra("address", address);
        
        data.putExtra("TBID", tbId);
        data.putExtra("JIUBA", jiuBa);
        // setResult must come before finish so the caller receives code 101 with these extras.
        SelectPositionActivity.this.setResult(101, data); 
        Logger.debug("SelectPositionActivity", "onSelectfinish1 ..... ");
        SelectPositionActivity.this.finish();
    }
    
}
