/*
 * Offers a single-choice list of professions from a resource array and saves the chosen one
 * through ProfessionPresenter. initViews reads the current value from the "profession" extra, and
 * initData pre-marks the matching row. Each row tap clears every flag, marks the tapped entry and
 * records its name. The title's extra action passes that name to the presenter, and
 * onProfessionSaved posts an EventModifyProfile and closes. initViews must run before initData,
 * because initData matches against the extra read there.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.presenter.ProfessionPresenter;
import com.elnedex.yuebaobao.presenter.contract.ProfessionView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectProfessionActivity extends BaseActivity implements AdapterView.OnItemClickListener, ProfessionView, TitleView.OnActionClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    List<ProfessionEntity> professions;
    /**
     * Per-user preferences keyed by the session's user id, written once a save returns a non-null
     * result.
     */
    PreferenceHelper preferences;
    private SelectProfessionAdapter adapter;
    private ProfessionPresenter presenter;
    /**
     * Null when no extra was passed; then no row starts marked, and saving without a tap hands
     * null to the presenter.
     */
    private String profession;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_select_profession);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        presenter = new ProfessionPresenter();
        presenter.attachView(this);
        profession = getIntent().getStringExtra("profession");
        preferences = PreferenceHelper.getInstance(mContext, UserSession.getUserId());
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        String[] names = getResources().getStringArray(R.array.profession_list);
        professions = new ArrayList<>();
        for (String name : names) {
            ProfessionEntity info = new ProfessionEntity();
            info.name = name;
            // TextUtils.equals needs an exact, case-sensitive match, so at most the rows with
            // identical text start selected.
            if (TextUtils.equals(name, profession)) {
                info.isSelect = true;
            }

            professions.add(info);
        }

        adapter = new SelectProfessionAdapter(mContext, professions);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps a single row marked after each tap.
        for (ProfessionEntity entity : professions) {
            entity.isSelect = false;
        }
        ProfessionEntity item = (ProfessionEntity) parent.getItemAtPosition(position);
        item.isSelect = true;
        profession = item.name;
        adapter.notifyDataSetChanged();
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
    public void onProfessionSaved(Object result) {
        // A null result skips the preference write and the event but still closes the screen.
        if (null != result) {
            // Sets this boolean preference to false for the current user on each non-null save
            // result.
            preferences.putBoolean("VIDEO_DANMAKU_SHOW", false);
            EventModifyProfile event = new EventModifyProfile();
            event.content = (String) result;
            event.type = ProfileModifyType.PROFESSION;
            EventBus.getDefault().post(event);
        }
        finishActivity();
    }

    @Override
    public void onExtraClick(View view) {
        presenter.saveProfession(profession);
    }

    @Override
    public void onBackClick(View view) {
        finishActivity();
    }
}
