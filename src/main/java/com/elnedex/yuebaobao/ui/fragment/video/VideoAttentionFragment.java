/*
 * Shows videos from followed users in a pull-to-refresh list and auto-plays the item in view.
 * VideoAttentionPresenter fetches pages and answers through onVideoListLoaded, which fills the
 * adapter, shows or hides the empty page and sets the load-more footer. After each refresh,
 * autoPlayVisibleVideo runs after a delay, and scroll callbacks start or stop playback through the
 * shared VideoPlayerManager. EventBus handlers are registered in initViews and unregistered in
 * onDestroyView. They reload the list or patch single entries when follows, likes, rewards,
 * comments or deletions are posted elsewhere.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventRecommentVideo;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendUserVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.nim.common.util.net.NetworkUtils;
import com.elnedex.yuebaobao.presenter.VideoAttentionPresenter;
import com.elnedex.yuebaobao.presenter.contract.VideoListView3;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.widget.dialog.RecommendVideoListDialog;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 关注视频列表
 */
public class VideoAttentionFragment extends BaseFragment2 implements VideoListView3,
        BaseRecyclerAdapter.OnItemClickListener<VideoListEntity>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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

    private VideoAttentionPresenter presenter;

    private VideoListAdapter adapter;

    private LinearLayoutManager layoutManager;

    /**
     * The same list is given to the adapter and to Navigator on item click, and it is scanned by
     * the event handlers to find entries by video id.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();

    /**
     * This store is keyed by the current user id, so the one-time recommendation flag is kept per
     * user.
     */
    private PreferenceHelper prefs;

    /**
     * This store is not keyed by user. It holds the autoplay switches for Wi-Fi and mobile data.
     */
    private PreferenceHelper2 settings;

    /**
     * Sentinel -2 never matches findFirst/LastVisibleItemPosition, which give -1 when nothing is
     * laid out. So the first autoPlayVisibleVideo after a reset always gets past its no-change
     * check.
     */
    int firstPosition = -2;
    int lastPosition = -2;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_attention_video_list, null, false);
    }

    @Override
    protected void initViews(View contentView) {
        // The order here matters: views must be bound before mRv and mPtr are used below. The
        // isRegistered check stops a second register call if initViews runs again without the
        // fragment being unregistered.
        ButterKnife.bind(this, contentView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        prefs = PreferenceHelper.getInstance(getContext(), UserSession.getUserId());
        settings=PreferenceHelper2.getInstance(getContext());
        layoutManager = new LinearLayoutManager(getActivity());

        mRv.setLayoutManager(layoutManager);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // This adds 9dp below every item, including the last one and the load-more footer.
                outRect.bottom = DensityUtil.dpToPx(getActivity(), 9);
            }
        });

        RefreshHeaderView header = new RefreshHeaderView(getActivity());
        // Passing this makes loadMore() the pull-to-refresh callback.
        PtrHelper.setup(mPtr, header, mRv, layoutManager, this);

        presenter = new VideoAttentionPresenter();
        // The view must be attached before init so that any callback from init can reach this
        // fragment.
        presenter.attachView(this);
        presenter.init();

        EventTracker.track(getActivity(), "Video_MyConcern_Click");
    }

    @Override
    protected void initAdapter() {
        adapter = new VideoListAdapter(getActivity(), videoList);
        adapter.setUserType("1");
        LoadMoreFooterView footer = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(footer);
        adapter.setOnLoadMoreListener(this);
        mRv.setAdapter(adapter);
        // 手动调用刷新, 同时显示刷新动画
        mPtr.autoRefresh();

        // 监听滚动, 实现自动播放视频
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // RecyclerView在停止滚动后, 查看视频索引, 看是否需要播放视频
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 上下滚动视频列表时, 如果当前播放的视频不在视图内(FirstitemPosition到lastItemPosition),
                // 关闭当前播放的视频
                if (VideoPlayerManager.getInstance().getCurrentPosition() < 0) {
                    return;
                }

                if (dy != 0) {
                    int cur = VideoPlayerManager.getInstance().getCurrentPosition();
                    int visibleFirst = layoutManager.findFirstVisibleItemPosition();
                    int visibleLast = layoutManager.findLastVisibleItemPosition();

                    // Only a player started by this adapter is stopped. Off screen means outside
                    // the range visible right now.
                    if (VideoPlayerManager.getInstance().getCurrentTag().equals(VideoListAdapter.TAG)
                            && (cur < visibleFirst || cur > visibleLast)) {
                        VideoPlaybackController.stopPlayback();
                        // 刷新播放视频所在的item
                        adapter.refreshItem(cur);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused when the fragment leaves the foreground. It does not restart by
        // itself on resume; that only happens through the next scroll or refresh.
        VideoPlayerManager.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // This pairs with the register in initViews. Without it, a later post would reach this
        // fragment's views after they have been unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * This is the pull-to-refresh callback, despite its name. It asks the presenter for a fresh
     * list, while onLoadMore below asks it for the next page.
     */
    @Override
    public void loadMore() {
        presenter.refresh();
    }

    @Override
    public void onRefreshDone() {
        // resetLoadMore runs here, before onVideoListLoaded chooses the footer state. So a short
        // page can still switch the footer to setLoadMoreEnd afterwards.
        mPtr.refreshComplete();
        // 刷新完毕, 恢复LoadMoreView
        adapter.resetLoadMore();

        // 延时一秒后尝试自动播放
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can fire after the fragment is detached. In that case mRv and
                // getActivity() are no longer usable, so the task does nothing.
                if (isAdded()) {
                    // 重置可见位置, 以便重新判断自动播放
                    firstPosition = -2;
                    lastPosition = -2;
                    autoPlayVisibleVideo(mRv);
                }
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreDone() {
        // 加载更多完毕, 显示加载成功, 动画消失
        adapter.loadMoreComplete();
    }

    @Override
    public void showEmptyState() {
        // 显示默认页
        showEmptyPage();
    }

    public void hideNetworkError() {
        // The same layout serves as both the network-error page and the empty page, so hiding it
        // clears whichever one is showing.
        if (mLayoutNetworkError.getVisibility() == View.VISIBLE) {
            // 先把默认页隐藏, 有数据时
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    private void showEmptyPage() {
        EventTracker.track(getActivity(), "MyVideo_DefaultPage_Display");
        mIvEmptyImage.setImageResource(R.mipmap.ic_attention_list_empty);
        // The shared error layout is reused with the empty-list image, text and button label.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("没有关注的人好寂寞，快去找几个宝宝关注一下吧～");
        mBtnNetworkRefresh.setText("去找关注的人");
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.track(getActivity(), "MyVideo_DefaultPage_GO_Click");

                EventGoAttentionList event = new EventGoAttentionList();
                // The click does not navigate directly. It posts EventGoAttentionList with type 1,
                // and the subscriber decides where to go.
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // This can be called before the view is created, while mPtr is still null. Once the
            // view exists, every time the page becomes visible it reloads.
            if (mPtr != null) {
                mPtr.autoRefresh();
            }
        }
    }

    @Override
    public void onVideoListLoaded(RespVideoList result, boolean isRefresh) {
        if (isRefresh) {
            adapter.setData(result.vedioList);
            onRefreshDone();
            // An empty first page shows the empty page. Recommendations are fetched only the first
            // time for each user, because the flag defaults to true and is cleared right after the
            // request.
            if (CollectionUtils.isEmpty(result.vedioList)) {
                showEmptyState();
                if (prefs.getBoolean("RECOMMEND_VIDEO_FIRST", true)) {
                    presenter.loadRecommendVideos();
                    prefs.putBoolean("RECOMMEND_VIDEO_FIRST", false);
                }
            } else {
                hideNetworkError();
            }
        } else {
            adapter.addData(result.vedioList);
            onLoadMoreDone();
        }

        // A page shorter than the requested row count means the end has been reached. With rows
        // 10, a page of 7 sets the end footer, while a page of 10 keeps load-more active even if
        // no more rows exist.
        if (result.vedioList.size() < result.rows) {
            // 加载完成，显示加载没有更多数据的尾布局
            adapter.setLoadMoreEnd();

        } else {
            //还可以加载更多
            adapter.resetLoadMore();
        }

        adapter.refreshAll();
    }

    @Override
    public void onItemClick(View view, int position, VideoListEntity item, int viewType) {
        // The detail screen is opened with this entry already marked as followed.
        item.isAttention="1";

        EventTracker.track(getActivity(), "MyVideo_VideoDetails_Click");

        Navigator.openVideoDetail(getActivity(), videoList, position, 1, "");

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        presenter.loadMore();
    }

    @Subscribe
    public void onEventMainThread(EventRecommentVideo eventRecommentVideo) {
        if (eventRecommentVideo != null) {
            // Reloads the list and hides the empty page, so it does not stay over the new results.
            mPtr.autoRefresh();
            mLayoutNetworkError.setVisibility(View.GONE);
        }
    }

    @Override
    public void showRecommendDialog(RespRecommendUserVedio data) {
        // The dialog gets the whole response as a Serializable argument, and only when the
        // recommendation list has entries.
        if (!CollectionUtils.isEmpty(data.recommendList)) {

            EventTracker.track(getActivity(), "MyVideo_Recommended_Display");

            RecommendVideoListDialog dialog = new RecommendVideoListDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("recommend_video", data);
            dialog.setArguments(bundle);
            dialog.show(getFragmentManager(), "recommented");
        }
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState eventAttentionState) {
        if (eventAttentionState != null) {
            //刷新界面
            mPtr.autoRefresh();
        }
    }

    //接收到分发的数据
    @Subscribe
    public void onEventMainThread(EventVideoHeartState event) {
        if (event == null) {
            return;
        }

        for (int i = 0; i < videoList.size(); i++) {
            VideoListEntity video = videoList.get(i);
            // Only the first entry with a matching id is updated, because of the break below. A
            // zero rewardTotal or commentNum, or an empty isHeart, means "unchanged", so these
            // fields can never be set to zero or cleared through this event.
            if (TextUtils.equals(video.vedioId, event.vedioId)) {
                // 点赞
                if (!TextUtils.isEmpty(event.isHeart)) {
                    video.heartNum = event.heartNum;
                    video.isHeart = event.isHeart;
                }
                // 打赏
                if (event.rewardTotal != 0) {
                    video.rewardTotal = event.rewardTotal;
                }
                // 评论
                if (event.commentNum != 0) {
                    video.commentNum = event.commentNum;
                }

                adapter.refreshItem(i);

                break;
            }
        }
    }

    //接收到分发的视频删除事件
    @Subscribe
    public void onEventMainThread(EventDeleteVideo event) {
        for (int i = 0; i < videoList.size(); i++) {
            VideoListEntity video = videoList.get(i);
            // The index passed to removeItem is the entry's position in videoList at the moment it
            // matched.
            if (TextUtils.equals(event.videoId, video.vedioId)) {
                adapter.removeItem(video, i);
            }
        }
    }

    // 自动播放当前设备RecyclerView视图内的视频
    private void autoPlayVisibleVideo(RecyclerView recyclerView) {
        int curFirstPosition = layoutManager.findFirstVisibleItemPosition();
        int curLastPosition = layoutManager.findLastVisibleItemPosition();
        // 可见范围没有变化
        if (firstPosition == curFirstPosition && lastPosition == curLastPosition) {
            return;
        }

        firstPosition = curFirstPosition;
        lastPosition = curLastPosition;

        // 获取要播放的视频
        if (NetworkUtils.isWifiConnected(getActivity())) {
            // WiFi下是否允许自动播放
            boolean allowedOnWifi = settings.getBoolean("always_allowed_used_wifi", true);
            if (allowedOnWifi) {
                // 自动播放
                playVisibleVideo(recyclerView);
            }
        } else {
            // 非WiFi下是否允许使用流量自动播放
            boolean allowedOnNet = settings.getBoolean("always_allowed_used_net", false);
            // 判断网络是否开启
            if (NetworkUtils.isNetworkConnected(getActivity()) && allowedOnNet) {
                playVisibleVideo(recyclerView);
            }
        }
    }

    private void playVisibleVideo(RecyclerView recyclerView) {
        // 视频播放位置的索引
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        // When no item is fully visible, for example a cell taller than the list, the first partly
        // visible item is used instead.
        if (position == -1) {
            position = firstPosition;
        }

        // 获取指定索引的ViewHolder
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        // The instanceof check skips a null holder, such as for position -1 when nothing is laid
        // out, and any holder that is not a video cell.
        if (viewHolder instanceof VideoListAdapter.ViewHolder) {
            VideoListAdapter.ViewHolder videoHolder = (VideoListAdapter.ViewHolder) viewHolder;

            // 播放视频
            videoHolder.mVideoItemPlayer.startPlay();
        }
    }
}
