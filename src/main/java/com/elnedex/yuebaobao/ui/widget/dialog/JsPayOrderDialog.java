/*
 * Asks the user to choose between two payment options and passes the chosen code string to a
 * callback on confirm. onCreateDialog inflates the layout, binds the fields, selects the wechat
 * row by default and wraps the view in an AlertDialog with a single confirm button. Row clicks
 * reach onClick and switch the selection. onDestroyView releases the bindings.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;

public class JsPayOrderDialog extends AppCompatDialogFragment {
    @Bind(R.id.iv_check_box_wechat)
    CheckBox mIvCheckBoxWechat;
    @Bind(R.id.layout_pay_wechat)
    RelativeLayout mLayoutPayWechat;
    @Bind(R.id.iv_check_box_ali)
    CheckBox mIvCheckBoxAli;
    @Bind(R.id.layout_pay_alipay)
    RelativeLayout mLayoutPayAlipay;
    /**
     * Holds the current payment code. The two select methods keep it in step with whichever
     * checkbox is ticked, and the initial value matches the default that onCreateDialog applies.
     */
    String mPayType = "weixinOneYuan";
    private OnDialogItemClickListener<String> mCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_js_pay_order, null);
        ButterKnife.bind(this, view);
        // Called after bind so the checkbox fields exist. It ticks the first box, so the dialog
        // never opens with neither option checked.
        selectWechat();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // setCallback must be called before the user confirms, because mCallback is used
                // without a null check. mPayType is read at click time, so the latest selection is
                // delivered.
                dismiss();
                mCallback.onClick(mPayType);
            }
        });

        return builder.create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the four view fields, so neither select method may run after this point.
        ButterKnife.unbind(this);
    }

    /**
     * Only the two row ids are routed here. Any other id matches no case and leaves the selection
     * unchanged.
     */
    @OnClick({R.id.layout_pay_wechat, R.id.layout_pay_alipay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_pay_wechat:
                selectWechat();
                break;
            case R.id.layout_pay_alipay:
                selectAlipay();
                break;
        }
    }

    public void setCallback(OnDialogItemClickListener<String> callback) {
        mCallback = callback;
    }

    /**
     * Each select method sets both checkboxes and the code together, so exactly one box stays
     * ticked and it always matches mPayType.
     */
    private void selectWechat() {
        mPayType = "weixinOneYuan";
        mIvCheckBoxWechat.setChecked(true);
        mIvCheckBoxAli.setChecked(false);
    }

    private void selectAlipay() {
        mPayType = "aliDirectOneYuan";
        mIvCheckBoxWechat.setChecked(false);
        mIvCheckBoxAli.setChecked(true);
    }
}
