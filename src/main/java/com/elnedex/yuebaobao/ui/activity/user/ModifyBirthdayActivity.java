/*
 * Lets the user pick a birthday and saves the resulting age, constellation and birthday to the
 * profile. initData seeds the shown age and constellation from the intent, and the stored birthday
 * from the session. Choosing a date in the picker recomputes all three locally, and pressing the
 * title's extra action sends them to the presenter. When the presenter reports success, the
 * activity updates the session birthday, posts an EventModifyProfile carrying the new values and
 * closes.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.presenter.ModifyBirthdayPresenter;
import com.elnedex.yuebaobao.presenter.contract.ModifyBirthdayView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.BirthdayPop;

import java.util.Calendar;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ModifyBirthdayActivity extends BaseActivity implements ModifyBirthdayView {

    /**
     * Per-user preference store, opened in initViews for the current session user and written only
     * when a save succeeds.
     */
    PreferenceHelper settingsStore;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.layout_age)
    RelativeLayout mLayoutAge;
    @Bind(R.id.tv_constellation)
    TextView mTvConstellation;
    @Bind(R.id.layout_constellation)
    RelativeLayout mLayoutConstellation;
    private String age;
    private String constellation;
    private ProfileModifyType modifyType;
    /**
     * Birthday in epoch millis. The code uses 0 to mean "no birthday", which decides the picker's
     * default date and whether the birthday is sent and stored.
     */
    private long birthdayMillis;
    private ModifyBirthdayPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_modify_birthday);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        settingsStore = PreferenceHelper.getInstance(mContext, UserSession.getUserId());

        presenter = new ModifyBirthdayPresenter();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View builderView) {
                //按下标传入修改项：3年龄，4星座，8生日
                String[] params = new String[9];
                // Slots 0 to 2 and 5 to 7 stay null. Age is always placed, even when null.
                // Constellation and birthday are placed only when present, so unset slots reach
                // the presenter as null.
                params[3] = age;
                if (!TextUtils.isEmpty(constellation)) {
                    params[4] = constellation;
                }
                if (birthdayMillis != 0L) {
                    params[8] = String.valueOf(birthdayMillis);
                }
                presenter.modifyProfile(params);
            }

            @Override
            public void onBackClick(View backView) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {
        // These intent extras supply the starting values. modifyType is only carried through to
        // the event posted on success.
        modifyType = (ProfileModifyType) getIntent().getSerializableExtra("type");
        age = getIntent().getStringExtra("userAge");
        constellation = getIntent().getStringExtra("userConstellation");
        mTvAge.setText(age);
        if (!TextUtils.isEmpty(constellation)) {
            mTvConstellation.setText(constellation);
        }

        // Parses the session user's birthday text, in yyyy-MM-dd form, to millis. The same pattern
        // is used when the birthday is written back on save.
        birthdayMillis = DateUtils.parse(UserSession.getUserInfo().birthday, "yyyy-MM-dd");
    }

    @OnClick({R.id.layout_age, R.id.layout_constellation})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both rows open the same date picker, because age and constellation are both derived
            // from the birthday.
            case R.id.layout_age:
            case R.id.layout_constellation:
                showBirthdayPicker();
                break;
        }
    }

    private void showBirthdayPicker() {
        long startMillis = birthdayMillis;
        // With no known birthday, the picker starts 21 years before now, using a China-locale
        // calendar.
        if (startMillis == 0) {
            Calendar now = Calendar.getInstance(Locale.CHINA);
            now.add(Calendar.YEAR, -21);
            startMillis = now.getTimeInMillis();
        }
        BirthdayPop birthdayPop = new BirthdayPop(mContext, new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View view) {
                // The picker passes the chosen date as a Long in the view's tag. Unboxing fails if
                // the tag is missing or of another type.
                long birthday = (long) view.getTag();

                Calendar calendar = Calendar.getInstance(Locale.CHINA);
                calendar.setTimeInMillis(birthday);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                // Calendar months are 0-based. A 15 March pick has MONTH 2 and is passed on as
                // month 3.
                constellation = MoneyUtils.getConstellation(month + 1, day);
                mTvConstellation.setText(constellation);

                // Picking a date only updates these fields and labels. Nothing is saved until the
                // title's extra action is pressed.
                age = String.valueOf(MoneyUtils.calculateAge(calendar.getTime()));
                mTvAge.setText(age);

                birthdayMillis = birthday;
            }
        }, startMillis);
        birthdayPop.getBackground().setAlpha(0);
        birthdayPop.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onSaveSuccess(Object data) {
        if (data != null) {
            // Resets the per-user VIDEO_DANMAKU_SHOW flag to false whenever a save succeeds.
            settingsStore.putBoolean("VIDEO_DANMAKU_SHOW", false);

            EventModifyProfile modifyProfile = new EventModifyProfile();
            modifyProfile.type = modifyType;
            // parseInt throws NumberFormatException if age is null or not a whole number. That
            // would stop the session update, the event post and the page close below.
            modifyProfile.age = Integer.parseInt(age);
            modifyProfile.constellation = constellation;
            // The session birthday is written back in the same yyyy-MM-dd pattern it was parsed
            // with. It is updated before the event is posted, so it has already changed when the
            // event goes out.
            if (birthdayMillis != 0L) {
                UserSession.getUserInfo().birthday = DateUtils.format(birthdayMillis, "yyyy-MM-dd");
            }
            EventBus.getDefault().post(modifyProfile);
            closePage();
        }
    }
}
