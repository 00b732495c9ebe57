package com.brarovia.smokefire;

import static com.brarovia.smokefire.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.brarovia.smokefire.activity.CreateGroupActivity;
import com.brarovia.smokefire.activity.CreateGroupSuccessActivity;
import com.brarovia.smokefire.activity.FriendsChatActivity;
import com.brarovia.smokefire.activity.GroupActivity;
import com.brarovia.smokefire.activity.FriendsApplyActivity;
import com.brarovia.smokefire.activity.FriendsManageActivity;
import com.brarovia.smokefire.activity.MyFriendsActivity;
import com.brarovia.smokefire.activity.LeadActivity;
import com.brarovia.smokefire.activity.LogoActivity;
import com.brarovia.smokefire.activity.MainActivity;
import com.brarovia.smokefire.activity.RegisterFirActivity;
import com.brarovia.smokefire.activity.RegisterSelectPicActivity;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.SmokeFireUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.smokefire.SmokeFireServer;

/** The jobs of issue 5, each through the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @BeforeClass
    public static void startServer() throws Exception {
        SmokeFireServer.startForApp();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        reset();
        SmokeFireServer.stop();
    }

    @After
    public void end() throws Exception {
        reset();
    }

    @Test
    public void newUserRegistersFromTheFirstStart() throws Exception {
        String phone = newPhone();
        Activity logo = open(LogoActivity.class);
        LeadActivity lead = next(LeadActivity.class);
        ViewPager pager = view(lead, R.id.pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        click(lead, R.id.btn_go);
        RegisterFirActivity first = next(RegisterFirActivity.class);
        type(first, R.id.et_phone_number, phone);
        click(first, R.id.ll_code);
        await("verification code", () -> SmokeFireServer.verificationCode(phone) != null);
        type(first, R.id.et_code, SmokeFireServer.verificationCode(phone));
        type(first, R.id.et_password, PASSWORD);
        click(first, R.id.cb_agreement);
        click(first, R.id.tv_get_code);
        RegisterSelectPicActivity profile = next(RegisterSelectPicActivity.class);
        click(profile, R.id.iv_photo);
        pickPhoto(profile);
        click(profile, R.id.btn_gender);
        android.app.Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.nearby_sex_radio_button_woman).performClick();
        sex.findViewById(R.id.sex_select_confirm).performClick();
        type(profile, R.id.et_nickname, "Lily");
        type(profile, R.id.et_age, "24");
        click(profile, R.id.btn_submit);
        next(MainActivity.class);
        assertFalse(SmokeFireApplication.userAccount.isEmpty());
        assertEquals(phone, SettingsStore.getInstance(app()).getString2("login_phone", ""));
        assertTrue(logo.isFinishing());
    }

    @Test
    public void registeredUserLogsIn() throws Exception {
        String phone = newPhone();
        try (Peer p = new Peer()) {
            p.register(phone, "Max", "1");
        }
        MainActivity main = open(MainActivity.class, login(phone));
        assertEquals(phone, SettingsStore.getInstance(app()).getString2("login_phone", ""));
        assertEquals(4, ((ViewPager) view(main, R.id.main_viewpager)).getAdapter().getCount());
        String me = SmokeFireApplication.userAccount;
        assertEquals("Max", SmokeFireUtils.parseReceiverInfo(ask("1023",
                () -> SmokeFireUtils.sendFriendRequest(app(), me))).getTitle());
    }

    @Test
    public void userAgreesToAFriendRequest() throws Exception {
        try (Peer bob = new Peer().register(newPhone(), "Bob", "1").login()) {
            String me = appUser("Amy");
            SmokeFireUtils.sendFriendSet(bob.app, me, "1");
            bob.flush();
            bob.take("1004");
            // the server's push makes the app fetch the notice and keep it with its messages
            await("friend request kept", () -> !MessageDao.getInstance(app(), me).getSystemMessages().isEmpty());
            FriendsManageActivity manage = open(FriendsManageActivity.class);
            ListView list = view(manage, R.id.lv_friends);
            int row = 0;
            while (!bob.account.equals(((ChatMessage) list.getItemAtPosition(row)).getSendUserId())) row++;
            list.performItemClick(null, row, row);
            FriendsApplyActivity apply = next(FriendsApplyActivity.class);
            assertTrue(shows(apply, "Bob"));
            click(apply, R.id.btn_agree);
            await("agreed", () -> view(apply, R.id.btn_status).getVisibility() == View.VISIBLE);
            MyFriendsActivity friends = open(MyFriendsActivity.class);
            await("Bob among the friends", () -> shows(friends, "Bob"));
        }
    }

    @Test
    public void userCreatesAGroup() throws Exception {
        appUser("Gina");
        CreateGroupActivity create = open(CreateGroupActivity.class);
        click(create, R.id.create_grp_card_de_img);
        pickPhoto(create);
        type(create, R.id.create_grp_name_editxt, "Jazz fans");
        type(create, R.id.create_grp_desc_editxt, "Live jazz on Fridays");
        click(create, R.id.create_grp_next_btn);
        Intent done = started(CreateGroupSuccessActivity.class);
        assertEquals("Jazz fans", done.getStringExtra("group_name"));
        GroupActivity groups = open(GroupActivity.class);
        await("the group among the user's groups", () -> shows(groups, "Jazz fans"));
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
            ChatMessage got = SmokeFireUtils.parseMessage(app(), bob.take("1009"));
            assertEquals(me, got.getSendUserId());
            assertEquals("Hi Bob", got.getContent());
            SmokeFireUtils.sendMessage(bob.app, me, SmokeFireUtils.buildMessageJson("6", "Hi Amy", "", "", "", "", "", ""));
            bob.flush();
            assertEquals("1", SmokeFireUtils.getState(bob.take("1008")));
            await("the answer in the chat", () -> shows(chat, "Hi Amy"));
        }
    }
}
