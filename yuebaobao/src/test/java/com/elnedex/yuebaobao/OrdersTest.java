/*
 * Drives order and skill flows end to end in Robolectric: each test signs a Peer into the app,
 * works its screens through the TestSupport helpers, and checks both what the screens show and
 * what the stub server reports through Peer.call. Peers that are not signed in act on the server
 * directly, so one side of an order moves through the UI while the other sets up or observes
 * state. The private helpers at the end build the photo and voice attestation screens, and the
 * Microphone shadow counts recorder starts in a static field that a test must zero before reading
 * it. Tests that swap an RxJava scheduler restore it with RxJavaHooks.reset in a finally block, so
 * later tests get the normal schedulers.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationSkillListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationUploadActivity;
import com.elnedex.yuebaobao.ui.activity.image.CropImageActivity;
import com.elnedex.yuebaobao.ui.activity.order.AcceptOrderCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.EvaluateAddActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.RefundCauseActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.user.UnitaryAttestationActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import stubs.yuebaobao.YuebaobaoApiServer;

/** Orders and skills: a skill attested in the app, orders on it served, evaluated, refunded. */
public class OrdersTest extends FlowTest {
    @Test
    public void attestedSkillIsGrabbedPaidOnceConfirmedThenCompletedAndEvaluated() throws Exception {
        // Ann serves the skill and Bob orders it; only one of them is signed into the app at a
        // time, and the other works through the server.
        Peer ann = new Peer("Ann");
        Peer bob = new Peer("Bob");
        // Ann attests a skill with a photo
        signIn(ann);
        AttestationUploadActivity upload = attestationWithPhoto();
        click(view(upload, R.id.btn_submit));
        // The attestation counts as accepted once Bob, asking the server for Ann's services, finds
        // the 王者荣耀 skill among them.
        await("the skill on Ann's profile", () -> bob.call("order/robbery", "serviceUserId", ann.userId).toString().contains("王者荣耀"));

        // Bob writes an order for that skill; Ann grabs it from the order centre
        String orderId = bob.call("order/write", "serviceId", "3", "orderNum", 2, "description", "带我上分")
                .get("orderId").getAsString();
        AcceptOrderCenterActivity center = open(AcceptOrderCenterActivity.class);
        // Tapping the skill's text in the order centre's list opens the written order for Ann to
        // grab.
        tap(center.getWindow().getDecorView(), "王者荣耀");
        WriteOrderDetailActivity detail = next(WriteOrderDetailActivity.class);
        await("the order", () -> shows(detail, "带我上分"));
        click(view(detail, R.id.btn_commit));
        // Grabbing only puts Ann among the order's grabbers; Bob's select call on the next line is
        // what assigns her to it.
        await("grabbed", () -> bob.call("order/grabbers", "orderId", orderId).toString().contains(ann.userId));
        bob.call("order/select", "orderId", orderId, "serviceUserId", ann.userId);
        // Clears the app's state so that Bob can sign in in Ann's place.
        reset();

        // Bob pays by Alipay: no payment app answers, the order stays unpaid until confirmed
        signIn(bob);
        JsonObject o = bob.call("order/detail", "orderId", orderId);
        // The pay screen takes its order details from these extras, so the price and total come
        // from the server's detail of this order rather than being computed here.
        PayPersonOrderActivity pay = open(PayPersonOrderActivity.class, new Intent(app(), PayPersonOrderActivity.class)
                .putExtra("orderId", orderId).putExtra("userId", ann.userId).putExtra("userNickName", "Ann")
                .putExtra("serviceName", "王者荣耀").putExtra("serviceCount", "2").putExtra("serviceUnit", "局")
                .putExtra("servicePrice", o.get("orderPrice").getAsInt())
                .putExtra("serviceTotalMoney", o.get("actualCost").getAsInt()).putExtra("from", 1));
        click(view(pay, R.id.layout_pay_alipay));
        click(view(pay, R.id.btn_commit));
        // With no payment app to answer Alipay, the screen reports the payment as unfinished and
        // the order state is expected to stay "1".
        await("the payment left open", () -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", bob.call("order/detail", "orderId", orderId).get("orderState").getAsString());
        // The stub server marks the order paid, which lets Bob finish it next.
        YuebaobaoApiServer.confirmPayment(orderId);

        // Bob completes the order and evaluates Ann
        MakeOrderDetailActivity made = open(MakeOrderDetailActivity.class,
                new Intent(app(), MakeOrderDetailActivity.class).putExtra("orderId", orderId));
        await("the finish button", () -> view(made, R.id.btn_finsh).isShown());
        click(view(made, R.id.btn_finsh));
        EvaluateAddActivity evaluate = next(EvaluateAddActivity.class);
        await("the order to evaluate", () -> shows(evaluate, "Ann"));
        View stars = view(evaluate, R.id.sb_starBar);
        // The star bar must have a real width before a touch position inside it can pick a star.
        assertTrue("stars laid out", stars.getWidth() > 0);
        // Touching one pixel inside the right edge picks the last star, which the server records
        // as an appraiseScore of 5.
        touch(stars, stars.getWidth() - 1, stars.getHeight() / 2);
        type(view(evaluate, R.id.et_evaluate_content), "很厉害");
        click(view(evaluate, R.id.btn_commit));
        // Once the evaluation is submitted, the server moves the order state to "6".
        await("evaluated", () -> "6".equals(bob.call("order/detail", "orderId", orderId).get("orderState").getAsString()));
        JsonObject seen = ann.call("order/detail", "orderId", orderId);
        assertEquals(5, seen.get("appraiseScore").getAsInt());
        // The count of 2 that Bob wrote carries through to the detail Ann sees.
        assertEquals(2, seen.get("orderNum").getAsInt());
    }

    @Test
    public void aPaymentNoticeForAnotherOrderLeavesThePayPageOpen() {
        Peer me = new Peer("Ona");
        Peer pat = new Peer("Pat");
        // Pat becomes a servicer for service 3 on the server alone, so orders can be made to Pat
        // without the UI.
        pat.call("user/applyServicer", "serviceId", "3", "serviceImage", "upload/pat.png");
        String mine = me.call("order/create", "serviceId", "3", "toUserId", pat.userId, "orderNum", 1).get("orderId").getAsString();
        // A second order from the same user to the same servicer, differing only in count,
        // supplies a payment notice that belongs to another order.
        String other = me.call("order/create", "serviceId", "3", "toUserId", pat.userId, "orderNum", 2).get("orderId").getAsString();
        signIn(me);
        PayPersonOrderActivity pay = open(PayPersonOrderActivity.class,
                new Intent(app(), PayPersonOrderActivity.class).putExtra("orderId", mine));
        // A payment confirmed for the other order must not close this page.
        YuebaobaoApiServer.confirmPayment(other);
        // Running the queued main-thread work delivers any notice before the page is checked.
        ShadowLooper.idleMainLooper();
        assertFalse("the unpaid order's page closed", pay.isFinishing());
        YuebaobaoApiServer.confirmPayment(mine);
        // Confirming the page's own order does close it.
        await("the page closed once its own order is paid", pay::isFinishing);
    }

    @Test
    public void theAttestationPhotoMenuChangesThePhotoFromItsChangeEntry() throws Exception {
        signIn(new Peer("Kai"));
        AttestationUploadActivity upload = attestationWithPhoto();
        // the chosen photo offers a menu: its change entry picks another photo
        click(view(upload, R.id.iv_empty_image));
        // The photo menu appears in the top window, where its change entry is tapped.
        tap(top(), "修改图片");
        // Choosing the change entry must start the image selector again.
        started(MultiImageSelectorActivity.class);
    }

    @Test
    public void paidOrderInServiceIsCancelledWithARefundCause() throws Exception {
        Peer cam = new Peer("Cam");
        Peer dee = new Peer("Dee");
        cam.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/cam.png");
        // acceptedOrderFrom leaves Dee with an order that Cam has accepted, and the screen is
        // expected to show it as "进行中" before cancelling.
        String orderId = cam.acceptedOrderFrom(dee, "serviceId", "4", "orderNum", 1, "description", "唱首歌");
        signIn(dee);
        MakeOrderDetailActivity made = open(MakeOrderDetailActivity.class,
                new Intent(app(), MakeOrderDetailActivity.class).putExtra("orderId", orderId));
        await("in service", () -> shows(made, "进行中"));
        // The title bar's icon opens a menu whose "取消订单" entry leads to the cancel screen.
        click(view(made, R.id.iv_extra));
        tap(top(), "取消订单");
        CancelOrderNewActivity cancel = next(CancelOrderNewActivity.class);
        click(view(cancel, R.id.layout_refund_cause));
        RefundCauseActivity cause = next(RefundCauseActivity.class);
        tap(cause.getWindow().getDecorView(), "宝宝态度不好");
        // The cause screen's title action confirms the tapped cause, which the cancel screen then
        // shows.
        click(view(cause, R.id.tv_extra));
        await("the cause chosen", () -> shows(cancel, "宝宝态度不好"));
        android.widget.AdapterView<?> grid = view(cancel, R.id.sc_gr);
        // Clicking the grid's first cell starts picking a photo for the refund, which pickPhoto
        // then answers.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickPhoto(cancel);
        click(view(cancel, R.id.btn_commit));
        await("the app told of the refund", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject o = cam.call("order/detail", "orderId", orderId);
        // The cancelled order has state "10" and keeps the chosen cause as its cancelReason.
        assertEquals("10", o.get("orderState").getAsString());
        assertEquals("宝宝态度不好", o.get("cancelReason").getAsString());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void voiceAttestationRecordsOnlyWhenItsButtonIsTapped() {
        AttestationUploadActivity upload = voiceAttestation("Lin");
        // The counter is static and shared by every test using the shadow, so it is zeroed before
        // this test reads it.
        Microphone.started = 0;
        click(view(upload, R.id.rl_audio));
        // The recording controls live in a popup; its tip stays empty until a recording starts.
        TextView tip = (TextView) popped(R.id.tv_voice_record_tip);
        assertEquals("no recording before the tap", 0, Microphone.started);
        assertEquals("", tip.getText().toString());
        click(popped(R.id.iv_voice_record_control));
        // Only the tap on the control starts the recorder, exactly once, and the tip then changes.
        assertEquals(1, Microphone.started);
        assertEquals("录音中，点击按钮，停止录制", tip.getText().toString());
    }

    @Test
    @Config(shadows = Microphone.class)
    public void aFullVoiceRecordingSaysSoOnlyOnce() {
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler the app asks for becomes this TestScheduler, so the
        // 15-second recording limit passes without real waiting.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            AttestationUploadActivity upload = voiceAttestation("Mo");
            click(view(upload, R.id.rl_audio));
            click(popped(R.id.iv_voice_record_control));
            // Both the main looper's clock and the test scheduler are moved on 15 seconds, then
            // the main looper runs whatever the timer's end posted.
            ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
            clock.advanceTimeBy(15, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            // the screen's next two frames (Robolectric paints none itself)
            View circle = popped(R.id.v_circle);
            // The 200 by 200 bitmap gives the canvas a surface for the circle to draw onto.
            Canvas frame = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
            circle.draw(frame);
            // The first frame after the limit shows the full-recording toast.
            assertEquals("录制时间已满", ShadowToast.getTextOfLatestToast());
            int shown = ShadowToast.shownToastCount();
            circle.draw(frame);
            // The second frame must add no toast: the count stays where the first frame left it.
            assertEquals(shown, ShadowToast.shownToastCount());
        } finally {
            // Restores the normal schedulers even when an assertion above failed.
            RxJavaHooks.reset();
        }
    }

    /** The device's microphone: counts the recordings started. */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        /**
         * Counts start calls across every test that uses this shadow; nothing here resets it, so
         * each reader zeroes it first.
         */
        static int started;

        @Implementation
        @Override
        protected void start() {
            // The parent shadow still records the start before the count goes up.
            super.start();
            started++;
        }
    }

    /** The voice attestation, opened from the mine tab. */
    private static AttestationUploadActivity voiceAttestation(String name) {
        // A fresh user opens the main screen and reaches the voice kind through the mine tab's
        // apply entry.
        signIn(new Peer(name));
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        click(view(main, R.id.v_apply_baobao));
        UnitaryAttestationActivity kinds = next(UnitaryAttestationActivity.class);
        tap(kinds.getWindow().getDecorView(), "声优认证");
        AttestationUploadActivity upload = next(AttestationUploadActivity.class);
        // Waiting for "约宝宝助手" makes sure the screen has loaded its apply info before the caller
        // clicks anything.
        await("the apply info", () -> shows(upload, "约宝宝助手"));
        return upload;
    }

    /** A finger's tap at (x, y) of the view. */
    private static void touch(View v, float x, float y) {
        // Both events share one down time, and the up comes 50 ms after the down, so the pair
        // reads as one short tap at the same point.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The 王者荣耀 attestation screen, from the skill list, with a photo picked and cropped. */
    private static AttestationUploadActivity attestationWithPhoto() throws Exception {
        AttestationSkillListActivity skills = open(AttestationSkillListActivity.class);
        press(skills.getWindow().getDecorView(), "王者荣耀");
        AttestationUploadActivity upload = next(AttestationUploadActivity.class);
        await("the apply info", () -> shows(upload, "约宝宝助手"));
        click(view(upload, R.id.iv_empty_image));
        pickPhoto(upload);
        // Clicking the empty image and picking a photo starts the crop screen; its intent is kept
        // so the crop screen can be run with it.
        Intent ask = started(CropImageActivity.class);
        CropImageActivity crop = open(CropImageActivity.class, ask);
        // The crop screen's tools action finishes the crop and sets its result intent.
        click(view(crop, R.id.tv_tools));
        // Robolectric does not pass results between activities, so the crop result is handed to
        // the upload screen by hand.
        shadowOf(upload).receiveResult(ask, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        return upload;
    }

}
