/*
 * Collects free-text feedback and sends it through FeedBackPresenter. A text watcher keeps a
 * length counter under the input. The submit tap trims the text and refuses empty input. A
 * non-null success result logs an event, shows a toast and closes the screen.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.presenter.FeedBackPresenter;
import com.elnedex.yuebaobao.presenter.contract.FeedBackView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

public class FeedBackActivity extends BaseActivity implements FeedBackView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.btn_submit)
    Button btnSubmmit;

    /**
     * Used only to build the counter label; this class never cuts input at this length.
     */
    private int maxLength = 300;

    private FeedBackPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        presenter = new FeedBackPresenter();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View v) {
                goBack();
            }

            @Override
            public void onExtraClick(View v) {

            }
        });
    }

    @Override
    protected void initData() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();

                // Updates after every edit: for example, 42 typed characters show "42/300". The
                // length counts the untrimmed text, spaces included.
                mTvCount.setText(length + "/" + maxLength);
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Because the text is trimmed first, input made only of spaces or line breaks
                // counts as empty and is not sent.
                String content = mEtInput.getText().toString().trim();

                if (TextUtils.equals(content, "")) {
                    ToastUtils.show("请填写后提交");
                    return;
                }

                // Sends the trimmed text, so leading and trailing whitespace never reaches the
                // presenter.
                presenter.submitFeedback(content);
                break;
        }
    }

    /**
     * Both submit hooks are empty, so no loading state is shown while feedback is sent.
     */
    @Override
    public void onSubmitStart() {
    }

    @Override
    public void onSubmitEnd() {
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onSubmitSuccess(Object result) {
        // A null result leaves the screen open with no message.
        if (result != null) {
            EventTracker.trackEvent(mContext, "Settings_Feedback_ButtonSubmit");
            ToastUtils.show("提交成功！");
            goBack();
        }
    }
}
