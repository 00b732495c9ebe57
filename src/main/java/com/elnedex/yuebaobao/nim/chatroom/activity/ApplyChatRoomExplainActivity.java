/*
 * Explains chat room applications before the user applies: the title's extra action opens the chat
 * room rules page and its back action closes the screen. Tapping the apply button records a
 * tracking event and opens a chat with the user given by the login info's roomCheckUserId,
 * roomCheckNickName and roomCheckHeadImg.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;

/**
 * 申请直播间说明
 */

public class ApplyChatRoomExplainActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_apply_btn)
    Button mLayoutApplyBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_apply_chat_room_explain);
    }

    @Override
    protected void initViews() {
        // Views are bound here rather than in onCreate, so the title listener below depends on
        // this bind having run first.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View titleView) {
                Navigator.openWebPage(mContext, "http://web.example/agreementAdaption/chatroom?name=" + getString(R.string.app_name), "聊天室规则");
            }

            @Override
            public void onBackClick(View titleView) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.layout_apply_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_apply_btn:
                EventTracker.onEvent(mContext, "MY_OpenMyChatroom_Apply_Click");
                RespLogin respLogin = UserSession.getLoginInfo();
                // Reads the cached login info at click time, so values updated after the page
                // opened are used.
                Navigator.toChat(mContext, respLogin.roomCheckUserId, respLogin.roomCheckNickName, respLogin.roomCheckHeadImg);
                break;
        }
    }
}
