/*
 * Shows one package's gifts in a five-column grid, lets the user select a single gift and reports
 * each send to a GiftSelectListener. The host calls setPackageConfig and setListener, and loadData
 * then copies the package's gifts into the list the adapter draws from. A tap on the send text
 * reports the selected gift with continueCount 1. For a gift priced 10 or 100, when continuing is
 * allowed, it also swaps in a continue button with a 30-second countdown, and each tap on that
 * button raises continueCount and reports the gift again. Selecting another gift or destroying the
 * view ends the countdown.
 */
package com.elnedex.yuebaobao.ui.fragment.redpacket;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.ui.adapter.SendGiftAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 发送礼物布局
 */
public class SendGiftFragment extends BaseFragment2 implements BaseRecyclerAdapter2.OnItemClickListener{

    @Bind(R.id.rv)                      RecyclerView mRv;
    @Bind(R.id.tv_custom_count)         TextView mTvCustomCount;
    @Bind(R.id.tv_send_image)           TextView mTvSendImage;
    @Bind(R.id.layout_gift_input)       LinearLayout mLayoutGiftInput;
    @Bind(R.id.tv_send_gift_continue)   TextView mTvSendGiftContinue;

    private SendGiftAdapter adapter;

    /**
     * This same list object is handed to the adapter and is filled in place, followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts=new ArrayList<>();
    private RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfig;

    private RespSystemConfig.SysConfigEntity.GiftInfoEntity selectedGift;
    /**
     * Length of the current streak: the send branch resets it to 1 and each continue tap adds one.
     */
    private int sendCount=0;
    /**
     * Read from the arguments in loadData, defaulting to true; when false, sends never start a
     * countdown.
     */
    private boolean showContinue=true;

    private GiftSelectListener listener;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_send_gift, null, false);
    }

    @Override
    protected void initView(View view) {
        // Binding must come first, since mRv is used on the next lines.
        ButterKnife.bind(this, view);

        //adapter
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 5);
        mRv.setLayoutManager(manager);

        adapter = new SendGiftAdapter(getActivity(), gifts);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void loadData() {
        // Requires an arguments bundle on the fragment; getArguments() returns null if none was
        // set.
        showContinue=getArguments().getBoolean("showContinue", true);

        // The isEmpty check keeps repeated loadData calls from adding the gifts twice; with no
        // package set, the grid stays empty.
        if (packageConfig!=null&&gifts.isEmpty()){
            gifts.addAll(packageConfig.giftInfo);
            adapter.notifyDataSetChanged();

            // The custom-count option is shown only for packages whose type name contains the
            // diamond-gift label.
            if (packageConfig.typeName.contains("钻石礼物")){
                mTvCustomCount.setVisibility(View.VISIBLE);
            }else {
                mTvCustomCount.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.tv_custom_count, R.id.tv_send_image, R.id.tv_send_gift_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_custom_count:
                if (listener!=null){
                    listener.onCustomCountClick();
                }
                break;
            case R.id.tv_send_image:
                // With no listener or no selected gift, a send tap does nothing.
                if (listener!=null&&selectedGift!=null){
                    sendCount=1;
                    selectedGift.continueCount=sendCount;
                    listener.onGiftSend(selectedGift);
                    //开启倒计时
                    if ((selectedGift.price==10||selectedGift.price==100)&&showContinue){
                        startCountdown();
                    }
                }
                break;
            case R.id.tv_send_gift_continue:
                // No null checks here: in this class only startCountdown shows this button, and it
                // runs after the send branch confirmed that listener and selectedGift are
                // non-null.
                sendCount++;
                selectedGift.continueCount=sendCount;
                listener.onGiftSend(selectedGift);
                break;
        }
    }

    /**
     * Handle of the running countdown; null when none is running.
     */
    private Subscription countdown;

    private void startCountdown() {
        //连续送礼物按钮
        mTvSendGiftContinue.setVisibility(View.VISIBLE);
        mTvSendImage.setVisibility(View.INVISIBLE);
        // interval emits 0, 1, 2… one second apart, starting after one second, and take(30) caps
        // it at ticks 0 to 29. The updates are delivered on the main thread so that they can touch
        // views.
        countdown = Observable
                .interval(1L, 1L, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .take(30)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Long seconds = (Long) o;
                        String text = "连送\n" + (29L - seconds);
                        mTvSendGiftContinue.setText(text);
                        // Tick 0 shows 29 and tick 28 shows 1; tick 29 shows 0 and then hides the
                        // button at once.
                        if (seconds>28L){
                            stopCountdown();
                        }
                    }
                });
    }

    /**
     * Always restores the send text; it unsubscribes only if a countdown is running.
     */
    private void stopCountdown() {
        //送礼物按钮
        mTvSendGiftContinue.setVisibility(View.GONE);
        mTvSendImage.setVisibility(View.VISIBLE);
        if (countdown!=null){
            countdown.unsubscribe();
            countdown=null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stopping comes before unbinding because stopCountdown touches the bound views, and a
        // live subscription would keep writing to them.
        stopCountdown();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position, int type) {
        //清空选择
        for (RespSystemConfig.SysConfigEntity.GiftInfoEntity gift : gifts) {
            gift.isSelect=false;
        }

        RespSystemConfig.SysConfigEntity.GiftInfoEntity gift = gifts.get(position);
        gift.isSelect=true;
        selectedGift=gift;

        // Redraw to show the new selection. The streak count is not reset here; the next send
        // resets it to 1.
        adapter.notifyDataSetChanged();
        //选中新礼物时结束连送
        stopCountdown();
    }

    /** The package whose gifts the grid shows; set by the host before the fragment is shown. */
    public void setPackageConfig(RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfig) {
        this.packageConfig=packageConfig;
    }

    /**
     * The listener may stay null; only the custom-count and send branches check for it.
     */
    public void setListener(GiftSelectListener listener) {
        this.listener=listener;
    }

    public interface GiftSelectListener {
        void onCustomCountClick();
        /**
         * Receives the same gift instance the grid shows, with continueCount set to the streak
         * length.
         */
        void onGiftSend(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo);
    }

}
