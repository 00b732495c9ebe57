package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;


/** Every SmokeFire screen, receiver and service, started as the app starts it. */
public class ScreensTest extends FlowTest {
    @Test
    public void everyScreenReceiverAndServiceStartsWithoutACrash() throws Exception {
        reset(); // what an earlier test class left running (the connection singleton, threads) goes first
        Traffic.watch(app());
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
        // a friend request and a group application reach the app as notices
        SmokeFireUtils.sendFriendSet(pat.app, me, "1");
        SmokeFireUtils.sendTagSet(pat.app, myGroup, "", "1");
        pat.flush();
        // what the callers put in their intents, read through the app's own parsers; the requests go
        // out together, in order (the party sign-up before its people, the report before the list)
        DeviceBean party;
        ProductBean meInfo;
        OrderBean group;
        DetailBean tempGroup;
        List<?> members;
        Serializable report;
        try (Replies replies = new Replies("1007", "1005", "1023", "1036", "1060", "1048", "1027", "1065", "1066")) {
            SmokeFireUtils.sendPartyTagSet(app, partyId, "", "1");
            SmokeFireUtils.sendNearlyParty(app, "0", "10", "", "", "", "", "", "", "", partyId);
            SmokeFireUtils.sendFriendRequest(app, me);
            SmokeFireUtils.sendSearchFilter(app, myGroup, "", "1", "");
            SmokeFireUtils.sendOtherUser(app, me);
            SmokeFireUtils.sendPartyEdit(app, partyId, "3");
            SmokeFireUtils.sendPartyReportRecord(app, pat.account, partyId, "15", "Too loud|ZYHY|");
            SmokeFireUtils.addCachedItem(app, SmokeFireUtils.mapToJsonString(map("TAP", "62")));
            // the receivers take the app's own broadcasts: the login reply (1001), and the reply to
            // joining a party's temporary group (1066), which AddTempGroupReceiver notes in the reminders
            SmokeFireUtils.sendGroupJoinSet(app, partyId, "", "", "1");
            assertEquals("1", SmokeFireUtils.getState(replies.get("1007")));
            party = (DeviceBean) SmokeFireUtils.parsePartyList(replies.get("1005")).get(0);
            meInfo = SmokeFireUtils.parseReceiverInfo(replies.get("1023"));
            group = (OrderBean) SmokeFireUtils.parseGroupRequests(replies.get("1036")).get(0);
            tempGroup = (DetailBean) SmokeFireUtils.parseGroupRecords(replies.get("1060")).get(0);
            members = SmokeFireUtils.parseRelatedUsers(replies.get("1048"), "3");
            replies.get("1027");
            report = (Serializable) SmokeFireUtils.parseTagResults(replies.get("1065")).get(0);
            replies.get("1066");
        }
        ChatMessage friendApply = notice(me, 3), groupApply = notice(me, 5);
        String picture = picture().getPath();
        ArrayList<BaseInfo> pictures = new ArrayList<>(Arrays.asList(new BaseInfo(party.getBrand(), party.getRegion())));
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
                screen("TempGroupActivity"), screen("TempGroupChatActivity", "group_info", tempGroup),
                screen("TempGroupInfoActivity", "temp_group_id", tempGroup.getPhone()),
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

    @Test
    public void cancelClosesTheBlackList() throws Exception {
        Activity blackList = open(com.brarovia.smokefire.activity.MyBlackListActivity.class);
        click(blackList, R.id.header_cancel);
        assertTrue(blackList.isFinishing());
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

    /**
     * Opens a screen and keeps it open until every request sent so far has had its reply handled
     * (its own requests and those its replies lead to), then closes it. What it put on the main
     * thread for later runs first; a screen that started a timer, or a thread still at work, stays
     * open until that ends or 1.5 s pass, so that a one-second timer ticks. Replies not back
     * within 15 s count as lost, so one lost reply holds up no later screen.
     */
    private static void settle(ActivityController<? extends Activity> screen) {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        long open = System.currentTimeMillis();
        screen.setup();
        boolean[] delayedRun = {false};
        until(() -> {
            long now = System.currentTimeMillis() - open;
            if (now > 15000) {
                Traffic.forgive();
                return true;
            }
            if (Traffic.owed() > 0 || !app().getCachedList().isEmpty() || !app().getTempList().isEmpty()) return false;
            if (!delayedRun[0]) {
                delayedRun[0] = true;
                ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
                return false;
            }
            return now > 1500 || Thread.getAllStackTraces().keySet().stream().noneMatch(t -> !before.contains(t)
                    && (t.getState() == Thread.State.RUNNABLE || t.getName().startsWith("Timer-")));
        });
        ShadowLooper.idleMainLooper();
        screen.pause().stop().destroy();
    }

    /**
     * The app's request list (RequestThread takes off what it has sent) or reply list (PartyState
     * takes off what it has broadcast), counting what is taken off. The server answers each
     * request with one line, in order; its pushes (PUSHES) answer none.
     */
    private static final class Traffic extends ArrayList<String> {
        static final List<String> PUSHES = Arrays.asList("9529", "1009", "1013", "1018", "1063");
        static final AtomicInteger sent = new AtomicInteger(), answered = new AtomicInteger();
        private final AtomicInteger count;

        private Traffic(AtomicInteger count) {
            this.count = count;
        }

        @Override
        public String remove(int i) {
            String line = super.remove(i);
            String tap = line == null || line.trim().isEmpty() ? "0" : SmokeFireUtils.getTapCode(line);
            if (!"0".equals(tap) && !(count == answered && PUSHES.contains(tap))) count.incrementAndGet();
            return line;
        }

        /** Replies still to come for the requests sent so far. */
        static int owed() {
            return sent.get() - answered.get();
        }

        static void forgive() {
            answered.set(sent.get());
        }

        /** Puts counting lists in place of the app's own (same contents, same ArrayList behaviour). */
        @SuppressWarnings("unchecked")
        static void watch(SmokeFireApplication app) throws Exception {
            sent.set(0);
            answered.set(0);
            for (String name : new String[]{"cachedList", "tempList"}) {
                Field f = SmokeFireApplication.class.getDeclaredField(name);
                f.setAccessible(true);
                Traffic t = new Traffic(name.equals("cachedList") ? sent : answered);
                t.addAll((List<String>) f.get(app));
                f.set(app, t);
            }
        }
    }
}
