/*
 * Drives the sign-up payment screen. Back closes it, and four views choose Alipay or Weixin. Each
 * choice sets the pay type, the isPaying flag and the two check images, with the left image for
 * Alipay and the right for Weixin. The pay button later reads isPaying to start either WeixinPay
 * with payInfo or AlipayPayment with payResult.
 */
package com.brarovia.smokefire.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.AlipayPayment;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.WeixinPay;

/**
 * 报名点击事件监听器
 */
final class SignUpClickListener implements View.OnClickListener {
    
    private SignUpActivity activity;
    
    SignUpClickListener(final SignUpActivity activity) {
        this.activity = activity;
    }
    
    SignUpClickListener(final SignUpActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.headerbar_leftbutton_imageview:
                activity.finish();
                break;
            case R.id.sign_up_pay_check_zhifu:
                // The Alipay icon and its row behave the same. Pay type "1" with isPaying false
                // selects Alipay.
                activity.setAlipaySelected(true);
                activity.setPayType("1");
                activity.isPaying = false;
                // Left image checked and right cleared marks Alipay as the visible choice.
                activity.leftImageView.setImageResource(R.drawable.btn_checked2);
                activity.rightImageView.setImageResource(R.drawable.btn_unselcted2);
                break;
            case R.id.sign_up_pay_check_wexin:
                // The WeChat icon and its row behave the same. Pay type "2" with isPaying true
                // selects Weixin.
                activity.setPayType("2");
                activity.isPaying = true;
                activity.leftImageView.setImageResource(R.drawable.btn_unselcted2);
                activity.rightImageView.setImageResource(R.drawable.btn_checked2);
                break;
            // Same effect as the Alipay icon case above.
            case R.id.sign_up_pay_layout_zhifu:
                activity.setAlipaySelected(true);
                activity.setPayType("1");
                activity.isPaying = false;
                activity.leftImageView.setImageResource(R.drawable.btn_checked2);
                activity.rightImageView.setImageResource(R.drawable.btn_unselcted2);
                break;
            // Same effect as the WeChat icon case above.
            case R.id.sign_up_pay_layout_wexin:
                activity.setPayType("2");
                activity.isPaying = true;
                activity.leftImageView.setImageResource(R.drawable.btn_unselcted2);
                activity.rightImageView.setImageResource(R.drawable.btn_checked2);
                break;
            case R.id.sign_up_pay_button:
                // With no partyInfo or an empty paidPrice, the tap does nothing and shows no
                // toast.
                if (activity.partyInfo != null) {
                    if (!TextUtils.isEmpty(activity.paidPrice)) {
                        // At least one of payResult and payInfo must exist. If both are null, the
                        // network toast asks the user to restart sign-up.
                        if (activity.payResult != null || activity.payInfo != null) {
                            // isPaying true selects WeixinPay with payInfo. False, as after an
                            // Alipay tap, selects AlipayPayment with payResult.
                            if (activity.isPaying) {// 微信支付
                                Logger.info("ParentActivity", "is pay by weixin ....");
                                new WeixinPay(activity,
                                    activity.partyInfo, activity.paidPrice, activity.payInfo).pay();
                            } else {// 支付宝支付
                                Logger.info("ParentActivity", "is pay by zhifubao ....");
                                new AlipayPayment(activity,
                                    activity.partyInfo, activity.paidPrice, activity.payResult).pay();
                            }
                        } else {
                            Toast.makeText(activity,
                                "当前网络不稳定，请返回重新开始报名", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
