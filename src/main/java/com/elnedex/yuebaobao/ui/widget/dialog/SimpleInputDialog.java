/*
 * A dialog that hands the text typed into its field to a String callback when its button is
 * pressed, then closes. A button click goes to onClick, which matches the id and calls submit.
 * submit reads the field, calls the listener and dismisses. dismiss is overridden so that the soft
 * keyboard is hidden first whenever an EditText holds focus.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;

/**
 * 简单输入弹窗
 */
public class SimpleInputDialog extends AppCompatDialog {

    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_shift_to)
    Button mTvShiftTo;
    @Bind(R.id.ll_shift_to)
    LinearLayout mLlinShiftTo;

    /**
     * 点击回调
     */
    private OnDialogItemClickListener<String> listener;

    /**
     * No content view is set and nothing is bound here, so the three fields stay null until the
     * view binder runs on them.
     */
    protected SimpleInputDialog(Context context) {
        super(context);
    }

    @OnClick({R.id.tv_shift_to})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shift_to:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * 提交点击事件
     */
    private void submit() {
        String inputText = mEtInput.getText().toString();
        // The callback runs before dismiss, while the dialog is still showing; an empty field
        // passes "" rather than null.
        listener.onClick(inputText);
        dismiss();
    }


    @Override
    public void dismiss() {
        // The keyboard must be hidden while the window token is still valid; after super.dismiss
        // it can stay open over the screen below.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof EditText) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }

        super.dismiss();
    }
}
