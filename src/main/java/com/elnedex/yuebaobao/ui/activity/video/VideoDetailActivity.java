/*
 * Shows one video and its comments in a single RecyclerView, and lets the user comment, reply,
 * heart, delete and report. initView reads the video id and an optional reply target from the
 * intent, attaches a VideoDetailPresenter and starts the load. The presenter answers through the
 * VideoDetailView callbacks, which fill and update the adapter's rows. The items list is expected
 * to hold the video entry first, followed by comment beans or a single empty placeholder, and
 * several methods scan it on that basis. Whether a sent comment is a reply depends on two things
 * together: replyTargetId and the visibility of mTvReply.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespVedioAllDetail;
import com.elnedex.yuebaobao.presenter.VideoDetailPresenter;
import com.elnedex.yuebaobao.presenter.contract.VideoDetailView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoDetailAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity receives callbacks from both the presenter and the adapter, so data loading, list
 * clicks and paging all end up in the methods of this class.
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailView, VideoDetailAdapter.OnDetailActionListener, BaseRecyclerAdapter.OnItemClickListener<BaseResponseEntity>, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener<BaseResponseEntity> {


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
    @Bind(R.id.rl_dynamic_view)
    RelativeLayout mRlDynamicView;
    private VideoDetailPresenter presenter;
    /**
     * This list is given to the adapter at construction. The methods below look in it for the
     * video entry, usually at index 0, and for the comment beans after it.
     */
    private List<BaseResponseEntity> items = new ArrayList<>();
    private VideoDetailAdapter adapter;
    private String videoId;
    /**
     * Set to true when the loaded video's userId equals the session user. It controls which
     * comments can be replied to and which options a long press offers.
     */
    private boolean isOwner;
    /**
     * The user id that a reply is addressed to. It is only used while mTvReply is visible, and it
     * is reset to an empty string after a send or when a plain comment is started.
     */
    private String replyTargetId;
    /**
     * Assigned only on a refresh load. The send action does nothing while this is null, and the
     * events posted later read vedioId from it.
     */
    private RespVedioAllDetail videoDetail;
    private String ownerId;
    /**
     * Holds the first page of comments, or a single placeholder bean when the video has no
     * comments.
     */
    private List<RespVedioAllDetail.VedioCommentListBean> comments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_deatil);
        init();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);


        presenter = new VideoDetailPresenter();
        presenter.attachView(this);

        Intent intent = getIntent();
        videoId = intent.getStringExtra("videoId");
        String replyid = intent.getStringExtra("replyid");
        // A non-empty replyid extra opens the screen in reply mode, with the reply marker shown
        // and the keyboard raised for that user.
        if (!TextUtils.isEmpty(replyid)) {
            replyTargetId = replyid;
            showInputKeyboard();
            mTvReply.setVisibility(View.VISIBLE);
        }

        // The presenter is given the id before loadVideoDetail, because loading and the later
        // paging calls are made for that video.
        presenter.setVideoId(videoId);
        presenter.loadVideoDetail();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);

        mRv.setLayoutManager(layoutManager);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        mEtInput.setHint("说点什么吧~");

    }

    @Override
    protected void setupAdapter() {
        // The adapter gets a load-more footer and the activity as every listener, so that paging,
        // detail actions, clicks and long clicks all call back into this class.
        adapter = new VideoDetailAdapter(context, items);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(loadMoreView);
        adapter.setOnLoadMoreListener(this);
        adapter.setListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);


        mRv.setLayoutManager(layoutManager);


        mRv.setAdapter(adapter);

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the send action posts. A visible reply marker means a reply to
                    // replyTargetId, otherwise the target is empty. Nothing is sent until
                    // videoDetail has loaded.
                    case EditorInfo.IME_ACTION_SEND:
                        if (videoDetail == null) {
                            break;
                        }
                        String content = mEtInput.getText().toString().trim();
                        if (mTvReply.getVisibility() == View.VISIBLE) {
                            presenter.sendComment(videoDetail.vedioId, content, replyTargetId);
                        } else {
                            presenter.sendComment(videoDetail.vedioId, content, "");
                        }
                        break;
                }
                // Returning true for every action, including actions other than send, marks the
                // editor event as handled.
                return true;
            }
        });
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onLoadComplete() {
        adapter.finishLoadMore();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showVideoDetail(RespVedioAllDetail videoDetail, boolean isRefresh) {
        // A null detail, or one with an empty vedioName, is treated as a deleted video: a toast is
        // shown and the screen closes before any list changes are made.
        if (videoDetail == null || TextUtils.isEmpty(videoDetail.vedioName)) {
            ToastUtils.show("该视频已被删除");
            finish();
            return;
        }
        // On a refresh, the list is replaced by the video entry alone and the first page of
        // comments is appended after it. On a later page, only the new comments are appended and
        // the load-more footer is finished.
        if (isRefresh) {
            this.videoDetail = videoDetail;
            List videoList = new ArrayList<>();
            videoList.add(videoDetail);
            adapter.setData(videoList);
            // Both the owner flag and ownerId come from the same detail, so the reply and
            // long-press rules always refer to the most recently refreshed video.
            isOwner = TextUtils.equals(videoDetail.userId, UserSession.getUserId());
            ownerId = videoDetail.userId;
            //添加占位项
            comments = new ArrayList<>();
            // When there are no comments, a bean flagged isEmpty is added so the list shows a
            // message row instead of nothing. Long press ignores this bean, and
            // removeEmptyComments drops it once a comment is sent.
            if (CollectionUtils.isEmpty(videoDetail.vedioCommentList)) {
                RespVedioAllDetail.VedioCommentListBean commentListBean = new RespVedioAllDetail.VedioCommentListBean();
                commentListBean.isEmpty = true;
                commentListBean.emptyContent = "评论还空着,快来抢吧!";
                comments.add(commentListBean);
            } else {
                comments.addAll(videoDetail.vedioCommentList);
            }

            adapter.addData(comments);


        } else {
            adapter.addData(videoDetail.vedioCommentList);
            onLoadComplete();
        }

        // A page shorter than rows is the last one. With rows 10, a page of 7 stops load-more,
        // while a page of 10 keeps it on. A null vedioCommentList also stops load-more.
        if (videoDetail.vedioCommentList == null || videoDetail.vedioCommentList.size() < videoDetail.rows) {
            adapter.setNoMoreData();
        } else {
            adapter.setHasMoreData();
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void loadMoreComments(RecyclerView loadMoreLayout) {
        // Paging is delegated to the presenter. The next page comes back through showVideoDetail
        // with isRefresh set to false.
        presenter.loadMore();
    }


    @Override
    public void onBackPressed() {
        // Back first leaves reply mode, which hides the marker and asks for the keyboard to be
        // hidden, but only while the marker is shown and the soft input mode is always-visible. In
        // every other case the normal back handling runs.
        if (mTvReply.getVisibility() == View.VISIBLE && getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) {
            mTvReply.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMessageClick(RespVedioAllDetail v) {
        // Tapping the message action starts a plain comment, so any earlier reply target is
        // cleared before the keyboard opens.
        mTvReply.setVisibility(View.GONE);
        replyTargetId = "";
        showInputKeyboard();
    }

    @Override
    public void onHeartClick(String type, String id) {
        presenter.heartVideo(type, id);
    }

    @Override
    public void onMoreHeartsClick() {
        // Only the first video entry found is changed. The loop stops after that one row is
        // refreshed.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RespVedioAllDetail) {
                ((RespVedioAllDetail) items.get(i)).attentionType = 2;
                adapter.refreshItem(0);
                break;
            }
        }
    }

    @Override
    public void onMoreRewardsClick() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RespVedioAllDetail) {
                ((RespVedioAllDetail) items.get(i)).rewardType = 2;
                adapter.refreshItem(0);
                break;
            }
        }
    }

    //移除空的评论占位符
    private void removeEmptyComments() {
        // Both bean types are checked because the initial placeholder is a VedioCommentListBean,
        // while addEmptyPlaceholder inserts a DynamicCommentBean.
        for (int i = 0; i < items.size(); i++) {
            BaseResponseEntity item = items.get(i);
            if (item instanceof RespDynamicDetail.DynamicCommentBean) {
                RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) item;
                if (comment.isEmpty) {
                    adapter.removeItem(comment);
                }
            } else if (item instanceof RespVedioAllDetail.VedioCommentListBean) {
                RespVedioAllDetail.VedioCommentListBean comment = (RespVedioAllDetail.VedioCommentListBean) item;
                if (comment.isEmpty) {
                    adapter.removeItem(comment);
                }
            }
        }
    }

    //空评论占位符 当没有评论的时候,添加到列表中
    private void addEmptyPlaceholder() {
        // A size of 1 means only the video entry is left, for example after the last comment was
        // deleted, so the placeholder row is put back.
        if (items.size() == 1) {
            RespDynamicDetail.DynamicCommentBean empty = new RespDynamicDetail.DynamicCommentBean();
            empty.isEmpty = true;
            empty.emptyContent = "评论还空着,快来抢吧!";
            adapter.addItem(empty);
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // The adapter's load-more request shows the loading indicator, and onReload hides it
        // again.
        showLoading();
    }

    @Override
    public void onReload() {
        hideLoading();
    }

    @Override
    public void onCommentSent(RespSendComment respSendComment) {
        //清空编辑框
        mEtInput.setText("");
        // After a successful send, the input is cleared, reply mode ends, the comment count is
        // raised on every video entry, and the placeholder is removed before the new row is added.
        mTvReply.setVisibility(View.GONE);
        //视频评论数+1
        for (int i = 0; i < items.size(); i++) {
            BaseResponseEntity item = items.get(i);
            if (item instanceof RespVedioAllDetail) {
                ((RespVedioAllDetail) item).commentNum++;
                adapter.refreshItem(i);
            }
        }
        replyTargetId = "";
        removeEmptyComments();
        DensityUtil.hideSoftInput(context, mEtInput);

        //添加评论

        RespVedioAllDetail.VedioCommentListBean newComment = new RespVedioAllDetail.VedioCommentListBean();
        newComment.content = respSendComment.content;
        newComment.nickName = UserSession.getNickName();
        newComment.userId = UserSession.getUserId();
        newComment.headImg = UserSession.getHeadImg();
        newComment.replyUserId = respSendComment.replyUserId;
        newComment.replyNickName = respSendComment.replyNickName;
        newComment.commentId = respSendComment.commentId;
        newComment.timestamp = System.currentTimeMillis();

        // Inserting at position 1 puts the newest comment directly under the video entry at 0. The
        // row that was first and is now at position 2 is then redrawn.
        adapter.insertItem(newComment, 1);
        adapter.refreshItem(2);

        ToastUtils.show("评论成功");

        //发送评论数变化事件
        EventVideoHeartState event = new EventVideoHeartState();
        event.vedioId = videoDetail.vedioId;
        event.commentNum++;
        EventBus.getDefault().post(event);
    }

    @Override
    public void onCommentDeleted(String commentId) {
        ToastUtils.show("删除成功");
        mTvReply.setVisibility(View.GONE);
        // Only the first comment with a matching commentId is removed. The count on the video
        // entry at index 0 is lowered, and the placeholder returns if no comments remain.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RespVedioAllDetail.VedioCommentListBean) {
                RespVedioAllDetail.VedioCommentListBean comment = (RespVedioAllDetail.VedioCommentListBean) items.get(i);
                if (TextUtils.equals(comment.commentId, commentId)) {
                    adapter.removeItemAt(comment, i);
                    adapter.notifyDataChanged();
                    BaseResponseEntity item = items.get(0);
                    if (item instanceof RespVedioAllDetail) {
                        ((RespVedioAllDetail) item).commentNum--;
                        adapter.refreshItem(0);
                    }
                    addEmptyPlaceholder();
                    break;
                }
            }
        }
    }

    @Override
    public void onHeartChanged(RespHeartVideo respHeartVideo) {
        // When isHeart is "1", the session user is added to vedioHeart, heartNum rises by one, and
        // an event with the video id and rewardTotal is posted. Any other value only updates
        // isHeart on the entry.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof RespVedioAllDetail) {
                RespVedioAllDetail video = (RespVedioAllDetail) items.get(i);
                video.isHeart = respHeartVideo.isHeart;
                adapter.refreshItem(0);
                if (TextUtils.equals(respHeartVideo.isHeart, "1")) {
                    //点赞
                    RespVedioAllDetail.VedioHeartBean vedioHeartBean = new RespVedioAllDetail.VedioHeartBean();
                    vedioHeartBean.headImg = UserSession.getHeadImg();
                    vedioHeartBean.userId = UserSession.getUserId();
                    video.vedioHeart.add(vedioHeartBean);
                    video.heartNum++;
                    video.firstHeart = true;
                    //发送视频点赞状态事件
                    EventVideoHeartState event = new EventVideoHeartState();
                    event.vedioId = videoDetail.vedioId;
                    event.rewardTotal = videoDetail.rewardTotal; //视频打赏总数
                    EventBus.getDefault().post(event);
                }
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public void onReportSuccess(RespReportVedio respReportVedio) {
        ToastUtils.show("举报成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The views are released after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int position, BaseResponseEntity item, int viewType) {
        //点击评论出键盘
        if (item instanceof RespVedioAllDetail.VedioCommentListBean) {
            RespVedioAllDetail.VedioCommentListBean comment = (RespVedioAllDetail.VedioCommentListBean) item;
            // For example, on a video owned by user A: A tapping user B's comment replies to B.
            // User B tapping A's comment replies to A, while B tapping user C's comment does
            // nothing.
            if (isOwner) { //视频发布者可以回复所有人
                if (!TextUtils.equals(comment.userId, UserSession.getUserId())) {
                    replyTargetId = comment.userId;
                    mTvReply.setVisibility(View.VISIBLE);
                    showInputKeyboard();
                }
            } else {
                if (TextUtils.equals(comment.userId, ownerId)) { //非视频发布者仅可以回复视频发布者
                    replyTargetId = comment.userId;
                    mTvReply.setVisibility(View.VISIBLE);
                    showInputKeyboard();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position, BaseResponseEntity item, int viewType) {
        if (item instanceof RespVedioAllDetail.VedioCommentListBean) {
            final RespVedioAllDetail.VedioCommentListBean comment = (RespVedioAllDetail.VedioCommentListBean) item;
            if (comment.isEmpty) {
                return;
            }
            // The options depend on the viewer and the commenter. Your own comment offers delete.
            // The owner viewing anyone else, or anyone viewing the owner, gets reply and report. A
            // non-owner viewing a third party gets report only.
            final String[] options;
            if (isOwner) { //视频发布者
                if (TextUtils.equals(comment.userId, UserSession.getUserId())) { //是自己
                    options = new String[]{"删除"};
                } else {
                    options = new String[]{"回复", "举报"};
                }
            } else { //非视频发布者
                if (TextUtils.equals(comment.userId, UserSession.getUserId())) { //是自己
                    options = new String[]{"删除"};
                } else if (TextUtils.equals(comment.userId, ownerId)) { //是视频发布者
                    options = new String[]{"回复", "举报"};
                } else { //其他
                    options = new String[]{"举报"};
                }
            }
            ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, options);
            // Setting the popup background's alpha to 0 makes it fully transparent.
            popWindow.getBackground().setAlpha(0);
            popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer index) {
                    // Index 0 changes meaning with the menu. It deletes your own comment, replies
                    // when the menu has two entries, and otherwise reports, since report is then
                    // the only entry. Index 1 only ever appears in the two-entry menu, where it
                    // means report.
                    switch (index) {
                        case 0:
                            if (TextUtils.equals(comment.userId, UserSession.getUserId())) { //自己的评论
                                presenter.deleteComment(comment.commentId);
                            } else if (options.length > 1) { //回复
                                replyTargetId = comment.userId;
                                mTvReply.setVisibility(View.VISIBLE);
                                showInputKeyboard();
                            } else {
                                presenter.reportComment(comment.commentId);
                            }
                            break;
                        case 1:   //举报
                            presenter.reportComment(comment.commentId);

                            break;
                    }
                }
            });
            // The menu is anchored at the bottom centre of rootView, which comes from the base
            // activity.
            popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Focus is taken before the soft keyboard is requested, so that typed input goes to the
     * comment box.
     */
    private void showInputKeyboard() {
        mEtInput.setFocusable(true);
        mEtInput.requestFocus();
        //显示键盘
        DensityUtil.showSoftInput(context, mEtInput);

    }
}
