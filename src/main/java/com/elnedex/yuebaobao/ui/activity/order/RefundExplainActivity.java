/*
 * Collects a free-text refund explanation and returns it over EventBus. initData prefills the
 * input from the "refund_explain" extra and keeps a "(length/300)" counter updated as the text
 * changes. The save action trims the input. Only if something remains does it post an
 * EventRefundExplain with that text and close the screen.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventRefundExplain;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 退款说明
 */

public class RefundExplainActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;

    private String explain;
    /**
     * Used only as the denominator of the counter text.
     */
    private int maxLength = 300;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_explain);
        setupWindow();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                // Trimmed, so input of only spaces counts as empty and the screen stays open.
                explain = mEtInput.getText().toString().trim();
                if (!TextUtils.isEmpty(explain)) {
                    EventRefundExplain eventRefundExplain = new EventRefundExplain();
                    eventRefundExplain.name = explain;
                    EventBus.getDefault().post(eventRefundExplain);
                    closeActivity();
                }
            }

            @Override
            public void onBackClick(View view) {
                closeActivity();

            }
        });


    }

    @Override
    protected void initData() {
        explain = getIntent().getStringExtra("refund_explain");
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // E.g. 12 typed characters show "(12/300)"; the length counts the untrimmed text.
                mTvCount.setText("(" + length + "/" + maxLength + ")");
            }
        });
        // The watcher is added before setText, so prefilling also sets the counter, e.g. a
        // 40-character extra shows "(40/300)". With no extra, the counter is not set here.
        if (!TextUtils.isEmpty(explain)) {
            mEtInput.setText(explain);
            // Puts the cursor after the prefilled text.
            mEtInput.setSelection(explain.length());
        }
    }
}
