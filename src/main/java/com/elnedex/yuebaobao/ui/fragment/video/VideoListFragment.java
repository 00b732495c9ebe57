/*
 * Shows a pull-to-refresh, paged list of videos loaded by `VideoListPresenter2`, and autoplays the
 * first fully visible item when the network and stored preferences allow it. `initView` binds the
 * views, registers with EventBus and attaches the presenter. `initData` needs `initView` to have
 * run first, since it uses `mRv` and the presenter. `initData` reads the "from" argument, builds
 * the adapter over `videoEntities` and starts an automatic refresh. The presenter answers through
 * `onVideoListLoaded`, which replaces or appends data and sets the footer state. Scroll callbacks
 * stop a playing video that leaves view and recheck autoplay once scrolling settles; EventBus
 * events patch, insert or remove items in place.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventPublishVideoFinish;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.VideoListPresenter2;
import com.elnedex.yuebaobao.presenter.contract.VideoListView2;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.nim.common.util.net.NetworkUtils;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频列表界面
 */
public class VideoListFragment extends BaseFragment2 implements VideoListView2,
        BaseRecyclerAdapter.OnItemClickListener<VideoListEntity>,
        BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.ptr)
    PtrLayout mPtr;

    private LinearLayoutManager layoutManager;
    private VideoListPresenter2 videoListPresenter;
    private VideoListAdapter videoAdapter;

    /**
     * Holds the two autoplay switches read in `onVisibleItemsChanged`.
     */
    private PreferenceHelper2 preferences;

    /**
     * Copy of the "from" argument. It is passed to the presenter, picks which click event is
     * tracked (2 or 1), and when it is 2, newly published videos are not inserted.
     */
    private int fromType;
    /**
     * Handed to the adapter at construction. The click and event handlers use its indices as
     * adapter positions.
     */
    private ArrayList<VideoListEntity> videoEntities = new ArrayList<>();

    /**
     * Last visible range seen by `onVisibleItemsChanged`. The layout manager never reports -2 (at
     * least -1), so after a reset to -2 the next check always counts as a change.
     */
    int firstVisiblePosition = -2;
    int lastVisiblePosition = -2;

    @Override
    protected View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_video_list, null, false);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        layoutManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layoutManager);
        // Adds a 9dp gap below every item, converted to pixels on each call.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtil.dip2px(getActivity(), 9);
            }
        });

        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(getActivity());
        // Wires the pull-to-refresh layout to the list, with this fragment as its refresh
        // listener.
        PtrHelper.init(mPtr, refreshHeaderView, mRv, layoutManager, this);

        videoListPresenter = new VideoListPresenter2();
        videoListPresenter.attachView(this);

        EventTracker.onEvent(getActivity(), "Video_AllVideo_Display");
    }

    @Override
    protected void initData() {
        preferences = PreferenceHelper2.getInstance(getContext());
		// The fragment must be created with arguments. If "from" is absent, `getInt` gives 0, so
		// neither click branch fires and published videos are inserted.
		fromType = getArguments().getInt("from");
		videoListPresenter.setFrom(fromType);
		videoAdapter = new VideoListAdapter(getActivity(), videoEntities);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(getActivity());
        videoAdapter.setLoadMoreView(loadMoreFooterView);
        videoAdapter.setOnLoadMoreListener(this);
        mRv.setAdapter(videoAdapter);
        // Starts the first load by refresh; the adapter is already set so the results have
        // somewhere to go.
        mPtr.autoRefresh();
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling stops. `onVisibleItemsChanged` then does nothing if the
                // visible range is unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onVisibleItemsChanged(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only while the player manager reports a non-negative play position and the
                // list actually moved vertically.
                if (VideoPlayerManager.getInstance().getPlayPosition() >= 0 && dy != 0) {
                    int playPosition = VideoPlayerManager.getInstance().getPlayPosition();
                    // Comparing the play tag with `VideoListAdapter.TAG` limits this to a video
                    // started from this adapter; players elsewhere are left alone.
                    if (VideoPlayerManager.getInstance().getPlayTag().equals(VideoListAdapter.TAG)) {
                        // Compares against the range visible right now. A video that scrolled
                        // out of it is released and its item is redrawn in its idle state.
                        if (playPosition < layoutManager.findFirstVisibleItemPosition()
                                || playPosition > layoutManager.findLastVisibleItemPosition()) {
                            VideoPlaybackController.release();
                            videoAdapter.updateItem(playPosition);
                        }
                    }
                }
            }
        });
        videoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls `mRv`, which the delayed runnables check before touching it.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever video the player manager holds whenever the fragment leaves the
        // foreground.
        VideoPlayerManager.pauseVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VideoPlaybackController.release();
    }

    @Override
    public void refreshVideos() {
        videoListPresenter.refresh();
    }

    @Override
    public void loadMoreVideos(RecyclerView recyclerView) {
        videoListPresenter.loadMore();
    }

    /**
     * Ends the refresh spinner, resets the footer, then one second later rechecks autoplay.
     * Resetting both positions to -2 forces that check to act even when the new visible range
     * equals the one before the refresh. The null check covers the view being destroyed within
     * that second.
     */
    @Override
    public void onRefreshDone() {
        mPtr.refreshComplete();
        videoAdapter.resetLoadMore();

        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRv == null) {
                    return;
                }
                firstVisiblePosition = -2;
                lastVisiblePosition = -2;
                onVisibleItemsChanged(mRv);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreDone() {
        videoAdapter.loadMoreComplete();
    }

    @Override
    public void onNoData() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    /**
     * Refresh replaces the data; load-more appends it. A page shorter than `rows` marks the end of
     * the list. For example, `rows` 10 with 7 items sets no-more-data, while 10 items re-enables
     * load-more. `vedioList` must be non-null, since its size is read on both paths.
     */
    @Override
    public void onVideoListLoaded(RespVideoList respVideoList, boolean isRefresh) {
        if (isRefresh) {
            videoAdapter.setData(respVideoList.vedioList);
            onRefreshDone();
            if (CollectionUtils.isEmpty(respVideoList.vedioList)) {
                onNoData();
            }
        } else {
            videoAdapter.addData(respVideoList.vedioList);
            onLoadMoreDone();
        }
        // 刷新加载更多
        if (respVideoList.vedioList.size() < respVideoList.rows) {
            videoAdapter.setNoMoreData();
        } else {
            videoAdapter.resetLoadMore();
        }
        videoAdapter.notifyStateChanged();
    }

    /**
     * Tracks the click by `fromType`, then opens the player with the whole list and the clicked
     * position, so the player gets every loaded video and not just the tapped one.
     */
    @Override
    public void onItemClick(View view, int position, VideoListEntity videoListEntity, int type) {
        if (fromType == 2) {
            EventTracker.onEvent(getContext(), "Video_Featured_Click");
        } else if (fromType == 1) {
            EventTracker.onEvent(getContext(), "Video_Thelates_Click");
        }
        EventTracker.onEvent(AppApplication.appContext, "AllVideo_VideoDetails_Click");
        Navigator.toVideoPlay(getActivity(), videoEntities, position, 1, "");
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // Events without a user id are ignored.
        if (!TextUtils.isEmpty(event.userId)) {
            videoAdapter.updateAttention(event.userId, event.isAttention);
        }
    }

    @Subscribe
    public void onEventMainThread(EventPublishVideoFinish event) {
        // Inserts the new video at the top unless `fromType` is 2. The scroll to the top waits 500
        // ms and is skipped if the view was destroyed meanwhile.
        if (event.entity != null && fromType != 2) {
            videoAdapter.addItem(event.entity, 0);
            mRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mRv != null) {
                        mRv.scrollToPosition(0);
                    }
                }
            }, 500);
        }
    }

    @Subscribe
    public void onEventMainThread(EventVideoHeartState event) {
        // Patches only the first entity with a matching id, then stops. Heart fields are copied
        // only when `isHeart` is non-empty. `rewardTotal` and `commentNum` are copied only when
        // non-zero, so an event cannot reset them to 0.
        for (int i = 0; i < videoEntities.size(); i++) {
            VideoListEntity entity = videoEntities.get(i);
            if (TextUtils.equals(entity.vedioId, event.vedioId)) {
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
                videoAdapter.updateItem(i);
                break;
            }
        }
    }

    /**
     * Remembers the new range and tries autoplay only when the first or last visible position
     * changed. For example, settling again on 3..5 after 3..5 does nothing. On Wi-Fi, autoplay is
     * on unless "always_allowed_used_wifi" is false. Otherwise it needs an available network and
     * "always_allowed_used_net", which defaults to false.
     */
    private void onVisibleItemsChanged(RecyclerView recyclerView) {
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int endPosition = layoutManager.findLastVisibleItemPosition();

        if (firstVisiblePosition != startPosition || lastVisiblePosition != endPosition) {
            firstVisiblePosition = startPosition;
            lastVisiblePosition = endPosition;

            if (NetworkUtils.isWifi(getActivity())) {
                if (preferences.getBoolean("always_allowed_used_wifi", true)) {
                    playFirstVisibleVideo(recyclerView);
                }
            } else {
                boolean isAutoAllowedPlayUsedNet = preferences.getBoolean("always_allowed_used_net", false);
                if (NetworkUtils.isNetAvailable(getActivity()) && isAutoAllowedPlayUsedNet) {
                    playFirstVisibleVideo(recyclerView);
                }
            }
        }
    }

    /**
     * Prefers the first completely visible item. When none is fully visible (-1), for example one
     * item taller than the list, it falls back to `firstVisiblePosition`, which the caller has
     * just set. A null holder or one of another type, such as the footer, fails the `instanceof`
     * test, so nothing plays.
     */
    private void playFirstVisibleVideo(RecyclerView recyclerView) {
        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        RecyclerView.ViewHolder viewHolder = recyclerView
                .findViewHolderForAdapterPosition(firstCompletelyVisiblePosition == -1 ?
                        firstVisiblePosition : firstCompletelyVisiblePosition);
        if (viewHolder instanceof VideoListAdapter.ViewHolder) {
            VideoListAdapter.ViewHolder itemViewHolder = (VideoListAdapter.ViewHolder) viewHolder;
            itemViewHolder.mVideoItemPlayer.startPlay();
        }
    }

    @Subscribe
    public void onEventMainThread(EventDeleteVideo event) {
        // Removes matching entities through the adapter, passing both the entity and its current
        // index.
        for (int i = 0; i < videoEntities.size(); i++) {
            VideoListEntity entity = videoEntities.get(i);
            if (TextUtils.equals(event.videoId, entity.vedioId)) {
                videoAdapter.removeItem(entity, i);
            }
        }
    }

}
