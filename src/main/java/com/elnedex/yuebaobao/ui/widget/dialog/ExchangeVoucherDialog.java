/*
 * Asks for a voucher code and passes the typed code string to a caller-supplied callback. Unlike
 * the diamond dialog, it keeps the texts from its layout and has a cancel button beside the sure
 * button. Both buttons hide the keyboard first and both close the dialog; only the sure button
 * calls submit.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 用户 兑换——代金券 对话框
 */
public class ExchangeVoucherDialog extends AppCompatDialog {
    private View rootView;
    /**
     * Receives the entered code; set it with setCallback before the sure button can be tapped,
     * since submit calls it without a null check.
     */
    private OnDialogItemClickListener<String> callback;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.v_divider)
    View mVDivider;
    @Bind(R.id.tv_sure)
    TextView mTvSure;

    public ExchangeVoucherDialog(Context context) {
        this(context, R.style.inputDialog);
        initView(context);
    }

    public ExchangeVoucherDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public void setCallback(OnDialogItemClickListener<String> callback) {
        this.callback = callback;
    }

    private void initView(Context context) {
        rootView = getLayoutInflater().inflate(R.layout.dialog_exchange_voucher, null, false);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
    }

    /**
     * An empty code only shows a toast and skips the callback.
     */
    private void submit() {
        String code = mEtInput.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入兑换码");
        } else {
            callback.onClick(code);
        }
    }

    @OnClick({
            R.id.tv_cancel,
            R.id.tv_sure
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                MoneyUtils.hideSoftInput(rootView.getContext(), mEtInput);
                dismiss();
                break;
            case R.id.tv_sure:
                MoneyUtils.hideSoftInput(rootView.getContext(), mEtInput);
                submit();
                // dismiss runs after submit whatever the input, so an empty code shows its toast
                // and the dialog still closes.
                dismiss();
                break;
        }
    }

}
