/*
 * Shows a pull-to-refresh, paged list of posts that may start with one summary item for the latest
 * comments. initViews binds views, registers with EventBus and attaches a DynamicListPresenter;
 * setupRecycler builds the adapter and starts a refresh, and the presenter reports back through
 * callbacks such as onDynamicListLoaded and onLatestCommentsRefreshed. The summary is held in
 * latestCommentItems and, when in the list, sits at adapter position 0, which shifts where a newly
 * published post goes. EventBus subscribers patch rows in place by searching dynamicItems for a
 * matching dynamicId or userId. onDestroyView detaches the presenter and unregisters from
 * EventBus.
 */
package com.elnedex.yuebaobao.ui.fragment.dynamic;

import android.content.Context;
import android.graphics.Rect;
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

import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventDynamic;
import com.elnedex.yuebaobao.eventbus.EventPayImageState;
import com.elnedex.yuebaobao.eventbus.EventPublishDynamic;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicList;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;
import com.elnedex.yuebaobao.presenter.DynamicListPresenter;
import com.elnedex.yuebaobao.presenter.contract.DynamicListView2;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.DynamicListAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动态页面
 */
public class DynamicNewListFragment extends BaseFragment2 implements DynamicListView2, DynamicListAdapter.OnDynamicActionListener, BaseRecyclerAdapter.OnItemClickListener<BaseResponseEntity>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {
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

    private DynamicListAdapter adapter;
    private DynamicListPresenter presenter;
    private LinearLayoutManager layoutManager;
    private PreferenceHelper cacheManager;

    /**
     * Handed to the adapter's constructor; the event handlers below search this list and use the
     * index they find as the adapter position.
     */
    private List<BaseResponseEntity> dynamicItems = new ArrayList<>();
    /**
     * Holds at most one LatestComment item: buildLatestCommentHeader clears it before adding, and
     * a click on the summary clears it. Whether it is empty decides if refreshes and publishes
     * allow for a header at position 0.
     */
    private List<BaseResponseEntity> latestCommentItems = new ArrayList<>();
    /**
     * Last response that carried a non-empty latestCommentList; onItemClick opens the comment list
     * from it and does nothing for the summary while it is null.
     */
    private RespDynamicList latestResponse;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_dynamic_list, null, false);
    }

    /**
     * 初始化view
     */
    @Override
    protected void initViews(View view) {
        // Views are bound before anything below touches mPtr or mRv; the EventBus registration
        // that follows is undone in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        RefreshHeaderView headerView = new RefreshHeaderView(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        presenter = new DynamicListPresenter();
        presenter.attachView(this);

        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);

        // Preferences scoped to the current user id; onItemClick stores the comment read time
        // here.
        cacheManager = PreferenceHelper.getInstance(getActivity(), UserSession.getUserId());
    }

    @Override
    protected void setupRecycler() {
        adapter = new DynamicListAdapter(getActivity(), dynamicItems);
        final LoadMoreFooterView loadMoreFooter = new LoadMoreFooterView(getActivity());
        adapter.setLoadMoreView(loadMoreFooter);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnDynamicActionListener(this);
        // Bottom spacing by view type: type 0 rows get 5dp, every other type gets 10dp, converted
        // to pixels for the screen density.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildLayoutPosition(view);
                int type = adapter.getItemViewType(position);
                // 按条目类型调整底部间距
                if(type == 0){
                    outRect.bottom = DensityUtil.dpToPx(getContext(),5);
                }else{
                    outRect.bottom = DensityUtil.dpToPx(getContext(),10);
                }

            }
        });
        mRv.setAdapter(adapter);
        // Starts the first load without a user pull.
        mPtr.autoRefresh();
    }

    @Override
    public void onRefreshComplete() {
        // Ends both the pull-to-refresh spinner and the load-more footer's pending state.
        mPtr.refreshComplete();
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreFailed() {
        adapter.loadMoreFailed();
    }

    public void resetLoadState() {
    }

    @Override
    public void onNoMoreData() {

    }

    @Override
    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDynamicListLoaded(RespDynamicList resp, boolean refresh) {
        // A refresh rebuilds the whole list; a non-refresh response is a further page appended to
        // the end.
        if (refresh) {
            resetLoadState();
            // A new summary: rebuild the header from this response and place it before the posts.
            if (!CollectionUtils.isEmpty(resp.latestCommentList)) {
                latestResponse = resp;
                buildLatestCommentHeader(resp);

                adapter.setItems(latestCommentItems);
                adapter.addItems(resp.dynamicList);
            } else if (!latestCommentItems.isEmpty()) {
                adapter.setItems(latestCommentItems);
                adapter.addItems(resp.dynamicList);
            } else {
                adapter.setItems(resp.dynamicList);
            }

            onRefreshComplete();
            // An empty post list shows the empty view even when a header was set above.
            if (CollectionUtils.isEmpty(resp.dynamicList)) {
                showEmptyView();
            } else {
                mLayoutNetworkError.setVisibility(View.GONE);
                mPtr.setVisibility(View.VISIBLE);
                // Type 0 makes the tip show the count, e.g. latestDynamicCount 3 gives the "3 new
                // posts" text; 0 or below hides it.
                showNewDynamicTip(resp.latestDynamicCount, 0);
            }
        } else {
            adapter.addItems(resp.dynamicList);
            onLoadMoreFailed();
        }
        // A page shorter than rows is taken as the last one: with rows 20, a page of 12 ends
        // loading, while a page of 20 leaves the footer ready for another request.
        if (resp.dynamicList.size() < resp.rows) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        // Called once, after every adapter change for this response has been made.
        adapter.finishUpdate();
    }

    /**
     * Replaces the header with one LatestComment whose count is the number of latest comments and
     * whose image is the first commenter's headImg. latestCommentList must be non-empty, because
     * get(0) is read; both callers check this first.
     */
    private void buildLatestCommentHeader(RespDynamicList resp) {
        latestCommentItems.clear();
        RespDynamicList.LatestComment comment = new RespDynamicList.LatestComment();
        RespDynamicList.LatestCommentListBean commentItem = resp.latestCommentList.get(0);
        comment.count = resp.latestCommentList.size();
        comment.headImage = commentItem.headImg;
        latestCommentItems.add(comment);
    }

    /**
     * Slides the tip down from above over 300ms after a 1s delay, then, when that ends, slides it
     * back up over 300ms after a further 2s. Type 1 shows fixed text for new messages and any
     * other type formats count; a count of 0 or less hides the tip without animating.
     */
    private void showNewDynamicTip(final int count, final int type) {
        if (count > 0) {
            // Offset by minus the view's height so it starts out of sight above its place before
            // it becomes visible.
            com.nineoldandroids.view.ViewHelper.setTranslationY(mTvLastDynamicCount, -mTvLastDynamicCount.getHeight());
            String info = (type == 1) ? ("有新动态消息") : (String.format(Locale.CHINA, "%d条新动态", count));
            mTvLastDynamicCount.setText(info);
            mTvLastDynamicCount.setVisibility(View.VISIBLE);
            ObjectAnimator animator = ObjectAnimator.ofFloat(mTvLastDynamicCount, "translationY",
                    new float[]{-mTvLastDynamicCount.getHeight(), 0});
            animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

                }

                // 显示结束后延时收起提示
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                    ObjectAnimator hideAnim = ObjectAnimator.ofFloat(mTvLastDynamicCount, "translationY",
                            new float[]{0, -mTvLastDynamicCount.getHeight()});
                    hideAnim.setDuration(300L).setStartDelay(2000L);
                    hideAnim.start();
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

                }
            });
            animator.setDuration(300L).setStartDelay(1000L);
            animator.start();
        } else {
            mTvLastDynamicCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLatestCommentsRefreshed(RespDynamicList resp) {
        // A response with no latest comments changes nothing; otherwise the header is updated in
        // place if held, or built and inserted at 0 only when posts are already shown.
        if (!CollectionUtils.isEmpty(resp.latestCommentList)) {
            latestResponse = resp;
            if (!latestCommentItems.isEmpty()) {
                RespDynamicList.LatestComment header = (RespDynamicList.LatestComment) latestCommentItems.get(0);
                header.count = resp.latestCommentList.size();
                header.headImage = resp.latestCommentList.get(0).headImg;
                // Only the header row is redrawn, since its count and image were changed on the
                // same object.
                adapter.refreshItem(0);
                scrollToTopOrTip();
            } else {
                buildLatestCommentHeader(resp);
                if (!dynamicItems.isEmpty()) {
                    adapter.insertItem(latestCommentItems.get(0), 0);
                    scrollToTopOrTip();
                }
            }
        }
    }

    /**
     * A first visible row of 0, 1 or 2 jumps the list to the top so the header is seen; from row 3
     * on the scroll position is kept and the type 1 tip is shown instead. NO_POSITION (-1),
     * returned when nothing is laid out, also counts as near the top.
     */
    private void scrollToTopOrTip() {
        int pos = layoutManager.findFirstVisibleItemPosition();
        if (pos < 3) {//当前位置在前三条以内时，直接回到顶部
            mRv.scrollToPosition(0);
        } else {
            showNewDynamicTip(1, 1);
        }
    }

    /**
     * Reuses the network-error layout as an empty state by hiding its retry button and setting an
     * empty image and text; the refresh layout is made invisible rather than gone.
     */
    private void showEmptyView() {
        mIvEmptyImage.setImageResource(R.mipmap.ic_recharge_empty);
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mBtnNetworkRefresh.setVisibility(View.GONE);
        mTvEmptyText.setText("还木有动态~");
        mPtr.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadMoreRequested(RecyclerView v) {
        presenter.loadMore();
    }

    @Override
    public void onRefreshRequested() {
        presenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点赞
     */
    @Override
    public void onLike(String id) {
        presenter.like(id, "1");
    }

    @Override
    public void onHeartResult(RespHeartDynamic heart) {
        // Finds the first post with the response's dynamicId, copies isHeart, adds one to the
        // local heartCount instead of reading a count from the response, sets firstHeart and
        // redraws that row with the bean as payload.
        if (heart == null)
            return;
        for (int i = 0; i < dynamicItems.size(); i++) {
            if (dynamicItems.get(i) instanceof RespDynamicList.DynamicListBean) {
                RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) dynamicItems.get(i);
                if (TextUtils.equals(bean.dynamicId, heart.dynamicId)) {
                    bean.isHeart = heart.isHeart;
                    bean.heartCount++;
                    bean.firstHeart = true;
                    adapter.notifyItemChanged(i, bean);
                    break;
                }
            }
        }
    }

    @Override
    public void onPayResult(RespPayDynamic payDynamic) {
        // For the paid post, opens its first image, stores the new diamond balance from the
        // response, then posts EventPayImageState and EventVoucher.
        for (int i = 0; i < dynamicItems.size(); i++) {
            BaseResponseEntity item = dynamicItems.get(i);
            if (item instanceof RespDynamicList.DynamicListBean) {
                RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) item;
                if (TextUtils.equals(bean.dynamicId, payDynamic.dynamicId)) {
                    // Only the first image's state is changed.
                    bean.dynamicImageInfo.get(0).isOpen = "1";
                    adapter.refreshItem(i);

                    UserSession.setDiamond(payDynamic.diamond);
                    ToastUtils.show("支付成功");

                    //广播图片已支付
                    EventPayImageState payImageEvent = new EventPayImageState();
                    payImageEvent.dynamicId = payDynamic.dynamicId;
                    payImageEvent.isOpen = true;
                    // Tagged with this class's simple name so this fragment's own
                    // EventPayImageState subscriber ignores the event it just sent.
                    payImageEvent.eventSource = getClass().getSimpleName();
                    EventBus.getDefault().post(payImageEvent);

                    EventBus.getDefault().post(new EventVoucher());
                    break;
                }
            }
        }
    }

    @Override
    public void onRetryClick() {
        retryLoad();
    }

    @Override
    public void onEmptyActionClick() {
        performEmptyAction();
    }

    @Override
    public void onBuyImage(String imageId, int price) {
        presenter.buyImage(imageId, price);
    }

    @Override
    public void onItemClick(View itemView, int position, BaseResponseEntity data, int viewType) {
        // A post opens its detail only when it has images and its first image is open; a post
        // without images does nothing on click.
        if (data instanceof RespDynamicList.DynamicListBean) {
            RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) data;
            if (CollectionUtils.isEmpty(bean.dynamicImageInfo))
                return;
            if (TextUtils.equals(bean.dynamicImageInfo.get(0).isOpen, "1")) {
                Navigator.toDynamicDetail(getActivity(), bean.dynamicId, "");
            }
        } else if (data instanceof RespDynamicList.LatestComment) {
            if (latestResponse == null) {
                return;
            }
            // The comment list gets the read time from before this click; afterwards the header is
            // removed, lastReadTime moves up to currentReadTime and is saved, so the next summary
            // counts from this point.
            Navigator.toLatestComments(getActivity(), latestResponse.latestCommentList, presenter.lastReadTime);
            adapter.removeItem(0);
            presenter.lastReadTime = presenter.currentReadTime;
            cacheManager.put("DYNAMIC_MS_LIST_TIME", presenter.lastReadTime);
            // Cleared last so later refreshes and publishes stop reserving position 0.
            latestCommentItems.clear();
        }
    }

    /**
     * 订阅系统消息
     */
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg msg) {
        // Only a message of type "19" with a positive msgDynamic makes the presenter check for new
        // messages.
        if (TextUtils.equals(msg.msgType, "19")
                && msg.msgEntity.msgDynamic > 0) {
            presenter.checkNewMessage();
        }
    }

    /**
     * 订阅点赞、评论
     */
    @Subscribe
    public void onEventMainThread(EventDynamic event) {
        if (event == null) {
            return;
        }
        // Only the first post with the event's dynamicId is updated; a type other than 1 or 2
        // still redraws that row without changing it.
        for (int i = 0; i < dynamicItems.size(); i++) {
            if (dynamicItems.get(i) instanceof RespDynamicList.DynamicListBean) {
                RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) dynamicItems.get(i);
                if (TextUtils.equals(bean.dynamicId, event.dynamicId)) {
                    if (event.type == 1) {//评论
                        bean.commentCount = event.commentNum;
                    } else if (event.type == 2) {//点赞
                        bean.heartCount = event.headNum;
                        bean.isHeart = "1";
                    }
                    adapter.notifyItemChanged(i, bean);
                    return;
                }
            }
        }
    }

    /**
     * 删除动态
     */
    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        // Removes the first post with the deleted id; nothing happens when it is not in the list.
        for (int i = 0; i < dynamicItems.size(); i++) {
            BaseResponseEntity listItem = dynamicItems.get(i);
            if (listItem instanceof RespDynamicList.DynamicListBean) {
                RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) listItem;
                if (TextUtils.equals(bean.dynamicId, event.dynamicId)) {
                    adapter.removeItem(i);
                    break;
                }
            }
        }
    }

    //关注/取消关注
    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        if (event == null) {
            return;
        }
        //本列表发出的事件不处理
        if (TextUtils.equals(event.eventSourcePage, adapter.getClass().getSimpleName())) {
            return;
        }

        // Unlike the id-based handlers this does not stop at the first match: every post by that
        // userId is updated and redrawn.
        for (int i = 0; i < dynamicItems.size(); i++) {
            if (dynamicItems.get(i) instanceof RespDynamicList.DynamicListBean) {
                RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) dynamicItems.get(i);
                if (TextUtils.equals(bean.userId, event.userId)) {
                    bean.isAttention = event.isAttention;
                    adapter.notifyItemChanged(i, bean);
                }
            }
        }
    }

    /**
     * 发布动态
     */
    @Subscribe
    public void onEventMainThread(EventPublishDynamic event) {
        if (event == null) {
            return;
        }
        // Builds a local post from the event and the session user, with one open image holding the
        // event's path and price, so it appears without a refresh.
        RespDynamicList.DynamicListBean item = new RespDynamicList.DynamicListBean();
        RespDynamicList.DynamicListBean.DynamicImageInfoBean dynamicImageInfoBean = new RespDynamicList.DynamicListBean.DynamicImageInfoBean();

        item.dynamicId = event.dynamicId;
        item.isAttention = "2";
        item.age = String.valueOf(UserSession.getAge());
        item.content = event.content;
        // costLevel is parsed from a string, so a non-numeric value throws NumberFormatException
        // here and the post is not added.
        item.costLevel = Integer.parseInt(UserSession.getUserInfo().costLevel);
        item.isHeart = "2";
        item.isVeritified = UserSession.getUserInfo().isVeritified;

        dynamicImageInfoBean.imageName = event.imagePath;
        dynamicImageInfoBean.price = event.money;
        dynamicImageInfoBean.isOpen = "1";

        if (item.dynamicImageInfo == null) {
            item.dynamicImageInfo = new ArrayList<>();
        }

        item.commentCount=0;
        item.dynamicImageInfo.add(dynamicImageInfoBean);
        item.sex = UserSession.getSex();
        item.userId = UserSession.getUserId();
        item.headImg = UserSession.getHeadImage();
        item.nickName = UserSession.getNickName();

        // Goes right after the header when one is held, otherwise at the top: with the summary
        // present the new post lands at index 1.
        if (!latestCommentItems.isEmpty()) {
            adapter.insertItem(item, 1);
        } else {
            adapter.insertItem(item, 0);
        }
        adapter.finishUpdate();
    }

    /**
     * 订阅图片支付状态
     */
    @Subscribe
    public void onEventBackgroundThread(final EventPayImageState event) {
        //不是本页发出的才刷新
        if (event == null || TextUtils.equals(event.eventSource, getClass().getSimpleName())) {
            // An event from this fragment's own onPayResult is skipped, since that row was already
            // opened and redrawn there.
            return;
        }
        if (dynamicItems == null) {
            return;
        }
        // A plain @Subscribe runs on the posting thread, so the bean is changed here while the
        // redraw is posted to the RecyclerView's thread. Every matching post is updated and
        // LatestComment items are skipped.
        for (int i = 0; i < dynamicItems.size(); i++) {
            BaseResponseEntity respDynamicListBean = dynamicItems.get(i);
            if (respDynamicListBean instanceof RespDynamicList.LatestComment) {
                continue;
            }
            RespDynamicList.DynamicListBean bean = (RespDynamicList.DynamicListBean) respDynamicListBean;
            if (bean != null && TextUtils.equals(bean.dynamicId, event.dynamicId)) {
                if (bean.dynamicImageInfo != null && bean.dynamicImageInfo.size() > 0) {
                    bean.dynamicImageInfo.get(0).isOpen = "1";
                }
                // Copied to a final local so the Runnable redraws this index rather than reading
                // the changing loop variable.
                final int position = i;
                mRv.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.redrawItem(position);
                    }
                });
            }
        }
    }
}
