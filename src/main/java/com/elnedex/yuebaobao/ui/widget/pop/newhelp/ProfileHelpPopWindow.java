/*
 * Builds a help popup from the pop_newhelp_other_profile layout. onCreateView inflates the layout
 * and binds three images, but wires only the confirm one. A tap on it saves PROFILE_NEW_HELP as
 * true for the current user and dismisses the popup. dismiss releases the bound views after the
 * base dismissal.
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
 * 描述: 个人资料帮助
 */
public class ProfileHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_profile_top)
    ImageView mIvProfileTop;
    @Bind(R.id.iv_profile_chat_room)
    ImageView mIvProfileChatRoom;
    @Bind(R.id.iv_profile_new_get)
    ImageView mIvProfileNewGet;

    public ProfileHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View onCreateView() {
        // Inflating without a parent drops the root element's layout attributes; only the view
        // tree is returned.
        View view = inflater.inflate(R.layout.pop_newhelp_other_profile, null, false);
        ButterKnife.bind(this, view);
        mIvProfileNewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //标记已查看过帮助
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("PROFILE_NEW_HELP", true);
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
