/*
 * Starts every activity and service of the app under Robolectric, against the YuebaobaoApiServer
 * that runs for the whole class, and fails with one line per screen that throws or shows nothing.
 * The data each screen needs is first built through the app's own API classes: two registered
 * users offering one skill, a post, a video, rooms, and orders left in different states. Because
 * as() decides which user every following call goes out as, the order of the setup calls matters.
 * Each entry of the start list becomes cached values plus an Intent. The screen is then driven
 * through its lifecycle while idle() and run() turn the main looper by hand.
 */
package com.elnedex.yuebaobao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.api.ConfigApi;
import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.api.OrderCompleteApi;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.api.VideoApi;
import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.req.ReqApplyServicer;
import com.elnedex.yuebaobao.net.bean.req.ReqEvalyateAdd;
import com.elnedex.yuebaobao.net.bean.req.ReqIDAuth;
import com.elnedex.yuebaobao.net.bean.req.ReqPayOrder;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdraw;
import com.elnedex.yuebaobao.net.bean.req.ReqWriteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.service.SystemConfigService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import stubs.yuebaobao.YuebaobaoApiServer;

/**
 * Every Yuebaobao screen and service, opened as the app opens it (the extras and
 * cached data its callers give), signed in as a user registered through the app's API.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String PKG = "com.elnedex.yuebaobao";
    /**
     * Seeded from the clock so that identity numbers differ from run to run; verify() turns this
     * into a three-digit suffix.
     */
    private static int ids = (int) (System.nanoTime() % 900);
    /**
     * Also clock-seeded: a value between 13900000000 and 13989999999, which register() increments
     * before each use, so every account in a run gets a distinct phone number.
     */
    private static long phones = 13900000000L + System.nanoTime() % 90000000L;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test in the class; both tests send every API call to this server.
        YuebaobaoApiServer.startForApp();
    }

    @AfterClass
    public static void stopServer() {
        YuebaobaoApiServer.stop();
    }

    @Test
    public void everyScreenStartsAndShowsItsContent() throws Exception {
        // Bea, a baby with a post, a video, an open chat room and a written order; Sam, the app's
        // user, a baby of the same skill with a room of his own; orders between them in each state
        grant();
        // Two fresh accounts. From here on, sam and bea hold the registration replies, including
        // token and imPwd.
        RespLogin sam = register(), bea = register();
        // The first service of the first category the server lists; both users apply for this one
        // skill.
        RespAttestationSkillList.SeviceListBean.ServiceListBean offered =
                get(UserApi.getAttestationSkillList()).seviceList.get(0).serviceList.get(0);
        String skill = offered.serviceId, skillName = offered.serviceName;
        // The picture is a real 64x64 PNG. The clip is 2048 bytes of filler that only carries the
        // .mp4 name.
        String picture = picture().getPath(), clip = file("clip.mp4").getPath();
        // For each user, as(u) comes first so that the application, identity check and room
        // request all go out as that user.
        for (RespLogin u : Arrays.asList(sam, bea)) {
            as(u);
            ReqApplyServicer apply = new ReqApplyServicer();
            apply.options.serviceId = skill;
            apply.options.serviceImage = get(ApiClient.upload(picture)).getImg();
            apply.options.serviceDescription = "Happy to chat";
            get(UserApi.applyServicer(apply));
            verify();
            get(ChatRoomHttpApi.applyChatRoom(u.nickName, "1", "Welcome"));
        }
        // After the loop the session is still Bea's, so this user-info reply carries her room, and
        // the post, video and written order below are hers too.
        String beaRoom = get(ApiClient.getUserInfo()).roomId;
        get(ChatRoomHttpApi.updateRoomState(beaRoom, "1", "1"));
        String dynamicId = get(DynamicApi.publishDynamic("First post", Collections.singletonList(get(ApiClient.upload(picture)).getImg()), 0)).dynamicId;
        VideoListEntity video = get(VideoApi.publishVideo("My song", get(ApiClient.upload(clip)).getImg(),
                get(ApiClient.upload(picture)).getImg(), "", 320, 240));
        String beaWritten = get(OrderApi.writeOrder(writeOrder(skill))).orderId;
        // Still as Bea: an order for two units from her to Sam, which he will accept and she will
        // complete.
        String received = order(skill, sam.userId, 2);
        as(sam);
        // Sam's written order is also put into UserSession and the countdown is started, as the
        // app does after writing one, so the waiting and grabbing screens find it.
        RespWriteOrder written = get(OrderApi.writeOrder(writeOrder(skill)));
        UserSession.getInstance().robOrderId = written.orderId;
        UserSession.saveOrder(written);
        OrderCountDownManager.getInstance().start(written.orderTimeStamp);
        // Four orders from Sam to Bea. Only unpaid is left out of the payment confirmations below,
        // so it stays waiting for payment for the pay screens.
        String evaluated = order(skill, bea.userId, 1), completed = order(skill, bea.userId, 1);
        String paid = order(skill, bea.userId, 1), unpaid = order(skill, bea.userId, 1);
        // Payment is only confirmed by the server here; order() alone leaves an order unpaid.
        for (String o : Arrays.asList(received, evaluated, completed, paid)) YuebaobaoApiServer.confirmPayment(o);
        get(OrderApi.acceptOrder(received));
        // As Bea: she grabs Sam's written order, accepts two of his orders and completes the one
        // she made. paid is never accepted, which leaves it cancellable.
        as(bea);
        get(OrderApi.grabWriteOrder(written.orderId));
        get(OrderApi.acceptOrder(evaluated));
        get(OrderApi.acceptOrder(completed));
        get(OrderCompleteApi.completeOrder(received));
        // As Sam, who completes both accepted orders. Only evaluated is rated below, so completed
        // stays open for EvaluateAddActivity.
        as(sam);
        get(OrderCompleteApi.completeOrder(evaluated));
        get(OrderCompleteApi.completeOrder(completed));
        ReqEvalyateAdd evaluate = new ReqEvalyateAdd();
        evaluate.options.orderId = evaluated;
        evaluate.options.fromUserId = sam.userId;
        evaluate.options.toUserId = bea.userId;
        evaluate.options.serviceId = skill;
        evaluate.options.score = 5;
        evaluate.options.content = "Lovely voice";
        evaluate.options.isAnonymous = "2";
        // The evaluation also gives Bea's skill page an appraisal, which the appraiseList lookup
        // below reads at index 0.
        RespEvaluateAdd evaluation = get(OrderApi.addEvaluate(evaluate));
        // Sam takes his income out to his Alipay account
        get(WalletApi.updateAlipayAccount("sam@example.com"));
        ReqWithdraw withdraw = new ReqWithdraw();
        // The withdrawal gives WithDrawDetailActivity a first record; the drawcashList.get(0) near
        // the end of the start list needs it.
        withdraw.options.withdrawCash = 5000;
        get(WalletApi.withdraw(withdraw));
        // Stores Sam's session and server settings, so every screen below opens signed in as Sam.
        RespLogin me = signIn(sam);
        String appraiseId = get(UserApi.getSkillShow(bea.userId, skill, 0, 10)).appraiseList.get(0).orderAppraiseId;
        RespOtherProfile beaProfile = get(UserApi.getOtherProfile(bea.userId));
        RespMePrice prices = get(UserApi.getServicePrices());
        RespOrderDetail pay = get(OrderApi.getOrderDetail(unpaid));
        // If Bea's room is not in the list, room stays null and both audience screens get null for
        // their room.
        RespChatRoomList.ChatRoomListEntity room = null;
        for (RespChatRoomList.ChatRoomListEntity r : get(ChatRoomHttpApi.getChatRoomList()).chatRoomList) {
            if (beaRoom.equals(r.roomId)) room = r;
        }
        List<VideoListEntity> videos = get(VideoApi.getVideoList(2, bea.userId, 0, 10)).vedioList;
        ArrayList<String> pictures = new ArrayList<>(Collections.singletonList(picture));

        // Each entry is a screen name under PKG followed by key/value pairs. A key that starts
        // with "=" goes to CacheHelper under the rest of the key instead of into the Intent.
        List<Object[]> starts = Arrays.asList(
                s("nim.chatroom.activity.ApplyChatRoomActivity"), s("nim.chatroom.activity.ApplyChatRoomExplainActivity"),
                s("nim.chatroom.activity.AudienceActivity", "=ROOM_INFO", room),
                s("nim.chatroom.activity.ChatRoomInComeActivity", "roomId", me.roomId),
                s("nim.chatroom.activity.ChatRoomOrderCategoryActivity", "serviceId", skill),
                s("nim.chatroom.activity.ChatRoomSendOrdersActivity", "roomId", me.roomId),
                s("nim.chatroom.activity.GiftListActivity", "=giftList", new ArrayList<>()),
                s("nim.chatroom.activity.LiveActivity", "ROOM_ID", me.roomId),
                s("nim.chatroom.beta.AudienceActivity2", "ROOM_INFO", room),
                s("nim.session.activity.P2PMessageActivity", "account", bea.userId, "service_id", skill),
                s("ui.activity.ActivePresonActivity"), s("ui.activity.CityListActivity", "city", "北京"),
                s("ui.activity.InviteShareActivity"),
                s("ui.activity.ReportActivity", "SHARE_USER_ID", bea.userId, "SHARE_USER_NAME", bea.nickName),
                s("ui.activity.TenTopListActivity"),
                s("ui.activity.attestation.AttestationSkillListActivity"),
                s("ui.activity.attestation.AttestationUploadActivity", "skill", skill, "SKILL_NAME", skillName),
                s("ui.activity.attestation.BindPhoneActivity"),
                s("ui.activity.attestation.SkillExplainActivity", "SKILL_EXPLAIN", "Happy to chat"),
                s("ui.activity.dynamic.DynamicDetailActivity", "dynamicid", dynamicId, "replyid", ""),
                s("ui.activity.dynamic.DynamicListActivity"),
                s("ui.activity.dynamic.DynamicMessageActivity", "=DYNAMIC_MESSAGE",
                        get(DynamicApi.getDynamicList(0, 0, 10)).latestCommentList, "dynamic_message_time", 0L),
                s("ui.activity.dynamic.DynamicReportActivity", "SHARE_DYNAMIC_ID", dynamicId, "SHARE_USER_NAME", bea.nickName),
                s("ui.activity.dynamic.MineDynamicListActivity"), s("ui.activity.dynamic.PublishDynamicActivity"),
                s("ui.activity.dynamic.TogetherPlayActivity"), s("ui.activity.home.GrabRedEnvelopeActivity"),
                s("ui.activity.home.OtherProfileNewActivity", "userId", bea.userId),
                s("ui.activity.home.OtherProfileRedEnvelopeActivity", "=otherprofilered_redenvelope", beaProfile.redPackageList,
                        "=otherprofilered_score", beaProfile.scorePackageList),
                s("ui.activity.image.CropImageActivity", "path", picture, "width", 480, "height", 480),
                s("ui.activity.image.DynamicSelectImageListActivity", "ImageList", pictures),
                s("ui.activity.image.ImageListShowActivity", "ImageList", pictures, "showImageSave", true),
                s("ui.activity.image.VideoDisplayActivity", "videoUri", clip),
                s("ui.activity.msg.HelperChatActivity", "account", "33333333", "nickName", me.nickName),
                s("ui.activity.msg.MyContactListActivity"), s("ui.activity.msg.NameCardSelectActivity"),
                s("ui.activity.msg.OfficialNoticeActivity"), s("ui.activity.msg.OrderMsgCenterActivity"),
                s("ui.activity.msg.RobBaobaoNoticeActivity"), s("ui.activity.msg.SystemNoticeActivity"),
                s("ui.activity.order.AcceptOrderCenterActivity"),
                s("ui.activity.order.AdvcateServiceListActivity", "=advcate_service", new ArrayList<>(prices.serviceList)),
                s("ui.activity.order.CancelOrderActivity", "orderId", unpaid, "orderCancelType", "CANCEL_TYPE_USER"),
                s("ui.activity.order.CancelOrderNewActivity", "orderId", paid, "serviceId", skill),
                s("ui.activity.order.ChooseOrderTypeActivity", "serviceId", skill),
                s("ui.activity.order.CommentDetailActivity", "orderappraiseid", appraiseId),
                s("ui.activity.order.EvaluateAddActivity", "orderId", completed, "evaluate_type", "1"),
                s("ui.activity.order.EvaluateAddActivity", "orderId", received, "evaluate_type", "2"),
                s("ui.activity.order.EvaluateDetailActivity", "orderId", evaluated, "evaluate_type", "1"),
                s("ui.activity.order.EvaluateFinishActivity", "evaluate_add_finsh", evaluation.serviceUserList, "orderId", evaluated),
                s("ui.activity.order.MakeOrderDetailActivity", "orderId", unpaid),
                s("ui.activity.order.MakeOrderRecordActivity"), s("ui.activity.order.MakeOrderRecordNewActivity", "from", 0),
                s("ui.activity.order.MeReceiveOrderActivity"),
                s("ui.activity.order.PayOrderSuccessActivity", "orderId", paid, "serviceTotalMoney", pay.actualCost),
                s("ui.activity.order.PayPersonOrderActivity", "orderId", unpaid, "userId", pay.userId, "userNickName", pay.nickName,
                        "userAge", pay.age, "userHead", pay.headImg, "userSex", pay.sex, "serviceName", pay.serviceName,
                        "serviceStartTime", pay.startTime, "serviceCount", String.valueOf(pay.orderNum), "serviceUnit", pay.serviceUnit,
                        "servicePrice", pay.orderPrice, "serviceVoucherPrice", 0, "serviceTotalMoney", pay.actualCost,
                        "loaction", pay.position, "from", 0),
                s("ui.activity.order.RefundCauseActivity", "refunc_case", ""),
                s("ui.activity.order.RefundExplainActivity", "refund_explain", ""),
                s("ui.activity.order.RepetitionDateSetActivity", "weekday", String.valueOf(prices.serviceDays)),
                s("ui.activity.order.RobberyOrderActivity", "userId", bea.userId, "skill", skill),
                s("ui.activity.order.SelectBaobaoActivity"), s("ui.activity.order.SendOrdersCenterActivity"),
                s("ui.activity.order.ServiceOrderActivity", "orderId", received, "orderType3", "2"),
                s("ui.activity.order.SponsorOrderDeailsActivity"),
                s("ui.activity.order.UserEvaluateListActivity", "userId", bea.userId),
                s("ui.activity.order.VouchersOrderActivity", "=vouchersList",
                        new ArrayList<>(get(OrderApi.getRobberyOrder(bea.userId)).voucherList), "skill", skill, "vouchersIsCount", pay.actualCost),
                s("ui.activity.order.WriteOrderActivity"),
                s("ui.activity.order.WriteOrderDetailActivity", "from", 3, "orderId", beaWritten),
                s("ui.activity.order.WriteOrderWaitingActivity", "orderId", written.orderId, "send_num", written.sendServiceNum),
                s("ui.activity.setting.AboutMeActivity"), s("ui.activity.setting.ModificationPassWordActivity"),
                s("ui.activity.skill.SkillCategoryActivity"),
                s("ui.activity.skill.SkillDetailsListActivity", "serviceId", skill, "serviceName", skillName),
                s("ui.activity.skill.SkillSearchResultActivity", "SEARCH_SKILL_SERVICE_ID", skill, "SEARCH_SKILL_SERVICE_SEX", 0,
                        "SEARCH_SKILL_SERVICE_LEVEL", 0, "SEARCH_SKILL_SERVICE_PRICE", "0-10000", "SEARCH_SKILL_SERVICE_NAME", skillName),
                s("ui.activity.skill.SkillShowActivity", "serviceId", skill, "userId", bea.userId, "SHOW_PATH", "showPath"),
                s("ui.activity.user.BlackListActivity"), s("ui.activity.user.FeedBackActivity"),
                s("ui.activity.user.ForgetPasswordActivity"), s("ui.activity.user.IDAuthActivity"),
                s("ui.activity.user.InputSingleActivity", "type", ProfileModifyType.USER_NAME, "content", ""),
                s("ui.activity.user.IntegralListActivity"), s("ui.activity.user.InvitationFriendActivity"),
                s("ui.activity.user.MeRechargeListActivity", "from", 0), s("ui.activity.user.MeWalletActivity"),
                s("ui.activity.user.MineCashHistoryActivity"), s("ui.activity.user.MineContributeListActivity"),
                s("ui.activity.user.MineIncomeActivity"), s("ui.activity.user.MineIncomeDiamonHistoryActivity"),
                s("ui.activity.user.MineRedEnvelopeActivity", "position", 0), s("ui.activity.user.MineScoreActivity"),
                s("ui.activity.user.MineVipLevelActivity"),
                s("ui.activity.user.ModifyBirthdayActivity", "type", ProfileModifyType.AGE, "userAge", String.valueOf(me.age), "userConstellation", me.constellation),
                s("ui.activity.user.ModifyInputActivity", "type", ProfileModifyType.NICK, "content", me.nickName),
                s("ui.activity.user.ModifyProfileActivity"), s("ui.activity.user.MyDiamondActivity"),
                s("ui.activity.user.SelectGenderActivity", "type", ProfileModifyType.SEX, "content", me.sex),
                s("ui.activity.user.SelectInterestActivity", "interest", ""),
                s("ui.activity.user.SelectProfessionActivity", "profession", ""),
                s("ui.activity.user.UnitaryAttestationActivity"),
                s("ui.activity.user.UnitaryExplainActivity", "unit_explain", get(ConfigApi.getUnitaryAttestation()).serviceList.get(0)),
                s("ui.activity.user.VipGradeActivity"), s("ui.activity.user.VouchersActivity"),
                s("ui.activity.user.WithdrawActivity"), s("ui.activity.user.WithdrawRecordActivity"),
                s("ui.activity.user.WithdrawSettingActivity"),
                s("ui.activity.video.AllVideoListActivity"), s("ui.activity.video.MineVideoListActivity"),
                s("ui.activity.video.OtherVideoListActivity", "userId", bea.userId),
                s("ui.activity.video.PublishVideoDynamicActivity"),
                s("ui.activity.video.VideoDetailActivity", "videoId", video.vedioId, "replyid", ""),
                s("ui.activity.video.VideoMessageListActivity", "=DYNAMIC_MESSAGE",
                        get(VideoApi.getVideoList(2, sam.userId, 0, 10)).latestCommentList, "dynamic_message_time", 0L),
                s("ui.activity.video.VideoShowLargeActivity", "=videoEntity", video, "videoId", video.vedioId, "userNickName", bea.nickName),
                s("ui.activity.video.VideoShowLargeListActivity", "=videoEntity", new ArrayList<>(videos), "position", 0, "from", 1,
                        "userNickName", bea.nickName, "isMyVideo", 0),
                s("ui.activity.web.HtmlWebViewActivity", "HTML_URL", ApiClient.baseUrl() + "file/none", "HTML_TITLE", "Rules"),
                s("ui.activity.web.RobBaobaoWebActivity", "HTML_URL", ApiClient.baseUrl() + "file/none"),
                s("ui.activity.user.WithDrawDetailActivity", "=withdraw_entity",
                        get(WalletApi.getWithdrawHistory(0, 0, 10)).drawcashList.get(0)),
                // screens that start the app again or sign out come last
                s("ui.activity.setting.SettingActivity"), s("ui.activity.GuidePageActivity"),
                s("ui.activity.user.LoginFirstActivity"), s("ui.activity.user.LoginAndRegisterActivity", "index", 0),
                s("ui.activity.SplashActivity"));
        // Classes missing from the build are only printed; anything put in crashed fails the test.
        List<String> crashed = new ArrayList<>(), notBuilt = new ArrayList<>();
        for (Object[] start : starts) {
            String name = (String) start[0];
            try {
                // Pairs start at index 1. For s("X", "a", 1, "b", 2), k = 2 reads ("a", 1) and k =
                // 4 reads ("b", 2). Cached values are stored before the screen is built so that
                // its onCreate finds them.
                for (int k = 2; k < start.length; k += 2) {
                    if (((String) start[k - 1]).startsWith("=")) CacheHelper.put(((String) start[k - 1]).substring(1), start[k]);
                }
                // asSubclass throws ClassCastException for a class that is not an Activity; the
                // Throwable catch records that as a crash.
                Class<? extends Activity> cls = Class.forName(PKG + "." + name).asSubclass(Activity.class);
                Intent intent = intent(name, start);
                // A screen missing from the manifest is recorded, but it is still started, so a
                // crash in it is reported as well.
                if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
                    crashed.add(name + ": not in the manifest");
                }
                // setup() runs create, start, postCreate, resume and makes the window visible
                // before the looper is turned.
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
                // Real time passes so that the server's replies arrive and their callbacks reach
                // the main looper.
                idle(300);
                run(2000); // the user stays a while: the screen's timers run
                ViewGroup content = screen.get().findViewById(android.R.id.content);
                // A screen whose layout never got into the window has no children under
                // android.R.id.content.
                if (content == null || content.getChildCount() == 0) crashed.add(name + ": no content view");
                // Tearing the screen down before the next one starts keeps its timers and
                // callbacks from running during another screen.
                screen.pause().stop().destroy();
            } catch (ClassNotFoundException e) {
                notBuilt.add(name);
            } catch (Throwable t) {
                t.printStackTrace(System.out);
                // Only the root cause and its first app frame are kept here; the full trace was
                // printed just above.
                crashed.add(name + ": " + where(t));
            }
        }
        // The missing classes and the crash list are printed together; the assertion fails with
        // the crash list as its message.
        System.out.println("screens not in the build yet: " + notBuilt + "\nscreens that crashed:\n" + String.join("\n", crashed));
        // Comparing against "" makes the failure message list every crashed screen at once.
        assertEquals("", String.join("\n", crashed));
    }

    @Test
    public void everyServiceStartsAndStops() throws Exception {
        // One fresh, signed-in, verified user with a room of their own, whose room id
        // NetStateService is given below.
        grant();
        RespLogin me = signIn(register());
        verify();
        get(ChatRoomHttpApi.applyChatRoom(me.nickName, "1", "Welcome"));
        String roomId = get(ApiClient.getUserInfo()).roomId;
        Object[][] services = {
                {"IMService"}, {"SystemConfigService"}, {"SmsReceiveService"},
                {"NetStateService", "roomId", roomId, "meetingName", roomId},
                {"UpdateAppService", "url", ApiClient.baseUrl() + "file/yuebaobao_4.4.1.apk", "version", "4.4.1"}};
        List<String> crashed = new ArrayList<>();
        for (Object[] start : services) {
            String name = "service." + start[0];
            try {
                Class<? extends Service> cls = Class.forName(PKG + "." + name).asSubclass(Service.class);
                Intent intent = intent(name, start);
                if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
                    crashed.add(name + ": not in the manifest");
                }
                // create() and then startCommand with flags 0 and start id 1, as the system does
                // for a started service.
                ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                idle(300);
                service.destroy();
            } catch (Throwable t) {
                // Any throwable, including a missing class, counts as a crash here, unlike in the
                // screen test.
                crashed.add(name + ": " + where(t));
            }
        }
        assertEquals("", String.join("\n", crashed));
    }

    // ----- accounts and data, through the app's own API classes -----

    /** The permissions the manifest asks for are granted, as the user grants them when asked. */
    private static void grant() throws Exception {
        // Every permission the app's manifest requests, read from its own package info.
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(PKG, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
    }

    private static <T> T get(Observable<T> call) {
        // Waits for the call to finish and returns its one item. RxJava's single() throws if the
        // call errors, emits nothing or emits more than one item, which fails the test at that
        // step.
        return call.toBlocking().single();
    }

    /** Registers a new phone as the registration page does, with the code the server "sent by SMS". */
    private static RespLogin register() {
        // Each call takes the next phone number. The code the server stored for that phone is then
        // read back and used to register.
        String phone = String.valueOf(++phones);
        get(ApiClient.sendValidateCode(phone, "1"));
        return get(ApiClient.register(phone, YuebaobaoApiServer.lastSmsCode(phone), "secret1"));
    }

    /** Calls that follow go out as u. */
    private static void as(RespLogin u) {
        // Stores the user id and token in SessionInfo; every API call after this goes out as u
        // until the next as().
        SessionInfo.save(u.userId, u.token);
    }

    /**
     * Signs the app in as u, as the login page does, with the server's settings the splash screen
     * has SystemConfigService fetch; gives u's data as it is now.
     */
    private static RespLogin signIn(RespLogin u) throws InterruptedException {
        // The user-info reply is saved as the signed-in user, keeping the token and imPwd from
        // registration in place of whatever the reply carries.
        as(u);
        RespLogin now = get(ApiClient.getUserInfo());
        now.token = u.token;
        now.imPwd = u.imPwd;
        UserSession.saveUser(now);
        // SystemConfigService fetches the package configs. Polling waits up to 100 rounds of 20
        // ms, about two seconds, then continues even if none arrived.
        Robolectric.buildService(SystemConfigService.class).create().startCommand(0, 1);
        for (int k = 0; k < 100 && UserSession.getPackageConfigs().isEmpty(); k++) idle(20);
        return now;
    }

    /** The identity check, with a new identity number each time. */
    private static void verify() {
        // A fixed 14-digit prefix plus three digits. ++ids % 900 is taken before the 100 is added,
        // so with ids at 899 the suffix is 100 + 900 % 900 = 100, and it always stays between 100
        // and 999.
        String id = "11010519900101" + (100 + ++ids % 900);
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Weighted digit sum of the 17 digits, whose remainder mod 11 picks the final character; a
        // remainder of 2, for example, picks 'X'.
        for (int k = 0; k < 17; k++) sum += (id.charAt(k) - '0') * w[k];
        ReqIDAuth req = new ReqIDAuth();
        req.options.name = "Sam Lee";
        req.options.identityCode = id + "10X98765432".charAt(sum % 11);
        get(UserApi.idAuth(req));
    }

    private static ReqWriteOrder writeOrder(String skill) {
        ReqWriteOrder req = new ReqWriteOrder();
        req.options.serviceId = skill;
        req.options.orderNum = 1;
        req.options.serviceLevel = "1";
        req.options.sex = "0";
        // The order starts one hour (3600000 ms) from now, so it is still in the future while the
        // screens run.
        req.options.startTime = System.currentTimeMillis() + 3600000;
        req.options.description = "Chat with me";
        return req;
    }

    /** An order of skill to the baby; it is paid by Alipay when the server confirms it. */
    private static String order(String skill, String baby, int count) {
        // Made by the current user to baby; count is the number of units.
        String orderId = get(OrderApi.createOrder(skill, baby, 0, count, 0, "")).orderId;
        ReqPayOrder pay = new ReqPayOrder();
        pay.options.serviceOrderId = orderId;
        get(OrderApi.payOrder(ReqPayOrder.PAY_ALIPAY, pay));
        return orderId;
    }

    private static File file(String name) throws Exception {
        // Written into the app's cache directory, replacing any file of the same name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[2048]);
        }
        return f;
    }

    private static File picture() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real PNG image, so that code which decodes the picture gets a bitmap.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    // ----- starting -----

    /** The throwable, its cause, and where in the app's code it came from. */
    private static String where(Throwable t) {
        // Walks down to the innermost cause, since wrapped exceptions hide where the app failed.
        Throwable root = t;
        while (root.getCause() != null) root = root.getCause();
        for (StackTraceElement e : root.getStackTrace()) {
            // The first frame in a com.elnedex class, which also covers these test classes. If
            // there is none, the bare root cause is returned.
            if (e.getClassName().startsWith("com.elnedex")) return root + " at " + e;
        }
        return String.valueOf(root);
    }

    private static Object[] s(Object... nameAndExtras) {
        // Packs a screen name and its key/value pairs into one array for the start lists.
        return nameAndExtras;
    }

    private static Intent intent(String name, Object[] start) {
        // The component is given by name, so the manifest check in the tests can resolve it.
        Intent i = new Intent().setComponent(new ComponentName(PKG, PKG + "." + name));
        for (int k = 2; k < start.length; k += 2) {
            String key = (String) start[k - 1];
            Object v = start[k];
            // Cached values were already put into CacheHelper and stay out of the Intent.
            if (key.startsWith("=")) continue;
            // The box types are unwrapped so that the extra is stored as a primitive the screen
            // can read with getIntExtra, getLongExtra or getBooleanExtra.
            if (v instanceof Integer) i.putExtra(key, (int) (Integer) v);
            else if (v instanceof Long) i.putExtra(key, (long) (Long) v);
            else if (v instanceof Boolean) i.putExtra(key, (boolean) (Boolean) v);
            else if (v instanceof String) i.putExtra(key, (String) v);
            else if (v instanceof ArrayList && !((ArrayList<?>) v).isEmpty() && ((ArrayList<?>) v).get(0) instanceof String) {
                @SuppressWarnings("unchecked") ArrayList<String> list = (ArrayList<String>) v;
                i.putStringArrayListExtra(key, list);
            } else if (v instanceof ArrayList) {
                @SuppressWarnings("unchecked") ArrayList<Parcelable> list = (ArrayList<Parcelable>) v;
                i.putParcelableArrayListExtra(key, list);
            } else if (v instanceof Parcelable) i.putExtra(key, (Parcelable) v);
            else i.putExtra(key, (Serializable) v);
        }
        return i;
    }

    /** Real time passes (the server's replies arrive) while the main looper runs what falls due. */
    private static void idle(long ms) throws InterruptedException {
        // Sleeps in 20 ms steps and runs whatever is due after each one; idle(300) makes about 15
        // rounds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            run(0);
        }
    }

    /**
     * Runs the main looper's tasks due within ms of its clock, one by one, so that an endless
     * animation (which posts its next frame at once) is cut off instead of running forever.
     */
    private static void run(long ms) {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        // Tasks scheduled up to ms past the looper's current clock are run. With ms = 2000, a task
        // due 1500 ms ahead runs and one due 2500 ms ahead does not.
        long end = SystemClock.uptimeMillis() + ms;
        // At most 500 tasks per call: the bound that stops an animation which keeps posting its
        // next frame.
        for (int n = 0; n < 500; n++) {
            Duration next = main.getNextScheduledTaskTime();
            // An empty queue reports a zero time, which ends the loop just like a task that is not
            // yet due.
            if (next.isZero() || next.toMillis() > end) return;
            main.runOneTask();
        }
    }
}
