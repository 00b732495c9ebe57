/*
 * Shows another user's videos under a profile header, with pull-to-refresh and paged loading, and
 * autoplays the first fully visible video when the network and the user's settings allow it.
 * initViews binds the views, attaches a ProfileVideoPresenter and wires the refresh header;
 * initData builds the adapter over mVideoList and starts a refresh. The presenter answers through
 * onVideoListLoaded, which fills the adapter and, after a refresh, schedules a playback check; the
 * list coming to rest repeats that check. Scrolling releases a player whose position falls outside
 * the last recorded visible range. EventBus events update counts in the list, and the title bar's
 * extra action opens a share dialog built from the loaded user info.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.nim.common.util.net.NetworkUtils;
import com.elnedex.yuebaobao.presenter.ProfileVideoPresenter;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ProfileVideoListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherVideoListActivity extends BaseActivity implements VideoListView, BaseRecyclerAdapter.OnItemClickListener<VideoListEntity>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;
    private ProfileVideoPresenter mPresenter;
    private PreferenceHelper2 mSettings;
    private LinearLayoutManager mLayoutManager;
    /**
     * Together with lastVisiblePosition, this holds the first visible adapter position from the
     * last playVisibleVideos run; -2 means no range is recorded, since the layout manager never
     * returns less than -1.
     */
    int emptyStateCount = -2;
    int lastVisiblePosition = -2;
    private ProfileVideoListAdapter mAdapter;
    /**
     * The adapter receives this same list instance, and the event handler and onItemClick index
     * into it directly.
     */
    private ArrayList<VideoListEntity> mVideoList = new ArrayList<>();
    /**
     * This is null until the first refresh response arrives; the share dialog and the browser
     * title both read it.
     */
    private RespVideoList.UserInfoEntity mUserInfo;
    private ShareToWechat mWechatShare;
    private ShareToTencent mTencentShare;
    private ShareToWeibo mWeiboShare;
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_profile_video_list);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Registration here is paired with unregister in onDestroy; events posted before initViews
        // runs are not received.
        EventBus.getDefault().register(this);
        mSettings = PreferenceHelper2.getInstance(mContext);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                showShareDialog();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        mPresenter = new ProfileVideoPresenter();
        mPresenter.attachView(this);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(mLayoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This gives every item, the header included, a 9dp gap below it.
                outRect.bottom = DensityUtil.dp2px(mContext, 9);
            }
        });
        RefreshHeaderView header = new RefreshHeaderView(mContext);
        // PtrHelper reports pull gestures back to this activity, which implements
        // PtrRefreshListener.
        PtrHelper.init(mPtr, header, mRv, mLayoutManager, this);
    }

    @Override
    protected void initData() {
        String userId = getIntent().getStringExtra("userId");
        mPresenter.setUserId(userId);
        // The type value is passed on to the presenter unchanged.
        mPresenter.setVideoListType(2);
        mAdapter = new ProfileVideoListAdapter(mContext, mVideoList);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(mContext);
        mAdapter.setLoadMoreView(loadMoreFooterView);
        mAdapter.setOnLoadMoreListener(this);
        mRv.setAdapter(mAdapter);
        // The first page is requested through the same refresh path a pull would take, so it
        // arrives as an isRefresh load.
        mPtr.autoRefresh();

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Playback is checked only once scrolling stops, which keeps a player from
                // starting on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideos(recyclerView);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (VideoPlayerManager.getInstance().getCurrentPosition() >= 0) {
                    int playerAdapterPosition = VideoPlayerManager.getInstance().getCurrentPosition();
                    if (VideoPlayerManager.getInstance().getCurrentTag().equals(ProfileVideoListAdapter.tag)) {
                        // The comparison uses the range stored by the last playback check, not the
                        // range visible now; a playing item outside it is released and redrawn so
                        // it stops showing a live player.
                        if (playerAdapterPosition < emptyStateCount || playerAdapterPosition > lastVisiblePosition) {
                            VideoPlaybackController.release();
                            mAdapter.refreshItem(playerAdapterPosition);
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is only paused here; the player is released in onDestroy.
        VideoPlayerManager.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The shared player is released before unregistering, so nothing keeps playing for this
        // finished screen.
        VideoPlaybackController.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadMoreTrigger(RecyclerView rv) {
        // The pull-to-refresh callback goes to the presenter's refresh, and its result comes back
        // through onVideoListLoaded with isRefresh true.
        mPresenter.refresh();
    }

    @Override
    public void onRefreshSuccess() {
        mPtr.refreshComplete();
        mAdapter.enableLoadMore();

        //数据加载完成1秒后播放视频
        DensityUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the activity has ended, so it is skipped once the
                // activity is finishing or destroyed.
                if (!isFinishing() && !isDestroyed()) {
                    // Resetting both positions to -2 stops playVisibleVideos from returning early,
                    // because no real position can equal them.
                    emptyStateCount = -2;
                    lastVisiblePosition = -2;
                    playVisibleVideos(mRv);
                }
            }
        }, 1000L);
    }

    @Override
    public void onLoadMoreComplete() {
        mAdapter.finishLoadMore();
    }

    @Override
    public void onEmptyList() {
    }

    @Subscribe
    public void onEventMainThread(EventVideoHeartState event) {
        for (int i = 0; i < mVideoList.size(); i++) {
            VideoListEntity entity = mVideoList.get(i);
            // Only the first entry with a matching vedioId is changed; break ends the loop after
            // it.
            if (TextUtils.equals(entity.vedioId, event.vedioId)) {
                // Heart data is copied only when isHeart is non-empty, and reward and comment
                // counts only when they are non-zero, so an event can never set those counts to 0.
                if (!TextUtils.isEmpty(event.isHeart)) {
                    entity.heartNum = event.heartNum;
                    entity.isHeart = event.isHeart;
                }
                if (event.rewardTotal != 0) {
                    entity.rewardTotal = event.rewardTotal;
                }
                if (event.commentNum != 0) {
                    entity.commentNum = event.commentNum;
                }
                // The adapter is refreshed using the list index i.
                mAdapter.refreshItem(i);
                break;
            }
        }
    }


    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onVideoListLoaded(RespVideoList videoList, boolean isRefresh) {
        if (isRefresh) {
            List<Object> header = new ArrayList<>();
            // The user info is kept for sharing and for the browser title, and is also shown as
            // the single header row.
            mUserInfo = videoList.userInfo;
            header.add(videoList.userInfo);
            mAdapter.setHeaders(header);
            mAdapter.addData(videoList.vedioList);
            onRefreshSuccess();
            if (CollectionUtils.isEmpty(videoList.vedioList)) {
                onEmptyList();
            }
        } else {
            mAdapter.addData(videoList.vedioList);
            onLoadMoreComplete();
        }
        // A short page means the end has been reached. For example, with rows 10, a page of 7
        // videos shows no-more, while a page of 10 keeps load-more enabled.
        if (videoList.vedioList.size() < videoList.rows) {
            mAdapter.showNoMore();
        } else {
            mAdapter.enableLoadMore();
        }
        mAdapter.notifyDataChanged();
    }

    @Override
    public void onVideoListEmpty(RespVideoList videoList) {
    }

    @Override
    public void onItemClick(View view, int position, VideoListEntity data, int viewType) {
        // Only view type 0 opens the browser, so other view types such as the header do nothing
        // when clicked.
        if (viewType == 0) {
            Navigator.setVideoBrowseMode(true, 1);
            // The first list entry is dropped and the position shifted by one. For example, a
            // click at position 3 opens the browser at index 2 of the copied list.
            ArrayList<VideoListEntity> dataList = new ArrayList<>(mVideoList.subList(1, mVideoList.size()));
            String title = "";
            if (mUserInfo != null) {
                title = mUserInfo.nickName;
            }
            Navigator.openVideoBrowser(mContext, dataList, position - 1, 1, title);
        }
    }

    /**
     * 播放视频
     */
    private void playVisibleVideos(RecyclerView rv) {
        // Once the list has rows, both find methods return -1 only while it is empty; otherwise
        // they return adapter positions.
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = mLayoutManager.findLastVisibleItemPosition();
        // If the visible range is the same as on the last check, nothing is restarted. For
        // example, two idle stops both showing rows 1 to 3 only play once.
        if (emptyStateCount == firstPosition && lastVisiblePosition == lastPosition) {
            return;
        }
        emptyStateCount = firstPosition;
        lastVisiblePosition = lastPosition;

        if (NetworkUtils.isWifi(mContext)) {
            // 未打开Wi-Fi自动播放开关时不自动播放视频
            boolean wifiAutoplay = mSettings.getBoolean("always_allowed_used_wifi", true);
            if (wifiAutoplay) {
                playFirstCompleteVideo(rv);
            }
        } else {
            // Mobile autoplay defaults to false, and the connection must also be mobile, so on any
            // other kind of network nothing plays.
            boolean mobileAutoplay = mSettings.getBoolean("always_allowed_used_net", false);
            if (NetworkUtils.isMobile(mContext) && mobileAutoplay) {
                playFirstCompleteVideo(rv);
            }
        }

    }

    /**
     * 播放第一个完全可见视频
     */
    private void playFirstCompleteVideo(RecyclerView rv) {
        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
        // When no row is fully visible (-1), the first partly visible position is used instead.
        RecyclerView.ViewHolder viewHolder = rv.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition == -1 ? emptyStateCount : firstCompletelyVisibleItemPosition);
        // A header holder, or a null holder for a row that is not laid out, fails this check and
        // starts nothing.
        if (viewHolder instanceof ProfileVideoListAdapter.ViewHolder) {
            ((ProfileVideoListAdapter.ViewHolder) viewHolder).mVideoItemPlayer.startPlay();
        }
    }

    /**
     * @des 分享弹框显示
     */
    private void showShareDialog() {
        // 用户信息未加载时无法分享
        if (mUserInfo == null) {
            return;
        }
        // All three share clients are fetched and initialised again each time the dialog opens.
        mWechatShare = ShareToWechat.getInstance();
        mWechatShare.init(mContext);
        mTencentShare = ShareToTencent.getInstance();
        mTencentShare.init(mContext);
        mWeiboShare = ShareToWeibo.getInstance();
        mWeiboShare.init(mContext);

        mShareDialog = new ShareDialog();
        mShareDialog.setShareParams(10, 0, null);
        mShareDialog.show(getSupportFragmentManager(), "share");

        final String shareTitle = "快来看" + mUserInfo.nickName + "的精彩视频吧";
        // The user's id is placed into the share link template.
        final String shareUrl = "http://web.videoapp.example/video/videoMore/${userId}".replace("${userId}", mUserInfo.userId);
        mShareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String shareType) {
                switch (shareType) {
                    case "SHARE_WX_FIREND"://微信
                        mWechatShare.shareToSceneSession(shareTitle, "星聊,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.getImageUrl(mUserInfo.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_CIRCLE"://朋友圈
                        mWechatShare.shareToTimeline(shareTitle, "一起来围观>>", shareUrl,
                                ImageUrlUtils.getImageUrl(mUserInfo.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ"://QQ
                        //分享链接给他人
                        mTencentShare.shareToQQ(shareTitle, "一起来围观>>", shareUrl,
                                ImageUrlUtils.getImageUrl(mUserInfo.headImg, ImageSize.SIZE_100), new IUiListener() {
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
                    case "SHARE_QQ_ZONE":  //QQ空间
                        mTencentShare.shareToQzone(shareTitle, "一起来围观>>", shareUrl,
                                ImageUrlUtils.getImageUrl(mUserInfo.headImg, ImageSize.SIZE_100), new IUiListener() {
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
                    case "SHARE_WB"://微博
                        // For Weibo, the link goes inside the message text instead of being a
                        // separate argument.
                        final String shareWbMes = shareTitle + shareUrl + " @星聊APP";
                        // The share runs only when the avatar finishes loading; if loading fails,
                        // this listener does not post anything.
                        mImageLoader.loadImage(ImageUrlUtils.getImageUrl(ImageUrlUtils.getImageUrl(mUserInfo.headImg, ImageSize.SIZE_100), ImageSize.SIZE_ORIGINAL), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                                mWeiboShare.share(shareWbMes, bitmap);
                            }
                        });
                        break;
                    case "SHARE_LINK"://复制链接
                        // For this choice the link is copied to the clipboard and nothing is
                        // posted.
                        DensityUtil.copyToClipboard(mContext, shareUrl);
                        break;
                }
            }
        });
    }
}
