/*
 * Shows one order appraisal with its comment thread and lets the user comment, reply, report or
 * delete comments. Position 0 of the list is the appraisal itself and the comments follow; when
 * there are none, one placeholder comment flagged isEmpty stands in. The presenter loads pages and
 * runs actions, then calls back through the CommentDetailView methods. Those callbacks patch the
 * adapter, keep the appraisal's commentCount in step and post an EventCommentDetail so other
 * screens learn of the change. Who may reply to whom depends on isOwner and on the appraise field,
 * both set only by a refresh load.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventCommentDetail;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.presenter.CommentDetailPresenter;
import com.elnedex.yuebaobao.presenter.contract.CommentDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.CommentDetailAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论详情
 */

public class CommentDetailActivity extends BaseActivity implements CommentDetailView, BaseRecyclerAdapter.OnItemClickListener<BaseResponseEntity>, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener<BaseResponseEntity>  {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;

    @Bind(R.id.rv)
    RecyclerView mRv;

    @Bind(R.id.tv_reply)
    TextView mTvReply;

    @Bind(R.id.et_input)
    EditText mEtInput;

    @Bind(R.id.layout_comment_input)
    LinearLayout mLayoutCommentInput;


    /**
     * Created in initViews with the appraisal id from the intent; all loading, sending, reporting
     * and deleting go through it.
     */
    private CommentDetailPresenter presenter;

    private CommentDetailAdapter adapter;

    /**
     * 待回复的用户id
     */
    private String replyToUserId;
    /**
     * Set together with replyToUserId when a reply target is picked; onCommentSuccess reads it for
     * the new comment before the next pick replaces it.
     */
    private String replyToNickName;

    /**
     * 数据源
     */
    private List<BaseResponseEntity> items = new ArrayList<>();

    /**
     * Header entity from the last refresh load; the send action and the reply rules read its
     * orderAppraiseId and fromUser.
     */
    private RespOrderAppraiseDetail appraise;
    /**
     * True when the current user wrote the appraisal; an owner may reply to any other commenter.
     */
    private boolean isOwner;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initExtras();
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // The appraisal id arrives as the "orderappraiseid" intent extra and scopes every
        // presenter request.
        String orderAppraiseId = getIntent().getStringExtra("orderappraiseid");

        presenter = new CommentDetailPresenter(orderAppraiseId);
        presenter.attachView(this);
        presenter.loadData();
        // A one-column vertical grid lays items out as a plain list.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built on the items list, which the removal and count loops below scan by
        // index.
        adapter = new CommentDetailAdapter(mContext, items);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);

        mRv.setAdapter(adapter);

        // The send key validates the trimmed text before posting it as a comment or reply on the
        // current appraisal.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        String content = mEtInput.getText().toString().trim();
                        // Accepted length is 2 to 50 characters after trimming; for example "a "
                        // trims to "a" (length 1) and is rejected.
                        if (content.length() < 2) {
                            ToastUtils.show("请至少输入2个字");
                        } else if (content.length() > 50) {
                            ToastUtils.show("评论内容过长，最多不能超过50字");
                        } else {
                            // replyToUserId is null before any reply target is chosen and "" after
                            // a successful send; it is passed through as is.
                            presenter.sendComment(replyToUserId,
                                    appraise.orderAppraiseId, content);
                            return true;
                        }
                        // An invalid send returns false, so the action is not consumed; every
                        // other action id falls through and returns true.
                        return false;

                    default:
                        break;
                }
                return true;
            }
        });
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    @Override
    public void hideRefresh() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onAppraiseLoaded(RespOrderAppraiseDetail appraise, boolean isRefresh) {
        if (isRefresh) {
            this.appraise = appraise;
            updateOwnership(appraise);
            List<BaseResponseEntity> list = new ArrayList<>();
            list.add(appraise);
            List<RespOrderAppraiseDetail.OrderAppraiseCommentListBean> commentList = appraise.orderAppraiseCommentList;
            // commentList is the same list object as appraise.orderAppraiseCommentList, so the
            // placeholder lands in both, and the size check below then counts it.
            if (CollectionUtils.isEmpty(appraise.orderAppraiseCommentList)) {
                RespOrderAppraiseDetail.OrderAppraiseCommentListBean bean = new RespOrderAppraiseDetail.OrderAppraiseCommentListBean();
                bean.isEmpty = true;
                commentList.add(bean);
            }
            list.addAll(commentList);
            adapter.setData(list);
        } else {
            adapter.addData(appraise.orderAppraiseCommentList);
            finishLoadMore();
        }

        // A page shorter than rows means nothing is left to load. Example: rows 10 and 4 comments
        // returned ends paging; 10 returned keeps it on. An empty first page holds only the
        // placeholder (size 1), so paging ends.
        if (appraise.orderAppraiseCommentList.size() < appraise.rows) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreEnable();
        }

        adapter.notifyDataChanged();
    }

    /**
     * 更新用户身份，当前用户是否为评价的作者
     */
    private void updateOwnership(RespOrderAppraiseDetail appraise) {
        // TextUtils.equals compares by content and treats two nulls as equal.
        if (TextUtils.equals(appraise.fromUser, UserSession.getUserId())) {
            isOwner = true;
        } else {
            isOwner = false;
        }
    }

    /**
     * 删除没有评论时的占位项
     */
    public void removeEmptyPlaceholder() {
        // Only the first placeholder found is removed; the loop stops there.
        for (int i = 0; i < items.size(); i++) {
            BaseResponseEntity baseResponseEntity = items.get(i);
            if (baseResponseEntity instanceof RespOrderAppraiseDetail.OrderAppraiseCommentListBean) {
                RespOrderAppraiseDetail.OrderAppraiseCommentListBean bean = (RespOrderAppraiseDetail.OrderAppraiseCommentListBean) baseResponseEntity;
                if (bean.isEmpty) {
                    adapter.removeItem(bean, i);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int adapterPosition, BaseResponseEntity item, int viewtype) {
        // The entity is re-read from the adapter by position rather than taken from the item
        // argument.
        BaseResponseEntity entity = adapter.getItem(adapterPosition);
        if (entity instanceof RespOrderAppraiseDetail.OrderAppraiseCommentListBean) {
            RespOrderAppraiseDetail.OrderAppraiseCommentListBean orderAppraiseCommentListBean = (RespOrderAppraiseDetail.OrderAppraiseCommentListBean) entity;
            // The appraisal author may reply to anyone but themselves; anyone else may reply only
            // to the appraisal author, and never to themselves. Clicks that break these rules do
            // nothing.
            if (isOwner) {//本人
                if (!TextUtils.equals(orderAppraiseCommentListBean.userId, UserSession.getUserId())) {//不可以给自己回复
                    replyToUserId = orderAppraiseCommentListBean.userId;
                    replyToNickName = orderAppraiseCommentListBean.nickName;
                    mTvReply.setVisibility(View.VISIBLE);
                    openReplyInput();
                }
            } else {
                //非评价作者只可以回复评价作者
                if (!TextUtils.equals(orderAppraiseCommentListBean.userId, UserSession.getUserId())
                        &&
                        TextUtils.equals(appraise.fromUser, orderAppraiseCommentListBean.userId)) {
                    replyToUserId = orderAppraiseCommentListBean.userId;
                    replyToNickName = orderAppraiseCommentListBean.nickName;
                    mTvReply.setVisibility(View.VISIBLE);
                    openReplyInput();
                }
            }

        }
    }

    /**
     * The long-press menu depends on the commenter. Your own comment offers only delete. Other
     * comments offer report, plus reply when the same rules as a click allow it.
     */
    @Override
    public void onItemLongClick(View view, int adapterPosition, BaseResponseEntity item, int viewtype) {
        BaseResponseEntity entity = adapter.getItem(adapterPosition);
        if (entity instanceof RespOrderAppraiseDetail.OrderAppraiseCommentListBean) {
            final RespOrderAppraiseDetail.OrderAppraiseCommentListBean orderAppraiseCommentListBean = (RespOrderAppraiseDetail.OrderAppraiseCommentListBean) entity;
            String[] items;
            if (isOwner) {//本人
                if (TextUtils.equals(orderAppraiseCommentListBean.userId, UserSession.getUserId())) {//自己
                    items = new String[]{"删除"};
                } else {
                    items = new String[]{"举报", "回复"};
                }
            } else {
                if (TextUtils.equals(orderAppraiseCommentListBean.userId, UserSession.getUserId())) {//自己
                    items = new String[]{"删除"};
                } else if (TextUtils.equals(appraise.fromUser, orderAppraiseCommentListBean.userId)) {
                    items = new String[]{"举报", "回复"};
                } else {
                    items = new String[]{"举报"};
                }
            }

            ItemMenuPopWindow menuPopWindow = new ItemMenuPopWindow(mContext, items);
            // A zero alpha makes the popup background fully transparent.
            menuPopWindow.getBackground().setAlpha(0);
            menuPopWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            menuPopWindow.setOnMenuItemClickListener(new OnMenuItemClickListener<Integer>() {

                @Override
                public void onClick(Integer index) {
                    // Index 0 means delete or report, decided again by commenter id. This matches
                    // the menu, because "删除" is shown only for the user's own comments. Index 1
                    // exists only in the two-item menus and starts a reply.
                    switch (index) {
                        case 0:
                            if (TextUtils.equals(orderAppraiseCommentListBean.userId, UserSession.getUserId())) {//自己
                                presenter.deleteComment(orderAppraiseCommentListBean.commentId);
                            } else {
                                presenter.reportComment(orderAppraiseCommentListBean.commentId);
                            }
                            break;
                        case 1:
                            replyToUserId = orderAppraiseCommentListBean.userId;
                            replyToNickName = orderAppraiseCommentListBean.nickName;
                            mTvReply.setVisibility(View.VISIBLE);
                            openReplyInput();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Focus is taken before the soft keyboard is shown, so typing goes straight to the comment
     * field.
     */
    private void openReplyInput() {
        mEtInput.setFocusable(true);
        mEtInput.requestFocus();
        DensityUtil.showKeyboard(mContext, mEtInput);

    }

    @Override
    public void onCommentSuccess(RespOrderAppraiseComment comment) {
        // The reply target id is cleared, but replyToNickName is kept because the new comment
        // below still reads it.
        replyToUserId = "";
        mEtInput.setText("");
        mTvReply.setVisibility(View.GONE);
        // Every RespOrderAppraiseDetail in the list gets its count raised, and position 0 is
        // notified, since the header is expected there.
        for (int i = 0; i < items.size(); i++) {
            BaseResponseEntity baseResponseEntity = items.get(i);
            if (baseResponseEntity instanceof RespOrderAppraiseDetail) {
                RespOrderAppraiseDetail detail = (RespOrderAppraiseDetail) baseResponseEntity;
                detail.commentCount++;
                adapter.notifyItemChanged(0, detail);
            }
        }
        // The placeholder goes before the insert, so the new comment never shows beside the "no
        // comments" item.
        removeEmptyPlaceholder();
        DensityUtil.hideKeyboard(mContext, mEtInput);
        RespOrderAppraiseDetail.OrderAppraiseCommentListBean orderAppraiseCommentListBean = new RespOrderAppraiseDetail.OrderAppraiseCommentListBean();
        String nickName = UserSession.getNickName();
        // The shown nickname keeps the user's last character and runs the rest through a
        // character-replacement regex.
        String substring = nickName.substring(nickName.length() - 1, nickName.length());
        orderAppraiseCommentListBean.nickName = nickName.replaceAll("[^x00-xff]|\\\\w", "*").substring(0, nickName.length() - 1) + substring;
        orderAppraiseCommentListBean.userId = UserSession.getUserId();
        orderAppraiseCommentListBean.headImg = UserSession.getHeadImg();
        orderAppraiseCommentListBean.commentContent = comment.content;
        orderAppraiseCommentListBean.replyUserId = comment.replyUserId;
        orderAppraiseCommentListBean.replyNickName = replyToNickName;
        orderAppraiseCommentListBean.commentId = comment.commentId;
        // Position 1 puts the new comment directly under the appraisal header, ahead of older
        // comments.
        adapter.insertItem(orderAppraiseCommentListBean, 1);
        ToastUtils.show("评论成功");

        EventCommentDetail eventCommentDetail = new EventCommentDetail();
        // type 0 marks an added comment; onDeleteSuccess posts type 1.
        eventCommentDetail.type = 0;
        eventCommentDetail.orderAppraiseId = comment.orderAppraiseId;
        EventBus.getDefault().post(eventCommentDetail);
    }

    private void checkEmptyState() {
        // A size of 1 means only the header is left, so the placeholder is added back.
        if (items.size() == 1) {
            RespOrderAppraiseDetail.OrderAppraiseCommentListBean orderAppraiseCommentListBean = new RespOrderAppraiseDetail.OrderAppraiseCommentListBean();
            orderAppraiseCommentListBean.isEmpty = true;
            adapter.addItem(orderAppraiseCommentListBean);
            adapter.notifyDataChanged();
        }

    }

    @Override
    public void onReportSuccess(RespOrderAppraiseCommentReport report) {
        // The success toast shows only when the response carries a comment id.
        if (!TextUtils.isEmpty(report.commentId)) {
            ToastUtils.show("举报成功，核实后我们会与您联系！");
        }
    }

    @Override
    public void onDeleteSuccess(RespDeleteOrderAppraiseCommentBySelf response) {
        if (!TextUtils.isEmpty(response.commentId)) {
            ToastUtils.show("删除成功");
            // Finds the deleted comment by id, removes it, lowers the header's commentCount and
            // refreshes position 0. It then restores the placeholder if no comments remain, and
            // stops at the first match.
            for (int i = 0; i < items.size(); i++) {
                BaseResponseEntity baseResponseEntity = items.get(i);
                if (baseResponseEntity instanceof RespOrderAppraiseDetail.OrderAppraiseCommentListBean) {
                    RespOrderAppraiseDetail.OrderAppraiseCommentListBean bean = (RespOrderAppraiseDetail.OrderAppraiseCommentListBean) baseResponseEntity;

                    if (TextUtils.equals(bean.commentId, response.commentId)) {
                        adapter.removeItem(bean, i);
                        BaseResponseEntity first = items.get(0);
                        if (first instanceof RespOrderAppraiseDetail) {
                            RespOrderAppraiseDetail detail = (RespOrderAppraiseDetail) first;
                            detail.commentCount--;
                            adapter.refreshItem(0);
                        }

                        checkEmptyState();
                        break;
                    }
                }
            }

            // The event is posted whenever the response has a comment id, even if no matching item
            // was found in the list.
            EventCommentDetail eventCommentDetail = new EventCommentDetail();
            eventCommentDetail.type = 1;
            eventCommentDetail.orderAppraiseId = response.orderAppraiseId;
            EventBus.getDefault().post(eventCommentDetail);

        }
    }
}
