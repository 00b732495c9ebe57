/*
 * Shows a popup after an evaluation with a red-packet image and two share entries. Tapping either
 * share entry closes the popup and then calls the ShareListener, while tapping the red-packet area
 * only closes it. createContentView inflates the layout, binds the view fields and only then
 * attaches the click handlers, and dismiss releases those bindings.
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

/**
 * 评价完成后的分享/红包弹出
 */
public class EvaluateFinshSharePopWindow extends BaseEvaluatePopWindow {

    @Bind(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    @Bind(R.id.tv_share_text)
    LinearLayout mTvShareText;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.rl_red_backage)
    RelativeLayout mRlRedBackage;

    /**
     * Must be set through setListener before either share entry is tapped, because both click
     * handlers call onShare on it directly.
     */
    public ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public EvaluateFinshSharePopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the base dismiss and nulls the bound view fields, so no view field can be
        // used once the popup has closed.
        ButterKnife.unbind(this);
    }

    @Override
    protected View createContentView() {
        View contentView = inflater.inflate(R.layout.pop_evaluate_finsh_share, null, false);
        // Binding must come before the setOnClickListener calls below, which use the fields it
        // fills.
        ButterKnife.bind(this, contentView);

        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means onShare runs with the popup already dismissed and its view
                // fields cleared.
                dismiss();
                //分享
                listener.onShare();
            }
        });

        mTvShareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //分享
                listener.onShare();
            }
        });

        // This area has no listener call; a tap here only closes the popup.
        mRlRedBackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //红包消失
            }
        });

        return contentView;
    }

    public interface ShareListener {
        void onShare();
    }

}
