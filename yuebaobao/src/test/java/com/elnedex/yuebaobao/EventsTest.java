/*
 * Robolectric tests that drive the app's own screens end to end: each test sets up peers on the
 * stub server, signs in, opens a screen, and acts on it by tapping, typing, dragging or feeding it
 * system content. It then waits for the screen or the server to reach the expected state and
 * checks server-side results through peer calls. HostStore stands in for the media store and the
 * SMS inbox, and each database it opens is recorded in the static stores list so closeStores can
 * close it after every test. The private helpers longPress, service, drag and first turn raw view
 * trees and started intents into single steps.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.service.SmsReceiveService;
import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.dynamic.PublishDynamicActivity;
import com.elnedex.yuebaobao.ui.activity.home.GrabRedEnvelopeActivity;
import com.elnedex.yuebaobao.ui.activity.image.DynamicSelectImageListActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderRecordNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.SelectBaobaoActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderWaitingActivity;
import com.elnedex.yuebaobao.ui.activity.user.ForgetPasswordActivity;
import com.elnedex.yuebaobao.ui.activity.user.LoginAndRegisterActivity;
import com.elnedex.yuebaobao.ui.activity.user.MineIncomeActivity;
import com.elnedex.yuebaobao.ui.activity.user.WithdrawActivity;
import com.elnedex.yuebaobao.ui.fragment.makeorder.AllMakeOrderListFragment;
import com.elnedex.yuebaobao.ui.fragment.tab.HomeTabFragment;
import com.elnedex.yuebaobao.ui.fragment.user.LoginFragment;
import com.elnedex.yuebaobao.util.EncryptUtils;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.yuebaobao.YuebaobaoApiServer;

/**
 * Screens' event handlers (a written order's grabs open the choice, an SMS fills the code), the
 * declared picture picker, the home tab's red envelope drag and the withdrawal preview, each through
 * the app's own screens.
 */
public class EventsTest extends FlowTest {
    /**
     * Static because HostStore instances are built by Robolectric rather than by the test, so this
     * list is the only way the test class reaches their databases.
     */
    private static final List<SQLiteDatabase> stores = new ArrayList<>();

    @After
    public void closeStores() {
        for (SQLiteDatabase db : stores) {
            db.close();
        }
        // Cleared after closing so the next test does not close the same databases again.
        stores.clear();
    }

    @Test
    public void writtenOrderGrabbedByTwoOpensTheChoiceAndTheUserPicksOne() {
        Peer me = new Peer("Yan");
        Peer dai = new Peer("Dai");
        Peer fu = new Peer("Fu");
        dai.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/dai.png");
        fu.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/fu.png");
        signIn(me);
        // The waiting screen is opened with the intent writeOrder builds, and the new order's id
        // is read back from that screen's own intent.
        WriteOrderWaitingActivity waiting = open(WriteOrderWaitingActivity.class, writeOrder("1 小时", "一起唱歌"));
        String orderId = waiting.getIntent().getStringExtra("orderId");
        // Both peers grab the same order; the app is expected to leave the waiting screen and open
        // the servicer choice on its own.
        dai.call("order/grab", "orderId", orderId);
        fu.call("order/grab", "orderId", orderId);

        SelectBaobaoActivity select = next(SelectBaobaoActivity.class);
        assertTrue("the waiting screen closed", waiting.isFinishing());
        await("both servicers offered", () -> shows(select, "Dai") && shows(select, "Fu"));
        // Tapping the row that shows "Fu" picks that servicer; the popped order button then
        // confirms the choice.
        tap(select.getWindow().getDecorView(), "Fu");
        click(popped(R.id.layout_order_btn));
        started("com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity");
        // Once the choice is made, the server reports robOrderState "4" for the picked servicer's
        // grab and "5" for the other peer's.
        assertEquals("4", fu.call("order/writeDetail", "orderId", orderId).getAsJsonObject("orderInfo")
                .get("robOrderState").getAsString());
        assertEquals("5", dai.call("order/writeDetail", "orderId", orderId).getAsJsonObject("orderInfo")
                .get("robOrderState").getAsString());
    }

    @Test
    public void postWithAPictureFromTheDeclaredPicker() throws Exception {
        Peer me = new Peer("Zhu");
        File picture = photo();
        // One media row for the photo file. DATE_ADDED is in seconds, hence the milliseconds
        // divided by 1000.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DATA, picture.getPath());
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, picture.getName());
        row.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        row.put(MediaStore.MediaColumns.SIZE, picture.length());
        // Registers HostStore under the media authority, so both this insert and the picker's
        // later query reach the same in-memory table.
        Robolectric.setupContentProvider(HostStore.class, MediaStore.AUTHORITY);
        // This first insert fixes the table's columns to the four keys above, because HostStore
        // builds its table from the first row's keys.
        app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        // a screen that is not declared cannot be started, as on a device
        shadowOf(app()).checkActivities(true);
        signIn(me);
        PublishDynamicActivity publish = open(PublishDynamicActivity.class);
        click(view(publish, R.id.rv_image));
        Intent pick = started(MultiImageSelectorActivity.class);
        // Resolves only because the picker is declared in the manifest, which
        // checkActivities(true) now requires.
        assertNotNull("the picker is declared", pick.resolveActivity(app().getPackageManager()));
        MultiImageSelectorActivity picker = open(MultiImageSelectorActivity.class, pick);
        android.widget.GridView grid = first(picker.getWindow().getDecorView(), android.widget.GridView.class);
        // Two cells means the camera cell plus the one inserted picture; a count of 1 would mean
        // the media query found nothing.
        await("the picture listed", () -> grid.getCount() == 2);
        // the first cell is the camera's, the picture follows
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertTrue("picked", picker.isFinishing());
        // Robolectric does not route activity results by itself, so the picker's result code and
        // intent are handed back to the publish screen by hand.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent ask = started(DynamicSelectImageListActivity.class);
        DynamicSelectImageListActivity crop = open(DynamicSelectImageListActivity.class, ask);
        click(view(crop, R.id.tv_extra));
        // The crop screen's result intent is delivered to the publish screen with result code
        // 1001.
        shadowOf(publish).receiveResult(ask, 1001, shadowOf(crop).getResultIntent());
        type(view(publish, R.id.et_input), "相册里的一张");
        click(view(publish, R.id.tv_extra));
        await("the post on the server", () -> me.call("dynamic/list").toString().contains("相册里的一张"));
        JsonObject post = me.call("dynamic/list").getAsJsonArray("dynamicList").get(0).getAsJsonObject();
        // Exactly one image is attached to the newest post, matching the single picked picture.
        assertEquals(1, post.getAsJsonArray("dynamicImageInfo").size());
    }

    @Test
    public void theCodeOfAnSmsInTheInboxFillsTheForgottenPasswordForm() {
        Peer me = new Peer("Qiu");
        Robolectric.setupContentProvider(HostStore.class, "sms");
        LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class,
                new Intent(app(), LoginAndRegisterActivity.class).putExtra("index", 1));
        click(view(login, LoginFragment.class, R.id.tv_forget_password));
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // The service the app asked to start is created here, before any SMS is inserted, so the
        // later inbox insert happens while it runs.
        service(SmsReceiveService.class);
        type(view(forget, R.id.et_phone), me.phone);
        click(view(forget, R.id.tv_get_validate));
        // The button text changes to "重新获取" only after the code request went through, so the
        // server has a code for this phone from here on.
        await("the SMS code sent", () -> shows(forget, "重新获取"));
        // the message reaches the device's inbox
        ContentValues sms = new ContentValues();
        sms.put("address", "1069000000");
        // The body carries the code the stub server last issued for this phone, wrapped in the
        // text of an SMS.
        sms.put("body", "【约宝宝】您的验证码是" + YuebaobaoApiServer.lastSmsCode(me.phone) + "，10分钟内有效。");
        sms.put("date", System.currentTimeMillis());
        app().getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        TextView code = view(forget, R.id.et_validate_code);
        // Polls until the code field holds exactly the issued code, filled without the test typing
        // it.
        await("the code filled in", () -> YuebaobaoApiServer.lastSmsCode(me.phone).equals(code.getText().toString()));
        type(view(forget, R.id.et_password), "newpass34");
        click(view(forget, R.id.tv_register));
        await("reset", () -> "密码重置成功".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh login with the encrypted new password must return the same user id, which proves
        // the reset reached the server.
        assertEquals(me.userId, ApiClient.login(me.phone, EncryptUtils.encrypt("newpass34")).toBlocking().first().userId);
    }

    @Test
    public void theHomeTabsRedEnvelopeIsDraggedOpenAndGrabbed() {
        // a new process: no animations left running by other tests' screens (their frames went with their looper)
        com.nineoldandroids.animation.ValueAnimator.clearAllAnimations();
        Peer me = new Peer("Ren");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        View icon = view(main, HomeTabFragment.class, R.id.iv_red_envelope_drag);
        await("the red envelope on the home tab", icon::isShown);
        // Pulls the envelope 400 pixels down through the whole window.
        drag(main, icon, 400);
        GrabRedEnvelopeActivity grab = next(GrabRedEnvelopeActivity.class);
        // grabRedEnvelope returns the income from before the grab, so the check below needs the
        // balance to have risen.
        int before = grabRedEnvelope(grab, me);
        assertTrue(me.call("wallet/meIncome").get("curIncome").getAsInt() > before);
    }

    @Test
    public void theRecommendPopUpComesBackWhenTheScreenIsRecreated() {
        Peer gu = new Peer("Gu");
        // Gives the recommend list one published video from Gu, whose name the pop-up is later
        // expected to show.
        gu.call("video/publish", "title", "吉他", "vedioName", "upload/" + gu.phone + ".mp4",
                "vedioImage", "upload/" + gu.phone + ".png", "vedioWidth", 320, "vedioHeight", 240);
        signIn(new Peer("He"));
        MainActivity main = open(MainActivity.class);
        View button = view(main, HomeTabFragment.class, R.id.iv_recommend_baobao);
        await("the recommend button", button::isShown);
        click(button);
        // The pop-up holding v_indicator must be showing before the screen is recreated.
        popped(R.id.v_indicator);
        // the device turned
        main.recreate();
        // After recreate the old pop-up window is gone, so finding v_indicator shown again means
        // the screen restored it itself.
        await("the pop-up shown again", () -> popped(R.id.v_indicator).isShown());
        window("美音ID: Gu");
    }

    @Test
    public void theWithdrawalPreviewCountsAHundredCoinsAsOneYuan() {
        Peer me = new Peer("Sun");
        // A verified identity and a bound Alipay account are set up before the income screen is
        // opened.
        me.verifyIdentity();
        me.call("wallet/alipay", "alipayAccount", "sun@example.com");
        signIn(me);
        MineIncomeActivity income = open(MineIncomeActivity.class);
        click(view(income, R.id.tv_withdraw));
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        await("the limits", () -> shows(withdraw, "单笔提现总金额不超过"));
        // The cash amount and the coin amount go into two separate fields.
        type(view(withdraw, R.id.et_account_num), "30");
        type(view(withdraw, R.id.et_account_num_diamond), "200");
        // 30 yuan and 200 coins are 32 yuan; 1% of it is under the 1 yuan least fee
        assertEquals("1", ((TextView) view(withdraw, R.id.tv_withdraw_cut_tip)).getText().toString());
        // The actual amount is 32 minus the 1 yuan fee, giving 31.
        assertEquals("31", ((TextView) view(withdraw, R.id.tv_actual_result)).getText().toString());
    }

    @Test
    public void deletingOneConversationOnTheMessageTabKeepsTheOthers() {
        Peer me = new Peer("Gao");
        Peer he = new Peer("He");
        Peer lin = new Peer("Lin");
        // Two peers each send one text to this user through the IM server, so the message tab
        // starts with two conversations.
        NimServer.get().sendMessage(he.userId, MessageBuilder.createTextMessage(me.userId, SessionTypeEnum.P2P, "明天见"));
        NimServer.get().sendMessage(lin.userId, MessageBuilder.createTextMessage(me.userId, SessionTypeEnum.P2P, "在吗"));
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_message));
        await("both conversations", () -> shows(main, "明天见") && shows(main, "在吗"));
        // Long-pressing the "在吗" row opens its menu; the menu item and then the confirm button are
        // tapped in the topmost window.
        longPress(main.getWindow().getDecorView(), "在吗");
        tap(top(), "删除该消息");
        tap(top(), "确定");
        await("the deleted conversation gone", () -> !shows(main, "在吗"));
        assertTrue("the other conversation kept", shows(main, "明天见"));
    }

    @Test
    public void completingAnOrderInTheOrderCentreShowsTheVipLevelReached() {
        Peer me = new Peer("Kong");
        Peer lu = new Peer("Lu");
        lu.call("user/applyServicer", "serviceId", "3", "serviceImage", "upload/lu.png");
        // An order for 10 units of service 3 addressed to Lu; the server's orderId drives the
        // payment and acceptance below.
        String orderId = me.call("order/create", "serviceId", "3", "toUserId", lu.userId, "orderNum", 10,
                "description", "带我上分").get("orderId").getAsString();
        // Payment is confirmed on the server side and Lu accepts, so the order reaches the state
        // in which the "完成" action is offered.
        YuebaobaoApiServer.confirmPayment(orderId);
        lu.call("order/accept", "orderId", orderId);
        signIn(me);
        MakeOrderRecordNewActivity centre = open(MakeOrderRecordNewActivity.class);
        await("the order to complete", () -> shows(view(centre, AllMakeOrderListFragment.class, R.id.rv), "完成"));
        // Presses "完成" inside the order list fragment's RecyclerView.
        press(view(centre, AllMakeOrderListFragment.class, R.id.rv), "完成");
        // 10 局 at 10元 reach the first level; the server tells the app so
        await("the new level shown", () -> {
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shows(shown.getWindow().getDecorView(), "恭喜您升级到vip1");
        });
        // After completion the server reports orderState "5" for the order.
        assertEquals("5", lu.call("order/detail", "orderId", orderId).get("orderState").getAsString());
    }

    /** Holds a finger on the list row that shows text, as a long press does. */
    private static void longPress(View root, String text) {
        // await only proves the text appears; the view is looked up again because await returns
        // nothing.
        await("\"" + text + "\" shown", () -> find(root, text) != null);
        View v = find(root, text);
        // Climbs from the text view to the row that is a direct child of an AdapterView, since
        // long clicks are handled per row. The text must lie inside an AdapterView.
        while (!(v.getParent() instanceof android.widget.AdapterView)) {
            v = (View) v.getParent();
        }
        assertTrue("long press", v.performLongClick());
        // Runs work the long click posted, such as showing a menu, before the caller looks for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Creates the service of this class that the app asked to start, as Android would. */
    private static <S extends Service> S service(Class<S> cls) {
        // Each getNextStartedService call removes an intent from the queue, so services of other
        // classes met on the way are consumed and dropped.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (cls.getName().equals(i.getComponent().getClassName())) {
                // Builds the service with the app's own intent, then runs onCreate and
                // onStartCommand with flags 0 and start id 1.
                return Robolectric.buildService(cls, i).create().startCommand(0, 1).get();
            }
        }
        // Reached when the queue ran dry without a matching service.
        throw new AssertionError("the app started no " + cls.getSimpleName());
    }

    /** A finger pressing the view and moving dy pixels down before lifting, through the screen. */
    private static void drag(Activity a, View v, int dy) {
        int[] at = new int[2];
        // Window coordinates, so the events can be dispatched to the decor view and travel down
        // through every parent's touch handling.
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View screen = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves at 20 ms steps, each a quarter of dy further; for dy 400 they land at y+100,
        // y+200, y+300 and y+400, and the up follows at t+100.
        for (int i = 1; i <= 4; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 4f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V first(View v, Class<V> cls) {
        if (cls.isInstance(v)) {
            return (V) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V found = first(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The host's own store for one authority (the SMS inbox, the media store): rows kept in SQLite,
     * each query answered as asked, each new row announced to the observers of its address.
     */
    public static class HostStore extends ContentProvider {
        /**
         * An in-memory database made in onCreate; every query and insert for this authority goes
         * to its single table, entries.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // Recorded so closeStores can close it after the test.
            stores.add(db);
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The uri is ignored: every query reads the one entries table with the caller's
            // projection, selection and sort order.
            return db.query("entries", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The table's columns come from the first inserted row's keys; IF NOT EXISTS keeps
            // that first set for every later insert.
            db.execSQL("CREATE TABLE IF NOT EXISTS entries (" + String.join(", ", values.keySet()) + ")");
            Uri added = ContentUris.withAppendedId(uri, db.insert("entries", null, values));
            // Observers registered on this uri or on an ancestor with descendants are told of the
            // new row.
            getContext().getContentResolver().notifyChange(added, null);
            return added;
        }

        @Override
        public String getType(Uri uri) {
            // No MIME type is reported for any uri.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Nothing is removed; the reported count is always zero.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Rows are never changed; the reported count is always zero.
            return 0;
        }
    }
}
