/*
 * Wraps the WeChat Open SDK to start an OAuth login, check payment support, and share web pages,
 * images and text to a chat or to the timeline. One lazily created instance holds the Context and
 * IWXAPI that init stores, so init must run before any other instance method, since those methods
 * dereference the API object. Web-page shares run on a new thread: they download the icon, scale
 * it into a thumbnail, and fall back to a local drawable when the download fails or the thumbnail
 * is too large. Every outgoing request carries a transaction string from buildTransaction.
 */
package com.elnedex.pay.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.net.URL;

public class ShareToWechat {

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static ShareToWechat mShareToWechat;
    /**
     * Set by init and read on the worker threads to load the fallback drawable.
     */
    private Context context;
    /**
     * Null until init runs.
     */
    private IWXAPI mWeiChatApi;

    /**
     * Width and height in pixels of the square thumbnail that getThumbData produces.
     */
    private static final int THUMB_SIZE = 150;
    private static final String TAG = "Wechat";
    /**
     * Byte limit for a downloaded thumbnail; a larger result is replaced by the local drawable.
     */
    private static final int MAX_WECHAT_IMAGE_SIZE = 31744;

    public static ShareToWechat getInstance() {
        if (mShareToWechat == null) {
            mShareToWechat = new ShareToWechat();
        }
        return mShareToWechat;
    }

    private ShareToWechat() {

    }

    /**
     * The true flag asks the SDK to check the app signature, and registering the same id lets
     * WeChat accept this app's requests. Calling init again replaces both the stored context and
     * the API object.
     */
    public IWXAPI init(Context context) {
        this.context = context;
        mWeiChatApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        mWeiChatApi.registerApp("YOUR_WECHAT_APP_ID");
        return mWeiChatApi;
    }

    /**
     * Does nothing when WeChat is not installed. sendReq only hands the request over, and the auth
     * result comes back later through the SDK's response callback, with the state string echoed
     * back.
     */
    public void loginByWechat() {
        if (mWeiChatApi.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "brarovia";
            mWeiChatApi.sendReq(req);
        }
    }

    /**
     * 返回该微信属否支持pay
     *
     * @return true 支持 false 不支持
     */
    public boolean isSupportPay() {
        // Compares the installed WeChat's supported API level with the SDK's payment threshold
        // constant.
        int wxSdkVersion = mWeiChatApi.getWXAppSupportAPI();
        //判断当前支付的手机是否支持微信支付
        return wxSdkVersion >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
    }

    /**
     * 分享到微信朋友界面
     * @param title 分享的标题
     * @param discription 分享的描叙
     * @param url 链接地址
     * @param wechatIconUrl 缩略图地址
     * @param imageId 若缩略图地址失效时加载本地图片
     */
    public void shareToSceneSession(final String title, final String discription,
                                    final String url, final String wechatIconUrl,
                                    final int imageId) {
        // When WeChat is missing, the method returns without starting a thread or notifying the
        // caller.
        if (mWeiChatApi.isWXAppInstalled()) {
            // The icon download is network I/O, which Android forbids on the main thread, so each
            // call starts its own thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = url;
                        WXMediaMessage wechatMediaMessage = new WXMediaMessage(webpageObject);
                        wechatMediaMessage.title = title;
                        wechatMediaMessage.description = discription;
                        // A placeholder that keeps thumbData non-null for the size check below.
                        byte[] thumbData = new byte[1];
                        Bitmap bitmap = null;
                        try {
                            // If the URL is bad or unreachable, or the bytes are not an image,
                            // decodeStream throws or returns null. A null bitmap then makes
                            // getThumbData throw, and either way the inner catch leaves bitmap
                            // null.
                            bitmap = BitmapFactory.decodeStream(new URL(wechatIconUrl).openStream());
                            thumbData = getThumbData(bitmap, true);
                        } catch (Exception e) {
                            // 缩略图加载失败时使用下面的本地图片
                        }
                        // For example, a failed download leaves bitmap null, and a 40,000-byte
                        // thumbnail exceeds 31744; both cases re-encode the drawable imageId,
                        // passing false as the recycle flag.
                        if (bitmap == null || thumbData.length > MAX_WECHAT_IMAGE_SIZE) {
                            Bitmap resource = BitmapFactory.decodeResource(context.getResources(), imageId);
                            thumbData = getThumbData(resource, false);
                        }
                        wechatMediaMessage.thumbData = thumbData;

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // The fixed prefix is followed by the current time in milliseconds.
                        req.transaction = buildTransaction("yuebaobao_session");
                        req.message = wechatMediaMessage;
                        // WXSceneSession targets a chat conversation, while the timeline methods
                        // use WXSceneTimeline.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWeiChatApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 分享到朋友圈
     * @param title 分享的标题
     * @param discription 分享的描叙
     * @param url 链接地址
     * @param timelineIconUrl 缩略图地址
     * @param imageId 本地图片
     */
    public void shareToTimeline(final String title, final String discription,
                                final String url, final String timelineIconUrl,
                                final int imageId) {
        // The timeline also requires the installed WeChat to report at least
        // TIMELINE_SUPPORTED_SDK_INT; otherwise the method returns silently.
        if (mWeiChatApi.isWXAppInstalled() && mWeiChatApi.getWXAppSupportAPI()
                >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        WXWebpageObject webpageObject = new WXWebpageObject();
                        webpageObject.webpageUrl = url;
                        WXMediaMessage wechatMediaMessage = new WXMediaMessage(webpageObject);
                        wechatMediaMessage.title = title;
                        wechatMediaMessage.description = discription;
                        byte[] thumbData = new byte[1];
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeStream(new URL(timelineIconUrl).openStream());
                            thumbData = getThumbData(bitmap, true);
                        } catch (Exception e) {
                            // 缩略图加载失败时使用下面的本地图片
                        }
                        // Uses the same fallback rule as the chat share: a missing download or an
                        // oversized thumbnail switches to the local drawable.
                        if (bitmap == null ||  thumbData.length > MAX_WECHAT_IMAGE_SIZE) {
                            Bitmap resource = BitmapFactory.decodeResource(context.getResources(), imageId);
                            thumbData = getThumbData(resource, false);
                        }
                        wechatMediaMessage.thumbData = thumbData;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Uses the same prefix as shareToTimeLineImage.
                        req.transaction = buildTransaction("yuebaobao_timeLine");
                        req.message = wechatMediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        mWeiChatApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 分享到朋友圈
     * @param file 要分享的图片文件
     */
    public void shareToTimeLineImage(final File file) {
        // Takes the same installed and API-level gate as shareToTimeline.
        if (mWeiChatApi.isWXAppInstalled() && mWeiChatApi.getWXAppSupportAPI()
                >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The full decoded image is sent without the thumbnail scaling that the
                        // web-page shares use.
                        Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        WXImageObject wxImageObject = new WXImageObject(imageBitmap);
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = wxImageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("yuebaobao_timeLine");
                        req.message = mediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        mWeiChatApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        }
    }

    /**
     * 分享到朋友界面
     * @param file 要分享的图片文件
     */
    public void shareToSceneSessionImage(final File file) {
        // Gated on the timeline API level, although the request targets WXSceneSession.
        if (mWeiChatApi.isWXAppInstalled() && mWeiChatApi.getWXAppSupportAPI()
                >= com.tencent.mm.opensdk.constants.Build.TIMELINE_SUPPORTED_SDK_INT) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        WXImageObject wxImageObject = new WXImageObject(imageBitmap);
                        WXMediaMessage mediaMessage = new WXMediaMessage();
                        mediaMessage.mediaObject = wxImageObject;
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("yuebaobao_session");
                        req.message = mediaMessage;
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        mWeiChatApi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }).start();
        }
    }

    private String buildTransaction(String type) {
        // A null type gives only the millisecond count. Two calls with the same type in the same
        // millisecond produce identical strings.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private byte[] getThumbData(Bitmap bmp, boolean recycle) {
        // Stretches to 150x150 whatever the source's aspect ratio; the true argument enables
        // filtering when scaling.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // createScaledBitmap may return the source itself when it already has the target size
        if (thumbBmp != bmp) {
            // The source is recycled whenever a new bitmap was made, whatever the recycle flag, so
            // callers must not use bmp afterwards. The flag and the scaled copy are passed on to
            // bmpToByteArray.
            bmp.recycle();
        }
        return WechatUtil.bmpToByteArray(thumbBmp, true, recycle);
    }

    /**
     * 根据code值拼接获取access_token的请求地址
     *
     * @param code 微信授权返回的code
     */
    public void getWechatLoginInfo(String code) {
        // Builds the OAuth token-exchange URL from the authorization code. The code is appended
        // exactly as given. The app secret the exchange takes is not kept in the app: the app's
        // server holds it and makes the exchange with the code it is sent (user/otherLogin).
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.weixin.qq.com/sns/oauth2/access_token?");
        builder.append("appid=").append("YOUR_WECHAT_APP_ID").append("&");
        builder.append("code=").append(code).append("&");
        builder.append("grant_type=").append("authorization_code");
        String path = builder.toString();
    }

    /**
     * Joins the access token and open id into the user-info URL without URL-encoding them.
     */
    public void getUserInfo(String accessToken, String openId) {
        StringBuilder builder = new StringBuilder();
        builder.append("https://api.weixin.qq.com/sns/userinfo?");
        builder.append("access_token=").append(accessToken).append("&");
        builder.append("openid=").append(openId);
        String url = builder.toString();
    }

    /**
     * 发送文本消息
     */
    public void shareToWechat(String text) {
        // Text needs no download, so this share runs on the caller's thread and is skipped
        // silently when WeChat is absent.
        if (mWeiChatApi.isWXAppInstalled()) {
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            WXMediaMessage wechatMediaMessage = new WXMediaMessage();
            wechatMediaMessage.mediaObject = textObject;
            // The same text also fills the message description.
            wechatMediaMessage.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();

//        给该次请求的标识
            req.transaction = buildTransaction("text");
            req.message = wechatMediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            mWeiChatApi.sendReq(req);
        }

    }

    /**
     * 判断是否安装微信
     * @return true 已安装 false 未安装
     */
    public boolean isInstallWechat() {
        // Asks the SDK directly, so init must have run first.
        return mWeiChatApi.isWXAppInstalled();
    }

}
