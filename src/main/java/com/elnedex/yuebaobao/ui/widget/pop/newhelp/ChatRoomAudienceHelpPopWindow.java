/*
 * Builds a help popup from the pop_newhelp_chatroom_audience layout. onCreateView inflates the
 * layout, binds its views and wires the confirm image. Tapping that image writes the flag
 * chat_audicence_help as true into the preferences fetched for the current user, then closes the
 * popup. dismiss releases the bindings, so views are bound again only by the next onCreateView.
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
 * 描述: 群聊界面，观众帮助说明 popwindow
 */
public class ChatRoomAudienceHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_help_empty_seat)
    ImageView mIvHelpEmptySeat;
    @Bind(R.id.iv_i_get)
    ImageView mIvIGet;

    public ChatRoomAudienceHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_chatroom_audience, null, false);
        // Binding has to come before the listener is set, since mIvIGet stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this, view);
        mIvIGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("chat_audicence_help", true);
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
