/*
 * Walks the user's jobs end to end on Robolectric: registering, logging in, editing the profile,
 * friends, groups, chat, parties, and the bar and people searches. Most tests sign the app in
 * through login, appUser or the registration screens, drive its screens by view id, and check both
 * what is shown and what the server answers. Other accounts are played by Peer clients that
 * register, log in, send and take answers. Screens started for a result are opened by the test
 * from the recorded intent, and their result is handed back with receiveResult, because
 * Robolectric does not run that exchange itself. ask runs an action and returns the answer of the
 * given code, which the test then parses.
 */
package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarovia.smokefire.activity.Add_Friends_Activitys;
import com.brarovia.smokefire.activity.Bar_Seach_Activity;
import com.brarovia.smokefire.activity.CreateGroupActivity;
import com.brarovia.smokefire.activity.CreateGroupSuccessActivity;
import com.brarovia.smokefire.activity.EditInfoActivity;
import com.brarovia.smokefire.activity.FriendsApplyActivity;
import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.activity.FriendsManageActivity;
import com.brarovia.smokefire.activity.GroupActivity;
import com.brarovia.smokefire.activity.GroupChatActivity;
import com.brarovia.smokefire.activity.GroupDetailsActivity;
import com.brarovia.smokefire.activity.InputNameActivity;
import com.brarovia.smokefire.activity.LaunchPartyFinishActivity;
import com.brarovia.smokefire.activity.LaunchPartyFirst;
import com.brarovia.smokefire.activity.LeadActivity;
import com.brarovia.smokefire.activity.LookOtherInfoActivity;
import com.brarovia.smokefire.activity.LookOtherInfoItemMoreActivity;
import com.brarovia.smokefire.activity.LogoActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.MyFriendsActivity;
import com.brarovia.smokefire.activity.MyLaunchPartyDetailsActivity;
import com.brarovia.smokefire.activity.NightClubActivity;
import com.brarovia.smokefire.activity.PartyActivity;
import com.brarovia.smokefire.activity.PartyDetailsActivity;
import com.brarovia.smokefire.activity.RegisterFirActivity;
import com.brarovia.smokefire.activity.RegisterSelectPicActivity;
import com.brarovia.smokefire.activity.SelectPositionActivity;
import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.maxwin.view.XListView;
import stubs.smokefire.SmokeFireServer;

/** The user's jobs, each through the app's own screens against the stand-in server. */
public class JobsTest extends FlowTest {
    @Test
    public void newUserRegistersFromTheFirstStart() throws Exception {
        String phone = newPhone();
        // The start screen leads on to LeadActivity, and it is checked at the end to have
        // finished.
        Activity logo = open(LogoActivity.class);
        LeadActivity lead = next(LeadActivity.class);
        ViewPager pager = view(lead, R.id.pager);
        // Moves to the pager's last index, count minus one, before the go button is clicked; for
        // example page 2 when there are 3.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(lead, R.id.btn_go);
        RegisterFirActivity first = next(RegisterFirActivity.class);
        type(first, R.id.et_phone_number, phone);
        click(first, R.id.ll_code);
        // The verification code for the phone appears on SmokeFireServer only after the request
        // arrives, so the test waits for it before typing it in.
        await("verification code", () -> SmokeFireServer.verificationCode(phone) != null);
        type(first, R.id.et_code, SmokeFireServer.verificationCode(phone));
        type(first, R.id.et_password, PASSWORD);
        click(first, R.id.cb_agreement);
        // tv_get_code is clicked last, after phone, code, password and agreement are filled in,
        // and it leads to the profile screen.
        click(first, R.id.tv_get_code);
        RegisterSelectPicActivity profile = next(RegisterSelectPicActivity.class);
        click(profile, R.id.iv_photo);
        pickPhoto(profile);
        click(profile, R.id.btn_gender);
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.nearby_sex_radio_button_woman).performClick();
        sex.findViewById(R.id.sex_select_confirm).performClick();
        type(profile, R.id.et_nickname, "Lily");
        type(profile, R.id.et_age, "24");
        click(profile, R.id.btn_submit);
        next(MainActivity.class);
        // The first screen must be finishing once the main screen is reached, and the phone
        // entered must be the one stored.
        assertTrue(logo.isFinishing());
        assertEquals(phone, SettingsStore.getInstance(app()).getString2("login_phone", ""));
        // the account as the server keeps it: name, sex and the uploaded picture
        String me = SmokeFireApplication.userAccount;
        ProductBean mine = SmokeFireUtils.parseReceiverInfo(ask("1023", () -> SmokeFireUtils.sendFriendRequest(app(), me)));
        assertEquals("Lily", mine.getTitle());
        // The woman choice made in the sex dialog comes back as brand "2".
        assertEquals("2", mine.getBrand());
        assertFalse(mine.getWeight().isEmpty());
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        // The Peer registers the account and closes at once, leaving the app to log in as its only
        // client.
        String phone = newPhone();
        try (Peer p = new Peer()) {
            p.register(phone, "Max", "1");
        }
        MainActivity main = open(MainActivity.class, login(phone));
        assertEquals(phone, SettingsStore.getInstance(app()).getString2("login_phone", ""));
        // The main pager must hold four tabs.
        assertEquals(4, ((ViewPager) view(main, R.id.main_viewpager)).getAdapter().getCount());
        String me = SmokeFireApplication.userAccount;
        // The name given at the Peer's registration must be the one the server returns for the
        // app's own account.
        assertEquals("Max", SmokeFireUtils.parseReceiverInfo(ask("1023",
                () -> SmokeFireUtils.sendFriendRequest(app(), me))).getTitle());
    }

    @Test
    public void userChangesNameAndAgeInTheProfile() throws Exception {
        // appUser gives the app's account id; the phone it logged in with is read back from
        // SettingsStore so the saved category can be checked later.
        String me = appUser("Ann");
        String phone = SettingsStore.getInstance(app()).getString2("login_phone", "");
        EditInfoActivity edit = open(EditInfoActivity.class);
        await("the profile", () -> shows(edit, "Ann"));
        click(edit, R.id.relative_name);
        // The edit screen asks for the name by starting InputNameActivity for a result. The test
        // opens that screen from the same intent and hands its result code and intent back to the
        // edit screen.
        Intent naming = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity name = open(InputNameActivity.class, naming);
        type(name, R.id.name_input, "Annie");
        click(name, R.id.qq_confirm_Button);
        shadowOf(edit).receiveResult(naming, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        click(edit, R.id.first_relative);
        // The age is typed straight into the dialog's field, then confirmed.
        Dialog age = ShadowDialog.getLatestDialog();
        ((TextView) age.findViewById(R.id.edit_input)).setText("31");
        age.findViewById(R.id.edit_confirm).performClick();
        // Both the new name on screen and an empty cached list are needed before the server is
        // asked, so the check does not run while the app's cached list still holds items.
        await("the saved profile shown", () -> shows(edit, "Annie") && app().getCachedList().isEmpty());
        ProductBean saved = SmokeFireUtils.parseReceiverInfo(ask("1023", () -> SmokeFireUtils.sendFriendRequest(app(), me)));
        assertEquals("Annie", saved.getTitle());
        // The stored birthday must turn back into age 31 through calculateAge. Brand must stay
        // "1", and category must hold the login phone.
        assertEquals("31", SmokeFireUtils.calculateAge(saved.getBirthday()));
        assertEquals("1", saved.getBrand());
        assertEquals(phone, saved.getCategory());
    }

    @Test
    public void userAgreesToAFriendRequest() throws Exception {
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            String me = appUser("Amy");
            // Bob asks to be friends with the app's account, and Bob's answer of code 1004 is
            // taken before the app's side is checked.
            SmokeFireUtils.sendFriendSet(bob.app, me, "1");
            bob.flush();
            bob.take("1004");
            // the server's push makes the app fetch the notice and keep it with its messages
            await("friend request kept", () -> !MessageDao.getInstance(app(), me).getSystemMessages().isEmpty());
            FriendsManageActivity manage = open(FriendsManageActivity.class);
            ListView list = view(manage, R.id.lv_friends);
            // The loop looks for Bob's request among the rows by its sender; it assumes that row
            // is in the list.
            int row = 0;
            while (!bob.account.equals(((ChatMessage) list.getItemAtPosition(row)).getSendUserId())) row++;
            list.performItemClick(null, row, row);
            FriendsApplyActivity apply = next(FriendsApplyActivity.class);
            assertTrue(shows(apply, "Bob"));
            click(apply, R.id.btn_agree);
            // The agreement counts as done once the status view becomes visible.
            await("agreed", () -> view(apply, R.id.btn_status).getVisibility() == View.VISIBLE);
            MyFriendsActivity friends = open(MyFriendsActivity.class);
            await("Bob among the friends", () -> shows(friends, "Bob"));
        }
    }

    @Test
    public void userCreatesAGroup() throws Exception {
        appUser("Gina");
        CreateGroupActivity create = open(CreateGroupActivity.class);
        groupForm(create, "Jazz fans", "Live jazz on Fridays");
        click(create, R.id.create_grp_next_btn);
        // The success screen must be started with the group's name in its extras, and the group
        // list then has to show the group once loaded.
        Intent done = started(CreateGroupSuccessActivity.class);
        assertEquals("Jazz fans", done.getStringExtra("group_name"));
        GroupActivity groups = open(GroupActivity.class);
        await("the group among the user's groups", () -> shows(groups, "Jazz fans"));
    }

    @Test
    public void groupPictureThatCannotBeUploadedIsReported() throws Exception {
        appUser("Hugo");
        // The group is created straight through addCachedItem with a JSON map, and its id is
        // parsed from the answer of code 1035 to open its details.
        String group = SmokeFireUtils.parseGroupId(ask("1035", () -> SmokeFireUtils.addCachedItem(app(),
                SmokeFireUtils.mapToJsonString(map("TAP", "6", "GN", "Jazz fans", "GRK", "Jazz", "GI", "", "SK", "jazz")))));
        GroupDetailsActivity details = open(GroupDetailsActivity.class,
                new Intent(app(), GroupDetailsActivity.class).putExtra("group_id", group));
        details.openAddPhoto();
        // the picked file holds no picture: as on a device, it decodes to nothing and the upload gives no answer
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The picker's result is delivered with result code 1004 and the path of a newly created
        // temp file, which is empty.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent, 1004,
                new Intent().putExtra("result_img_path", java.io.File.createTempFile("pic", ".jpg").getPath()));
        String failure = app().getString(R.string.upload_big_image_failure);
        // The failure text is read from the app's resources and compared with the latest toast
        // until they match.
        await("the failure shown", () -> failure.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chatMessagesGoBothWaysWithASecondAccount() throws Exception {
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            String me = appUser("Amy");
            FriendsChatActivity chat = open(FriendsChatActivity.class,
                    new Intent(app(), FriendsChatActivity.class).putExtra("friend_id", bob.account));
            await("the friend's details", () -> shows(chat, "Bob"));
            type(chat, R.id.et_sendmessage, "Hi Bob");
            click(chat, R.id.btn_send);
            // The message sent from the chat screen reaches Bob as an answer of code 1009. It is
            // parsed back into a ChatMessage whose sender must be the app's account.
            ChatMessage got = SmokeFireUtils.parseMessage(app(), bob.take("1009"));
            assertEquals(me, got.getSendUserId());
            assertEquals("Hi Bob", got.getContent());
            SmokeFireUtils.sendMessage(bob.app, me, SmokeFireUtils.buildMessageJson("6", "Hi Amy", "", "", "", "", "", ""));
            bob.flush();
            // Bob's own send must come back with state "1" before the app is expected to show the
            // reply.
            assertEquals("1", SmokeFireUtils.getState(bob.take("1008")));
            await("the answer in the chat", () -> shows(chat, "Hi Amy"));
        }
    }

    @Test
    public void chatsClosedBeforeTheirGroupOrFriendIsKnownLeaveNoReceiver() throws Exception {
        // Each chat screen is built, then paused, stopped and destroyed straight away, before
        // anything about group "1" or friend "1" can arrive. Afterwards no receiver may match
        // action "1036" or "1023".
        Robolectric.buildActivity(GroupChatActivity.class,
                new Intent(app(), GroupChatActivity.class).putExtra("group_id", "1")).setup().pause().stop().destroy();
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent("1036")).isEmpty());
        Robolectric.buildActivity(FriendsChatActivity.class,
                new Intent(app(), FriendsChatActivity.class).putExtra("friend_id", "1")).setup().pause().stop().destroy();
        assertTrue(shadowOf(app()).getReceiversForIntent(new Intent("1023")).isEmpty());
    }

    @Test
    public void userSeesPartiesAroundAndBarsNearItsPosition() throws Exception {
        System.setProperty("baidu.location", "31.2450,121.5060"); // by the river, beside Harbour Pub
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            // Pat asks for bars and takes the first one, then launches a party there today from
            // 21:00 to 23:30 and takes the answer of code 1002.
            SmokeFireUtils.sendSeloRequest(pat.app, "0", "10", "", "2");
            pat.flush();
            BarInfo bar = (BarInfo) SmokeFireUtils.parseBannerList(pat.take("1014")).get(0);
            String day = SmokeFireUtils.getTodayDate();
            pat.send(map("TAP", "2", "SPID", bar.getBarId(), "SUT", "Jazz night", "RK", "Live band", "ST", day + " 21:00",
                    "ET", day + " 23:30", "PC", "8", "WA", "1", "OB", "0", "STI", ""));
            pat.take("1002");
            appUser("Nina");
            // The main screen must come to show Pat's party among the parties around.
            MainActivity main = open(MainActivity.class);
            await("the party among the parties around", () -> shows(main, "Jazz night"));
            // the position found goes to the server with the request for the people near it
            await("the position sent", () -> "31.245".equals(SettingsStore.getInstance(app()).getString2("latitude", ""))
                    && app().getCachedList().isEmpty());
            // The latitude awaited above is "31.245", the 31.2450 set at the start without its
            // trailing zero. The position screen then lists the bars near it.
            Activity position = open(SelectPositionActivity.class);
            ListView bars = view(position, R.id.list_view);
            // More than one bar is needed, so the order check below compares at least one pair.
            await("bars near the position", () -> barsIn(bars).size() > 1);
            List<BarInfo> shown = barsIn(bars);
            // The nearest bar comes first, and each following distance must be at least the one
            // before it. Distances are compared as longs: 120 then 450 passes, 450 then 120 fails.
            assertEquals("Harbour Pub", shown.get(0).getBarName());
            for (int i = 1; i < shown.size(); i++) {
                assertTrue(Long.parseLong(shown.get(i - 1).getDistanceYou()) <= Long.parseLong(shown.get(i).getDistanceYou()));
            }
        } finally {
            // Cleared in finally so the location cannot leak into other tests.
            System.clearProperty("baidu.location");
        }
    }

    @Test
    public void barSearchTypedAfterTheNextPageShowsOnlyItsBars() throws Exception {
        appUser("Nora");
        NightClubActivity clubs = open(NightClubActivity.class);
        XListView list = barsUpToTheNextPage(clubs);
        // After two pages (6 rows), typing "Harbour" must replace the list instead of adding to
        // it.
        type(clubs, R.id.bar_tag_search, "Harbour");
        // Any row count other than 6 shows that the search has answered; it must then be exactly
        // the one matching bar.
        await("the search answered", () -> rows(list) != 6);
        assertEquals(1, rows(list));
        // The first data row sits after the header views, so the header count is its position.
        assertEquals("Harbour Pub", ((BarInfo) list.getItemAtPosition(list.getHeaderViewsCount())).getBarName());
    }

    @Test
    public void barSearchKeyAfterTheNextPageLoadsItsNextPage() throws Exception {
        appUser("Nils");
        NightClubActivity clubs = open(NightClubActivity.class);
        XListView list = barsUpToTheNextPage(clubs);
        ((EditText) view(clubs, R.id.bar_tag_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search key is pressed with the box never typed in. The list must drop back to a
        // first page of 5 rows, and "查看更多" must then load this search's next page, giving 6.
        await("the search answered", () -> rows(list) == 5);
        moreBars(list);
        await("the search's next page", () -> rows(list) == 6);
    }

    @Test
    public void barPickerShowsOnlyTheBarsOfTheLastTypedText() throws Exception {
        appUser("Olga");
        Activity search = barPicker();
        XListView list = view(search, R.id.list_view);
        // Each typed text is wrapped in ask, so its answer of code 1014 has come before the next
        // step. The answer for "e" must not be what the list ends up showing after "Ember".
        ask("1014", () -> type(search, R.id.searchList_search, "e"));
        ask("1014", () -> type(search, R.id.searchList_search, "Ember"));
        // Running the main looper's pending tasks lets any late list update happen before the
        // names are read.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ember Lounge"), barNames(list));
    }

    @Test
    public void barPickerSearchTypedAfterTheNextPageStartsAtItsFirstPage() throws Exception {
        appUser("Otto");
        Activity search = barPicker();
        XListView list = view(search, R.id.list_view);
        // The first search is paged once; the new search that follows must start at its first
        // page, so only its own bar is shown.
        ask("1014", () -> type(search, R.id.searchList_search, "Blue"));
        ask("1014", () -> moreBars(list));
        ask("1014", () -> type(search, R.id.searchList_search, "Harbour"));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Harbour Pub"), barNames(list));
    }

    @Test
    public void partyTappedAmongAPersonsPartiesOpensThatParty() throws Exception {
        try (Peer pat = new Peer().register(newPhone(), "Pat", "2").login()) {
            // Pat launches five daily parties and keeps their ids, so the finally block can cancel
            // each one.
            List<String> launched = pat.launchDaily("Quiz", 5);
            try {
                appUser("Uma");
                Activity more = open(LookOtherInfoItemMoreActivity.class,
                        new Intent(app(), LookOtherInfoItemMoreActivity.class).putExtra("INFO_friendId", pat.account));
                ListView parties = view(more, R.id.nearby_list);
                // The person's party list is expected to hold three rows.
                await("the person's parties", () -> parties.getCount() == 3);
                DeviceBean tapped = (DeviceBean) parties.getItemAtPosition(1);
                // Tapping a row only selects it; the more button then opens PartyDetailsActivity.
                // Its party_info must carry the tapped party's brand, which holds the party id.
                parties.performItemClick(null, 1, 1);
                click(more, R.id.nearby_more_btn);
                Intent details = started(PartyDetailsActivity.class);
                assertEquals(tapped.getBrand(), ((DeviceBean) details.getSerializableExtra("party_info")).getBrand());
            } finally {
                for (String partyId : launched) {
                    SmokeFireUtils.sendPartyTagSet(pat.app, partyId, "", "5"); // cancelled
                    pat.flush();
                    pat.take("1007");
                }
            }
        }
    }

    @Test
    public void ownPartyTappedAmongOwnPartiesOpensItsOwnerPage() throws Exception {
        String me = appUser("Vera");
        List<String> launched = new ArrayList<>();
        // The app's own user launches two parties, tomorrow and the day after, each through
        // addCachedItem; getPid reads each party id from its answer of code 1002.
        for (int d = 1; d <= 2; d++) {
            String day = LocalDate.now().plusDays(d).toString();
            launched.add(SmokeFireUtils.getPid(ask("1002", () -> SmokeFireUtils.addCachedItem(app(), SmokeFireUtils.mapToJsonString(
                    map("TAP", "2", "SPID", "", "SUT", "Brunch " + day, "RK", "Pancakes", "ST", day + " 10:00",
                            "ET", day + " 12:00", "PC", "6", "WA", "1", "OB", "0", "STI", ""))))));
        }
        try {
            Activity more = open(LookOtherInfoItemMoreActivity.class,
                    new Intent(app(), LookOtherInfoItemMoreActivity.class).putExtra("INFO_friendId", me));
            ListView parties = view(more, R.id.nearby_list);
            await("the user's parties", () -> parties.getCount() > 0);
            DeviceBean tapped = (DeviceBean) parties.getItemAtPosition(0);
            // A tap on the user's own party opens MyLaunchPartyDetailsActivity directly.
            parties.performItemClick(null, 0, 0);
            Activity details = next(MyLaunchPartyDetailsActivity.class);
            assertEquals(tapped.getBrand(), ((DeviceBean) details.getIntent().getSerializableExtra("party_info")).getBrand());
        } finally {
            // Each launched party is cancelled in finally even when a check fails, with its answer
            // of code 1007 awaited each time.
            for (String partyId : launched) ask("1007", () -> SmokeFireUtils.sendPartyTagSet(app(), partyId, "", "5"));
        }
    }

    @Test
    public void ownPartyTappedOnOwnPageOpensItsDetails() throws Exception {
        String me = appUser("Wanda");
        String day = LocalDate.now().plusDays(1).toString();
        String partyId = SmokeFireUtils.getPid(ask("1002", () -> SmokeFireUtils.addCachedItem(app(), SmokeFireUtils.mapToJsonString(
                map("TAP", "2", "SPID", "", "SUT", "Picnic " + day, "RK", "Sandwiches", "ST", day + " 12:00",
                        "ET", day + " 15:00", "PC", "6", "WA", "1", "OB", "0", "STI", "")))));
        try {
            Activity page = open(LookOtherInfoActivity.class, new Intent(app(), LookOtherInfoActivity.class).putExtra("other_info", me));
            ListView parties = view(page, R.id.school_list_view);
            // Waits for an adapter and at least one row before the first row is tapped.
            await("the user's parties", () -> parties.getAdapter() != null && parties.getCount() > 0);
            parties.performItemClick(null, 0, 0);
            Activity details = next(MyLaunchPartyDetailsActivity.class);
            // The own page must open the owner's details screen, with the launched party's id in
            // the brand of party_info.
            assertEquals(partyId, ((DeviceBean) details.getIntent().getSerializableExtra("party_info")).getBrand());
        } finally {
            ask("1007", () -> SmokeFireUtils.sendPartyTagSet(app(), partyId, "", "5"));
        }
    }

    @Test
    public void peopleSearchKeyAfterTheNextPageStartsAtItsFirstPage() throws Exception {
        // Zelda is registered only so that the second search has a person to find.
        try (Peer zelda = new Peer()) {
            zelda.register(newPhone(), "Zelda", "2");
        }
        appUser("Xena");
        // A one-element array carries the activity out of the lambda, whose captured locals must
        // be effectively final.
        Activity[] search = new Activity[1];
        // An answer of code 1011 already comes as the screen opens, so opening is wrapped in ask
        // like the searches after it.
        ask("1011", () -> search[0] = open(Add_Friends_Activitys.class)); // the recommended people
        XListView list = view(search[0], R.id.list_view);
        EditText box = view(search[0], R.id.searchList_search);
        ask("1011", () -> { box.setText("Bob"); box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); });
        ask("1011", () -> moreBars(list)); // "查看更多": the next page of the first search
        // After the first search's next page, a new search by the search key must restart at its
        // first page and show Zelda.
        ask("1011", () -> { box.setText("Zelda"); box.onEditorAction(EditorInfo.IME_ACTION_SEARCH); });
        ShadowLooper.idleMainLooper();
        assertTrue("the new search's first result shown", shows(list, "Zelda"));
    }

    @Test
    public void userLaunchesAPartyAndAnotherSignsUp() throws Exception {
        appUser("Leo");
        // launching asks for an identity check first
        click(identityFilledIn("Leo Chen"), R.id.btn_indentify);
        await("identity approved", () -> "3".equals(SettingsStore.getInstance(app()).getString2("identifyState", "")));
        LaunchPartyFirst launch = open(LaunchPartyFirst.class);
        String day = SmokeFireUtils.getTodayDate();
        type(launch, R.id.edt_party_theme, "Wine tasting");
        type(launch, R.id.tv_starttime, day + " 20:00");
        type(launch, R.id.tv_endtime, day + " 23:00");
        click(launch, R.id.rl_activity_position);
        // The position screen is opened from the launch screen's start-for-result intent, and the
        // test hands its result back.
        Intent pick = shadowOf(launch).getNextStartedActivityForResult().intent;
        Activity position = open(SelectPositionActivity.class, pick);
        ListView bars = view(position, R.id.list_view);
        await("bars to choose from", () -> !barsIn(bars).isEmpty());
        // The first bar is the row just after the header views. Its row view is built from the
        // adapter and its action button clicked, which sets the result handed back below.
        int row = bars.getHeaderViewsCount();
        bars.getAdapter().getView(row, null, bars).findViewById(R.id.btn_action).performClick();
        shadowOf(launch).receiveResult(pick, shadowOf(position).getResultCode(), shadowOf(position).getResultIntent());
        click(launch, R.id.tv_cost_detail);
        Dialog cost = ShadowDialog.getLatestDialog();
        ((TextView) cost.findViewById(R.id.man_cost)).setText("50");
        ((TextView) cost.findViewById(R.id.woman_cost)).setText("30");
        cost.findViewById(R.id.btn_cost_confirm).performClick();
        click(launch, R.id.iv_placeholder);
        pickPhoto(launch);
        click(launch, R.id.btn_sure);
        // The finish screen's intent carries the new party's id. Bob signs up for that party with
        // "1" and must get state "1" back.
        String partyId = started(LaunchPartyFinishActivity.class).getStringExtra("party_id");
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            SmokeFireUtils.sendPartyTagSet(bob.app, partyId, "", "1");
            bob.flush();
            assertEquals("1", SmokeFireUtils.getState(bob.take("1007")));
        }
        // the user's own parties, and the party's page with the people signed up
        Activity parties = open(PartyActivity.class);
        click(parties, R.id.launch_party_tab);
        ListView mine = view(parties, R.id.party_list_view);
        await("the party among the user's parties", () -> shows(mine, "Wine tasting"));
        // Rows that are not a DeviceBean can come before the first party, so the loop skips to the
        // first party row.
        int at = 0;
        while (!(mine.getItemAtPosition(at) instanceof DeviceBean)) at++;
        mine.performItemClick(null, at, at);
        Activity details = next(MyLaunchPartyDetailsActivity.class);
        // Bob's sign-up must come to show on the party's details page.
        await("Bob among the people signed up", () -> shows(details, "Bob"));
    }

    /** The bar list once its first page and, by "查看更多", its next page have come. */
    private static XListView barsUpToTheNextPage(NightClubActivity clubs) {
        // Waits for a first page of 5 rows, asks for more, and waits for a sixth; both counts are
        // the ones the tests expect.
        XListView list = view(clubs, R.id.business_list);
        await("the first page of bars", () -> rows(list) == 5);
        moreBars(list);
        await("the next page", () -> rows(list) == 6);
        return list;
    }

    /**
     * The last adapter position is the footer; a freshly built view for it is clicked to ask for
     * the next page.
     */
    private static void moreBars(XListView list) {
        ((HeaderViewListAdapter) list.getAdapter()).getView(list.getCount() - 1, null, list).performClick(); // "查看更多"
    }

    /** The bar picker, as the position screen's search box opens it. */
    private static Activity barPicker() {
        Activity position = open(SelectPositionActivity.class);
        await("the position screen's bars", () -> !barsIn(view(position, R.id.list_view)).isEmpty());
        click(position, R.id.et_search);
        return open(Bar_Seach_Activity.class, shadowOf(position).getNextStartedActivityForResult().intent);
    }

    /**
     * Collects the names of the BarInfo rows only, in list order; header, footer and any other
     * rows are skipped.
     */
    private static List<String> barNames(XListView list) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BarInfo) l.add(((BarInfo) list.getItemAtPosition(i)).getBarName());
        }
        return l;
    }

    private static int rows(XListView list) {
        // Counts data rows only: for example, 8 items with 1 header and 1 footer give 6.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Collects the BarInfo items of any ListView, skipping header and footer rows and items of
     * other types.
     */
    private static List<BarInfo> barsIn(ListView list) {
        List<BarInfo> l = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof BarInfo) l.add((BarInfo) list.getItemAtPosition(i));
        }
        return l;
    }
}
