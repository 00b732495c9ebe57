/*
 * Builds the popup shown after a sign-in, with reward points and the consecutive-day count taken
 * from a RespDoSignIn, plus a Sunday row and bonus text when style is not 0. The digit counts of
 * the two numbers set where the highlights fall in the texts.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignSuccessPopWindow extends BasePopWindow {
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.tv_score)
    ImageTextView mTvScore;
    @Bind(R.id.tv_describe)
    RichTextView mTvDescribe;
    @Bind(R.id.rl_sign_sunday)
    RelativeLayout mRlSignSunday;
    @Bind(R.id.tv_get_score)
    RichTextView mTvGetScore;

    private int signInReward;//签到获得积分
    private int signDay;//签到天数
    private int style;//0平时签到 1周日签到

    public SignSuccessPopWindow(Context context, int style,RespDoSignIn respDoSignIn) {
        super(context);
        // parseInt throws NumberFormatException on a null or non-numeric reward string, which
        // aborts construction.
        this.signInReward = Integer.parseInt(respDoSignIn.signInReward);
        this.signDay = respDoSignIn.signInDay;
        this.style = style;
        init(context);
    }

    /**
     * Unbinding after super.dismiss nulls every bound view, so the views are usable again only
     * after a fresh bind in createView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.pop_sign_success, null, false);
        ButterKnife.bind(this, view);
        //影响文字长度
        int signDayLength="".length()+String.valueOf(signDay).length();
        int signInRewardLength="".length()+String.valueOf(signInReward).length();

        mTvScore.setText(""+ signInReward);
        if (style==0){
            mTvDescribe.setText("\u606d\u559c\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230"+signDay+"\u5929,");
            mTvDescribe.highlight(8, signDayLength+8, mContext.getResources().getColor(R.color.app_theme_color), 14);
            mTvGetScore.setText("\u83b7\u5f97"+signInReward+"\u4e2a\u79ef\u5206");
            mTvGetScore.highlight(2,signInRewardLength+1,mContext.getResources().getColor(R.color.app_theme_color),14);
        }else {
            // Any style other than 0 takes this branch and reveals the Sunday row.
            mRlSignSunday.setVisibility(View.VISIBLE);
            mTvDescribe.setText("\u606d\u559c\u60a8\u5df2\u8fde\u7eed\u7b7e\u5230"+(signDay-1)+"\u5929,");
            mTvDescribe.highlight(8, signDayLength+8, mContext.getResources().getColor(R.color.app_theme_color), 14);

            mTvGetScore.setText("\u83b7\u5f97"+signInReward+"\u4e2a\u79ef\u5206\u5e76\u989d\u5916\u5956\u52b12\u79ef\u5206");
            mTvGetScore.highlight(2,signInRewardLength+1,mContext.getResources().getColor(R.color.app_theme_color),14);
            // This second highlight shifts with the reward's digit count, so it follows the later
            // part of the longer text.
            mTvGetScore.highlight(signInRewardLength+9,signInRewardLength+10,mContext.getResources().getColor(R.color.app_theme_color),14);
        }
        return view;
    }
}
