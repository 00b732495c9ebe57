/*
 * Shows a ranking as a podium of three leaders plus a column of the remaining entries, and lets
 * the user follow a listed user. createView, initView and loadData set up the view, presenter and
 * adapter, then ask HotListPresenter for the list. showRankList splits the top three into
 * firstRank, secondRank and thirdRank, copies the rest into rankList, and builds one row per
 * entry. Follow state is refreshed through updateAttention, either for a podium slot (listType 0,
 * position 1 to 3) or for a rankList row by index.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.HotListPresenter;
import com.elnedex.yuebaobao.presenter.contract.RankListView;
import com.elnedex.yuebaobao.ui.adapter.BabyHotListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespInComeRankList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ 类描述： 宝宝榜
 */
public class BabyHotListFragment extends  BaseFragment2 implements RankListView, BabyHotListAdapter.OnAttentionClickListener {

    @Bind(R.id.iv_second_head)
    CircleImageView mIvSecondHead;
    @Bind(R.id.tv_second_name)
    TextView mTvSecondName;
    @Bind(R.id.tv_second_sex_and_age)
    SexAndAgeView mTvSecondSexAndAge;
    @Bind(R.id.iv_second_vip_level)
    VipLevelView mIvSecondVipLevel;
    @Bind(R.id.iv_second_collect)
    ImageView mIvSecondCollect;
    @Bind(R.id.iv_first_head)
    CircleImageView mIvFirstHead;
    @Bind(R.id.tv_first_name)
    TextView mTvFirstName;
    @Bind(R.id.tv_first_sex_and_age)
    SexAndAgeView mTvFirstSexAndAge;
    @Bind(R.id.iv_first_vip_level)
    VipLevelView mIvFirstVipLevel;
    @Bind(R.id.iv_first_collect)
    ImageView mIvFirstCollect;
    @Bind(R.id.iv_third_head)
    CircleImageView mIvThirdHead;
    @Bind(R.id.tv_third_name)
    TextView mTvThirdName;
    @Bind(R.id.tv_third_sex_and_age)
    SexAndAgeView mTvThirdSexAndAge;
    @Bind(R.id.iv_third_vip_level)
    VipLevelView mIvThirdVipLevel;
    @Bind(R.id.iv_third_collect)
    ImageView mIvThirdCollect;
    @Bind(R.id.lv)
    LinearLayout mLv;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    @Bind(R.id.sv)
    ScrollView mSv;
    private HotListPresenter presenter;
    /**
     * These are the podium entries, null until bindTopThree fills them. Each one is removed from
     * the response list, so it never appears in rankList.
     */
    RespInComeRankList.IncomeRankListBean firstRank;
    RespInComeRankList.IncomeRankListBean secondRank;
    RespInComeRankList.IncomeRankListBean thirdRank;
    /**
     * This holds the entries ranked fourth and below, in response order. updateAttention relies on
     * child i of mLv belonging to entry i here.
     */
    private List<RespInComeRankList.IncomeRankListBean> rankList = new ArrayList<>();
    private BabyHotListAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater) {
        // The layout is inflated with a null parent. The views are bound and the EventBus
        // subscription is opened here; onDestroyView undoes both.
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        presenter = new HotListPresenter();
        presenter.attachView(this);
        // Clearing the podium entries makes head taps and follow events skip the top three until a
        // list has been shown.
        firstRank = null;
        secondRank = null;
        thirdRank = null;
        // The adapter is handed rankList itself, and bindTopThree later refills that same list
        // object with clear and addAll.
        adapter = new BabyHotListAdapter(getContext(), rankList);
        adapter.setAttentionListener(this);
    }

    @Override
    protected void loadData() {
        presenter.loadRankList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updateAttention(String isAttention, int position, int listType, boolean needToast) {
        // listType 0: one of the top three (position 1..3), otherwise an index into rankList
        if (listType == 0) {
            if (position == 1) {
                updateCollectIcon(mIvFirstCollect, isAttention);
                firstRank.isAttention = isAttention;
            } else if (position == 2) {
                secondRank.isAttention = isAttention;
                updateCollectIcon(mIvSecondCollect, isAttention);
            } else if (position == 3) {
                thirdRank.isAttention = isAttention;
                updateCollectIcon(mIvThirdCollect, isAttention);
            }

        } else {
            // For example, with ten entries in the response, rankList holds the seven after the
            // podium. Position 4 is then rankList.get(4), the eighth-ranked entry, and child 4 of
            // mLv.
            RespInComeRankList.IncomeRankListBean rank = rankList.get(position);
            rank.isAttention = isAttention;
            // Rows are plain children of a LinearLayout, so a row is refreshed by removing the
            // child at this index and inserting a new view from adapter.getView at the same index.
            // The new view gets the same click handler that showRankList attaches.
            mLv.removeViewAt(position);
            View view = adapter.getView(position, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserDetail(rank.userId);
                }
            });
            mLv.addView(view, position);
        }

        if (needToast) {
            ToastUtils.show("关注成功");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showRankList(RespInComeRankList list) {
        if (list != null) {
            bindTopThree(list);
            for (int i = 0; i < rankList.size(); i++) {
                final RespInComeRankList.IncomeRankListBean rank = rankList.get(i);
                View view = adapter.getView(i, null, null);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openUserDetail(rank.userId);
                    }
                });
                mLv.addView(view);
            }
            mSv.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onAttention(int position, int listType) {
        RespInComeRankList.IncomeRankListBean rank = adapter.getItem(position);
        if (!TextUtils.equals(rank.isAttention, "1")) {
            EventTracker.onEvent(getContext(), "Chart_Follow_Click");
            presenter.addAttention(rank.userId, position, listType);
        }
    }

    /**
     * Each block takes the head of list.incomeRankList with remove(0), so the three blocks pop
     * ranks one, two and three in turn, and the response list is changed. For example, a two-entry
     * response shows the first and second podium rows, leaves thirdRank untouched and leaves
     * rankList empty.
     */
    private void bindTopThree(RespInComeRankList list) {
        if (!CollectionUtils.isEmpty(list.incomeRankList)) {
            mLlFirst.setVisibility(View.VISIBLE);
            firstRank = list.incomeRankList.remove(0);
            bindRankItem(
                    firstRank.nickName, mTvFirstName,
                    firstRank.headImg, mIvFirstHead,
                    firstRank.sex,
                    firstRank.age, mTvFirstSexAndAge,
                    firstRank.costLevel, mIvFirstVipLevel);
            MoneyUtils.bindCollectView(firstRank.userId, mIvFirstCollect);

            updateCollectIcon(mIvFirstCollect, firstRank.isAttention);

        }
        if (!CollectionUtils.isEmpty(list.incomeRankList)) {
            secondRank = list.incomeRankList.remove(0);
            mLlSecond.setVisibility(View.VISIBLE);
            bindRankItem(
                    secondRank.nickName, mTvSecondName,
                    secondRank.headImg, mIvSecondHead,
                    secondRank.sex,
                    secondRank.age, mTvSecondSexAndAge,
                    secondRank.costLevel, mIvSecondVipLevel);
            MoneyUtils.bindCollectView(secondRank.userId, mIvSecondCollect);

            updateCollectIcon(mIvSecondCollect, secondRank.isAttention);

        }
        if (!CollectionUtils.isEmpty(list.incomeRankList)) {
            thirdRank = list.incomeRankList.remove(0);
            mLlThird.setVisibility(View.VISIBLE);
            bindRankItem(
                    thirdRank.nickName, mTvThirdName,
                    thirdRank.headImg, mIvThirdHead,
                    thirdRank.sex,
                    thirdRank.age, mTvThirdSexAndAge,
                    thirdRank.costLevel, mIvThirdVipLevel);
            MoneyUtils.bindCollectView(thirdRank.userId, mIvThirdCollect);

            updateCollectIcon(mIvThirdCollect, thirdRank.isAttention);

        }

        rankList.clear();
        rankList.addAll(list.incomeRankList);
    }

    /**
     * Fills one podium slot. The avatar URL is first rewritten by ImageUrlUtils for
     * ImageSize.SIZE_200, then loaded with the avatar display options.
     */
    private void bindRankItem(
            String name, TextView tvName,
            String headUrl, ImageView ivHead,
            String sex, int age, SexAndAgeView ivSexAndAge,
            int vipLevel, VipLevelView ivVipLevel) {
        tvName.setText(name);
        ImageLoader2.displayImage(ImageUrlUtils.getSizedUrl(headUrl, ImageSize.SIZE_200), ivHead, ImageOptions.getAvatarOptions());
        ivSexAndAge.setSexAndAge(sex, age);
        ivVipLevel.setVipLevel(vipLevel);
    }

    /**
     * Head taps open the user's detail. Collect taps request a follow, passing podium position 1
     * to 3 with listType 0, the pair that updateAttention uses to pick the slot.
     */
    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_second_head:
                if(secondRank != null) {
                    openUserDetail(secondRank.userId);
                }
                break;
            case R.id.iv_second_collect:
                if (!TextUtils.equals(secondRank.isAttention, "1")) {
                    presenter.addAttention(secondRank.userId, 2, 0);
                }
                break;
            case R.id.iv_first_head:
                if(firstRank != null) {
                    openUserDetail(firstRank.userId);
                }
                break;
            case R.id.iv_first_collect:
                if (!TextUtils.equals(firstRank.isAttention, "1")) {
                    presenter.addAttention(firstRank.userId, 1, 0);
                }
                break;
            case R.id.iv_third_head:
                if(thirdRank != null) {
                    openUserDetail(thirdRank.userId);
                }
                break;
            case R.id.iv_third_collect:
                if (!TextUtils.equals(thirdRank.isAttention, "1")) {
                    presenter.addAttention(thirdRank.userId, 3, 0);
                }
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        if (state != null) {
            if (firstRank != null && TextUtils.equals(firstRank.userId, state.userId)) {
                updateAttention(state.isAttention, 1, 0, false);
            } else if (secondRank != null && TextUtils.equals(secondRank.userId, state.userId)) {
                updateAttention(state.isAttention, 2, 0, false);
            } else if (thirdRank != null && TextUtils.equals(thirdRank.userId, state.userId)) {
                updateAttention(state.isAttention, 3, 0, false);
            } else {
                for (int i = 0; i < rankList.size(); i++) {
                    if (TextUtils.equals(rankList.get(i).userId, state.userId)) {
                        updateAttention(state.isAttention, i, 1, false);
                    }
                }
            }
        }
    }

    /**
     * INVISIBLE, rather than GONE, hides the icon of a followed user while keeping its space, so
     * the podium layout does not shift.
     */
    private void updateCollectIcon(ImageView imageView, String isAttention) {
        if (TextUtils.equals(isAttention, "1")) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.ic_hot_attention);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            EventTracker.onEvent(getActivity(), "Chart_BabyChart_Display");
        }
    }

    /**
     * Both podium head taps and rankList row taps come through here. It logs the tap, then
     * navigates with getActivity().
     */
    public void openUserDetail(String userId){
        EventTracker.onEvent(getContext(), "BabyChart_UserIcon_Click");
        Navigator.toUserDetail(getActivity(), userId);
    }
}
