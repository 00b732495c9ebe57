/*
 * Shows a paged list of another user's videos in a RecyclerView. loadData reads that user's
 * details from the fragment arguments and connects a ProfileVideoPresenter, which reports back
 * through the VideoListView methods. It then requests the first page, and onLoadMore requests
 * later pages. While the list scrolls, the shared player is paused when the item it plays leaves
 * the visible range. Two EventBus subscribers keep videoList in step with like, reward and comment
 * changes and with deletions made elsewhere. The EventBus registration made in initViews is undone
 * in onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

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
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;
import com.elnedex.yuebaobao.presenter.ProfileVideoPresenter;
import com.elnedex.yuebaobao.presenter.contract.VideoListView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.ProfileVideoListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view, the adapter's click and load-more listener, and the scroll
 * target for ScrollableLayoutHelper.
 */
public class OtherVideoInfoFragment extends BaseFragment2 implements VideoListView, BaseRecyclerAdapter.OnItemClickListener<VideoListEntity>, BaseRecyclerAdapter.OnLoadMoreListener, ScrollableLayoutHelper.LoadStateCallback {
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.layout_network_error)
    RelativeLayout mLayoutNetworkError;

    private ProfileVideoListAdapter videoAdapter;
    /**
     * Filled from the arguments in loadData: userId picks whose videos the presenter fetches, and
     * userNickName is passed to the player screen.
     */
    private String userId, userHead, userNickName, attentionState;
    private ProfileVideoPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter is built over this list, and onItemClick and both event handlers index into it
     * using adapter positions.
     */
    private ArrayList<VideoListEntity> videoList = new ArrayList<>();

    /**
     * Both are -2 until the first onScrolled call, which replaces them with the first and last
     * visible positions.
     */
    private int preloadStart = -2, preloadEnd = -2;

    @Override
    protected View inflateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_video_info, null, false);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(OtherVideoInfoFragment.this, view);
        EventBus.getDefault().register(OtherVideoInfoFragment.this);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);
        mRv.setClipToPadding(false);
        // Because clipToPadding is off, items draw through the 60dp bottom padding while the last
        // one can still scroll up past it.
        mRv.setPadding(0, 0, 0, DensityUtil.dp2px(getActivity(), 60));

        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, the last one included, gets a 10dp gap below it, added to the list's
                // bottom padding.
                outRect.bottom = DensityUtil.dp2px(getContext(), 10);
            }
        });
    }

    @Override
    protected void loadData() {
        Bundle extras = getArguments();
        // A fragment created without arguments throws here, and a missing key leaves the matching
        // field null.
        userId = extras.getString("userId");
        userHead = extras.getString("userHead");
        userNickName = extras.getString("userNickName");
        attentionState = extras.getString("attentionState");

        // 初始化其他用户视频列表
        presenter = new ProfileVideoPresenter();
        presenter.attachView(OtherVideoInfoFragment.this);
        presenter.setUserId(userId);
        // 设置类型
        presenter.setPageType(1);

        videoAdapter = new ProfileVideoListAdapter(getActivity(), videoList);

        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(getActivity());
        videoAdapter.setLoadMoreView(loadMoreView);
        videoAdapter.setOnLoadMoreListener(OtherVideoInfoFragment.this);
        mRv.setAdapter(videoAdapter);
        // 滑动时，正在播放的item超出范围则暂停该item的视频
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                preloadStart = layoutManager.findFirstVisibleItemPosition();
                preloadEnd = layoutManager.findLastVisibleItemPosition();
                // Only a non-negative position counts as playing, and the tag check keeps this
                // list from pausing a video that another list started.
                if (VideoPlayerManager.getInstance().getCurrentPosition() >= 0) {
                    int playPosition = VideoPlayerManager.getInstance().getCurrentPosition();
                    if ((VideoPlayerManager.getInstance().getCurrentTag()).equals(ProfileVideoListAdapter.tag)) {
                        // Example: items 3 to 5 are visible and the player is at position 7. Since
                        // 7 > 5, playback pauses and row 7 is rebound.
                        if (playPosition < (preloadStart) || playPosition > preloadEnd) {
                            VideoPlaybackController.pause();
                            videoAdapter.updateItem(playPosition);
                        }
                    }
                }
            }
        });

        videoAdapter.setOnItemClickListener(OtherVideoInfoFragment.this);

        // The first page is requested only after the adapter and its listeners are set, so the
        // results have somewhere to go.
        presenter.requestFirstPage();

        EventTracker.trackEvent(getContext(), "Babydata_Video_Click");
    }

    @Override
    public View getScrollTarget() {
        return mRv;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(OtherVideoInfoFragment.this);
        // Pairs with the register call in initViews, so neither subscriber runs after the views
        // are unbound.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finishRefresh() {
        videoAdapter.refreshComplete();
    }

    @Override
    public void finishLoadMore() {
        videoAdapter.loadMoreComplete();
    }

    @Override
    public void showEmptyState() {
        // The network-error layout is reused as the empty state, with its text and image swapped.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("Ta还木有小视频,等等再来看看吧~");
        mIvEmptyImage.setImageResource(R.mipmap.icon_my_video_empty);
    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onVideoListLoaded(RespVideoList respData, boolean isFirstPage) {
        // 重置下拉刷新&上拉加载的状态
        if (isFirstPage) {
            // 第一页数据直接填充adapter
            videoAdapter.refreshData(respData.vedioList);
            finishRefresh();
            // An empty first page shows the empty state after the adapter has been cleared with
            // the empty list.
            if (CollectionUtils.isEmpty(respData.vedioList)) {
                showEmptyState();
            }
        } else {
            videoAdapter.addData(respData.vedioList);
            finishLoadMore();
        }
        // 结算是否支持无限滑动
        if (respData.vedioList.size() < respData.rows) {
            videoAdapter.setNoMoreData();
        } else {
            videoAdapter.refreshComplete();
        }

        videoAdapter.notifyDataChanged();
    }

    @Override
    public void onVideoListUpdated(RespVideoList respData) {

    }

    @Override
    public void onLoadMore(RecyclerView recyclerView) {
        // Triggered by the adapter's load-more footer, and asks the presenter for the page after
        // the last one loaded.
        presenter.requestNextPage();
    }

    @Override
    public void onItemClick(View view, int position, VideoListEntity item, int viewType) {
        // 标记视频列表开始浏览
        Navigator.setVideoBrowsing(true, 1);
        // The player receives the whole list and the clicked position. The 1 matches the page type
        // set on the presenter.
        Navigator.openVideoPlayer(getActivity(), videoList, position, 1, userNickName);
    }

    @Subscribe
    public void onEventMainThread(EventVideoHeartState state) {
        if (state == null) return;
        // Updates only the first entry with a matching id. If this list doesn't hold the video,
        // nothing happens.
        for (int i = 0; i < videoList.size(); i++) {
            VideoListEntity videoListEntity = videoList.get(i);
            if (TextUtils.equals(videoListEntity.vedioId, state.vedioId)) {
                // 更新点赞、红包和评论数
                if (!TextUtils.isEmpty(state.isHeart)) {
                    videoListEntity.heartNum = state.heartNum;
                    videoListEntity.isHeart = state.isHeart;
                }

                if (state.rewardTotal != 0) {
                    videoListEntity.rewardTotal = state.rewardTotal;
                }

                if (state.commentNum != 0) {
                    videoListEntity.commentNum = state.commentNum;
                }

                videoAdapter.updateItem(i);
                break;
            }
        }
    }

    // 监听删除事件
    @Subscribe
    public void onEventMainThread(EventDeleteVideo event) {
        // Removes only the first entry whose id matches the deleted video. Videos not in this list
        // leave it unchanged.
        for (int i = 0; i < videoList.size(); i ++) {
            VideoListEntity videoListEntity = videoList.get(i);
            if (TextUtils.equals(videoListEntity.vedioId, event.videoId)) {
                videoAdapter.removeItem(i);
                break;
            }
        }
    }
}
