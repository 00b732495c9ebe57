/*
 * Builds a help popup from the pop_newhelp_order_reply layout. The constructor calls init after
 * the base constructor. onCreateView inflates and binds the layout and wires the confirm image to
 * save ORDER_REPLY_GET as true for the current user and close the popup. dismiss unbinds, so the
 * field is null afterwards.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.ui.widget.pop.BaseEvaluatePopWindow;

/**
 * 描述: 回复订单帮助
 */
public class OrderReplyHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_order_reply_get)
    ImageView mIvOrderReplyGet;

    public OrderReplyHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_order_reply, null, false);
        ButterKnife.bind(this, view);
        // The listener is set only after binding, because the field stays null until ButterKnife
        // fills it.
        mIvOrderReplyGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("ORDER_REPLY_GET", true);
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

}
