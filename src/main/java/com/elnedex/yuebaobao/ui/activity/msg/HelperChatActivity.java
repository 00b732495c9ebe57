/*
 * Opens a one-to-one chat screen for the account passed to start, titled with the given nickname.
 * start puts account and nickName into the intent with FLAG_ACTIVITY_SINGLE_TOP, so a repeat
 * launch while this screen is on top arrives at onNewIntent, which updates the title.
 * createSessionFragment builds the message fragment from the intent extras plus the account field
 * and a P2P session type, reusing one fragment instance. The back key goes to backHandler while
 * that fragment's session state value is 2, and EventShowRedEnvelope events open a centred red
 * envelope popup.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventShowRedEnvelope;
import com.elnedex.yuebaobao.nim.session.activity.BaseSessionActivity;
import com.elnedex.yuebaobao.nim.session.fragment.BaseSessionFragment;
import com.elnedex.yuebaobao.nim.session.fragment.SessionFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.RedEnvelopeDetailPop;

import org.greenrobot.eventbus.Subscribe;

/**
 * 聊一聊助手
 */
public class HelperChatActivity extends BaseSessionActivity {

    /**
     * Built on the first createSessionFragment call and reused after that; onKeyDown checks it for
     * null before reading its session state.
     */
    private SessionFragment sessionFragment;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Override
    protected BaseSessionFragment getSessionFragment() {
        return createSessionFragment();
    }

    public static void start(Context context, String userId, String nickName) {
        Intent intent = new Intent();
        intent.putExtra("account", userId);
        intent.putExtra("nickName", nickName);
        intent.setClass(context, HelperChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(getLayoutId());
    }

    @Override
    protected void initViews() {
        // Binding must come before mLayoutTitle is used at the end of this method.
        ButterKnife.bind(this);
        initExtras();
        super.initViews();
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                //用户信息
                Navigator.openUserInfo(context, account);
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        String user = getIntent().getStringExtra("nickName");
        mLayoutTitle.setTitleText(user);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String user = intent.getStringExtra("nickName");
        mLayoutTitle.setTitleText(user);
    }

    /**
     * Reuses the bundle from the launch intent, overwriting account with the field value and
     * adding the P2P session type; the fragment is placed into message_fragment_container.
     */
    protected SessionFragment createSessionFragment() {
        Bundle bundle = getIntent().getExtras();
        bundle.putString("account", account);
        bundle.putSerializable("type", SessionTypeEnum.P2P);

        if (sessionFragment == null)
            sessionFragment = new SessionFragment();
        sessionFragment.setArguments(bundle);
        sessionFragment.setContainerId(R.id.message_fragment_container);
        return sessionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helper_chat;
    }


    @Subscribe
    public void onEventMainThread(EventShowRedEnvelope eventShowRedEnvelope) {
        RedEnvelopeDetailPop redEnvelopeDetailPop = new RedEnvelopeDetailPop(context);
        redEnvelopeDetailPop.showEnvelope(eventShowRedEnvelope.hearUrl, eventShowRedEnvelope.nickName, eventShowRedEnvelope.price, eventShowRedEnvelope.direct, eventShowRedEnvelope.isDiamond);
        // Alpha 0 makes the popup's own background fully transparent before it is shown centred
        // over rootView.
        redEnvelopeDetailPop.getBackground().setAlpha(0);
        redEnvelopeDetailPop.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and handed to backHandler only when both objects exist and the session
        // state value is 2; any other key or state falls through to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && sessionFragment != null && backHandler != null && sessionFragment.getSessionState().getValue() == 2) {
            backHandler.handleBack();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }
}
