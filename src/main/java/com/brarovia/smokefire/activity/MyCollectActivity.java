package com.brarovia.smokefire.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.ActivityStack;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.adapter.FragmentAdapter;
import com.brarovia.smokefire.fragment.PersonallyLaunchFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends FragmentActivity {
	
    private ImageView backButton;
    
	private ViewPager pager;
    
    private PersonallyLaunchFragment collectFragment;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        PushAgent.getInstance(this).onAppStart();
        ActivityStack.getInstance().addActivity(this);
        
        backButton = (ImageView) findViewById(R.id.header_backImage);
        pager = (ViewPager) findViewById(R.id.party_viewpager);
        
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        collectFragment = new PersonallyLaunchFragment();
        
        fragmentList.add(collectFragment);
        
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentAdapter fragmentAdapter = new FragmentAdapter(fragmentManager, fragmentList);
        pager.setAdapter(fragmentAdapter);
        pager.setOffscreenPageLimit(2);
        pager.setOverScrollMode(0x00000002);
        
        pager.setCurrentItem(0);// 设置首页
        
        backButton.setOnClickListener(new MyCollectBackListener(this, (byte) 0));
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
