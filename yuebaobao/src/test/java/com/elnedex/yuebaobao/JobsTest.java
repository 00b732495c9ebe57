package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.nim.chatroom.activity.AudienceActivity;
import com.elnedex.yuebaobao.nim.session.activity.P2PMessageActivity;
import com.elnedex.yuebaobao.ui.activity.GuidePageActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.DynamicDetailActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.PublishDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.image.DynamicSelectImageListActivity;
import com.elnedex.yuebaobao.ui.activity.msg.OrderMsgCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.ServiceOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.SelectBaobaoActivity;
import com.elnedex.yuebaobao.ui.activity.order.VouchersOrderActivity;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.activity.user.MeWalletActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyInputActivity;
import com.elnedex.yuebaobao.ui.activity.user.ModifyProfileActivity;
import com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity;
import com.elnedex.yuebaobao.ui.fragment.user.LoginFragment;
import com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;



import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.yuebaobao.YuebaobaoApiServer;

/** The user's jobs, each through the app's own screens against the API and IM stand-ins. */
public class JobsTest extends FlowTest {
    @Test
    public void firstStartShowsTheGuideThenANewUserRegistersWithTheSmsCode() {
        // a fresh install: no version saved, the start not run yet in this process
        PreferenceHelper2.getInstance(app()).putString("app_version", "");
        SplashActivity.initialized = true;
        // With an empty saved version, the splash screen is expected to start the guide, and the
        // next line takes that guide as the activity the splash launched.
        open(SplashActivity.class);
        GuidePageActivity guide = next(GuidePageActivity.class);
        // Skipping the guide leads directly to the combined login and register screen.
        click(view(guide, R.id.tv_skip));
        LoginAndRegisterActivity login = next(LoginAndRegisterActivity.class);
        String phone = newPhone();
        type(view(login, RegisterFragment.class, R.id.et_phone), phone);
        click(view(login, RegisterFragment.class, R.id.tv_get_validate));
        await("SMS code", () -> YuebaobaoApiServer.lastSmsCode(phone) != null);
        type(view(login, RegisterFragment.class, R.id.et_validate_code), YuebaobaoApiServer.lastSmsCode(phone));
        type(view(login, RegisterFragment.class, R.id.et_password), PASSWORD);
        click(view(login, RegisterFragment.class, R.id.tv_register));
        next(MainActivity.class);
        // The user id is read once MainActivity is up. IM sign-in can finish later than the screen
        // change, so it is awaited against this id.
        String me = UserSession.getUserId();
        await("IM sign-in", () -> me.equals(NimServer.get().clientAccount()));
        // A successful registration leaves the phone stored under "login_account", which is
        // checked after the IM wait.
        assertEquals(phone, PreferenceHelper2.getInstance(app()).getString("login_account", ""));
    }

    @Test
    public void theAgreementOpensFromTheRegisterPageBeforeSigningIn() {
        // No one is signed in here. The agreement link only has to start the web screen with a URL
        // holding the agreement path.
        LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class);
        click(view(login, R.id.tv_register_argument));
        HtmlWebViewActivity web = next(HtmlWebViewActivity.class);
        assertTrue(shadowOf((WebView) view(web, R.id.webview)).getLastLoadedUrl().contains("agreementAdaption/yuebaobao"));
    }

    @Test
    public void registeredUserLogsInAndLandsOnTheTabs() {
        Peer anna = new Peer("Anna");
        // The screen opens with index 1. The fields below are all looked up inside LoginFragment.
        LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class,
                new Intent(app(), LoginAndRegisterActivity.class).putExtra("index", 1));
        type(view(login, LoginFragment.class, R.id.et_phone), anna.phone);
        type(view(login, LoginFragment.class, R.id.et_password), PASSWORD);
        click(view(login, LoginFragment.class, R.id.tv_login));
        MainActivity main = next(MainActivity.class);
        // The session user id is checked right away, while the IM account may lag and is awaited.
        assertEquals(anna.userId, UserSession.getUserId());
        await("IM sign-in", () -> anna.userId.equals(NimServer.get().clientAccount()));
        click(view(main, R.id.tab_mine));
        // The mine tab fills its profile asynchronously, so the peer's nickname is awaited rather
        // than asserted.
        await("my name on the mine tab", () -> shows(main, "Anna"));
    }

    @Test
    public void userEditsTheNickNameAndOthersSeeIt() {
        Peer me = new Peer("Bo");
        Peer other = new Peer("Cai");
        signIn(me);
        ModifyProfileActivity profile = open(ModifyProfileActivity.class);
        click(view(profile, R.id.v_nick));
        ModifyInputActivity input = next(ModifyInputActivity.class);
        type(view(input, R.id.et_input), "Nova");
        // On the input screen tv_extra submits the text. The profile screen still open underneath
        // must pick up the new name.
        click(view(input, R.id.tv_extra));
        await("the new name on the profile", () -> shows(profile, "Nova"));
        // The second Peer reads the changed name back from the server with user/other, so the edit
        // is checked beyond this device.
        assertEquals("Nova", other.call("user/other", "userId", me.userId).get("nickName").getAsString());
    }

    @Test
    public void userWritesAnOrderAnotherGrabsItAndTheUserPicksHim() {
        Peer me = new Peer("Eve");
        Peer dai = new Peer("Dai");
        // Dai registers as a servicer for service 1 before the order exists, so his order center
        // can list it and he can grab it.
        dai.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/dai.png");
        signIn(me);
        // The intent returned by writeOrder carries the new order's id as the "orderId" extra.
        String orderId = writeOrder("2 小时", "陪我聊天").getStringExtra("orderId");
        // The order must be in Dai's order center before he grabs it.
        assertTrue(dai.call("order/center").toString().contains(orderId));
        dai.call("order/grab", "orderId", orderId);
        SelectBaobaoActivity select = open(SelectBaobaoActivity.class);
        // Tapping Dai's row opens a pop-up; its layout_order_btn places the order. The payment
        // screen is matched by class name.
        tap(select.getWindow().getDecorView(), "Dai");
        click(popped(R.id.layout_order_btn));
        started("com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity");
        JsonObject seen = dai.call("order/writeDetail", "orderId", orderId).getAsJsonObject("orderInfo");
        // The order as Dai reads it from order/writeDetail is checked for its grab state and for
        // the description typed on the order screen.
        assertEquals("4", seen.get("robOrderState").getAsString());
        assertEquals("陪我聊天", seen.get("description").getAsString());
    }

    @Test
    public void theVoucherChosenForTheBabyCanBeChangedAndIsTakenOffTheFullPriceOnce() {
        Peer me = new Peer("Ivy");
        Peer jon = new Peer("Jon");
        jon.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/jon.png");
        // The discount of 0.8 on the primary service is where the comment's 30元 × 0.8 below comes
        // from.
        jon.call("user/setPrices", "serviceSettingList", java.util.List.of(java.util.Map.of("serviceId", "1",
                "discount", 0.8, "isPrimary", "1", "serivceState", "1", "serviceTag", "")));
        // The voucher is exchanged before signing in, so it is already in Ivy's wallet when the
        // order is priced.
        me.call("wallet/exchangeVoucher", "code", "YBB10");
        signIn(me);
        jon.call("order/grab", "orderId", writeOrder("1 小时", null).getStringExtra("orderId"));
        SelectBaobaoActivity select = open(SelectBaobaoActivity.class);
        tap(select.getWindow().getDecorView(), "Jon");
        // The root view of the price row is kept so that later searches cover the whole pop-up,
        // not just the discount row.
        View pop = popped(R.id.layout_price_discount).getRootView();
        // 1 小时 at 30元 × 0.8 = 24元; the 10元 voucher (from 20元) leaves 14元, under its own condition
        for (int pick = 0; pick < 2; pick++) {
            click(pop.findViewById(R.id.layout_price_discount));
            tap(next(VouchersOrderActivity.class).getWindow().getDecorView(), "新人代金券");
            await("the price less the voucher", () -> shows(pop, "-10元") && shows(pop.findViewById(R.id.layout_price), "14元"));
        }
    }

    @Test
    public void theSkillFilterOpensAgainWithTheSavedPriceAndSearchesWithIt() {
        signIn(new Peer("Lei"));
        SkillDetailsListActivity skill = open(SkillDetailsListActivity.class, new Intent(app(), SkillDetailsListActivity.class)
                .putExtra("serviceId", "3").putExtra("serviceName", "王者荣耀"));
        click(view(skill, R.id.iv_extra));
        // The 20元 option is tapped inside the filter pop-up. Confirming then starts the search
        // screen, matched by class name.
        tap(popped(R.id.sv_desc), "20元");
        click(popped(R.id.btn_confirm));
        String search = "com.elnedex.yuebaobao.ui.activity.skill.SkillSearchResultActivity";
        String price = started(search).getStringExtra("SEARCH_SKILL_SERVICE_PRICE");
        // The chosen 20元 arrives as "2000" in the extra, a hundredfold. It is compared as a double
        // with no tolerance.
        assertEquals(2000, Double.parseDouble(price), 0);
        // opened again, the saved 20元 shows chosen and a confirm searches with it
        click(view(skill, R.id.iv_extra));
        click(popped(R.id.btn_confirm));
        assertEquals(price, started(search).getStringExtra("SEARCH_SKILL_SERVICE_PRICE"));
    }

    @Test
    public void servicerAcceptsAnOrderOnceItsPaymentIsConfirmed() {
        Peer me = new Peer("Fan");
        Peer gus = new Peer("Gus");
        // Here Fan, the signed-in user, is the servicer. Gus creates and pays for an order aimed
        // at her entirely through API calls.
        me.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/fan.png");
        signIn(me);
        // The message center is opened before the order exists, so the order must reach a screen
        // that is already open.
        OrderMsgCenterActivity messages = open(OrderMsgCenterActivity.class);
        String orderId = gus.call("order/create", "serviceId", "1", "toUserId", me.userId, "orderNum", 1,
                "startTime", System.currentTimeMillis() + 3600000L, "description", "今晚聊").get("orderId").getAsString();
        gus.call("order/pay/aliDirect", "serviceOrderId", orderId, "driverId", "aliDirectService");
        assertEquals("1", gus.call("order/detail", "orderId", orderId).get("orderState").getAsString());
        YuebaobaoApiServer.confirmPayment(orderId);
        tap(messages.getWindow().getDecorView(), "待接单");
        ServiceOrderActivity order = next(ServiceOrderActivity.class);
        await("order shown", () -> shows(order, "今晚聊"));
        // iv_consent accepts the order. The state Gus reads afterwards must have changed to "3".
        click(view(order, R.id.iv_consent));
        await("accepted", () -> shows(order, "待服务"));
        assertEquals("3", gus.call("order/detail", "orderId", orderId).get("orderState").getAsString());
    }

    @Test
    public void userPublishesAPostAnotherLikesAndCommentsOnIt() throws Exception {
        Peer me = new Peer("Ida");
        Peer hao = new Peer("Hao");
        signIn(me);
        PublishDynamicActivity publish = open(PublishDynamicActivity.class);
        click(view(publish, R.id.rv_image));
        // The picture tap leads pickPhoto to supply a photo, and the publish screen then asks for
        // the image list screen.
        pickPhoto(publish);
        // The intent the publish screen started is reused to open the image screen by hand. Its
        // result is then passed back under request code 1001, because Robolectric does not route
        // results between activities.
        Intent ask = started(DynamicSelectImageListActivity.class);
        DynamicSelectImageListActivity crop = open(DynamicSelectImageListActivity.class, ask);
        click(view(crop, R.id.tv_extra));
        shadowOf(publish).receiveResult(ask, 1001, shadowOf(crop).getResultIntent());
        type(view(publish, R.id.et_input), "今天天气好");
        click(view(publish, R.id.tv_extra));
        await("the post on the server", () -> hao.call("dynamic/list").toString().contains("今天天气好"));
        // The first entry of Hao's list is taken; the userId assertion fails the test if it is not
        // Ida's post.
        JsonObject post = hao.call("dynamic/list").getAsJsonArray("dynamicList").get(0).getAsJsonObject();
        String dynamicId = post.get("dynamicId").getAsString();
        assertEquals(me.userId, post.get("userId").getAsString());
        assertTrue(post.getAsJsonArray("dynamicImageInfo").size() == 1);
        // A like with isHeart "1" and a comment come from Hao. The detail screen must then show
        // both the comment and Hao's name.
        hao.call("dynamic/heart", "dynamicId", dynamicId, "isHeart", "1");
        hao.call("dynamic/comment", "dynamicId", dynamicId, "content", "真好看");
        DynamicDetailActivity detail = open(DynamicDetailActivity.class,
                new Intent(app(), DynamicDetailActivity.class).putExtra("dynamicid", dynamicId));
        await("the comment on the post", () -> shows(detail, "真好看") && shows(detail, "Hao"));
    }

    @Test
    public void twoUsersChatOneToOne() {
        Peer jia = new Peer("Jia");
        Peer kai = new Peer("Kai");
        signIn(jia);
        // The chat is written from Jia's side; Kai reads it only after the device switches
        // accounts.
        P2PMessageActivity chat = chat(kai);
        type(view(chat, R.id.editTextMessage), "晚上好");
        click(view(chat, R.id.btn_send));
        reset();
        signIn(kai);
        P2PMessageActivity reply = chat(jia);
        await("the message at the other end", () -> shows(reply, "晚上好"));
        type(view(reply, R.id.editTextMessage), "你也好");
        click(view(reply, R.id.btn_send));
        reset();
        signIn(jia);
        P2PMessageActivity back = chat(kai);
        await("the answer", () -> shows(back, "你也好") && shows(back, "晚上好"));
        // Back as Jia, the message tab must list the chat with Kai's latest reply.
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_message));
        await("the conversation among the recent ones", () -> shows(main, "你也好"));
    }

    /**
     * Opens a one-to-one chat with the given peer, passing the peer's user id as the "account"
     * extra, from the side of whoever is signed in.
     */
    private static P2PMessageActivity chat(Peer with) {
        return open(P2PMessageActivity.class, new Intent(app(), P2PMessageActivity.class).putExtra("account", with.userId));
    }

    @Test
    public void userEntersAnOpenChatRoomFromTheRoomsTab() {
        Peer lan = new Peer("Lan");
        // The phone's tail from index 7 is added to the room name, so the tap on the rooms tab can
        // find this room by its text.
        String roomId = lan.openRoom("夜聊" + lan.phone.substring(7));
        Peer me = new Peer("Mei");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_chat_room));
        tap(main.getWindow().getDecorView(), "夜聊" + lan.phone.substring(7));
        AudienceActivity room = next(AudienceActivity.class);
        assertEquals(200, NimServer.get().sendChatRoomMessage(lan.userId,
                ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, "大家好")));
        await("the host's words in the room", () -> shows(room, "大家好"));
    }

    @Test
    public void walletShowsTheBalanceAndARechargeCountsOnlyOnceConfirmed() {
        Peer me = new Peer("Rui");
        signIn(me);
        MeWalletActivity wallet = open(MeWalletActivity.class);
        // A new account starts with a balance shown as "¥ 0".
        await("the balance", () -> shows(wallet, "¥ 0"));
        tap(wallet.getWindow().getDecorView(), "¥98");
        click(view(wallet, R.id.layout_pay_alipay));
        click(view(wallet, R.id.btn_recharge));
        // lastRecharge gives the pending recharge's id once the app has asked the server for it.
        await("the recharge asked", () -> YuebaobaoApiServer.lastRecharge(me.userId) != null);
        // With the payment still open, the app reports it as unfinished, and the server's recharge
        // figure stays at 0.
        await("the payment left open", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me.call("wallet/meIncome").get("recharge").getAsInt());
        // Confirming with the recharge id must update both the session's user info and the balance
        // text formatted by MoneyUtils.
        YuebaobaoApiServer.confirmPayment(YuebaobaoApiServer.lastRecharge(me.userId));
        await("the new balance", () -> UserSession.getUserInfo().recharge == 10000
                && shows(wallet, "¥ " + MoneyUtils.format(10000)));
    }
}
