/*
 * Tab switching keeps each tab's fragment alive under a fixed tag and only shows or hides it. A
 * tab therefore keeps its state, and a restored activity finds the fragments that the
 * FragmentManager brought back instead of adding duplicates. currentTab is the only record of the
 * shown tab; it is saved with the instance state and read back in onCreate. The recommend config
 * is fetched on start and cached, and later pop-up requests reuse it or fetch it again. The event
 * bus and unread-count subscriptions start in initViews and end in onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventMainExit;
import com.elnedex.yuebaobao.eventbus.EventRecommendBack;
import com.elnedex.yuebaobao.eventbus.EventRecommendIsShow;
import com.elnedex.yuebaobao.eventbus.EventShowRecommendPop;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.common.util.UnreadCounter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.fragment.tab.ChatRoomTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.HomeTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MessageTabFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.MineTabFragment;
import com.elnedex.yuebaobao.ui.widget.dialog.RecommendBaobaoDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The main screen: four tabs (home, chat rooms, messages, me) over a bottom bar; the messages
 * tab shows the unread count. It opens the chat or call that a notice or the splash screen hands
 * over ("com.netease.nim.EXTRA.NOTIFY_CONTENT", "EXTRA_JUMP_P2P", "INTENT_ACTION_AVCHAT"), picks the
 * tab given as "tab", shows the recommend pop-up the tabs ask for, and closes on EventMainExit.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, UnreadCounter.Listener {

    /**
     * Tab indexes. They also index tabViews and TAGS, so the order home, chat room, messages, me
     * must be the same in all three.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_CHAT_ROOM = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_MINE = 3;

    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";
    private static final String EXTRA_JUMP_P2P = "EXTRA_JUMP_P2P";
    private static final String EXTRA_AVCHAT = "INTENT_ACTION_AVCHAT";
    /**
     * Fragment tags by tab index. selectTab finds existing fragments through these tags, so each
     * must stay unique.
     */
    private static final String[] TAGS = {"home", "chat_room", "message", "mine"};
    /** Two back presses within this time leave the app. */
    private static final long EXIT_INTERVAL = 2000;

    private final TextView[] tabViews = new TextView[4];
    private TextView unreadView;
    /**
     * -1 means no tab is shown yet, so the first selectTab call never returns early, including
     * after a restore.
     */
    private int currentTab = -1;
    /**
     * Time of the last back press that only showed the hint; it is 0 until then.
     */
    private long lastBackTime;
    /**
     * The last loaded recommend config. It is null until a load succeeds, and a failed load never
     * clears it.
     */
    private RespRecommendConfig recommendConfig;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The setContentView call above runs initViews through the base class, so tabViews is
        // filled before selectTab reads it. A restored screen uses its saved tab; otherwise the
        // "tab" extra is used, with home as the default.
        selectTab(savedInstanceState != null ? savedInstanceState.getInt("tab", TAB_HOME)
                : getIntent().getIntExtra("tab", TAB_HOME));
        // On a restore the intent's extras were already handled when the screen was first made, so
        // the chat or call is not opened a second time.
        if (savedInstanceState == null) {
            handleLaunchExtras(getIntent());
        }
    }

    @Override
    protected void initViews() {
        tabViews[TAB_HOME] = (TextView) findViewById(R.id.tab_home);
        tabViews[TAB_CHAT_ROOM] = (TextView) findViewById(R.id.tab_chat_room);
        tabViews[TAB_MESSAGE] = (TextView) findViewById(R.id.tab_message);
        tabViews[TAB_MINE] = (TextView) findViewById(R.id.tab_mine);
        unreadView = (TextView) findViewById(R.id.tv_unread);
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this);
        }
        registerEventBus();
        UnreadCounter.getInstance().addListener(this);
        // Shows the current count right away instead of waiting for the first change.
        onUnreadChanged(UnreadCounter.getInstance().getUnreadCount());
    }

    @Override
    protected void loadData() {
        // With false, the load only refreshes the cache and tells the tabs whether to show their
        // button; it opens no pop-up and shows no error toast.
        loadRecommendConfig(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent up to date, so later reads see the new extras.
        setIntent(intent);
        // Here only an explicit "tab" extra switches tabs; unlike onCreate, there is no fall back
        // to home.
        if (intent.hasExtra("tab")) {
            selectTab(intent.getIntExtra("tab", TAB_HOME));
        }
        handleLaunchExtras(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    @Override
    protected void onDestroy() {
        // Balances the addListener call in initViews.
        UnreadCounter.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's index in tabViews is its tab number; clicks on any other view do
        // nothing.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
                return;
            }
        }
    }

    /** Shows the tab's fragment (created on first use) and hides the others. */
    private void selectTab(int tab) {
        // An out-of-range value, e.g. a "tab" extra of 7 or -1, falls back to home.
        if (tab < TAB_HOME || tab > TAB_MINE) {
            tab = TAB_HOME;
        }
        // Choosing the tab that is already shown does nothing, so no empty transaction is
        // committed.
        if (tab == currentTab) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            if (i == tab) {
                // A fragment is created only on the first visit; later visits show the existing
                // one with its state.
                if (fragment == null) {
                    transaction.add(R.id.fl_content, createTab(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            // Only the chosen tab's bar item is marked selected; all the others are cleared.
            tabViews[i].setSelected(i == tab);
        }
        // Allowing state loss lets a switch made after onSaveInstanceState (from onNewIntent or a
        // late click) go through instead of throwing; that switch may then be missing after a
        // restore.
        transaction.commitAllowingStateLoss();
        currentTab = tab;
    }

    private Fragment createTab(int tab) {
        switch (tab) {
            case TAB_CHAT_ROOM:
                return new ChatRoomTabFragment();
            case TAB_MESSAGE:
                return new MessageTabFragment();
            case TAB_MINE:
                return new MineTabFragment();
            // Any index not listed, TAB_HOME included, gives the home tab.
            default:
                return new HomeTabFragment();
        }
    }

    /** Opens the chat of a tapped message notice, a chat handed over, or the running call. */
    private void handleLaunchExtras(Intent intent) {
        // Only the first matching extra is acted on: a message notice first, then a handed-over
        // chat, then a call. Each opening of a chat also switches to the messages tab.
        if (intent.hasExtra(EXTRA_NOTIFY_CONTENT)) {
            Object content = intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
            // Content that is not an IMMessage is ignored, and the tab stays as it was.
            if (content instanceof IMMessage) {
                selectTab(TAB_MESSAGE);
                Navigator.openSessionChat(this, ((IMMessage) content).getSessionId(), null, null, null);
            }
        } else if (intent.hasExtra(EXTRA_JUMP_P2P)) {
            Intent data = intent.getParcelableExtra("data");
            // The account is read from a nested "data" intent when one is present, otherwise from
            // the launching intent itself. An empty or missing account opens nothing.
            String account = data != null ? data.getStringExtra("account") : intent.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                selectTab(TAB_MESSAGE);
                Navigator.openSessionChat(this, account, null, null, null);
            }
        } else if (intent.hasExtra(EXTRA_AVCHAT) && AVChatManager2.getInstance().isChatting()) {
            Intent call = new Intent();
            call.setClassName(getPackageName(), "com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity");
            call.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            Navigator.openIntent(this, call);
        }
    }

    @Override
    public void onUnreadChanged(int count) {
        if (count > 0) {
            // For example, 5 shows "5" and 150 shows "99+"; zero or a negative count hides the
            // badge.
            unreadView.setText(count > 99 ? "99+" : String.valueOf(count));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }

    // ----- recommend pop-up -----

    /**
     * Loads what there is to recommend; the tabs show their recommend button only when there is
     * something. With show set, the pop-up opens once it has loaded.
     */
    private void loadRecommendConfig(final boolean show) {
        ConfigApi.getRecommendConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespRecommendConfig>() {
                    @Override
                    public void onSuccess(RespRecommendConfig data) {
                        recommendConfig = data;
                        EventRecommendIsShow event = new EventRecommendIsShow();
                        // A null response counts as nothing to recommend, but it still replaces
                        // the cache with null, so a later showRecommend posts EventRecommendBack.
                        event.isShow = data != null && !CollectionUtils.isEmpty(data.shareMore);
                        EventBus.getDefault().post(event);
                        if (show) {
                            showRecommend();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        // Errors are silent for the start-up load. Only a load made for the pop-up
                        // reports them and posts EventRecommendBack, so whoever asked hears that
                        // no pop-up is coming.
                        if (show) {
                            ToastUtils.show(msg);
                            EventBus.getDefault().post(new EventRecommendBack());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (show) {
                            ToastUtils.showRes(R.string.net_error);
                            EventBus.getDefault().post(new EventRecommendBack());
                        }
                    }
                });
    }

    private void showRecommend() {
        // Every path that shows no dialog posts EventRecommendBack, so a requester always gets an
        // answer; a finishing activity never gets the dialog.
        if (isFinishing() || recommendConfig == null || CollectionUtils.isEmpty(recommendConfig.shareMore)) {
            EventBus.getDefault().post(new EventRecommendBack());
            return;
        }
        RecommendBaobaoDialog dialog = new RecommendBaobaoDialog();
        dialog.setConfig(recommendConfig);
        dialog.show(getSupportFragmentManager(), "recommend");
    }

    @Subscribe
    public void onEventMainThread(EventShowRecommendPop event) {
        // A cached config is reused without a new request; only a missing one starts a load, which
        // opens the pop-up once it succeeds.
        if (recommendConfig != null) {
            showRecommend();
        } else {
            loadRecommendConfig(true);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMainExit event) {
        // Leaves through the base class's finishPage, so any override of finishPage applies here
        // too.
        finishPage();
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // For example, a press at 10,000 ms followed by one at 11,500 ms (1,500 < 2,000) leaves. A
        // second press at 12,500 ms only shows the hint again and restarts the two-second window.
        if (now - lastBackTime < EXIT_INTERVAL) {
            super.onBackPressed();
        } else {
            lastBackTime = now;
            ToastUtils.showRes(R.string.press_again_to_exit);
        }
    }
}
