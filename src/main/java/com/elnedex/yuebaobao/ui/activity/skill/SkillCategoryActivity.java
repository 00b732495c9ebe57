/*
 * Shows the skill categories in a ListView and wires the title bar's back action. initView binds
 * the views and attaches a CategoryPresenter. initData, which needs both, hands the shared
 * categories list to an adapter and asks the presenter to load. The presenter answers through
 * showCategories, which refills that same list object and notifies the adapter, so the field must
 * keep pointing at the list the adapter was given.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespAllSkillCategory;
import com.elnedex.yuebaobao.presenter.CategoryPresenter;
import com.elnedex.yuebaobao.presenter.contract.CategoryView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.AllSkillCategoryAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能分类
 */
public class SkillCategoryActivity extends BaseActivity implements CategoryView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;
    private AllSkillCategoryAdapter adapter;
    private CategoryPresenter presenter;
    private List<RespAllSkillCategory.ListEntity> categories = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_skill_category);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        presenter = new CategoryPresenter();
        presenter.attachView(this);
        // The empty listener's default back handling runs first, then goBack closes the screen.
        mLayoutTitle.setOnActionClickListener(new TitleView.EmptyActionClickListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // Relies on presenter from initView; the adapter starts on the empty list and fills once
        // showCategories arrives.
        adapter = new AllSkillCategoryAdapter(mContext, categories);
        mLv.setAdapter(adapter);

        presenter.loadCategories();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showCategories(RespAllSkillCategory allSkillCategory) {
        // Clearing before addAll makes each response replace the contents, so a repeated load
        // leaves no duplicate categories.
        categories.clear();
        categories.addAll(allSkillCategory.list);
        adapter.notifyDataSetChanged();
    }
}
