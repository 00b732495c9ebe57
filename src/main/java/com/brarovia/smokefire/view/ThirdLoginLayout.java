/*
 * Builds a row of three image buttons for logging in through QZone, Sina Weibo or WeChat with
 * ShareSDK. Each login method looks up its platform from the application context and hands it to
 * authorize. authorize registers the result listener before it starts the request, so the listener
 * is in place when the outcome arrives.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;

public class ThirdLoginLayout extends LinearLayout {

    private ImageView qzoneButton;
    private ImageView weiboButton;
    private ImageView wechatButton;
    Handler handler = new LoginMessageHandler(this);
    Context context;

    public ThirdLoginLayout(Context context) {
	this(context, null);
    }

    public ThirdLoginLayout(Context context, AttributeSet attrs) {
	this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here with null attributes and style 0, so the
     * setup below runs once per instance.
     */
    public ThirdLoginLayout(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	this.context = context;

	// 将按钮绑定到XML
	LayoutInflater.from(context).inflate(R.layout.third_login_layout, this);
	qzoneButton = (ImageView) findViewById(R.id.im_qzone_login);
	weiboButton = (ImageView) findViewById(R.id.im_weibo_login);
	wechatButton = (ImageView) findViewById(R.id.im_wechat_login);

	// 绑定按钮事件
	qzoneButton.setOnClickListener(new LoginClickListener(this, (byte) 0));
	weiboButton.setOnClickListener(new LoginClickListener(this, (byte) 0));
	wechatButton.setOnClickListener(new LoginClickListener(this, (byte) 0));
    }

    /**
     * 授权登陆QZone
     */
    public final void loginQZone() {
	// 初始化QZone
	Platform platform = ShareSDK
		.getPlatform(SmokeFireApplication.appContext, QZone.NAME);
	authorize(platform);
    }

    /**
     * 授权登陆微博
     */
    public final void loginSinaWeibo() {
	// 初始化新浪微博
	Platform platform = ShareSDK.getPlatform(SmokeFireApplication.appContext,
		SinaWeibo.NAME);
	authorize(platform);
    }

    /**
     * 授权登陆微信
     */
    public final void loginWechat() {
	// 初始化微信
	Platform platform = ShareSDK.getPlatform(SmokeFireApplication.appContext,
		Wechat.NAME);
	authorize(platform);
    }

    /**
     * 授权开始
     * 
     * @param platform
     *            第三方平台
     */
    private void authorize(Platform platform) {
	// If getPlatform returns null, nothing is started and no callback fires.
	if (platform != null) {
	    // 监听登陆回调
	    platform.setPlatformActionListener(new PlatformLoginListener(this, (byte) 0));
	    platform.SSOSetting(true);
	    // 启动授权
	    platform.showUser(null);
	}
    }
}
