/*
 * Application subclass that starts the app's third-party SDKs and wires NetEase IM (NIM)
 * customizations. attachBaseContext installs MultiDex and sets up the Sophix patch manager.
 * onCreate then publishes the static context and runs initSdks, which initializes NIM with stored
 * login info and built options. The map SDK, IM service, database, NIM extensions, message filter
 * and incoming-call observer are set up only when the process name equals the package name. The
 * anonymous provider fields feed user info and notification text to NIM and share summaryOf, which
 * turns a message into one short line.
 */
package com.elnedex.yuebaobao.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Process;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.SensitiveWordManager;
import com.elnedex.yuebaobao.config.user.model.NimUserInfo;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.NimManager;
import com.elnedex.yuebaobao.nim.NotifyContentProvider;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;
import com.elnedex.yuebaobao.nim.avchat.activity.AVChatActivity;
import com.elnedex.yuebaobao.nim.cache.NimAccount;
import com.elnedex.yuebaobao.nim.cache.NimRuntime;
import com.elnedex.yuebaobao.nim.cache.NimSessionManager;
import com.elnedex.yuebaobao.nim.cache.NimSettings;
import com.elnedex.yuebaobao.nim.common.util.time.TimeFormatter;
import com.elnedex.yuebaobao.nim.session.SessionConfig;
import com.elnedex.yuebaobao.nim.session.SessionHelper;
import com.elnedex.yuebaobao.nim.session.attachment.RedEnvelopeAttachment;
import com.elnedex.yuebaobao.nim.session.viewholder.MessageViewHolderHelper;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomAudience1;
import com.elnedex.yuebaobao.presenter.PresenterChatRoomLive1;
import com.elnedex.yuebaobao.service.IMService;
import com.elnedex.yuebaobao.ui.activity.SplashActivity;
import com.elnedex.yuebaobao.util.AppUtils;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppApplication extends Application {

    /**
     * Assigned in onCreate, so it is still null while attachBaseContext runs.
     */
    public static Context appContext;

    /** The application context (the wallet screens read it through their mApp). */
    public static Context getContext() {
        return appContext;
    }
    private static boolean sdkInitialized = false;

    public static PresenterChatRoomLive1 chatRoomLivePresenter;//主播端
    public static PresenterChatRoomAudience1 chatRoomAudiencePresenter;//用户端

    // 用户资料提供者
    private UserInfoProvider userInfoProvider = new UserInfoProvider() {

        // On a cache miss it asks the session manager to refresh and returns null for this call.
        @Override
        public UserInfo getUserInfo(String account) {
            NimUserInfo user = NimSessionManager.getInstance().findUser(
                    account);
            if (user == null) {
                NimSessionManager.getInstance().refreshUsers();
            }
            return user;
        }

        @Override
        public int getDefaultIconResId() {
            return R.mipmap.ic_launcher;
        }

        // No team icon is supplied; the method always returns null.
        @Override
        public Bitmap getTeamIcon(String tid) {
            return null;
        }

        // Goes through getUserInfo, so a miss here also starts a refresh and yields no avatar.
        @Override
        public Bitmap getAvatarForMessageNotifier(String account) {
            UserInfo user = getUserInfo(account);
            return (user != null) ? ImageOptions.avatarBitmap(user.getAvatar()) : null;
        }

        /**
         * 消息提醒显示的名称，使用应用名
         */
        @Override
        public String getDisplayNameForMessageNotifier(String account, String sessionId,
                                                       SessionTypeEnum sessionType) {
            // The name shown is always the app name, whatever the account or session.
            return getResources().getString(R.string.app_name);
        }
    };
    // 消息通知栏内容格式化
    private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        // Format is the remote extension's nickName, a colon, then summaryOf; e.g. an image from
        // nickName "A" gives "A: 发来一张图片". Without a remote extension it returns null.
        @Override
        public String makeNotifyContent(String account, IMMessage message) {
            String content = summaryOf(message);
            Map<String, Object> ext = message.getRemoteExtension();
            return ext != null ? (String) ext.get("nickName") + ": " + content : null;
        }

        // The ticker is nickName followed by the fixed suffix 有新消息, or null when there is no
        // remote extension.
        @Override
        public String makeTicker(String account, IMMessage message) {
            Map<String, Object> ext = message.getRemoteExtension();
            return ext != null ? (String) ext.get("nickName") + "有新消息" : null;
        }
    };
    /**
     * Same nickName-plus-summary format as makeNotifyContent; registered with NimManager in
     * initNimExtensions.
     */
    private NotifyContentProvider notifyContentProvider = new NotifyContentProvider() {
        @Override
        public String getNotifyContent(IMMessage message) {
            String tickerContent = summaryOf(message);
            Map<String, Object> ext = message.getRemoteExtension();
            return ext != null ? (String) ext.get("nickName") + ": " + tickerContent : null;
        }

        @Override
        public Map<String, Object> getExtras(IMMessage message) {
            // No extras are attached to notifications.
            return null;
        }
    };

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context attaches and before initSophix, so
        // classes in secondary dex files can be loaded from then on.
        MultiDex.install(this);
        //进行修复包加载
        initSophix();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initSdks, so code run from initSdks that reads appContext gets the
        // application.
        appContext = this;
        initSdks(this);
    }

    private void initSophix() {
        // Runs from attachBaseContext, so the manager is configured and initialized before
        // onCreate. It uses no AES key, debug off and full logging.
        SophixManager.getInstance().setContext(this).setAppVersion("4.4.1")
                .setAesKey(null).setEnableDebug(false).setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    // Only code decides the action: 1 and 12 skip the inner checks, and any code
                    // other than 18 or 13 leaves patches in place.
                    @Override
                    public void onLoad(final int mode, final int code, final String info,
                                       final int handlePatchVersion) {
                        // 状态码 18 或 13 时清除补丁
                        if (code != 1 && code != 12) {
                            if (code == 18) {
                                SophixManager.getInstance().cleanPatches();
                            } else if (code == 13) {
                                SophixManager.getInstance().cleanPatches();
                            }
                        }
                    }
                }).initialize();

    }

    /**
     * 初始化各 SDK
     *
     * @param context 上下文
     */
    private void initSdks(Context context) {
        // Asks for a newer patch once per process start; initialize has already run in
        // attachBaseContext.
        SophixManager.getInstance().queryAndLoadNewPatch();

        /**
         * 关闭友盟调试模式
         */
        MobclickAgent.setDebugMode(false);
        // Turns off automatic activity duration tracking.
        MobclickAgent.openActivityDurationTrack(false);

        initImageLoader();
        initPlaceholder();
        //初始化用户存储
        UserSession.init(getApplicationContext());
        // init runs before restore, and both get the application context.
        UserSession.restore(getApplicationContext());
        //初始化工具类
        AppUtils.init(getApplicationContext());
        //初始化小米推送
        NIMPushClient.registerMiPush(context, "YOUR_MI_PUSH_CERTIFICATE", "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");

        // Must precede NIMClient.init, because loginInfo(), evaluated as its argument, calls
        // NimRuntime.setAccount.
        NimRuntime.init(this);
        // Runs in every process, unlike the block below; a null LoginInfo is passed when no
        // account or token is stored.
        NIMClient.init(this, loginInfo(), buildSdkOptions());

        // Only the process named exactly as the package enters this block, so the service,
        // database, filter and call observer are set up there and not in the app's other
        // processes.
        if (isMainProcess()) {
            initBaiduMap();
            startService(new Intent(this, IMService.class));
            initDb();
            initNimExtensions();
            registerMessageFilter();
            // Applies the saved notification on/off preference to the SDK.
            NIMClient.toggleNotification(NimSettings.isNotificationEnabled());
            //监听网易云信呼叫
            observeIncomingCallAll();
        }

        /**
         * 启用友盟自动捕获异常功能
         */
        MobclickAgent.setCatchUncaughtExceptions(true);

    }

    private void initBaiduMap() {
        // 在使用 SDK 各组间之前初始化 context 信息，传入 ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
    }

    /**
     * ***************************************** 配置 SDK ******************************************
     */

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        // Starts from the saved config when there is one. Entrance, icon, LED and sound are still
        // overwritten on every launch.
        StatusBarNotificationConfig config = NimSettings.getStatusBarConfig();
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        config.notificationEntrance = SplashActivity.class;
        config.notificationSmallIconId = R.mipmap.ic_launcher;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED is on 1000 ms and off 1500 ms, a 2500 ms cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://app.example/raw/msg_ring";

        // The same config object goes into the options, into NimRuntime and back to storage, so
        // all three hold the overwritten values.
        options.statusBarNotificationConfig = config;
        NimRuntime.setStatusBarConfig(config);
        NimSettings.saveStatusBarConfig(config);

        // 配置保存图片，文件，log等数据的目录
        String sdkPath = Environment.getExternalStorageDirectory() + "/" + this.getPackageName() + "/nim";
        // Resolves to the external storage directory, then the package name, then nim.
        options.sdkStorageRootPath = sdkPath;

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "NETEASE";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;
        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = MessageViewHolderHelper
                .getThumbnailSize();

        // 通知栏显示用户昵称和头像
        options.userInfoProvider = this.userInfoProvider;
        // Notifications combine this customization with the userInfoProvider set just above.
        options.messageNotifierCustomization = this.notifierCustomization;

        //设置开启消息已读回执
        options.sessionReadAck = true;

        return options;
    }

    /**
     * Called only in the main process after NIMClient.init. It passes the same userInfoProvider
     * that went into the SDK options and registers notifyContentProvider last.
     */
    private void initNimExtensions() {
        // 以下添加在IM 初始化之后
        NimManager.init(this, userInfoProvider);

        // 设置会话界面配置项
        NimManager.setSessionConfig(new SessionConfig());

        // 注册消息 ViewHolder
        SessionHelper.registerViewHolders();

        NimManager.registerNotifyContentProvider(notifyContentProvider);

    }

    /**
     * Returns null unless both account and token are non-empty, and only then records the account
     * in NimRuntime. E.g. a stored account with an empty token gives null and leaves NimRuntime
     * untouched.
     */
    private LoginInfo loginInfo() {
        String account = NimAccount.getAccount();
        String token = NimAccount.getToken();
        LoginInfo info = null;

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimRuntime.setAccount(account);
            info = new LoginInfo(account, token);
        }
        return info;
    }

    private void registerMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(
                new IMMessageFilter() {
                    /**
                     * 屏蔽群头像更新和音视频通话消息
                     */
                    @Override
                    public boolean shouldIgnore(IMMessage message) {
                        // Filtering applies only when the setting is on and the message has an
                        // attachment. A team update is dropped only if ICON is among its updated
                        // fields, so a name-only change passes. Any AV chat attachment is dropped.
                        if (NimSettings.isFilterTeamUpdates() && message.getAttachment() != null) {
                            if (message.getAttachment() instanceof UpdateTeamAttachment) {
                                UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                                for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                                    if (field.getKey() == TeamFieldEnum.ICON) {
                                        return true;
                                    }
                                }
                            } else if (message.getAttachment() instanceof AVChatAttachment) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
        );
    }

    private void observeIncomingCallAll() {
        // Registers the observer by passing true.
        observeIncomingCall(true);
    }

    private void observeIncomingCall(boolean register) {
        // A new observer instance is built on each call of this method.
        Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {

                // Caller nickName and headImg come from the call's extra JSON and are cached by
                // account. A missing key or unparsable extra throws JSONException, which is
                // printed, and nothing is cached.
                if (data != null) {
                    String extra = data.getExtra();
                    String nickName = "";
                    String headImg = "";
                    try {
                        JSONObject jsonExtra = new JSONObject(extra);
                        nickName = jsonExtra.getString("nickName");
                        headImg = jsonExtra.getString("headImg");
                        NimSessionManager.getInstance().cacheCallerInfo(data.getAccount(), nickName, headImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The incoming flag is set before the call screen starts, and this happens whether
                // or not the caller info was cached.
                AVChatManager2.getInstance().setIncoming(true);
                AVChatActivity.start(NimRuntime.getContext(), data, 0);
            }
        };
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }


    /**
     * Maps the message type to a short summary. The avchat branch returns from inside the switch;
     * every other branch falls to the final return.
     */
    private String summaryOf(final IMMessage message) {
        String summary = "";
        StringBuilder builder;
        switch (message.getMsgType()) {
            case text:
                // Sensitive words are masked with "*"; if filtering gives an empty result, the raw
                // content is used instead.
                summary = SensitiveWordManager.getInstance().filter(message.getContent(), 2, "*");
                if (TextUtils.isEmpty(summary)) {
                    summary = message.getContent();
                }
                break;
            case image:
                summary = "发来一张图片";
                break;
            case video:
                summary = "发来一个视频";
                break;
            case audio:
                summary = "发来一条语音";
                break;
            case location:
                summary = "发来一个位置";
                break;
            case file:
                summary = "发来一个文件";
                break;
            case tip:
                summary = message.getContent();
                break;
            case notification:
                summary = message.getContent();
                break;
            case avchat:
                AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
                // Missed-call wording is used only when the state is Missed and the sender is not
                // the current account, i.e. this user received the call. E.g. a missed incoming
                // video call gives 未接视频电话. A missed call this user placed takes the else branch
                // and gets type plus duration.
                if (attachment.getState() == AVChatRecordState.Missed
                        && !message.getFromAccount().equals(NimManager.getCurrentAccount())) {
                    // 未接通且为接听方时会话列表提示：未接视频电话 未接音频电话
                    builder = new StringBuilder();
                    builder.append("未接");
                    if (attachment.getType() == AVChatType.VIDEO) {
                        builder.append("视频电话");
                    } else {
                        builder.append("音频电话");
                    }
                    return builder.toString();
                } else {
                    builder = new StringBuilder();
                    if (attachment.getType() == AVChatType.VIDEO) {
                        builder.append("视频电话");
                    } else {
                        builder.append("音频电话");
                    }

                    // The formatted duration is appended straight after the call type, with no
                    // separator.
                    builder.append(TimeFormatter.formatDuration(attachment.getDuration()));

                    return builder.toString();
                }
            case custom:
                // A RedEnvelopeAttachment is summarized as a gift; any other custom attachment
                // gets the generic new-message text.
                if (message.getAttachment() instanceof RedEnvelopeAttachment) {
                    summary = "发来一个礼物";
                } else {
                    summary = "发来一条新消息";
                }
                break;
            default:
                summary = "发来一条新消息";
        }
        return summary;
    }

    /**
     * 初始化DB管理
     */
    private void initDb() {
        // The manager is created with the application as context; no reference to it is stored in
        // this class.
        new DbManager(this);
    }

    private void initPlaceholder() {
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /***
     * 初始化ImageLoader
     */
    private void initImageLoader() {
        // 配置图片缓存文件路径
        File cacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(this);
        // Images are processed LIFO at thread priority 3, and only one size of each image is held
        // in memory. The memory cache is a weak cache at 15 percent, and the disk cache sits in
        // the app cache directory. It is given 50 * 1024 * 1024 = 52,428,800 bytes and 1000 files.
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(
                this);
        configBuilder.threadPriority(3);
        configBuilder.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO);
        configBuilder.denyCacheImageMultipleSizesInMemory();
        configBuilder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        configBuilder.memoryCacheSizePercentage(15);
        configBuilder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir));
        configBuilder.diskCacheSize(50 * 1024 * 1024);
        configBuilder.diskCacheFileCount(1000);
        // 开始构建
        ImageLoaderConfiguration config = configBuilder.build();
        // Initializes the shared ImageLoader singleton with this configuration.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
    }


    /**
     * 判断当前是否是主进程
     */
    public boolean isMainProcess() {
        // On Android, extra processes declared for components usually carry names such as
        // package:suffix, so only the default process matches.
        return getPackageName().equals(getProcessName(this));
    }

    /**
     * 获取当前进程的名字，未取到时每 100 毫秒重试
     */
    public final static String getProcessName(Context context) {
        // Scans the running app processes for this pid. If no name is found, it sleeps 100 ms and
        // scans again until one is, so the caller blocks meanwhile. An interruption is printed and
        // the loop goes on.
        int pid = Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Application.ACTIVITY_SERVICE);
        while (true) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    // Leaves only the inner for loop; the name check below decides whether to
                    // return.
                    break;
                }
            }
            if (TextUtils.isEmpty(processName)) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                return processName;
            }
        }

    }

}
