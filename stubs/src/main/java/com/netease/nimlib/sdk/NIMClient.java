// Stand-in for the NetEase NIM IM SDK (in-process IM written from this app's callers).
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The client side of the in-process IM: one logged-in account per process at a time, its
 * services, and the observers registered through them. The data lives in {@link NimServer}.
 * Results and events reach callers on the main thread.
 */
public final class NIMClient {
    static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();
    private static final Map<String, List<Observer<Object>>> OBSERVERS = new HashMap<>();
    private static Context context;
    private static SDKOptions options = new SDKOptions();
    private static boolean notificationEnabled = true;
    private static final ArrayList<IMMessage> unnotified = new ArrayList<>();
    private static volatile String account;
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static Handler mainHandler;

    static {
        ClientServices client = new ClientServices();
        ChatRoomClient rooms = new ChatRoomClient();
        SERVICES.put(MsgService.class, client);
        SERVICES.put(MsgServiceObserve.class, client);
        SERVICES.put(AuthService.class, client);
        SERVICES.put(AuthServiceObserver.class, client);
        SERVICES.put(ChatRoomService.class, rooms);
        SERVICES.put(ChatRoomServiceObserver.class, rooms);
    }

    private NIMClient() {
    }

    /** Keeps the options and, given a login info, logs in with it at once. */
    public static void init(Context ctx, LoginInfo info, SDKOptions sdkOptions) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (sdkOptions != null) {
            options = sdkOptions;
        }
        // Unlike the SDK, where login info given to init starts a login in the background, this
        // login completes before init returns. Only the status events reach observers later, on
        // the main thread.
        if (info != null) {
            getService(AuthService.class).login(info);
        }
    }

    public static <T> T getService(Class<T> type) {
        Object service = SERVICES.get(type);
        if (service == null) {
            throw new IllegalArgumentException("no such service: " + type.getName());
        }
        return type.cast(service);
    }

    /** Turns status-bar notices of incoming messages on or off. */
    public static void toggleNotification(boolean on) {
        notificationEnabled = on;
    }

    // ---- client internals ----

    static String account() {
        return status == StatusCode.LOGINED ? account : null;
    }

    static void setLogin(String acc, StatusCode code) {
        account = acc;
        status = code;
        emit(NimServer.TOPIC_STATUS, code);
    }

    @SuppressWarnings("unchecked")
    static void observe(String topic, Observer<?> observer, boolean register) {
        if (observer == null) {
            return;
        }
        synchronized (OBSERVERS) {
            List<Observer<Object>> list = OBSERVERS.get(topic);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                OBSERVERS.put(topic, list);
            }
            list.remove(observer);
            if (register) {
                list.add((Observer<Object>) observer);
            }
        }
    }

    /** Hands the event to every observer of the topic that is still registered when it runs. */
    static void emit(final String topic, final Object event) {
        post(new Runnable() {
            @Override
            public void run() {
                List<Observer<Object>> list;
                synchronized (OBSERVERS) {
                    list = OBSERVERS.get(topic);
                }
                if (list != null) {
                    for (Observer<Object> observer : list) {
                        observer.onEvent(event);
                    }
                }
            }
        });
    }

    static void post(Runnable task) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            task.run();
            return;
        }
        synchronized (NIMClient.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(main);
            }
        }
        mainHandler.post(task);
    }

    /** Shows incoming one-to-one and team messages in the status bar, as the options describe. */
    static void notifyIncoming(List<IMMessage> messages) {
        StatusBarNotificationConfig config = options.statusBarNotificationConfig;
        if (!notificationEnabled || config == null || context == null) {
            return;
        }
        IMMessage last = null;
        for (IMMessage message : messages) {
            if (message.getConfig() == null || message.getConfig().enablePush) {
                unnotified.add(message);
                last = message;
            }
        }
        if (last == null) {
            return;
        }
        String from = last.getFromAccount();
        UserInfoProvider users = options.userInfoProvider;
        String nick = users == null ? null
                : users.getDisplayNameForMessageNotifier(from, last.getSessionId(), last.getSessionType());
        if (TextUtils.isEmpty(nick)) {
            nick = from;
        }
        MessageNotifierCustomization custom = options.messageNotifierCustomization;
        String text = custom == null ? null : custom.makeNotifyContent(nick, last);
        if (text == null) {
            text = TextUtils.isEmpty(last.getContent()) ? nick : nick + ": " + last.getContent();
        }
        String ticker = custom == null ? null : custom.makeTicker(nick, last);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("nim_message", "messages",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "nim_message");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setContentTitle(nick).setContentText(text).setTicker(ticker == null ? text : ticker)
                .setSmallIcon(config.notificationSmallIconId != 0 ? config.notificationSmallIconId
                        : context.getApplicationInfo().icon)
                .setAutoCancel(true).setWhen(last.getTime());
        if (config.ledARGB != -1 && config.ledOnMs > 0) {
            builder.setLights(config.ledARGB, config.ledOnMs, config.ledOffMs);
        }
        if (!TextUtils.isEmpty(config.notificationSound)) {
            builder.setSound(Uri.parse(config.notificationSound));
        }
        if (config.notificationEntrance != null) {
            Intent intent = new Intent(context, config.notificationEntrance);
            intent.putExtra(EXTRA_NOTIFY_CONTENT, new ArrayList<>(unnotified));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify("nim_message", 0, builder.build());
    }

    /** Called when the user has read what was notified (the notice is removed). */
    static void clearNotified() {
        unnotified.clear();
        if (context != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel("nim_message", 0);
            }
        }
    }
}
