/*
 * Plays a list of videos full screen in a vertical pager with one page per video. initData reads
 * the cached video list and the intent extras, builds the VideoPagerAdapter, opens it at the
 * requested position and then follows page changes. currentFragment keeps the pager's fragment for
 * the selected page. Playback is paused in onPause and released in onDestroy through the static
 * player helpers.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.VideoPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.viewpager.VerticalViewPager;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.VideoPlayHelpPopWindow;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

import java.util.ArrayList;

public class VideoShowLargeListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    private ArrayList<VideoListEntity> videoList;
    private VideoPagerAdapter pagerAdapter;
    @Bind(R.id.vp)
    VerticalViewPager mVp;

    private PreferenceHelper prefs;
    /**
     * Updated only when the adapter returns a BaseFragment2, so it keeps its previous value for
     * any other fragment type.
     */
    private BaseFragment2 currentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen = false;
        setStatusBarColor(R.color.transparent);

        setContentView(R.layout.activity_video_show_large_list);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        prefs = PreferenceHelper.getInstance(context, UserSession.getUserId());

        boolean isHelpShow = prefs.getBoolean("video_large_help", false);

        int isMyVideo = getIntent().getIntExtra("isMyVideo", 0);
        // The help popup is shown only when isMyVideo equals 1 and the "video_large_help"
        // preference is false, which is also its default when never set.
        if (isMyVideo == 1 && !isHelpShow) {//如果是自己并且没有看过帮助
            //延时1s显示
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may be finishing or destroyed by the time the 1000 ms delay
                    // ends, and showing a popup over a dead window would fail, so the popup is
                    // skipped then.
                    if (!isFinishing() && !isDestroyed()) {
                        VideoPlayHelpPopWindow pop = new VideoPlayHelpPopWindow(context);
                        // The alpha of the popup's background is set to 0, so it is fully
                        // transparent.
                        pop.getBackground().setAlpha(0);
                        pop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 1000);
        }


        int listType = getIntent().getIntExtra("from", 0);
        // The list cached under "videoEntity" is used as it is; position, from and userNickName
        // fall back to 0, 0 and null when the intent lacks them.
        videoList = (ArrayList<VideoListEntity>) CacheHelper.get("videoEntity");
        int position = getIntent().getIntExtra("position", 0);
        String userNickName = getIntent().getStringExtra("userNickName");

        //初始化viewpager
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), videoList);
        pagerAdapter.setListType(listType);
        pagerAdapter.setUserNickName(userNickName);
        mVp.setAdapter(pagerAdapter);
        mVp.setCurrentItem(position);
        // The listener is added after setCurrentItem, so the initial position does not reach
        // onPageSelected, and updateCurrentFragment is therefore called directly for it below.
        mVp.addOnPageChangeListener(this);

        //更新Fragment对象
        updateCurrentFragment(position);

        //统计视频详情事件
        EventTracker.onEvent(this, "Video_VideoDetails");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public void onPageSelected(int position) {
        updateCurrentFragment(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Returns without changes when the adapter has not been created yet.
     */
    private void updateCurrentFragment(int currItem) {
        if (pagerAdapter != null) {
            // Asks the adapter for the fragment at currItem.
            Fragment fragment = pagerAdapter.getItem(currItem);
            if (fragment instanceof BaseFragment2) {
                currentFragment = (BaseFragment2) fragment;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused whenever this activity leaves the foreground.
        VideoPlayerManager.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is released when the activity is destroyed.
        VideoPlaybackController.release();
    }

}
