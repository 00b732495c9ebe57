/*
 * Shared base for the app's screens. It fills common fields on create, runs a fixed chain of hooks
 * each time a content view is set, registers the screen on the event bus when it declares
 * subscribers, and provides one reusable loading dialog, window and status-bar helpers, and
 * permission checks. Each alias only forwards to setupWindow, setupTitleBar, finishPage,
 * showLoadingDialog, hideLoadingDialog, setStatusBarColor or hasPermissions, so overriding the
 * target changes every alias at once. onDestroy dismisses the dialog and unregisters the bus.
 */
package com.elnedex.yuebaobao.ui.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.elnedex.yuebaobao.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.permission.request.PermissionRequester;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every Yuebaobao screen. A subclass sets its layout in onCreate; right after the content
 * view is set the hooks run in this order: initView, initViews, setupViews, initRecyclerView, initListener, initData, initAdapters, loadData.
 * Several old names of the same helpers are kept as one-line aliases.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * context, mContext, activity and mActivity all hold this same activity; mActivity is set at
     * construction and the others in onCreate.
     */
    public Activity context;
    protected Activity mContext;
    protected Activity activity;
    /** The inflated content view, anchor for pop-up windows. */
    public View rootView;
    /**
     * Always the same view as rootView; both are set together in onContentSet.
     */
    protected View mRootView;
    /** Whether the content leaves room for the status bar; set before the window setup. */
    protected boolean mFitsSystemWindows = true;
    /** Whether the window setup hides the status bar. */
    protected boolean fullScreen;
    /** The pop-up window shown over this screen now, so a view can close it. */
    public PopupWindow popupWindow;
    /** The same, under the other names screens give it. */
    protected PopupWindow popWindow, mPopupWindow, mPopWindow;
    /** Whether the window setup makes the status bar translucent. */
    protected boolean transparentStatus = true;
    /** setupTitleBar removes the action bar while this is true. */
    protected boolean hideTitleBar = true;
    /** While false, the content is laid out under the status bar (full-screen pages). */
    protected boolean mApplyDefaultStyle = true;
    /** Set by the login screens. */
    protected boolean isLoginPage;
    /** Set by screens that keep the title bar; the window setup reads hideTitleBar. */
    protected boolean showTitleBar;
    /** The application, for its context. */
    protected com.elnedex.yuebaobao.app.AppApplication mApp;
    /**
     * The library singleton; mImageLoader and ImageLoader point to the same instance.
     */
    protected ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    protected ImageLoader mImageLoader = imageLoader, ImageLoader = imageLoader;
    protected Activity mActivity = this;
    /** Asks for runtime permissions; the three names are one requester. */
    protected PermissionRequester permissionRequester;
    protected PermissionRequester mPermissions;
    protected PermissionRequester PermissionRequester;
    protected PermissionRequester rxPermissions;

    /**
     * Reused across shows; the static showLoadingDialog makes it on first use.
     */
    private AppCompatDialog loadingDialog;
    /**
     * True only after registerEventBus has registered this screen. It keeps registration to one
     * and tells onDestroy whether to unregister.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These fields are set before a subclass continues past super.onCreate, so the hooks that
        // run from its setContentView can already use them.
        context = mContext = activity = this;
        // mApp stays null if the application is some other class.
        if (getApplication() instanceof com.elnedex.yuebaobao.app.AppApplication) {
            mApp = (com.elnedex.yuebaobao.app.AppApplication) getApplication();
        }
        // One requester object under four names, made fresh for each activity instance.
        permissionRequester = mPermissions = PermissionRequester = rxPermissions = new PermissionRequester(this);
    }

    /** A screen with @Subscribe handlers that has not registered itself is registered once it is created. */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // getMethods lists only public methods, inherited ones included, so a non-public
        // @Subscribe handler does not trigger registration. The isRegistered check and the flag in
        // registerEventBus keep the screen registered only once, however many handlers it has.
        for (java.lang.reflect.Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && !EventBus.getDefault().isRegistered(this)) {
                registerEventBus();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onContentSet();
    }

    private void onContentSet() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // The layout's top view is the first child of the content frame; if the frame is empty,
        // the frame itself is used.
        rootView = mRootView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        // fitsSystemWindows is set only on the layout's own top view, never on the frame.
        if (mFitsSystemWindows && mApplyDefaultStyle && rootView != content) {
            rootView.setFitsSystemWindows(true);
        }
        // The order is initView, initViews, setupViews, initRecyclerView, initData, initListener,
        // initAdapters, initViewPager, refreshSettings, loadData. Each setContentView call runs
        // the whole chain again, loadData included.
        initView();
        initViews();
        setupViews();
        initRecyclerView();
        initData();
        initListener();
        initAdapters();
        initViewPager();
        refreshSettings();
        loadData();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /** Makes the screen's list adapter (after the views are set up). */
    protected void initRecyclerView() { setupAdapter(); }
    /**
     * Empty here; a screen builds its list adapter by overriding this or initRecyclerView.
     */
    protected void setupAdapter() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Called by a few screens right after setContentView; the same as loadData. */
    protected void loadInitialData() { loadData(); }
    protected void init() { loadData(); }

    /** Runs after initData: the lists get their adapters. */
    protected void initAdapters() {
    }

    /** Runs after initData: pages are built from what it read. */
    protected void initViewPager() {
    }

    /** Runs after initData: shows the saved settings. */
    protected void refreshSettings() {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so that it does not outlive the activity's window.
        hideLoadingDialog();
        // Unregisters only a registration that was made through registerEventBus.
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
            eventBusRegistered = false;
        }
        super.onDestroy();
    }

    // ----- window -----

    /** Translucent status bar; the content is padded for it unless mFitsSystemWindows is false. */
    protected void setupWindow() {
        if (fullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Translucent status needs API 19; older versions keep the normal bar.
        if (transparentStatus && Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected void initWindow() { setupWindow(); }
    protected void initStatusBar() { setupWindow(); }
    protected void setTranslucentStatusBar() { setupWindow(); }
    protected void prepareWindow() { setupWindow(); }
    protected void setSystemBarTint() { setupWindow(); }
    protected void beforeSetContentView() { setupWindow(); }
    protected void initBase() { setupWindow(); }
    protected void initBaseView() { setupWindow(); }
    protected void initCommon() { setupWindow(); }
    protected void initCommonViews() { setupWindow(); }
    protected void setupPage() { setupWindow(); }
    protected void setCompactTitle() { setupWindow(); }
    protected void initViewState() { setupWindow(); }
    protected void prepareViews() { setupWindow(); }
    protected void initExtras() { setupWindow(); }
    protected void loadArguments() { setupWindow(); }
    protected void initBeforeContent() { setupWindow(); }

    /** Paints the status bar with a colour resource (API 21 and later). */
    protected void setStatusBarColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // The translucent flag would keep the colour from showing, so it is cleared and the
            // window is told to draw the bar background itself. Below API 21 nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    protected void setStatusColor(int colorRes) { setStatusBarColor(colorRes); }
    protected void setStatusBarColorRes(int colorRes) { setStatusBarColor(colorRes); }

    /** Removes the action bar while hideTitleBar is set. */
    protected void setupTitleBar() {
        // getSupportActionBar returns null under a theme without an action bar, hence the check.
        if (hideTitleBar && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    protected void initTitleBar() { setupTitleBar(); }

    // ----- leaving -----

    protected void finishPage() {
        // Every leave-screen alias ends here, so overriding this one method changes them all.
        finish();
    }

    protected void goBack() { finishPage(); }

    /** Fades the next screen in; called right after starting it. */
    protected void playEnterAnimation() {
        // Uses the platform fade animations for both the incoming and the outgoing screen.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void closeActivity() { finishPage(); }
    protected void closePage() { finishPage(); }
    protected void exitPage() { finishPage(); }
    protected void finishVideo() { finishPage(); }
    protected void finishActivity() { finishPage(); }

    // ----- loading -----

    protected void showLoadingDialog() {
        // The returned dialog is stored, so the same one is reused and hideLoadingDialog can find
        // it.
        loadingDialog = showLoadingDialog(this, loadingDialog);
    }

    /** Shows dialog (made on first use) over activity unless it is gone or finishing; returns the dialog. */
    public static AppCompatDialog showLoadingDialog(Activity activity, AppCompatDialog dialog) {
        // A null or finishing activity gets its dialog back unchanged, possibly null, and nothing
        // is shown.
        if (activity == null || activity.isFinishing()) {
            return dialog;
        }
        if (dialog == null) {
            dialog = new AppCompatDialog(activity, R.style.LoadingDialog);
            dialog.setContentView(new ProgressBar(activity));
            // Touches outside the dialog do not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
        }
        // Repeated calls while the dialog is showing do nothing, so show and hide calls need not
        // be balanced; a single hide ends them all.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    protected void hideLoadingDialog() {
        // Does nothing if the dialog was never made or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void dismissLoadingDialog() { hideLoadingDialog(); }
    protected void showProgressDialog() { showLoadingDialog(); }
    protected void dismissProgressDialog() { hideLoadingDialog(); }
    protected void dismissProgress() { hideLoadingDialog(); }
    protected void hideProgressDialog() { hideLoadingDialog(); }
    public void showLoading() { showLoadingDialog(); }
    public void hideLoading() { hideLoadingDialog(); }
    public void showProgress() { showLoadingDialog(); }
    public void hideProgress() { hideLoadingDialog(); }
    protected void showLoadingView() { showLoadingDialog(); }
    protected void hideLoadingView() { hideLoadingDialog(); }
    protected void loadingStart() { showLoadingDialog(); }
    protected void loadingStop() { hideLoadingDialog(); }

    /** Ends any loading state; the screen's own error view, if any, overrides this. */
    public void showNetworkError() {
        hideLoadingDialog();
    }

    // ----- events and permissions -----

    /** Registers this screen on the event bus; onDestroy unregisters it. */
    protected void registerEventBus() {
        // Repeated calls do nothing, so a subclass and onPostCreate can both call this.
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    protected void postEvent(Object event) {
        // Posts to the default bus; the screen does not need to be registered to post.
        EventBus.getDefault().post(event);
    }

    /** True when every named permission is already granted. */
    protected boolean hasPermissions(String... permissions) {
        // The loop stops at the first permission that is not granted; an empty argument list
        // returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    protected boolean checkPermissions(String... permissions) { return hasPermissions(permissions); }

    protected boolean checkPermission(String permission) { return hasPermissions(permission); }
}
