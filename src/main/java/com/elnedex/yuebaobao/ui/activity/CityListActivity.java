/*
 * City picker: shows a letter-sorted city list headed by nationwide, located-city and hot-city
 * entries, with a letter side bar and a search box. CityListPresenter delivers cities through
 * showCities, which builds displayList for the adapter and a full snapshot in baseList. Typing
 * filters allCities by name, and clearing the text restores the snapshot. Tapping a city posts
 * EventSelectCity and closes, while tapping the failed-location entry starts ReqLocationService. A
 * later EventLocationSuccess renames the location entry in place.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.db.entity.CityEntity;
import com.elnedex.yuebaobao.eventbus.EventLocationSuccess;
import com.elnedex.yuebaobao.eventbus.EventSelectCity;
import com.elnedex.yuebaobao.model.HotCityEntity;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.presenter.contract.CityListView;
import com.elnedex.yuebaobao.presenter.CityListPresenter;
import com.elnedex.yuebaobao.service.ReqLocationService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.CityListAdapter;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.SideBar;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 城市列表
 */
public class CityListActivity extends BaseActivity implements AdapterView.OnItemClickListener, CityListView, SideBar.OnTouchingLetterChangedListener {

    // view
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_city_letter)
    RoundAngleTextView mTvCityLetter;
    @Bind(R.id.v_slide_bar)
    SideBar mVSlideBar;
    @Bind(R.id.et_input)
    EditText mEtInput;
    // data
    private String cityName;
    private CityListAdapter adapter;
    private CityListPresenter presenter;
    /**
     * displayList backs the adapter; allCities holds the sorted raw cities searched by
     * filterCities; filteredCities is reused scratch space; baseList is the full unfiltered
     * display list including the three header entries.
     */
    private List<BaseResponseEntity> displayList = new ArrayList<>();
    private List<CityEntity> allCities = new ArrayList<>();
    private List<CityEntity> filteredCities = new ArrayList<>();
    private List<BaseResponseEntity> baseList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_city_list);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        prepareViews();

        // 设置Adapter
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CityListAdapter(context, displayList);
        mLv.setAdapter(adapter);
        // The side bar shows the touched letter in mTvCityLetter.
        mVSlideBar.setTextView(mTvCityLetter);
    }

    @Override
    protected void initData() {
        cityName = getIntent().getStringExtra("city");
        // adapter is created in initAdapter, so initViews must have run before this line.
        adapter.setSelectedCityName(cityName);

        presenter = new CityListPresenter();
        presenter.attachView(this);

        presenter.start();

        mVSlideBar.setOnTouchingLetterChangedListener(this);
        mLv.setOnItemClickListener(this);

        // The adapter gets this activity as its item listener as well, so clicks from adapter
        // views reach the same onItemClick.
        adapter.setOnItemClickListener(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterCities(s.toString());
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showCities(List<CityEntity> citys, boolean isHotCity) {
        // Collections.sort is stable, so cities with the same first letter keep the order the
        // presenter gave. The lists are appended to, not cleared, on each call.
        Collections.sort(citys, cityComparator);
        allCities.addAll(citys);
        displayList.addAll(citys);

        HotCityEntity hotCityBean = new HotCityEntity();
        hotCityBean.setFirstLetter("热门");
        hotCityBean.hotCityList = new ArrayList<>();

        // Hot cities are collected into one header entity that the adapter can draw as a single
        // row.
        for (CityEntity cityBean : citys) {
            if (cityBean.getIsHotCity()) {
                hotCityBean.hotCityList.add(cityBean);
            }
        }

        // The three inserts at index 0 run in reverse, so the final order is nationwide ("全国",
        // type "0"), location entry (type "1"), hot-city entry, then the sorted cities.
        displayList.add(0, hotCityBean);

        CityEntity locateCityBean = new CityEntity();
        // With no known location the entry is labelled "定位失败", which onItemClick treats as a
        // request to locate again.
        if (TextUtils.isEmpty(UserSession.locationCity)) {
            locateCityBean.setCityName("定位失败");
        } else {
            locateCityBean.setCityName(UserSession.locationCity);
        }
        locateCityBean.setFirstLetter("热门");
        locateCityBean.setCityType("1");
        displayList.add(0, locateCityBean);

        // 添加全国
        CityEntity cateCityEntity = new CityEntity();
        cateCityEntity.setCityName("全国");
        cateCityEntity.setFirstLetter("热门");
        cateCityEntity.setCityType("0");
        displayList.add(0, cateCityEntity);

        // The snapshot holds the same entity objects as displayList, so renaming one later also
        // changes the row on screen.
        baseList.addAll(displayList);
        adapter.notifyDataSetChanged();
    }

    /**
     * 侧滑列表联动
     */
    @Override
    public void onTouchingLetterChanged(String letter) {
        int position = 0;
        if (adapter != null) {
            // Only the first character of the letter is used; a result of -1 means no section
            // matches and the list does not scroll, while a null adapter leaves position 0 and
            // jumps to the top.
            position = adapter.getPositionForSection(letter.charAt(0));
        }
        if (position != -1) {
            mLv.setSelection(position);
        }
    }

    /**
     * 点击一条城市实现数据回传
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every clicked row is cast to CityEntity, so null leaves the click without effect.
        CityEntity cityBean = (CityEntity) parent.getItemAtPosition(position);

        if (cityBean != null) {
            if (TextUtils.equals(cityBean.getCityName(), "定位失败")) {
                ToastUtils.show("开始定位...");
                startService(new Intent(context, ReqLocationService.class));
            } else {
                EventSelectCity eventSelectCity = new EventSelectCity();
                eventSelectCity.cityName = cityBean.getCityName();
                EventBus.getDefault().post(eventSelectCity);
                // The nationwide entry takes this branch too and posts "全国" as the city name.
                closeActivity();
            }
        }
    }

    private void filterCities(String filter) {
        // An empty query restores the snapshot, header entries included.
        if (TextUtils.isEmpty(filter)) {
            displayList.clear();
            displayList.addAll(baseList);
        } else {
            filteredCities.clear();

            for (CityEntity cityEntity : allCities) {
                // Matching is a case-sensitive substring test on the city name; the search result
                // holds no header entries.
                if (cityEntity.getCityName().contains(filter)) {
                    filteredCities.add(cityEntity);
                }
            }

            Collections.sort(filteredCities, cityComparator);

            displayList.clear();
            displayList.addAll(filteredCities);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 按首字母排序比较器
     */
    private Comparator<? super CityEntity> cityComparator = new Comparator<CityEntity>() {
        @Override
        public int compare(CityEntity lhs, CityEntity rhs) {
            return compareByLetter(lhs, rhs);
        }

        private int compareByLetter(CityEntity lhs, CityEntity rhs) {
            // Only the sign of String.compareTo is kept; e.g. "B" against "S" gives a negative
            // result, returned as -1.
            int result = lhs.getFirstLetter().compareTo(rhs.getFirstLetter());
            if (result > 0) {
                result = 1;
            } else if (result < 0) {
                result = -1;
            }

            return result;
        }
    };

    /**
     * 定位成功更换城市列表定位条目
     */
    @Subscribe
    public void onEventMainThread(EventLocationSuccess event) {
        if (CollectionUtils.isEmpty(baseList)) {
            return;
        }

        // Index 1 of the baseList snapshot is where showCities places the location entry. The
        // update is skipped when the list is empty or that slot is not a CityEntity.
        BaseResponseEntity entity = baseList.get(1);
        if (entity == null) {
            return;
        }

        CityEntity cityEntity = null;
        if (entity instanceof CityEntity) {
            cityEntity = (CityEntity) entity;
        }
        // The entity is shared with displayList, so renaming it and notifying updates the location
        // row directly.
        if (cityEntity != null) {
            cityEntity.setCityName(UserSession.locationCity);
            adapter.notifyDataSetChanged();
        }
    }
}
