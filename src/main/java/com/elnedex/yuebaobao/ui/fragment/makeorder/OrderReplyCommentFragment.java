/*
 * Shows a pull-to-refresh, paged list of order comment replies and lets the user answer one
 * through an input field that stays hidden until needed. The fragment creates an
 * OrderReplyPresenter and hands list loading to it through onRefresh and onLoadMore. The presenter
 * answers through showReplies, stopRefreshing and showError. Tapping reply on a row stores the
 * target in replyId and replyTo and shows the input; the keyboard's send action posts the text
 * through the presenter, and onReplySuccess clears that state. Skill and comment taps leave for
 * other screens through Navigator.
 */
package com.elnedex.yuebaobao.ui.fragment.makeorder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.presenter.OrderReplyPresenter;
import com.elnedex.yuebaobao.presenter.contract.OrderReplyView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.OrderReplyCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.OrderReplyHelpPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.KeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderReplyCommentFragment extends BaseFragment2 implements OrderReplyView, OrderReplyCommentAdapter.OnItemActionListener, BaseRecyclerAdapter.OnItemClickListener<RespOrderReply.OrderAppraiseCommentListBean>, BaseRecyclerAdapter.OnLoadMoreListener, ResizeLayout.OnResizeListener, PtrHelper.PtrRefreshListener {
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
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.messageActivityBottomLayout)
    ResizeLayout mMessageActivityBottomLayout;

    private OrderReplyPresenter presenter;
    private OrderReplyCommentAdapter adapter;
    private List<RespOrderReply.OrderAppraiseCommentListBean> orderReplies = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * replyId and replyTo hold the target chosen in onReplyClick. Both are null before the first
     * reply tap and empty strings after a successful reply.
     */
    private String replyId;
    private String replyTo;
    private KeyboardHelper keyboardHelper;
    private PreferenceHelper prefs;
    /**
     * Passed to Navigator.toOrderDetail to mark this fragment as the caller.
     */
    public String tag = "OrderReplyCommentFragment";

    @Override
    protected View createView(LayoutInflater inflater) {
        // Views are bound right after inflation, so the @Bind fields are set as soon as the view
        // exists.
        View view = inflater.inflate(R.layout.fragment_all_make_order_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        layoutManager = new LinearLayoutManager(getActivity());
        RefreshHeaderView refreshHeader = new RefreshHeaderView(getActivity());

        // The presenter is created and attached before PtrHelper.init registers this fragment as
        // the refresh listener, so a refresh started later finds it attached.
        presenter = new OrderReplyPresenter();
        presenter.attachView(this);
        presenter.init();

        // The helper watches mMessageActivityBottomLayout and reports to this fragment. It starts
        // disabled and is destroyed in onDestroy.
        keyboardHelper = new KeyboardHelper(getActivity(), mMessageActivityBottomLayout);
        keyboardHelper.setListener(this);
        keyboardHelper.setEnabled(false);
        keyboardHelper.init();

        PtrHelper.init(mPtr, refreshHeader, mRv, layoutManager, this);

        // Only the IME send action does anything: the trimmed text goes to presenter.reply
        // together with the stored target. Blank input, such as three spaces that trim to an empty
        // string, sends nothing. Returning true consumes every editor action.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        String replyContent = mEtInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(replyContent)) {
                            presenter.reply(replyId, replyTo, replyContent);
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        });

        // Show the reply help popup until the user has seen it
        prefs = PreferenceHelper.getInstance(getActivity(), UserSession.getUserId());
        if (!prefs.getBoolean("ORDER_REPLY_GET", false)) {
            // The popup appears 500 ms later. isAdded guards against the fragment being detached
            // during that delay, when getActivity and rootView can no longer be used. Setting the
            // background alpha to 0 makes the popup's window background fully transparent.
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        OrderReplyHelpPopWindow window = new OrderReplyHelpPopWindow(getActivity());
                        window.getBackground().setAlpha(0);
                        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 500);
        }

    }

    @Override
    protected void initAdapter() {
        adapter = new OrderReplyCommentAdapter(getActivity(), orderReplies);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this);
        adapter.setListener(this);
        mRv.setAdapter(adapter);
        // autoRefresh starts the first load only after the adapter is attached, so the first
        // results have somewhere to land.
        mPtr.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void stopRefreshing() {
        mPtr.refreshComplete();
        // Load-more is switched off whenever a refresh ends. showReplies turns it back on
        // afterwards if the page was full.
        adapter.disableLoadMore();
    }

    @Override
    public void stopLoadingMore() {
        adapter.finishLoadMore();
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void showReplies(RespOrderReply data, boolean isRefresh) {
        // A refresh replaces the list and shows the no-replies view when nothing came back. A
        // load-more only appends.
        if (isRefresh) {
            adapter.setData(data.orderAppraiseCommentList);
            stopRefreshing();

            if (CollectionUtils.isEmpty(data.orderAppraiseCommentList)) {
                showError();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
            }
        } else {
            adapter.addData(data.orderAppraiseCommentList);
            stopLoadingMore();
        }

        // A page at least as long as data.rows counts as full, so another page may exist. With
        // rows 10, a page of 10 enables load-more and a page of 7 disables it.
        if (data.orderAppraiseCommentList.size() >= data.rows) {
            adapter.enableLoadMore();
        } else {
            adapter.disableLoadMore();
        }

        // Runs after both branches, so the adapter redraws data that was replaced as well as data
        // that was appended.
        adapter.notifyDataChanged();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        hideLoadingDialog();
    }

    @Override
    public void onReplySuccess(RespOrderAppraiseComment respOrderAppraiseComment) {
        // Clearing the target and the text carries nothing from this reply into the next one. The
        // toast confirms success, then the input is hidden.
        replyId = "";
        replyTo = "";
        mEtInput.setText("");
        ToastUtils.show("回复成功");

        hideInput();
    }

    @Override
    public void showError() {
        // Also used for an empty refresh result: the error layout is shown with the no-replies
        // text and image.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有任何相关回复哦~");
        mIvEmptyImage.setImageResource(R.mipmap.ic_empty_reply_orderlist);
    }

    @Override
    public void onItemClick(View itemView, int position, RespOrderReply.OrderAppraiseCommentListBean data, int viewType) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onSkillClick(String serviceId, String orderUserId, int isOrderFrom, String orderId) {
        // isOrderFrom 1 opens the skill detail page. Every other value opens the order detail page,
        // tagged with this fragment's tag.
        if (isOrderFrom == 1) {
            Navigator.toSkillDetail(getActivity(), orderId, "1");
        } else {
            Navigator.toOrderDetail(getActivity(), serviceId, orderUserId, tag);
        }
    }

    @Override
    public void onCommentClick(String orderAppraiseId) {
        Navigator.toOrderComment(getActivity(), orderAppraiseId);
    }

    /**
     * Opens the input for one row. The ids are stored for the later send, then the field is made
     * visible, made focusable and focused, and finally the soft keyboard is raised on it.
     */
    @Override
    public void onReplyClick(String replyId, String replyTo) {
        this.replyId = replyId;
        this.replyTo = replyTo;

        onKeyboardVisibilityChanged(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        DensityUtil.showSoftInput(getActivity(), mEtInput);
    }

    @Override
    public boolean onKeyboardVisibilityChanged(boolean isVisible) {
        // Only toggles the input field's visibility and always returns false. onReplyClick and
        // hideInput call it directly.
        if (isVisible) {
            mEtInput.setVisibility(View.VISIBLE);
        } else {
            mEtInput.setVisibility(View.GONE);
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press closes the soft keyboard and the helper before the base class handles the
        // key.
        DensityUtil.hideSoftInput(getActivity(), mEtInput);
        keyboardHelper.hide();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the field first, then the keyboard for the whole activity.
     */
    private void hideInput() {
        onKeyboardVisibilityChanged(false);
        DensityUtil.hideKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        // keyboardHelper is set only in initView, so it is null if that never ran.
        if (keyboardHelper != null) {
            keyboardHelper.destroy();
        }
        super.onDestroy();
    }
}
