/*
 * Screen for editing one profile text, either the nickname or the signature, chosen by the type
 * extra of the launching intent. initData sets the title, hint, length cap and messages for that
 * type, fills in the current text and keeps a live character count. The title bar's extra action
 * validates the text and passes it to the presenter in a nine-slot array. On success the new value
 * is posted on EventBus and the screen closes.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.SensitiveWordManager;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.presenter.ModifyBirthdayPresenter;
import com.elnedex.yuebaobao.presenter.contract.ModifyBirthdayView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyInputActivity extends BaseActivity implements ModifyBirthdayView, TitleView.OnActionClickListener {


    private static final String TEXT_EMPTY_MESSAGE = "昵称不能为空";
    private static final String TEXT_OVER_MESSAGE = "昵称不能超过16个字";
    private static final String TYPE = "type";
    private static final String CONTENT = "content";
    private static final int NICK_NAME_TEXT_COUNT = 16;
    private static final int SIGN_TEXT_COUNT = 22;
    private static final String TEXT_SIGN_MESSAGE = "签名不能超过22个字";
    private static final String TEXT_SIGN_SENSITIVE_MESSAGE = "签名含有敏感词!";
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_input_hint)
    TextView mTvInputHint;
    PreferenceHelper mPreferenceStore;
    private ModifyBirthdayPresenter mPresenter;
    private ProfileModifyType mInputType;
    private String mContent;
    /**
     * Starts at the nickname cap so the count label has a bound even when the type matches neither
     * switch case.
     */
    private int mMaxLength = NICK_NAME_TEXT_COUNT;
    /**
     * Only the nickname case sets this, since only nicknames are checked for emptiness.
     */
    private String mEmptyMessage = "";
    private String mOverLengthMessage = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_modify_input);
    }

    @Override
    protected void initViews() {
        // Views are bound here, so initData, which writes to them, needs initViews to have run
        // first.
        ButterKnife.bind(this);
        mPresenter = new ModifyBirthdayPresenter();
        mPresenter.attachView(this);
        mPreferenceStore = PreferenceHelper.getInstance(this.mContext, UserSession.getUserId());
        mLayoutTitle.setOnActionClickListener(this);
    }


    @Override
    protected void initData() {
        // The type extra is required, because switching on a null enum throws
        // NullPointerException.
        mInputType = (ProfileModifyType) getIntent().getSerializableExtra(TYPE);
        mContent = getIntent().getStringExtra(CONTENT);

        //title & hint & length
        switch (mInputType) {
            case NICK:
                mTvInputHint.setText("请输入你的昵称");
                mLayoutTitle.setTitleText("修改昵称");
                mMaxLength = NICK_NAME_TEXT_COUNT;
                mEmptyMessage = TEXT_EMPTY_MESSAGE;
                mOverLengthMessage = TEXT_OVER_MESSAGE;
                // The length filter stops typing past mMaxLength, and only nicknames are limited
                // to one line, so a signature may wrap.
                mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
                mEtInput.setSingleLine(true);
                break;
            case DESCRIBE:
                mTvInputHint.setText("说说你自己");
                mLayoutTitle.setTitleText("签名");
                mMaxLength = SIGN_TEXT_COUNT;
                mOverLengthMessage = TEXT_SIGN_MESSAGE;
                mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
                break;
        }

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows "(count/max)"; for example, 3 characters in a nickname give "(3/16)".
            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                mTvCount.setText("(" + count + "/" + mMaxLength + ")");
            }
        });


        // This is set after the watcher is added so the count label also covers the text filled in
        // here.
        mEtInput.setText(mContent);
        if (!TextUtils.isEmpty(mContent)) {
            try {
                // Puts the cursor at the end. The length filter also trims text passed to setText,
                // so content longer than mMaxLength leaves this index past the end, which throws
                // and is caught.
                mEtInput.setSelection(mContent.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    @Override
    public Context getContext() {
        return mContext;
    }


    @Override
    public void onSaveSuccess(Object result) {
        EventModifyProfile eventModifyProfile = new EventModifyProfile();
        eventModifyProfile.type = mInputType;
        // result must be a String[] with this type's slot filled, otherwise the cast throws
        // ClassCastException.
        String[] param = (String[]) result;
        // index 1 holds the nickname, index 5 the signature
        eventModifyProfile.content = mInputType == ProfileModifyType.NICK ? param[1] : param[5];
        // Subscribers receive the edited type and its new text.
        EventBus.getDefault().post(eventModifyProfile);


        mPreferenceStore.putBoolean("VIDEO_DANMAKU_SHOW", false);


        closeActivity();
    }


    @Override
    public void onExtraClick(View view) {
        // Checks run in order: empty nickname, over-length text, then sensitive words for
        // signatures only. Any failure shows a toast and sends nothing.
        String text = mEtInput.getText().toString();

        if (mInputType == ProfileModifyType.NICK && TextUtils.isEmpty(text)) {
            ToastUtils.show(mEmptyMessage);
            return;
        }

        if (text.length() > mMaxLength) {
            ToastUtils.show(mOverLengthMessage);
            return;
        }

        // index 1 holds the nickname, index 5 the signature
        String[] params = new String[9];

        // Only the edited field's slot is filled and the other eight stay null; for example, the
        // nickname "abc" gives params[1] = "abc".
        switch (mInputType) {
            case NICK:
                params[1] = text;
                break;
            case DESCRIBE:
                // Only signatures are checked for sensitive words; nicknames are sent without this
                // check.
                if (SensitiveWordManager.getInstance().containsSensitiveWord(text)) {
                    ToastUtils.show(TEXT_SIGN_SENSITIVE_MESSAGE);
                    return;
                }
                params[5] = text;
                break;
        }

        // The outcome comes back through the ModifyBirthdayView methods this class implements.
        mPresenter.modifyProfile(params);
    }

    @Override
    public void onBackClick(View view) {
        // Closes without sending anything, so unsaved edits are dropped.
        closeActivity();
    }
}
