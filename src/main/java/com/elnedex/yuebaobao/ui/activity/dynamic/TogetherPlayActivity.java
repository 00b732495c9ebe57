/*
 * Shows a city-scoped home screen with a banner, a grid of skill categories and a list of skill
 * views, loaded through a HomePresenter that calls back into showHomeTab, finishRefresh and
 * checkLocation. The current city is chosen from saved preferences, the located city held in
 * UserSession, and city events arriving over EventBus; most city changes end in mPtr.autoRefresh.
 * onRefresh then asks the presenter for data for cityName with latitude and longitude. initView
 * must run before initData, since initData calls the presenter that initView creates. prefs is set
 * only in initData, and checkLocation and both event handlers read it.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.presenter.contract.HomeTabView;
import com.elnedex.yuebaobao.presenter.HomePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventLocationSuccess;
import com.elnedex.yuebaobao.eventbus.EventSelectCity;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.ui.adapter.HomeSkillCategoryAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.home_view.SkillListView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 一起玩
 */
public class TogetherPlayActivity extends BaseActivity implements AdapterView.OnItemClickListener, HomeTabView, PtrHelper.PtrRefreshListener {
    /**
     * View fields are package-visible so the binder in this package can assign them; they are null
     * again after onDestroy unbinds.
     */
    @Bind(R.id.v_banner)
    BannerView mVBanner;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.gv_skill_category)
    GridView mGvSkillCategory;
    @Bind(R.id.layout_skill_list)
    LinearLayout mLayoutSkillList;
    @Bind(R.id.iv_red_envelope_drag_bg)
    ImageView mIvRedEnvelopeDragBg;
    @Bind(R.id.iv_red_envelope_drag)
    ImageView mIvRedEnvelopeDrag;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    @Bind(R.id.rl_root)
    LinearLayout mRlRoot;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;

    /**
     * Created and attached in initView, detached in onDestroy.
     */
    private HomePresenter presenter;
    private HomeSkillCategoryAdapter categoryAdapter;
    /**
     * The category adapter is given this list, so showHomeTab refills it in place instead of
     * replacing it.
     */
    private List<RespHomeTab.BtnListEntity> btnList = new ArrayList<>();
    private PreferenceHelper2 prefs;
    /**
     * latitude, longitude and cityName form the query for the next refresh; latitude and longitude
     * stay null until useLocatedCity or the cancel branch of checkLocation sets them, and
     * EventLocationSuccess tests exactly that.
     */
    private String latitude;
    private String longitude;
    private String cityName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_togetherplay);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        presenter = new HomePresenter();
        presenter.attachView(this);

        if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            // dip2px converts 2 dp to pixels for the current screen density.
            mLayoutTitle.setElevation(DensityUtil.dip2px(context, 2));
        } else {
            //5.0以下
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }


        // 绑定下拉刷新
        PtrHelper.bindRefresh(context, mPtr, mVBanner, mSvHome, this);
        // The PtrRefreshListener passed to bindRefresh is this activity, whose onRefresh loads the
        // city data.
        mPtr.setRefreshEnabled(true);

        //是否显示红包发送入口
        if (TextUtils.equals(UserSession.getRedEnvelopeFlag(), "1") && !TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            // The entry shows only when the red envelope flag is "1" and the current user's
            // isService is not "1"; for example, a service user never sees it.
            mIvRedEnvelopeDrag.setVisibility(View.VISIBLE);
        } else {
            mIvRedEnvelopeDrag.setVisibility(View.GONE);
        }
        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }


    @Override
    protected void initData() {
        // prefs must be set here before checkLocation or either event handler runs, because they
        // use it without a null check.
        prefs = PreferenceHelper2.getInstance(context);
        String locationCity = prefs.getString("LOCATION_CITY", "");
        String selectCity = prefs.getString("SELECT_CITY", "");
        // Label priority is the saved selected city, then the saved located city, then 全国; with no
        // selection and LOCATION_CITY set, that located city is shown.
        if (!TextUtils.isEmpty(selectCity)) {
            mTvLeftText.setText(selectCity);
        } else {
            if (!TextUtils.isEmpty(locationCity)) {
                mTvLeftText.setText(locationCity);
            } else {
                mTvLeftText.setText("全国");
            }
        }

        // 分类
        categoryAdapter = new HomeSkillCategoryAdapter(context, btnList);
        // The adapter wraps btnList, which stays empty until showHomeTab fills it.
        mGvSkillCategory.setAdapter(categoryAdapter);
        mGvSkillCategory.setOnItemClickListener(this);

        // 加载数据
        presenter.loadData();
        mVBanner.initAdapter(getSupportFragmentManager());

        categoryAdapter = new HomeSkillCategoryAdapter(context, btnList);
        mGvSkillCategory.setAdapter(categoryAdapter);
        mGvSkillCategory.setOnItemClickListener(this);
        mTvLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tap, then opens the selector with the current cityName, which is
                // still null if checkLocation has not run.
                EventTracker.onEvent(context, "Index_Iocation");

                Navigator.openCitySelector(context, cityName);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register and attachView calls in initView.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        // Unbinding nulls the view fields, which is why finishRefresh and the location code test
        // mPtr for null before use.
        ButterKnife.unbind(this);
    }


    /**
     * Does nothing while cityName is empty. Otherwise it shows the city, records it in UserSession
     * and loads data for it. For 全国 the coordinates are dropped to null so the request is not tied
     * to a position. For any other city the held latitude and longitude go along, even when they
     * are the "0" preference defaults or still null.
     */
    private void refreshHomeData() {
        if (!TextUtils.isEmpty(cityName)) {
            mTvLeftText.setText(cityName);
            UserSession.selectedCity = cityName;
            String lat = latitude;
            String lon = longitude;
            if (TextUtils.equals(cityName, "全国")) {
                lat = null;
                lon = null;
            }
            presenter.loadHomeData(cityName, lat, lon);
        }
    }

    @Override
    public void finishRefresh() {
        // Guards against a call arriving after unbind has nulled mPtr.
        if (mPtr != null) {
            mPtr.refreshComplete();
        }
    }

    @Override
    public void onPullStart() {

    }

    @Override
    public void onRefreshError() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Replaces all three sections with data: the banners with tag "1", the categories copied into
     * btnList so the existing adapter sees them, and the skill list rebuilt with one SkillListView
     * per serviceList entry. data and its lists must be non-null; isHasError is not read.
     */
    @Override
    public void showHomeTab(RespHomeTab data, boolean isHasError) {
        // 轮播图
        mVBanner.setBanners(data.banner, "1");
        mLayoutBanner.setVisibility(View.VISIBLE);


        // 分类
        btnList.clear();
        btnList.addAll(data.btnList);
        categoryAdapter.notifyDataSetChanged();

        // 技能列表
        if (mLayoutSkillList.getChildCount() > 0) {
            // Old skill views are removed first, so repeated refreshes do not stack duplicates.
            mLayoutSkillList.removeAllViews();
        }
        for (RespHomeTab.ServiceListEntityX x : data.serviceList) {
            SkillListView skillListView = new SkillListView(context);
            skillListView.setData(x);
            mLayoutSkillList.addView(skillListView);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid item is the BtnListEntity at that position in btnList.
        RespHomeTab.BtnListEntity itemAtPosition = (RespHomeTab.BtnListEntity) parent.getItemAtPosition(position);
        // Substitutes the service id into the template; for example, serviceId "12" gives
        // "Index_12".
        EventTracker.onEvent(context, "Index_${serviceId}".replace("${serviceId}", itemAtPosition.serviceId));
        Navigator.openServiceList(context, itemAtPosition.serviceId, itemAtPosition.serviceName);
    }


    /**
     * Picks the city to show. With a located city in UserSession: if the saved located city is set
     * and differs, a dialog asks whether to switch; if the two match, a saved selection wins; if
     * nothing was saved, the located city is used. Without a located city, the saved selection or
     * 全国 is used. Every branch ends in a refresh.
     */
    @Override
    public void checkLocation() {
        if (mPtr != null) {
            final String city = prefs.getString("LOCATION_CITY", "");
            // Coordinates default to "0" when never saved, so the cancel branch can set latitude
            // to the non-empty text "0".
            final String lat = prefs.getString("LOCATION_LAT", "0");
            final String lon = prefs.getString("LOCATION_LON", "0");
            String selectCity = prefs.getString("SELECT_CITY", "");

            if (!TextUtils.isEmpty(UserSession.locationCity)) {

                // For example, saved "A" and located "B" prompts the dialog; a saved value of ""
                // is not equal to "B", so it falls to the last else.
                if (!TextUtils.isEmpty(city) && !TextUtils.equals(city, UserSession.locationCity)) {
                    DialogUtils.showConfirmDialog(context, "当前定位城市为“" + UserSession.locationCity + "”，是否切换至" + UserSession.locationCity + "？", "切换", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            useLocatedCity();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            latitude = lat;
                            longitude = lon;
                            cityName = city;
                            // 刷新城市专属内容
                            if (mPtr != null) {
                                mPtr.autoRefresh();
                            }
                        }
                    }).show();

                } else if (TextUtils.equals(city, UserSession.locationCity)) {
                    // latitude and longitude are left untouched when the selected city is used, so
                    // they may still be null.
                    if (TextUtils.isEmpty(selectCity)) {
                        useLocatedCity();
                    } else {
                        cityName = selectCity;
                        // 刷新城市专属内容
                        if (mPtr != null) {
                            mPtr.autoRefresh();
                        }
                    }
                } else {
                    useLocatedCity();
                }
            } else {
                if (TextUtils.isEmpty(selectCity)) {
                    cityName = "全国";
                } else {
                    cityName = selectCity;
                }

                // 刷新城市专属内容
                if (mPtr != null) {
                    mPtr.autoRefresh();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        refreshHomeData();
    }


    /**
     * 使用定位城市
     */
    private void useLocatedCity() {
        // String concatenation turns the session coordinates into text for both the request and
        // the preferences; saving the city as LOCATION_CITY makes a later checkLocation treat it
        // as equal and skip the dialog.
        latitude = "" + UserSession.lastLatitude;
        longitude = "" + UserSession.lastLongitude;
        cityName = UserSession.locationCity;
        // 刷新城市专属内容
        if (mPtr != null) {
            mPtr.autoRefresh();
        }

        // 显示城市
        mTvLeftText.setText(cityName);
        // 缓存 定位城市 经纬度
        prefs.putString("LOCATION_CITY", cityName);
        prefs.putString("LOCATION_LAT", latitude);
        prefs.putString("LOCATION_LON", longitude);
    }

    /**
     * 城市列表选择回调
     */
    @Subscribe
    public void onEventMainThread(EventSelectCity event) {
        // Empty names are ignored. The choice is saved as SELECT_CITY, which initData and
        // checkLocation prefer; latitude and longitude are not changed here.
        if (!TextUtils.isEmpty(event.cityName)) {
            cityName = event.cityName;
            mTvLeftText.setText(cityName);
            prefs.putString("SELECT_CITY", cityName);

            if (mPtr != null) {
                mPtr.autoRefresh();
            }
        }

    }

    /**
     * 定位成功回调
     */
    @Subscribe
    public void onEventMainThread(EventLocationSuccess event) {
        // 尚无经纬度时使用定位城市
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            // Runs only while no coordinates are held, so once useLocatedCity or the dialog's
            // cancel branch has set them, later location fixes do not change the city.
            useLocatedCity();
        }
    }
}
