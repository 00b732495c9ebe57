/*
 * Lets the user mark up to five active services as primary and passes the result back by event.
 * initData reads the cached service list, keeps only services whose serviceState is "1" in
 * selectedServices, and shows them in the list. Tapping a row toggles its isPrimary between "1"
 * and "2". Saving posts selectedServices inside an EventAdvcateService and closes the screen,
 * while back closes it without posting. The settings row opens a pop-up describing the setting.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.eventbus.EventAdvcateService;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AdvcateServiceListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.CancelOrderNewPopWindow;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AdvcateServiceListActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.iv_no)
    ImageView mIvNo;
    @Bind(R.id.tv_no)
    TextView mTvNo;
    @Bind(R.id.ll_set)
    LinearLayout mLlSet;

    private AdvcateServiceListAdapter adapter;
    private CancelOrderNewPopWindow popWindow;
    /**
     * The full cached list, read only to fill selectedServices.
     */
    ArrayList<RespMePrice.ServiceListBean> serviceList;
    /**
     * Holds the same objects as serviceList, so isPrimary changes made here also show on
     * serviceList's items. It is both the adapter's data and the list posted on save.
     */
    ArrayList<RespMePrice.ServiceListBean> selectedServices = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_list_view);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setTitleText("主接单品类");
        mLayoutTitle.setExtraText("保存", null);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                EventTracker.onEvent(mContext, "ServiceSetting_PriorityService_Set_Save");
                //保存
                EventAdvcateService event = new EventAdvcateService();
                // The posted list holds every active service, primary or not. Primary ones carry
                // isPrimary "1".
                event.advcateService = selectedServices;
                EventBus.getDefault().post(event);
                goBack();
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });

        mLlSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new pop-up is built on each click, with the two description strings joined by
                // a line break.
                popWindow = new CancelOrderNewPopWindow(mContext, R.mipmap.ic_advcatie_head, "主接单品类", getResources().getString(R.string.advcate_content_a) + "\n"
                        + getResources().getString(R.string.advcate_content_b));
                // Alpha 0 makes the window's background drawable fully transparent.
                popWindow.getBackground().setAlpha(0);
                popWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    protected void initData() {
        serviceList = (ArrayList<RespMePrice.ServiceListBean>) CacheHelper.get("advcate_service");
        //只列出serviceState为"1"的服务项目
        for (RespMePrice.ServiceListBean bean : serviceList) {
            if (TextUtils.equals(bean.serviceState, "1")) {
                selectedServices.add(bean);
            }
        }

        adapter = new AdvcateServiceListAdapter(mContext, selectedServices);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventTracker.onEvent(mContext, "ServiceSetting_PriorityService_Set");
                RespMePrice.ServiceListBean bean = (RespMePrice.ServiceListBean) adapter.getItem(position);
                if (TextUtils.equals(bean.isPrimary, "1")) {//当前为主接单，点击后取消主接单状态
                    bean.isPrimary = "2";
                } else {//当前不是主营项目
                    //主营不能超过5个
                    if (countPrimary() == 5) {
                        ToastUtils.show("不能超过5个呦!");
                        return;
                    }
                    //设置主营品类
                    bean.isPrimary = "1";
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Counts only within selectedServices, which is the list shown and posted, so the limit of
     * five applies to active services.
     */
    private int countPrimary() {
        int count = 0;
        for (RespMePrice.ServiceListBean bean : selectedServices) {
            if (TextUtils.equals(bean.isPrimary, "1")) count++;
        }
        return count;
    }
}
