/*
 * Robolectric flow tests where a second account (Pat, a Peer with its own connection) sets up
 * parties and the app's user acts on them through the real screens. The user signs up, collects a
 * party, opens its map, shares it into the luck draw, chats, reports and pages through lists. Most
 * tests launch a party with launch, reach its page through partyPage, and run their checks. Tests
 * that cancel their parties do so in a finally block. Server replies are matched by their TAP
 * codes through Replies, ask and Peer.take, and each Peer is closed by try-with-resources when its
 * test ends.
 */
package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.activity.LaunchPartyFinishActivity;
import com.brarovia.smokefire.activity.LaunchPartyFirst;
import com.brarovia.smokefire.activity.LuckDrawActivity;
import com.brarovia.smokefire.activity.LuckFailActivity;
import com.brarovia.smokefire.activity.LuckSuccessActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.activity.PartyReportActivity;
import com.brarovia.smokefire.activity.PartySearchActivity;
import com.brarovia.smokefire.activity.ReportRecordActivity;
import com.brarovia.smokefire.activity.ShowMapActivity;
import com.brarovia.smokefire.activity.SignUpActivity;
import com.brarovia.smokefire.activity.SignupSuccessPartyDetailsActivity;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.SimpleBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/** A party launched by a second account, from the parties around. */
public class PartyTest extends FlowTest {
    /**
     * Tomorrow's date in yyyy-MM-dd form, computed once when the class loads; it is both the day
     * launch uses for its parties and the date the time assertions expect.
     */
    private static final String DAY = LocalDate.now().plusDays(1).toString();

    /**
     * Men's price 50 and women's 30 come from launch; the expected prices below assume the user's
     * stored sex makes him pay the men's price.
     */
    @Test
    public void secondUserSignsUpSeesHisPriceAndStaysUnpaid() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Wine night");
            appUser("Sam");
            PartyDetailsActivity details = partyPage(partyId, "Wine night");
            // Waits until the stored is_bind_phone setting is non-empty, so the sign-up screen
            // later reads the user's own state rather than an empty one.
            await("the user's own state kept", () -> !SettingsStore.getInstance(app()).getString2("is_bind_phone", "").isEmpty());
            click(details, R.id.header_share);
            Intent signUp = started(SignUpActivity.class);
            SignUpActivity pay;
            // Replies collects 1074 replies from before the screen is created, so a reply that
            // arrives during setup is not missed; get returns it before the prices are read.
            try (Replies replies = new Replies("1074")) {
                pay = open(SignUpActivity.class, signUp);
                replies.get("1074");
            }
            // a man pays the men's price, 5% off
            assertEquals("￥50", ((TextView) view(pay, R.id.sign_up_party_discount_price)).getText().toString());
            // 5% off 50: 50 × 0.95 = 47.5, which the screen shows as "￥47.5".
            assertEquals("￥47.5", ((TextView) view(pay, R.id.sign_up_party_price)).getText().toString());
            click(pay, R.id.sign_up_pay_button);
            // Payment cannot complete here, so the toast reports it unpaid and the screen must
            // stay open.
            assertEquals("支付宝支付不可用，未支付", ShadowToast.getTextOfLatestToast());
            assertFalse(pay.isFinishing());
            // startedAny drains queued starts, so a finish screen that had been started would be
            // found here.
            assertFalse(startedAny(LaunchPartyFinishActivity.class));
            // Request 1048 lists the party's related users of kind "2"; an empty list shows that
            // the failed payment did not sign the user up.
            assertTrue("not among the people signed up", SmokeFireUtils.parseRelatedUsers(
                    ask("1048", () -> SmokeFireUtils.sendPartyEdit(app(), partyId, "2")), "2").isEmpty());
        }
    }

    @Test
    public void partyPageShowsStartAndEnd() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Jazz evening");
            appUser("Tom");
            PartyDetailsActivity details = partyPage(partyId, "Jazz evening");
            // The time line joins start and end with "~", each as date plus hour; both dates are
            // DAY because launch sets 20:00 to 23:30 on the same day.
            assertEquals(DAY + " 20:00~" + DAY + " 23:30",
                    ((TextView) view(details, R.id.activity_details_tv_time2)).getText().toString());
        }
    }

    @Test
    public void collectingAPartyShowsItCollected() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Karaoke");
            appUser("Ken");
            PartyDetailsActivity details = partyPage(partyId, "Karaoke");
            ImageView collect = view(details, R.id.activity_details_iv_collect);
            // getCreatedFromResId tells which drawable resource the icon was built from, the only
            // way to compare icons here.
            assertEquals(R.drawable.collect_icon_normal, shadowOf(collect.getDrawable()).getCreatedFromResId());
            click(details, R.id.activity_details_iv_collect);
            // The collect request is answered asynchronously, so the icon is polled rather than
            // checked right after the click.
            await("collected", () -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.collect_icon_selected);
            // A fresh screen from the same intent must read the collected state anew, proving it
            // did not live only in the first screen's view.
            ImageView again = view(open(PartyDetailsActivity.class, details.getIntent()), R.id.activity_details_iv_collect);
            await("collected when opened again", () -> shadowOf(again.getDrawable()).getCreatedFromResId() == R.drawable.collect_icon_selected);
        }
    }

    @Test
    public void mapFindsTheBarOfTheParty() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Rooftop party");
            appUser("Max");
            PartyDetailsActivity details = partyPage(partyId, "Rooftop party");
            click(details, R.id.activity_details_iv_menu);
            Intent show = started(ShowMapActivity.class);
            // The menu icon starts the map with the bar's name and position as extras; these
            // become the expected info-window texts.
            String bar = show.getStringExtra("bar_name");
            assertFalse(bar.isEmpty());
            Activity map = open(ShowMapActivity.class, show);
            // The info window is added once the map has placed the marker, so its title view only
            // exists after that.
            await("the bar marked on the map", () -> view(map, R.id.info_window_title) != null);
            assertEquals(bar, ((TextView) view(map, R.id.info_window_title)).getText().toString());
            assertEquals(show.getStringExtra("bar_position"), ((TextView) view(map, R.id.info_window_address)).getText().toString());
        }
    }

    @Test
    public void sharingAPartyToMomentsOpensTheDrawAndItsResult() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Beer tasting");
            appUser("Leo");
            PartyDetailsActivity details = partyPage(partyId, "Beer tasting");
            click(details, R.id.activity_details_iv_share);
            AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
            ListAdapter items = menu.getListView().getAdapter();
            int moments = 0;
            while (!"微信朋友圈".equals(items.getItem(moments))) moments++;
            shadowOf(menu).clickOnItem(moments);
            Intent draw = started(LuckDrawActivity.class);
            assertEquals(partyId, draw.getStringExtra("party_id"));
            Activity luck = open(LuckDrawActivity.class, draw);
            click(luck, R.id.draw_point_btn);
            Intent[] result = new Intent[1];
            await("the draw's result", () -> {
                // Drains every queued start and keeps the last one that is a draw result; other
                // starts are dropped along the way.
                for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
                    String cls = i.getComponent() == null ? "" : i.getComponent().getClassName();
                    if (cls.equals(LuckSuccessActivity.class.getName()) || cls.equals(LuckFailActivity.class.getName())) result[0] = i;
                }
                return result[0] != null;
            });
            // The draw's outcome is not fixed, so either result screen is accepted; a win must
            // show the get_money extra followed by "元", e.g. "5" gives "5元".
            if (result[0].getComponent().getClassName().equals(LuckSuccessActivity.class.getName())) {
                Activity won = open(LuckSuccessActivity.class, result[0]);
                assertEquals(result[0].getStringExtra("get_money") + "元", ((TextView) view(won, R.id.draw_point_money)).getText().toString());
            } else {
                open(LuckFailActivity.class, result[0]);
            }
            // The draw screen closes itself once it has started its result screen.
            assertTrue(luck.isFinishing());
        }
    }

    @Test
    public void joinedPartiesStayListedAfterOpeningOne() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            appUser("Ned");
            // six parties on six days, each joined: more than the list's first page of five
            List<String> joined = new ArrayList<>();
            // Each party is on its own day, from tomorrow to six days ahead, and has no bar (SPID
            // empty).
            for (int d = 1; d <= 6; d++) {
                String day = LocalDate.now().plusDays(d).toString();
                pat.send(map("TAP", "2", "SPID", "", "SUT", "Night " + d, "RK", "Come along", "ST", day + " 20:00",
                        "ET", day + " 23:30", "PC", "8", "WA", "1", "OB", "0", "STI", ""));
                // The 1002 reply to the launch carries the new party's id.
                String partyId = SmokeFireUtils.getPid(pat.take("1002"));
                joined.add(partyId);
                // Tag "1" joins the party as the app's user; reply 1007 with state "1" confirms
                // the join.
                assertEquals("1", SmokeFireUtils.getState(ask("1007", () -> SmokeFireUtils.sendPartyTagSet(app(), partyId, "", "1"))));
            }
            // The six parties are cancelled even when a list check fails, so they do not leak into
            // later tests.
            try {
                myJoinedPartiesStayListed();
            } finally {
                for (String partyId : joined) cancel(pat, partyId);
            }
        }
    }

    /** My parties (the Me tab), the joined ones: both pages loaded, then one party opened and another. */
    private static void myJoinedPartiesStayListed() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_tab_settings);
        await("the Me tab", () -> view(main, R.id.rl_groups) != null);
        click(main, R.id.rl_groups);
        // The groups row queues a start of PartyActivity; building from that intent with a
        // controller lets the test pause and resume it later.
        ActivityController<PartyActivity> parties = Robolectric.buildActivity(PartyActivity.class, started(PartyActivity.class)).setup();
        try {
            XListView list = view(parties.get(), R.id.partyListView);
            // rows counts only party rows; five is a full first page.
            await("the first page", () -> rows(list) == 5);
            // "查看更多": the next page
            ((HeaderViewListAdapter) list.getAdapter()).getView(list.getCount() - 1, null, list).performClick();
            await("the second page", () -> rows(list) == 6);
            // one party opened, then back to the list and another one opened
            for (int i = 0; i < 2; i++) {
                // Positions in the ListView include header rows, so the header count is added to
                // reach party i.
                list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
                started(SignupSuccessPartyDetailsActivity.class);
                // Pausing and resuming stands in for coming back from the details screen; the list
                // must then still hold all six rows, not reload just the first page.
                parties.pause().resume();
                ShadowLooper.idleMainLooper();
                assertEquals(6, rows(list));
            }
        } finally {
            // The controller is torn down in every case so the screen does not outlive the test.
            parties.pause().stop().destroy();
        }
    }

    @Test
    public void partySearchChangedAfterTheNextPageLoadsItsNextPage() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            // Six parties whose themes contain "Tango", all cancelled in the finally block below.
            List<String> launched = pat.launchDaily("Tango", 6);
            try {
                appUser("Ida");
                PartySearchActivity search = open(PartySearchActivity.class);
                XListView list = view(search, R.id.lv_search);
                // "Tang" matches all six themes, so a first page of five plus a second page of one
                // gives 6.
                type(search, R.id.et_search_keyword, "Tang");
                await("the first page", () -> rows(list) == 5);
                ((HeaderViewListAdapter) list.getAdapter()).getView(list.getCount() - 1, null, list).performClick();
                await("the second page", () -> rows(list) == 6);
                // Changing the keyword starts a new search, which must come back to a first page
                // of five.
                type(search, R.id.et_search_keyword, "Tango");
                await("the new search's first page", () -> rows(list) == 5);
                // ask waits for the 1005 reply to the next-page request; six rows then show that
                // the new search's page two was loaded.
                ask("1005", () -> ((HeaderViewListAdapter) list.getAdapter()).getView(list.getCount() - 1, null, list).performClick());
                assertEquals(6, rows(list));
            } finally {
                for (String partyId : launched) cancel(pat, partyId);
            }
        }
    }

    @Test
    public void aRecentEmojiTappedGoesIntoTheWord() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Salsa night");
            try {
                appUser("Eve");
                PartyDetailsActivity details = partyPage(partyId, "Salsa night");
                click(details, R.id.activity_details_empty);
                // Sending a message that holds an emoji code puts that emoji in the recent list.
                type(details, R.id.message_input_edit_text, "Hola [/\u5fae\u7b11]");
                click(details, R.id.message_input_send_button);
                EditText input = view(details, R.id.message_input_edit_text);
                input.setText("Cheers");
                // The caret sits at the end, so an inserted emoji goes after "Cheers".
                input.setSelection(input.length());
                click(details, R.id.message_input_expression_toggle_button);
                // The mode icon switches the panel to recently used emojis.
                click(details, R.id.mode_iv); // the emojis used lately: the one just sent
                GridView recent = view(details, R.id.gridview);
                assertEquals(1, recent.getCount());
                recent.performItemClick(null, 0, 0);
                // The emoji's code text goes in at the caret, right after the word.
                assertEquals("Cheers[/\u5fae\u7b11]", input.getText().toString());
            } finally {
                cancel(pat, partyId);
            }
        }
    }

    @Test
    public void identityPhotosLostOnTheNetworkAreReported() throws Exception {
        appUser("Abe");
        Activity identify = identityFilledIn("Abe Lin");
        // The identity submit runs inside toldWhileImageServerDown, which expects image_net_error
        // as the screen's report.
        toldWhileImageServerDown(R.string.image_net_error, () -> click(identify, R.id.btn_indentify));
        // After the failure the loading dialog must not stay up.
        assertFalse("the loading dialog closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void partyPictureLostOnTheNetworkIsReported() throws Exception {
        appUser("Ada");
        click(identityFilledIn("Ada Lin"), R.id.btn_indentify);
        // The submit must first be accepted: the stored identifyState "3" is awaited before
        // launching, since only then is the launch screen reached.
        await("identity approved", () -> "3".equals(SettingsStore.getInstance(app()).getString2("identifyState", "")));
        LaunchPartyFirst launch = open(LaunchPartyFirst.class);
        type(launch, R.id.edt_party_theme, "Jazz night");
        type(launch, R.id.tv_starttime, DAY + " 20:00");
        type(launch, R.id.tv_endtime, DAY + " 23:00");
        type(launch, R.id.tv_position, "Harbour Pub");
        type(launch, R.id.tv_cost_detail, "50");
        // The placeholder opens the picker; pickPhoto then hands back a photo for the party
        // picture.
        click(launch, R.id.iv_placeholder);
        pickPhoto(launch);
        // The upload starts on confirming, so the failure is expected from that click.
        toldWhileImageServerDown(R.string.image_upload_fail, () -> click(launch, R.id.btn_sure));
        assertFalse("the loading dialog closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportPhotoLostOnTheNetworkIsReported() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "Techno night");
            try {
                appUser("Ray");
                PartyReportActivity report = reportScreen(pat, partyId);
                click(report, R.id.btn_submit);
                // On this screen the upload starts as soon as a photo is picked, so the failure is
                // expected there.
                toldWhileImageServerDown(R.string.image_upload_fail, () -> pickPhoto(report));
            } finally {
                cancel(pat, partyId);
            }
        }
    }

    @Test
    public void reportKeepsTheSecondPhotoWhenTheFirstAndThirdAreDeleted() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            String partyId = launch(pat, "House night");
            try {
                appUser("Uma");
                PartyReportActivity report = reportScreen(pat, partyId);
                String[] ids = new String[3];
                for (int i = 0; i < 3; i++) {
                    click(report, R.id.btn_submit);
                    // Each photo is uploaded as soon as it is picked; the 1015 reply carries its
                    // image id, kept in picking order.
                    try (Replies uploaded = new Replies("1015")) {
                        pickPhoto(report);
                        ids[i] = SmokeFireUtils.getIi(uploaded.get("1015"));
                    }
                }
                // Each photo is deleted by a long click and the confirm button of the dialog that
                // follows.
                for (int photo : new int[]{R.id.iv_first_photo, R.id.iv_third_photo}) {
                    view(report, photo).performLongClick();
                    ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
                }
                type(report, R.id.et_input_error, "Too loud");
                // Reply 1027 with state "1" means the report was accepted.
                assertEquals("1", SmokeFireUtils.getState(ask("1027", () -> click(report, R.id.tv_send))));
                click(report, R.id.common_icon);
                ListView records = view(next(ReportRecordActivity.class), R.id.lv_report_record);
                await("the report listed", () -> records.getCount() == 1);
                // The record's value joins text, the ZYHY marker and the remaining photo ids each
                // followed by "*"; with only the second photo left that is "Too loud|ZYHY|<id>*".
                assertEquals("Too loud|ZYHY|" + ids[1] + "*", ((SimpleBean) records.getItemAtPosition(0)).getValue2());
            } finally {
                cancel(pat, partyId);
            }
        }
    }

    /** The report screen for the other account's party. */
    private static PartyReportActivity reportScreen(Peer pat, String partyId) {
        // friends_id is the party owner's account; party_id names the reported party.
        return open(PartyReportActivity.class, new Intent(app(), PartyReportActivity.class)
                .putExtra("friends_id", pat.account).putExtra("party_id", partyId));
    }

    /** The owner cancels her party again, so that it does not crowd the other tests' parties around. */
    private static void cancel(Peer owner, String partyId) throws Exception {
        // Tag "5" on the owner's connection cancels the party; flush sends it and take waits for
        // the 1007 reply, so the cancel is done before the test ends.
        SmokeFireUtils.sendPartyTagSet(owner.app, partyId, "", "5");
        owner.flush();
        owner.take("1007");
    }

    private static int rows(XListView list) {
        // Count without header and footer rows, e.g. 7 with one header and one footer gives 5.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A party the second account launches at the hottest bar, tomorrow 20:00-23:30 (men 50, women 30). */
    private static String launch(Peer pat, String theme) throws Exception {
        // Asks for a list of bars; the first bar in the 1014 reply hosts the party.
        SmokeFireUtils.sendSeloRequest(pat.app, "0", "10", "", "2");
        pat.flush();
        BarInfo bar = (BarInfo) SmokeFireUtils.parseBannerList(pat.take("1014")).get(0);
        // MWASTE and WWASTE set the men's and women's prices, 50 and 30.
        pat.send(map("TAP", "2", "SPID", bar.getBarId(), "SUT", theme, "RK", "Come along", "ST", DAY + " 20:00",
                "ET", DAY + " 23:30", "PC", "8", "WA", "1", "OB", "0", "STI", "", "MWASTE", "50", "WWASTE", "30"));
        return SmokeFireUtils.getPid(pat.take("1002"));
    }

    /** The main screen, then the party's page from the parties around. */
    private static PartyDetailsActivity partyPage(String partyId, String theme) {
        MainActivity main = open(MainActivity.class);
        XListView list = view(main, R.id.lv_partywall);
        // The party wall loads asynchronously, so it is polled until the theme shows.
        await("the party among the parties around", () -> shows(list, theme));
        int at = 0;
        // The wall also holds rows that are not DeviceBean; the party is found by its id, stored
        // as the bean's brand.
        while (!(list.getItemAtPosition(at) instanceof DeviceBean)
                || !partyId.equals(((DeviceBean) list.getItemAtPosition(at)).getBrand())) at++;
        list.performItemClick(null, at, at);
        // next returns the details screen that the click started.
        return next(PartyDetailsActivity.class);
    }

    private static boolean startedAny(Class<? extends Activity> cls) {
        // Takes queued starts off until the first match, leaving later ones queued; false means
        // the queue held no match and is now empty.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return true;
        }
        return false;
    }
}
