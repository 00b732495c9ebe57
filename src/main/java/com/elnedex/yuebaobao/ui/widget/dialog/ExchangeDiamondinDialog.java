/*
 * Shows an input dialog for the number of diamonds to exchange and hands the typed amount, as a
 * raw string, to a caller-supplied callback. Construction inflates and binds the layout, then sets
 * the hint, a numeric keyboard and the button text in code. Tapping the confirm button hides the
 * keyboard, then submit either warns about an empty field and leaves the dialog open, or passes
 * the text on and dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

/**
 * 用户 兑换——钻石 对话框
 */
public class ExchangeDiamondinDialog extends AppCompatDialog {
    private View rootView;
    /**
     * Receives the entered text unparsed; set it with setCallback before the button can be tapped,
     * because submit calls it without a null check.
     */
    private OnDialogItemClickListener<String> callback;

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_shift_to)
    Button mTvShiftTo;

    public ExchangeDiamondinDialog(Context context) {
        this(context, R.style.inputDialog_close);
        initView(context);
    }

    public ExchangeDiamondinDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public void setCallback(OnDialogItemClickListener<String> callback) {
        this.callback = callback;
    }

    /**
     * Binding has to come before the mEtInput and mTvShiftTo calls below, because those fields
     * stay null until ButterKnife fills them from rootView.
     */
    private void initView(Context context) {
        rootView = getLayoutInflater().inflate(R.layout.dialog_exchange_diamondin, null, false);
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        mEtInput.setHint("请输入兑换数量");
        // A number keyboard limits what is easy to type, but submit still checks only for an empty
        // string before handing the text on.
        mEtInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mTvShiftTo.setText("确认兑换");
    }

    private void submit() {
        String amount = mEtInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show("请输入兑换数量");
        } else {
            callback.onClick(amount);
            dismiss();
        }
    }

    @OnClick({
            R.id.tv_shift_to
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shift_to:
                MoneyUtils.hideSoftInput(rootView.getContext(), mEtInput);
                submit();
                break;
            default:
                break;
        }
    }

}
