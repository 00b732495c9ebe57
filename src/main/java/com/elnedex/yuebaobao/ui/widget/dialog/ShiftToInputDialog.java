/*
 * Collects a transfer amount with up to two decimals and converts it to an integer count of
 * hundredths. It hands that number to a callback once it passes a minimum and a check against the
 * session's income. A TextWatcher trims extra decimals as the user types. The submit button runs
 * submitTransfer, which validates, hides the keyboard, calls the callback and dismisses. Every
 * dismissal also hides the soft keyboard when an EditText has focus.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

public class ShiftToInputDialog extends AppCompatDialog {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_shift_to)
    Button mTvShiftTo;
    @Bind(R.id.ll_shift_to)
    LinearLayout mLlinShiftTo;

    /**
     * Receives the amount in hundredths. It must be set before submitting, because submitTransfer
     * calls it directly.
     */
    private OnDialogItemClickListener<Integer> callback;
    private View contentView;//自定义的视图

    /**
     * initView runs both in the delegated constructor and here. The layout is inflated and bound a
     * second time, and the listeners are attached to the new views.
     */
    public ShiftToInputDialog(Context context) {
        this(context, R.style.inputDialog_close);
        initView(context);
    }

    /**
     * 设置弹窗点击回调
     *
     * @param callback
     */
    public void setCallback(OnDialogItemClickListener<Integer> callback) {
        this.callback = callback;
    }

    public ShiftToInputDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        //获取自定义的View，并处理组件
        contentView = getLayoutInflater().inflate(R.layout.dialog_shift_to, null, false);
        ButterKnife.bind(this, contentView);
        //添加自定义的视图
        setContentView(contentView);
        // Tapping the outer layout closes the dialog through the overridden dismiss, which also
        // hides the keyboard.
        mLlinShiftTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();

            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // keep at most two digits after the decimal point
                if (s.length() > 0) {
                    int posDot = s.toString().indexOf(".");
                    // Because the check is posDot > 0, a dot at index 0 is left untouched. For
                    // "12.345", the length is 6 and posDot is 2, so 6 - 2 - 1 = 3 digits follow
                    // the dot. Since 3 > 2, everything from index 5 on is deleted, leaving
                    // "12.34". The delete fires the watcher again, which then finds two digits and
                    // stops.
                    if (posDot > 0) {
                        if (s.length() - posDot - 1 > 2) {

                            s.delete(posDot + 3, s.length());
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_shift_to})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_shift_to:
                submitTransfer();
                break;
        }
    }

    /**
     * 提交转账申请
     */
    private void submitTransfer() {
        String money = mEtInput.getText().toString();
        if (TextUtils.isEmpty(money)) {
            ToastUtils.show("请输入金额");
        } else {
            //判断金额
            int imoney;
            try {
                // BigDecimal parses the text exactly, movePointRight(2) scales it to hundredths,
                // and the int cast drops anything beyond. "3.5" becomes 350, and "0.00" becomes 0,
                // which the check below rejects. Text that is not a number, such as ".", throws
                // NumberFormatException and shows the same prompt as empty input.
                imoney = (int) new BigDecimal(money).movePointRight(2).doubleValue();
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入金额");
                return;
            }
            if (imoney < 1) {
                ToastUtils.show("最低转入金额不能少于0.01元");
            } else if (imoney > UserSession.getUserInfo().income) {
                ToastUtils.show("当前收入不足" + money);
            } else {
                MoneyUtils.hideSoftInput(contentView.getContext(), mEtInput);
                callback.onClick(imoney);
                dismiss();
            }
        }
    }

    /**
     * Hides the soft keyboard only when the focused view is an EditText, using that view's window
     * token, then performs the normal dismissal.
     */
    @Override
    public void dismiss() {
        //隐藏软键盘
        View view = getCurrentFocus();
        if (view instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getContext().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }
}
