/*
 * Shows a paged two-column grid of skill entries for one service and one list type, both taken
 * from the fragment arguments. Data flows through SkillDetailsListPresenter: pull-to-refresh calls
 * onRefresh, and reaching the list end calls onLoadMore. The presenter answers through
 * onListLoaded, showNetworkError and showRecommendDialog, which update an adapter backed by
 * dataList. For type "3", an empty refresh shows a follow-empty view and may ask once for
 * recommendations, tracked by a stored flag. An EventRecomment event with the same type forces a
 * new refresh. initData uses the views bound in createView and set up in initViews, and
 * onDestroyView undoes the binding and the EventBus registration.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventRecomment;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendServicerList;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillDetailsList;
import com.elnedex.yuebaobao.presenter.contract.SkillListView2;
import com.elnedex.yuebaobao.presenter.SkillDetailsListPresenter;
import com.elnedex.yuebaobao.ui.activity.skill.SkillDetailsListActivity;
import com.elnedex.yuebaobao.ui.adapter.SkillDetailsListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.RecommendListDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des:技能列表
 */
public class SkillDetailsListFragment extends BaseFragment implements
        SkillListView2, BaseRecyclerAdapter.OnItemClickListener<RespSkillDetailsList.ListEntity>,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    /**
     * These view fields are filled by the ButterKnife binder and set back to null in
     * onDestroyView.
     */
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    /**
     * Read from the arguments in initData; type "1", "2" or "3" chooses the tracking event names
     * and page tags, and is also passed to the presenter.
     */
    private String serviceId;
    private String serviceName;
    private String type;

    private SkillDetailsListAdapter adapter;
    private PreferenceHelper2 userPrefs;
    /**
     * Holds the stored "RECOMMEND_IS_FIRST" flag (default true); showRecommendDialog sets it to
     * false once a dialog has been shown.
     */
    private boolean isFirstRecommend;

    /**
     * 自己控制数据
     */
    private List<RespSkillDetailsList.ListEntity> dataList = new ArrayList<>();
    /**
     * Created only in initData, so onRefresh, onLoadMore and the recommend lookup depend on
     * initData having run.
     */
    private SkillDetailsListPresenter presenter;


    GridLayoutManager layoutManager;



    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_skill_details_list, null, false);
        ButterKnife.bind(this, view);
        // Registration pairs with the unregister call in onDestroyView, so each new view registers
        // once.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initViews(View rootView) {
        userPrefs = PreferenceHelper2.getInstance(getActivity());
        layoutManager = new GridLayoutManager(getContext(),2);
        RefreshHeaderView header = new RefreshHeaderView(getActivity());
        // Passing this as the refresh listener is what routes a pull or autoRefresh to onRefresh.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);

            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);


                // Positions 4 and 5 fall to the left and right branches. A view that has no
                // adapter position gives -1, and -1 % 2 is -1 in Java, so neither branch runs and
                // it gets only the bottom gap.
                int itemPosition = parent.getChildAdapterPosition(view);

                // The left item gets 1 px on its right and the right item 1 px on its left, so the
                // middle gap is 2 px, the same as the 2 px gap below each row.
                outRect.bottom = 2;
                if (itemPosition % 2 == 0) {//左列
                    //左item
                    outRect.right = 1;
                } else if (itemPosition % 2 == 1) {//右列
                    //右item
                    outRect.left = 1;

                }


            }
        });
    }

    @Override
    protected void initData() {
        isPrepared = true;
        // getArguments() must not be null, and serviceId must not be null when type is "1" to "3",
        // because String.replace throws on a null replacement.
        serviceId = getArguments().getString("serviceId");
        serviceName = getArguments().getString("serviceName");
        type = getArguments().getString("type");

        if (TextUtils.equals(type, "1")) {
            // For example, serviceId "12" with type "1" sends the event "Type_12_Recommended".
            EventTracker.onEvent(getActivity(),"Type_${serviceId}_Recommended".replace("${serviceId}",serviceId));
        } else if (TextUtils.equals(type, "2")) {
            EventTracker.onEvent(getActivity(),"Type_${serviceId}_New".replace("${serviceId}",serviceId));
        } else if (TextUtils.equals(type, "3")) {
            EventTracker.onEvent(getActivity(),"Type_${serviceId}_Follow".replace("${serviceId}",serviceId));
        }

        presenter = new SkillDetailsListPresenter(serviceId, type);
        presenter.attachView(this);
        presenter.setUserId(UserSession.getUserId());

        // The adapter is built over dataList with a load-more footer, and this fragment handles
        // its item clicks and load-more calls.
        adapter = new SkillDetailsListAdapter(getActivity(), dataList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getContext());
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);

        // The first load goes through the pull-to-refresh layout, which reaches onRefresh and then
        // presenter.refresh.
        mPtr.autoRefresh();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The type-to-tag mapping must match the one in onPause so that each onPageStart has a
        // matching onPageEnd.
        String tag = "";
        if (TextUtils.equals(type, "1")) {
            tag = "recommendSkill";
        } else if (TextUtils.equals(type, "2")) {
            tag = "newSkill";
        } else if (TextUtils.equals(type, "3")) {
            tag = "followSkill";
        }

        MobclickAgent.onPageStart(tag); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same mapping as in onResume, so this page end closes the page start recorded there.
        String tag = "";
        if (TextUtils.equals(type, "1")) {
            tag = "recommendSkill";
        } else if (TextUtils.equals(type, "2")) {
            tag = "newSkill";
        } else if (TextUtils.equals(type, "3")) {
            tag = "followSkill";
        }

        MobclickAgent.onPageEnd(tag);
    }

    @OnClick(R.id.btn_network_refresh)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                mPtr.autoRefresh();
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
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void finishRefresh() {
        // Load-more is enabled again here, so a refresh after the list ran out allows paging to
        // resume.
        mPtr.refreshComplete();
        adapter.enableLoadMore();
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showNetworkError() {
        // The error layout appears only when no entries are shown; with data already present, the
        // list stays as it is.
        if (CollectionUtils.isEmpty(dataList)) {
            finishRefresh();

            mIvEmptyImage.setImageResource(R.mipmap.icon_empty_net_error);
            mLayoutNetworkError.setVisibility(View.VISIBLE);
            mBtnNetworkRefresh.setVisibility(View.VISIBLE);
            mTvEmptyText.setText(R.string.network_error_text);
        }
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the network-error layout. It replaces the button's listener, so the button now
     * selects tab 0 instead of refreshing, and the cast requires the fragment to live in a
     * SkillDetailsListActivity.
     */
    private void showFollowEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_attention_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有关注的人好寂寞,快去找几个宝宝关注一下吧~");
        mBtnNetworkRefresh.setText("去找关注的人");
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((SkillDetailsListActivity)getActivity()).selectTab(0);

            }
        });

    }

    @Override
    public Context getActivityContext() {
        return getActivity();
    }

    @Override
    public void onListLoaded(RespSkillDetailsList result, boolean isRefresh) {
        // Results that arrive after the fragment has been detached are ignored.
        if (isAdded()) {
            if (isRefresh){
                hideNetworkError();
                // A refresh replaces the data through setData, while a load-more appends through
                // addData.
                adapter.setData(result.list);
                finishRefresh();
                if (CollectionUtils.isEmpty(result.list) && TextUtils.equals(type, "3")) {//关注页面
                    showFollowEmptyView();
                    // The recommendation request is sent only while the stored flag is still true,
                    // meaning no recommendation dialog has been shown yet.
                    isFirstRecommend = userPrefs.getBoolean("RECOMMEND_IS_FIRST", true);

                    if(isFirstRecommend){
                        String uid = UserSession.getUserId();
                        presenter.loadRecommendList(serviceId,uid);
                    }
                }
            }else{
                adapter.addData(result.list);
                finishLoadMore();
            }

            // If fewer entries come back than result.rows, for example 12 against 20, paging
            // stops; a full 20 keeps load-more enabled.
            if (result.list.size() < result.rows) {
                adapter.disableLoadMore();
            }else{
                adapter.enableLoadMore();
            }
            adapter.notifyDataChanged();
        }
    }



    @Override
    public void onItemClick(View view, int position, RespSkillDetailsList.ListEntity data, int viewType) {
        String userId = data.userId;
        // logTag is passed along with the service and user ids to the screen that shows this
        // user's skill.
        Navigator.openUserSkill(getContext(), serviceId, userId,logTag);
    }


    @Subscribe
    public void onEventMainThread(EventRecomment event) {
        // The local type shadows the field, so this.type refers to the fragment's own list type.
        String type = event.type;
        if (TextUtils.equals(this.type, type)) {
            mPtr.autoRefresh();
            // Hides any error or follow-empty overlay while the new refresh runs.
            mLayoutNetworkError.setVisibility(View.GONE);
        }

    }

    @Override
    public void showRecommendDialog(RespRecommendServicerList respRecommendServicerList) {
        // With an empty list, no dialog is shown and the flag stays true, so a later empty follow
        // refresh can ask again.
        if(!CollectionUtils.isEmpty(respRecommendServicerList.recommandList)){

            EventTracker.onEvent(getActivity(),"Type_VoiceActor_RecommendedPeople");

            RecommendListDialog recommendListDialog = new RecommendListDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("recommend_servcie",respRecommendServicerList);
            recommendListDialog.setArguments(bundle);
            recommendListDialog.show(getFragmentManager(),"recomment");

            // Set only after show has been called, so the recommendation dialog appears at most
            // once per stored preference.
            userPrefs.putBoolean("RECOMMEND_IS_FIRST",false);
        }

    }

    public String logTag = "SkillDetailsListFragment";


}
