/*
 * Starts the app's screens by fully qualified class name and builds every intent in one place. A
 * public method picks a class and its extras, open hands them to intentFor, which turns
 * alternating key and value arguments into typed extras, and openIntent starts the result. A page
 * set beforehand through setPendingPage, or any setter with the same body, is held in two static
 * fields. It is written as the "from" extra of the next intent intentFor builds and then cleared,
 * so the setter must be called just before the opening method. Objects too large or complex for
 * extras go through CacheHelper under fixed keys before the screen starts.
 */
package com.elnedex.yuebaobao.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;

import java.io.Serializable;

/**
 * Opens the app's screens. Screens are named by class name, so a caller does not depend on the
 * screen it opens. A page set with setPendingPage goes to the next screen opened as its "from"
 * extra.
 */
public class Navigator {

    /**
     * Every screen class name starts with this fixed prefix and is used as written, so a screen
     * moved to another package must be renamed here or in the prefixes below.
     */
    private static final String PKG = "com.elnedex.yuebaobao";
    private static final String ACTIVITY = PKG + ".ui.activity.";
    private static final String CHATROOM = PKG + ".nim.chatroom.activity.";

    /**
     * hasPendingPage gates pendingPage: only while it is true does intentFor write the page, and
     * intentFor sets it back to false, so one setter call reaches only the next intent intentFor
     * builds.
     */
    private static boolean hasPendingPage;
    /**
     * Read only while hasPendingPage is true; after use the value stays in place but is ignored
     * until a setter raises the flag again.
     */
    private static int pendingPage;

    /** The intent for className with the extras given as key, value pairs (after a pending "from"). */
    private static Intent intentFor(Context context, String className, Object... keyValues) {
        // The intent has no action; it names its component directly, by the running app's package
        // and the full class name.
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), className);
        // The pending page goes in before the key, value loop, so a caller that passes its own
        // "from" key overwrites it: with pending page 3 and a from argument of 1, the extra ends
        // as 1.
        if (hasPendingPage) {
            intent.putExtra("from", pendingPage);
            // Clearing it here limits the page to this one intent; intents built elsewhere, such
            // as the VIEW intent in openBrowser or one handed straight to openIntent, neither get
            // the page nor clear it.
            hasPendingPage = false;
        }
        // Keys and values must alternate, with a String at every even index. An odd length throws
        // ArrayIndexOutOfBoundsException on i + 1, and a key that is not a String throws
        // ClassCastException.
        for (int i = 0; i < keyValues.length; i += 2) {
            String key = (String) keyValues[i];
            Object value = keyValues[i + 1];
            // Primitive arguments arrive boxed through the varargs, and unboxing here picks the
            // putExtra overload for the primitive type, so an int 5 is stored as an int extra
            // rather than as a Serializable.
            if (value instanceof Integer) {
                intent.putExtra(key, (int) (Integer) value);
            } else if (value instanceof Long) {
                intent.putExtra(key, (long) (Long) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) (Boolean) value);
            } else if (value instanceof Parcelable) {
                intent.putExtra(key, (Parcelable) value);
            } else { // String (or null), enum, ArrayList
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    /** Starts the intent; from a non-activity context it gets a new task. */
    public static void openIntent(Context context, Intent intent) {
        // Android rejects starting an activity from a context that is not an Activity, such as the
        // application context, unless FLAG_ACTIVITY_NEW_TASK is set; an Activity context keeps the
        // current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A class name that matches no declared activity is only found out here, when the platform
        // fails to resolve the intent, not earlier when the intent is built.
        context.startActivity(intent);
    }

    /** Opens className with the extras given as key, value pairs. */
    private static void open(Context context, String className, Object... keyValues) {
        // Every screen opened this way goes through intentFor, so each one consumes a pending page
        // if one is set.
        openIntent(context, intentFor(context, className, keyValues));
    }

    /** The next screen opened gets page as its "from" extra. */
    public static void setPendingPage(boolean pending, int page) {
        // Passing false cancels a page set earlier without opening anything; the page number is
        // stored either way.
        hasPendingPage = pending;
        pendingPage = page;
    }

    // ----- start -----

    /** Login (index 0) or registration page. */
    public static void openLogin(Context context, int index) {
        // CLEAR_TOP finishes every activity above an existing instance of this screen in the task,
        // so returning to login also drops the screens opened on top of it.
        openIntent(context, intentFor(context, ACTIVITY + "user.LoginAndRegisterActivity", "index", index)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /** The main screen, on the given tab (0 home, 1 chat rooms, 2 messages, 3 me). */
    public static void toMain(Context context, int tab) {
        // With CLEAR_TOP and SINGLE_TOP together, an existing main screen is kept, the screens
        // above it are finished, and the intent with the new tab reaches it through onNewIntent
        // rather than a fresh onCreate.
        openIntent(context, intentFor(context, ACTIVITY + "MainActivity", "tab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /**
     * This name and the two below open the main screen on tab 0 and differ only in name.
     */
    public static void openHome(Context context) { toMain(context, 0); }
    public static void toMain(Context context) { toMain(context, 0); }
    public static void toMainActivity(Context context) { toMain(context, 0); }

    // ----- home -----

    public static void toSelectCity(Context context, String currentCity) { open(context, ACTIVITY + "CityListActivity", "city", currentCity); }

    public static void toRankList(Context context) { open(context, ACTIVITY + "TenTopListActivity"); }

    /** The babies offering one skill. */
    public static void toServiceList(Context context, String serviceId, String serviceName) {
        // serviceName may be null, as openCategory passes it, in which case a null extra is stored
        // rather than the key being left out.
        open(context, ACTIVITY + "skill.SkillDetailsListActivity", "serviceId", serviceId, "serviceName", serviceName);
    }

    /**
     * Same screen and extras as toServiceList.
     */
    public static void toSkillCategory(Context context, String serviceId, String serviceName) { toServiceList(context, serviceId, serviceName); }

    /** One baby's skill page; path names the screen it was opened from. */
    public static void toServiceDetail(Context context, String serviceId, String userId, String path) {
        // All three strings are stored even when null, and path travels under the key SHOW_PATH.
        open(context, ACTIVITY + "skill.SkillShowActivity", "serviceId", serviceId, "userId", userId, "SHOW_PATH", path);
    }

    public static void openRedPacketPage(Context context) { open(context, ACTIVITY + "home.GrabRedEnvelopeActivity"); }

    // ----- chat rooms -----

    /** Joins a room as listener; null goes back to the room already joined. */
    public static void openChatRoom(Context context, RespChatRoomList.ChatRoomListEntity room) {
        // The room goes through CacheHelper rather than the intent. Putting a null room deletes
        // ROOM_INFO, so no room left by an earlier call is there for the listener screen to find.
        CacheHelper.put("ROOM_INFO", room);
        // The cache is written before the start call, so the key is in place by the time the
        // screen can read it.
        open(context, CHATROOM + "AudienceActivity");
    }

    public static void toCreateChatroom(Context context) { open(context, CHATROOM + "ApplyChatRoomActivity"); }

    /** Back to the own room that is open; roomId null keeps the room as it is. */
    public static void toCurrentChatroom(Context context, String roomId) {
        // An empty Object[] is passed as the varargs array itself, so a null roomId adds no
        // ROOM_ID extra at all instead of a null one.
        open(context, CHATROOM + "LiveActivity", roomId == null ? new Object[0] : new Object[]{"ROOM_ID", roomId});
    }

    /** Opens the user's own room. */
    public static void toEnterMyChatroom(Context context) {
        // The room id comes from the logged-in session; when it is null the screen opens without
        // ROOM_ID, as toCurrentChatroom does for null.
        toCurrentChatroom(context, UserSession.getLoginInfo().roomId);
    }

    // ----- messages -----

    public static void openContactList(Context context) { open(context, ACTIVITY + "msg.MyContactListActivity"); }

    /** Chat with one account. */
    public static void openSessionChat(Context context, String account, String serviceId, Object customization, Object anchor) {
        // Built through intentFor so a pending page still applies. The two optional objects are
        // added afterwards, because passing them through intentFor would throw for a value that is
        // neither Parcelable nor Serializable.
        Intent intent = intentFor(context, PKG + ".nim.session.activity.P2PMessageActivity", "account", account, "service_id", serviceId);
        // A null or non-Serializable customization fails instanceof and is left out, so the key is
        // absent rather than null; the same holds for anchor below.
        if (customization instanceof Serializable) {
            intent.putExtra("customization", (Serializable) customization);
        }
        if (anchor instanceof Serializable) {
            intent.putExtra("anchor", (Serializable) anchor);
        }
        // SINGLE_TOP reuses a chat screen already at the top of the task instead of stacking a
        // second copy on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openIntent(context, intent);
    }

    /** Chat with the assistant account. */
    public static void openAssistantChat(Context context, String account, String title, String headImg) {
        // The title is stored under nickName, and SINGLE_TOP keeps repeated opens from stacking
        // copies of this screen on itself.
        openIntent(context, intentFor(context, ACTIVITY + "msg.HelperChatActivity", "account", account, "nickName", title)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    /** Orders for babies to grab (account 88888888). */
    public static void openTailoredOrders(Context context) { open(context, ACTIVITY + "order.AcceptOrderCenterActivity"); }

    /** Order messages (account 55555555). */
    public static void openOrderCentre(Context context) { open(context, ACTIVITY + "msg.OrderMsgCenterActivity"); }

    /** Notices of the service account (77777777). */
    public static void openService(Context context) { open(context, ACTIVITY + "msg.OfficialNoticeActivity"); }

    /** System notices (99999999). */
    public static void openSystemNotifications(Context context) { open(context, ACTIVITY + "msg.SystemNoticeActivity"); }

    /** Announcements (11111111). */
    public static void openAnnouncements(Context context) { open(context, ACTIVITY + "msg.RobBaobaoNoticeActivity"); }

    /** Chat room orders (aaaaaaaa). */
    public static void openSendOrderCenter(Context context) { open(context, ACTIVITY + "order.SendOrdersCenterActivity"); }

    // ----- me -----

    public static void toMyDynamic(Context context) { open(context, ACTIVITY + "dynamic.MineDynamicListActivity"); }
    /**
     * These one-line screens carry no extras of their own; each still consumes a pending page.
     */
    public static void toEditProfile(Context context) { open(context, ACTIVITY + "user.ModifyProfileActivity"); }
    public static void toReceiveRecord(Context context) { open(context, ACTIVITY + "order.MeReceiveOrderActivity"); }
    public static void toBalance(Context context) { open(context, ACTIVITY + "user.MeWalletActivity"); }
    public static void toVipLevel(Context context) { open(context, ACTIVITY + "user.MineVipLevelActivity"); }
    public static void toSetting(Context context) { open(context, ACTIVITY + "setting.SettingActivity"); }
    public static void toDiamond(Context context) { open(context, ACTIVITY + "user.MyDiamondActivity"); }
    public static void toVoucher(Context context) { open(context, ACTIVITY + "user.VouchersActivity"); }
    /** Certification for a skill, which makes the user a baby. */
    public static void toApplyBaobao(Context context) { open(context, ACTIVITY + "user.UnitaryAttestationActivity"); }
    /** The baby's certified skills and their settings. */
    public static void toServiceSetting(Context context) { open(context, ACTIVITY + "attestation.AttestationSkillListActivity"); }
    public static void toOrderCenter(Context context) { open(context, ACTIVITY + "order.MakeOrderRecordNewActivity"); }
    public static void toMyVideo(Context context) { open(context, ACTIVITY + "video.MineVideoListActivity"); }
    public static void toIncome(Context context) { open(context, ACTIVITY + "user.MineIncomeActivity"); }
    public static void toContribution(Context context) { open(context, ACTIVITY + "user.MineContributeListActivity"); }
    public static void toBindPhone(Context context) { open(context, ACTIVITY + "attestation.BindPhoneActivity"); }
    public static void toInviteFriend(Context context) { open(context, ACTIVITY + "user.InvitationFriendActivity"); }
    public static void toIntegral(Context context) { open(context, ACTIVITY + "user.MineScoreActivity"); }

    /** Gift records, on tab position (0 diamond gifts, 1 score gifts). */
    public static void toMyGift(Context context, int position) { open(context, ACTIVITY + "user.MineRedEnvelopeActivity", "position", position); }

    /** The gifts received (the diamond gift tab), e.g. the new user's welcome gift. */
    public static void openGiftPage(Context context) { toMyGift(context, 0); }

    // ----- banner links -----

    /** A page of the app's web site, with a title. */
    public static void openWebPage(Context context, String url, String title) {
        // A null title is stored as a null HTML_TITLE extra, which is the path openLink takes to
        // open a page with no title.
        open(context, ACTIVITY + "web.HtmlWebViewActivity", "HTML_URL", url, "HTML_TITLE", title);
    }

    /**
     * Opens the in-app web page with a null title.
     */
    public static void openLink(Context context, String url) { openWebPage(context, url, null); }
    public static void openBrowserWithTitle(Context context, String url, String title) { openWebPage(context, url, title); }

    /** The url in the phone's browser. */
    public static void openBrowser(Context context, String url) {
        // Builds its own VIEW intent outside intentFor, so a pending page is neither attached nor
        // cleared. The url is handed to whatever app claims it, and the start fails when none
        // does.
        openIntent(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Like setPendingPage: the next screen opened gets page as its "from" extra. */
    public static void setStatus(boolean pending, int page) { setPendingPage(pending, page); }

    public static void openVideoSubmit(Context context) { open(context, ACTIVITY + "video.PublishVideoDynamicActivity"); }
    public static void openMyProfile(Context context) { toEditProfile(context); }
    public static void openWallet(Context context) { toBalance(context); }
    public static void openGiftList(Context context, String link) { open(context, CHATROOM + "GiftListActivity"); }
    public static void openCategory(Context context, String serviceId) { toServiceList(context, serviceId, null); }
    public static void openSearch(Context context) { open(context, ACTIVITY + "skill.SkillCategoryActivity"); }
    public static void openRecharge(Context context) { toDiamond(context); }
    public static void openTopic(Context context, String topicId, String title) { open(context, ACTIVITY + "dynamic.DynamicListActivity"); }
    public static void openInvite(Context context) { toInviteFriend(context); }
    public static void openOrder(Context context) { toOrderCenter(context); }
    public static void openCert(Context context) { toApplyBaobao(context); }
    public static void openSetting(Context context) { toSetting(context); }
    public static void openRank(Context context) { toRankList(context); }
    public static void openNotice(Context context) { openAnnouncements(context); }
    /**
     * Opens the main screen on the messages tab.
     */
    public static void openMessage(Context context) { toMain(context, 2); }
    public static void openHomeTab(Context context, int tab) { toMain(context, tab); }
    /**
     * Same room handling as openChatRoom, including deleting ROOM_INFO for a null room.
     */
    public static void openChatRoomPage(Context context, RespChatRoomList.ChatRoomListEntity room) { openChatRoom(context, room); }

    // ----- users and videos -----

    /** Another user's profile. */
    public static void toUserDetail(Context context, String userId) { open(context, ACTIVITY + "home.OtherProfileNewActivity", "userId", userId); }

    /** Plays a video file of the server full screen. */
    public static void toVideoPlayer(Context context, String video) { open(context, ACTIVITY + "image.VideoDisplayActivity", "videoUri", video); }

    // ----- account, settings and profile -----

    public static void goLogin(Context context, int index) { openLogin(context, index); }
    /**
     * This name and the three below open the main screen on tab 0.
     */
    public static void goMain(Context context) { toMain(context, 0); }
    public static void toMainPage(Context context) { toMain(context, 0); }
    public static void navigateToMain(Context context) { toMain(context, 0); }
    public static void openMain(Context context) { toMain(context, 0); }
    /**
     * The given intent goes straight to openIntent, so it gets no pending page and does not clear
     * one.
     */
    public static void startActivity(Context context, Intent intent) { openIntent(context, intent); }
    public static void openWebView(Context context, String url, String title) { openWebPage(context, url, title); }
    public static void toBecomeBaby(Context context) { toApplyBaobao(context); }
    /** Like setPendingPage: the profile (or phone binding) opened next learns where it came from. */
    public static void setProfileSource(boolean pending, int page) { setPendingPage(pending, page); }
    /**
     * Same body as setPendingPage: whichever screen is opened next through intentFor receives the
     * page, whatever the setter's name.
     */
    public static void showTab(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setModifyPhoneMode(boolean pending, int page) { setPendingPage(pending, page); }
    public static void toUserInfo(Context context, String userId) { toUserDetail(context, userId); }
    public static void toUserProfile(Context context, String userId) { toUserDetail(context, userId); }
    public static void toVideoPlay(Context context, String video) { toVideoPlayer(context, video); }

    /**
     * Plain screens with no extras of their own.
     */
    public static void navigateToForgetPassword(Context context) { open(context, ACTIVITY + "user.ForgetPasswordActivity"); }
    public static void toIdentityAttestation(Context context) { open(context, ACTIVITY + "user.IDAuthActivity"); }
    public static void toResetPassword(Context context) { open(context, ACTIVITY + "setting.ModificationPassWordActivity"); }
    public static void toBlackList(Context context) { open(context, ACTIVITY + "user.BlackListActivity"); }
    public static void toFeedback(Context context) { open(context, ACTIVITY + "user.FeedBackActivity"); }
    public static void toAbout(Context context) { open(context, ACTIVITY + "setting.AboutMeActivity"); }

    /** Chat with a service account, as with the assistant. */
    public static void toChat(Context context, String account, String name, String headImg) {
        // Forwards to the assistant chat screen, so name is stored there under the key nickName.
        openAssistantChat(context, account, name, headImg);
    }

    /** Images shown full screen, with or without a save button. */
    public static void toPhotoPreview(Context context, java.util.ArrayList<String> images, boolean showSave) {
        // The list goes through the Serializable branch of intentFor, since ArrayList is
        // Serializable, and showSave through the Boolean branch, so each is read back with its own
        // typed getter.
        open(context, ACTIVITY + "image.ImageListShowActivity", "ImageList", images, "showImageSave", showSave);
    }

    /** Edits a text field of the profile (nick name, signature). */
    public static void toModifyProfile(Context context, com.elnedex.yuebaobao.config.type.ProfileModifyType type, String content) {
        // The enum is stored as Serializable, as every Java enum is; content may be null and is
        // then stored as a null extra.
        open(context, ACTIVITY + "user.ModifyInputActivity", "type", type, "content", content);
    }

    /** Edits the birthday, which gives age and constellation. */
    public static void toModifyProfile(Context context, com.elnedex.yuebaobao.config.type.ProfileModifyType type, int age, String constellation) {
        // The age is turned into a String first, so it is read back as a string extra: age 25 is
        // stored as "25" under userAge, not as an int.
        open(context, ACTIVITY + "user.ModifyBirthdayActivity",
                "type", type, "userAge", String.valueOf(age), "userConstellation", constellation);
    }

    public static void toSelectProfession(Context context, String profession) {
        // The current profession is stored under profession even when null.
        open(context, ACTIVITY + "user.SelectProfessionActivity", "profession", profession);
    }

    public static void toSelectInterest(Context context, String interest) {
        open(context, ACTIVITY + "user.SelectInterestActivity", "interest", interest);
    }

    /** Buying diamonds. */
    public static void toRecharge(Context context) { toDiamond(context); }

    /** The gifts given in the own chat room (messages with gift attachments). */
    public static void openGiftPanel(Context context, java.util.ArrayList<?> giftMessages) {
        // The list goes through CacheHelper under giftList; a null list deletes the key, so no
        // list from an earlier call remains.
        CacheHelper.put("giftList", giftMessages);
        // openGiftList opens this same class without writing the cache, so on that path the screen
        // reads whatever giftList holds from the last openGiftPanel.
        open(context, CHATROOM + "GiftListActivity");
    }

    /** Who gave the most in a chat room. */
    public static void toContributionList(Context context, String roomId) { open(context, CHATROOM + "ChatRoomInComeActivity", "roomId", roomId); }

    /** The host sends an order into the own chat room. */
    public static void openSendOrder(Context context, String roomId) { open(context, CHATROOM + "ChatRoomSendOrdersActivity", "roomId", roomId); }

    /** An order for one user (skill may be empty). */
    public static void toOrder(Context context, String userId, String skill) {
        // An empty or null skill is stored as given; intentFor does not drop empty strings.
        open(context, ACTIVITY + "order.RobberyOrderActivity", "userId", userId, "skill", skill);
    }

    // ----- orders and skills -----

    private static final String ORDER = ACTIVITY + "order.";

    /** Like setPendingPage, for the order screens (3: from the accept-order centre). */
    public static void setOrderEntry(boolean pending, int page) { setPendingPage(pending, page); }
    /**
     * Same body as setPendingPage, as is the setter below.
     */
    public static void setOrderMode(boolean pending, int page) { setPendingPage(pending, page); }
    public static void openMainTab(boolean pending, int page) { setPendingPage(pending, page); }

    /**
     * An order's detail: a written order a baby may grab when opened from the accept-order centre
     * (setOrderEntry(true, 3)), otherwise the user's own order.
     */
    public static void toOrderDetail(Context context, String orderId) {
        // The flag has to be read here, before open, because intentFor clears it. After
        // setOrderEntry(true, 3), grab is true, the written-order class opens and "from" becomes
        // 3; with no pending page, or any other page, the own-order class opens.
        boolean grab = hasPendingPage && pendingPage == 3;
        // Only the class differs; both screens get orderId under the same key.
        open(context, ORDER + (grab ? "WriteOrderDetailActivity" : "MakeOrderDetailActivity"), "orderId", orderId);
    }

    public static void openOrderDetail(Context context, String orderId) { toOrderDetail(context, orderId); }

    /** The order the baby received, to take on or refuse; orderType "2" from the received list. */
    public static void toOrderDetailOther(Context context, String orderId, String orderType) {
        // orderType is stored under the key orderType3 as the string given.
        open(context, ORDER + "ServiceOrderActivity", "orderId", orderId, "orderType3", orderType);
    }

    /** Evaluating an order: type "1" the user evaluates the baby, "2" the baby the user. */
    public static void toEvaluateOrder(Context context, String orderId, String evaluateType) {
        // evaluateType stays a string, such as "1", so the screen must read it with a string
        // getter.
        open(context, ORDER + "EvaluateAddActivity", "orderId", orderId, "evaluate_type", evaluateType);
    }

    /**
     * Both of these forward to the evaluation screen with the same two values.
     */
    public static void toOrderCompleted(Context context, String orderId, String evaluateType) { toEvaluateOrder(context, orderId, evaluateType); }
    /** A served order the baby has not evaluated yet. */
    public static void toOrderDetail(Context context, String orderId, String evaluateType) { toEvaluateOrder(context, orderId, evaluateType); }

    /** An evaluated (or refunded) order: type as in toEvaluateOrder. */
    public static void toOrderAppraise(Context context, String orderId, String evaluateType) {
        // Uses the same key names as toEvaluateOrder, on the evaluation detail screen.
        open(context, ORDER + "EvaluateDetailActivity", "orderId", orderId, "evaluate_type", evaluateType);
    }

    /**
     * This name and the two below open the evaluation detail screen.
     */
    public static void toOrderStatePage(Context context, String orderId, String evaluateType) { toOrderAppraise(context, orderId, evaluateType); }
    public static void toOrderProgress(Context context, String orderId, String evaluateType) { toOrderAppraise(context, orderId, evaluateType); }
    public static void toShowOrder(Context context, String orderId, String evaluateType) { toOrderAppraise(context, orderId, evaluateType); }

    /** From a reply to the user's appraisal: the order, when the user had made it. */
    public static void toSkillDetail(Context context, String orderId, String from) { toOrderDetail(context, orderId); }

    /** From a reply to the user's appraisal: the skill of serviceId of userId, who made the order. */
    public static void toOrderDetail(Context context, String serviceId, String userId, String path) {
        // Opens the skill page through toServiceDetail, passing the three values unchanged.
        toServiceDetail(context, serviceId, userId, path);
    }

    /** An order appraisal with its comments. */
    public static void toOrderComment(Context context, String orderAppraiseId) {
        // The id is stored under the lower-case key orderappraiseid.
        open(context, ORDER + "CommentDetailActivity", "orderappraiseid", orderAppraiseId);
    }

    public static void toAppraiseDetail(Context context, String orderAppraiseId) { toOrderComment(context, orderAppraiseId); }

    /** Cancelling an unpaid order; cancelType CANCEL_TYPE_USER, CANCEL_TYPE_SERVICE or CANCEL_TYPE_MAKE. */
    public static void toCancelOrder(Context context, String orderId, String cancelType) {
        // The cancel type is stored under orderCancelType as the string given.
        open(context, ORDER + "CancelOrderActivity", "orderId", orderId, "orderCancelType", cancelType);
    }

    public static void cancelOrder(Context context, String orderId, String cancelType) { toCancelOrder(context, orderId, cancelType); }

    /** Applying to cancel a paid order with a refund. */
    public static void toCancelOngoingOrder(Context context, String orderId, String serviceId, String cancelType) {
        open(context, ORDER + "CancelOrderNewActivity", "orderId", orderId, "serviceId", serviceId);
    }

    /**
     * The cause is stored under the key refunc_case, spelled as shown, and the receiving screen
     * must use the same spelling.
     */
    public static void toRefundCause(Context context, String cause) { open(context, ORDER + "RefundCauseActivity", "refunc_case", cause); }

    public static void toRefundExplain(Context context, String explain) {
        // The explanation is stored under refund_explain, even when null.
        open(context, ORDER + "RefundExplainActivity", "refund_explain", explain);
    }

    /** Paying an order; money in the order's unit, from 0 for an own order, 1 for a written one. */
    public static void toOrderPay(Context context, String orderId, String userId, String nickName, int age, String headImg,
                                  String sex, String serviceName, long startTime, String count, String serviceUnit,
                                  int price, int voucherPrice, int totalMoney, String location, int from) {
        // Sixteen values become extras in one call: the ints go in as int extras, startTime as a
        // long and the strings as Serializable. The "from" argument is written after any pending
        // page and wins: a pending page 3 with from 1 leaves "from" as 1. The location key is
        // spelled loaction.
        open(context, ORDER + "PayPersonOrderActivity",
                "orderId", orderId, "userId", userId, "userNickName", nickName, "userAge", age, "userHead", headImg,
                "userSex", sex, "serviceName", serviceName, "serviceStartTime", startTime, "serviceCount", count,
                "serviceUnit", serviceUnit, "servicePrice", price, "serviceVoucherPrice", voucherPrice,
                "serviceTotalMoney", totalMoney, "loaction", location, "from", from);
    }

    /**
     * Passes every argument to toOrderPay unchanged.
     */
    public static void openWriteOrder(Context context, String orderId, String userId, String nickName, int age, String headImg,
                                      String sex, String serviceName, long startTime, String count, String serviceUnit,
                                      int price, int voucherPrice, int totalMoney, String location, int from) {
        toOrderPay(context, orderId, userId, nickName, age, headImg, sex, serviceName, startTime, count, serviceUnit, price, voucherPrice, totalMoney, location, from);
    }

    /**
     * Passes every argument to toOrderPay unchanged.
     */
    public static void toFinishOrder(Context context, String orderId, String userId, String nickName, int age, String headImg,
                                     String sex, String serviceName, long startTime, String count, String serviceUnit,
                                     int price, int voucherPrice, int totalMoney, String location, int from) {
        toOrderPay(context, orderId, userId, nickName, age, headImg, sex, serviceName, startTime, count, serviceUnit, price, voucherPrice, totalMoney, location, from);
    }

    /**
     * Passes every argument to toOrderPay unchanged.
     */
    public static void toFinishedOrderDetail(Context context, String orderId, String userId, String nickName, int age, String headImg,
                                             String sex, String serviceName, long startTime, String count, String serviceUnit,
                                             int price, int voucherPrice, int totalMoney, String location, int from) {
        toOrderPay(context, orderId, userId, nickName, age, headImg, sex, serviceName, startTime, count, serviceUnit, price, voucherPrice, totalMoney, location, from);
    }

    public static void toPaidOrder(Context context, String orderId, int totalMoney) {
        // totalMoney uses the same key, serviceTotalMoney, as in toOrderPay, and is stored as an
        // int.
        open(context, ORDER + "PayOrderSuccessActivity", "orderId", orderId, "serviceTotalMoney", totalMoney);
    }

    public static void toOrderList(Context context) { toOrderCenter(context); }

    /** Writing an order for the matching babies to grab. */
    public static void toMakeOrder(Context context) { open(context, ORDER + "WriteOrderActivity"); }

    /** Waiting for babies to grab the written order (sendNum: to how many it went). */
    public static void toOrderWaiting(Context context, String orderId, int sendNum) {
        // sendNum is stored as an int under send_num.
        open(context, ORDER + "WriteOrderWaitingActivity", "orderId", orderId, "send_num", sendNum);
    }

    /**
     * Both of these open the waiting screen with the same two values.
     */
    public static void toRobOrder(Context context, String orderId, int sendNum) { toOrderWaiting(context, orderId, sendNum); }
    public static void toRobOrderDetail(Context context, String orderId, int sendNum) { toOrderWaiting(context, orderId, sendNum); }

    /** Picking one of the babies who grabbed the written order. */
    public static void toSelectBaby(Context context) { open(context, ORDER + "SelectBaobaoActivity"); }
    public static void toAcceptedOrder(Context context) { toSelectBaby(context); }

    /**
     * Opens the main screen on the home tab.
     */
    public static void openOrderCancelled(Context context) { toMain(context, 0); }
    public static void toHome(Context context) { toMain(context, 0); }
    /** Ordering one baby: the home page, where the babies are. */
    public static void toAppointOrder(Context context, int tab) { toMain(context, tab); }

    /**
     * The site of an offline order. The app has no map page: the site is the place the user was
     * last located at, handed back as an EventLocationResult.
     */
    public static void toSelectLocation(Context context, String offlinePoi) {
        // Builds a location result in place instead of opening a screen: nothing is started, and a
        // pending page stays pending for the next screen.
        com.baidu.mapapi.search.core.PoiInfo poi = new com.baidu.mapapi.search.core.PoiInfo();
        // A null current city becomes the empty string, so the city is never null; the name and
        // address repeat the city.
        poi.city = UserSession.currentCity == null ? "" : UserSession.currentCity;
        poi.name = poi.city;
        poi.address = poi.city;
        // The coordinates are the last ones kept in the session, however old; LatLng takes
        // latitude first.
        poi.location = new com.baidu.mapapi.model.LatLng(UserSession.lastLatitude, UserSession.lastLongitude);
        com.elnedex.yuebaobao.eventbus.EventLocationResult result = new com.elnedex.yuebaobao.eventbus.EventLocationResult();
        result.poiInfo = poi;
        // Posted on the default EventBus, so every registered subscriber of EventLocationResult
        // receives it, on the thread its subscription asks for.
        org.greenrobot.eventbus.EventBus.getDefault().post(result);
    }

    public static void toChooseSite(Context context, String offlinePoi) { toSelectLocation(context, offlinePoi); }

    /** Picking a voucher for an order costing totalCost; the pick comes back as EventVoucherSelect. */
    public static void toSelectVoucher(Context context, java.util.ArrayList<com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder.VoucherListEntity> vouchers,
                                       String serviceId, int totalCost) {
        // The vouchers go through CacheHelper under vouchersList before the screen starts; a null
        // list deletes the key.
        CacheHelper.put("vouchersList", vouchers);
        // The service id is stored under skill and the total cost as an int under vouchersIsCount.
        open(context, ORDER + "VouchersOrderActivity", "skill", serviceId, "vouchersIsCount", totalCost);
    }

    /** The page after an evaluation, with babies of the same skill to order next. */
    public static void openServiceUserList(Context context, java.util.ArrayList<com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd.ServiceUserListBean> users,
                                           String orderId) {
        // The list is an ArrayList and so is stored as Serializable under evaluate_add_finsh,
        // spelled as shown; its elements must be Serializable too for the intent to be delivered.
        open(context, ORDER + "EvaluateFinishActivity", "evaluate_add_finsh", users, "orderId", orderId);
    }

    /** The babies of a skill matching a filter (sex, level 0 for any; price "min-max"). */
    public static void startSkillSearchResult(Context context, String serviceId, int sex, int level, String price, String serviceName) {
        // sex and level are stored as ints and price as a string; all five keys share the
        // SEARCH_SKILL_SERVICE_ prefix.
        open(context, ACTIVITY + "skill.SkillSearchResultActivity",
                "SEARCH_SKILL_SERVICE_ID", serviceId, "SEARCH_SKILL_SERVICE_SEX", sex, "SEARCH_SKILL_SERVICE_LEVEL", level,
                "SEARCH_SKILL_SERVICE_PRICE", price, "SEARCH_SKILL_SERVICE_NAME", serviceName);
    }

    /**
     * This name and the ones below forward to the skill list, the skill page, the user page or
     * profile editing.
     */
    public static void navigateToService(Context context, String serviceId, String serviceName) { toServiceList(context, serviceId, serviceName); }
    public static void startUserService(Context context, String serviceId, String userId, String path) { toServiceDetail(context, serviceId, userId, path); }
    public static void openUserSkill(Context context, String serviceId, String userId, String path) { toServiceDetail(context, serviceId, userId, path); }
    public static void openUserProfile(Context context, String serviceId, String userId, String path) { toServiceDetail(context, serviceId, userId, path); }
    public static void openUserProfile(Context context, String userId) { toUserDetail(context, userId); }
    public static void openProfileEdit(Context context) { toEditProfile(context); }

    /** Applying for a skill's certification; applyState "1" changes an application made before. */
    public static void openSkillApply(Context context, String serviceId, String applyState, String serviceName) {
        // A null applyState, which toAttestation passes, is stored as a null ATTESTATION_STATE
        // extra rather than left out.
        open(context, ACTIVITY + "attestation.AttestationUploadActivity",
                "skill", serviceId, "ATTESTATION_STATE", applyState, "SKILL_NAME", serviceName);
    }

    public static void toAttestation(Context context, com.elnedex.yuebaobao.net.bean.resp.RespUnitarAttestationItem.ServiceListBean service) {
        // Reads serviceId and serviceName from the bean, so a null service throws
        // NullPointerException here.
        openSkillApply(context, service.serviceId, null, service.serviceName);
    }

    public static void toApplyBaby(Context context) { toApplyBaobao(context); }

    /** Chat with a user about a skill. */
    public static void toChat(Context context, String userId, String nickName, String headImg, String serviceId) {
        // Opens the one-to-one chat with no customization or anchor, so only account and
        // service_id are set.
        openSessionChat(context, userId, serviceId, null, null);
    }

    public static void openSession(Context context, String account, String name, String headImg, Object anchor) {
        // Goes to the assistant chat screen through toChat, not to the one-to-one chat.
        toChat(context, account, name, headImg);
    }

    public static void toWebPage(Context context, String url, String title) { openWebPage(context, url, title); }
    /**
     * These names open the image preview with the same list and save option.
     */
    public static void openImageViewer(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    public static void previewImages(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    public static void showImages(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    /**
     * Both play a single video through toVideoPlayer.
     */
    public static void playVideo(Context context, String video) { toVideoPlayer(context, video); }
    public static void openVideo(Context context, String video) { toVideoPlayer(context, video); }

    public static void toCouponList(Context context) { toVoucher(context); }

    public static void toApplyPage(Context context) { toApplyBaobao(context); }

    public static void toHomePage(Context context, String userId) { toUserDetail(context, userId); }

    public static void toUserHomePage(Context context, String userId) { toUserDetail(context, userId); }

    public static void toMyService(Context context) { toServiceSetting(context); }

    public static void toMyWallet(Context context) { toBalance(context); }

    /** The score tasks (on the score page). */
    public static void toTaskCenter(Context context) { toIntegral(context); }

    /** One post with its comments. */
    public static void toDynamicDetail(Context context, String dynamicId) {
        // The class name is built from ACTIVITY here; the two-argument form below reaches the same
        // class through DYNAMIC and adds replyid.
        open(context, ACTIVITY + "dynamic.DynamicDetailActivity", "dynamicid", dynamicId);
    }

    /**
     * Opens the in-app web page with no title.
     */
    public static void toSimpleWebPage(Context context, String url) { openLink(context, url); }

    /** Joins a room as listener; null goes back to the room already joined. */
    public static void toChatRoom(Context context, RespChatRoomList.ChatRoomListEntity room) { openChatRoom(context, room); }

    public static void toTailoredOrder(Context context) { openTailoredOrders(context); }

    public static void openUserInfo(Context context, String userId) { toUserDetail(context, userId); }
    public static void selectVouchers(Context context, java.util.ArrayList<com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder.VoucherListEntity> vouchers,
                                      String serviceId, int totalCost) {
        // Forwards the vouchers, service id and cost unchanged, so the cache write happens in
        // toSelectVoucher.
        toSelectVoucher(context, vouchers, serviceId, totalCost);
    }

    public static void toEarnPoints(Context context) { toIntegral(context); }

    /** An order for one user's skill. */
    public static void toMakeOrder(Context context, String userId, String serviceId) { toOrder(context, userId, serviceId); }

    /** Evaluating an order: type "1" the user evaluates the baby, "2" the baby the user. */
    public static void toAppraise(Context context, String orderId, String evaluateType) { toEvaluateOrder(context, orderId, evaluateType); }

    /** An order's evaluation, once made. */
    public static void toAppraiseDetail(Context context, String orderId, String evaluateType) { toOrderAppraise(context, orderId, evaluateType); }

    /** An order the baby received. */
    public static void toServiceOrderDetail(Context context, String orderId, String orderType) { toOrderDetailOther(context, orderId, orderType); }

    /**
     * Opens another user's profile by id.
     */
    public static void toDetail(Context context, String userId) { toUserDetail(context, userId); }

    public static void toCoupons(Context context) { toVoucher(context); }

    public static void toNoticePage(Context context) { openAnnouncements(context); }

    // ----- posts (dynamics), videos and images -----

    private static final String DYNAMIC = ACTIVITY + "dynamic.";
    /**
     * DYNAMIC and VIDEO are built from ACTIVITY, so they name classes inside the same package
     * tree.
     */
    private static final String VIDEO = ACTIVITY + "video.";

    /** Like setPendingPage, for the post and video screens. */
    public static void setDetailEntry(boolean pending, int page) { setPendingPage(pending, page); }
    /**
     * These setters share setPendingPage's body; each one affects whichever screen is opened next,
     * not only a post or video screen.
     */
    public static void setSource(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setEnterSource(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setPublishState(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setVideoSource(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setVideoBrowsing(boolean pending, int page) { setPendingPage(pending, page); }
    public static void setVideoBrowseMode(boolean pending, int page) { setPendingPage(pending, page); }

    /** A post with its comments; replyUserId (may be empty) opens it answering that user. */
    public static void toDynamicDetail(Context context, String dynamicId, String replyUserId) {
        // replyUserId is stored under replyid even when it is empty or null.
        open(context, DYNAMIC + "DynamicDetailActivity", "dynamicid", dynamicId, "replyid", replyUserId);
    }

    /**
     * These three names open the post detail with the same two values.
     */
    public static void openDynamicDetail(Context context, String dynamicId, String replyUserId) { toDynamicDetail(context, dynamicId, replyUserId); }
    public static void showDynamicImage(Context context, String dynamicId, String replyUserId) { toDynamicDetail(context, dynamicId, replyUserId); }
    public static void openComments(Context context, String dynamicId, String replyUserId) { toDynamicDetail(context, dynamicId, replyUserId); }

    public static void toPublishDynamic(Context context) { open(context, DYNAMIC + "PublishDynamicActivity"); }
    /**
     * Same screen as toPublishDynamic.
     */
    public static void openDynamicPublish(Context context) { toPublishDynamic(context); }

    /** Reports a post of userName. */
    public static void toReportDynamic(Context context, String dynamicId, String userName) {
        // The report screen gets the post id and the author's name under keys with the SHARE_
        // prefix.
        open(context, DYNAMIC + "DynamicReportActivity", "SHARE_DYNAMIC_ID", dynamicId, "SHARE_USER_NAME", userName);
    }

    /** Reports a user. */
    public static void toReport(String userId, String userName, Context context) {
        // The context comes last in this method's parameters, unlike the others.
        open(context, ACTIVITY + "ReportActivity", "SHARE_USER_ID", userId, "SHARE_USER_NAME", userName);
    }

    /**
     * The comment and like messages on the user's posts: the page opens with messages (those
     * the list showed) and pages through the rest newer than readTime.
     */
    public static void toLatestComments(Context context, java.util.ArrayList<?> messages, long readTime) {
        // The messages go through CacheHelper under DYNAMIC_MESSAGE, a key toVideoCommentList also
        // writes, so whichever of the two ran last decides what the next screen reads.
        CacheHelper.put("DYNAMIC_MESSAGE", messages);
        // readTime is a long and is stored as a long extra.
        open(context, DYNAMIC + "DynamicMessageActivity", "dynamic_message_time", readTime);
    }

    /** Like toLatestComments, for the messages on the user's videos. */
    public static void toVideoCommentList(Context context, java.util.ArrayList<?> messages, long readTime) {
        // Writes the same DYNAMIC_MESSAGE key as toLatestComments, replacing any list left there.
        CacheHelper.put("DYNAMIC_MESSAGE", messages);
        open(context, VIDEO + "VideoMessageListActivity", "dynamic_message_time", readTime);
    }

    /** The gifts a user received (diamond and score gifts), on two pages. */
    public static void openPackages(Context context, java.util.ArrayList<?> redPackages, java.util.ArrayList<?> scorePackages) {
        // Each list has its own key; a null list for either one deletes that key only.
        CacheHelper.put("otherprofilered_redenvelope", redPackages);
        CacheHelper.put("otherprofilered_score", scorePackages);
        // Both cache writes happen before the screen starts.
        open(context, ACTIVITY + "home.OtherProfileRedEnvelopeActivity");
    }

    /**
     * These names all open another user's profile by id.
     */
    public static void toProfile(Context context, String userId) { toUserDetail(context, userId); }
    public static void toUserHome(Context context, String userId) { toUserDetail(context, userId); }
    public static void toUserDynamic(Context context, String userId) { toUserDetail(context, userId); }

    /**
     * These names open the image preview with the same list and save option.
     */
    public static void toImagePreview(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    public static void openImagePreview(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    public static void showImageBrowser(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }
    public static void showImageGallery(Context context, java.util.ArrayList<String> images, boolean showSave) { toPhotoPreview(context, images, showSave); }

    /**
     * Same screen as openVideoSubmit.
     */
    public static void toPublishVideo(Context context) { openVideoSubmit(context); }
    /** Plays a video file (of the device or the server) full screen. */
    public static void openVideoPreview(Context context, String video) { toVideoPlayer(context, video); }

    /** One video with its likes, rewards and comments. */
    public static void openVideoDetail(Context context, String videoId, String replyUserId) {
        // Uses the same replyid key as the post detail screen.
        open(context, VIDEO + "VideoDetailActivity", "videoId", videoId, "replyid", replyUserId);
    }

    /**
     * Videos played large, one page each, from position; from: the list they come from (0 the
     * user's own, whose help is offered); userNickName: the owner of the list.
     */
    public static void toVideoPlayer(Context context, java.util.ArrayList<?> videos, int position, int from, String userNickName) {
        // The whole list goes through CacheHelper under videoEntity; only position and the display
        // values travel in the intent.
        CacheHelper.put("videoEntity", videos);
        // isMyVideo is derived from from: from 0 gives 1, any other value gives 0. The explicit
        // "from" overwrites a pending page in the same extra.
        open(context, VIDEO + "VideoShowLargeListActivity", "position", position, "from", from, "userNickName", userNickName,
                "isMyVideo", from == 0 ? 1 : 0);
    }

    /**
     * These four names play the video list with the same arguments.
     */
    public static void toVideoPlay(Context context, java.util.ArrayList<?> videos, int position, int from, String userNickName) { toVideoPlayer(context, videos, position, from, userNickName); }
    public static void openVideoPlayer(Context context, java.util.ArrayList<?> videos, int position, int from, String userNickName) { toVideoPlayer(context, videos, position, from, userNickName); }
    public static void openVideoBrowser(Context context, java.util.ArrayList<?> videos, int position, int from, String userNickName) { toVideoPlayer(context, videos, position, from, userNickName); }
    public static void openVideoDetail(Context context, java.util.ArrayList<?> videos, int position, int from, String userNickName) { toVideoPlayer(context, videos, position, from, userNickName); }

    public static void openServiceDetail(Context context, String serviceId, String userId, String path) { toServiceDetail(context, serviceId, userId, path); }
    public static void openServiceList(Context context, String serviceId, String serviceName) { toServiceList(context, serviceId, serviceName); }
    public static void openCitySelector(Context context, String currentCity) { toSelectCity(context, currentCity); }

    // ----- wallet, income, score and rewards -----

    /** Recharge and spending records: money, or diamonds after prepareNavigation(true, 1). */
    public static void toRechargeDetail(Context context) { open(context, ACTIVITY + "user.MeRechargeListActivity"); }
    /**
     * Same body as setPendingPage; the recharge records screen reads a page set this way.
     */
    public static void prepareNavigation(boolean pending, int page) { setPendingPage(pending, page); }
    /** The withdrawal records. */
    public static void toCashRegister(Context context) { open(context, ACTIVITY + "user.WithdrawRecordActivity"); }
    /** The cash income records. */
    public static void toCashDetail(Context context) { open(context, ACTIVITY + "user.MineCashHistoryActivity"); }
    /** The 宝宝币 income records. */
    public static void toDiamondIncomeDetail(Context context) { open(context, ACTIVITY + "user.MineIncomeDiamonHistoryActivity"); }
    public static void toWithdraw(Context context) { open(context, ACTIVITY + "user.WithdrawActivity"); }
    /** The Alipay account withdrawals go to. */
    public static void toWithdrawSetting(Context context) { open(context, ACTIVITY + "user.WithdrawSettingActivity"); }
    /**
     * Both of these open the withdrawal account screen.
     */
    public static void toAccountInfo(Context context) { toWithdrawSetting(context); }
    public static void toBindAccount(Context context) { toWithdrawSetting(context); }

    /** One withdrawal record. */
    public static void toWithdrawDetail(Context context, com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory.DrawcashListBean entity) {
        // The record goes through CacheHelper under withdraw_entity; a null record deletes the
        // key.
        CacheHelper.put("withdraw_entity", entity);
        open(context, ACTIVITY + "user.WithDrawDetailActivity");
    }

    /** The score earned and spent. */
    public static void toScoreDetail(Context context) { open(context, ACTIVITY + "user.IntegralListActivity"); }
    /**
     * Opens the VIP grade screen with no extras.
     */
    public static void toVipLevelIntro(Context context) { open(context, ACTIVITY + "user.VipGradeActivity"); }
    public static void toWebView(Context context, String url, String title) { openWebPage(context, url, title); }
    public static void toIdentityVerify(Context context) { toIdentityAttestation(context); }
    public static void toSelfInfo(Context context) { toEditProfile(context); }
    public static void toCompleteInfo(Context context) { toEditProfile(context); }
    /** Like setPendingPage: the phone binding opened next learns where it came from. */
    public static void setAuthOptions(boolean pending, int page) { setPendingPage(pending, page); }
    public static void toAuthPhone(Context context) { toBindPhone(context); }
    /** Ordering: the main screen on tab (the home page, where the babies are). */
    public static void toOrder(Context context, int tab) { toMain(context, tab); }
    public static void navigateToUserDetail(Context context, String userId) { toUserDetail(context, userId); }

    /** Where a voucher is used: the babies of its skill, or the home page for any skill. */
    public static void openLink(Context context, String linkToId, String linkToName) {
        // Both null and an empty id count as no skill. A voucher with no linkToId opens the main
        // screen on tab 0, while an id of "12" with a name opens the skill list for "12".
        if (linkToId == null || linkToId.isEmpty()) {
            toMain(context, 0);
        } else {
            // linkToName may still be null and is then stored as a null serviceName extra.
            toServiceList(context, linkToId, linkToName);
        }
    }

    /** Chat with a service's own account about the service. */
    public static void openChat(Context context, String chatId, String chatName, String chatIcon, String serviceId) {
        // Opens the one-to-one chat with chatId as the account, serviceId as service_id, and no
        // customization or anchor.
        openSessionChat(context, chatId, serviceId, null, null);
    }

    /** Like setPendingPage, for the video published to join a banner activity. */
    public static void setBannerVideoState(boolean pending, int page) { setPendingPage(pending, page); }
    /**
     * Opens the same video publishing screen as openVideoSubmit, so a page set with
     * setBannerVideoState arrives there as its "from" extra.
     */
    public static void toBannerVideo(Context context) { openVideoSubmit(context); }
}
