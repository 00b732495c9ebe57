/*
 * Checks the rules the flows rest on: what ApiClient returns or throws, which error callback a
 * failure reaches, and what a restart and per-account preferences keep. The first test logs in
 * with ApiClient.execute and checks the token kept in SessionInfo, then subscribes
 * ResponseCallbacks on the io scheduler once with the session cleared and once with the API base
 * pointed at a closed port. The other tests drive the register and bind-phone screens, and save,
 * clear and restore a login through UserSession.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.SessionInfo;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.api.ApiException;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.ui.activity.attestation.BindPhoneActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.fragment.user.RegisterFragment;
import com.elnedex.yuebaobao.util.EncryptUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import rx.schedulers.Schedulers;
import stubs.yuebaobao.YuebaobaoApiServer;

/** The rules the jobs rest on: the API client's answers, a presenter's failure branch, what a restart keeps. */
public class RulesTest extends FlowTest {
    @Test
    public void apiClientHandsOverTheDataAndTellsARefusalFromAnUnreachableServer() throws Exception {
        Peer nan = new Peer("Nan");
        try {
            ApiClient.execute("user/login", new ApiClient.ReqOptions("phone", nan.phone, "pwd", "wrong"), RespLogin.class);
            fail("a wrong password was taken");
        } catch (ApiException refused) {
            // A wrong password comes back as an ApiException carrying the server's code and
            // message, and no session is kept.
            assertEquals(1001, refused.code);
            assertEquals("手机号或密码错误", refused.getMessage());
        }
        assertNull(SessionInfo.getToken());
        RespLogin login = ApiClient.execute("user/login",
                new ApiClient.ReqOptions("phone", nan.phone, "pwd", EncryptUtils.encrypt(PASSWORD)), RespLogin.class);
        assertEquals(nan.userId, login.userId);
        // A successful login stores its token in SessionInfo, which the next call's success
        // depends on.
        assertEquals(login.token, SessionInfo.getToken());
        // the next request carries the kept session
        assertEquals("Nan", ApiClient.getUserInfo().toBlocking().first().nickName);

        // on the main thread: a refusal with its code and reason, an unreachable server as a network failure
        String[] got = new String[2];
        // With the session cleared, the user info request is refused; the callback should report
        // it as code and message, "401" with its text.
        SessionInfo.clear();
        ApiClient.getUserInfo().subscribeOn(Schedulers.io()).subscribe(new ResponseCallback<RespLogin>() {
            @Override
            public void onSuccess(RespLogin data) {
                got[0] = "success";
            }

            @Override
            public void onError(int code, String msg, Object data) {
                got[0] = code + " " + msg;
            }
        });
        await("the refusal", () -> got[0] != null);
        int closed;
        // Binding to port 0 gets a free port; closing it at once leaves a port with nothing
        // listening, so a connection to it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        String api = System.getProperty(ApiClient.PROPERTY);
        // ApiClient reads its base address from this system property, which is put back in the
        // finally block for the other tests.
        System.setProperty(ApiClient.PROPERTY, "http://127.0.0.1:" + closed + "/");
        try {
            ApiClient.getUserInfo().subscribeOn(Schedulers.io()).subscribe(new ResponseCallback<RespLogin>() {
                @Override
                public void onSuccess(RespLogin data) {
                    got[1] = "success";
                }

                @Override
                public void onError(String msg) {
                    got[1] = "unreachable";
                }
            });
            await("the network failure", () -> got[1] != null);
        } finally {
            System.setProperty(ApiClient.PROPERTY, api);
        }
        // Both results are asserted only after the property is restored, so a failed assertion
        // cannot leave the closed port in place.
        assertEquals("401 请先登录", got[0]);
        assertEquals("unreachable", got[1]);
    }

    @Test
    public void askingACodeForARegisteredPhoneShowsTheReasonAndFreesTheButton() {
        Peer known = new Peer("Ou");
        LoginAndRegisterActivity screen = open(LoginAndRegisterActivity.class);
        type(view(screen, RegisterFragment.class, R.id.et_phone), known.phone);
        click(view(screen, RegisterFragment.class, R.id.tv_get_validate));
        await("the reason", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // The code button must be enabled again after the refusal, so the user can ask once more.
        assertTrue(view(screen, RegisterFragment.class, R.id.tv_get_validate).isEnabled());
    }

    @Test
    public void theSmsCodeFitsTheBindPhoneScreen() {
        Peer pei = new Peer("Pei");
        signIn(pei);
        String phone = newPhone();
        BindPhoneActivity bind = open(BindPhoneActivity.class, new Intent(app(), BindPhoneActivity.class).putExtra("from", 2));
        type(view(bind, R.id.et_phone), phone);
        click(view(bind, R.id.tv_get_validate));
        // The server keeps the last code sent to each phone, which lets the test type the real
        // code.
        await("SMS code", () -> YuebaobaoApiServer.lastSmsCode(phone) != null);
        type(view(bind, R.id.et_validate_code), YuebaobaoApiServer.lastSmsCode(phone));
        click(view(bind, R.id.tv_extra));
        await("bound", () -> "已成功绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        // Logging in with the new phone and the shared password returns Pei's id, so the phone was
        // bound to his account.
        assertEquals(pei.userId, ApiClient.login(phone, EncryptUtils.encrypt(PASSWORD)).toBlocking().first().userId);
    }

    @Test
    public void aRestartKeepsTheLoginAndEachAccountItsOwnSettings() {
        Peer qin = new Peer("Qin");
        RespLogin login = ApiClient.login(qin.phone, EncryptUtils.encrypt(PASSWORD)).toBlocking().first();
        UserSession.saveLogin(login);
        // a new process: nothing in memory, the Application brings the login back
        SessionInfo.clear();
        // init comes before restore, so the stored login can be read back into the session.
        UserSession.init(app());
        UserSession.restore(app());
        assertEquals(login.token, SessionInfo.getToken());
        assertEquals(qin.userId, UserSession.getUserId());
        assertEquals("Qin", UserSession.getLoginInfo().nickName);
        assertEquals("交友", UserSession.getLoginInfo().roomAuthorize.get(0).typeName);

        // Preferences are kept per user id: a flag set for Qin stays unset for another id.
        PreferenceHelper.getInstance(app(), qin.userId).putBoolean("chat_audicence_help", true);
        assertTrue(PreferenceHelper.getInstance(app(), qin.userId).getBoolean("chat_audicence_help", false));
        assertFalse(PreferenceHelper.getInstance(app(), "someone-else").getBoolean("chat_audicence_help", false));
    }
}
