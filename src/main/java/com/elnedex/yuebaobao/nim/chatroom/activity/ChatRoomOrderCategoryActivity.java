/*
 * Shows every skill category with its services in a list and returns the service the user taps to
 * the screen that opened it. initView builds the presenter and initData uses it, so initView has
 * to run first. initData reads the current serviceId from the launch intent, wires the adapter to
 * the shared categories list and asks the presenter to load. The presenter answers through
 * showCategories or showError. showCategories marks the matching service and refills the list, and
 * a tap sends that service's fields back as the RESULT_OK data before closing.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.ChooseOrderTypePresenter;
import com.elnedex.yuebaobao.presenter.contract.ChooseOrderTypeView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ChooseOrderTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 聊天室发单页面的全部分类
 */
public class ChatRoomOrderCategoryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ChooseOrderTypeView {

    @Bind(com.elnedex.yuebaobao.R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    private ChooseOrderTypeAdapter adapter;
    private ChooseOrderTypePresenter presenter;
    /**
     * The same list object is given to the adapter in initData; showCategories refills it in place
     * rather than replacing it.
     */
    private List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();
    /**
     * Service id the caller passed in, used to pre-mark that service as selected; when it is null
     * or empty, nothing is marked.
     */
    private String serviceId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyDefaultStyle = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_chat_room_order_category);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mIvClose.setVisibility(View.GONE);

        presenter = new ChooseOrderTypePresenter();
        presenter.attachView(this);

        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        mTvTitle.setText("全部品类");
    }

    @Override
    protected void initData() {
        serviceId = getIntent().getStringExtra("serviceId");

        adapter = new ChooseOrderTypeAdapter(mContext, categories);
        adapter.setMode(1);
        adapter.setOnItemClickListener(this);
        mLv.setAdapter(adapter);

        presenter.loadData();
    }

    @Override
    public void showCategories(RespAllSkillCategory category) {
        // Cleared first so that a repeated load replaces the old entries instead of appending to
        // them.
        categories.clear();

        // Marking runs only when the response has categories and a serviceId was passed. For
        // serviceId "7", the first service with id "7" in list order gets isSelect and the search
        // stops, so any later duplicate stays unmarked.
        if (!CollectionUtils.isEmpty(category.list) && !TextUtils.isEmpty(serviceId)) {
            // mark the first service matching the passed-in serviceId as selected
            OUTER:
            for (RespAllSkillCategory.ListEntity entity :
                    category.list) {
                if (entity == null) continue;

                for (RespAllSkillCategory.ListEntity.ServiceListEntity service :
                        entity.serviceList) {
                    if (service != null) {
                        if (TextUtils.equals(service.serviceId, serviceId)) {
                            service.isSelect = true;
                            break OUTER;
                        }
                    }
                }
            }
        }

        // A null list leaves the screen empty but still notifies the adapter below.
        if (category.list != null) {
            categories.addAll(category.list);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showError() {
        ToastUtils.show("品类加载失败");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list rows resolve to service entries, not categories, so the tapped item is cast to
        // ServiceListEntity; a null item makes the tap do nothing.
        RespAllSkillCategory.ListEntity.ServiceListEntity entity = (RespAllSkillCategory.ListEntity.ServiceListEntity) parent.getItemAtPosition(position);
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("serviceId", entity.serviceId);
            intent.putExtra("serviceName", entity.serviceName);
            intent.putExtra("offline_poi", entity.offlinePoi);
            intent.putExtra("serviceUnit", entity.serviceUnit);
            setResult(RESULT_OK, intent);

            closeActivity();
        }
    }
}
