/*
 * Lists the user's contacts with pull-to-refresh so that one can be picked as a name card, and
 * returns the pick to the calling activity. ContactListPresenter is set to the type taken from the
 * fragment arguments; it loads the list and answers through showContacts, showError and
 * stopRefreshing. Tapping a row sends that contact's fields back with RESULT_OK and closes the
 * activity. The separate contact click opens the user's profile instead.
 */
package com.elnedex.yuebaobao.ui.fragment.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.presenter.ContactListPresenter;
import com.elnedex.yuebaobao.presenter.contract.ContactListView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MyContactAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class NameCardSelectFragment extends BaseFragment2 implements ContactListView, BaseRecyclerAdapter.OnItemClickListener<RespMyContactList.FriendEntity>, PtrHelper.PtrRefreshListener {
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

    private ContactListPresenter presenter;
    private MyContactAdapter adapter;
    private List<RespMyContactList.FriendEntity> contacts = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_name_card_select, null, false);
    }

    @Override
    protected void initView(View view) {
        // Binding happens here rather than in createView, so the @Bind fields can be used only
        // from this point on.
        ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        RefreshHeaderView refreshHeader = new RefreshHeaderView(getActivity());
        PtrHelper.init(mPtr, refreshHeader, mRv, layoutManager, this);

        // Divider below every item except the last one
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // For example, with 5 items, positions 0 to 3 get a bottom offset of
                // divider_height and position 4 gets none.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        // The presenter is attached here and detached in onDestroyView.
        presenter = new ContactListPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void initAdapter() {
        adapter = new MyContactAdapter(getActivity(), contacts);
        adapter.setOnItemClickListener(this);
        adapter.setContactClickListener(new MyContactAdapter.ContactClickListener() {
            @Override
            public void onContactClick(RespMyContactList.FriendEntity data) {
                Navigator.toUserProfile(getActivity(), data.userId);
            }
        });
        adapter.setShowPosition(false);
        mRv.setAdapter(adapter);

        // getArguments must be non-null and is read for a "type" string. The type is handed to the
        // presenter before autoRefresh, so it is in place before the first load.
        String type = getArguments().getString("type");
        presenter.setType(type);
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the views are released, so it no longer holds this
        // fragment as its view.
        presenter.detachView();
        ButterKnife.unbind(this);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showContacts(RespMyContactList data, boolean isRefresh) {
        // A refresh replaces the list, then shows the empty view or hides the error layout. A
        // load-more only appends. Neither branch turns load-more on or off.
        if (isRefresh) {
            adapter.setData(data.friendList);
            stopRefreshing();

            if (CollectionUtils.isEmpty(data.friendList)) {
                showEmptyView();
            } else {
                hideError();
            }
        } else {
            adapter.addData(data.friendList);
            stopLoadingMore();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void stopRefreshing() {
        mPtr.refreshComplete();
    }

    @Override
    public void stopLoadingMore() {

    }

    @Override
    public void showError() {
        // Network failure state: the shared layout is shown with its refresh button and the
        // network error text. showEmptyView uses the same layout with its own image and text.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    /**
     * Hides the shared layout for both the error state and the empty state.
     */
    public void hideError() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_contact_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有朋友哦,赶紧跟宝宝约起来吧?");
    }

    @Override
    public void onItemClick(View itemView, int position, RespMyContactList.FriendEntity item, int viewType) {
        // The picked contact's id, nick name, age, sex and head image go into the result extras
        // under the card keys. finish then closes the picker activity.
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cardUserId", item.userId);
        bundle.putString("cardName", item.nickName);
        bundle.putInt("cardAge", item.age);
        bundle.putString("cardSex", item.sex);
        bundle.putString("cardHeadImg", item.headImg);
        result.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, result);
        getActivity().finish();
    }
}
