/*
 * Shows a list of short videos in a pull-to-refresh list that pages through a VideoListPresenter.
 * The activity sends refresh and load-more requests to the presenter and receives pages in
 * showVideoList and comment updates in updateLatestComment. videoList is the list handed to the
 * adapter, and an optional synthetic comment-summary item may sit at index 0, so several methods
 * shift positions by one while commentHeaderList is non-empty. EventBus events keep items in sync
 * with likes, deletions, new uploads and new comment notices. A share event builds a queue of
 * share targets from saved preferences and walks it one confirm dialog at a time through
 * shareNext.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventPublishVideoFinish;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.model.PublishShareEntity;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;
import com.elnedex.yuebaobao.presenter.VideoListPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ProfileVideoListAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoListAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 短视频列表
 *
 */
public class MineVideoListActivity extends BaseActivity implements VideoListView, BaseRecyclerAdapter.OnItemClickListener<VideoListEntity>,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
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
    @Bind(R.id.tv_last_dynamic_count)
    TextView mTvLastDynamicCount;

    private VideoListPresenter presenter;
    private ProfileVideoListAdapter adapter;
    /**
     * Also read by the scroll listener and scrollToTop to find which rows are on screen.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Updated from the layout manager in onScrolled, before the range check there.
     */
    private int lastVisiblePosition; // 可见的项目最后位置
    private int firstVisiblePosition; // 可见项目的第一个位置
    /**
     * shareUrl, shareImage, shareTitle and defaultShareTitle are filled by the share event and
     * read by shareByPlatform for every target in the queue.
     */
    private String shareUrl;
    private String shareImage;
    private String shareTitle;
    private String defaultShareTitle;
    /**
     * Pending share targets in the order they are offered; index 0 is the target currently being
     * confirmed or shared, and shareNext removes it before starting the next.
     */
    ArrayList<PublishShareEntity> shareEntities;
    PublishShareEntity wxShare;
    PublishShareEntity wxCircleShare;
    PublishShareEntity qqShare;
    PublishShareEntity qqZoneShare;
    private ShareToTencent tencentShare;
    private ShareToWechat wechatShare;
    /**
     * Preferences scoped to the current account key; holds the share toggles and the saved comment
     * read time.
     */
    PreferenceHelper settingsCache;
    /**
     * Backing list given to the adapter in initRecyclerView; indices found by scanning it are
     * passed straight to adapter methods as item positions.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();
    /**
     * Holds at most one synthetic comment-summary item, since buildCommentHeader clears it before
     * adding; non-empty means the list shows that item first.
     */
    private ArrayList<VideoListEntity> commentHeaderList = new ArrayList<>();
    /**
     * Last response that carried latest comments; its comment list is opened when the summary item
     * is clicked.
     */
    private RespVideoList respVideoList;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_mine_video_list);
    }

    @Override
    protected void initViews() {
        // Binding comes first because every later step in this method touches the bound views.
        ButterKnife.bind(this);

        // Pairs with the unregister in onDestroy; the Subscribe methods below receive events only
        // while registered.
        EventBus.getDefault().register(this);

        settingsCache = PreferenceHelper.getInstance(mContext, UserSession.getAccountKey());

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                openPublishPage();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
        presenter = new VideoListPresenter();
        presenter.attachView(this);
        layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //设置item的间隔px
                outRect.bottom = DensityUtil.dp2px(mContext, 9);
            }
        });
        // 下拉刷新
        RefreshHeaderView refreshView = new RefreshHeaderView(mContext);
        // This activity is passed as the refresh listener, so pull gestures on mPtr end up in
        // loadVideoList and from there in presenter.refresh.
        PtrHelper.setup(mPtr, refreshView, mRv, layoutManager, this);
    }

    /**
     * Relies on initViews having already bound mRv and created layoutManager, since both are used
     * here.
     */
    @Override
    protected void initRecyclerView() {
        adapter = new ProfileVideoListAdapter(mContext, videoList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(MineVideoListActivity.this);
        mRv.setAdapter(adapter);
        // autoRefresh is called only after the adapter is attached, so the first page has an
        // adapter to land in without a pull gesture.
        mPtr.autoRefresh();

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are read again on every scroll so the check below compares against the
                // rows on screen now.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                int curPlayingIndex = VideoPlayerManager.getInstance().getPlayPosition();
                // Only a non-negative play position is checked, and the tag test limits the
                // release to playback started by VideoListAdapter.
                if (curPlayingIndex >= 0) {
                    int currentPlayingIndex = VideoPlayerManager.getInstance().getPlayPosition();

                    if (VideoPlayerManager.getInstance().getPlayTag().equals(VideoListAdapter.TAG)) {   //tag是当前正在播放的tag
                        // Example: playing index 2 while rows 4 to 7 are visible releases all
                        // players and redraws row 2 so it no longer shows an active player.
                        if (currentPlayingIndex < firstVisiblePosition || currentPlayingIndex > lastVisiblePosition) {
                            VideoPlaybackController.releaseAll();  //销毁掉之前界面的播放器
                            adapter.refreshItem(currentPlayingIndex);
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(MineVideoListActivity.this);
    }

    /**
     * The button lives in the empty-state layout, which showEmptyView relabels for publishing, so
     * a click opens the publish page.
     */
    @OnClick(R.id.btn_network_refresh)
    public void onViewClicked() {
        openPublishPage();
    }

    /**
     * Sets the video source on Navigator before opening the publish screen, as the item click path
     * does before opening the player.
     */
    private void openPublishPage() {
        Navigator.setVideoSource(true, 1);
        Navigator.toPublishVideo(mContext);
    }

    /**
     * Forwards results to the Tencent share helper so its listeners fire; tencentShare stays null
     * until the first share event, and until then nothing is forwarded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pauses every player when the activity leaves the foreground; onDestroy later releases them.
     */
    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.pauseAll();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases players, detaches the presenter so it stops calling back into this view, and ends
     * the EventBus registration made in initViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlaybackController.releaseAll();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    // 加载更多短视频
    @Override
    public void loadMoreVideos() {
        presenter.loadMore();
    }

    // 刷新列表
    @Override
    public void loadVideoList(RecyclerView recyclerView) {
        presenter.refresh();
    }

    /**
     * Stops the pull indicator and resets the footer's load-more state after a refresh.
     */
    @Override
    public void finishRefresh() {
        mPtr.refreshComplete();
        adapter.resetLoadMore();
    }

    @Override
    public void finishLoadMore() {
        adapter.loadMoreComplete();
    }

    /**
     * A click on the summary item opens the comment list, removes the item at position 0 and saves
     * the presenter's latestTime as the new read time under VIDEO_MS_LIST_TIME. Any other click
     * opens the player on the videos; when the summary item sits at index 0 it is cut off and the
     * position shifted, so clicking position 3 plays index 2 of the remaining list.
     */
    @Override
    public void onItemClick(View view, int pos, VideoListEntity o, int viewType) {
        if (o instanceof RespVideoList.LatestCommentListBean) {
            // lastReadTime is passed before it is overwritten two lines down, so the comment list
            // gets the time read up to before this click.
            Navigator.toVideoCommentList(mContext, respVideoList.latestCommentList, presenter.lastReadTime);
            adapter.removeItem(0);
            presenter.lastReadTime = presenter.latestTime;
            commentHeaderList.clear();
            settingsCache.put("VIDEO_MS_LIST_TIME", presenter.lastReadTime);
        } else {
            VideoListEntity firstVideoItem = videoList.get(0);

            Navigator.setVideoSource(true, 1);

            if (firstVideoItem instanceof RespVideoList.LatestCommentListBean) {
                ArrayList<VideoListEntity> vidoeList = new ArrayList<>(videoList.subList(1, videoList.size()));
                Navigator.toVideoPlayer(mContext, vidoeList, pos - 1, 0, UserSession.getUserId());

            } else {
                Navigator.toVideoPlayer(mContext, videoList, pos, 0, UserSession.getUserId());
            }
        }
    }

    /**
     * Reuses the network-error layout as an empty state; the button keeps its click handler, which
     * opens the publish page.
     */
    @Override
    public void showEmptyView() {
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("还木有小视频，赶快去发布吧～");
        mBtnNetworkRefresh.setText("去发布");
        mIvEmptyImage.setImageResource(R.mipmap.icon_my_video_empty);
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
    }

    public void hideNetworkError() {
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the first video whose id matches. An empty isHeart leaves like count and state
     * untouched, and a reward or comment total of zero leaves the stored value unchanged.
     */
    @Subscribe
    public void onEventMainThread(EventVideoHeartState eventState) {
        if (eventState == null) {
            return;
        }
        //遍历列表找到点过like的视频
        for (int i = 0; i < videoList.size(); i++) {
            VideoListEntity entity = videoList.get(i);
            if (TextUtils.equals(entity.vedioId, eventState.vedioId)) {
                if (!TextUtils.isEmpty(eventState.isHeart)) {
                    entity.heartNum = eventState.heartNum;
                    entity.isHeart = eventState.isHeart;
                }
                if (eventState.rewardTotal != 0) {
                    entity.rewardTotal = eventState.rewardTotal;
                }
                if (eventState.commentNum != 0) {
                    entity.commentNum = eventState.commentNum;
                }
                // Only the changed row is redrawn, and the loop stops at the first match.
                adapter.refreshItem(i);
                break;

            }
        }

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * On refresh the adapter data is rebuilt, with the summary item first when the response has
     * comments or one was built earlier; on load-more the page is appended. The paging check
     * compares page size with rows: rows 10 and 7 videos marks no more data, while 10 videos keeps
     * load-more enabled.
     */
    @Override
    public void showVideoList(RespVideoList videoListResp, boolean isRefresh) {
        // 刷新
        if (isRefresh) {
            if (!CollectionUtils.isEmpty(videoListResp.latestCommentList)) {
                this.respVideoList = videoListResp;
                buildCommentHeader(videoListResp);
                adapter.setData(commentHeaderList);
                adapter.addData(videoListResp.vedioList);
            } else {
                // No new comments in this response: an existing summary item is kept at the top
                // rather than dropped by the refresh.
                if (!commentHeaderList.isEmpty()) {
                    adapter.setData(commentHeaderList);
                    adapter.addData(videoListResp.vedioList);
                } else {
                    adapter.setData(videoListResp.vedioList);
                }
            }
            finishRefresh();
            // The empty state depends only on the videos, so it shows even when a summary item is
            // present.
            if (CollectionUtils.isEmpty(videoListResp.vedioList)) {
                showEmptyView();
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(videoListResp.vedioList);
            finishLoadMore();
        }

        if (videoListResp.vedioList.size() < videoListResp.rows) {
            // 说明没有数据了
            adapter.setNoMoreData();
        } else {
            adapter.resetLoadMore();
        }
        adapter.notifyDataChanged();
    }

    /**
     * Requires a non-empty latestCommentList, which every caller checks first. The summary takes
     * the first comment's head image and the comment count, so three comments give commentNum 3.
     */
    private void buildCommentHeader(RespVideoList resp) {
        commentHeaderList.clear();
        RespVideoList.LatestCommentListBean entity = new RespVideoList.LatestCommentListBean();
        int commentSize = resp.latestCommentList.size();
        entity.headImg = resp.latestCommentList.get(0).headImg;
        entity.commentNum = commentSize;
        commentHeaderList.add(entity);
    }

    /**
     * Updates the existing summary item in place, or builds one and inserts it at position 0. On
     * an empty list the insert is skipped, but the header is still built and the next refresh puts
     * it first.
     */
    @Override
    public void updateLatestComment(RespVideoList resp) {
        if (!CollectionUtils.isEmpty(resp.latestCommentList)) {
            this.respVideoList = resp;
            if (!commentHeaderList.isEmpty()) {
                RespVideoList.LatestCommentListBean latestCommentListBean = (RespVideoList.LatestCommentListBean) commentHeaderList.get(0);
                int commentSize = resp.latestCommentList.size();
                latestCommentListBean.headImg = resp.latestCommentList.get(0).headImg;
                latestCommentListBean.commentNum = commentSize;
                adapter.refreshItem(0);
                scrollToTop();
            } else {
                buildCommentHeader(resp);
                if (!videoList.isEmpty()) {
                    adapter.insertItem(commentHeaderList.get(0), 0);
                    scrollToTop();
                }
            }

        }
    }

    /**
     * Jumps to the top only when the user is already near it: with the first visible row below 3
     * the list scrolls to 0; at row 5 the position is kept and the slide-in hint is shown instead.
     */
    private void scrollToTop() {
        int topCount = 3;
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        if (firstPosition < topCount) {
            mRv.scrollToPosition(0);
        } else {
            showNewVideoHint();
        }
    }


    //监听视频是否删除
    @Subscribe
    public void onEventMainThread(EventDeleteVideo eventDeleteVideo) {
        // Removes only the first item whose id matches, using its index directly as the adapter
        // position.
        for (int i = 0; i < videoList.size(); i++) {
            VideoListEntity currentEntity = videoList.get(i);
            if (TextUtils.equals(currentEntity.vedioId, eventDeleteVideo.videoId)) {
                adapter.removeItem(i);
                break;
            }
        }
    }

    /**
     * A new upload replaces an empty list with just that item and hides the empty state; otherwise
     * it goes in at position 0, or 1 when the summary item holds 0, and the list scrolls to the
     * top.
     */
    @Subscribe
    public void onEventMainThread(EventPublishVideoFinish eventPublish) {
        if (eventPublish.entity != null) {
            if (CollectionUtils.isEmpty(videoList)) {
                //隐藏缺省页面
                hideNetworkError();
                List<VideoListEntity> datas = new ArrayList<>();
                datas.add(eventPublish.entity);
                adapter.setData(datas);
                adapter.notifyDataChanged();
            } else {
                int insertPosition = 0;
                if (commentHeaderList.isEmpty()) {
                    adapter.insertItem(eventPublish.entity, insertPosition);
                } else {
                    adapter.insertItem(eventPublish.entity, ++insertPosition);
                }
                mRv.scrollToPosition(0);
            }
        }
    }


    /**
     * Only type 2 events start sharing, though the share helpers are initialised on every event.
     * Targets are queued in the fixed order wx_circle, wx, qq, qq_zone, each only when its
     * preference is true (default false), and the first one is started.
     */
    @Subscribe
    public void onEventMainThread(EventGoAttentionList share) {
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(mContext);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(mContext);
        if (share != null) {
            if (share.type == 2) {
                shareImage = share.vedioImage;
                defaultShareTitle = UserSession.getUserInfo().nickName + "的乐享视频";
                shareUrl = "http://web.videoshare.example/video/videoInfo/${vedioId}".replace("${vedioId}", share.vedioId);
                // An empty video title falls back to the nickname-based default, which is also the
                // description for every target.
                shareTitle = TextUtils.isEmpty(share.vedioTitle) ? defaultShareTitle : share.vedioTitle;

                shareEntities = new ArrayList<>();
                if (settingsCache.getBoolean("PUBLISH_WX_CIRCLE_SHARE", false)) {
                    wxCircleShare = new PublishShareEntity();
                    wxCircleShare.shareName = "wx_circle";
                    wxCircleShare.result = false;
                    shareEntities.add(wxCircleShare);
                }
                if (settingsCache.getBoolean("PUBLISH_WX_SHARE", false)) {
                    wxShare = new PublishShareEntity();
                    wxShare.shareName = "wx";
                    wxShare.result = false;
                    shareEntities.add(wxShare);
                }
                if (settingsCache.getBoolean("PUBLISH_QQ", false)) {
                    qqShare = new PublishShareEntity();
                    qqShare.shareName = "qq";
                    qqShare.result = false;
                    shareEntities.add(qqShare);
                }
                if (settingsCache.getBoolean("PUBLISH_QQ_ZONE", false)) {
                    qqZoneShare = new PublishShareEntity();
                    qqZoneShare.shareName = "qq_zone";
                    qqZoneShare.result = false;
                    shareEntities.add(qqZoneShare);
                }
                // With no target enabled the queue stays empty and nothing is shown.
                if (shareEntities.size() > 0) {
                    shareByPlatform(shareEntities.get(0).shareName);
                }
            }
        }
    }

    /**
     * Does nothing when the shareEntities queue is missing or empty. Each
     * target ends with exactly one call here, whether confirmed, cancelled, failed or completed.
     */
    private void shareNext() {
        if (shareEntities == null || shareEntities.isEmpty()) {
            return;
        }
        shareEntities.remove(0);
        if (shareEntities.size() > 0) {
            shareByPlatform(shareEntities.get(0).shareName);
        }
    }


    /**
     * Both response types 1 and 2 advance the queue; any other type leaves the current target
     * pending. After a confirmed wx or wx_circle share this is the path that advances, since those
     * confirm handlers do not call shareNext.
     */
    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLoginWechat) {
        if (eventLoginWechat.responseType == 1) {
            shareNext();
        } else if (eventLoginWechat.responseType == 2) {
            shareNext();
        }
    }

    /**
     * Type "18" notices with a positive msgVideo count ask the presenter for the latest comments;
     * other notices are ignored.
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        if (TextUtils.equals(msg.msgType, "18") && msg.msgEntity.msgVideo > 0) {
            presenter.loadLatestComments();
        }
    }

    /**
     * 向上滑出来提示有新的视频消息
     */
    private void showNewVideoHint() {
        // Places the banner one height above its resting spot so it can slide down into view.
        com.nineoldandroids.view.ViewHelper.setTranslationY(mTvLastDynamicCount, -mTvLastDynamicCount.getHeight());
        mTvLastDynamicCount.setText("有新视频消息");
        mTvLastDynamicCount.setVisibility(View.VISIBLE);
        // Slides in over 300 ms after a 1 s delay; when that ends a second animator slides it back
        // up over 300 ms after 2 s. The view stays VISIBLE and is hidden only by being moved up.
        ObjectAnimator translate = ObjectAnimator.ofFloat(mTvLastDynamicCount, "translationY", new float[]{-mTvLastDynamicCount.getHeight(), 0.0F});
        translate.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                ObjectAnimator translate = ObjectAnimator.ofFloat(mTvLastDynamicCount, "translationY", new float[]{0.0F, -mTvLastDynamicCount.getHeight()});
                translate.setDuration(300).setStartDelay(2000);
                translate.start();
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
            }
        });
        translate.setDuration(300).setStartDelay(1000);
        translate.start();

    }

    /**
     * Every target gets the same title, description, link and image; the name only chooses which
     * dialog opens. The four names the share event builds each have a case; any other name does
     * nothing.
     */
    private void shareByPlatform(String shareName) {
        String title = shareTitle;
        String description = defaultShareTitle;
        String url = shareUrl;
        String imageUrl = shareImage;
        switch (shareName) {
            case "wx":
                shareToWechatSession(title, description, url, imageUrl);
                break;
            case "wx_circle":
                shareToWechatTimeline(title, description, url, imageUrl);
                break;
            case "qq_zone":
                confirmShareToQzone(title, description, url, imageUrl);
                break;
            case "qq":
                confirmShareToQQ(title, description, url, imageUrl);
                break;
            default:
                break;
        }
    }


    /**
     * Confirm sends to the wx session with a 100-size thumbnail and the launcher icon; cancel
     * skips to the next target. The confirm branch itself does not advance the queue.
     */
    private void shareToWechatSession(final String title, final String description, final String url, final String imageUrl) {
        String content = "是否分享到" + "微信好友";
        String confirmText = "确定";
        String cancelText = "取消";
        Dialog dialog = DialogUtils.createConfirmDialog(mContext, content, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wechatShare.shareToSceneSession(title, description, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        });
        dialog.show();
    }

    /**
     * Same flow as shareToWechatSession but for the wx_circle timeline target.
     */
    private void shareToWechatTimeline(final String title, final String description, final String url, final String imageUrl) {
        String content = "是否分享到" + "微信朋友圈";
        String confirmText = "确定";
        String cancelText = "取消";
        Dialog dialog = DialogUtils.createConfirmDialog(mContext, content, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wechatShare.shareToTimeline(title, description, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        });
        dialog.show();
    }

    /**
     * Confirm hands off to shareToQzone, whose listener advances the queue; cancel advances at
     * once.
     */
    private void confirmShareToQzone(final String title, final String description, final String url, final String imageUrl) {
        String content = "是否分享到" + "QQ空间";
        String confirmText = "确定";
        String cancelText = "取消";
        Dialog dialog = DialogUtils.createConfirmDialog(mContext, content, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToQzone(title, description, url, imageUrl);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        });
        dialog.show();
    }

    /**
     * Complete, error and cancel all move to the next target, so one failed share does not stop
     * the rest.
     */
    private void shareToQzone(String title, String description, String url, String imageUrl) {
        tencentShare.shareToQzone(title, description, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
            @Override
            public void onComplete(Object o) {
                shareNext();
            }

            @Override
            public void onError(UiError uiError) {
                shareNext();
            }

            @Override
            public void onCancel() {
                shareNext();
            }
        });
    }

    /**
     * Confirm hands off to shareToQQ, whose listener advances the queue; cancel advances at once.
     */
    private void confirmShareToQQ(final String title, final String description, final String url, final String imageUrl) {
        String content = "是否分享到" + "QQ";
        String confirmText = "确定";
        String cancelText = "取消";
        Dialog dialog = DialogUtils.createConfirmDialog(mContext, content, confirmText, cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToQQ(title, description, url, imageUrl);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        });
        dialog.show();
    }

    /**
     * As with shareToQzone, every outcome of the send moves the queue to its next target.
     */
    private void shareToQQ(String title, String description, String url, String imageUrl) {
        tencentShare.shareToQQ(title, description, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
            @Override
            public void onComplete(Object o) {
                shareNext();
            }

            @Override
            public void onError(UiError uiError) {
                shareNext();
            }

            @Override
            public void onCancel() {
                shareNext();
            }
        });
    }

}
