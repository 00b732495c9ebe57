/*
 * Builds a help popup from the pop_newhelp_discover layout. onCreateView inflates and binds the
 * layout, then places the content block according to mStyle. It also wires the confirm image,
 * whose tap writes DISCOVER_HELP as true into the current user's preferences and closes the popup.
 * dismiss then releases the bound views.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.pop.BaseEvaluatePopWindow;

public class DiscoverHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_discover)
    ImageView mIvDiscover;
    @Bind(R.id.layout_discover)
    RatioRelativeLayout mLayoutDiscover;
    @Bind(R.id.iv_discover_get)
    ImageView mIvDiscoverGet;

    private int mStyle;// =1，向下偏移 118dp；其他值不移动

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_discover, null, false);
        ButterKnife.bind(this, view);
        // These new params replace whatever layout params the block got from XML. Its size becomes
        // wrap-content, and any rules or margins set in the layout file are dropped.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mStyle == 1) {
            // mStyle is read only here, so it must already hold its value when the view is
            // created. The 118dp offset is converted to pixels by DensityUtil before it is used as
            // the top margin.
            params.setMargins(0, DensityUtil.dp2px(context, 118), 0, 0);
        }
        mLayoutDiscover.setLayoutParams(params);
        mIvDiscoverGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("DISCOVER_HELP", true);
                dismissPopWindow();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    public DiscoverHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

}
