/*
 * Screens that hold a chat. initViews reads the peer if needed, asks the subclass for the chat
 * fragment and puts it into the fragment's own container id. After that, the screen forwards its
 * own activity results and the back key to that fragment. With neither getSessionFragment nor
 * createFragment overridden, no chat is added and the forwarding steps do nothing.
 */
package com.elnedex.yuebaobao.nim.session.activity;

import android.content.Intent;
import android.view.KeyEvent;

import com.elnedex.yuebaobao.nim.session.fragment.BaseSessionFragment;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;

/**
 * A chat screen: reads the peer ("account" extra), puts its chat fragment into the layout and hands
 * it what reaches the screen (picked media, back). Screens give the layout and the fragment (under
 * either name, getSessionFragment or createFragment).
 */
public abstract class BaseSessionActivity extends BaseActivity {

    /** Takes back first while the chat has a panel open. */
    public interface BackHandler {
        void handleBack();
    }

    protected String account;
    protected BackHandler backHandler;
    private BaseSessionFragment fragment;

    protected abstract int getLayoutId();

    protected BaseSessionFragment getSessionFragment() {
        return createFragment();
    }

    protected BaseSessionFragment createFragment() {
        return null;
    }

    /** Reads the peer from the intent. */
    protected void initExtras() {
        account = getIntent().getStringExtra("account");
    }

    protected void initArguments() {
        initExtras();
    }

    /** A screen's own views, set up before the chat. */
    protected void initCustomViews() {
    }

    protected void exitPage() {
        goBack();
    }

    public void setBackHandler(BackHandler backHandler) {
        this.backHandler = backHandler;
    }

    @Override
    protected void initViews() {
        // The extra is read here only when a subclass has not already set the account, for example
        // through initArguments.
        if (account == null) {
            initExtras();
        }
        registerEventBus();
        fragment = getSessionFragment();
        if (fragment != null) {
            // The container id comes from the fragment, so it must be set on the fragment before
            // this runs. commitAllowingStateLoss lets the commit go ahead even after state is
            // saved, at the cost of the change not being restored.
            getSupportFragmentManager().beginTransaction().replace(fragment.getContainerId(), fragment)
                    .commitAllowingStateLoss();
        }
    }

    /** Media picked for the chat comes back to the screen; the chat sends it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of requests a fragment started carry a nonzero upper 16 bits, and the support
        // library routes those to that fragment itself. Only the screen's own request codes reach
        // onMediaResult.
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onMediaResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with a panel open only closes the panel and is consumed; otherwise the key takes
        // its normal course.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null && fragment.closePanels()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
