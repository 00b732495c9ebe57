/*
 * Lets the user pick one of two genders and returns the choice to the caller as an activity
 * result. The starting code arrives in the "content" extra and setGender applies it to the two
 * check icons. Taps on the male or female row call setGender again. When the title's extra action
 * is pressed, the code held in gender goes back in a "content" extra with RESULT_OK. The bound
 * icon fields must be set before initData calls setGender.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SelectGenderActivity extends BaseActivity implements TitleView.OnActionClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_male_select)
    ImageView mIvMaleSelect;
    @Bind(R.id.layout_gender_male)
    RelativeLayout mLayoutGenderMale;
    @Bind(R.id.iv_female_select)
    ImageView mIvFemaleSelect;
    @Bind(R.id.layout_gender_female)
    RelativeLayout mLayoutGenderFemale;

    /**
     * Holds "1" after a male tap and "2" after a female tap; it stays empty if the incoming code
     * is neither, and that empty string is then returned as the result.
     */
    String gender = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_select_gender);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        String genderCode = getIntent().getStringExtra("content");
        setGender(genderCode);
    }

    /**
     * Any code other than "1" or "2", including null, changes neither gender nor the icons, so the
     * screen keeps whatever it already showed.
     */
    private void setGender(String genderCode) {
        if (TextUtils.equals(genderCode, "2")) {
            gender = "2";
            mIvFemaleSelect.setVisibility(View.VISIBLE);
            mIvMaleSelect.setVisibility(View.GONE);
        } else if (TextUtils.equals(genderCode, "1")) {
            gender = "1";
            mIvFemaleSelect.setVisibility(View.GONE);
            mIvMaleSelect.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.layout_gender_male, R.id.layout_gender_female})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_gender_male:
                setGender("1");
                break;
            case R.id.layout_gender_female:
                setGender("2");
                break;
            default:
                break;
        }
    }

    @Override
    public void onExtraClick(View view) {
        // Leaving through onBackClick skips setResult, so the caller gets a cancelled result with
        // no extra; only this path returns a value.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("content", gender);
        setResult(Activity.RESULT_OK, resultIntent);
        finishActivity();
    }

    @Override
    public void onBackClick(View view) {
        finishActivity();
    }
}
