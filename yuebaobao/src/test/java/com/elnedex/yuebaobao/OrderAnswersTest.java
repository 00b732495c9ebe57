/*
 * Checks how the order screens read the order answers of the API. Peers set up servicers, vouchers
 * and orders through API calls, YuebaobaoApiServer.confirmPayment marks an order paid on the
 * server, and one peer signs in. The test then walks the order centre, the message tab or a form
 * and reads the order back through order/detail or the wallet. Most tests finish the setup before
 * signIn, so the screens load the final state. Others open a screen first and create the order
 * afterwards, so the screen must pick up the new order after it is already open.
 */
package com.elnedex.yuebaobao;

import static com.elnedex.yuebaobao.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.ui.activity.MainActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationSkillListActivity;
import com.elnedex.yuebaobao.ui.activity.attestation.AttestationUploadActivity;
import com.elnedex.yuebaobao.ui.activity.msg.OrderMsgCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.AcceptOrderCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.CancelOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.order.MakeOrderRecordNewActivity;
import com.elnedex.yuebaobao.ui.activity.order.MeReceiveOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.RobberyOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.SelectBaobaoActivity;
import com.elnedex.yuebaobao.ui.activity.order.SendOrdersCenterActivity;
import com.elnedex.yuebaobao.ui.activity.order.ServiceOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.VouchersOrderActivity;
import com.elnedex.yuebaobao.ui.activity.order.WriteOrderDetailActivity;
import com.elnedex.yuebaobao.ui.activity.user.VouchersActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.yuebaobao.YuebaobaoApiServer;

/** The order answers of the API stand-in as the app's screens read them. */
public class OrderAnswersTest extends FlowTest {
    @Test
    public void writtenOrderGrabbedByTwoIsGivenToTheOneChosenInTheOrderCentre() {
        Peer me = new Peer("Ola");
        Peer pia = new Peer("Pia");
        Peer qin = new Peer("Qin");
        // Both peers apply as servicers for serviceId "1" so that each of them may grab the
        // written order.
        pia.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/pia.png");
        qin.call("user/applyServicer", "serviceId", "1", "serviceImage", "upload/qin.png");
        signIn(me);
        // The written order's id comes from the intent the form starts after writing.
        String orderId = writeOrder("2 小时", null).getStringExtra("orderId");
        pia.call("order/grab", "orderId", orderId);
        qin.call("order/grab", "orderId", orderId);

        MakeOrderRecordNewActivity centre = open(MakeOrderRecordNewActivity.class);
        tap(centre.getWindow().getDecorView(), "待选择");
        SelectBaobaoActivity select = next(SelectBaobaoActivity.class);
        await("both who grabbed it", () -> shows(select, "Pia") && shows(select, "Qin"));
        // Choosing Qin must reach both the payment screen, through its userId extra, and the
        // server, through toUserId.
        tap(select.getWindow().getDecorView(), "Qin");
        click(popped(R.id.layout_order_btn));
        Intent pay = started("com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity");
        assertEquals(qin.userId, pay.getStringExtra("userId"));
        JsonObject o = me.call("order/detail", "orderId", orderId);
        assertEquals(qin.userId, o.get("toUserId").getAsString());
        // The server is expected to report orderState "1" for the order once a grabber is chosen.
        assertEquals("1", o.get("orderState").getAsString());
    }

    @Test
    public void paidOrderWithAVoucherShowsWhatWasPaid() {
        Peer me = new Peer("Rao");
        Peer sun = new Peer("Sun");
        sun.call("user/applyServicer", "serviceId", "3", "serviceImage", "upload/sun.png");
        // Exchanging the code returns the voucher's id, which is passed straight into
        // order/create.
        String voucherId = me.call("wallet/exchangeVoucher", "code", "WZRY5").get("voucherId").getAsString();
        String orderId = me.call("order/create", "serviceId", "3", "toUserId", sun.userId, "orderNum", 3,
                "voucherId", voucherId, "description", "带飞").get("orderId").getAsString();
        YuebaobaoApiServer.confirmPayment(orderId);
        signIn(me);
        MakeOrderRecordNewActivity centre = open(MakeOrderRecordNewActivity.class);
        // 3 局 at 10元 less the 5元 voucher
        await("the amount paid in the list", () -> shows(centre, "付款金额：¥25"));
        tap(centre.getWindow().getDecorView(), "待确认");
        MakeOrderDetailActivity detail = next(MakeOrderDetailActivity.class);
        await("the voucher and the amount paid", () -> shows(detail, "-5元") && shows(detail, "25元"));
    }

    @Test
    public void servicerRefusesAPaidOrderAndItsSenderIsRefunded() {
        Peer me = new Peer("Tao");
        Peer uma = new Peer("Uma");
        me.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/tao.png");
        signIn(me);
        OrderMsgCenterActivity messages = open(OrderMsgCenterActivity.class);
        // The order is created after the message centre is open, so its "待接单" entry comes from a
        // refresh. Its startTime is one hour (3,600,000 ms) ahead.
        String orderId = uma.call("order/create", "serviceId", "4", "toUserId", me.userId, "orderNum", 2,
                "startTime", System.currentTimeMillis() + 3600000L, "description", "唱两首").get("orderId").getAsString();
        YuebaobaoApiServer.confirmPayment(orderId);
        tap(messages.getWindow().getDecorView(), "待接单");
        ServiceOrderActivity order = next(ServiceOrderActivity.class);
        await("order shown", () -> shows(order, "唱两首"));
        click(view(order, R.id.iv_refuse));
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        tap(cancel.getWindow().getDecorView(), "时间冲突");
        click(view(cancel, R.id.btn_commit));
        // button1 is the positive button of the confirmation dialog that follows the commit.
        click(top().findViewById(android.R.id.button1));
        await("the app told of the refusal", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject o = uma.call("order/detail", "orderId", orderId);
        // After the refusal the test expects orderState "10" and the reason picked on the cancel
        // screen.
        assertEquals("10", o.get("orderState").getAsString());
        assertEquals("时间冲突", o.get("cancelReason").getAsString());
        // Uma's recharge balance must equal what she paid, so the whole payment comes back as a
        // refund.
        assertEquals(o.get("actualCost").getAsInt(), uma.call("wallet/meIncome").get("recharge").getAsInt());
    }

    @Test
    public void paidOrderNotYetAcceptedIsCancelledByItsSender() {
        Peer me = new Peer("Vic");
        Peer wen = new Peer("Wen");
        wen.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/wen.png");
        String orderId = me.call("order/create", "serviceId", "4", "toUserId", wen.userId, "orderNum", 1,
                "startTime", System.currentTimeMillis() + 3600000L, "description", "唱首歌").get("orderId").getAsString();
        YuebaobaoApiServer.confirmPayment(orderId);
        signIn(me);
        MakeOrderRecordNewActivity centre = open(MakeOrderRecordNewActivity.class);
        tap(centre.getWindow().getDecorView(), "待确认");
        MakeOrderDetailActivity made = next(MakeOrderDetailActivity.class);
        // "待确定" shows that the paid order is still waiting for the servicer, the state in which
        // the sender may cancel.
        await("waiting for the servicer", () -> shows(made, "待确定"));
        click(view(made, R.id.iv_extra));
        // The cancel entry sits in the window that iv_extra opens, found by its text.
        tap(window("取消订单"), "取消订单");
        CancelOrderActivity cancel = next(CancelOrderActivity.class);
        tap(cancel.getWindow().getDecorView(), "临时有事");
        click(view(cancel, R.id.btn_commit));
        click(top().findViewById(android.R.id.button1));
        await("the app told of the cancel", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject o = wen.call("order/detail", "orderId", orderId);
        assertEquals("10", o.get("orderState").getAsString());
        // As with a refusal, the sender's recharge balance must equal the order's actual cost.
        assertEquals(o.get("actualCost").getAsInt(), me.call("wallet/meIncome").get("recharge").getAsInt());
    }

    @Test
    public void skillApplicationWithoutItsRequiredPictureIsRefused() {
        Peer me = new Peer("Xia");
        signIn(me);
        AttestationSkillListActivity skills = open(AttestationSkillListActivity.class);
        press(skills.getWindow().getDecorView(), "王者荣耀");
        AttestationUploadActivity upload = next(AttestationUploadActivity.class);
        await("the apply info", () -> shows(upload, "约宝宝助手"));
        String must = upload.getString(R.string.attestation_must);
        // Only the picture is marked as required for this skill: its label equals attestation_must
        // and the video label is empty.
        assertEquals(must, ((TextView) view(upload, R.id.tv_image_display)).getText().toString());
        assertTrue(((TextView) view(upload, R.id.tv_video_display)).getText().toString().isEmpty());
        click(view(upload, R.id.btn_submit));
        // The submit is refused on the device with a toast, and the account's isService is then
        // expected to read "2".
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals("2", me.call("user/info").get("isService").getAsString());
    }

    @Test
    public void servicerOpensANewWrittenOrderFromTheMessageTab() {
        Peer me = new Peer("Yan");
        Peer zoe = new Peer("Zoe");
        // The servicer for serviceId "2" applies with both a picture and a video.
        me.call("user/applyServicer", "serviceId", "2", "serviceImage", "upload/yan.png", "serviceVedio", "upload/yan.mp4");
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_message));
        // Zoe writes the order only after the message tab is shown, so the "新约单" entry must pick
        // up the new order.
        String orderId = zoe.call("order/write", "serviceId", "2", "orderNum", 1, "description", "视频聊聊天")
                .get("orderId").getAsString();
        tap(main.getWindow().getDecorView(), "新约单");
        AcceptOrderCenterActivity center = next(AcceptOrderCenterActivity.class);
        tap(center.getWindow().getDecorView(), "视频聊天");
        WriteOrderDetailActivity detail = next(WriteOrderDetailActivity.class);
        await("the written order", () -> shows(detail, "视频聊聊天"));
        // The detail screen must be opened on the same order that Zoe wrote.
        assertEquals(orderId, detail.getIntent().getStringExtra("orderId"));
    }

    @Test
    public void servicerOpensAnOrderSentFromARoomFromTheMessageTab() {
        Peer me = new Peer("Gao");
        Peer han = new Peer("Han");
        me.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/gao.png");
        String roomId = han.openRoom("歌房" + han.phone.substring(7));
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_message));
        // The room order has an empty tag and sex; the centre must show its description after "备注:
        // " and the room's name.
        han.call("room/sendOrder", "roomId", roomId, "serviceId", "4", "serviceTagId", "", "sex", "", "description", "来唱一首");
        tap(main.getWindow().getDecorView(), "派单");
        SendOrdersCenterActivity center = next(SendOrdersCenterActivity.class);
        await("the room's order", () -> shows(center, "备注: 来唱一首") && shows(center, "歌房" + han.phone.substring(7)));
    }

    @Test
    public void exchangedVoucherLowersTheOrderItIsUsedOn() {
        Peer me = new Peer("Amy");
        Peer ben = new Peer("Ben");
        ben.call("user/applyServicer", "serviceId", "3", "serviceImage", "upload/ben.png");
        signIn(me);
        VouchersActivity vouchers = open(VouchersActivity.class);
        click(view(vouchers, R.id.iv_extra));
        View dialog = top();
        // The code is typed into the exchange dialog; the voucher then appears among the user's
        // own vouchers.
        type(dialog.findViewById(R.id.et_input), "YBB10");
        click(dialog.findViewById(R.id.tv_sure));
        await("the voucher among mine", () -> shows(vouchers, "新人代金券"));

        RobberyOrderActivity form = open(RobberyOrderActivity.class, new Intent(app(), RobberyOrderActivity.class)
                .putExtra("userId", ben.userId).putExtra("skill", "3"));
        await("the skill", () -> shows(form, "王者荣耀"));
        click(view(form, R.id.layout_start_time));
        tap(top(), "现在");
        click(view(form, R.id.layout_num));
        tap(top(), "2 局");
        // The voucher is offered only once a start time and a count are set.
        await("the voucher offered", () -> shows(form, "1张可用优惠券"));
        click(view(form, R.id.layout_favorable));
        VouchersOrderActivity pick = next(VouchersOrderActivity.class);
        tap(pick.getWindow().getDecorView(), "新人代金券");
        // 2 局 at 10元 is 20元; the 10元 voucher leaves 10元.
        await("the lowered total", () -> shows(form, "-10元") && shows(form, "10元"));
        click(view(form, R.id.layout_order_btn));
        String orderId = started("com.elnedex.yuebaobao.ui.activity.order.PayPersonOrderActivity").getStringExtra("orderId");
        JsonObject o = me.call("order/detail", "orderId", orderId);
        assertEquals(1000, o.get("actualCost").getAsInt());
        assertEquals("1000", o.get("cost").getAsString());
    }
    @Test
    public void aCompletedOrderAwaitsItsAppraisalInTheServicersRecord() {
        Peer me = new Peer("Ida");
        Peer kai = new Peer("Kai");
        me.call("user/applyServicer", "serviceId", "4", "serviceImage", "upload/ida.png");
        String orderId = kai.call("order/create", "serviceId", "4", "toUserId", me.userId, "orderNum", 1,
                "startTime", System.currentTimeMillis() + 3600000L, "description", "唱首歌").get("orderId").getAsString();
        YuebaobaoApiServer.confirmPayment(orderId);
        // The order is paid, accepted by the servicer and completed by its sender, which leaves it
        // waiting for an appraisal.
        me.call("order/accept", "orderId", orderId);
        kai.call("order/complete", "orderId", orderId);
        signIn(me);
        MainActivity main = open(MainActivity.class);
        click(view(main, R.id.tab_mine));
        click(view(main, R.id.tv_baobao_receive_record));
        MeReceiveOrderActivity record = next(MeReceiveOrderActivity.class);
        // serviceId "4" must show as "唱歌" in the servicer's record, together with "待评价".
        await("the order awaiting its appraisal", () -> shows(record, "唱歌") && shows(record, "待评价"));
    }

    @Test
    public void anAppraisedOrderShowsWhatWasPaidInTheOrderCentre() {
        Peer me = new Peer("Lan");
        Peer mei = new Peer("Mei");
        mei.call("user/applyServicer", "serviceId", "3", "serviceImage", "upload/mei.png");
        String orderId = me.call("order/create", "serviceId", "3", "toUserId", mei.userId, "orderNum", 2,
                "description", "上分").get("orderId").getAsString();
        YuebaobaoApiServer.confirmPayment(orderId);
        mei.call("order/accept", "orderId", orderId);
        me.call("order/complete", "orderId", orderId);
        // The sender appraises the order (score 5, not anonymous), taking it past "待评价".
        me.call("order/evaluate", "orderId", orderId, "score", 5, "content", "很好", "isAnonymous", "0");
        signIn(me);
        MakeOrderRecordNewActivity centre = open(MakeOrderRecordNewActivity.class);
        // 2 局 at 10元, no voucher
        await("the amount paid on the finished order", () -> shows(centre, "王者荣耀") && shows(centre, "付款金额：¥20"));
    }
}
