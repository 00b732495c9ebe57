/*
 * Each test builds its data on the server through Peer accounts' raw API calls, signs one of them
 * into the app, and walks the UI from MainActivity or a screen opened directly. It then waits for
 * text that the screens derive from the server's answers. The helpers come from FlowTest and the
 * TestSupport statics. end() resumes the Choreographer, which one test pauses, before the shared
 * teardown.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.nim.chatroom.activity.ChatRoomInComeActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.LiveActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicListActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.user.IDAuthActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineIncomeActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineScoreActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithDrawDetailActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawRecordActivity;
import com.elnedex.yuebaobao.ui.activity.video.MineVideoListActivity;
import com.elnedex.yuebaobao.ui.fragment.image.BannerFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/**
 * Answers of the API stand-in as the app reads them: the home banners, new comments on
 * one's videos, withdrawal records, red envelopes on a profile, score tasks and a host's room income.
 */
public class ServerAnswersTest extends FlowTest {
    /**
     * Resumes frames in every case, so a test that paused the Choreographer leaves no paused state
     * for the tests after it.
     */
    @Override
    @After
    public void end() {
        ShadowChoreographer.setPaused(false);
        super.end();
    }

    @Test
    public void aHomeBannerOpensThePostList() {
        Peer me = new Peer("Ai");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        // The home page's banner pager; the wait below holds until it shows at least one page.
        ViewPager banners = view(main, R.id.vp);
        await("the banners shown", () -> banners.isShown() && banners.getAdapter() != null && banners.getAdapter().getCount() > 0);
        // Takes the fragment for the page currently shown and clicks its banner image.
        BannerFragment first = (BannerFragment) ((android.support.v4.app.FragmentStatePagerAdapter) banners.getAdapter())
                .getItem(banners.getCurrentItem());
        click(first.getView().findViewById(R.id.iv_banner));
        started(DynamicListActivity.class);
    }

    @Test
    public void twoNewCommentsOnMyVideoAreCounted() {
        Peer me = new Peer("Bei");
        // The title, file names and size are sent as the upload step would leave them.
        String videoId = me.call("video/publish", "title", "弹琴", "vedioName", "upload/" + me.phone + ".mp4",
                "vedioImage", "upload/" + me.phone + ".png", "vedioWidth", 320, "vedioHeight", 240).get("vedioId").getAsString();
        // Two other users comment on the video, so the count on the video list must read 2.
        new Peer("Cen").call("video/comment", "vedioId", videoId, "content", "好听", "type", "1");
        new Peer("Dai").call("video/comment", "vedioId", videoId, "content", "再来一首", "type", "1");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        click(view(main, R.id.v_mine_video));
        MineVideoListActivity videos = next(MineVideoListActivity.class);
        await("the new comments counted", () -> shows(view(videos, R.id.rv), "2条新消息"));
    }

    @Test
    public void aWithdrawalAndAnExchangeAreListedWithTheirAmounts() {
        Peer me = new Peer("Fu");
        // Fu becomes a baby with a verified identity and an Alipay account, which the withdrawal
        // needs.
        me.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/fu.png");
        me.verifyIdentity();
        me.call("wallet/alipay", "alipayAccount", "fu@example.com");
        Peer fan = new Peer("Ge");
        fan.recharge("aliDirectDiamond", 9800);
        // Ge pays Fu a 6100 envelope with no gift id, and Fu then asks for 6000 of it, which
        // leaves the 100 宝宝币 the income screen must show.
        fan.call("gift/sendRedEnvelope", "toUserId", me.userId, "money", 6100, "type", "1", "giftId", "");
        // 60 yuan of 宝宝币 asked for, as the withdrawal screen asks (only on its days)
        me.call("wallet/withdraw", "withdrawCash", 0, "withdrawDiamond", 6000);
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        click(view(main, R.id.tv_my_income));
        MineIncomeActivity income = next(MineIncomeActivity.class);
        await("the 宝宝币 left", () -> shows(income, "100 宝宝币"));
        click(view(income, R.id.itv_exchange_diamondin));
        View ask = top();
        // The amount dialog is the topmost view. Exchanging all 100 left should end in the toast
        // 成功兑换100个.
        type(ask.findViewById(R.id.et_input), "100");
        click(ask.findViewById(R.id.tv_shift_to));
        click(top().findViewById(R.id.tv_confirm));
        await("exchanged", () -> "成功兑换100个".equals(ShadowToast.getTextOfLatestToast()));

        View title = view(income, R.id.tv_extra);
        // The records link is the title text when it is shown, otherwise the icon.
        click(title.isShown() ? title : view(income, R.id.iv_extra));
        WithdrawRecordActivity records = next(WithdrawRecordActivity.class);
        View list = view(records, R.id.rv);
        // Both the exchange (-100) and the withdrawal (-6000) must be listed before the withdrawal
        // row is tapped.
        await("both records", () -> shows(list, "兑换钻石") && shows(list, "-100") && shows(list, "-6000"));
        tap(list, "-6000");
        WithDrawDetailActivity detail = next(WithDrawDetailActivity.class);
        // The 6000 withdrawn must show as 60元 in total, 59元 paid out and 1元 kept back.
        assertEquals("60元", ((TextView) view(detail, R.id.tv_withdraw_total)).getText().toString());
        assertEquals("59元", ((TextView) view(detail, R.id.tv_withdraw_actual)).getText().toString());
        assertEquals("1元", ((TextView) view(detail, R.id.tv_withdraw_cut)).getText().toString());
    }

    @Test
    public void redEnvelopesShowAmongTheGiftsOnAnotherUsersProfile() {
        Peer star = new Peer("Hua");
        Peer fan = new Peer("Jin");
        fan.recharge("aliDirectDiamond", 600);
        // One envelope names gift g1; the two without a gift id are custom ones.
        fan.call("gift/sendRedEnvelope", "toUserId", star.userId, "money", 10, "type", "1", "giftId", "g1");
        fan.call("gift/sendRedEnvelope", "toUserId", star.userId, "money", 52, "type", "1", "giftId", "");
        fan.call("gift/sendRedEnvelope", "toUserId", star.userId, "money", 30, "type", "1", "giftId", "");
        Peer me = new Peer("Kong");
        signIn(me);
        OtherProfileNewActivity profile = open(OtherProfileNewActivity.class,
                new Intent(app(), OtherProfileNewActivity.class).putExtra("userId", star.userId));
        await("the gifts on the profile", () -> {
            View gifts = profile.findViewById(R.id.layout_profile_red_package);
            return gifts != null && gifts.isShown();
        });
        click(profile.findViewById(R.id.layout_profile_red_package));
        OtherProfileRedEnvelopeActivity envelopes = next(OtherProfileRedEnvelopeActivity.class);
        View page = envelopes.getWindow().getDecorView();
        // The g1 envelope must show as 玫瑰, and the two custom envelopes as 自定义礼物 x2 worth 52 + 30
        // = 82钻.
        await("the rose and the envelopes", () -> shows(page, "玫瑰") && shows(page, "自定义礼物")
                && shows(page, "82钻") && shows(page, "x2"));
    }

    @Test
    public void anUnfinishedTaskCannotBeClaimed() {
        Peer me = new Peer("Lei");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        click(view(main, R.id.v_mine_integral));
        Intent asked = started(MineScoreActivity.class);
        // the score screen's animations run for ever: frames are laid out here as the device would
        ShadowChoreographer.setPaused(true);
        // The score screen is built again here from the Intent that MainActivity asked for, so
        // that it runs while frames are paused.
        MineScoreActivity scores = Robolectric.buildActivity(MineScoreActivity.class, asked).setup().get();
        View decor = scores.getWindow().getDecorView();
        // With frames paused nothing lays the views out, so every poll measures and lays out the
        // window at 1080x1920 before searching for the texts.
        await("the identity task", () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return find(decor, "实名认证") != null && find(decor, "去完成") != null;
        });
        View row = find(decor, "实名认证");
        // Climbs from the 实名认证 label up to the first ancestor that also holds the 去完成 button,
        // which is the task's row.
        while (find(row, "去完成") == null) {
            row = (View) row.getParent();
        }
        assertFalse("claimable", shows(row, "领取"));
        click(find(row, "去完成"));
        started(IDAuthActivity.class);
        // The server must not have granted any score for the unfinished task.
        assertEquals(0, me.call("score/signInInfo").get("signInScore").getAsInt());
    }

    @Test
    public void aHostOpensHerRoomIncomeAfterTwoGifts() {
        Peer me = new Peer("Mo");
        me.verifyIdentity();
        // The room name ends with part of Mo's phone number, so it differs for each new Mo.
        me.call("room/apply", "roomName", "夜谈" + me.phone.substring(7), "roomType", "1", "roomAnnouncement", "欢迎");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        // The gifts arrive while the app is already open on the mine tab, as a host would see them
        // come in.
        for (String name : new String[]{"Nan", "Pu"}) {
            Peer fan = new Peer(name);
            fan.recharge("aliDirectDiamond", 600);
            fan.call("gift/sendRedEnvelope", "toUserId", me.userId, "money", 10, "type", "1", "giftId", "g1");
        }
        // Waits until the signed-in user's costList reads "2", one for each gift, before the room
        // is opened.
        await("the room's income told", () -> "2".equals(UserSession.getLoginInfo().costList));
        click(view(main, R.id.v_mine_chatroom));
        LiveActivity live = next(LiveActivity.class);
        View box = view(live, R.id.layout_chat_room_income);
        await("the income box", box::isShown);
        click(view(live, R.id.iv_chat_room_income));
        ChatRoomInComeActivity income = next(ChatRoomInComeActivity.class);
        // Both givers must be listed on the room's income page.
        await("both givers", () -> shows(income, "Nan") && shows(income, "Pu"));
    }
}
