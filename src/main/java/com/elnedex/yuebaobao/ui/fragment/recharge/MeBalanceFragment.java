/*
 * Shows the balance and voucher count from UserSession, a grid of recharge tiers and a
 * WeChat/Alipay choice, and submits a recharge through DiamondRechargePresenter. createView builds
 * the views and registers for events. initData then makes the presenter, shows the cached balance
 * at once, and asks for the tier list and fresh income; the answers arrive in showRechargeList and
 * showIncome. An EventVoucher reloads the income, and onDestroyView unregisters and detaches.
 */
package com.elnedex.yuebaobao.ui.fragment.recharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.req.ReqRecharge;
import com.elnedex.yuebaobao.net.bean.resp.RespMeInCome;
import com.elnedex.yuebaobao.net.bean.resp.RespRechargeList;
import com.elnedex.yuebaobao.presenter.DiamondRechargePresenter;
import com.elnedex.yuebaobao.presenter.contract.DiamondRechargeView;
import com.elnedex.yuebaobao.ui.adapter.RechargeListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的余额: the balance, the vouchers, and a recharge of the balance by one of the tiers through
 * WeChat or Alipay.
 */
public class MeBalanceFragment extends BaseFragment implements DiamondRechargeView, AdapterView.OnItemClickListener {

    private TextView mTvBalance;
    private TextView mTvVoucherCount;
    private CheckBox mCheckWechat;
    private CheckBox mCheckAli;

    private DiamondRechargePresenter presenter;
    private RechargeListAdapter adapter;
    /**
     * The grid adapter's own list: it is refilled in place and never replaced, so
     * notifyDataSetChanged is enough to redraw.
     */
    private final List<RespRechargeList.RechargeListEntity> rechargeList = new ArrayList<>();
    /**
     * The tier to pay for and the only one with isSelect set; it is null until a tier list arrives
     * or a tier is pressed.
     */
    private RespRechargeList.RechargeListEntity selected;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_me_balance, null, false);
        mTvBalance = (TextView) view.findViewById(R.id.tv_balance);
        mTvVoucherCount = (TextView) view.findViewById(R.id.tv_voucher_count);
        mCheckWechat = (CheckBox) view.findViewById(R.id.iv_check_box_wechat);
        mCheckAli = (CheckBox) view.findViewById(R.id.iv_check_box_ali);
        GridView gv = (GridView) view.findViewById(R.id.gv);
        adapter = new RechargeListAdapter(getActivity(), rechargeList);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(this);
        // One listener serves the four clickable views, told apart by id; the recharge button is
        // tracked as Wallet_Recharge before submitting.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_pay_wechat:
                        selectPay(true);
                        break;
                    case R.id.layout_pay_alipay:
                        selectPay(false);
                        break;
                    case R.id.btn_recharge:
                        EventTracker.onEvent(getActivity(), "Wallet_Recharge");
                        submitRecharge();
                        break;
                    case R.id.layout_voucher:
                        Navigator.toVoucher(getActivity());
                        break;
                }
            }
        };
        for (int id : new int[]{R.id.layout_pay_wechat, R.id.layout_pay_alipay, R.id.btn_recharge, R.id.layout_voucher}) {
            view.findViewById(id).setOnClickListener(clicks);
        }
        // WeChat is the default payment.
        selectPay(true);
        // Registered before initData makes the presenter, which is why the EventVoucher handler
        // checks the presenter for null.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        presenter = new DiamondRechargePresenter();
        presenter.attachView(this);
        showBalance();
        presenter.loadRechargeList();
        presenter.loadIncome();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    private void showBalance() {
        // Reads the cached user info, so showIncome stores fresh values there before calling this.
        mTvBalance.setText("¥ " + MoneyUtils.format(UserSession.getUserInfo().recharge));
        mTvVoucherCount.setText(UserSession.getUserInfo().voucherCount + "张");
    }

    private void selectPay(boolean wechat) {
        mCheckWechat.setChecked(wechat);
        // The two boxes are always set opposite each other, so exactly one method is chosen and
        // submitRecharge need only read the WeChat box.
        mCheckAli.setChecked(!wechat);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every tier before marking the pressed one, so at most one shows as selected.
        for (RespRechargeList.RechargeListEntity entity : rechargeList) {
            entity.isSelect = false;
        }
        selected = rechargeList.get(position);
        selected.isSelect = true;
        adapter.notifyDataSetChanged();
    }

    private void submitRecharge() {
        if (selected == null) {
            ToastUtils.show("请选择充值金额");
            return;
        }
        String type = ReqRecharge.TYPE_ALIPAY;
        // The payment is Alipay unless the WeChat box is checked; for WeChat, a client that
        // reports no pay support stops here with a toast and sends no request.
        if (mCheckWechat.isChecked()) {
            type = ReqRecharge.TYPE_WECHAT;
            ShareToWechat wechat = ShareToWechat.getInstance();
            wechat.init(getActivity());
            if (!wechat.isSupportPay()) {
                ToastUtils.show("当前微信版本不支持支付功能");
                return;
            }
        }
        // The tier's recharge money and own money go as strings, along with its id and the payment
        // type.
        presenter.recharge(selected.id, type, String.valueOf(selected.rechargeMoney), String.valueOf(selected.ownMoney));
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    /**
     * An empty answer changes nothing on screen.
     */
    @Override
    public void onEmpty() {
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showRechargeList(RespRechargeList list) {
        // An empty tier list leaves the old tiers and selection as they are; a new list selects
        // its first tier.
        if (!CollectionUtils.isEmpty(list.androidRechargeList)) {
            rechargeList.clear();
            rechargeList.addAll(list.androidRechargeList);
            selected = rechargeList.get(0);
            selected.isSelect = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showIncome(RespMeInCome inCome) {
        // Stored in the session first, so showBalance and anything else reading UserSession sees
        // the new values.
        UserSession.setRecharge(inCome.recharge);
        UserSession.setVoucherCount(inCome.voucherCount);
        showBalance();
    }

    /** The balance changed elsewhere (a payment, income moved in): show it again. */
    @Subscribe
    public void onEventMainThread(EventVoucher event) {
        if (presenter != null) {
            presenter.loadIncome();
        }
    }
}
