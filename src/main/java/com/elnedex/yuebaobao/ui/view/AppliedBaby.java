/*
 * A LinearLayout that inflates `item_skill_dredge` into itself to show a title above a grid of
 * skills. `setSkills` sets the title and gives the grid a new adapter built over the passed list,
 * so each call rebuilds the grid rather than updating it.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.ui.adapter.AttestationSkillItemAdapter;

import java.util.List;

/**
 * 已经申请的技能
 */
public class AppliedBaby extends LinearLayout {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.sv_desc)
    ScrollGridView mSvDesc;
    private View rootView;
    private AttestationSkillItemAdapter skillAdapter;
    private Context context;

    public AppliedBaby(Context context) {
        super(context);
        this.context = context;
        // Inflating with this view as root attaches the layout's views as its children, so
        // `rootView` is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_skill_dredge, this);
        ButterKnife.bind(this, rootView);
    }

    public void setSkills(String title, List<RespAttestationSkillList.SeviceListBean.ServiceListBean> skills) {
        mTvTitle.setText(title);

        skillAdapter = new AttestationSkillItemAdapter(context, skills);
        mSvDesc.setAdapter(skillAdapter);
    }
}
