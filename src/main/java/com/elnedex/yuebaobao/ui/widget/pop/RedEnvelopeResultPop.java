/*
 * Shows a full-screen popup with the outcome of a red envelope grab and passes the follow-up
 * button tap to a listener. showResult fills the texts and remembers the outcome and first-share
 * flag, and onViewClicked reads those two values back to build a HomeRedEntity whose type picks
 * the action. Callers set the listener and call showResult before the button can be tapped.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.model.HomeRedEntity;

/**
@功能描述 红包领取结果弹窗
*/

public class RedEnvelopeResultPop extends PopupWindow {
    @Bind(R.id.tv_title)
    TextView mTvTitle;                          // 标题
    @Bind(R.id.tv_red_envelope_result)
    TextView mTvRedEnvelopeResult;              // 红包结果
    @Bind(R.id.btn_red_envelope_grab)
    Button mBtnRedEnvelopeGrab;                 // 红包领取结果按钮：（晒一晒、分享或者等待）
    @Bind(R.id.tv_red_envelope_tip)
    TextView mTvRedEnvelopeTip;                 // 提示框
    @Bind(R.id.iv_close)
    ImageView mIvClose;                         // 关闭按钮
    /**
     * Receives the button tap; it is called without a null check, so it must be set before the
     * popup is shown.
     */
    private BaseRecyclerAdapter.OnItemClickListener<HomeRedEntity> itemClickListener;
    /**
     * Set by showResult; 1 means the grab succeeded and any other value means it failed. Before
     * showResult runs it is 0, which onViewClicked treats as a failure.
     */
    private int resultType;                         // 领取结果类型
    private boolean isFirst;                    // 是否是首次分享
    private final Context mContext;

    /**
     * 构造函数
     */
    public RedEnvelopeResultPop(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_red_envelope_result, null, false);
        // Binding before setContentView lets the fields be used as soon as the constructor
        // returns; a layout lacking a bound view throws here.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Full size, focusable and with a transparent background, so the popup covers the screen
        // and receives key events.
        setOutsideTouchable(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap on the root that no child consumes closes the popup; the button's own click
        // handler takes its taps instead.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 根据领取的红包结果显示相关数据
     *
     * @param resultCode  领取的结果：1-领取成功，其它-没有领取成功
     * @param redTotalVal 红包金额
     * @param isFirst     是否第一次分享
     */
    public void showResult(int resultCode, int redTotalVal, boolean isFirst, String babyName) {
        resultType = resultCode;
        this.isFirst = isFirst;
        if (resultCode == 1) { // 领取成功
            //  晒一晒界面
            mTvTitle.setText("\u606d\u559c\u4f60\u83b7\u5f97\u5b9d\u5b9d" + babyName + "\u53d1\u653e\u7684\u73b0\u91d1\u7ea2\u5305");
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mTvRedEnvelopeResult.setTextColor(mContext.getResources().getColor(R.color.red_envelope_tip_color));
            // s1 is one leading and one trailing character around the formatted amount. Example:
            // if formatMoney returns "1.50", s1 has 6 characters.
            String s1 = "\u00a5" + MoneyUtils.formatMoney(redTotalVal) + "\u5143";
            mTvRedEnvelopeResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s1);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.chat_red_package_text)), 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Range 1 to length-1 sizes only the amount at 25dp, leaving the first and last
            // characters at the 15dp set above; for the 6-character example it covers indexes 1
            // through 4.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(25, true), 1, s1.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The spans are exclusive at both ends, so they do not grow over this appended suffix;
            // it keeps the TextView's 15dp size and the color set at the start of this branch.
            spannableStringBuilder.append("(\u53ef\u63d0\u73b0)");
            mTvRedEnvelopeResult.setText(spannableStringBuilder);
            mBtnRedEnvelopeGrab.setText("\u6652\u4e00\u6652");
            mTvRedEnvelopeTip.setText("\u63d0\u793a: \u6652\u4e00\u6652\u4f1a\u589e\u52a0\u4f60\u4e0b\u6b21\u6536\u5230\u7684\u7ea2\u5305\u91d1\u989d\u54e6\uff5e");
        } else {
            mTvTitle.setText("\u5f88\u9057\u61be\uff0c\u5dee\u4e00\u70b9\u5c31\u62a2\u5230\u4e86");
            // isFirst only picks the failure texts here; it is also stored so the click can choose
            // between the share and wait actions.
            if (isFirst) { // 没有领取成功，并且首次分享
                mTvRedEnvelopeResult.setText("\u7ea2\u5305\u88ab\u62a2\u5149\u4e86\uff5e");
                mBtnRedEnvelopeGrab.setText("\u5206\u4eab");
                mTvRedEnvelopeTip.setText("\u63d0\u793a: \u636e\u8bf4\u5206\u4eab\u4e00\u4e0b\uff0c\u4e0b\u6b21\u5fc5\u4e2d\u7ea2\u5305\uff5e \u6bcf\u5929\u4ec5\u67091\u6b21\u673a\u4f1a\u54e6\uff01");
            } else { // 没有领取成功，并且第二次分享
                mTvRedEnvelopeResult.setText("\u7ea2\u5305\u88ab\u62a2\u5149\u4e86\uff5e\u4e0b\u6b21\u65e9\u70b9\u6765\uff01");
                mBtnRedEnvelopeGrab.setText("\u7b49\u5f85\u4e0b\u4e00\u6ce2");
                mTvRedEnvelopeTip.setText("\u63d0\u793a: \u6bcf10\u5206\u949f\u53d11\u6ce2\u7ea2\u5305\u54e6\uff5e");
            }
        }
    }


    /**
     * 设置按钮点击监听
     */
    public void setItemClickListener(BaseRecyclerAdapter.OnItemClickListener<HomeRedEntity> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 点击了 “晒一晒”、“分享”或者“等待下一波” 按钮
     */
    @OnClick(R.id.btn_red_envelope_grab)
    public void onViewClicked() {
        // type  0:晒一晒 1:第一次分享， 2:第二次分享
        HomeRedEntity entity = new HomeRedEntity();
        // The position argument passed to the listener matches entity.type, 0, 1 or 2, and the
        // last argument is always 0 in this method.
        if (resultType == 1) { // 领取成功，点击晒一晒
            EventTracker.onEvent(mContext, "Index_RedPacket_ShowMyself_Click");
            // （晒一晒）
            entity.type = 0;
            itemClickListener.onItemClick(mBtnRedEnvelopeGrab, 0, entity, 0);
        } else { // 领取不成功，点击分享或者“等待下一波”
            entity.isFirst = isFirst;
            // Both failure buttons log the same share event, so the two cases are told apart only
            // by entity.type.
            EventTracker.onEvent(mContext, "Index_RedPacket_Share_Click");
            if (isFirst) { // 点击了分享
                entity.type = 1;
                itemClickListener.onItemClick(mBtnRedEnvelopeGrab, 1, entity, 0);
            } else { // 点击了等待下一波
                entity.type = 2;
                itemClickListener.onItemClick(mBtnRedEnvelopeGrab, 2, entity, 0);
            }
        }
        // Runs after the listener returns, so the popup closes whatever the listener does unless
        // it throws.
        dismiss();
    }
}
