/*
 * Static holder of the signed-in user (a RespLogin), this run's server configuration and the order
 * being written. The login is serialized with fastjson into a private preference file on every
 * change, so restore must run after process start, and init or restore must come first for
 * anything to be saved. Login, logout and the user setters also keep SessionInfo, NimAccount and
 * the NIM IM service in step. Many methods are other names for the same getter or setter and share
 * the same state.
 */
package com.elnedex.yuebaobao.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.nim.cache.NimAccount;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the server settings of this run. The login (and with it the token) is
 * kept in a preference file, so restore brings it back after a restart; everything else lives for
 * the process only.
 */
public class UserSession {

    private static final String FILE_NAME = "yuebaobao_session";
    private static final String KEY_LOGIN = "login";

    /**
     * Null until init or restore, and store writes nothing while it is null.
     */
    private static SharedPreferences preferences;
    /**
     * The one login every user getter reads. It is null when signed out, so those getters then
     * return null, or 0 for getAge.
     */
    private static RespLogin login;

    /** City the location service found, and its coordinates. */
    public static String currentCity;
    public static String locationCity;
    /**
     * Coordinates of the last location reading; 0 until set.
     */
    public static double lastLatitude;
    public static double lastLongitude;
    /** City the home page currently shows. */
    public static String selectedCity;
    /** Words the chat filters replace. */
    public static String[] sensitiveWords;

    private static String oneYuanUrl;
    private static String shareUserUrl;
    private static String shareSkillUrl;
    private static String inviteUserState;
    private static String orderPush;
    private static boolean androidOppoFilter;
    /**
     * Starts at 1 until the config sets it.
     */
    private static int authorityMinLevel = 1;
    private static int withdrawMin;
    private static String systemRedPackage;
    private static String redPackageConfig;
    private static ArrayList<RespSystemConfig.SysConfigEntity.ScorePackageConfigEntity> scorePackageConfig;
    /**
     * Starts as an empty list. setPackageConfig may set null, which getPackageConfigs hides behind
     * a new empty list.
     */
    private static List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfig = new ArrayList<>();
    private static List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> chatroomActivityConfig;
    private static String assistant;
    private static RespSystemConfig.SysConfigEntity.NoticeEntity notice;
    private static RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity androidUpgrade;

    public static void init(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Brings back the login saved by saveLogin. */
    public static void restore(Context context) {
        // Lets restore run before init, opening the file from the context passed here.
        if (preferences == null) {
            init(context);
        }
        String json = preferences.getString(KEY_LOGIN, null);
        // When nothing is saved, the login in memory is left as it is.
        if (!TextUtils.isEmpty(json)) {
            login = JSON.parseObject(json, RespLogin.class);
            // Puts the saved user id and token back into SessionInfo, as saveLogin does.
            SessionInfo.save(login.userId, login.token);
        }
    }

    /** Keeps a fresh login: token for the API, account and password for the IM service. */
    public static void saveLogin(RespLogin data) {
        // The RespLogin object itself is held, so the setters below also change the caller's
        // object.
        login = data;
        SessionInfo.save(data.userId, data.token);
        // An empty imPwd leaves the saved IM account as it was.
        if (!TextUtils.isEmpty(data.imPwd)) {
            NimAccount.save(data.userId, data.imPwd);
        }
        store();
    }

    /**
     * Keeps a login the user just made (password, code or third party) and signs in to the IM
     * service with the account and token the server gave with it (userId, imPwd).
     */
    public static void saveUser(RespLogin data) {
        saveLogin(data);
        // The IM login runs only with both a user id and an IM password. saveLogin has already
        // stored the login either way.
        if (!TextUtils.isEmpty(data.userId) && !TextUtils.isEmpty(data.imPwd)) {
            NIMClient.getService(AuthService.class).login(new LoginInfo(data.userId, data.imPwd));
        }
    }

    /** Forgets the login here and in the IM service; the server session ends by ApiClient.logout. */
    public static void logout() {
        login = null;
        SessionInfo.clear();
        // Clears the saved IM account by passing nulls.
        NimAccount.save(null, null);
        NIMClient.getService(AuthService.class).logout();
        // With login null, store writes a null string, which removes the entry, so restore later
        // finds nothing.
        store();
    }

    private static void store() {
        if (preferences != null) {
            // The whole RespLogin is serialized again on every change. apply writes in the
            // background.
            preferences.edit().putString(KEY_LOGIN, login == null ? null : JSON.toJSONString(login)).apply();
        }
    }

    // ----- the user -----

    public static RespLogin getLoginInfo() {
        return login;
    }

    /**
     * getUserInfo, get, getUser and getLoginInfo all return the same object, so a change through
     * one shows in all.
     */
    public static RespLogin getUserInfo() {
        return login;
    }

    public static RespLogin get() {
        return login;
    }

    public static RespLogin getUser() {
        return login;
    }

    public static String getToken() {
        return login == null ? null : login.token;
    }

    public static String getUserId() {
        return login == null ? null : login.userId;
    }

    /** The IM account, which is the user id. */
    public static String getAccount() {
        return getUserId();
    }

    public static String getHeadImg() {
        return login == null ? null : login.headImg;
    }

    /** "1" male, "2" female. */
    public static String getGender() {
        return login == null ? null : login.sex;
    }

    /** "1" when the identity check passed. */
    public static String getVerifiedState() {
        return login == null ? null : login.isVeritified;
    }

    /** The identity check: "1" passed, "3" under review, anything else not done. */
    public static String getIdentityStatus() {
        return getVerifiedState();
    }

    /**
     * Same as saveIsVerified: it sets isVeritified and saves.
     */
    public static void setAuthStatus(String status) {
        saveIsVerified(status);
    }

    /** The gender stays as it is once the user is a baby or verified, or while either is reviewed. */
    public static boolean isGenderEditable() {
        // Example: isService "2" with isVeritified "0" gives true, while isVeritified "3" gives
        // false.
        if (login == null) {
            return true;
        }
        return !("1".equals(login.isService) || "3".equals(login.isService)
                || "1".equals(login.isVeritified) || "3".equals(login.isVeritified));
    }

    /** "1" when a phone is bound to the account. */
    public static void setBindPhone(String isBindPhone) {
        // Ignored when signed out, like every setter here that changes the login.
        if (login != null) {
            login.isBandPhone = isBindPhone;
            store();
        }
    }

    /**
     * Name and head image (JSON: nickName, headImg) of the online service account. The server
     * sends none, so the settings page shows its default name.
     */
    public static String getOnlineServiceInfo() {
        return null;
    }

    public static void setIncome(int income) {
        if (login != null) {
            login.income = income;
            store();
        }
    }

    public static void setDiamondIncome(int diamondIncome) {
        if (login != null) {
            login.diamondIncome = diamondIncome;
            store();
        }
    }

    /**
     * These forward to setIncome and setDiamondIncome, including their saving.
     */
    public static void saveCurIncome(int income) { setIncome(income); }
    public static void saveCurDiamondIncome(int diamondIncome) { setDiamondIncome(diamondIncome); }

    public static void saveDiamond(int diamond) {
        if (login != null) {
            login.diamond = diamond;
            store();
        }
    }

    public static void saveRecharge(int recharge) {
        if (login != null) {
            login.recharge = recharge;
            store();
        }
    }

    public static void saveVoucherCount(int voucherCount) {
        if (login != null) {
            login.voucherCount = voucherCount;
            store();
        }
    }

    /**
     * isService is also read by isGenderEditable.
     */
    public static void saveIsService(String isService) {
        if (login != null) {
            login.isService = isService;
            store();
        }
    }

    /**
     * Also changes what getVerifiedState, getIdentify, isGenderEditable and isIdentityUnverified
     * return.
     */
    public static void saveIsVerified(String isVerified) {
        if (login != null) {
            login.isVeritified = isVerified;
            store();
        }
    }

    // ----- server settings of this run -----

    public static void setOneYuanUrl(String url) { oneYuanUrl = url; }
    public static void setShareUserUrl(String url) { shareUserUrl = url; }
    public static void setShareSkillUrl(String url) { shareSkillUrl = url; }
    public static void setInviteUserState(String state) { inviteUserState = state; }
    public static void setOrderPush(String push) { orderPush = push; }
    /**
     * Read back by isOrderEntryHidden.
     */
    public static void setAndroidOppoFilter(boolean filter) { androidOppoFilter = filter; }
    public static void setAuthorityMinLevel(int level) { authorityMinLevel = level; }
    public static void setWithdrawMin(int min) { withdrawMin = min; }
    public static void setSystemRedPackage(String value) { systemRedPackage = value; }
    public static void setRedPackageConfig(String value) { redPackageConfig = value; }
    public static void setAssistant(String value) { assistant = value; }

    public static void setScorePackageConfig(ArrayList<RespSystemConfig.SysConfigEntity.ScorePackageConfigEntity> config) {
        scorePackageConfig = config;
    }

    public static void setPackageConfig(List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> config) {
        // Kept as given, not copied. Null is allowed, and getPackageConfigs turns it into an empty
        // list.
        packageConfig = config;
    }

    public static void setChatroomActivityConfig(List<RespSystemConfig.SysConfigEntity.ChatRoomActiveItemEntity> config) {
        chatroomActivityConfig = config;
    }

    /** "1" when the invite-friends feature is open. */
    public static String getInviteState() {
        return inviteUserState;
    }

    /** "1" when red envelopes fall on the home page. */
    public static String getRedEnvelopeSwitch() {
        return systemRedPackage;
    }

    /** The server's reward amounts, comma-separated (redPackageConfig); null until the config loads. */
    public static String getRedEnvelopeMoneyOptions() {
        return redPackageConfig;
    }

    public static RespSystemConfig.SysConfigEntity.NoticeEntity getNotice() {
        return notice;
    }

    public static void saveNotice(RespSystemConfig.SysConfigEntity.NoticeEntity value) {
        notice = value;
    }

    /** A newer version the server offers. */
    public static void saveAndroidUpgrade(RespSystemConfig.SysConfigEntity.AndroidUpgradeEntity upgrade) {
        androidUpgrade = upgrade;
    }

    public static String getNickName() {
        return login == null ? null : login.nickName;
    }

    /** The VIP level, which is the user's cost level. */
    public static String getVip() {
        return login == null ? null : login.costLevel;
    }

    public static int getAge() {
        // 0 when signed out.
        return login == null ? 0 : login.age;
    }

    /** "1" when the user's head image is verified. */
    public static String getIdentify() {
        // Reads the same isVeritified field as getVerifiedState and getIdentityStatus.
        return login == null ? null : login.isVeritified;
    }

    /** The gift packages of the gift panel (from the system config). */
    public static List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> getPackageConfigs() {
        // Returns a new empty list each time packageConfig is null, so adding to that result
        // changes nothing held here. A non-null list is returned itself.
        return packageConfig == null ? new ArrayList<RespSystemConfig.SysConfigEntity.PackageConfigEntity>() : packageConfig;
    }

    // ----- orders -----

    private static final UserSession INSTANCE = new UserSession();
    /** The written order waiting for babies, and its id ("" when none). */
    private static RespWriteOrder writeOrder;
    /**
     * Instance fields, reached through getInstance or getSession, which both return INSTANCE.
     */
    public String robOrderId = "";
    /** The vouchers and the count of the written order. */
    public List<com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder.VoucherListEntity> voucherList = new ArrayList<>();
    /**
     * Set from the order by setWriteOrder; 0 when there is none.
     */
    public int orderNum;
    private static String applyState;

    /** The one session object, which holds robOrderId. */
    public static UserSession getInstance() {
        return INSTANCE;
    }

    public static UserSession getSession() { return INSTANCE; }

    /** The written order that waits for babies, null when there is none. */
    public static RespWriteOrder getCurrentOrder() {
        return writeOrder;
    }

    /**
     * getWriteOrder, getRobOrder and getCurrentOrder all return the same field.
     */
    public static RespWriteOrder getWriteOrder() { return writeOrder; }
    public static RespWriteOrder getRobOrder() { return writeOrder; }

    public static void setWriteOrder(RespWriteOrder order) {
        writeOrder = order;
        // The vouchers are copied into a new list, so later changes to the order's list do not
        // show here. A null order or null list gives an empty list and an orderNum of 0.
        INSTANCE.voucherList = order == null || order.voucherList == null
                ? new ArrayList<com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder.VoucherListEntity>()
                : new ArrayList<>(order.voucherList);
        INSTANCE.orderNum = order == null ? 0 : order.orderNum;
    }

    /**
     * saveOrder and setRobOrder are other names for setWriteOrder.
     */
    public static void saveOrder(RespWriteOrder order) { setWriteOrder(order); }
    public static void setRobOrder(RespWriteOrder order) { setWriteOrder(order); }

    /** The state of the skill application being changed ("1" passed). */
    public static void saveApplyState(String state) {
        applyState = state;
    }

    public static RespLogin getLoginUser() { return getLoginInfo(); }
    /** The address a skill is shared under; userId and serviceId are appended. */
    public static String getShareUrl() { return shareSkillUrl; }
    public static void setIsService(String isService) { saveIsService(isService); }
    /**
     * Other names that forward to the save methods above.
     */
    public static void setRecharge(int recharge) { saveRecharge(recharge); }
    public static void setVoucherCount(int voucherCount) { saveVoucherCount(voucherCount); }
    /** The signed-in user's id, under which per-user preferences are kept. */
    public static String getCurrentUser() { return getUserId(); }

    /** The diamonds left after a payment. */
    public static void updateDiamond(int diamond) { saveDiamond(diamond); }

    /** The gift packages come with the system config; it is asked for again while they are missing. */
    public static void ensurePackageConfigs() {
        // Starts SystemConfigService while the list is null or empty and the application context
        // exists, and starts it again on every call until the packages arrive.
        if ((packageConfig == null || packageConfig.isEmpty()) && AppApplication.appContext != null) {
            AppApplication.appContext.startService(new android.content.Intent(AppApplication.appContext,
                    com.elnedex.yuebaobao.service.SystemConfigService.class));
        }
    }

    /** Orders cannot be made from chats on builds the store reviews (see setAndroidOppoFilter). */
    public static boolean isOrderEntryHidden() { return androidOppoFilter; }

    // ----- names the post and video screens use -----

    public static String getSex() { return getGender(); }
    /**
     * Other names that forward to the getters and setters above.
     */
    public static String getNickname() { return getNickName(); }
    public static String getHeadImage() { return getHeadImg(); }
    public static void setDiamond(int diamond) { saveDiamond(diamond); }
    public static String getRedEnvelopeFlag() { return getRedEnvelopeSwitch(); }
    /** The link a user's profile is shared under; "${userId}" in it stands for the user. */
    public static String getProfileShareUrl() { return shareUserUrl == null ? "" : shareUserUrl; }
    /** The key of the user's own settings (their id). */
    public static String getAccountKey() { return getUserId(); }

    // ----- names the wallet and score screens use -----

    public static List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> getPackageConfigList() { return getPackageConfigs(); }
    /**
     * Another name for saveIsVerified.
     */
    public static void setIsVeritified(String isVerified) { saveIsVerified(isVerified); }

    /** True while the identity check is neither passed ("1") nor under review ("3"). */
    public static boolean isIdentityUnverified() {
        String state = getVerifiedState();
        // Null or any other state counts as unverified; for example, "0" or no login gives true.
        return !"1".equals(state) && !"3".equals(state);
    }

    /**
     * Gives the same answer as isIdentityUnverified.
     */
    public static boolean needIdentityVerify() { return isIdentityUnverified(); }
}
