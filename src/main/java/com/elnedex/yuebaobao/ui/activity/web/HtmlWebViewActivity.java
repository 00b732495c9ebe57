/*
 * Hosts one web page in an in-app WebView and connects it to native features: a title bar,
 * JavaScript dialogs, an image picker for file inputs, order payment, and sharing to WeChat, QQ,
 * Qzone and Weibo. The page URL and title come from the starting intent; loadData sets up the
 * WebView and then loads the page. The page talks back through a JavaScript bridge and EventBus
 * events, and native code answers by loading javascript: URLs. Share settings sent by the page are
 * kept in fields until a share platform is picked. Share results come back through the Weibo SDK
 * intent, the QQ SDK activity result or a WeChat EventBus event, and each ends in one
 * shareCallback script call.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.JsBridge;
import com.elnedex.yuebaobao.eventbus.EventJsContent;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.RobBaobaoWebPresenter;
import com.elnedex.yuebaobao.presenter.contract.RobBaobaoWebView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.JsPayOrderDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view contract, for payment loading and results, and the Weibo SDK
 * response interface, which onNewIntent feeds.
 */
public class HtmlWebViewActivity extends BaseActivity implements RobBaobaoWebView, IWeiboHandler.Response {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.pb_progress)
    ProgressBar mPbProgress;

    private String url;
    private String title;
    /**
     * Holds the WebView's pending file-chooser callback between onShowFileChooser and the picker's
     * activity result or a permission refusal.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private RobBaobaoWebPresenter presenter;
    //分享相关
    private String shareMedia;//分享平台 
    private String shareLink;//分享链接
    private String shareImage;//分享图片
    private String shareTitle;//分享标题
    private String shareDesc;//分享描述
    private String isReConfig;//是否需要重新配置分享内容，1 需要
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    /**
     * Set when a title-bar share tap asks the page for fresh share settings; the next type-3 share
     * event opens the dialog and clears it.
     */
    private boolean shareRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWindow runs before setContentView, so any window settings it makes are in place
        // before the layout is inflated.
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initCommonViews();
        // The presenter is attached to this activity so that payOrder can drive showLoading,
        // hideLoading and the payment result.
        presenter = new RobBaobaoWebPresenter();
        registerEventBus();
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                //分享
                if (!TextUtils.equals(isReConfig, "1")) {
                    // Unless the page marked its share settings as needing refresh, the settings
                    // already stored are used at once.
                    showShareDialog();
                } else {
                    //点击banner分享，则触发需要重新配置
                    if (mWebview != null) {
                        // The page is asked to rebuild its share settings first; the dialog opens
                        // later, from the type-3 event handler, because shareRequested is set.
                        String beforeBannerShare = "javascript:beforeBannerShare()";
                        mWebview.loadUrl(beforeBannerShare);
                        shareRequested = true;
                    }
                }
            }

            @Override
            public void onBackClick(View v) {
                //返回
                if (mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finishPage();
                }
                
            }
        });


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The Weibo SDK returns its share result in a new intent; it is passed on only if a share
        // dialog has already set up weiboShare.
        if (weiboShare != null && weiboShare.getWeiboAPI() != null) {
            weiboShare.getWeiboAPI().handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onBackPressed() {
        //webview回退
        if (mWebview.canGoBack()) {
            mWebview.goBack();
        } else {
            // Hardware back does the same as the title-bar back button, but leaves through the
            // normal activity back handling rather than finishPage.
            super.onBackPressed();
        }
    }

    @Override
    protected void loadData() {
        //load url
        url = getIntent().getStringExtra("HTML_URL");
        title = getIntent().getStringExtra("HTML_TITLE");


        //init webview
        initWebView();

        mLayoutTitle.setTitleText(title);

        String userId = UserSession.getUserId();
        url = url.replace("${userId}", userId == null ? "" : userId);
        mWebview.loadUrl(url);

    }

    private void initWebView() {
        // A fixed app tag is appended to the default user agent so the server can tell the app's
        // WebView from a normal browser. Cookies are switched on through the process-wide
        // CookieManager, so this affects every WebView in the app.
        WebSettings settings = mWebview.getSettings();

        //ua
        settings.setUserAgentString(settings.getUserAgentString() + " ExampleCo.ExampleApp/4.4.1");

        //支持cookie
        CookieManager.getInstance().setAcceptCookie(true);

        //webview支持js, the bridge only for a page of the app's own site
        settings.setJavaScriptEnabled(true);
        // The native bridge object is exposed to the page's JavaScript as the global "Yuebaobao",
        // and only when the starting URL has the same scheme and authority as the API base URL.
        if (isOwnPage(url)) {
            mWebview.addJavascriptInterface(new JsBridge(context), "Yuebaobao");
        }

        // A wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // Geolocation and DOM storage are on so that pages which use location or localStorage work
        // inside the app.
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebview.setWebViewClient(new HtmlWebViewClient());
        mWebview.setWebChromeClient(new HtmlChromeClient());

    }

    /**
     * Handles page events: after every finished load it sends the version to the page, and it
     * controls which navigations may leave the site.
     */
    private class HtmlWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // setVersion runs after every finished load, including reloads and in-page
            // navigations, so the page must define it or the call does nothing.
            mWebview.loadUrl("javascript:setVersion(4.4.1)");
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        /**
         * The check uses the activity's starting URL, not the page now shown. If the activity
         * started on the app's own site, any link to a different scheme or authority opens in the
         * external browser and true cancels it in the WebView. Otherwise the default handling
         * loads it here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            // a page with the bridge stays on the app's own site; a link elsewhere opens in the browser
            if (isOwnPage(url) && !isOwnPage(request.getUrl().toString())) {
                Navigator.openBrowser(context, request.getUrl().toString());
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /** True for a page of the app's own site: the scheme, host and port of the API it is pointed at. */
    static boolean isOwnPage(String url) {
        Uri own = Uri.parse(ApiClient.baseUrl());
        Uri page = Uri.parse(url == null ? "" : url);
        return TextUtils.equals(own.getScheme(), page.getScheme()) && TextUtils.equals(own.getAuthority(), page.getAuthority());
    }

    /**
     * Replaces the WebView's built-in JavaScript dialogs with app dialogs, drives the progress
     * bar, and answers file inputs with the image picker.
     */
    private class HtmlChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
            // Returning true tells the WebView the app shows this alert. The page's script stays
            // blocked until result.confirm or result.cancel is called, so every way out of the
            // dialog must call one of them.
            AppCompatDialog alertDialog = DialogUtils.createAlertDialog(context, message, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            // Covers closing by back key or touch outside, which bypass the button listener;
            // without it the blocked script would never resume.
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
            // The positive button confirms and the negative one cancels, so the page's confirm()
            // returns true or false.
            AppCompatDialog alertDialog = DialogUtils.createConfirmDialog(context, message, "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                }
            });

            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });

            alertDialog.show();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final android.webkit.JsPromptResult result) {
            // A prompt is shown as a plain message with one button and no input field; confirming
            // answers it without entering any text.
            AppCompatDialog alertDialog = DialogUtils.createAlertDialog(context, message, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                }
            });
            alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar becomes INVISIBLE rather than GONE, so it keeps its space and the
            // layout does not jump between loads.
            if (newProgress == 100) {
                mPbProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        /**
         * The callback is stored before any permission check so that both the picker result and a
         * refusal can answer it. Returning true means the app now owns the request and must answer
         * the callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            //保存文件选择回调，选图后返回结果
            HtmlWebViewActivity.this.filePathCallback = filePathCallback;

            //需要相机权限
            if (hasPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission
                    .READ_EXTERNAL_STORAGE})) {
                // Both camera and storage read permission are needed before the picker opens; if
                // both are already granted, no prompt is shown.
                openImagePicker();
            } else {
                // The permission request is subscribed on an IO thread and observed on the main
                // thread, because the picker start and the toast touch the UI.
                rxPermissions.request(Manifest.permission.CAMERA, Manifest
                        .permission.READ_EXTERNAL_STORAGE)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.functions.Action1() {
                            @Override
                            public void call(Object granted) {
                                onPermissionResult((Boolean) granted);
                            }

                            public void onPermissionResult(Boolean allGranted) {
                                // On refusal the pending callback gets null and is cleared. The
                                // WebView treats that as a cancelled choice, so the page can open
                                // the chooser again.
                                if (allGranted) {
                                    openImagePicker();
                                } else {
                                    ToastUtils.show("请在设置中开启读取相机和相册权限");
                                    if (HtmlWebViewActivity.this.filePathCallback != null) {
                                        HtmlWebViewActivity.this.filePathCallback.onReceiveValue(null);
                                        HtmlWebViewActivity.this.filePathCallback = null;
                                    }
                                }
                            }
                        });
            }
            return true;
        }
    }

    /**
     * Request code that onActivityResult uses to recognise the picker's result.
     */
    private static final int REQUEST_SELECT_PHOTO = 110;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is first passed to the QQ SDK so it can handle its own share request codes;
        // its listeners then call shareCallback.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case REQUEST_SELECT_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Image> results = data.getParcelableArrayListExtra("select_result");
                    if (!CollectionUtils.isEmpty(results)) {
                        Image path = results.get(0);
                        Uri file = Uri.fromFile(new File(path.path));
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(new Uri[]{file});
                        }
                        return;
                    }
                }
                // A cancelled pick or an empty selection still answers the WebView, with null, so
                // a later file input can open the chooser again.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                }
                break;
        }
    }


    /**
     * EventBus runs subscribers without a thread mode on the posting thread, so the body is posted
     * to the UI thread because it changes views. The checks run in order: a non-empty title wins,
     * so an event with both a title and a type only updates the title.
     */
    @Subscribe
    public void onEventMainThread(final EventJsContent event) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(event.title)) {
                    mLayoutTitle.setTitleText(event.title);
                    mLayoutTitle.requestLayout();
                } else if (TextUtils.equals(event.type, "1")) {
                    //加入banner视频
                    joinBannerVideo();
                } else if (TextUtils.equals(event.type, "3")) {
                    //配置分享
                    try {
                        // optString returns "" for a missing key, so a missing field clears the
                        // stored value. showShareDialog then does nothing while title, link or
                        // image is empty.
                        JSONObject shareJson = new JSONObject(event.shareContent);
                        String isShare = shareJson.optString("isShare");
                        shareMedia = shareJson.optString("shareMedia");
                        shareLink = shareJson.optString("shareLink");
                        shareImage = shareJson.optString("shareImage");
                        shareTitle = shareJson.optString("shareTitle");
                        shareDesc = shareJson.optString("shareDesc");
                        isReConfig = shareJson.optString("isReConfig");
                        // The share icon appears only when isShare is "1"; any other value, or a
                        // missing one, hides it.
                        if (TextUtils.equals(isShare, "1")) {
                            //配置分享成功才显示分享按钮
                            mLayoutTitle.setExtraDrawable(R.drawable.selector_title_bar_share);
                        } else {
                            //隐藏分享按钮
                            mLayoutTitle.setExtraImageVisible(false);
                        }
                        //点击banner分享，则触发需要重新配置
                        if (shareRequested) {
                            showShareDialog();
                        }
                        // The flag is cleared on every type-3 event, so a second settings update
                        // does not open another dialog.
                        shareRequested = false;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals(event.type, "4")) {
                    //重新打开分享
                    showShareDialog();
                }
            }
        });


    }

    @Subscribe
    public void onEventMainThread(EventJsPayOrder event) {
        // The page asks for payment of an order; the id and count are passed on unchanged to the
        // pay dialog.
        showPayOrderDialog(event.orderId, event.orderNum);

    }

    private void showPayOrderDialog(final String orderId, final int orderNum) {
        JsPayOrderDialog dialog = new JsPayOrderDialog();
        // The value the dialog returns is handed to the presenter with the order id and count. The
        // presenter reports the outcome through this view's methods.
        dialog.setCallback(new OnDialogItemClickListener<String>() {
            @Override
            public void onClick(String value) {
                //支付
                presenter.payOrder(orderId, orderNum, value);
            }
        });
        dialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    /**
     * Payment success is reported to the page by calling its buyCallback function, so the page can
     * refresh its own state.
     */
    public void onPaySuccess() {
        ToastUtils.show("支付成功");
        String buyCallback = "javascript:buyCallback()";
        mWebview.loadUrl(buyCallback);
    }

    /**
     * Gives the presenter the activity kept in BaseActivity's context field.
     */
    @Override
    public Activity getActivity() {
        return context;
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg event) {
        // Only system notice type "11" counts as payment success; other notice types are ignored
        // here.
        if (TextUtils.equals(event.msgType, "11")) {
            //支付成功
            onPaySuccess();
        }
    }

    //微博回调
    @Override
    public void onResponse(BaseResponse baseResponse) {
        if (baseResponse != null) {
            // Weibo code 0 reports success (result 1). Codes 1 and 2 both report 2. Any other
            // code, or a null response, sends nothing to the page.
            switch (baseResponse.errCode) {
                case 0://成功
                    callShareCallback(5, 1);
                    break;
                case 1://取消
                    callShareCallback(5, 2);
                    break;
                case 2://失败
                    callShareCallback(5, 2);
                    break;
            }
        }
    }

    private void openImagePicker() {
        //打开相册
        me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector
                .create();
        // The picker is set to single selection of one image with no camera tile, which is why
        // onActivityResult reads only the first result.
        selector.showCamera(false);
        selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.IMAGE);
        selector.count(1);
        selector.single();
        selector.start(context, REQUEST_SELECT_PHOTO);
    }

    /**
     * Records a tracking event, sets the banner video state in Navigator, then opens the banner
     * video screen.
     */
    private void joinBannerVideo() {
        EventTracker.onEvent(context, "banner_video_join");
        Navigator.setBannerVideoState(true, 0);
        Navigator.toBannerVideo(getActivity());
    }

    private void showShareDialog() {
        // Without a title, link and image the method returns without any message, so a tap on the
        // share icon before the page has sent full settings does nothing.
        if (TextUtils.isEmpty(shareTitle)
                || TextUtils.isEmpty(shareLink)
                || TextUtils.isEmpty(shareImage)) {
            return;
        }

        // The three share helpers are fetched and initialised each time a dialog opens. This is
        // what makes weiboShare and tencentShare non-null for onNewIntent and onActivityResult.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(context);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(context);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(context);

        ShareDialog dialog = new ShareDialog();
        dialog.setShareParams(8, 0, "");
        dialog.show(getSupportFragmentManager(), "share");
        // The listener is set after show; the picked platform key is sent to shareByMedia with the
        // helpers set up above.
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String shareKey) {
                shareByMedia(shareKey, wechatShare, tencentShare, weiboShare);

            }


        });

    }

    /**
     * shareMedia picks the mode: "web" shares a link card and "image" shares a picture. Any other
     * value, including "", shares nothing. QQ and Qzone report through their listeners and Weibo
     * through onResponse; the WeChat calls here report nothing, and their result arrives as an
     * EventLoginWechat event.
     */
    private void shareByMedia(String shareKey, final ShareToWechat wechat, final ShareToTencent tencent, final ShareToWeibo weibo) {

        if (TextUtils.equals(shareMedia, "web")) {
            //分享链接
            switch (shareKey) {
                case "SHARE_WX_CIRCLE":
                    wechat.shareToTimeline(shareTitle, shareDesc, shareLink, shareImage, R.mipmap.ic_launcher);
                    break;

                case "SHARE_WX_FIREND":
                    wechat.shareToSceneSession(shareTitle, shareDesc, shareLink, shareImage, R.mipmap.ic_launcher);
                    break;

                case "SHARE_QQ":
                    tencent.shareToQQ(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            callShareCallback(3, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            callShareCallback(3, 2);
                        }

                        @Override
                        public void onCancel() {
                            callShareCallback(3, 2);
                        }
                    });
                    break;

                case "SHARE_QQ_ZONE":
                    tencent.shareToQzone(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            callShareCallback(4, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            callShareCallback(4, 2);
                        }

                        @Override
                        public void onCancel() {
                            callShareCallback(4, 2);
                        }
                    });
                    break;

                case "SHARE_WB":
                    final String text = shareTitle + shareDesc + shareLink + " @ExampleApp";
                    // The image is downloaded first and the post is sent only when loading
                    // finishes; a failed load means nothing is shared and no callback is sent.
                    imageLoader.loadImage(shareImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            weibo.share(text, loadedImage);
                        }
                    });
                    break;
            }

        } else if (TextUtils.equals(shareMedia, "image")) {
            //分享图片
            switch (shareKey) {
                // WeChat image sharing takes a file, so the image is loaded with disk-cache
                // options and then the cached file for the same URI is read back from the disk
                // cache.
                case "SHARE_WX_CIRCLE":
                    //先下载后发
                    imageLoader.loadImage(shareImage, ImageOptions.getDiskCacheOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            wechat.shareToTimeLineImage(imageLoader.getDiskCache().get(imageUri));

                        }
                    });
                    break;

                case "SHARE_WX_FIREND":
                    imageLoader.loadImage(shareImage, ImageOptions.getDiskCacheOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            wechat.shareToSceneSessionImage(imageLoader.getDiskCache().get(imageUri));
                        }
                    });
                    break;

                case "SHARE_QQ":
                    // QQ in image mode shares only the image URL, without title or link.
                    tencent.shareToQQImageUrl(shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            callShareCallback(3, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            callShareCallback(3, 2);
                        }

                        @Override
                        public void onCancel() {
                            callShareCallback(3, 2);
                        }
                    });
                    break;

                case "SHARE_QQ_ZONE":
                    // Qzone in image mode still sends the same link card as in web mode.
                    tencent.shareToQzone(shareTitle, shareDesc, shareLink, shareImage, new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            callShareCallback(4, 1);
                        }

                        @Override
                        public void onError(UiError uiError) {
                            callShareCallback(4, 2);
                        }

                        @Override
                        public void onCancel() {
                            callShareCallback(4, 2);
                        }
                    });
                    break;

                case "SHARE_WB":
                    // In image mode Weibo gets the loaded bitmap with only the fixed mention as
                    // text.
                    imageLoader.loadImage(shareImage, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            weibo.share("@ExampleApp", loadedImage);
                        }
                    });
                    break;


            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        int shareType;
        // Type 300 maps to result 1 and every other type to 2. For example type 300 with
        // responseType 1 calls callShareCallback(1, 1).
        if (event.type == 300) {
            shareType = 1;
        } else {
            shareType = 2;
        }

        // Only responseType 1 and 2 reach the page; any other value sends nothing.
        if (event.responseType == 1) {
            callShareCallback(1, shareType);
        } else if (event.responseType == 2) {
            callShareCallback(2, shareType);

        }
    }

    private void callShareCallback(int type, int result) {
        if (mWebview != null) {
            // Only the result reaches the page, as shareCallback(1) or shareCallback(2); the type
            // argument is not put into the script.
            String jsFunctionStr = "javascript:shareCallback(" + result + ")";
            mWebview.loadUrl(jsFunctionStr);

        }
    }


}
