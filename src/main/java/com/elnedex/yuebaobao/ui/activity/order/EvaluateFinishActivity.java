/*
 * Shows the screen reached after an order evaluation: a two-column grid of recommended services
 * passed in through the intent, buttons to go home or to the order's show page, and sharing of a
 * link carrying the user id to WeChat, QQ, Qzone, Weibo or the clipboard. initView binds views,
 * registers with EventBus and attaches the presenter, and initData fills the grid and opens a
 * share popup after a 500 ms delay. Share success reaches the activity by three routes: the QQ
 * listeners, Weibo's onResponse via onNewIntent, and EventLoginWechat events. Each route calls
 * requestShareReward, whose flag lets only the first success ask the presenter for a reward, and
 * the presenter's answer comes back through showVoucherPopup.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespShareOrder;
import com.elnedex.yuebaobao.presenter.contract.EvaluateFinishPresenter;
import com.elnedex.yuebaobao.presenter.contract.EvaluateFinishView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.EvaluateFinshRecommendAdapter;
import com.elnedex.yuebaobao.ui.view.SmartScrollView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateFinshSharePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.EvaluateGetVourcharPopWindow;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EvaluateFinishActivity extends BaseActivity implements EvaluateFinishView, BaseRecyclerAdapter.OnItemClickListener<RespEvaluateAdd.ServiceUserListBean>, IWeiboHandler.Response {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.tv_to_home)
    TextView mTvToHome;
    @Bind(R.id.tv_discount_tag)
    TextView mTvDiscountTag;
    @Bind(R.id.sg_recommend)
    RecyclerView mRv;
    @Bind(R.id.iv_share_icon)
    ImageView mIvShareIcon;
    @Bind(R.id.sv_home)
    SmartScrollView mSvHome;
    @Bind(R.id.ll_comment_service)
    LinearLayout mLlCommentService;
    @Bind(R.id.tv_show_order)
    TextView mTvShowOrder;
    private EvaluateFinishPresenter mPresenter;

    GridLayoutManager mLayoutManager;
    private EvaluateFinshRecommendAdapter mRecommendAdapter;
    private String orderId;
    /**
     * One-shot guard for requestShareReward: true until the first successful share, then false for
     * the life of this activity, so later shares never repeat the reward request.
     */
    private boolean shouldRequestShare = true;
    /**
     * Source tag passed to the service detail page when a recommended service is tapped.
     */
    private String sourcePath = "showPath";
    /**
     * The three share helpers are set only by shareToPlatforms; until then they are null, which
     * onNewIntent and onActivityResult check before forwarding.
     */
    private ShareToWeibo mWeiboShare;
    private ShareToWechat mWechatShare;
    private ShareToTencent mTencentShare;
    private ShareDialog mShareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_finsh);

        setupPage();
        ButterKnife.bind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Weibo returns its share result through a new intent; handing it to the Weibo API with
        // this activity as the response handler leads to onResponse. Skipped when no share has
        // been started.
        if (mWeiboShare != null && mWeiboShare.getWeiboAPI() != null) {
            mWeiboShare.getWeiboAPI().handleWeiboResponse(intent, this);
        }
    }

    @Override
    protected void initView() {

        // Binds views here so the fields used below are set before the layout manager, decoration
        // and listeners are attached.
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; without it onEventMainThread would never
        // receive share results.
        EventBus.getDefault().register(this);

        mPresenter = new EvaluateFinishPresenter();
        mPresenter.attachView(this);

        mLayoutManager = new GridLayoutManager(mContext, 2);
        mRv.setLayoutManager(mLayoutManager);
        // Spaces grid cells by adapter position: every cell gets 2 px below, even positions (left
        // column) 1 px on the right and odd positions (right column) 1 px on the left, giving a 2
        // px gap between columns. For example, position 3 gets left 1 and bottom 2.
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);

                outRect.bottom = 2;
                // A view with no adapter position yields -1, and -1 % 2 is -1 in Java, so neither
                // branch runs and only the bottom offset is set.
                if (position % 2 == 0) {
                    outRect.right = 1;
                } else if (position % 2 == 1) {
                    outRect.left = 1;
                }
            }
        });
        mSvHome.setOnScrollChangeLisener(new SmartScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int x, int y) {

            }

            @Override
            public void onNestedScrollStateChanged(boolean scrollToTop) {
                // Swaps the floating share icon's image according to the scroll state the scroll
                // view reports.
                if (scrollToTop)
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_slide);
                else
                    mIvShareIcon.setImageResource(R.mipmap.ic_evaluate_share_icon_normal);
            }
        });
    }

    @Override
    protected void initData() {

        // The recommendation list and the order id come from the launching intent; orderId is used
        // later for the show-order page and the reward request.
        ArrayList<RespEvaluateAdd.ServiceUserListBean> recommendList = getIntent().getParcelableArrayListExtra("evaluate_add_finsh");
        orderId = getIntent().getStringExtra("orderId");
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onBackClick(View view) {
                closePage();
            }

            @Override
            public void onExtraClick(View view) {

            }
        });

        // The recommendation section is shown only when the list has items; otherwise it is hidden
        // and no adapter is set.
        if (!CollectionUtils.isEmpty(recommendList)) {
            mRecommendAdapter = new EvaluateFinshRecommendAdapter(mContext, recommendList);
            mRecommendAdapter.setOnItemClickListener(this);
            mRv.setAdapter(mRecommendAdapter);
            mLlCommentService.setVisibility(View.VISIBLE);
        } else {
            mLlCommentService.setVisibility(View.GONE);
        }

        // The share popup waits 500 ms and is skipped if the activity is by then finishing or
        // destroyed, since showing a popup needs a live window.
        DensityUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    showSharePopup();
                }
            }
        }, 500);

        // Also after 500 ms, scrolls the scroll view to (10, 10).
        DensityUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSvHome.scrollTo(10, 10);
            }
        }, 500);
    }

    @OnClick({R.id.iv_share_icon, R.id.tv_to_home, R.id.tv_show_order})
    public void onViewClicked(View view) {
        // All three bound click targets land here. Home and show-order both navigate and then
        // close this page, while the share icon opens the share dialog and keeps the page open.
        switch (view.getId()) {
            case R.id.iv_share_icon:
                shareToPlatforms();
                break;
            case R.id.tv_to_home:
                Navigator.toMain(mContext, 0);
                closePage();
                break;
            case R.id.tv_show_order:
                // Passes this order's id with the literal "1" to the show-order page.
                Navigator.toShowOrder(mContext, orderId, "1");
                closePage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to the QQ share helper so it can handle a QQ or Qzone share result;
        // skipped until a share has been started.
        if (mTencentShare != null) {
            mTencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showSharePopup() {
        final EvaluateFinshSharePopWindow sharePop = new EvaluateFinshSharePopWindow(mContext);
        // Alpha 0 makes the popup's background fully transparent; the popup is centered on the
        // root view.
        sharePop.getBackground().setAlpha(0);
        sharePop.setListener(new EvaluateFinshSharePopWindow.ShareListener() {
            @Override
            public void onShare() {
                shareToPlatforms();
            }
        });
        sharePop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag is cleared before calling the presenter, so a second success arriving during the
     * request does not send another one.
     */
    private void requestShareReward() {
        if (shouldRequestShare) {
            shouldRequestShare = false;
            mPresenter.requestShareOrder(orderId);
        }
    }

    private void shareToPlatforms() {
        // Each call fetches and re-initializes the three share singletons with this context, so
        // the fields hold ready instances before the dialog appears.
        mWechatShare = ShareToWechat.getInstance();
        mWechatShare.init(mContext);
        mTencentShare = ShareToTencent.getInstance();
        mTencentShare.init(mContext);
        mWeiboShare = ShareToWeibo.getInstance();
        mWeiboShare.init(mContext);

        mShareDialog = new ShareDialog();
        mShareDialog.setShareParams(10, 0, null);
        mShareDialog.show(getSupportFragmentManager(), "share");

        // The share link is built by substituting the current user id into the ${userId}
        // placeholder.
        final String shareUrl = "http://web.share.example/invite/giftshare/${userId}".replace("${userId}", UserSession.getUserId());
        final String shareImage = BitmapUtil.getImagePath(mContext, R.mipmap.ic_finsh_evaluate_share);
        mShareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String via) {
                // Only the QQ and Qzone branches request the reward directly on completion. WeChat
                // and Weibo results arrive later through onEventMainThread and onResponse, copying
                // the link gives no reward, and an unknown via value does nothing.
                switch (via) {
                    case "SHARE_WX_CIRCLE":
                        mWechatShare.shareToTimeline("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, shareImage, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        mWechatShare.shareToSceneSession("新手注册 畅享888万元现金大礼包", "星聊,寻找你的专属女神", shareUrl, shareImage, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        mTencentShare.shareToQQLocal("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, shareImage, new IUiListener() {
                            @Override
                            public void onComplete(Object response) {
                                requestShareReward();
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
                        mTencentShare.shareToQzone("新手注册 畅享888万元现金大礼包", "赶快注册 领取现金", shareUrl, shareImage, new IUiListener() {
                            @Override
                            public void onComplete(Object response) {
                                requestShareReward();
                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_LINK":
                        DensityUtil.copyText(mContext, shareUrl);
                        break;
                    case "SHARE_WB":
                        final String weContent = "新手注册 畅享888万元现金大礼包" + shareUrl + " @星聊APP";
                        // The Weibo post needs a Bitmap, so the share image is loaded first and
                        // the post is sent only from the load-complete callback.
                        mImageLoader.loadImage(ImageUrlUtils.getImageUrl(shareImage, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                mWeiboShare.share(weContent, loadedImage);
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void showProgress() {
        // Both progress callbacks map onto BaseActivity's loading dialog.
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showVoucherPopup(RespShareOrder data) {
        final EvaluateGetVourcharPopWindow vourcharPop = new EvaluateGetVourcharPopWindow(mContext, data);
        vourcharPop.getBackground().setAlpha(0);
        vourcharPop.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Only errCode 0 counts as success and triggers the reward request; a null response or any
        // other code is ignored.
        if (baseResponse != null) {
            switch (baseResponse.errCode) {
                case 0:
                    requestShareReward();
                    break;
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Two event kinds count as a completed share: responseType 1 with type 300, and
        // responseType 2 with type 1. Every other combination is ignored, and requestShareReward
        // still sends at most one request.
        if (event.responseType == 1) {
            if (event.type == 300) {
                requestShareReward();
            }
        } else if (event.responseType == 2) {
            switch (event.type) {
                case 1:
                    requestShareReward();
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position, RespEvaluateAdd.ServiceUserListBean info, int viewType) {
        // Opens the tapped service's detail page with its service and user ids and the fixed
        // sourcePath tag.
        Navigator.toServiceDetail(mContext, info.serviceId, info.userId, sourcePath);
    }
}
