/*
 * Checks the wallet side of the app through its screens: balances, recharges, income and
 * withdrawals, red envelopes in chat, scores and gifts, contributors and the invitation link, each
 * test comparing what a screen shows with what the stub server returns for the same user. Income
 * from the server is counted in hundredths of a yuan while the screens show yuan, so 12000 of
 * income reads "120". Two tests pause Robolectric's choreographer so that no frames run, and end
 * unpauses it after every test before the shared teardown. Tests that swap an RxJava scheduler or
 * the main thread's uncaught handler put them back in finally blocks.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.nim.chatroom.activity.AudienceActivity;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.presenter.WithdrawPresenter;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.user.InputSingleActivity;
import com.elnedex.yuebaobao.ui.activity.user.IntegralListActivity;
import com.elnedex.yuebaobao.ui.activity.user.InvitationFriendActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeRechargeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeWalletActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineCashHistoryActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineContributeListActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineIncomeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineScoreActivity;
import com.elnedex.yuebaobao.ui.activity.user.MyDiamondActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawRecordActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawSettingActivity;
import com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity;
import com.elnedex.yuebaobao.ui.fragment.invitation.InvitationIntroFragment;
import com.elnedex.yuebaobao.ui.fragment.user.MineContributeFragment;
import com.elnedex.yuebaobao.util.DateUtils;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubs.yuebaobao.YuebaobaoApiServer;

/** Wallet, income and withdrawal, red envelopes, scores and the invitation, through the app's screens. */
public class WalletTest extends FlowTest {
    @Override
    @After
    public void end() {
        // Runs before the shared teardown, so a test that paused frames and failed before
        // unpausing them leaves no paused choreographer behind for the next test.
        ShadowChoreographer.setPaused(false);
        super.end();
    }

    /** A servicer whose 4-hour chat order was paid and completed by a guest. */
    private static Peer servicerPaidForAnOrder(String name, String guestName) {
        // The servicer applies for service 1 and verifies identity; the guest orders 4 units of it
        // starting an hour from now, the servicer accepts, and the guest's completion credits the
        // servicer's income, 12000 in the tests that read it.
        Peer me = new Peer(name);
        me.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/" + name + ".png");
        me.verifyIdentity();
        Peer guest = new Peer(guestName);
        String orderId = me.acceptedOrderFrom(guest, "serviceId", "1", "orderNum", 4,
                "startTime", System.currentTimeMillis() + 3600000L, "description", "聊天");
        guest.call("order/complete", "orderId", orderId);
        return me;
    }

    /** Taps the title bar's action (a word or an icon). */
    private static void extra(Activity a) {
        // The title bar shows its action either as the tv_extra word or as the iv_extra icon; the
        // icon is clicked whenever the word is not shown.
        View word = view(a, R.id.tv_extra);
        click(word.isShown() ? word : view(a, R.id.iv_extra));
    }

    /**
     * Claims a task's reward by its row's button. With frames paused no layout pass runs, so the
     * screen is laid out here as a frame would.
     */
    private static void claim(Activity a, String task) {
        View decor = a.getWindow().getDecorView();
        // Each attempt measures and lays out the whole decor at exactly 1080 by 1920 first, since
        // with frames paused a newly loaded task row would otherwise never get its bounds.
        await("the task " + task, () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return find(decor, task) != null;
        });
        // Walks from the task's own view up through its parents and clicks the first "领取" found
        // under any of them, so the nearest button, the one in the task's row, wins over those in
        // other rows.
        for (View v = find(decor, task); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View button = find(v, "领取");
            if (button != null) {
                click(button);
                return;
            }
        }
        // Reached only when no ancestor, up to the root, holds a "领取" button.
        throw new AssertionError("no reward to claim for " + task);
    }

    @Test
    public void walletShowsItsHistoryAndADiamondRechargeStaysUnpaid() {
        Peer me = new Peer("Ada");
        me.recharge("aliDirect", 9800);
        signIn(me);
        MeWalletActivity wallet = open(MeWalletActivity.class);
        await("the balance in yuan", () -> shows(wallet, "¥ 100"));
        extra(wallet);
        MeRechargeListActivity history = next(MeRechargeListActivity.class);
        await("the recharge in the history", () -> shows(history, "+100") && shows(history, "充值"));

        MyDiamondActivity diamonds = open(MyDiamondActivity.class);
        await("the offers", () -> shows(diamonds, "¥6"));
        // The last recharge recorded before the tap lets the wait below tell a new recharge
        // request from an earlier one.
        String before = YuebaobaoApiServer.lastRecharge(me.userId);
        type(view(diamonds, R.id.et_custom_money), "8");
        click(view(diamonds, R.id.layout_pay_alipay));
        click(view(diamonds, R.id.btn_recharge));
        await("the diamond recharge asked", () -> !before.equals(YuebaobaoApiServer.lastRecharge(me.userId)));
        await("the payment left open", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid recharge adds no diamonds, neither on the server nor on the screen.
        assertEquals(0, me.call("wallet/meIncome").get("diamond").getAsInt());
        assertEquals("0", ((TextView) view(diamonds, R.id.tv_my_balance)).getText().toString());
    }

    @Test
    public void incomeFromACompletedOrderShowsAndAWithdrawalIsRequested() {
        Peer me = servicerPaidForAnOrder("Bo", "Cy");
        // The completed order leaves 12000 of income, which the screen should show as 120 yuan.
        int income = me.call("wallet/meIncome").get("curIncome").getAsInt();
        assertEquals(12000, income);
        signIn(me);

        MineIncomeActivity incomeScreen = open(MineIncomeActivity.class);
        // Ruling out "12000" checks that the screen converted the amount rather than showing the
        // raw value.
        await("the income in yuan", () -> shows(incomeScreen, "120") && !shows(incomeScreen, "12000"));
        click(view(incomeScreen, R.id.tv_cash_detail));
        MineCashHistoryActivity cash = next(MineCashHistoryActivity.class);
        await("the order among the income", () -> shows(cash, "订单") && shows(cash, "+120"));

        WithdrawSettingActivity settings = open(WithdrawSettingActivity.class);
        click(view(settings, R.id.layout_alipay_account));
        Intent ask = started(InputSingleActivity.class);
        // The account comes back as the input screen's result, handed over by hand since
        // Robolectric does not pass results between activities.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("content", "bo@example.com"));
        extra(settings);
        // Saving with the title action stores the account on the session's user.
        await("the account kept", () -> "bo@example.com".equals(UserSession.getUser().veritifiedAccount));

        WithdrawActivity withdraw = open(WithdrawActivity.class);
        // All 12000 of income is available to withdraw, shown as "120元".
        await("the most to withdraw", () -> shows(withdraw, "120元"));
        type(view(withdraw, R.id.et_account_num), "100");
        String day = DateUtils.getWeekDay();
        // The weekday from DateUtils.getWeekDay picks the path, so the test can pass on any day of
        // the week.
        if ("星期三".equals(day) || "星期五".equals(day)) {
            click(view(withdraw, R.id.btn_commit));
        } else {
            // only on Wednesdays and Fridays the button takes it: the request as the screen makes it
            await("the day rule shown", () -> shows(withdraw, "每周三，周五可提现"));
            // On the other days the screen shows the day rule instead, and a presenter attached to
            // the same screen is asked to withdraw directly.
            WithdrawPresenter presenter = new WithdrawPresenter();
            presenter.attachView(withdraw);
            presenter.withdraw(10000, 0, 10000, 100);
        }
        await("the request confirmed", () -> shows(top(), "提现成功"));
        // Withdrawing 100 yuan takes 10000 from 12000, leaving 2000 both in the session and on the
        // server.
        assertEquals(2000, UserSession.getUserInfo().income);
        assertEquals(2000, me.call("wallet/meIncome").get("curIncome").getAsInt());
        WithdrawRecordActivity records = open(WithdrawRecordActivity.class);
        await("the withdrawal among the records", () -> shows(records, "提现") && shows(records, "-100"));
    }

    @Test
    public void aShortPageOfContributorsIsTheLastOne() {
        Peer me = servicerPaidForAnOrder("Gil", "Hal");
        signIn(me);
        MineContributeListActivity board = open(MineContributeListActivity.class);
        // The list belongs to the board's MineContributeFragment, so it is looked up inside that
        // fragment.
        RecyclerView rows = view(board, MineContributeFragment.class, R.id.rv);
        await("the one contributor", () -> shows(rows, "Hal"));
        // With a single contributor the page is short, and the adapter must hold that one row with
        // no load-more row after it.
        assertEquals("no load-more row", 1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aRedEnvelopeIsSentInTheChatAndTheOtherUserReceivesIt() {
        Peer sender = new Peer("Dou");
        // Of the 600 diamonds recharged, sending the amount 5 below costs 500, leaving 100.
        sender.recharge("aliDirectDiamond", 600);
        Peer receiver = new Peer("Eli");
        signIn(sender);
        P2PMessageActivity chat = chat(receiver);
        click(view(chat, R.id.iv_panel_gift));
        View panel = view(chat, R.id.v_panel_gift);
        // The panel's send label appearing shows the panel has loaded, so its amount field is
        // ready to type into.
        await("the panel's amount field", () -> find(panel, "赠送") != null);
        type(panel.findViewById(R.id.tv_money), "5");
        click(panel.findViewById(R.id.tv_send_image));
        await("the envelope sent", () -> shows(chat, "打赏 红包"));
        assertEquals(100, sender.call("wallet/meIncome").get("diamond").getAsInt());
        // The session's diamond count must match the server after the send.
        assertEquals(100, UserSession.getUserInfo().diamond);

        reset();
        signIn(receiver);
        P2PMessageActivity got = chat(sender);
        // Tapping the received envelope in the chat opens its detail in the top window.
        tap(got.getWindow().getDecorView(), "收到 红包");
        await("the envelope's amount", () -> shows(top(), "500") && shows(top(), "收到的打赏"));
        MineRedEnvelopeActivity mine = open(MineRedEnvelopeActivity.class,
                new Intent(app(), MineRedEnvelopeActivity.class).putExtra("position", 0));
        await("the envelope among the received ones", () -> shows(mine, "Dou"));
        // The 500 diamonds sent arrive as the receiver's diamond income.
        assertEquals(500, receiver.call("wallet/meIncome").get("curDiamondIncome").getAsInt());
    }

    private static P2PMessageActivity chat(Peer with) {
        // The chat is opened with the other user's id as its account extra.
        return open(P2PMessageActivity.class, new Intent(app(), P2PMessageActivity.class).putExtra("account", with.userId));
    }

    @Test
    public void theSystemRedEnvelopeIsGrabbed() {
        Peer me = new Peer("Fan");
        signIn(me);
        GrabRedEnvelopeActivity grab = open(GrabRedEnvelopeActivity.class);
        // grabRedEnvelope returns the income before the grab, so the difference is what this grab
        // added.
        int before = grabRedEnvelope(grab, me);
        int grabbed = me.call("wallet/meIncome").get("curIncome").getAsInt() - before;
        assertTrue(grabbed > 0);
        // The session's income must equal the grabbed amount alone.
        assertEquals(grabbed, UserSession.getUserInfo().income);
        // A second grab by the same user yields 0.
        assertEquals(0, me.call("redEnvelope/grab").get("money").getAsInt());
    }

    @Test
    public void scoresAreSignedInAndSpentOnAGiftInARoom() {
        // Frames stay paused for the score screen, whose task rows claim lays out by hand.
        ShadowChoreographer.setPaused(true);
        Peer host = new Peer("Gao");
        // The room is named with the host's phone from index 7 on, and the same name is tapped
        // later to enter it from the chat room tab.
        String roomId = host.openRoom("积分" + host.phone.substring(7));
        Peer me = new Peer("Fei");
        me.verifyIdentity();
        signIn(me);
        // Built with a controller rather than open, so the screen can be torn down by hand before
        // frames resume.
        ActivityController<MineScoreActivity> screen = Robolectric.buildActivity(MineScoreActivity.class).setup();
        MineScoreActivity scores = screen.get();
        await("the sign-in offer", () -> shows(scores, "签到+5积分"));
        click(view(scores, R.id.tv_mine_signin_score));
        // Signing in adds 5 points, taking the score from 0 to 5 both on screen and in the
        // session.
        await("signed in", () -> shows(scores, "已签到")
                && "5".equals(((TextView) view(scores, R.id.tv_mine_score)).getText().toString()));
        assertEquals(5, UserSession.getUserInfo().score);
        claim(scores, "实名认证");
        // The claimed task brings the score from 5 to 55.
        await("the task's reward", () -> "55".equals(((TextView) view(scores, R.id.tv_mine_score)).getText().toString()));
        screen.pause().stop().destroy();
        ShadowChoreographer.setPaused(false);

        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_chat_room));
        tap(main.getWindow().getDecorView(), "积分" + host.phone.substring(7));
        AudienceActivity room = next(AudienceActivity.class);
        click(view(room, R.id.iv_send_gift));
        tap(room.getWindow().getDecorView(), "积分礼物");
        tap(room.getWindow().getDecorView(), "棒棒糖");
        click(view(room, R.id.tv_send_image_inner));
        // The score gift costs 10 points, taking the score from 55 down to 45.
        await("the score spent", () -> me.call("score/signInInfo").get("signInScore").getAsInt() == 45);
        assertEquals(45, UserSession.getUserInfo().score);
        // The host's score-gift list must name Fei as a giver.
        assertTrue(host.call("gift/scoreList", "giftType", 2).toString().contains("Fei"));
    }

    @Test
    public void theScoreDetailsLeftBeforeTheirFirstPagesCameDoNotCrash() {
        ShadowChoreographer.setPaused(true);
        signIn(new Peer("Hua"));
        ActivityController<MineScoreActivity> screen = Robolectric.buildActivity(MineScoreActivity.class).setup();
        await("the sign-in offer", () -> shows(screen.get(), "签到+5积分"));
        // the first pages are held until the user has left the details
        TestScheduler network = new TestScheduler();
        // IO work waits in this TestScheduler until triggerActions, so the first pages' answers
        // arrive only after the details screen is gone.
        RxJavaHooks.setOnIOScheduler(s -> network);
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler system = main.getUncaughtExceptionHandler();
        // A one-slot array lets the handler lambda record the crash.
        Throwable[] crash = new Throwable[1];
        try {
            extra(screen.get());
            ActivityController<IntegralListActivity> details = Robolectric.buildActivity(IntegralListActivity.class,
                    started(IntegralListActivity.class)).setup();
            // its pages, made in its first frames, ask for their first pages
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            click(view(details.get(), R.id.iv_back_new));
            // Back is pressed and the controller ends the screen before any page has been
            // answered.
            details.pause().stop().destroy();
            // the answers reach the app through its scheduler, which hands a crash to the thread
            main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
            network.triggerActions();
            // Runs the main-thread work the answers posted, where a crash would surface.
            ShadowLooper.idleMainLooper();
        } finally {
            // Puts back the thread's own handler, the normal schedulers and the score screen even
            // if a step threw.
            main.setUncaughtExceptionHandler(system);
            RxJavaHooks.reset();
            screen.pause().stop().destroy();
        }
        // No crash may have been recorded while the late answers arrived.
        assertEquals(null, crash[0]);
    }

    @Test
    public void theInvitationLinkOpensInTheWebScreen() {
        Peer me = new Peer("Hao");
        signIn(me);
        InvitationFriendActivity invite = open(InvitationFriendActivity.class);
        TextView link = view(invite, InvitationIntroFragment.class, R.id.tv_invite_link);
        // The link text is INVITE_URL followed by the user's id.
        assertEquals(InvitationIntroFragment.INVITE_URL + me.userId, link.getText().toString());
        click(link);
        HtmlWebViewActivity web = next(HtmlWebViewActivity.class);
        WebView page = view(web, R.id.webview);
        // The web screen must load exactly the link that was shown.
        assertEquals(InvitationIntroFragment.INVITE_URL + me.userId, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkFromTheAppsOwnPageToAnotherSiteOpensInTheBrowser() {
        signIn(new Peer("Ida"));
        HtmlWebViewActivity web = open(HtmlWebViewActivity.class,
                new Intent(app(), HtmlWebViewActivity.class).putExtra("HTML_URL", ApiClient.baseUrl() + "file/none"));
        WebView page = view(web, R.id.webview);
        // For a page under the API base URL, the screen registers the Yuebaobao JavaScript
        // interface.
        assertNotNull(shadowOf(page).getJavascriptInterface("Yuebaobao"));
        Uri link = Uri.parse("http://other.example/");
        // The request is a proxy whose getUrl returns the outside link; each other method returns
        // null.
        WebResourceRequest tap = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> "getUrl".equals(method.getName()) ? link : null);
        // True means the web view does not load the link itself; the app starts an activity with
        // that link as its data.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap));
        assertEquals(link, shadowOf(app()).getNextStartedActivity().getData());
    }

    @Test
    public void incomeMovedIntoTheBalanceIsTheAmountTyped() {
        Peer me = servicerPaidForAnOrder("Du", "Eve");
        signIn(me);

        MineIncomeActivity incomeScreen = open(MineIncomeActivity.class);
        await("the income in yuan", () -> shows(incomeScreen, "120"));
        click(view(incomeScreen, R.id.iv_shift_to));
        type(popped(R.id.et_input), "1.05");
        click(popped(R.id.tv_shift_to));
        click(popped(R.id.tv_confirm));
        // 1.05 yuan is 105 hundredths, so 12000 - 105 = 11895 remains, shown as 118.95.
        await("the transfer done", () -> shows(incomeScreen, "118.95"));
        assertEquals(12000 - 105, me.call("wallet/meIncome").get("curIncome").getAsInt());
    }

    @Test
    public void aLoneDotIsNoAmountToMoveIntoTheBalance() {
        signIn(new Peer("Gus"));
        MineIncomeActivity incomeScreen = open(MineIncomeActivity.class);
        click(view(incomeScreen, R.id.iv_shift_to));
        // A lone dot is no amount: the move is refused with the "请输入金额" toast.
        type(popped(R.id.et_input), ".");
        click(popped(R.id.tv_shift_to));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
    }
}
