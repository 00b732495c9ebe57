/*
 * Shows the web page named by the intent's HTML_URL extra in a WebView and links it to native
 * payment. initView binds the views and attaches a presenter, and initData then configures the
 * WebView and loads the page. The WebView and chrome clients then drive the back icon, the
 * progress bar and JavaScript alerts. A pay-order event from the event bus opens a dialog, and the
 * item chosen there goes to the presenter together with the order id and count. A matching system
 * notice runs the page's buyCallback, and both the JavaScript bridge and link redirection depend
 * on whether the starting URL passes HtmlWebViewActivity.isOwnPage.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.JsBridge;
import com.elnedex.yuebaobao.eventbus.EventJsPayOrder;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.presenter.RobBaobaoWebPresenter;
import com.elnedex.yuebaobao.presenter.contract.RobBaobaoWebView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.JsPayOrderDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.Subscribe;

public class RobBaobaoWebActivity extends BaseActivity implements RobBaobaoWebView {
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.pb_progress)
    ProgressBar mPbProgress;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;

    /**
     * Set in initView and used by the pay dialog's callback.
     */
    private RobBaobaoWebPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_rob_baobao_web);
    }

    @Override
    protected void initView() {
        // Binding has to come first, because configWebView, both clients and onClick all use the
        // bound views.
        ButterKnife.bind(this);
        presenter = new RobBaobaoWebPresenter();
        // Registers this activity so that both @Subscribe methods receive pay-order and
        // system-notice events.
        registerEventBus();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        // Null if the intent lacks the extra, and the URL is not cached: configWebView and the
        // link check read the extra again.
        String htmlUrl = getIntent().getStringExtra("HTML_URL");
        // Settings, bridge and clients are applied before loadUrl so the first page already runs
        // with them.
        configWebView();
        mWebview.loadUrl(htmlUrl);
    }

    private void configWebView() {
        WebSettings settings = mWebview.getSettings();
        String url = settings.getUserAgentString();
        // Appends an app token to the default user agent string and keeps the original text in
        // front.
        url = url + " Elnedex.Yuebaobao/4.4.1";
        settings.setUserAgentString(url);

        CookieManager cookieManager = CookieManager.getInstance();
        // CookieManager is a process-wide singleton, so this affects every WebView in the app.
        cookieManager.setAcceptCookie(true);

        settings.setJavaScriptEnabled(true);
        // the bridge only for a page of the app's own site
        if (HtmlWebViewActivity.isOwnPage(getIntent().getStringExtra("HTML_URL"))) {
            // Page scripts see the JsBridge as the global object Yuebaobao, and the check looks
            // only at the starting URL, not at later pages.
            mWebview.addJavascriptInterface(new JsBridge(mActivity), "Yuebaobao");
        }

        //设置webview推荐使用的窗口，使html界面自适应屏幕
        settings.setUseWideViewPort(true);
        //设置webview加载的页面的模式
        settings.setLoadWithOverviewMode(true);

        // Caching follows normal HTTP rules, while geolocation and DOM storage let pages use those
        // web APIs.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        mWebview.setWebViewClient(new BaobaoWebViewClient());
        mWebview.setWebChromeClient(new BaobaoWebChromeClient());
    }

    @Subscribe
    public void onEventMainThread(EventJsPayOrder order) {
        // Called by the event bus with the order fields the event carries.
        showPayDialog(order.orderId, order.orderNum);
    }

    private void showPayDialog(final String orderId, final int orderNum) {
        JsPayOrderDialog payOrderDialog = new JsPayOrderDialog();
        payOrderDialog.setCallback(new OnDialogItemClickListener<String>() {
            @Override
            public void onClick(String item) {
                // The item string chosen in the dialog is passed on with the captured order id and
                // count.
                presenter.payOrder(orderId, orderNum, item);
            }
        });
        payOrderDialog.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    public void onPaySuccess() {
        ToastUtils.showToast("支付成功");
        // Calls the page's global buyCallback function through a javascript: URL.
        mWebview.loadUrl("javascript:buyCallback()");
    }

    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg eventSystemNotice) {
        // Only a notice whose msgType is the string "11" counts as payment success, and
        // TextUtils.equals also accepts a null msgType without throwing.
        if (TextUtils.equals(eventSystemNotice.msgType, "11")) {
            onPaySuccess();
        }
    }

    private class BaobaoWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After each load the back icon shows only when the WebView history holds an earlier
            // entry.
            if (mWebview.canGoBack()) {
                mIvBackNew.setVisibility(View.VISIBLE);
            } else {
                mIvBackNew.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // a page with the bridge stays on the app's own site; a link elsewhere opens in the browser
            if (HtmlWebViewActivity.isOwnPage(getIntent().getStringExtra("HTML_URL"))
                    && !HtmlWebViewActivity.isOwnPage(request.getUrl().toString())) {
                Navigator.openBrowser(mActivity, request.getUrl().toString());
                return true;
            }
            // Otherwise the WebView loads the link itself. For example, when the start URL is an
            // own page, a link that isOwnPage rejects goes to the browser and true keeps the
            // WebView where it is. When the start URL is not an own page, every link loads in
            // place.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

    private class BaobaoWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            AppCompatDialog dialog = DialogUtils
                    .createAlertDialog(mActivity, message, "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming releases the page script that is waiting on alert().
                            jsResult.confirm();
                        }
                    });

            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // A cancel has to resolve the JsResult as well, because an unresolved result
                    // leaves the page's alert call waiting.
                    jsResult.cancel();
                }
            });

            dialog.show();
            // Returning true tells the WebView that the app shows the alert itself.
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides but keeps its layout space. Any lower value, such as 40, shows
            // the bar filled to 40.
            if (newProgress == 100) {
                mPbProgress.setVisibility(View.INVISIBLE);
            } else {
                mPbProgress.setVisibility(View.VISIBLE);
                mPbProgress.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @OnClick(R.id.iv_back_new)
    public void onClick() {
        // Steps back only in page history, so with no history the click does nothing and the
        // activity stays open.
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
        }
    }
}
