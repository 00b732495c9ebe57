/*
 * Drives the account screens end to end against stub servers. Each test signs a Peer in, opens an
 * activity, types and taps through its real views, then awaits both the screen state and what the
 * stub server recorded. UserSession fields are static and shared between tests, so the location
 * test saves them and puts them back in finally. citiesFromTheHomeTab fixes the order: the home
 * tab's first refresh must end before the city list opens. The tests treat a "0" status from the
 * server as success.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.service.ReqLocationService;
import com.elnedex.yuebaobao.ui.activity.CityListActivity;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.home.OtherProfileNewActivity;
import com.elnedex.yuebaobao.ui.activity.setting.ModificationPassWordActivity;
import com.elnedex.yuebaobao.ui.activity.setting.SettingActivity;
import com.elnedex.yuebaobao.ui.activity.user.BlackListActivity;
import com.elnedex.yuebaobao.ui.activity.user.FeedBackActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.fragment.tab.HomeTabFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.util.EncryptUtils;
import com.netease.nimlib.sdk.NimServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.yuebaobao.YuebaobaoApiServer;

/** The account's jobs: city, password, black list, feedback and logout, through the app's screens. */
public class AccountTest extends FlowTest {
    @Test
    public void userPicksACityAndTheHomeTabUsesIt() {
        signIn(new Peer("Ada"));
        MainActivity main = open(MainActivity.class);
        // The label is looked up before the pick, so the await later reads the same TextView after
        // the city list closes.
        TextView place = view(main, HomeTabFragment.class, R.id.tv_left_text);
        CityListActivity cities = citiesFromTheHomeTab(main);
        // Typing first narrows the list, so a "西安" row is present for the tap.
        type(view(cities, R.id.et_input), "西安");
        tap(view(cities, R.id.lv), "西安");
        // Both must change: the label could update without the session value, or the other way
        // round.
        await("the city on the home tab", () -> "西安".equals(place.getText().toString())
                && "西安".equals(UserSession.selectedCity));
    }

    @Test
    public void aLocationFixWhileTheCitiesAreFilteredLeavesTheFoundCitiesAsTheyAre() {
        signIn(new Peer("Gil"));
        CityListActivity cities = citiesFromTheHomeTab(open(MainActivity.class));
        // These static values are overwritten by the location fix, so they are saved here for the
        // finally block.
        String city = UserSession.currentCity;
        double lat = UserSession.lastLatitude;
        double lng = UserSession.lastLongitude;
        try {
            // the user asks for the location, then searches while the fix is on its way
            tap(view(cities, R.id.lv), "定位失败");
            Intent locate = null;
            // Drains every started service intent and keeps the last one aimed at
            // ReqLocationService; other services are skipped.
            for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
                locate = ReqLocationService.class.getName().equals(i.getComponent().getClassName()) ? i : locate;
            }
            assertTrue("the location asked", locate != null);
            // The filter is typed before the service runs, so the fix arrives while the list is
            // filtered.
            type(view(cities, R.id.et_input), "州");
            // Runs the service on the captured intent, with flags 0 and start id 1.
            Robolectric.buildService(ReqLocationService.class, locate).create().startCommand(0, 1);
            await("located", () -> "上海市".equals(UserSession.locationCity));
            // "广州" matches the "州" filter and must survive the fix; "上海市" does not match and must
            // not appear in the filtered rows.
            assertTrue("a found city kept", shows(view(cities, R.id.lv), "广州"));
            assertTrue("no found city renamed", !shows(view(cities, R.id.lv), "上海市"));
        } finally {
            UserSession.locationCity = null;
            UserSession.currentCity = city;
            UserSession.lastLatitude = lat;
            UserSession.lastLongitude = lng;
        }
    }

    @Test
    public void userSetsANewPasswordAndOnlyItLogsIn() {
        Peer me = new Peer("Ben");
        signIn(me);
        SettingActivity settings = open(SettingActivity.class);
        click(view(settings, R.id.layout_reset_password));
        ModificationPassWordActivity form = next(ModificationPassWordActivity.class);
        type(view(form, R.id.et_phone), me.phone);
        click(view(form, R.id.tv_get_validate));
        TextView resend = view(form, R.id.tv_get_validate);
        // The button text changing to "重新获取…" shows the code request went through.
        await("the code sent", () -> resend.getText().toString().startsWith("重新获取"));
        // The code is read from the stub server instead of from a real message.
        type(view(form, R.id.et_validate_code), YuebaobaoApiServer.lastSmsCode(me.phone));
        type(view(form, R.id.et_password), "newpass34");
        click(view(form, R.id.tv_register));
        // Waited for because the change is saved asynchronously; after it, the old PASSWORD must
        // be refused.
        await("the new password taken", () -> "0".equals(login(me, "newpass34")));
        assertNotEquals("0", login(me, PASSWORD));
    }

    /**
     * Sends a raw login request with the encrypted password and returns the server's status
     * string, without touching the app's session.
     */
    private static String login(Peer p, String password) {
        return p.send("user/login", "phone", p.phone, "pwd", EncryptUtils.encrypt(password)).get("status").getAsString();
    }

    @Test
    public void userBlocksAnotherOnTheProfileAndUnblocksInTheBlackList() {
        Peer me = new Peer("Cora");
        Peer dan = new Peer("Dan");
        signIn(me);
        OtherProfileNewActivity profile = open(OtherProfileNewActivity.class,
                new Intent(app(), OtherProfileNewActivity.class).putExtra("userId", dan.userId));
        await("the profile", () -> shows(profile, "Dan"));
        click(view(profile, R.id.iv_more));
        // top() is the window now in front, the menu opened by the more icon.
        click(top().findViewById(R.id.view_share_black));
        await("Dan on the server's black list", () -> me.call("user/blackList").toString().contains(dan.userId));
        SettingActivity settings = open(SettingActivity.class);
        click(view(settings, R.id.layout_black_list));
        BlackListActivity list = next(BlackListActivity.class);
        await("Dan in the black list", () -> shows(view(list, R.id.rv), "Dan"));
        View row = find(view(list, R.id.rv), "Dan");
        // Climbs from the matched text view to the row that is a direct child of the RecyclerView,
        // since the long press is done on that row.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performLongClick());
        // Picks the remove entry in the menu the long press opened.
        tap(top(), "移出黑名单");
        // Passes only once the server list drops Dan and the screen shows its empty text.
        await("the black list emptied", () -> !me.call("user/blackList").toString().contains(dan.userId)
                && shows(list, "这里很安静"));
    }

    @Test
    public void userSendsFeedback() {
        Peer me = new Peer("Eli");
        signIn(me);
        SettingActivity settings = open(SettingActivity.class);
        click(view(settings, R.id.layout_feedback));
        FeedBackActivity feedback = next(FeedBackActivity.class);
        type(view(feedback, R.id.et_input), "希望多些城市");
        // The counter shows 6 characters typed out of 300.
        assertTrue(shows(feedback, "6/300"));
        click(view(feedback, R.id.btn_submit));
        await("the feedback on the server", () -> "希望多些城市".equals(YuebaobaoApiServer.lastFeedback(me.userId)));
        await("the screen closed", feedback::isFinishing);
    }

    @Test
    public void userLogsOutFromTheSettings() {
        Peer me = new Peer("Fay");
        signIn(me);
        SettingActivity settings = open(SettingActivity.class);
        click(view(settings, R.id.btn_logo_out));
        // android.R.id.button2 is the dialog's second button, which this test presses to confirm
        // the logout.
        click(top().findViewById(android.R.id.button2));
        started(LoginAndRegisterActivity.class);
        assertNull(UserSession.getToken());
        assertNull(NimServer.get().clientAccount());
        // The old token must now be refused by the server, so user/info stops returning "0".
        await("the server session ended", () -> !"0".equals(me.send("user/info").get("status").getAsString()));
        assertTrue(settings.isFinishing());
    }

    /** The city list, opened from the home tab's city once its first load is done. */
    private static CityListActivity citiesFromTheHomeTab(MainActivity main) {
        // a city picked while the first load runs is saved but not shown until the next refresh
        PtrLayout home = view(main, HomeTabFragment.class, R.id.ptr);
        await("the home tab loaded", () -> !home.isRefreshing());
        click(view(main, HomeTabFragment.class, R.id.tv_left_text));
        CityListActivity cities = next(CityListActivity.class);
        // The "热门城市" header shows that the city list has finished loading.
        await("the cities", () -> shows(cities, "热门城市"));
        return cities;
    }

}
