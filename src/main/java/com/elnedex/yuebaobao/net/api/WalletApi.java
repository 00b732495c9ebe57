/*
 * Maps the wallet endpoints onto static calls into ApiClient.post with paths under "wallet/".
 * Calls pass key and value pairs, beans they create themselves, or beans the caller has filled.
 * recharge builds its path from the type argument, the same way OrderApi.payOrder does, and
 * answers with the same RespPayOrder type. The record queries take their filters partly as ints
 * and partly as Strings, so each filter has to be passed in the form its own method declares. No
 * state is held between calls.
 */
package com.elnedex.yuebaobao.net.api;

import com.elnedex.yuebaobao.net.bean.req.ReqIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.req.ReqRecharge;
import com.elnedex.yuebaobao.net.bean.req.ReqVoucherList;
import com.elnedex.yuebaobao.net.bean.req.ReqWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespConsumeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeDiamondIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespExchangeIncome;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeDiamondList;
import com.elnedex.yuebaobao.net.bean.resp.RespIncomeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespPayOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeHistory;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreIncomeList;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateAlipayAccount;
import com.elnedex.yuebaobao.net.bean.resp.RespVoucherList;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdraw;
import com.elnedex.yuebaobao.net.bean.resp.RespWithdrawHistory;

import rx.Observable;

/**
 * Balances, recharge, withdrawal, vouchers and the money and diamond records.
 */
public final class WalletApi {

    /**
     * The private constructor keeps the class from being instantiated; every endpoint is static.
     */
    private WalletApi() {
    }

    /** type: ReqRecharge.TYPE_ALIPAY, TYPE_WECHAT (money) or TYPE_ALIPAY_DIAMOND, TYPE_WECHAT_DIAMOND (diamonds). Answered unpaid until the payment is confirmed. */
    public static Observable<RespPayOrder> recharge(String type, ReqRecharge req) {
        // The path is "wallet/recharge/" followed by type verbatim, so a null type yields
        // "wallet/recharge/null" through string concatenation.
        return ApiClient.post("wallet/recharge/" + type, req, RespPayOrder.class);
    }

    public static Observable<RespWithdraw> withdraw(ReqWithdraw req) {
        return ApiClient.post("wallet/withdraw", req, RespWithdraw.class);
    }

    public static Observable<RespUpdateAlipayAccount> updateAlipayAccount(String alipayAccount) {
        return ApiClient.post("wallet/alipay", RespUpdateAlipayAccount.class, "alipayAccount", alipayAccount);
    }

    public static Observable<RespExchangeIncome> exchangeIncome(int income) {
        // income and diamondIncome are ints; zero or negative amounts are not rejected here.
        return ApiClient.post("wallet/exchangeIncome", RespExchangeIncome.class, "income", income);
    }

    public static Observable<RespExchangeDiamondIncome> exchangeDiamondIncome(int diamondIncome) {
        return ApiClient.post("wallet/exchangeDiamondIncome", RespExchangeDiamondIncome.class, "diamondIncome", diamondIncome);
    }

    public static Observable<RespVoucherList> getVouchers(String voucherState) {
        // Each call creates its own ReqVoucherList with only voucherState set.
        ReqVoucherList req = new ReqVoucherList();
        req.options.voucherState = voucherState;
        return ApiClient.post("wallet/vouchers", req, RespVoucherList.class);
    }

    public static Observable<RespRobberyOrder.VoucherListEntity> exchangeVoucher(String code) {
        // The answer is parsed straight into the nested RespRobberyOrder.VoucherListEntity rather
        // than into a wrapper response class.
        return ApiClient.post("wallet/exchangeVoucher", RespRobberyOrder.VoucherListEntity.class, "code", code);
    }

    /** drawcashType: 0 all, 1 withdrawals, 2 income moved into the balance, 12 宝宝币 exchanged for diamonds. */
    public static Observable<RespWithdrawHistory> getWithdrawHistory(int drawcashType, int rowStart, int rows) {
        return ApiClient.post("wallet/withdrawHistory", RespWithdrawHistory.class, "drawcashType", drawcashType, "rowStart", rowStart, "rows", rows);
    }

    /** type: 0 all, 1 orders, 2 red envelopes. */
    public static Observable<RespIncomeHistory> getIncomeHistory(String type, int rowStart, int rows) {
        // type is a String here but drawcashType is an int in getWithdrawHistory, so "0" and 0 are
        // each correct only for their own method.
        return ApiClient.post("wallet/incomeHistory", RespIncomeHistory.class, "type", type, "rowStart", rowStart, "rows", rows);
    }

    /** type: 0 all, 12 gifts, 14 opened dynamics, 15 video rewards. */
    public static Observable<RespIncomeDiamondHistory> getDiamondIncomeHistory(String type, int rowStart, int rows) {
        return ApiClient.post("wallet/diamondIncomeHistory", RespIncomeDiamondHistory.class, "type", type, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespIncomeDiamondList> getIncomeDiamondList(ReqIncomeDiamondList req) {
        // The caller fills ReqIncomeDiamondList; this method adds only the path and the response
        // type.
        return ApiClient.post("wallet/diamondIncomeList", req, RespIncomeDiamondList.class);
    }

    public static Observable<RespInComeList> getIncomeList(int rowStart, int rows) {
        return ApiClient.post("wallet/incomeList", RespInComeList.class, "rowStart", rowStart, "rows", rows);
    }

    /** type: 0 all money records, 1 recharges, 2 refunds, 3 income moved in; 10 to 13 the same for diamonds. */
    public static Observable<RespRechargeHistory> getRechargeHistory(String type, int rowStart, int rows) {
        return ApiClient.post("wallet/rechargeHistory", RespRechargeHistory.class, "type", type, "rowStart", rowStart, "rows", rows);
    }

    /** type: 1 diamond spending, else money spending. */
    public static Observable<RespConsumeHistory> getConsumeHistory(int type, int rowStart, int rows) {
        // This overload sends no costType key at all, while the longer one sends costType even
        // when it is "", so the two requests are not identical.
        return ApiClient.post("wallet/consumeHistory", RespConsumeHistory.class, "type", type, "rowStart", rowStart, "rows", rows);
    }

    /** The same, only the records of costType (money "1" to "5", diamonds "12" to "16"; "" all). */
    public static Observable<RespConsumeHistory> getConsumeHistory(int type, String costType, int rowStart, int rows) {
        return ApiClient.post("wallet/consumeHistory", RespConsumeHistory.class, "type", type, "costType", costType, "rowStart", rowStart, "rows", rows);
    }

    /** giftType: 0 all, 1 sent, 2 received. */
    public static Observable<RespDiamondGiftList> getDiamondGifts(int giftType, int rowStart, int rows) {
        // giftType is an int and is not range-checked before sending.
        return ApiClient.post("wallet/diamondGifts", RespDiamondGiftList.class, "giftType", giftType, "rowStart", rowStart, "rows", rows);
    }

    public static Observable<RespScoreIncomeList> getScoreIncomeList(int rowStart, int rows) {
        return ApiClient.post("wallet/scoreIncome", RespScoreIncomeList.class, "rowStart", rowStart, "rows", rows);
    }
}
