/*
 * Shows one dynamic post and its comments in a single list: a header item holding the post,
 * followed by comment items, or by one placeholder item when there are none.
 * DynamicDetailPresenter is given the post id and does the requests, and the results come in
 * through the DynamicDetailView methods. Those methods update the adapter's items and post
 * EventDynamic or EventDeleteDynamicDetail on the default EventBus with the new counts or the
 * deleted id. Taps and long presses on comments decide whether a reply target is set, and the
 * input box's send action later passes that target to the presenter. The title bar's extra action
 * opens either a share/delete menu or the share dialog.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;
import com.elnedex.yuebaobao.presenter.contract.DynamicDetailView;
import com.elnedex.yuebaobao.presenter.DynamicDetailPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.DynamicDetailAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view, as the listener for the adapter's actions, clicks, long clicks and
 * load-more, and as the title bar's listener. It also subscribes to EventBus from initView until
 * onDestroy.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailView, DynamicDetailAdapter.ActionListener,
        BaseRecyclerAdapter.OnItemClickListener<BaseResponseEntity>, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener<BaseResponseEntity>,
        TitleView.OnActionClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.layout_comment_input)
    LinearLayout mLayoutCommentInput;
    @Bind(R.id.tv_reply)
    TextView mTvReply;
    /**
     * Id of the shown post, read from the "dynamicid" extra. It is given to the presenter and used
     * by the delete choice of the more menu.
     */
    private String dynamicId;
    /**
     * User the next comment replies to. It is only sent when mTvReply is visible, and it is reset
     * to "" after a successful comment or a comment started from the header.
     */
    private String replyUserId;
    private DynamicDetailAdapter adapter;
    private DynamicDetailPresenter presenter;
    /**
     * Recomputed on each refresh in showDynamicDetail together with ownerUserId. Both decide which
     * comment taps and long-press menu entries offer a reply.
     */
    private boolean isOwnDynamic;
    private String ownerUserId;
    private List<RespDynamicDetail.DynamicCommentBean> commentList;
    /**
     * The list handed to the adapter at construction. The lookups below scan it for the header
     * (DynamicInfoBean) and comment items, and index 0 is read as the header.
     */
    private List<BaseResponseEntity> dataList = new ArrayList<>();
    private ShareDialog shareDialog;
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    /**
     * Value of the "from" extra, 0 when absent. A value of 1 makes the title action always open
     * the share/delete menu.
     */
    private int fromType;
    /**
     * The last refreshed response. It is null until the first refresh arrives, so share and
     * onExtraClick check it before use.
     */
    private RespDynamicDetail dynamicDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_deatil);
        loadInitialData();
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. Between those two calls,
        // EventAttentionState posts reach onEventMainThread.
        EventBus.getDefault().register(this);
        presenter = new DynamicDetailPresenter();
        presenter.attachView(this);

        Intent intent = getIntent();
        dynamicId = intent.getStringExtra("dynamicid");
        String replyId = intent.getStringExtra("replyid");
        // A non-empty "replyid" extra opens the screen already replying to that user: the reply
        // target is set, the reply tag is shown and the keyboard is raised.
        if (!TextUtils.isEmpty(replyId)) {
            replyUserId = replyId;
            focusCommentInput();
            mTvReply.setVisibility(View.VISIBLE);
        }
        fromType = getIntent().getIntExtra("from", 0);

        presenter.setDynamicId(dynamicId);
        presenter.loadDynamicDetail();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(gridLayoutManager);
        mLayoutTitle.setOnActionClickListener(this);
        mEtInput.setHint("说点什么吧~");

    }

    @Override
    protected void setupAdapter() {
        // The adapter gets a load-more footer view. Its load-more callback is this activity's
        // onLoadMoreRequested, which asks the presenter for the next page of comments.
        adapter = new DynamicDetailAdapter(context, dataList);
        LoadMoreFooterView loadMore = new LoadMoreFooterView(context);
        adapter.setLoadMoreView(loadMore);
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
                // Only the IME send action posts a comment. The trimmed text goes out with
                // replyUserId when the reply tag is visible and with "" otherwise. Returning true
                // for every action marks it as handled, so the editor does not process it further.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND://发送评论
                        String content = mEtInput.getText().toString().trim();
                        if (mTvReply.getVisibility() == View.VISIBLE) {
                            presenter.commentDynamic(replyUserId, content);
                        } else {
                            presenter.commentDynamic("", content);
                        }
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
    public void onExtraClick(View v) {

        // With fromType 1 the menu opens without checking who wrote the post. Otherwise the menu
        // appears only when the post's author is the signed-in user, and anyone else goes straight
        // to sharing. Before the first refresh dynamicDetail is null, so the share path is taken
        // and share returns at once.
        if (fromType == 1) {
            showMoreMenu();
        } else {
            if (dynamicDetail != null && TextUtils.equals(dynamicDetail.dynamicInfo.get(0).userId, UserSession.getUserId())) {
                showMoreMenu();
            } else {
                share();
            }
        }
    }

    private void showMoreMenu() {
        // Index 0 opens the share dialog and index 1 asks the presenter to delete this post by
        // dynamicId.
        final ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, new String[]{"分享", "删除"});
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {

            @Override
            public void onClick(Integer index) {

                switch (index) {
                    case 0://分享
                        share();
                        break;
                    case 1://删除
                        presenter.deleteDynamic(dynamicId);
                        break;
                }
            }

        });
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void refreshList() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showDynamicDetail(RespDynamicDetail dynamicDetail, boolean isRefresh) {
        // A refresh rebuilds the list: setData replaces all items with the single header, which
        // takes the response's heart list, and then the comments or one placeholder are appended.
        // The refresh also stores the response and recomputes isOwnDynamic and ownerUserId from
        // the header's author. A later page (isRefresh false) only appends its comments and ends
        // the load-more state.
        if (isRefresh) {
            this.dynamicDetail = dynamicDetail;
            List<BaseResponseEntity> dynamicDetails = new ArrayList<>();
            // Only the first dynamicInfo entry becomes the header.
            RespDynamicDetail.DynamicInfoBean dynamicInfo = dynamicDetail.dynamicInfo.get(0);
            dynamicInfo.dynamicHeart = dynamicDetail.dynamicHeart;
            dynamicDetails.add(dynamicInfo);
            adapter.setData(dynamicDetails);
            isOwnDynamic = TextUtils.equals(dynamicInfo.userId, UserSession.getUserId());
            ownerUserId = dynamicInfo.userId;
            commentList = new ArrayList<>();
            if (CollectionUtils.isEmpty(dynamicDetail.dynamicComment)) {
                // With no comments, a DynamicCommentBean flagged isEmpty and carrying the prompt
                // text fills the comment area. removeEmptyComment drops it again once a real
                // comment is added.
                RespDynamicDetail.DynamicCommentBean emptyComment = new RespDynamicDetail.DynamicCommentBean();
                emptyComment.isEmpty = true;
                emptyComment.emptyContent = "评论还空着,快来抢吧!";
                commentList.add(emptyComment);
            } else {
                commentList.addAll(dynamicDetail.dynamicComment);
            }
            adapter.addData(commentList);
        } else {
            adapter.addData(dynamicDetail.dynamicComment);
            refreshList();
        }
        // 判断是否加载完成
        if (dynamicDetail.dynamicComment.size() < dynamicDetail.rows) {
            // A page shorter than rows ends paging. With rows 20 and 7 comments returned, 7 < 20,
            // so setNoMore is called; a page of 20 keeps setHasMore.
            adapter.setNoMore();
        } else {
            adapter.setHasMore();
        }
        adapter.notifyDataChanged();

    }


    @Override
    public void loadComments(RecyclerView rv) {
        // Does the same as onLoadMoreRequested: it asks the presenter for the next page of
        // comments.
        presenter.loadMoreComments();
    }

    @Override
    public void onBackPressed() {
        //如果键盘处于显示状态,点后退就是关闭键盘
        if (mTvReply.getVisibility() == View.VISIBLE &&
                getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE) {
            // Back only hides the reply tag and requests the hidden soft-input state when the
            // reply tag is visible and the window's soft-input mode is
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE. In every other case the activity handles back
            // normally.
            mTvReply.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onMessageClick(RespDynamicDetail.DynamicInfoBean dynamicInfo) {
        // Commenting from the header starts a plain comment. Hiding the reply tag and clearing
        // replyUserId make the send action pass "" as the reply target.
        mTvReply.setVisibility(View.GONE);
        replyUserId = "";
        focusCommentInput();
    }

    @Override
    public void onHeartClick(String dynamicId, String isHeart) {
        presenter.heartDynamic(dynamicId, isHeart);
    }

    @Override
    public void onMoreClick() {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) instanceof RespDynamicDetail.DynamicInfoBean) {
                RespDynamicDetail.DynamicInfoBean dynamicInfo = (RespDynamicDetail.DynamicInfoBean) dataList.get(i);
                // Sets type 2 on the first header item found and redraws position 0. The loop
                // stops after that item.
                dynamicInfo.type = 2;
                adapter.refreshItem(0);
                return;
            }
        }
    }

    @Override
    public void onCommentSuccess(RespCommentDynamic respCommentDynamic) {
        mEtInput.setText("");
        mTvReply.setVisibility(View.GONE);
        //更新列表数据
        //评论成功后，首先更新更多底部的评论数
        for (int i = 0; i < dataList.size(); i++) {
            BaseResponseEntity responseEntity = dataList.get(i);
            if (responseEntity instanceof RespDynamicDetail.DynamicInfoBean) {
                RespDynamicDetail.DynamicInfoBean dynamicInfo = (RespDynamicDetail.DynamicInfoBean) responseEntity;
                // Every header item gets its commentCount raised by one and is redrawn. An
                // EventDynamic of type 1 then carries the new count and this post's id: a count of
                // 3 becomes 4, and 4 is posted.
                dynamicInfo.commentCount++;
                adapter.refreshItem(i);
                EventDynamic eventDynamic = new EventDynamic();
                eventDynamic.type = 1;
                eventDynamic.commentNum = dynamicInfo.commentCount;
                eventDynamic.dynamicId = dynamicDetail.dynamicId;
                EventBus.getDefault().post(eventDynamic);
            }
        }

        // 更新评论的下方评论列表
        replyUserId = "";
        // The placeholder has to go before the insert, or the prompt row would stay next to the
        // new comment.
        removeEmptyComment();
        DensityUtil.hideSoftInput(context, mEtInput);

        //构造一个comment 添加到集合
        RespDynamicDetail.DynamicCommentBean commentNew = new RespDynamicDetail.DynamicCommentBean();
        commentNew.content = respCommentDynamic.content;
        commentNew.nickName = UserSession.getNickName();
        commentNew.userId = UserSession.getUserId();
        commentNew.headImg = UserSession.getHeadImg();
        commentNew.replyUserId = respCommentDynamic.replyUserId;
        commentNew.replyNickName = respCommentDynamic.replyNickName;
        commentNew.commentId = respCommentDynamic.commentId;
        commentNew.timeStamp = System.currentTimeMillis();
        adapter.insertItem(commentNew, 1);
        adapter.refreshItem(2);
        ToastUtils.show("评论成功");
    }

    /**
     * 删除空评论
     */
    private void removeEmptyComment() {
        // Removes, through the adapter and by object, every comment flagged isEmpty.
        for (int j = 0; j < dataList.size(); j++) {
            BaseResponseEntity item = dataList.get(j);
            if (item instanceof RespDynamicDetail.DynamicCommentBean) {
                RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) item;
                if (comment.isEmpty) {
                    adapter.removeItem(comment);
                }
            }
        }
    }

    private void addEmptyCommentPlaceholder() {
        // A size of 1 means only the header is left, so the prompt row is added back; with any
        // comment remaining, nothing changes.
        if (dataList.size() == 1) {
            RespDynamicDetail.DynamicCommentBean placeholder = new RespDynamicDetail.DynamicCommentBean();
            placeholder.isEmpty = true;
            placeholder.emptyContent = "评论还空着,快来抢吧!";
            adapter.addItem(placeholder);
            adapter.notifyDataChanged();
        }
    }

    @Override
    public void onCommentDeleted(RespDeleteDynamicComment respDeleteDynamicComment) {
        ToastUtils.show("删除成功");
        mTvReply.setVisibility(View.GONE);
        //更新列表中对应的一条评论
        for (int j = 0; j < dataList.size(); j++) {
            BaseResponseEntity item = dataList.get(j);
            if (item instanceof RespDynamicDetail.DynamicCommentBean) {
                RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) item;
                // Matches by commentId and returns after the first match, so only one entry is
                // removed. The header at index 0 then gets its commentCount lowered, and an
                // EventDynamic of type 1 posts the new count: a count of 4 becomes 3, and 3 is
                // posted.
                if (TextUtils.equals(comment.commentId, respDeleteDynamicComment.commentId)) {
                    adapter.removeItemAt(comment, j);
                    adapter.notifyDataChanged();
                    //检测如果没有留言了就显示为空
                    BaseResponseEntity origin = dataList.get(0);
                    if (origin instanceof RespDynamicDetail.DynamicInfoBean) {
                        RespDynamicDetail.DynamicInfoBean dynamicInfo = (RespDynamicDetail.DynamicInfoBean) origin;
                        dynamicInfo.commentCount--;
                        //更新底部信息
                        EventDynamic eventDynamic = new EventDynamic();
                        eventDynamic.type = 1;
                        eventDynamic.commentNum = dynamicInfo.commentCount;
                        eventDynamic.dynamicId = dynamicDetail.dynamicId;
                        EventBus.getDefault().post(eventDynamic);
                        adapter.refreshItem(0);
                    }

                    // Runs after the removal, so a list left with only the header gets the prompt
                    // row back.
                    addEmptyCommentPlaceholder();
                    return;
                }
            }
        }
    }

    @Override
    public void onHeartResult(RespHeartDynamic respHeartDynamic) {
        // Acts on the first header item only and posts an EventDynamic of type 2 for it. An
        // isHeart of "1" adds the signed-in user to the heart list, raises heartCount and sets
        // firstHeart. A value of "2" lowers the count, for example from 5 to 4, and shows a toast.
        // Any other value still posts the event, with headNum left unset.
        for (int i = 0; i < dataList.size(); i++) {
            BaseResponseEntity respDynamicDetail = dataList.get(i);
            if (respDynamicDetail instanceof RespDynamicDetail.DynamicInfoBean) {
                RespDynamicDetail.DynamicInfoBean dynamicInfo = (RespDynamicDetail.DynamicInfoBean) respDynamicDetail;
                dynamicInfo.isHeart = respHeartDynamic.isHeart;

                EventDynamic eventDynamic = new EventDynamic();
                eventDynamic.type = 2;
                eventDynamic.dynamicId = dynamicDetail.dynamicId;
                adapter.refreshItem(0);
                if (TextUtils.equals(respHeartDynamic.isHeart, "1")) {
                    RespDynamicDetail.DynamicHeartBean bean = new RespDynamicDetail.DynamicHeartBean();
                    bean.headImg = UserSession.getHeadImg();
                    bean.userId = UserSession.getUserId();
                    dynamicInfo.dynamicHeart.add(bean);
                    dynamicInfo.heartCount++;
                    eventDynamic.headNum = dynamicInfo.heartCount;
                    dynamicInfo.firstHeart = true;

                } else if (TextUtils.equals(respHeartDynamic.isHeart, "2")) {
                    dynamicInfo.heartCount--;
                    eventDynamic.headNum = dynamicInfo.heartCount;
                    ToastUtils.show("取消点赞");
                }
                EventBus.getDefault().post(eventDynamic);
                adapter.refreshItem(i);
                break;
            }
        }
    }

    @Override
    public void onDynamicDeletedBySelf(RespDeleteDynamicBySelf respDeleteDynamicBySelf) {
        // Nothing happens when dynamicId is empty. Otherwise the deleted id is posted as
        // EventDeleteDynamicDetail before the page closes.
        if (!TextUtils.isEmpty(respDeleteDynamicBySelf.dynamicId)) {
            EventDeleteDynamicDetail eventDelete = new EventDeleteDynamicDetail();
            eventDelete.dynamicId = respDeleteDynamicBySelf.dynamicId;
            EventBus.getDefault().post(eventDelete);
            ToastUtils.show("删除成功");
            exitPage();
        }
    }

    @Override
    public void onCommentReported(RespReportDynamicComment respReportDynamicComment) {
        // The toast appears only when the response carries a comment id.
        if (!TextUtils.isEmpty(respReportDynamicComment.commentId))
            ToastUtils.show("举报成功");
    }


    /**
     * With no threadMode given, EventBus delivers this call on the posting thread, whatever the
     * method is called. Every header item whose author matches the event's userId takes the
     * event's isAttention value and is redrawn.
     */
    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttention) {
        if (eventAttention != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof RespDynamicDetail.DynamicInfoBean) {
                    RespDynamicDetail.DynamicInfoBean dynamicInfo = (RespDynamicDetail.DynamicInfoBean) dataList.get(i);

                    if (TextUtils.equals(dynamicInfo.userId, eventAttention.userId)) {
                        dynamicInfo.isAttention = eventAttention.isAttention;
                        adapter.refreshItem(i);
                    }
                }
            }
        }
    }

    @Override
    public void onRefreshRequested() {
        presenter.loadDynamicDetail();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreComments();
    }

    @Override
    public void onBackClick(View v) {
        exitPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView. ButterKnife.unbind then clears the bound view
        // fields through the binder's unbind.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * 动态列表分享
     */
    private void share() {
        // Returns before any share SDK is set up or the dialog is shown if no detail has loaded
        // yet.
        if (dynamicDetail == null) {
            return;
        }
        // Each share singleton is initialised with this context every time the dialog is opened.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(context);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(context);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(context);
        shareDialog = new ShareDialog();
        shareDialog.setShareParams(1, 1, "1");
        shareDialog.show(getSupportFragmentManager(), "share");
        final RespDynamicDetail.DynamicInfoBean dynamicInfo = dynamicDetail.dynamicInfo.get(0);
        // The page link is built by substituting the author's id and this post's id into the
        // template. Only the first dynamicInfo entry is used.
        final String URL = "http://web.app.example/dynamic/detail/${userId}/${dynamicId}"
                .replace("${userId}", dynamicInfo.userId)
                .replace("${dynamicId}", dynamicDetail.dynamicId);
        // Reads the first image entry, or an empty string when dynamicImageInfo has no entries.
        final String imageUrl = CollectionUtils.isEmpty(dynamicInfo.dynamicImageInfo) ? "" : dynamicInfo.dynamicImageInfo.get(0).imageName;
        String description = dynamicInfo.content;
        final String title;
        // Without text content, the title is built from the author's nickname. With content, the
        // title is a fixed prefix plus the content, and the description text falls back to the
        // title when there is no content.
        if (TextUtils.isEmpty(description)) {
            title = "快来围观" + dynamicInfo.nickName + "星聚精彩动态";
        } else title = "星聚精彩动态: " + description;
        //分享的描述
        final String text = TextUtils.isEmpty(description) ? title : description;
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String item) {
                // The chat, timeline, QQ and Qzone targets all get the same title, text, link and
                // size-100 thumbnail of the first image. The QQ and Qzone callbacks do nothing.
                switch (item) {
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession(title, text, URL,
                                ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline(title, text, URL,
                                ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":

                        tencentShare.shareToQQ(title, text, URL, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;

                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone(title, text, URL, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB":
                        // Weibo gets one string made of the title, text, link and a fixed mention.
                        // The post is only shared once the original-size image has loaded, because
                        // the bitmap goes with it. No other loading callback is overridden, so a
                        // failed load shares nothing.
                        final String weiboContent = title + text + URL + " @星聚APP";
                        imageLoader.loadImage(
                                ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_ORIGINAL)
                                , new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        weiboShare.share(weiboContent, loadedImage);
                                    }
                                });

                        break;
                    case "SHARE_LINK":
                        DensityUtil.copyText(context, URL);
                        break;

                    // SHARE_ER_CODE has no body of its own and falls through to opening the report
                    // page for this post.
                    case "SHARE_ER_CODE":
                    case "SHARE_REPORT":
                        //举报
                        Navigator.toReportDynamic(context, dynamicDetail.dynamicId, dynamicInfo.nickName);
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position, BaseResponseEntity data, int itemType) {
        // A tap sets up a reply only where one is allowed. On your own post, it works on any
        // comment by someone else; on another user's post, only on that author's comments. Other
        // taps, including taps on the header, change nothing.
        if (data instanceof RespDynamicDetail.DynamicCommentBean) {
            RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) data;
            if (isOwnDynamic) {
                if (!TextUtils.equals(comment.userId, UserSession.getUserId())) {
                    //自己的动态进行评论
                    replyUserId = comment.userId;
                    mTvReply.setVisibility(View.VISIBLE);
                    focusCommentInput();
                }
            } else {
                if (TextUtils.equals(comment.userId, ownerUserId)) {
                    replyUserId = comment.userId;
                    mTvReply.setVisibility(View.VISIBLE);
                    focusCommentInput();
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position, final BaseResponseEntity data, int itemType) {

        if (data instanceof RespDynamicDetail.DynamicCommentBean) {
            final RespDynamicDetail.DynamicCommentBean comment = (RespDynamicDetail.DynamicCommentBean) data;
            // The placeholder row gets no menu.
            if (comment.isEmpty) {
                return;
            }
            String[] items;
            // Your own comment offers only delete. On your own post, others' comments offer report
            // and reply. On another user's post, the author's comments offer report and reply, and
            // everyone else's offer only report. Index 0 is therefore delete for your own comment
            // and report otherwise, and index 1 is always reply.
            if (isOwnDynamic) {
                if (TextUtils.equals(comment.userId, UserSession.getUserId())) {
                    items = new String[]{"删除"};
                } else {
                    items = new String[]{"举报", "回复"};
                }
            } else {
                if (TextUtils.equals(comment.userId, UserSession.getUserId())) {
                    items = new String[]{"删除"};
                } else if (TextUtils.equals(comment.userId, ownerUserId)) {
                    items = new String[]{"举报", "回复"};
                } else {
                    items = new String[]{"举报"};
                }
            }
            final ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, items);
            popWindow.getBackground().setAlpha(0);
            popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {

                @Override
                public void onClick(Integer index) {

                    switch (index) {
                        case 0:
                            if (TextUtils.equals(comment.userId, UserSession.getUserId())) {
                                presenter.deleteComment(comment.commentId);
                            } else {
                                presenter.reportComment(comment.commentId);
                            }
                            break;

                        case 1:
                            replyUserId = comment.userId;
                            mTvReply.setVisibility(View.VISIBLE);
                            focusCommentInput();
                            break;

                    }
                }

            });
            popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }

    }

    private void focusCommentInput() {
        // The field is made focusable before focus is requested, and then the keyboard is shown
        // for it.
        mEtInput.setFocusable(true);
        mEtInput.requestFocus();
        DensityUtil.showSoftInput(context, mEtInput);
    }
}
