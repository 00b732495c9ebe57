/*
 * Exposes methods that web pages call through a WebView JavaScript interface. Most calls build an
 * event and hand it to the main thread, where it is posted on the default EventBus for the web
 * screen to handle. Content events are stamped with the current user id from UserSession.
 * toUserProfile is the exception: it navigates directly, using the context given at construction.
 */
package com.elnedex.yuebaobao.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventJsContent;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;

import org.greenrobot.eventbus.EventBus;

/**
 * What the app's web pages may call, as the JavaScript object "Yuebaobao". The page's requests
 * reach the web screen as events, posted on the main thread (JavaScript calls arrive on a
 * thread of the WebView's own): EventJsContent type "1" join the banner video, "3" the share
 * settings (JSON: isShare, shareMedia, shareLink, shareImage, shareTitle, shareDesc, isReConfig),
 * "4" open the share panel, or a page title; EventJsPayOrder pays an order.
 */
public class JsBridge {

    /**
     * This handler is bound to the main looper, so every posted runnable runs on the UI thread,
     * whichever thread made the JavaScript call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    public JsBridge(Context context) {
        this.context = context;
    }

    /**
     * Because the EventBus post itself happens on the main thread, subscribers that run on the
     * posting thread also run on the UI thread.
     */
    private static void post(final Object event) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * The event's type tells the web screen which request this is; each content event also carries
     * the current user id.
     */
    private static EventJsContent content(String type) {
        EventJsContent event = new EventJsContent();
        event.type = type;
        event.userId = UserSession.getUserId();
        return event;
    }

    /** The signed-in user, "" when none. */
    @JavascriptInterface
    public String getUserId() {
        String userId = UserSession.getUserId();
        // The page receives "" rather than null when no user is signed in.
        return userId == null ? "" : userId;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // A null type marks this event as a page title rather than one of the numbered requests.
        EventJsContent event = content(null);
        event.title = title;
        post(event);
    }

    @JavascriptInterface
    public void joinBannerVideo() {
        post(content("1"));
    }

    /** shareContent: the share settings as JSON. */
    @JavascriptInterface
    public void setShareContent(String shareContent) {
        EventJsContent event = content("3");
        event.shareContent = shareContent;
        post(event);
    }

    @JavascriptInterface
    public void share() {
        post(content("4"));
    }

    /** orderNum lots of the order orderId. */
    @JavascriptInterface
    public void payOrder(String orderId, int orderNum) {
        EventJsPayOrder event = new EventJsPayOrder();
        event.orderId = orderId;
        event.orderNum = orderNum;
        post(event);
    }

    @JavascriptInterface
    public void toUserProfile(final String userId) {
        // The navigation is posted to the main thread because starting a screen from the
        // JavaScript thread is not done here; it uses the context held since construction.
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Navigator.toUserDetail(context, userId);
            }
        });
    }
}
