/*
 * Shows a voucher popup after an evaluation, with the voucher amount taken from a RespShareOrder;
 * the "roger" text and the voucher area both just close it. The constructor stores the order
 * before calling init, and createContentView reads shareOrder.voucherCost to fill the amount, so
 * the order must be in place and must not be null.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.util.MoneyUtils;

public class EvaluateGetVourcharPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    @Bind(R.id.tv_vourch_describe)
    TextView mTvVourchDescribe;
    @Bind(R.id.tv_share_text)
    LinearLayout mTvShareText;
    @Bind(R.id.tv_roger)
    TextView mTvRoger;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.rl_red_packet)
    RelativeLayout mRlRedPacket;
    @Bind(R.id.rl_get_vourchar)
    RelativeLayout mRlGetVourchar;

    /**
     * Used only to supply voucherCost for the amount text.
     */
    private RespShareOrder shareOrder;

    public EvaluateGetVourcharPopWindow(Context context, RespShareOrder shareOrder) {
        super(context);
        this.shareOrder = shareOrder;
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the bound view fields after the base dismiss, so they are null from then on.
        ButterKnife.unbind(this);
    }

    @Override
    protected View createContentView() {
        View contentView = inflater.inflate(R.layout.pop_evaluate_finsh_share_vourchar, null, false);
        // Must run before the fields below are used, since they are null until bound.
        ButterKnife.bind(this, contentView);

        mTvRoger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The amount text is a yuan sign followed by voucherCost as formatted by
        // MoneyUtils.format.
        mTvMoney.setText("¥" + MoneyUtils.format(shareOrder.voucherCost));
        mRlGetVourchar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return contentView;
    }

}
