/*
 * Runs the launch screen: it waits for storage and phone-state permissions, then, once per
 * process, starts background services, chooses between the guide page, auto-login with saved
 * credentials, or the login page, and runs a short timer. Routing needs two flags, delayDone from
 * the timer and loginReady from the login check; whichever side finishes second triggers the move,
 * so a slow login keeps the screen up past the timer. routeLaunch picks the destination from the
 * session token and from notification or call extras on the intent. onCreate and onNewIntent also
 * call it directly once start-up has already run.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.AppUtils;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventSplashImage;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.nim.common.util.sys.StackUtils;
import com.elnedex.yuebaobao.service.ReqLocationService;
import com.elnedex.yuebaobao.service.SystemConfigService;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import rx.functions.Action1;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 欢迎页
 */
public class SplashActivity extends BaseActivity {

    private boolean bound = false;
    private boolean upgraded = false;
    /**
     * Set on a first launch with no saved version; it takes priority over the other destinations
     * when the timer ends.
     */
    private boolean showGuide = false;
    /**
     * Set when no credentials are saved and the guide is not being shown.
     */
    private boolean gotoLoginPage = false;
    /**
     * loginReady and delayDone must both be true before routing; the timer and the login callback
     * each check the other's flag.
     */
    private boolean loginReady;
    private boolean delayDone;
    /**
     * Static, so it lasts for the whole process: true until startAppServices first runs, then
     * false, which makes later instances skip services and the timer and route from onCreate.
     */
    public static boolean initialized = true;//避免重复初始化

    @Bind(R.id.iv_splash)
    ImageView mIvSplash;

    /**
     * Kept so onResume does not stack a second dialog while one is open; reset to null after a
     * denial so a fresh one can be built.
     */
    private AppCompatDialog permissionDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // A non-null bundle means the activity is being recreated; replacing the intent with an
        // empty one stops routeLaunch from acting on extras from the earlier launch.
        if (savedInstanceState != null) {
            setIntent(new Intent());
        }
        // When services already started in this process, route at once; the later onResume call to
        // startAppServices then does nothing.
        if (!initialized) {
            routeLaunch();
        }
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Registration relies on the @Subscribe method at the end of the class; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private PreferenceHelper2 prefs;
    @Override
    protected void initData() {
        prefs = PreferenceHelper2.getInstance(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning with permissions granted proceeds, while
        // startAppServices itself only acts once per process.
        if(!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)) {
            showPermissionDialog();
        } else {
            startAppServices();
        }
    }

    private void showPermissionDialog() {
        if(permissionDialog == null) {
            permissionDialog = DialogUtils.showDialog(context,
                    getString(R.string.app_name),
                    "为了更好的提供服务, 将使用您的以下权限: \n1. 获取手机图片和文件; \n2. 获取手机状态;",
                    "确定",
                    3,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions();
                        }
                    });
            // Back and outside touches cannot dismiss the dialog, so the only way forward is the
            // confirm button, which asks for the permissions.
            permissionDialog.setCancelable(false);
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.show();
        }
    }

    private void requestPermissions() {
        // The result arrives on the main thread as a raw Object and is cast to Boolean.
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object granted) {
                        onPermissionResult((Boolean) granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                        if(granted) {
                            startAppServices();
                        } else {
                            // Clearing the field lets showPermissionDialog build a new dialog, so
                            // a denial loops back to the explanation until both permissions are
                            // granted.
                            permissionDialog = null;
                            showPermissionDialog();
                        }
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored before routing because routeLaunch reads getIntent for
        // notification and call extras.
        setIntent(intent);
        routeLaunch();
    }

    /**
     * 1. 启动服务
     * 2. 检查版本号并自动登录
     * 3. 启动倒计时
     */
    private void startAppServices(){
        // Guard against running twice, since onResume and the permission callback can both reach
        // here.
        if (initialized) {
            initialized = false;//复位
            //启动系统服务
            startService(new Intent(context, SystemConfigService.class));
            // An empty saved version means first launch: the current version is stored, the guide
            // is chosen and no login is attempted, so loginReady is set at once.
            String savedVersion = prefs.getString("app_version", "");
            //首次使用启动指导页
            if (TextUtils.isEmpty(savedVersion)) {
                //保存版本号
                prefs.putString("app_version", AppUtils.getVersionName());
                showGuide = true;
                loginReady = true;
            } else {
                //是否升级
                if (AppUtils.getVersionName().compareTo(savedVersion) > 0) {
                    //保存新版本号
                    prefs.putString("app_version", AppUtils.getVersionName());
                    // Version names are compared as strings, e.g. current "1.3" against saved
                    // "1.2" counts as newer; showing the guide after an upgrade also depends on
                    // the upgraded flag.
                    if (upgraded) {
                        showGuide = true;
                    }
                }

                // Existing installs go through saved-credential login whether or not the version
                // changed.
                checkSavedLogin();
            }
            //开启位置服务
            if(hasPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The location service starts only if location access was already granted; it is
                // not requested here.
                startService(new Intent(context, ReqLocationService.class));
            }
            //启动倒计时
            startSplashTimer();
        }
    }

    //自动登录
    private void checkSavedLogin() {
        // Auto-login needs both a stored account and a stored password to be non-empty. Otherwise
        // the timer routes to the login page, or to the guide when that is set.
        PreferenceHelper2 instance = PreferenceHelper2.getInstance(context);
        String loginAccount = instance.getString("login_account", "");
        String loginPassword = instance.getString("login_password", "");
        if (!TextUtils.isEmpty(loginAccount) && !TextUtils.isEmpty(loginPassword)) {
            login(loginAccount, loginPassword);
        } else {
            if (!showGuide) {
                gotoLoginPage = true;
            }
            loginReady = true;
        }
    }

    /**
     * 自动登录
     */
    private void login(String account, String password) {
        ApiClient.login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespLogin>() {

                    @Override
                    public void onSuccess(RespLogin data) {
                        // The session is saved before routing so routeLaunch finds a token; if the
                        // timer is still running, its completion does the routing instead.
                        UserSession.saveLogin(data);
                        loginReady = true;
                        if (delayDone) {
                            routeLaunch();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message, Object retObject) {
                        // On a server rejection or a network error, the login page opens straight
                        // away without waiting for the timer.
                        ToastUtils.show(message);
                        gotoLoginPage();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showRes(R.string.net_error);
                        gotoLoginPage();
                    }
                });
    }

    private void gotoLoginPage() {
        Navigator.openLogin(context, 0);
        finishPage();
    }

    private void gotoHomePage() {
        Navigator.openHome(context);
        finishPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the outgoing bundle and skips the superclass call, so nothing is kept for a
        // restore; onCreate still treats any non-null restored bundle as a restart.
        outState.clear();
    }

    private void routeLaunch() {
        //未登录
        if(TextUtils.isEmpty(UserSession.getToken())) {
           if(!StackUtils.isTaskResumed(this)) {
               gotoLoginPage();
           }
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                // Notification extras take precedence over the chat and call extras checked next.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    openNotification(intent);
                    return;
                }

                if (intent.hasExtra("EXTRA_JUMP_P2P") || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    openMainWithExtras(intent);
                    return;
                }
            }
            // A null intent after start-up already ran ends the splash without opening anything;
            // every other logged-in case goes to the home page.
            if (!SplashActivity.initialized && intent == null) {
                finishPage();
            } else {
                //已登录则跳主页
                gotoHomePage();
            }
        }
    }

    private void openMainWithExtras(Intent intent) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // Every extra of the incoming intent is copied so MainActivity receives the chat or call
        // data.
        mainIntent.putExtras(intent.getExtras());
        Navigator.openIntent(context, mainIntent);
        finishPage();
    }

    private void openNotification(Intent intent) {
        ArrayList messages = (ArrayList) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // A null list, or one with more than one message, opens the home page; otherwise the first
        // message alone is handed to MainActivity under the same key.
        if (messages == null || messages.size() > 1) {
            gotoHomePage();
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", (Serializable) messages.get(0));
            Navigator.openIntent(context, mainIntent);
            finishPage();
        }
    }

    /**
     * 启动页倒计时
     * 每500ms计一次, 共5次
     * */
    private void startSplashTimer() {
        // interval emits at once and then every 500 ms, and take(5) completes on the fifth
        // emission at 0, 500, 1000, 1500 and 2000 ms, so onCompleted fires about 2 seconds after
        // start.
        Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .take(5)
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        delayDone = true;
                        // If login has not finished yet, nothing happens here and the login
                        // success callback routes when it sees delayDone. The guide wins over the
                        // login page, which wins over normal routing.
                        if (loginReady) {
                            if (showGuide) {
                                startActivity(new Intent(context, GuidePageActivity.class));
                                finishPage();
                            } else if (gotoLoginPage) {
                                gotoLoginPage();
                            } else {
                                routeLaunch();
                            }
                        }
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object integer) {

                    }
                });
    }

    @Subscribe
    public void onEventMainThread(EventSplashImage event) {
    }
}
