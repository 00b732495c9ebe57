/*
 * Shows the user's friends in a pull-to-refresh list and lets them open a chat or a profile.
 * initViews binds views, attaches a ContactListPresenter and hands the PtrLayout and list to
 * PtrHelper with this activity as refresh listener; initData wires an adapter over the contacts
 * list and calls autoRefresh. Loading goes through requestData into presenter.loadContacts, and
 * results come back through the ContactListView callbacks, mainly onContactsLoaded, which replaces
 * or appends the list. The title's extra button opens a menu that sets presenter filter 1 or 2 and
 * refreshes again.
 */
package com.elnedex.yuebaobao.ui.activity.msg;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.presenter.contract.ContactListView;
import com.elnedex.yuebaobao.presenter.ContactListPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MyContactAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友列表
 */
public class MyContactListActivity extends BaseActivity implements ContactListView, BaseRecyclerAdapter.OnItemClickListener<RespMyContactList.FriendEntity>, PtrHelper.PtrRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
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
     * Created in the constructor so the adapter in initData gets a non-null list to wrap.
     */
    private List<RespMyContactList.FriendEntity> contacts;
    private MyContactAdapter adapter;
    private ContactListPresenter presenter;

    public MyContactListActivity() {
        this.contacts = new ArrayList<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_my_contact_list);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        mRv.setLayoutManager(lm);

        // The presenter is attached here, before initData starts the first refresh, so requestData
        // has a presenter to call.
        presenter = new ContactListPresenter();
        presenter.attachView(this);

        RefreshHeaderView loadMoreHeader = new RefreshHeaderView(context);
        PtrHelper.init(mPtr, loadMoreHeader, mRv, lm, this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                showMoreMenu();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        // Item rows get a bottom offset of the divider_height dimension through getItemOffsets,
        // which makes the gaps between contacts.
        mRv.addItemDecoration(
                new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount()) {
                            outRect.set(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.divider_height));
                        } else {
                            outRect.set(0, 0, 0, 0);
                        }
                    }
                }
        );
    }

    @Override
    protected void initData() {
        adapter = new MyContactAdapter(context, contacts);
        adapter.setOnItemClickListener(this);
        // A contact click from the adapter opens that user's profile, while the row click in
        // onItemClick opens a chat.
        adapter.setContactClickListener(new MyContactAdapter.ContactClickListener() {
            @Override
            public void onContactClick(RespMyContactList.FriendEntity friendEntity) {
                //进入用户信息
                Navigator.openUserInfo(context, friendEntity.userId);
            }
        });
        mRv.setAdapter(adapter);
        // The adapter must be set before this first refresh so loaded data has somewhere to go.
        mPtr.autoRefresh();
    }


    ///////////////////////////////////////////////////////////////////////////
    // ContactListView
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void showRefreshDone() {
        mPtr.refreshComplete();
    }

    /**
     * Load-more results call this, but it does nothing here.
     */
    @Override
    public void hideLoading() {

    }

    /**
     * The error layout doubles as the empty view; here it shows the refresh button and the network
     * error string.
     */
    @Override
    public void showNetworkError() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mTvEmptyText.setText(R.string.network_error_text);
    }

    public void hideNetworkError() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    /**
     * Reuses the network error layout, swapping in the empty contacts image and a prompt text.
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_contact_list_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还没有朋友哦,赶紧跟宝宝约起来吧?");
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onContactsLoaded(RespMyContactList data, boolean pullToRefresh) {
        // A refresh replaces the adapter's data and ends the refresh, then shows the empty view or
        // hides the error layout depending on whether friendList is empty; a load-more result is
        // appended instead. Either way notifyDataChanged redraws the list.
        if (pullToRefresh) {
            adapter.setData(data.friendList);
            showRefreshDone();
            if (CollectionUtils.isEmpty(data.friendList)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(data.friendList);
            hideLoading();
        }

        adapter.notifyDataChanged();
    }

    @Override
    public void onItemClick(View view, int position, RespMyContactList.FriendEntity friendEntity, int viewType) {
        // TextUtils.equals treats two nulls as equal and does not throw, so a row carrying the
        // user's own id opens nothing.
        if (!TextUtils.equals(friendEntity.userId, UserSession.getUserId())) {
            Navigator.openSession(context, friendEntity.userId, friendEntity.nickName, friendEntity.headImg, null);
        }
    }

    @Override
    public void requestData() {
        presenter.loadContacts();
    }

    private void showMoreMenu() {
        ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(context, R.array.menu_contact_list);
        // Alpha 0 makes the menu's background fully transparent.
        itemMenuPopWindow.getBackground().setAlpha(0);
        itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer pos) {
                // Position 0 selects filter 1 and position 1 filter 2; any other position keeps
                // the current filter, but every selection still triggers autoRefresh.
                switch (pos) {
                    case 0:
                        if (presenter != null) {
                            presenter.setFilter("1");
                        }
                        break;
                    case 1:
                        if (presenter != null) {
                            presenter.setFilter("2");
                        }
                        break;
                    default:
                        break;
                }
                mPtr.autoRefresh();
            }
        });
        itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow = itemMenuPopWindow;
    }
}
