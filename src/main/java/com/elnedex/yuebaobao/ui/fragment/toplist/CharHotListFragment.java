/*
 * Shows a ranking screen: the first three entries of a score ranking fill fixed podium cards, and
 * the remaining entries become rows built by CharHotAdapter inside a scrolling LinearLayout.
 * initView creates the presenter and the adapter, loadData subscribes to EventBus and starts the
 * presenter, and showRankList receives the ranking. Follow taps go to presenter.collect with a
 * position and a mode. onAttentionChanged then updates the matching card or row: mode 0 means a
 * podium slot numbered 1 to 3, and any other mode means an index into both rankList and mLv.
 * EventAttentionState events are matched by user id and routed through the same method.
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
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespScoreRankList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.HotListPresenter2;
import com.elnedex.yuebaobao.presenter.contract.HotListView;
import com.elnedex.yuebaobao.ui.adapter.CharHotAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CharHotListFragment extends BaseFragment2 implements HotListView, CharHotAdapter.OnCollectListener {

    private HotListPresenter2 presenter;
    private CharHotAdapter adapter;
    /**
     * Entries ranked below the top three, in ranking order, and row i in mLv is built from index
     * i. The list is refilled in place with clear and addAll, so it stays the same instance that
     * was handed to CharHotAdapter.
     */
    private List<RespScoreRankList.ScoreRankListBean> rankList = new ArrayList<>();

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
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.ll_first)
    LinearLayout mLlFirst;
    @Bind(R.id.ll_third)
    LinearLayout mLlThird;
    @Bind(R.id.ll_second)
    LinearLayout mLlSecond;
    @Bind(R.id.ll_list)
    LinearLayout mLlList;
    /**
     * Podium entries taken out of the response by bindTopThree. Each stays null until data
     * arrives, and a slot also stays null when the ranking has fewer than three entries, so
     * handlers check it before use.
     */
    RespScoreRankList.ScoreRankListBean firstBean, secondBean, thirdBean;

    @Override
    public void onError() {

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
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_billboard_hot_ten, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    protected void initView(View view) {
        // The presenter must be attached here before loadData calls start on it, so initView has
        // to run before loadData.
        presenter = new HotListPresenter2();
        presenter.attachView(this);
        // Clears the podium entries so that a recreated view cannot act on users from an earlier
        // load before showRankList runs again.
        firstBean = null;
        secondBean = null;
        thirdBean = null;
        adapter = new CharHotAdapter(getContext(), rankList);
        adapter.setListener(this);
        // Collect icons apply only to a session whose isService is "1". For any other session they
        // start GONE, and updateCollect later sets them to INVISIBLE when a card is bound.
        if (!TextUtils.equals(UserSession.get().isService, "1")) {
            setCollectVisibility(View.GONE);
        }
    }

    private void setCollectVisibility(int visible) {
        mIvSecondCollect.setVisibility(visible);
        mIvFirstCollect.setVisibility(visible);
        mIvThirdCollect.setVisibility(visible);
    }


    @Override
    protected void loadData() {
        // This registration pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        presenter.start();
    }

    @OnClick({R.id.iv_second_head, R.id.iv_second_collect, R.id.iv_first_head, R.id.iv_first_collect, R.id.iv_third_head, R.id.iv_third_collect})
    void onClick(View v) {
        // A head tap opens that user's detail. A collect tap sends a follow request only when the
        // entry is not already followed (isAttention "1"). It passes podium position 1, 2 or 3
        // with mode 0, the same values onAttentionChanged uses to pick a card.
        switch (v.getId()) {
            case R.id.iv_second_head: {
                if (secondBean != null) {
                    navigateToUser(secondBean.userId);
                }
            }
            break;
            case R.id.iv_second_collect: {
                if (secondBean != null && !TextUtils.equals(secondBean.isAttention, "1")) {
                    presenter.collect(secondBean.userId, 2, 0);
                }
            }
            break;
            case R.id.iv_first_head: {
                if (firstBean != null) {
                    navigateToUser(firstBean.userId);
                }
            }
            break;

            case R.id.iv_first_collect: {
                if (!TextUtils.equals(firstBean.isAttention, "1")) {
                    presenter.collect(firstBean.userId, 1, 0);
                }
            }
            break;
            case R.id.iv_third_head: {
                if (thirdBean != null) {
                    navigateToUser(thirdBean.userId);
                }
            }
            break;
            case R.id.iv_third_collect: {
                if (thirdBean != null && !TextUtils.equals(thirdBean.isAttention, "1")) {
                    presenter.collect(thirdBean.userId, 3, 0);
                }
            }
            break;
        }
    }

    @Override
    public void showRankList(RespScoreRankList list) {
        // A null or empty response hides the whole scroll view and returns before touching the
        // podium. Any cards or rows bound earlier remain inside the hidden view.
        if (list == null || CollectionUtils.isEmpty(list.scoreRankList)) {
            mSv.setVisibility(View.GONE);
            return;
        }
        // bindTopThree must run before the loop. It removes the top three entries from the
        // response and fills rankList with the rest, which the loop then turns into rows.
        bindTopThree(list);

        for (int i = 0; i < rankList.size(); i++) {
            final RespScoreRankList.ScoreRankListBean bean = rankList.get(i);
            // Each row is a fresh view from the adapter, with no recycling. It is tagged with its
            // index and gets its own listener, and bean is captured per iteration so each row
            // opens its own user.
            View view = adapter.getView(i, null, null);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToUser(bean.userId);
                }
            });
            mLv.addView(view);
        }

        mSv.setVisibility(View.VISIBLE);
    }

    public void navigateToUser(String userId) {
        Navigator.showTab(true, 4);
        Navigator.toUserDetail(getActivity(), userId);
    }


    private void bindTopThree(RespScoreRankList list) {
        if (!CollectionUtils.isEmpty(list.scoreRankList)) {
            // remove(0) takes the current leader and also shortens the list, so each following
            // block sees the next-ranked entry. Example: five entries fill first, second and
            // third, and the two left over become rankList. With two entries, the third block is
            // skipped and mLlThird keeps the visibility it has in the layout.
            firstBean = list.scoreRankList.remove(0);
            mLlFirst.setVisibility(View.VISIBLE);
            bindUserCard(firstBean.nickName, mTvFirstName, firstBean.headImg, mIvFirstHead,
                    firstBean.sex, firstBean.age, mTvFirstSexAndAge, firstBean.costLevel, mIvFirstVipLevel);
            updateCollect(firstBean.userId, firstBean.isAttention, mIvFirstCollect);
        }

        if (!CollectionUtils.isEmpty(list.scoreRankList)) {
            secondBean = list.scoreRankList.remove(0);
            mLlSecond.setVisibility(View.VISIBLE);
            bindUserCard(secondBean.nickName, mTvSecondName, secondBean.headImg, mIvSecondHead,
                    secondBean.sex, secondBean.age, mTvSecondSexAndAge, secondBean.costLevel, mIvSecondVipLevel);
            updateCollect(secondBean.userId, secondBean.isAttention, mIvSecondCollect);
        }

        if (!CollectionUtils.isEmpty(list.scoreRankList)) {
            thirdBean = list.scoreRankList.remove(0);
            mLlThird.setVisibility(View.VISIBLE);
            bindUserCard(thirdBean.nickName, mTvThirdName, thirdBean.headImg, mIvThirdHead,
                    thirdBean.sex, thirdBean.age, mTvThirdSexAndAge, thirdBean.costLevel, mIvThirdVipLevel);
            updateCollect(thirdBean.userId, thirdBean.isAttention, mIvThirdCollect);
        }

        // Copies what remains after up to three removals; the response's own list is left
        // shortened.
        rankList.clear();
        rankList.addAll(list.scoreRankList);
    }

    private void updateCollect(String userId, String isAttention, ImageView ivCollect) {
        // The icon can show only when the session's isService is "1" and the card is not the
        // signed-in user. Otherwise it is made INVISIBLE, which keeps its layout space so the card
        // does not shift.
        if (TextUtils.equals(UserSession.get().isService, "1") && !TextUtils.equals(UserSession.get().userId, userId)) {
            setCollectIcon(ivCollect, isAttention);
        } else {
            ivCollect.setVisibility(View.INVISIBLE);
        }
    }

    private void setCollectIcon(ImageView ivCollect, String isAttention) {
        // An already followed user ("1") gets no icon at all instead of a different one, so the
        // follow button simply disappears after a successful follow.
        if (TextUtils.equals(isAttention, "1")) {
            ivCollect.setVisibility(View.INVISIBLE);
        } else {
            ivCollect.setVisibility(View.VISIBLE);
            ivCollect.setImageResource(R.mipmap.ic_hot_attention);
        }
    }

    private void bindUserCard(String nickName, TextView tvName, String headImg, ImageView ivHead, String sex, int age, SexAndAgeView sexAndAgeView, int costLevel, VipLevelView vipLevelView) {
        tvName.setText(nickName);
        ImageLoader2.display(ImageUrlUtils.getImageUrl(headImg, ImageSize.SIZE_200), ivHead, ImageOptions.getDefault());
        sexAndAgeView.setSexAndAgeFromString(sex, age);
        vipLevelView.setVipLevel(costLevel);
    }



    @Override
    public void onAttentionChanged(final String isAttention, final int pos, int mode, boolean showSuccessToast) {
        // Mode 0 addresses a podium card by pos 1, 2 or 3, and any other pos changes nothing. The
        // card's bean is updated before the icon so that later taps read the new state.
        if (mode == 0) {
            if (pos == 1) {
                firstBean.isAttention = isAttention;
                updateCollect(firstBean.userId, firstBean.isAttention, mIvFirstCollect);
            } else if (pos == 2) {
                secondBean.isAttention = isAttention;
                updateCollect(secondBean.userId, secondBean.isAttention, mIvSecondCollect);
            } else if (pos == 3) {
                thirdBean.isAttention = isAttention;
                updateCollect(thirdBean.userId, thirdBean.isAttention, mIvThirdCollect);
            }
        } else {
            // Any other mode treats pos as an index into rankList and into mLv's children. The row
            // is rebuilt from the adapter and reinserted at the same index because rows are
            // standalone child views, not adapter-driven. Example: pos 2 removes child 2 and
            // inserts the new view at 2, leaving rows 0, 1 and 3 in place.
            final RespScoreRankList.ScoreRankListBean bean = rankList.get(pos);
            bean.isAttention = isAttention;
            mLv.removeViewAt(pos);
            View view = adapter.getView(pos, null, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    navigateToUser(bean.userId);
                }
            });
            mLv.addView(view, pos);
        }
        // The event handler below always passes false, so only callers that pass true show the
        // success toast.
        if (showSuccessToast) {
            ToastUtils.show("关注成功");
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // Podium slots are checked first, by user id, and the first match wins. Only when no slot
        // matches are the list rows scanned, and every matching row is updated because the loop
        // does not stop at the first match.
        if (event != null) {
            if (firstBean != null && TextUtils.equals(firstBean.userId, event.userId)) {
                onAttentionChanged(event.isAttention, 1, 0, false);
            } else if (secondBean != null && TextUtils.equals(secondBean.userId, event.userId)) {
                onAttentionChanged(event.isAttention, 2, 0, false);
            } else if (thirdBean != null && TextUtils.equals(thirdBean.userId, event.userId)) {
                onAttentionChanged(event.isAttention, 3, 0, false);
            } else {
                for (int i = 0; i < rankList.size(); i++) {
                    if (TextUtils.equals(rankList.get(i).userId, event.userId)) {
                        onAttentionChanged(event.isAttention, i, 1, false);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the view fields, and unregister stops EventBus from calling
        // onEventMainThread against the released views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCollect(int position, int mode) {
        // Handles follow taps from list rows. The adapter supplies position and mode, which pass
        // unchanged to presenter.collect, and an entry that is already followed sends nothing.
        RespScoreRankList.ScoreRankListBean bean = adapter.getItem(position);
        if (!TextUtils.equals(bean.isAttention, "1")) {
            presenter.collect(bean.userId, position, mode);
        }
    }
}
