/*
 * Builds Weibo share messages and sends them through the Weibo share SDK. init stores the Activity
 * and creates and registers the IWeiboShareAPI, and every share method and auth read those fields,
 * so init must run first on the same instance. Each public share method fills a WeiboMultiMessage
 * with text plus an optional image or web page object and hands it to sendMsg. sendMsg attaches
 * authorization data and any stored access token. When the SDK reports a completed authorization,
 * the new token is written back through AccessTokenKeeper so later sends reuse it.
 */
package com.elnedex.pay.weibo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.DrawableRes;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.File;
import java.util.UUID;

public class ShareToWeibo {

    public static final String UID = "uid";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String USER_INFO_URL = "2/users/show.json";

    /**
     * Null until init; after that it supplies resources and the application context and is the
     * Activity handed to the SDK.
     */
    private Activity activity;
    protected IWeiboShareAPI weiboAPI;    //微博接口

    /**
     * Private, so instances come only from getInstance.
     */
    private ShareToWeibo() {
    }

    /**
     * Returns a new object on each call rather than a shared one, so the object that was
     * initialized must be the one used to share.
     */
    public static ShareToWeibo getInstance() {
        return new ShareToWeibo();
    }


    /**
     * Builds the API from the application context, registers the app with the SDK, and returns the
     * API so callers can also use it directly.
     */
    public IWeiboShareAPI init(Activity context) {
        this.activity = context;
        weiboAPI = WeiboShareSDK.createWeiboAPI(activity.getApplicationContext(), "YOUR_WEIBO_APP_KEY"); //实例化微博开放api接口
        weiboAPI.registerApp();

        return weiboAPI;
    }

    public IWeiboShareAPI getWeiboAPI() {
        return weiboAPI;
    }


    /**
     * Text-only share: the message carries a textObject and no image or media object.
     */
    public void share(String msg) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObject(msg);
        sendMsg(weiboMessage);
    }

    /**
     * Same key, redirect URL and scope list as the AuthInfo built in sendMsg; reads activity, so
     * init must have run.
     */
    public AuthInfo auth() {
        return new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.app.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write");
    }


    private AuthInfo sendMsg(WeiboMultiMessage weiboMessage) {
        //发射请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The transaction string is the current time in milliseconds.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        AuthInfo authInfo = new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.app.example",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,invitation_write");

        // A stored token is sent when one exists; otherwise the token stays an empty string.
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
        String token = "";
        if (accessToken != null) {
            token = accessToken.getToken();
        }

        weiboAPI.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                // Parses the token the SDK returns and stores it under the application context, so
                // the next sendMsg reads it instead of the old one.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), newToken);
            }

            @Override
            public void onWeiboException(WeiboException e) {
            }

            @Override
            public void onCancel() {
            }
        });
        return authInfo;//授权信息
    }


    /**
     * 创建文本消息对象。
     *
     * @return 文本消息对象。
     */
    private TextObject getTextObject(String msg) {
        TextObject textObject = new TextObject();
        textObject.text = msg;
        return textObject;
    }

    /**
     * 分享带图片的内容
     *
     * @param msg   文字内容
     * @param resId 图片id
     */
    public void share(String msg, @DrawableRes int resId) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObject(msg);
        // The drawable is decoded into a Bitmap here, before the message is sent.
        weiboMessage.imageObject = getImgObject(resId);
        sendMsg(weiboMessage);
    }

    /**
     * 分享带图片的内容
     *
     * @param msg    文字内容
     * @param bitmap 图片
     */
    public void share(String msg, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObject(msg);
        weiboMessage.imageObject = getImgObject(bitmap);
        sendMsg(weiboMessage);
    }

    /**
     * 分享带图片的内容
     *
     * @param msg  文字内容
     * @param file 图片路径
     */
    public void share(String msg, File file) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.textObject = getTextObject(msg);
        // Only the absolute path is handed on; the file itself is not opened in this class.
        weiboMessage.imageObject = getImgObject(file.getAbsolutePath());
        sendMsg(weiboMessage);
    }



    public void shareWebPage(String title, String msg, String url, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        // The text part is the URL itself; msg goes into the web page description instead.
        weiboMessage.textObject = getTextObject(url);


        WebpageObject mediaObject = new WebpageObject();
        mediaObject.description = msg;
        mediaObject.title = title;
        mediaObject.actionUrl = url;
        // The bitmap becomes the web page thumbnail rather than a separate image object.
        mediaObject.setThumbImage(bitmap);
        // A random UUID gives the web page object a new identify value on every call.
        mediaObject.identify = UUID.randomUUID().toString();

        weiboMessage.mediaObject = mediaObject;

        sendMsg(weiboMessage);
    }



    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImgObject(Bitmap bitmap) {
        ImageObject imagObject = new ImageObject();
        imagObject.setImageObject(bitmap);
        return imagObject;
    }




    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImgObject(int imgId) {
        // Decodes synchronously on the calling thread using the activity's resources, so an
        // invalid id surfaces here.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imgId);
        ImageObject imagObject = new ImageObject();
        imagObject.setImageObject(bitmap);
        return imagObject;
    }

    /**
     * 创建图片消息对象。
     *
     * @return 图片消息对象。
     */
    private ImageObject getImgObject(String imgPath) {
        ImageObject imagObject = new ImageObject();
        // Only the path is set; no bitmap is loaded, unlike the other two image builders.
        imagObject.imagePath = imgPath;
        return imagObject;
    }


}
