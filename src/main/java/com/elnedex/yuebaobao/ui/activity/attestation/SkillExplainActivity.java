/*
 * Screen for editing a short skill explanation. The text arrives in the "SKILL_EXPLAIN" extra, a
 * live character count is shown while typing, and the trimmed text is sent back under the same key
 * with RESULT_OK when the title's extra action is tapped. Back closes without a result.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SkillExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_input_hint)
    TextView mTvInputHint;
    @Bind(com.elnedex.yuebaobao.R.id.tv_count) TextView mTvCount;
    private String explain;
    /**
     * Used only as the denominator of the counter label, as in "(12/40)". Nothing in this class
     * limits the input to this length.
     */
    private int maxLength = 40;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSystemBarTint();
        setContentView(com.elnedex.yuebaobao.R.layout.activity_skill_explain);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The text is trimmed before it is returned, so whitespace-only input comes back
                // as an empty string.
                String text = mEtInput.getText().toString().trim();
                Intent data = new Intent();
                data.putExtra("SKILL_EXPLAIN", text);
                setResult(RESULT_OK, data);
                closePage();
            }

            @Override
            public void onBackClick(View v) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {

        explain = getIntent().getStringExtra("SKILL_EXPLAIN");

        // The watcher is added before the pre-fill below, so setting the text also updates the
        // counter. For example, a pre-filled "abc" shows "(3/40)". Without a pre-fill, the counter
        // is not changed here until the first edit.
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
                mTvCount.setText("(" + length + "/" + maxLength + ")");
            }
        });

        if  (!TextUtils.isEmpty(explain)) {
            mEtInput.setText(explain);
            // Puts the cursor at the end of the pre-filled text so the user can keep typing after
            // it.
            mEtInput.setSelection(explain.length());
        }
    }
}
