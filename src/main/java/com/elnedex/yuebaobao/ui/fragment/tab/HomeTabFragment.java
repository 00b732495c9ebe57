/*
 * Runs the home tab: it binds the views, asks a HomePresenter for home data and draws the reply as
 * a banner, a category grid, skill sections and a top-three avatar strip. The city that is shown
 * and sent with each request is held in currentCity, latitude and longitude. These are filled from
 * preferences, UserSession, EventBus city and location events, or a confirm dialog, and each
 * change asks mPtr to refresh. onRefresh, the pull-to-refresh callback, then runs updateCity.
 * Scrolling fades the title bar in, and onViewCreated must run before initData because initData
 * uses the presenter that onViewCreated creates.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLocationSuccess;
import com.elnedex.yuebaobao.eventbus.EventRecommendBack;
import com.elnedex.yuebaobao.eventbus.EventRecommendIsShow;
import com.elnedex.yuebaobao.eventbus.EventSelectCity;
import com.elnedex.yuebaobao.eventbus.EventShowRecommendPop;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.HomePresenter;
import com.elnedex.yuebaobao.presenter.contract.HomeTabView;
import com.elnedex.yuebaobao.ui.adapter.HomeSkillCategoryAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.home_view.SkillListView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeTabFragment extends BaseFragment3 implements AdapterView.OnItemClickListener,
        HomeTabView, SmartScrollView.OnScrollChangeListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.layout_skill_list)
    LinearLayout mLayoutSkillList;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    @Bind(R.id.v_banner)
    BannerView mVBanner;
    @Bind(R.id.gv_skill_category)
    GridView mGvSkillCategory;
    @Bind(R.id.layout_banner)
    View mLayoutBanner;
    @Bind(R.id.iv_recommend_baobao)
    ImageView mIvRecommendBaobao;
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.layout_localtyrant_top)
    RelativeLayout mLayoutLocaltyrantTop;
    @Bind(R.id.ll_localtyrant)
    LinearLayout mLlLocaltyrant;
    @Bind(R.id.iv_red_envelope_drag)
    ImageView mIvRedEnvelopeDrag;
    @Bind(R.id.iv_top_diamond)
    ImageView mIvTopDiamond;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    /**
     * 分类
     */
    private HomeSkillCategoryAdapter skillAdapter;
    /**
     * The adapter gets this same list instance in initData, so showHomeTab refills it in place and
     * calls notifyDataSetChanged instead of setting a new list.
     */
    private List<RespHomeTab.BtnListEntity> btnList = new ArrayList<>();
    private PreferenceHelper2 prefs;
    /**
     * Kept as strings and passed to the presenter as they are. Empty or null means no coordinates
     * yet, which EventLocationSuccess checks.
     */
    private String latitude;
    private String longitude;
    /**
     * The city for the next home request, read by updateCity and passed to the city picker. Set by
     * checkLocation, saveLocation, the dialog's cancel branch and EventSelectCity.
     */
    private String currentCity;

    private HomePresenter presenter;

    /**
     * Scroll distance in pixels over which the title bar goes from transparent to opaque, computed
     * in initTitleMetrics.
     */
    private int bannerScrollRange;
    /**
     * Only the avatars this fragment added to mLayoutLocaltyrantTop, so a later reply removes just
     * these and leaves the layout's own children in place.
     */
    private List<View> rankAvatarViews = new ArrayList<>();
    /**
     * 当前位置文字是否是白色
     */
    private boolean titleTextWhite;
    /**
     * Title bar dimension plus the status bar placeholder height. It is subtracted from the banner
     * range, so the fade ends where the banner slides under the bar.
     */
    private int titleBarHeight;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.fragment_tab_home, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onViewCreated(View view) {
        // Paired with unregister in onDestroyView; the subscriber methods touch bound views, so
        // they must not fire after unbinding.
        EventBus.getDefault().register(this);

        presenter = new HomePresenter();
        presenter.attachView(this);

        // setElevation only exists from API 21, so older devices get a different background
        // drawable and no elevation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLayoutTitle.setElevation(DensityUtil.dp2px(getActivity(), 2));
        } else {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }

        /** 初始化下拉刷新 */
        PtrHelper.initPtr(getActivity(), mPtr, mVBanner, mSvHome, this);

        //标题左边的文字
        mTvLeftText.setOnClickListener((v) -> {
            EventTracker.onEvent(getActivity(), "Index_Iocation");
            Navigator.toSelectCity(getActivity(), currentCity);
        });

        mPtr.setAutoRefresh(true);

        // Returning false lets the scroll view still handle the touch. Any action other than
        // ACTION_MOVE restores the selector image, so the slide image only shows during a drag.
        mSvHome.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    mIvRecommendBaobao.setImageResource(R.mipmap.icon_recommend_baobao_btn_slide);
                    break;
                default:
                    mIvRecommendBaobao.setImageResource(R.drawable.selector_recommend_baobao_btn);
                    break;
            }

            return false;
        });

        //红包天降
        if (TextUtils.equals(UserSession.getRedEnvelopeSwitch(), "1") && !TextUtils.equals(UserSession.getUserInfo().isService,
                "1")) {
            mIvRedEnvelopeDrag.setVisibility(View.VISIBLE);
        } else {
            mIvRedEnvelopeDrag.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // Must run before any scroll callback, because onScrollChanged divides by
        // bannerScrollRange.
        initTitleMetrics();

        prefs = PreferenceHelper2.getInstance(getActivity());
        //显示选择的城市或定位城市
        String locationCity = prefs.getString("LOCATION_CITY", "");
        String selectCity = prefs.getString("SELECT_CITY", "");
        // Label priority: a saved chosen city, then a saved located city, then the nationwide
        // label "全国".
        if (!TextUtils.isEmpty(selectCity)) {
            mTvLeftText.setText(selectCity);
        } else if (!TextUtils.isEmpty(locationCity)) {
            mTvLeftText.setText(locationCity);
        } else {
            mTvLeftText.setText("全国");
        }

        skillAdapter = new HomeSkillCategoryAdapter(getActivity(), btnList);
        mGvSkillCategory.setAdapter(skillAdapter);
        mGvSkillCategory.setOnItemClickListener(this);

        /** 获取请求 */
        presenter.loadData();

        mVBanner.initAdapter(getChildFragmentManager());

        // Disabled until EventRecommendBack re-enables it, so repeated taps don't post
        // EventShowRecommendPop again while the popup is open.
        mIvRecommendBaobao.setOnClickListener((v) -> {
            mIvRecommendBaobao.setEnabled(false);

            EventTracker.onEvent(getActivity(), "Index_PopupView_FloatingButton");
            EventBus.getDefault().post(new EventShowRecommendPop());
        });
    }

    private void initTitleMetrics() {
        //初始化标题的显示范围
        titleBarHeight = getResources().getDimensionPixelOffset(R.dimen.app_title_bar_height)
                + mVSystemHolder.applyDefaultStatusBar();

        // Example: a 1080 px wide screen gives (int)(1080 * 0.4933) = 532, and with a 200 px title
        // bar the range is 332.
        bannerScrollRange = (int) (DensityUtil.getScreenRect(getContext()).width() * 0.4933f) - titleBarHeight;
    }

    @Subscribe
    public void onEventMainThread(EventRecommendBack event) {
        if (event == null) {
            return;
        }

        mIvRecommendBaobao.setEnabled(true);
    }

    @Subscribe
    public void onEventMainThread(EventRecommendIsShow event) {
        // Shows or hides the floating recommend button to follow the event's isShow flag.
        if (!event.isShow) {
            mIvRecommendBaobao.setVisibility(View.GONE);
        } else {
            mIvRecommendBaobao.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // pairs with attachView in onViewCreated: a late home answer is dropped
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    /**
     * 刷新当前城市
     */
    private void updateCity() {
        // With no current city nothing is requested, and the label keeps its previous text.
        if (!TextUtils.isEmpty(currentCity)) {
            mTvLeftText.setText(currentCity);
            //记录首页当前使用的城市
            UserSession.selectedCity = currentCity;

            String newLat = latitude;
            String newLon = longitude;
            // The nationwide choice sends null coordinates, so the request is by city name only
            // even if a location fix exists.
            if (TextUtils.equals(currentCity, "全国")) {
                newLat = null;
                newLon = null;
            }
            presenter.requestHomeTab(currentCity, newLat, newLon);
        }
    }

    /**
     * 本地保存的城市
     */
    @Override
    public void checkLocation() {
        // Skipped when the views are not bound, since ButterKnife.unbind nulls the bound fields.
        if (mPtr != null) {
            String locationCity = prefs.getString("LOCATION_CITY", "");
            // Saved coordinates default to "0" when never stored. Only the dialog's cancel branch
            // reads them.
            String locationLatitude = prefs.getString("LOCATION_LAT", "0");
            String locationLongitude = prefs.getString("LOCATION_LON", "0");
            String selectCity = prefs.getString("SELECT_CITY", "");
            if (!TextUtils.isEmpty(UserSession.currentCity)) {
                // Enters this block when no located city was saved yet, or when the saved one
                // matches the current fix. A different saved city goes to the dialog below.
                if (TextUtils.isEmpty(locationCity)
                        || TextUtils.equals(locationCity, UserSession.currentCity)) {
                    if (TextUtils.equals(locationCity, UserSession.currentCity)) {
                        //本地城市和当前定位城市相同才会刷新当前的选择城市或者当前定位城市
                        if (TextUtils.isEmpty(selectCity)) {
                            // Same city and no manual choice: refresh the saved location from the
                            // session and load it.
                            saveLocation();
                        } else {
                            // Same city but the user picked one earlier: load the picked city,
                            // keeping whatever coordinates the fields already hold.
                            currentCity = selectCity;
                            if (mPtr != null && isAdded()) {
                                mPtr.startRefresh();
                            }
                        }
                    } else {
                        saveLocation();
                    }
                } else {
                    //如果本地保存的定位城市存在，且和当前定位城市不同，则显示"切换"对话框
                    DialogUtils.createConfirmDialog(getActivity(), "当前定位城市为“"
                            + UserSession.currentCity + "”，是否切换至"
                            + UserSession.currentCity
                            + "？", "切换", "取消", (dialog, which) -> saveLocation(), (dialog, which) -> {
                        // Declining the switch keeps the previously saved location and its
                        // coordinates.
                        latitude = locationLatitude;
                        longitude = locationLongitude;
                        currentCity = locationCity;
                        if (mPtr != null && isAdded()) {
                            mPtr.startRefresh();
                        }
                    }).show();
                }
            } else {
                // No current fix in the session: fall back to the chosen city, or else nationwide.
                if (TextUtils.isEmpty(selectCity)) {
                    currentCity = "全国";
                } else {
                    currentCity = selectCity;
                }
                if (mPtr != null && isAdded()) {
                    mPtr.startRefresh();
                }
            }
        }
    }

    /**
     * 保存当前定位城市
     */
    private void saveLocation() {
        // String concatenation turns the session coordinates into the strings that are stored and
        // sent.
        latitude = "" + UserSession.lastLatitude;
        longitude = "" + UserSession.lastLongitude;
        currentCity = UserSession.currentCity;

        if (mPtr != null && isAdded()) {
            mPtr.startRefresh();
        }
        // Persisted so that the next checkLocation compares the new fix against this city.
        prefs.putString("LOCATION_CITY", currentCity);
        prefs.putString("LOCATION_LAT", latitude);
        prefs.putString("LOCATION_LON", longitude);
    }

    @Override
    public void onRefresh() {
        updateCity();
    }

    @Override
    public void stopRefresh() {
        // refreshComplete is skipped once the fragment is detached, since a reply can arrive after
        // that.
        if (isAdded()) {
            mPtr.refreshComplete();
        }
    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onPageShown() {

    }

    @Override
    public Context getContext3() {
        return getActivity();
    }

    @Override
    public void showHomeTab(RespHomeTab data, boolean isRefresh) {
        // A reply for a detached fragment is dropped before it touches any views.
        if (!isAdded()) {
            return;
        }
        mVBanner.setBanners(data.banner, "1");
        mLayoutBanner.setVisibility(View.VISIBLE);
        // Resets the title to its top-of-page state, transparent with white text, before the
        // scroll listener is attached.
        onScrollChanged(0, 0);
        mSvHome.setOnScrollChangeLisener(this);

        btnList.clear();
        btnList.addAll(data.btnList);
        skillAdapter.notifyDataSetChanged();

        // Skill sections are rebuilt from scratch, one SkillListView per serviceList entry.
        if (mLayoutSkillList.getChildCount() > 0) {
            mLayoutSkillList.removeAllViews();
        }
        for (RespHomeTab.ServiceListEntityX service : data.serviceList) {
            SkillListView skillListView = new SkillListView(getContext());
            skillListView.setData(service);
            mLayoutSkillList.addView(skillListView);
        }

        if (!CollectionUtils.isEmpty(data.rankListEx)) {
            mLlLocaltyrant.setVisibility(View.VISIBLE);

            for (View avatarView : rankAvatarViews) {
                mLayoutLocaltyrantTop.removeView(avatarView);
            }
            rankAvatarViews.clear();
            // At most three avatars. With five entries, size is 3; with one entry, size is 1.
            int size = data.rankListEx.size() >= 3 ? 3 : data.rankListEx.size();
            // Goes from the highest index down to 0, so index 0 is added last and draws on top.
            // For three entries the start margins are 40, 20 and 0 dp, so index 0 sits leftmost
            // and overlaps the others.
            for (int i = size - 1; i >= 0; i--) {
                CircleImageView circleImageView = new CircleImageView(this.getContext());
                int avatarSize = DensityUtil.dp2px(this.getContext(), 30);
                RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
                circleImageView.setBorderColor(Color.WHITE);
                circleImageView.setBorderWidth(DensityUtil.dp2px(this.getContext(), 1));
                imageViewParams.setMarginStart(DensityUtil.dp2px(this.getContext(), 20) * i);
                imageLoader.displayImage(ImageUrlUtils.getSizedUrl(data.rankListEx.get(i).headImg, ImageSize.SIZE_100), circleImageView, ImageOptions.getAvatarOptions());
                mLayoutLocaltyrantTop.addView(circleImageView, imageViewParams);
                rankAvatarViews.add(circleImageView);
            }

            // The view animation is cleared before a new property animator starts on the same view
            // for this reply.
            mIvTopDiamond.clearAnimation();

            // Alpha runs 1 to 0 and back, each pass taking 600 ms, with no end of its own.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(mIvTopDiamond, "alpha", new float[]{1f, 0f});
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(600L);
            animator.start();

            // The diamond's background must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) mIvTopDiamond.getBackground();
            animationDrawable.start();

            // Both the blink and the frame animation are stopped after 5 seconds; otherwise the
            // infinite animator would keep running.
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationDrawable.stop();
                    animator.cancel();
                }
            }, 5 * 1000);
        } else {
            mLlLocaltyrant.setVisibility(View.GONE);
        }

        // Set on every reply, even when the strip is hidden; the new listener replaces the old
        // one.
        mLlLocaltyrant.setOnClickListener(
                (v) -> {
                    EventTracker.onEvent(getActivity(), "Index_Chart_Click");
                    Navigator.toRankList(getActivity());
                }
        );
    }

    /**
     * 点击分类
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RespHomeTab.BtnListEntity entity = (RespHomeTab.BtnListEntity) parent
                .getItemAtPosition(position);
        // The event name is built by filling the placeholder, so serviceId "12" gives "Index_12".
        EventTracker.onEvent(getActivity(), "Index_${serviceId}".replace("${serviceId}", entity.serviceId));
        Navigator.toSkillCategory(getActivity(), entity.serviceId, entity.serviceName);
    }

    @Subscribe
    public void onEventMainThread(EventSelectCity event) {
        // An empty city name is ignored. Otherwise the choice is saved as SELECT_CITY, which
        // initData and checkLocation prefer later.
        if (!TextUtils.isEmpty(event.cityName)) {
            //保存用户选择的城市
            currentCity = event.cityName;

            prefs.putString("SELECT_CITY", currentCity);
            if (mPtr != null && isAdded()) {
                mPtr.startRefresh();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLocationSuccess event) {
        // Only the first fix is used while no coordinates are held; later fixes go through
        // checkLocation instead.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            saveLocation();
        }
    }

    @Override
    public void onScrollChanged(int dx, int dy) {
        // Example: with a range of 332, dy = 166 gives 0.5, so the background alpha becomes
        // (int)(255 * 0.5) = 127 and the title text is half opaque.
        float scrollPercent = dy * 1.0f / bannerScrollRange;
        float titleAlpha = scrollPercent;
        float titleTextAlpha = 1;

        if (dy <= 0) {
            titleAlpha = 0;
            titleTextAlpha = 0;
            titleTextWhite = true;

            mTvLeftText.setTextColor(Color.WHITE);
            mTvLeftText.setImage(R.mipmap.icon_home_tab_location_white);
        } else if (dy < bannerScrollRange) {
            titleAlpha = scrollPercent;
            titleTextAlpha = scrollPercent;

            // The flag makes the switch to the dark text and icon happen once after leaving the
            // top, not on every scroll step.
            if (titleTextWhite) {
                titleTextWhite = false;
                mTvLeftText.setTextColor(getResources().getColor(R.color.item_title_text_color));
                mTvLeftText.setImage(R.mipmap.icon_home_tab_location);
            }
        } else {
            titleAlpha = 1;
            titleTextAlpha = 1;
        }
        // Past the range both alphas are 1 and the text keeps the dark colour set in the middle
        // branch.
        mLayoutTitle.getBackground().setAlpha((int) (255 * titleAlpha));
        ViewHelper.setAlpha(mTvTitle, titleTextAlpha);
    }

    @Override
    public void onNestedScrollStateChanged(boolean show) {}

}
