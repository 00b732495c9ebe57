/*
 * Shows a full-screen red envelope detail popup. The constructor inflates and binds the layout,
 * sizes the window to fill its parent, and closes it on any tap that reaches the root view.
 * showEnvelope fills in the sender's avatar, name, amount, message text and currency unit. It only
 * sets content; showing the window is left to the caller.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class RedEnvelopeDetailPop extends PopupWindow {
    @Bind(R.id.iv_red_envelope)
    ImageView mIvRedEnvelope;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_red_envelope_money)
    TextView mTvRedEnvelopeMoney;
    @Bind(R.id.tv_red_envelope_unit)
    TextView mTvRedEnvelopeUnit;
    @Bind(R.id.tv_red_envelope_direct)
    TextView mTvRedEnvelopeDirect;

    public RedEnvelopeDetailPop(Context mContext) {
        super(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_red_envelope_detail, null, false);
        ButterKnife.bind(this, view);// 绑定事件
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // Any tap that reaches the root view closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * redEnvelopeMoney is shown as given, so the caller formats it. isBuyUse picks the unit: true
     * shows 钻 and false shows 元.
     */
    public void showEnvelope(String headImg, String nickName, String redEnvelopeMoney, String direct, boolean isBuyUse) {
        mTvRedEnvelopeDirect.setText(direct);
        mTvNickName.setText(nickName);
        mTvRedEnvelopeMoney.setText(redEnvelopeMoney);
        // The avatar is requested at SIZE_200 and loaded into the view by ImageLoader with the
        // default options.
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200),
                mIvHeadView, ImageOptions.defaultOptions());
        if (isBuyUse) {
            mTvRedEnvelopeUnit.setText("钻");
        } else {
            mTvRedEnvelopeUnit.setText("元");
        }

    }
}
