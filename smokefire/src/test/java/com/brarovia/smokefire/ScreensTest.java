package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.brarovia.smokefire.model.BarInfo;
import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.DetailBean;
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.service.ServiceThread;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.smokefire.SmokeFireServer;

/** Every SmokeFire screen, receiver and service of shared/jobs.md, started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SmokeFireServer.startForApp();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        reset();
        SmokeFireServer.stop();
    }

    @Test
    public void everyScreenReceiverAndServiceStartsWithoutACrash() throws Exception {
        // another account with a group and a party at a bar; the app's user with a group of its own
        Peer pat = new Peer().register(newPhone(), "Pat", "2").login();
        pat.send(map("TAP", "6", "GN", "Night owls", "GRK", "Late drinks", "GI", "", "SK", "owls"));
        String patGroup = SmokeFireUtils.parseGroupId(pat.take("1035"));
        SmokeFireUtils.sendSeloRequest(pat.app, "0", "5", "", "1");
        pat.flush();
        BarInfo bar = (BarInfo) SmokeFireUtils.parseBannerList(pat.take("1014")).get(0);
        String start = SmokeFireUtils.getNowDateTime();
        pat.send(map("TAP", "2", "SPID", bar.getBarId(), "SUT", "Jazz night", "RK", "Come along", "ST", start,
                "ET", start.substring(0, 10) + " 23:59:00", "PC", "6", "WA", "1", "OB", "0", "STI", ""));
        String partyId = SmokeFireUtils.getPid(pat.take("1002"));
        String me = appUser("Sam");
        SmokeFireApplication app = app();
        String myGroup = SmokeFireUtils.parseGroupId(ask("1035", () -> SmokeFireUtils.addCachedItem(app,
                SmokeFireUtils.mapToJsonString(map("TAP", "6", "GN", "Sam's crew", "GRK", "Friends", "GI", "", "SK", "crew")))));
        ask("1007", () -> SmokeFireUtils.sendPartyTagSet(app, partyId, "", "1"));
        // a friend request and a group application reach the app as notices
        SmokeFireUtils.sendFriendSet(pat.app, me, "1");
        SmokeFireUtils.sendTagSet(pat.app, myGroup, "", "1");
        pat.flush();
        await("the notices", () -> MessageDao.getInstance(app, me).getSystemMessages().size() >= 2);
        ChatMessage friendApply = null, groupApply = null;
        for (Object o : MessageDao.getInstance(app, me).getSystemMessages()) {
            ChatMessage m = (ChatMessage) o;
            if (m.getMessageTypes() == 3) friendApply = m;
            if (m.getMessageTypes() == 5) groupApply = m;
        }
        // what the callers put in their intents, read through the app's own parsers
        DeviceBean party = (DeviceBean) SmokeFireUtils.parsePartyList(ask("1005", () -> SmokeFireUtils.sendNearlyParty(
                app, "0", "10", "", "", "", "", "", "", "", partyId))).get(0);
        ProductBean meInfo = SmokeFireUtils.parseReceiverInfo(ask("1023", () -> SmokeFireUtils.sendFriendRequest(app, me)));
        OrderBean group = (OrderBean) SmokeFireUtils.parseGroupRequests(ask("1036",
                () -> SmokeFireUtils.sendSearchFilter(app, myGroup, "", "1", ""))).get(0);
        DetailBean temp = (DetailBean) SmokeFireUtils.parseGroupRecords(ask("1060", () -> SmokeFireUtils.sendOtherUser(app, me))).get(0);
        List<?> members = SmokeFireUtils.parseRelatedUsers(ask("1048", () -> SmokeFireUtils.sendPartyEdit(app, partyId, "3")), "3");
        ask("1027", () -> SmokeFireUtils.sendPartyReportRecord(app, pat.account, partyId, "15", "Too loud|ZYHY|"));
        Serializable report = (Serializable) SmokeFireUtils.parseTagResults(ask("1065", () -> SmokeFireUtils.addCachedItem(app,
                SmokeFireUtils.mapToJsonString(map("TAP", "62"))))).get(0);
        String picture = picture().getPath();
        ArrayList<BaseInfo> pictures = new ArrayList<>(Arrays.asList(new BaseInfo(party.getBrand(), party.getRegion())));

        // the receivers take the app's own broadcasts: the login reply (1001), and the reply to
        // joining a party's temporary group (1066), which AddTempGroupReceiver notes in the reminders
        ask("1066", () -> SmokeFireUtils.sendGroupJoinSet(app, partyId, "", "", "1"));
        await("the temporary group noted", () -> RemindDao.getInstance(app, me).exists(new MessageBean("",
                "\u4e34\u65f6\u7fa4\u7ec4", "", "", "5", "")));
        // the services: NetworkService runs since the connection; ServiceThread starts and stops
        Robolectric.buildService(ServiceThread.class).create().startCommand(0, 1).destroy();
        List<Intent> starts = Arrays.asList(
                screen("Add_Friends_Activitys"), screen("Add_GroupActivity"), screen("Bar_Seach_Activity"),
                screen("BindPhoneActivity", "me_Info_all", meInfo),
                screen("BusinessDetailsActivity", "tBId", bar.getBarId(), "from_where", 2),
                screen("ChatRoomActivity", "bar_info", bar), screen("ClubActivitiesActivity"),
                screen("CreateGroupActivity"),
                screen("CreateGroupSuccessActivity", "group_name", "Sam's crew", "group_img", picture, "group_id", myGroup),
                screen("CropImageActivity", "crop_image_path", picture),
                screen("EditGroupActivity", "group_id", myGroup, "group_info", group),
                screen("EditInfoActivity"), screen("EditLableActivity"),
                screen("EvaluationActivity", "party_info", party), screen("ForgetPwdActivity"),
                screen("FriendsApplyActivity", "afriends_info", friendApply),
                screen("FriendsChatActivity", "friend_id", pat.account),
                screen("FriendsManageActivity", "friend_id", "0"), screen("Friends_Seach_Activity"),
                screen("GotoIndentifyActivity"), screen("GotoIndentifyStateActivity", "identify_state", 1),
                screen("GroupActivity", "from_where", 1000),
                screen("GroupApplyActivity", "afriends_info", groupApply),
                screen("GroupChatActivity", "group_id", myGroup), screen("GroupDetailsActivity", "group_id", patGroup),
                screen("GroupManageActivity", "friend_id", "0"),
                screen("GroupMemberActivity", "group_info", group, "group_id", myGroup),
                screen("GroupQRCodeActivity", "group_info", group),
                screen("GroupSettingActivity", "group_id", myGroup, "group_creator", group.getCustomerName()),
                screen("Group_Seach_Activity"), screen("IdentifyPagerIntroduceActivity"), screen("IdentifySuccessActivity"),
                screen("InputNameActivity"), screen("LabelInputActivity"),
                screen("LaunchPartyFinishActivity", "from_where", 1, "party_img", picture, "party_id", partyId),
                screen("LaunchPartyFirst"),
                screen("LaunchPartySecond", "me_Info_all", meInfo, "party_people_number", "6", "party_theme", "Wine",
                        "party_remark", "Tasting", "party_img", picture, "party_time", start, "party_id", bar.getBarId(),
                        "party_cost", "1", "party_object", "0"),
                screen("LookOtherInfoActivity", "other_info", pat.account),
                screen("LookOtherInfoItemGroupActivity", "INFO_friendId", pat.account),
                screen("LookOtherInfoItemMoreActivity", "INFO_friendId", pat.account),
                screen("LuckDrawActivity", "party_id", partyId), screen("LuckFailActivity", "get_money", "0"),
                screen("LuckSuccessActivity", "get_money", "5"), screen("MainActivity"),
                screen("MyBlackListActivity"), screen("MyCollectActivity"), screen("MyFriendsActivity", "from_where", 1000),
                screen("MyLaunchPartyDetailsActivity", "party_info", party, "party_id", partyId, "current_pos", 0,
                        "countliuyan", party.getSerial()),
                screen("MyQRCodeActivity", "my_all_info", meInfo), screen("NightClubActivity"),
                screen("PartyActivity", "party_from", 12, "friendId", me),
                screen("PartyDetailsActivity", "party_info", party, "party_id", partyId, "current_pos", 0,
                        "countliuyan", party.getSerial()),
                screen("PartyManageActivity"), screen("PartyQRCodeActivity", "party_info", party),
                screen("PartyReportActivity", "friends_id", pat.account, "party_id", partyId),
                screen("PartySearchActivity"), screen("RecentVisitorActivity"), screen("RegistProcolActivity"),
                screen("ReportRecordActivity"), screen("ReportResultActivity", "repory_info", report),
                screen("SelectPositionActivity"), screen("SettingActivity", "me_Info_all", meInfo),
                screen("ShowBigImageActivty", "from_where", 4, "image_pos", 0, "me_all_info", pictures),
                screen("ShowMapActivity", "bar_position", party.getVersion(), "bar_name", party.getSource()),
                screen("SignUpActivity", "party_info", party),
                screen("SignupSuccessPartyDetailsActivity", "party_info", party, "party_id", partyId, "current_pos", 0,
                        "countliuyan", party.getSerial()),
                screen("TempGroupActivity"), screen("TempGroupChatActivity", "group_info", temp),
                screen("TempGroupInfoActivity", "temp_group_id", temp.getPhone()),
                screen("TempMemberPhoneActivity", "members_info", new ArrayList<>(members)),
                // screens that lead to a new start or a new connection come last
                screen("RegisterSelectPicActivity", "from_where", 101), screen("RegisterSelectSexActivity", "from", 101),
                screen("RegisterIdentifyCodeActivity"), screen("RegisterFirActivity"),
                screen("LoginActivity", "from_where", 12), screen("LeadActivity"), screen("LogoActivity"));
        List<String> crashed = new ArrayList<>();
        for (Intent i : starts) {
            String name = i.getComponent().getShortClassName();
            try {
                settle(Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i));
            } catch (Throwable t) {
                crashed.add(name + ": " + t);
            }
        }
        pat.close();
        System.out.println("screens that crashed:\n" + String.join("\n", crashed));
        assertEquals("", String.join("\n", crashed));
    }

    private static Intent screen(String name, Object... extras) {
        Intent i = new Intent().setComponent(new ComponentName(app().getPackageName(), "com.brarovia.smokefire.activity." + name));
        for (int k = 0; k < extras.length; k += 2) {
            Object v = extras[k + 1];
            if (v instanceof Integer) i.putExtra((String) extras[k], (int) (Integer) v);
            else if (v instanceof String) i.putExtra((String) extras[k], (String) v);
            else i.putExtra((String) extras[k], (Serializable) v);
        }
        return i;
    }

    /** Opens a screen and keeps it open while the replies to its requests arrive, then closes it. */
    private static void settle(ActivityController<? extends Activity> screen) {
        screen.setup();
        long open = System.currentTimeMillis();
        until(() -> System.currentTimeMillis() - open > 1500 && app().getCachedList().isEmpty()
                && app().getTempList().isEmpty() || System.currentTimeMillis() - open > 8000);
        ShadowLooper.idleMainLooper();
        screen.pause().stop().destroy();
    }
}
