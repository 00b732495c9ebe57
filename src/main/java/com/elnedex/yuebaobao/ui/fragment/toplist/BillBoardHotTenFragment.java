/*
 * Shows a spending ranking. The first three users each get their own card with avatar, name, sex
 * and age, VIP level and a follow icon, and every other user becomes a row built by
 * LocalTyrantAdapter inside a vertical container within a scroll view. loadData asks the presenter
 * for the list, and showRankList splits off the top three and fills the rows. Follow taps on cards
 * and rows go to the presenter. onFollowResult then updates either a card or a rebuilt row, keyed
 * by a position and a type, where type 0 means a card. The same update path handles follow changes
 * received over EventBus, for which the fragment registers in createView and unregisters in
 * onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespCostRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.contract.BillBoardView;
import com.elnedex.yuebaobao.presenter.BillBoardPresenter;
import com.elnedex.yuebaobao.ui.adapter.LocalTyrantAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 消费排行榜
 */
public class BillBoardHotTenFragment extends BaseFragment2 implements BillBoardView, LocalTyrantAdapter.OnCollectClickListener {

    @Bind(R.id.iv_second_head)
    CircleImageView mIvSecondHead;
    @Bind(R.id.tv_second_sex_and_age)
    SexAndAgeView mTvSecondSexAndAge;
    @Bind(R.id.iv_second_vip_level)
    VipLevelView mIvSecondVipLevel;
    @Bind(R.id.iv_first_head)
    CircleImageView mIvFirstHead;
    @Bind(R.id.tv_first_sex_and_age)
    SexAndAgeView mTvFirstSexAndAge;
    @Bind(R.id.iv_first_vip_level)
    VipLevelView mIvFirstVipLevel;
    @Bind(R.id.iv_third_head)
    CircleImageView mIvThirdHead;
    @Bind(R.id.tv_third_sex_and_age)
    SexAndAgeView mTvThirdSexAndAge;
    @Bind(R.id.iv_third_vip_level)
    VipLevelView mIvThirdVipLevel;
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.tv_first_name)
    TextView mTvFirstName;
    @Bind(R.id.tv_second_name)
    TextView mTvSecondName;
    @Bind(R.id.tv_third_name)
    TextView mTvThirdName;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.iv_second_collect)
    ImageView mIvSecondCollect;
    @Bind(R.id.iv_first_collect)
    ImageView mIvFirstCollect;
    @Bind(R.id.iv_third_collect)
    ImageView mIvThirdCollect;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;

    /**
     * The adapter builds row views for the entries after third place. Its item positions are used
     * elsewhere as indexes into rankList, so the two must hold entries in the same order.
     */
    private LocalTyrantAdapter adapter;
    private BillBoardPresenter presenter;
    /**
     * Holds the entries from fourth place on; index i here is also child i of mLv. The list is
     * cleared and refilled for each list received.
     */
    private List<RespCostRankList.CostRankListBean> rankList = new ArrayList<>();

    /**
     * The top three entries, removed from the response list. Each stays null when the list has
     * fewer entries; onClick and onFollowResult read their userId and isAttention.
     */
    RespCostRankList.CostRankListBean first;
    RespCostRankList.CostRankListBean second;
    RespCostRankList.CostRankListBean third;

    @Override
    protected View createView(LayoutInflater inflater) {
        // The layout is inflated with a null parent, then bound and registered. onDestroyView
        // undoes both steps, and greenrobot EventBus rejects registering the same subscriber
        // twice, so the two methods must stay paired.
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View contentView) {
        // The presenter is created here and used by loadData, so initView must run before
        // loadData.
        presenter = new BillBoardPresenter();
        presenter.attachView(this);

        // Resets the top three so that they reflect only the next list received.
        first = null;
        second = null;
        third = null;

        // The adapter reports follow taps on its rows back through onCollectClick.
        adapter = new LocalTyrantAdapter(this.getContext(), rankList);
        adapter.setCollectListener(this);

        // Only users whose isService is "1" see follow icons on the cards. For everyone else the
        // icons are removed from the layout here, and bindFollowState keeps them invisible.
        if (!TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            setCollectVisibility(View.GONE);
        }
    }


    private void setCollectVisibility(int visible) {
        mIvSecondCollect.setVisibility(visible);
        mIvFirstCollect.setVisibility(visible);
        mIvThirdCollect.setVisibility(visible);
    }

    /**
     * Used both by the avatar taps and by every list row. It records the profile source and an
     * analytics event, then navigates to the profile.
     */
    public void openUserProfile(String userId) {
        Navigator.setProfileSource(true, 4);
        EventTracker.onEvent(this.getContext(), "RichChart_UserIcon_Click");
        Navigator.toUserProfile(this.getActivity(), userId);
    }

    @Override
    protected void loadData() {
        // Relies on the presenter created in initView; calling it before initView has run would
        // hit a null presenter.
        presenter.getCostRankList();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getActivityContext() {
        return this.getContext();
    }

    @Override
    public void showRankList(RespCostRankList list) {
        // A null list changes nothing on screen.
        if (list != null) {
            bindTopThree(list);


            // Each row is a fresh adapter view, not recycled, appended to mLv in rankList order.
            // For a list of five entries, the first three go to the cards and rows 0 and 1 hold
            // ranks four and five. The tag stores the row index, and the listener captures that
            // row's entry.
            for (int i = 0; i < rankList.size(); i++) {
                final RespCostRankList.CostRankListBean rank = rankList.get(i);
                View view = adapter.getView(i, null, null);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserProfile(rank.userId);
                    }
                });
                mLv.addView(view);
            }
            mSv.setVisibility(View.VISIBLE);
        }
    }

    private void bindTopThree(RespCostRankList list) {
        // Removes the leading three entries from the response list itself, one at a time, so each
        // top-three field becomes null once the list runs out. For example, a two-entry list fills
        // first and second, leaves third null and leaves rankList empty.
        first = list.costRankList.isEmpty() ? null : list.costRankList.remove(0);
        second = list.costRankList.isEmpty() ? null : list.costRankList.remove(0);
        third = list.costRankList.isEmpty() ? null : list.costRankList.remove(0);
        rankList.clear();
        rankList.addAll(list.costRankList);

        // Because of the nesting, a card is shown only if every card ranked above it is shown.
        // Since removal is sequential, a null first also means second and third are null.
        if (first != null) {
            mLlFirst.setVisibility(View.VISIBLE);
            bindUserCard(first.nickName, mTvFirstName, first.headImg, mIvFirstHead, first.sex, first.age, mTvFirstSexAndAge, first.costLevel, mIvFirstVipLevel);
            bindFollowState(first.userId, first.isAttention, mIvFirstCollect);
            if (second != null) {
                mLlSecond.setVisibility(View.VISIBLE);
                bindUserCard(second.nickName, mTvSecondName, second.headImg, mIvSecondHead, second.sex, second.age, mTvSecondSexAndAge, second.costLevel, mIvSecondVipLevel);
                bindFollowState(second.userId, second.isAttention, mIvSecondCollect);
                if (third != null) {
                    mLlThird.setVisibility(View.VISIBLE);
                    bindUserCard(third.nickName, mTvThirdName, third.headImg, mIvThirdHead, third.sex, third.age, mTvThirdSexAndAge, third.costLevel, mIvThirdVipLevel);
                    bindFollowState(third.userId, third.isAttention, mIvThirdCollect);
                }
            }
        }
    }

    private void bindUserCard(String name, TextView tvName, String headImg, ImageView iv, String sex, int age, SexAndAgeView sexAndAgeView, int costLevel, VipLevelView vipLevelView) {
        tvName.setText(name);
        // The avatar is requested at the 200 size through ImageUrlUtils and shown with the shared
        // head image options.
        ImageLoader2.display(ImageUrlUtils.getSizedUrl(headImg, ImageSize.SIZE_200),
                iv, ImageOptions.getHeadOptions());
        sexAndAgeView.setSexAndAgeFromString(sex, age);
        vipLevelView.setVipLevel(costLevel);
    }

    private void bindFollowState(String userId, String isAttention, ImageView ivFollow) {
        // The icon is bound only for service users who are looking at someone other than
        // themselves. Otherwise it is set to INVISIBLE, which keeps the card's layout space,
        // unlike the GONE used in initView.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1") && !TextUtils.equals(UserSession.getUserInfo().userId, userId)) {
            bindAttentionIcon(ivFollow, isAttention);
        } else {
            ivFollow.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect})
    public void onClick(View v) {


        // Collect taps pass card position 1, 2 or 3 with type 0, which onFollowResult uses to find
        // the card. A follow is sent only while that user's isAttention is not "1".
        switch (v.getId()) {
            case R.id.iv_second_collect:
                if (!TextUtils.equals(second.isAttention, "1")) {
                    presenter.follow(second.userId, 2, 0);
                }
                break;
            // Head taps check for null first, because a card may have no user.
            case R.id.iv_second_head:
                if (second != null) {
                    openUserProfile(second.userId);
                }
                break;
            case R.id.iv_first_collect:
                if (!TextUtils.equals(first.isAttention, "1")) {
                    presenter.follow(first.userId, 1, 0);
                }
                break;
            case R.id.iv_first_head:
                if (first != null) {
                    openUserProfile(first.userId);
                }
                break;
            case R.id.iv_third_collect:
                if (!TextUtils.equals(third.isAttention, "1")) {
                    presenter.follow(third.userId, 3, 0);
                }
                break;
            case R.id.iv_third_head:
                if (third != null) {
                    openUserProfile(third.userId);
                }
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCollectClick(final int postion, int type) {
        // postion is the adapter index, and type comes from the adapter. onFollowResult treats any
        // nonzero type as a row index into rankList, so a row reported with type 0 would instead
        // be matched against card positions 1 to 3.
        final RespCostRankList.CostRankListBean item = adapter.getItem(postion);
        if (!TextUtils.equals(item.isAttention, "1")) {
            EventTracker.onEvent(this.getContext(), "Chart_Follow_Click");
            presenter.follow(item.userId, postion, type);
        }
    }

    @Override
    public void onFollowResult(String result, int postion, int type, boolean sendEvent) {
        // With type 0, position 1, 2 or 3 updates the matching card's bean and rebinds its icon;
        // any other position is ignored.
        if (type == 0) {
            if (postion == 1) {
                this.first.isAttention = result;
                bindFollowState(this.first.userId, this.first.isAttention, mIvFirstCollect);
            } else if (postion == 2) {
                this.second.isAttention = result;
                bindFollowState(this.second.userId, this.second.isAttention, mIvSecondCollect);
            } else if (postion == 3) {
                this.third.isAttention = result;
                bindFollowState(this.third.userId, this.third.isAttention, mIvThirdCollect);
            }
        } else {
            // For a row, the bean is updated and its view is replaced at the same index in mLv, so
            // rankList indexes and mLv children must stay aligned. The new view gets a listener
            // for the same entry.
            final RespCostRankList.CostRankListBean item = rankList.get(postion);
            item.isAttention = result;
            mLv.removeViewAt(postion);
            View view = adapter.getView(postion, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserProfile(item.userId);
                }
            });
            mLv.addView(view, postion);
        }


        // The EventBus handler below passes false, so event-driven updates change the icons
        // without a toast.
        if (sendEvent) {
            ToastUtils.show("关注成功");
        }

    }

    private void bindAttentionIcon(ImageView ivFollow, String result) {
        // "1" means the user is already followed, so the icon is hidden; any other value shows it
        // with the follow image.
        if (TextUtils.equals(result, "1")) {
            ivFollow.setVisibility(View.INVISIBLE);
        } else {
            ivFollow.setVisibility(View.VISIBLE);
            ivFollow.setImageResource(R.mipmap.ic_hot_attention);
        }
    }

    //关注事件回调
    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // The cards are checked first, in order, and the first match wins. Only when no card
        // matches are the rows scanned, and every row with that userId is updated as type 1.
        // Because @Subscribe gives no thread mode, this runs on the thread that posted the event.
        if (event != null) {
            if (first != null && TextUtils.equals(first.userId, event.userId)) {
                onFollowResult(event.isAttention, 1, 0, false);
            } else if (second != null && TextUtils.equals(second.userId, event.userId)) {
                onFollowResult(event.isAttention, 2, 0, false);
            } else if (third != null && TextUtils.equals(third.userId, event.userId)) {
                onFollowResult(event.isAttention, 3, 0, false);
            } else {
                for (int i = 0; i < rankList.size(); i++) {
                    if (TextUtils.equals(rankList.get(i).userId, event.userId)) {
                        onFollowResult(event.isAttention, i, 1, false);
                    }
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs a display event each time the page becomes visible to the user.
        if (isVisibleToUser) {
            EventTracker.onEvent(this.getActivity(), "Chart_RichChart_Display");
        }
    }

}
