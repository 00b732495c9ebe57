/*
 * A single-line text entry screen for a user name, an ID number or an account, set up from the
 * "type" and "content" extras. initViews reads the extras, and initData then uses inputType to set
 * the hint and maximum length and pre-fills the field. The title's extra action checks the text
 * and returns it as "content" with RESULT_OK. Back closes without setting a result, so the caller
 * keeps its old value.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

public class InputSingleActivity extends BaseActivity implements TitleView.OnActionClickListener {


    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;


    private String initialContent;
    private ProfileModifyType inputType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseView();
        setContentView(R.layout.activity_input_single);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        initialContent = this.getIntent().getStringExtra("content");
        // initData and onExtraClick both switch on inputType, so it must be set first; if the
        // "type" extra is missing it is null, and those switches throw NullPointerException.
        inputType = (ProfileModifyType) this.getIntent().getSerializableExtra("type");


        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        String title = null;
        String hint = null;
        // Length caps are 10 characters for a name, 18 for an ID number and 50 for an account. Any
        // other type keeps a null title and hint and no filter.
        switch (inputType) {
            case USER_NAME:
                title = "";
                hint = "请输入你的真实姓名";
                mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

                break;

            case ID_NUMBER:
                title = "";
                hint = "请输入你的身份证号码";
                mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

                break;

            case ALIPAY_ACCOUNT:
                title = "";
                hint = "";
                mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
                break;

        }
        mLayoutTitle.setTitleText(title);
        mEtInput.setHint(hint);
        mEtInput.setText(initialContent);
    }


    /**
     * Empty input shows a toast for the type and keeps the screen open. ID numbers must also match
     * a pattern, or the method returns early with a toast. Otherwise the text goes back as
     * "content"; for example, IDAuthActivity stores it in idNumber under request 2005.
     */
    @Override
    public void onExtraClick(View v) {
        String content = mEtInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            switch (inputType) {
                case USER_NAME:
                    ToastUtils.show("请输入你的真实姓名");
                    break;

                case ID_NUMBER:
                    ToastUtils.show("请输入你的身份证号码");
                    break;

                case ALIPAY_ACCOUNT:
                    ToastUtils.show("请输入你的支付宝账号");
                    break;
            }

        } else {
            switch (inputType) {
                case ID_NUMBER:
                    if (!content.matches("")) {
                        ToastUtils.show("");
                        return;
                    }
                    break;
            }
            Intent data = new Intent();
            data.putExtra("content", content);
            setResult(RESULT_OK, data);
            finishActivity();
        }
    }

    @Override
    public void onBackClick(View v) {
        finishActivity();
    }

}
