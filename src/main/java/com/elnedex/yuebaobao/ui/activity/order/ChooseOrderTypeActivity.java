/*
 * Lets the user pick one service from all skill categories and hands it back to the calling screen
 * as an activity result. initData reads the currently chosen serviceId, attaches the adapter to
 * the shared categories list and asks the presenter to load the categories. The presenter then
 * calls showCategories, which marks the matching service and refreshes the list. Tapping a service
 * puts its id, name, offline_poi and unit into the result with RESULT_OK and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.ChooseOrderTypePresenter;
import com.elnedex.yuebaobao.presenter.contract.ChooseOrderTypeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChooseOrderTypeAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseOrderTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChooseOrderTypeView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    private ChooseOrderTypeAdapter adapter;
    /**
     * The same list instance the adapter reads. showCategories replaces its contents in place, and
     * notifyDataSetChanged makes the adapter pick them up.
     */
    private List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();
    private ChooseOrderTypePresenter presenter;
    private String serviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_choose_order_type);

    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        presenter = new ChooseOrderTypePresenter();
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {

            }

            @Override
            public void onExtraClick(View view) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {
        // Read before loading starts so that showCategories can mark this service. An empty value
        // leaves every service unmarked.
        serviceId = getIntent().getStringExtra("serviceId");
        adapter = new ChooseOrderTypeAdapter(mContext, categories);
        // Item clicks reach onItemClick through the adapter, which is handed this activity as its
        // listener.
        adapter.setOnItemClickListener(this);
        mLv.setAdapter(adapter);
        presenter.loadAllSkillCategory();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item at a position is a service entry, not a category, hence the cast. A null item
        // leaves the page open.
        RespAllSkillCategory.ListEntity.ServiceListEntity skill = (RespAllSkillCategory.ListEntity.ServiceListEntity) parent.getItemAtPosition(position);
        if (skill != null) {
            Intent intent = new Intent();
            intent.putExtra("serviceId", skill.serviceId);
            intent.putExtra("serviceName", skill.serviceName);
            intent.putExtra("offline_poi", skill.offlinePoi);
            intent.putExtra("serviceUnit", skill.serviceUnit);
            // The extras carry the chosen service's id, name, offline_poi and unit back to the
            // caller.
            setResult(RESULT_OK, intent);
            closePage();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showCategories(RespAllSkillCategory allCategories) {
        categories.clear();
        if (!CollectionUtils.isEmpty(allCategories.list)) {
            // Sets isSelect on the first service whose id equals serviceId. break outer leaves
            // both loops at once, so the same id in a later category stays unmarked, and null
            // categories and null services are skipped.
            if (!TextUtils.isEmpty(serviceId)) {
                // 只选中第一个匹配的服务
                outer:
                for (RespAllSkillCategory.ListEntity entity : allCategories.list) {
                    if (entity != null) {
                        for (RespAllSkillCategory.ListEntity.ServiceListEntity skill : entity.serviceList) {
                            if (skill != null) {
                                if (TextUtils.equals(skill.serviceId, serviceId)) {
                                    skill.isSelect = true;
                                    break outer;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The categories are copied after marking, so the flag set above is on the very objects
        // the adapter shows. An empty response leaves the list cleared.
        if (!CollectionUtils.isEmpty(allCategories.list)) {
            categories.addAll(allCategories.list);
        }
        adapter.notifyDataSetChanged();
    }
}
