/*
 * Shows the signed-in user's own dynamics in a pull-to-refresh list with paging, and can run a
 * chain of shares of one dynamic across WeChat and QQ channels. initView binds views, registers
 * with EventBus, attaches and starts the presenter and hooks up the refresh layout. initData
 * builds the adapter over dynamicList and starts a refresh. Refresh and load-more requests go to
 * the presenter, which reports back through onDynamicListLoaded and onHeartSuccess. A share event
 * builds a queue of enabled channels; each channel shows a confirm dialog, and shareNext pops the
 * head and starts the next one.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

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

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventDeleteDynamicDetail;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.eventbus.EventPublishDynamic;
import com.elnedex.yuebaobao.model.PublishShareEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespSelfDynamicList;
import com.elnedex.yuebaobao.presenter.MineDynamicPresenter;
import com.elnedex.yuebaobao.presenter.contract.MineDynamicView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.MineDynamicListAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.ptr.PtrHelper;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.RefreshHeaderView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the listener for adapter items, likes, load-more and
 * pull-to-refresh, so both user actions and results pass through this class.
 */
public class MineDynamicListActivity extends BaseActivity implements MineDynamicView, MineDynamicListAdapter.OnLikeRequestListener, BaseRecyclerAdapter.OnItemClickListener<RespSelfDynamicList.DynamicListBean>, BaseRecyclerAdapter.OnLoadMoreListener, PtrHelper.PtrRefreshListener {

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
    /**
     * Handed to PtrHelper together with the RecyclerView, so it is the manager that lays out the
     * list.
     */
    private LinearLayoutManager layoutManager;
    private MineDynamicListAdapter adapter;
    private MineDynamicPresenter presenter;
    private PreferenceHelper settings;
    /**
     * Both share helpers are created the first time a share of their kind runs and are reused
     * afterwards.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;

    /**
     * Set for each share event and read by every channel in the chain, so all channels share the
     * same text, link and image.
     */
    private String shareImage;
    private String shareContent;


    private String shareTitle;
    private String shareUrl;

    /**
     * Queue of channels still to share, with the head as the channel whose dialog is showing; it
     * stays null until the first type-3 share event.
     */
    ArrayList<PublishShareEntity> shareList;

    PublishShareEntity wxCircleShare;
    PublishShareEntity wxShare;
    PublishShareEntity qqShare;
    PublishShareEntity qqZoneShare;

    /**
     * Passed to the adapter in initData; the delete and like handlers search this list and give
     * the index they find to the adapter.
     */
    private List<RespSelfDynamicList.DynamicListBean> dynamicList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();

        setContentView(R.layout.activity_mine_dynamic_list);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration here is undone in onDestroy; without that, events would still reach this
        // instance after it is gone.
        EventBus.getDefault().register(this);

        // Preferences are scoped to the current user id, so each user's share switches are read
        // separately.
        settings = PreferenceHelper.getInstance(mContext, UserSession.getUserId());

        mLayoutTitle.setTitleText("我的动态");

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                // The title bar's extra action opens the publish screen.
                Navigator.toPublishDynamic(mContext);
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        // The view is attached before start, so anything start reports already has a view to call.
        presenter = new MineDynamicPresenter();
        presenter.attachView(this);
        presenter.start();

        RefreshHeaderView headerView = new RefreshHeaderView(mContext);
        layoutManager = new LinearLayoutManager(mContext);
        // Passing this as the refresh listener makes pulling the list call onRefresh.
        PtrHelper.setup(mPtr, headerView, mRv, layoutManager, this);
    }

    @Override
    protected void initData() {
        adapter = new MineDynamicListAdapter(mContext, dynamicList);

        LoadMoreFooterView footerView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(footerView);
        adapter.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setListener(this);
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 30 px of space below it; the Rect value is raw pixels, not dp.
                outRect.bottom = 30;
            }
        });
        mRv.setAdapter(adapter);
        // Runs last, after the adapter is set, because the refresh callbacks call methods on
        // adapter.
        mPtr.autoRefresh();
    }

    @OnClick(R.id.btn_network_refresh)
    public void onViewClicked() {
        Navigator.toPublishDynamic(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper only exists after a QQ or QQ Zone share has started, and passing the result
        // to it lets the Tencent callbacks in shareToQQ and shareToQzone fire.
        if (tencentShare != null)
            tencentShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefreshComplete() {
        // Stops the pull indicator and resets load-more, because a fresh first page may again have
        // more pages after it.
        mPtr.refreshComplete();
        adapter.resetLoadMore();
    }

    @Override
    public void onLoadMoreComplete() {
        adapter.loadMoreComplete();
    }

    @Override
    public void showEmptyView() {
        // The network-error layout is reused as the empty state by changing its image, text and
        // button label.
        mLayoutNetworkError.setVisibility(View.VISIBLE);
        mTvEmptyText.setText("怎么能没有动态呢，赶快去发布吧～");
        mBtnNetworkRefresh.setText("去发布");
        mBtnNetworkRefresh.setVisibility(View.VISIBLE);
        mIvEmptyImage.setImageResource(R.mipmap.icon_empty_mine_dynamic);

    }

    public void hideEmptyView() {
        mLayoutNetworkError.setVisibility(View.GONE);
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    public void onDynamicListLoaded(RespSelfDynamicList dynamic, boolean isRefresh) {
        if (isRefresh) {
            hideEmptyView();
            adapter.setData(dynamic.dynamicList);
            onRefreshComplete();

            // The empty view depends only on the refreshed page being empty; load-more pages never
            // show it.
            if (CollectionUtils.isEmpty(dynamic.dynamicList))
                showEmptyView();
            else hideEmptyView();
        } else {
            adapter.addData(dynamic.dynamicList);
            onLoadMoreComplete();
        }
        // a page shorter than the requested row count means there is nothing more to load
        if (dynamic.dynamicList.size() < dynamic.rows) {
            adapter.setNoMore();
        } else {
            adapter.resetLoadMore();
        }
        // Redraws the footer after its state has changed above.
        adapter.updateFooter();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RecyclerView parent) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(View view, int position, RespSelfDynamicList.DynamicListBean data, int viewType) {
        // The detail-entry state is set on Navigator before the detail screen opens with the
        // item's dynamicId.
        Navigator.setDetailEntry(true, 1);
        Navigator.toDynamicDetail(mContext, data.dynamicId, "");
    }

    @Subscribe
    public void onEventMainThread(EventDeleteDynamicDetail event) {
        // Removes only the first item whose id matches; if no id matches, the list is left
        // unchanged.
        for (int i = 0; i < dynamicList.size(); i++) {
            if (TextUtils.equals(dynamicList.get(i).dynamicId, event.dynamicId)) {
                adapter.removeItem(i);
                break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventPublishDynamic event) {
        if (event != null) {
            // A new dynamic triggers the same auto-refresh as the first load, so the list reloads
            // from the top.
            mPtr.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the EventBus subscription removed, so later events and posts do
        // not touch this destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLikeRequest(String dynamicId) {
        // The presenter gets the liked item's id, and its result comes back in onHeartSuccess.
        presenter.heartDynamic(dynamicId, "1");
    }

    @Override
    public void onHeartSuccess(RespHeartDynamic heart) {
        // Updates the matching row in place rather than reloading: isHeart comes from the
        // response, heartCount goes up by one (for example 4 becomes 5) and firstHeart is set.
        // Passing the item as a payload lets the adapter rebind just that row.
        if (heart != null) {
            for (int i = 0; i < dynamicList.size(); i++) {
                if (dynamicList.get(i) instanceof RespSelfDynamicList.DynamicListBean) {
                    RespSelfDynamicList.DynamicListBean item = dynamicList.get(i);
                    if (TextUtils.equals(item.dynamicId, heart.dynamicId)) {
                        item.isHeart = heart.isHeart;
                        item.heartCount += 1;
                        item.firstHeart = true;
                        adapter.notifyItemChanged(i, item);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventGoAttentionList event) {

        // type 3: share the dynamic to every channel enabled in the settings, one after another
        if (event.type == 3) {
            shareImage = event.vedioImage;
            // The link template is filled in two steps, first with the user id and then with the
            // dynamic id taken from vedioId.
            shareUrl = "http://web.sample.example/dynamic/detail/${userId}/${dynamicId}"
                    .replace("${userId}", UserSession.getUserId());
            shareUrl = shareUrl.replace("${dynamicId}", event.vedioId);

            // With no title, content and title both use the generic text with the user's nickname;
            // with a title, the content gets a prefix and the title is used as is.
            if (TextUtils.isEmpty(event.vedioTitle)) {
                shareContent = "快来围观" + UserSession.getNickname() + "约宝宝精彩动态";
                shareTitle = shareContent;
            } else {
                shareContent = "约宝宝精彩动态: " + event.vedioTitle;
                shareTitle = event.vedioTitle;
            }

            // A new list replaces any pending queue. Channels are always added in the order WeChat
            // timeline, WeChat friend, QQ, QQ Zone, and each switch defaults to false, so with no
            // saved preference nothing is queued.
            shareList = new ArrayList<>();
            if (settings.getBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", false)) {
                wxCircleShare = new PublishShareEntity();
                wxCircleShare.shareName = "wx_circle";
                wxCircleShare.result = false;
                shareList.add(wxCircleShare);
            }
            if (settings.getBoolean("PUBLISH_DYNAMIC_WX_SHARE", false)) {
                wxShare = new PublishShareEntity();
                wxShare.shareName = "wx";
                wxShare.result = false;
                shareList.add(wxShare);
            }
            if (settings.getBoolean("PUBLISH_DYNAMIC_QQ_SHARE", false)) {
                qqShare = new PublishShareEntity();
                qqShare.shareName = "qq";
                qqShare.result = false;
                shareList.add(qqShare);
            }
            if (settings.getBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", false)) {
                qqZoneShare = new PublishShareEntity();
                qqZoneShare.shareName = "qq_zone";
                qqZoneShare.result = false;
                shareList.add(qqZoneShare);
            }
            if (shareList.size() > 0) {
                // Only the head is started here; later channels follow through shareNext.
                shareByChannel(shareList.get(0).shareName);
            }
        }

    }


    /**
     * Cancelling the dialog moves straight on to the next channel. Confirming starts the WeChat
     * share, and the chain then waits for an EventLoginWechat to advance it.
     */
    private void shareToWechatSession(final String shareContent, final String shareTitle, String shareUrl, String imageUrl) {
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(mContext);
        }

        DialogUtils.createConfirmDialog(mContext, "是否分享到" + "微信好友", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wechatShare.shareToSceneSession(shareContent, shareTitle, shareUrl, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();

    }

    /**
     * Works like shareToWechatSession but posts to the WeChat timeline, and it also waits for
     * EventLoginWechat after a confirm.
     */
    private void shareToTimeline(final String shareContent, final String shareTitle, String shareUrl, String imageUrl) {
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(mContext);
        }

        DialogUtils.createConfirmDialog(mContext, "是否分享到" + "微信朋友圈", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                wechatShare.shareToTimeline(shareContent, shareTitle, shareUrl, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();

    }


    /**
     * Success, error and cancel from Tencent all call shareNext, so the chain goes on whatever the
     * outcome; those callbacks depend on onActivityResult passing results to tencentShare.
     */
    private void shareToQzone(final String shareContent, final String shareTitle, String shareUrl, String imageUrl) {
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(mContext);
        }

        DialogUtils.createConfirmDialog(mContext, "是否分享到" + "QQ空间", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tencentShare.shareToQzone(shareContent, shareTitle, shareUrl, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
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
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();

    }


    /**
     * Works like shareToQzone but sends to a QQ chat; every outcome and the dialog's cancel button
     * advance the chain.
     */
    private void shareToQQ(final String shareContent, final String shareTitle, String shareUrl, String imageUrl) {
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(mContext);
        }

        DialogUtils.createConfirmDialog(mContext, "是否分享到" + "QQ", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tencentShare.shareToQQ(shareContent, shareTitle, shareUrl, ImageUrlUtils.getSizedUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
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
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNext();
            }
        }).show();

    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // With no pending queue the response is ignored. Types 1 and 2 both advance the chain, and
        // any other type leaves the current WeChat channel at the head.
        if (CollectionUtils.isEmpty(shareList)) {
            return;
        }
        if (event.responseType == 1) {
            shareNext();
        } else if (event.responseType == 2) {
            shareNext();
        }
    }


    // drops the channel just handled and continues with the next one
    private void shareNext() {
        // The caller must leave a non-empty queue. For example, [wx_circle, qq] becomes [qq] and
        // starts the QQ dialog, while removing the last entry leaves an empty list, so later
        // WeChat responses are ignored.
        shareList.remove(0);
        if (shareList.size() > 0) {
            shareByChannel(shareList.get(0).shareName);
        }
    }

    private void shareByChannel(String channel) {
        // A name with no matching case starts nothing and calls nothing further, so the chain
        // stops there.
        switch (channel) {
            case "wx": // 微信好友
                shareToWechatSession(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "wx_circle":
                shareToTimeline(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "qq":
                shareToQQ(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "qq_zone":
                shareToQzone(shareContent, shareTitle, shareUrl, shareImage);
                break;
        }
    }

}
