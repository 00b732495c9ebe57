/*
 * Shows another user's profile header followed by their paged posts in a RecyclerView, with the
 * posts fetched through OtherDynamicPresenter. setProfile must run before the first page arrives.
 * initViews prepares the list and registers for EventBus, and initData creates the presenter and
 * adapter and asks for the first page. The presenter calls back onDynamicsLoaded for each page,
 * and onPaySuccess or onHeartChanged after purchases and likes started from the adapter. EventBus
 * events from other screens update or remove posts in place by dynamicId until onDestroyView
 * unregisters.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.OtherDynamicPresenter;
import com.elnedex.yuebaobao.presenter.contract.OtherDynamicView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.OtherDynamicAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherDynamicInfoFragment extends BaseFragment2
        implements OtherDynamicView, OtherDynamicAdapter.OnDynamicActionListener, BaseRecyclerAdapter.OnItemClickListener<BaseResponseEntity>, BaseRecyclerAdapter.OnLoadMoreListener, ScrollableLayoutHelper.LoadStateCallback {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    private OtherDynamicPresenter presenter;
    /**
     * Backing list handed to the adapter. The EventBus handlers search it by index and pass that
     * index to the adapter, so they rely on its positions matching the adapter's.
     */
    private List<BaseResponseEntity> dynamics = new ArrayList<>();
    private OtherDynamicAdapter adapter;
    /**
     * Must be set before the first page loads, because onDynamicsLoaded puts it at position zero
     * and reads its fields, so a null here fails there.
     */
    private RespOtherProfile profile;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_profile_info, null, false);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The guard keeps a repeated initViews call from registering the same subscriber twice,
        // which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(manager);
        // With clipping off, items still draw into the 60dp bottom padding while scrolling, and
        // the last row can scroll fully above it.
        mRv.setClipToPadding(false);
        mRv.setPadding(0, 0, 0, DensityUtil.dp2px(getActivity(), 60));
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row, the profile header included, gets 10dp of space below it.
                outRect.bottom = DensityUtil.dp2px(getContext(), 10);
            }
        });
    }

    @Override
    protected void initData() {
        // Requires an arguments bundle carrying a userId string; a fragment created without
        // arguments throws here.
        String userId = getArguments().getString("userId");
        presenter = new OtherDynamicPresenter();
        presenter.attachView(this);
        presenter.setUserId(userId);

        adapter = new OtherDynamicAdapter(getActivity(), dynamics);
        adapter.setLoadMoreView(new LoadMoreFooterView(getActivity()));
        adapter.setOnLoadMoreListener(this);
        adapter.setActionListener(this);
        adapter.setOnItemClickListener(this);
        mRv.setAdapter(adapter);
        // Loading starts only after the adapter is attached, because onDynamicsLoaded writes
        // straight into it.
        presenter.loadFirstPage();

        EventTracker.trackEvent(getContext(), "Babydata_Personaldata_Click");
    }

    public void setProfile(RespOtherProfile profile) {
        this.profile = profile;
    }

    @Override
    public View getScrollView() {
        return mRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in initViews, so a destroyed view no
        // longer receives dynamic or deletion events.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onLoadDone() {
        adapter.notifyLoadComplete();
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onRefreshRequested() {
        // Only shows the loading indicator; no request is started from this callback.
        showLoading();
    }

    @Override
    public void onLoadMoreRequested() {
        // Only dismisses the loading indicator; further pages are requested from onListScrolled
        // through the presenter.
        dismissLoading();
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDynamicsLoaded(Object entity, boolean isFirstPage) {
        RespOtherDynamicList listEntity = (RespOtherDynamicList) entity;
        // The first page replaces the adapter contents with a fresh list headed by the profile,
        // while later pages append to what is there.
        if (isFirstPage) {
            // the profile header is always the first item
            List<BaseResponseEntity> list = new ArrayList<>();
            list.add(profile);
            if (!CollectionUtils.isEmpty(listEntity.dynamicList)) {
                list.addAll(listEntity.dynamicList);
            }
            adapter.setItems(list);
            // The empty panel appears only when the profile has no constellation, profession,
            // interest, description, red or score packages and the first page has no posts; any
            // one of them filled hides it.
            if (TextUtils.isEmpty(profile.constellation) && TextUtils.isEmpty(profile.profession) && TextUtils.isEmpty(profile.interest) && TextUtils.isEmpty(profile.descr) && CollectionUtils.isEmpty(profile.redPackageList) && CollectionUtils.isEmpty(profile.scorePackageList) && CollectionUtils.isEmpty(listEntity.dynamicList)) {
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                mRlEmpty.setVisibility(View.GONE);
            }
        } else {
            if (!CollectionUtils.isEmpty(listEntity.dynamicList)) {
                adapter.addItems(listEntity.dynamicList);
            }
            adapter.notifyLoadComplete();
        }

        // Twenty counts as a full page: a page of 20 keeps load-more open, while 7 items, an empty
        // list or a null list mark loading as ended.
        if (CollectionUtils.isEmpty(listEntity.dynamicList) || listEntity.dynamicList.size() < 20) {
            adapter.setLoadMoreEnd();
        } else {
            adapter.resetLoadMore();
        }
        adapter.notifyDataComplete();
    }

    @Override
    public void onListScrolled(RecyclerView view) {
        // Each scroll asks the presenter whether another page is due; that decision lives in the
        // presenter.
        presenter.loadIfNeeded();
    }

    @Override
    public void onPaySuccess(RespPayDynamic entity, int position) {
        // The position may no longer hold the paid post if the list has changed, so the dynamicId
        // is compared before unlocking. The toast shows even when nothing matched.
        BaseResponseEntity listItem = adapter.getItem(position);
        if (listItem instanceof RespOtherDynamicList.DynamicListEntity) {
            RespOtherDynamicList.DynamicListEntity item = (RespOtherDynamicList.DynamicListEntity) listItem;
            if (TextUtils.equals(item.dynamicId, entity.dynamicId)) {
                // Only the first image entry is unlocked, and that is the same flag onItemClick
                // checks before opening the detail.
                item.dynamicImageInfo.get(0).isOpen = "1";
                adapter.notifyItemChanged(position);
                // The returned diamond balance is stored in the session, and EventVoucher is
                // posted so other subscribers can react to the purchase.
                UserSession.updateDiamond(entity.diamond);
                EventBus.getDefault().post(new EventVoucher());
            }
        }
        ToastUtils.showToast("支付成功");
    }

    @Override
    public void onHeartChanged(RespHeartDynamic likeDynamic, int position) {
        BaseResponseEntity listItem = adapter.getItem(position);
        if (listItem instanceof RespOtherDynamicList.DynamicListEntity) {
            RespOtherDynamicList.DynamicListEntity item = (RespOtherDynamicList.DynamicListEntity) listItem;
            // The heart flag is copied from the response, but the count is incremented by one
            // whatever flag the response carries.
            item.isHeart = likeDynamic.isHeart;
            item.heartCount++;
            adapter.playHeartAnimation(position);
        }
    }

    @Override
    public void onImageBuy(int pos, String id, int price) {
        presenter.buyImage(id, price, pos);
    }

    @Override
    public void onDynamicLike(String id, int pos) {
        presenter.likeDynamic(id, pos, "1");
    }

    @Override
    public void onRedEnvelopeClick(ArrayList<RespOtherProfile.RedPackageEntity> redList, ArrayList<RespOtherProfile.ScorePackageEntity> scoreList) {
        Navigator.openPackages(getActivity(), redList, scoreList);
    }

    @Override
    public void onItemClick(View view, int position, BaseResponseEntity bean, int viewType) {
        if (bean instanceof RespOtherDynamicList.DynamicListEntity) {
            RespOtherDynamicList.DynamicListEntity entity = (RespOtherDynamicList.DynamicListEntity) bean;
            // Posts with no images, or whose first image is not marked "1", ignore the tap; an
            // unlocked post opens its detail with an empty third argument.
            if (!CollectionUtils.isEmpty(entity.dynamicImageInfo) && TextUtils.equals(entity.dynamicImageInfo.get(0).isOpen, "1")) {
                Navigator.openDynamicDetail(getActivity(), entity.dynamicId, "");
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventDynamic eventDynamic) {
        if (eventDynamic == null) return;
        // Finds the first post with a matching dynamicId and stops there; the profile header fails
        // the instanceof check and is skipped.
        for (int i = 0; i < dynamics.size(); i++) {
            BaseResponseEntity entity = dynamics.get(i);
            if (entity instanceof RespOtherDynamicList.DynamicListEntity) {
                RespOtherDynamicList.DynamicListEntity dynamic = (RespOtherDynamicList.DynamicListEntity) entity;
                if (TextUtils.equals(dynamic.dynamicId, eventDynamic.dynamicId)) {
                    // Type 1 carries a new comment count, and type 2 carries a new heart count
                    // plus the liked flag; any other type still refreshes the row without changing
                    // it.
                    if (eventDynamic.type == 1) {
                        dynamic.commentCount = eventDynamic.commentNum;
                    } else if (eventDynamic.type == 2) {
                        dynamic.heartCount = eventDynamic.headNum;
                        dynamic.isHeart = "1";
                    }
                    adapter.notifyItemChanged(i, dynamic);
                    break;
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        // Removes only the first post whose dynamicId matches the deleted one; with no match the
        // list is left as it is.
        for (int i = 0; i < dynamics.size(); i++) {
            BaseResponseEntity entity = dynamics.get(i);
            if (entity instanceof RespOtherDynamicList.DynamicListEntity) {
                RespOtherDynamicList.DynamicListEntity dynamic = (RespOtherDynamicList.DynamicListEntity) entity;
                if (TextUtils.equals(dynamic.dynamicId, event.dynamicId)) {
                    adapter.removeItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds fields to the view the base class returns, so they are set once onCreateView
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
}
