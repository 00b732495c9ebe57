/*
 * Shows a full-screen popup describing one VIP level from a VipLevelBean. The constructor inflates
 * and binds the layout, sets up the window and loads the title icon and level text. Both the close
 * icon and the root layout dismiss the popup.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

public class VipLevelPopWindow extends PopupWindow {

    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_vip_level)
    TextView mTvVipLevel;
    @Bind(R.id.tv_vip_level_desc)
    TextView mTvVipLevelDesc;
    @Bind(R.id.ll_pp)
    LinearLayout mLlPp;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.rl_pop_viplevel)
    RelativeLayout mRlPopVipLevel;

    public VipLevelPopWindow(Context context, RespCostLevelInfo.VipLevelBean vipLevelBean) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.pop_viplevel_upgrade, null, false);
        setContentView(view);
        // Binding must happen before the fields are used below.
        ButterKnife.bind(this, view);
        setWidth(LinearLayout.LayoutParams.FILL_PARENT);
        setHeight(LinearLayout.LayoutParams.FILL_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The icon is built into a full-size URL and loaded through Universal Image Loader, which
        // fills mIvImage asynchronously.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.buildUrl(vipLevelBean.titleIcon, ImageSize.SIZE_ORIGINAL), mIvImage);
        // position is shifted by one for display, so position 0 shows as vip1.
        mTvVipLevel.setText("vip" + (vipLevelBean.position + 1) + "开启");
        mTvVipLevelDesc.setText(vipLevelBean.description);
        // A tap anywhere on the root layout closes the popup, just as the close icon does.
        mRlPopVipLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
