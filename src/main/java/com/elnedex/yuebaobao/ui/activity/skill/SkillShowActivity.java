/*
 * Shows one user's skill service as a list: a header item built from a RespSkillShow, followed by
 * pages of its appraisals, with a load-more footer and a bottom bar for chatting and ordering.
 * initView reads serviceId, userId, SHOW_PATH and from out of the Intent, creates the
 * SkillShowPresenter and asks it for the first page; initData builds the adapter that the
 * presenter's results are written into. Pages come back through setSkillShow, and the adapter
 * reports taps and scroll-to-end through SkillActionListener and OnLoadMoreListener. EventBus
 * events from other screens update the follow flag and comment counts, or close the screen. The
 * header from the last refresh is kept in skillShow and feeds chat, share and those event
 * handlers.
 */
package com.elnedex.yuebaobao.ui.activity.skill;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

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
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventCommentDetail;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.net.bean.resp.BaseResponseEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;
import com.elnedex.yuebaobao.presenter.SkillShowPresenter;
import com.elnedex.yuebaobao.presenter.contract.SkillShowView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.SkillShowAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 技能展示
 */
public class SkillShowActivity extends BaseActivity implements SkillShowView, SkillShowAdapter.SkillActionListener, BaseRecyclerAdapter.OnLoadMoreListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_chat_btn)
    RelativeLayout mLayoutChatBtn;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    //单独一个下单按钮
    @Bind(R.id.layout_profile_bottom_single)
    View mLayoutBottomSingle;

    private SkillShowAdapter adapter;

    private SkillShowPresenter presenter;

    private String serviceId;

    private String userId;

    /**
     * Backing list handed to the adapter in initData, and the list the comment-count handler scans
     * to find an appraisal by id.
     */
    private List<BaseResponseEntity> dataList = new ArrayList<BaseResponseEntity>();

    /**
     * Display mode from the "from" extra, or -1 when absent; it goes to adapter.setMode and drives
     * updateBottomBar.
     */
    private int from;


    /**
     * Entry-point name from the SHOW_PATH extra; it is copied onto the header item on refresh and
     * selects the tracking event for order taps.
     */
    private String showPath;

    /**
     * Null until the first refresh arrives, which is why chat and share check it before use.
     */
    private RespSkillShow skillShow;

    private ShareDialog shareDialog;

    /**
     * Fetched and initialised anew on each share() call.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_skill_show);
    }

    @Override
    protected void initView() {
        // Binding comes first so that mRv and mLayoutTitle are non-null for the lines below;
        // registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        serviceId = getIntent().getStringExtra("serviceId");
        userId = getIntent().getStringExtra("userId");
        showPath = getIntent().getStringExtra("SHOW_PATH");
        from = getIntent().getIntExtra("from", -1);

        // A single-column grid; initData later sets a LinearLayoutManager on the same
        // RecyclerView, and whichever call runs last is the one in use.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1, GridLayoutManager.VERTICAL, false);
        mRv.setLayoutManager(layoutManager);

        presenter = new SkillShowPresenter(serviceId, userId);
        presenter.attachView(this);
        // Starts the first fetch; its result arrives through setSkillShow with isRefresh true.
        presenter.loadData();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                share();
            }

            @Override
            public void onBackClick(View v) {
                finishActivity();
            }
        });

        EventTracker.onEvent(mContext, "BabySkill_Display");
    }

    @Override
    protected void initData() {
        adapter = new SkillShowAdapter(mContext, dataList);
        LoadMoreFooterView loadMoreFooterView = new LoadMoreFooterView(mContext);
        adapter.setLoadMoreView(loadMoreFooterView);
        // Reaching the footer calls onLoadMore, which asks the presenter for the next page.
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(adapter);
        adapter.setMode(from);
        adapter.setSkillActionListener(this);

        // Sets the bottom bar from the mode alone; setSkillShow may hide the single order button
        // again once the owner is known.
        updateBottomBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.destroy();

        // Pairs with the register call in initView, so the bus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void finishLoadMore() {
        adapter.stopLoadMore();
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setSkillShow(RespSkillShow skillShow, boolean isRefresh) {
        // A refresh replaces the whole list with the header plus the first page of appraisals;
        // otherwise one more page is appended and the footer's loading state is stopped.
        if (isRefresh) {
            //刷新：重置列表
            this.skillShow = skillShow;
            List<BaseResponseEntity> dataList = new ArrayList<>();
            // The entry-point name rides on the header item so that it reaches the adapter along
            // with the header data.
            skillShow.showPath = showPath;
            dataList.add(skillShow);
            dataList.addAll(skillShow.appraiseList);
            adapter.setData(dataList);
        } else {
            adapter.addData(skillShow.appraiseList);
            finishLoadMore();
        }

        //根据本页条数与 rows 决定加载更多的状态
        if (skillShow.appraiseList.size() < skillShow.rows) {
            adapter.disableLoadMore();
        } else {
            adapter.enableLoadMore();
        }

        //是当前用户
        if (TextUtils.equals(this.skillShow.userId, UserSession.getUserId()))
            mLayoutBottomSingle.setVisibility(View.GONE);

        adapter.refreshAll();
    }

    @Override
    public void onLoadMore(RecyclerView rv) {
        presenter.loadMore();
    }

    @OnClick({R.id.layout_chat_btn, R.id.layout_order_btn, R.id.layout_profile_bottom_single})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_profile_bottom_single:
            case R.id.layout_order_btn:
                if (TextUtils.equals(showPath, "ChatSeatInfoPopWindow")) {
                    //聊天室点击下单
                    EventTracker.onEvent(mContext, "ChatRoom_Compere_Type_Order");
                } else {
                    EventTracker.onEvent(mContext, "BabySkill_OrderButton_Click");
                }

                // Order uses the ids from the Intent rather than skillShow, so it works before any
                // data has arrived.
                Navigator.toOrder(mContext, userId, serviceId);
                break;
            case R.id.layout_chat_btn:
                if (skillShow != null) {
                    EventTracker.onEvent(mContext, "BabySkill_Chat");
                    Navigator.toChat(mContext, userId, skillShow.nickName,
                            skillShow.headImg,serviceId);
                }
                break;
        }
    }


    @Subscribe
    public void onEventMainThread(EventFinishActivity event) {
        finishActivity();
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // Writes the new follow state onto the header and redraws only position 0, where the
        // header sits.
        if (event != null) {
            skillShow.isAttention = event.isAttention;
            adapter.refreshItem(0);
        }
    }

    /**
     * 刷新评论总数
     */
    @Subscribe
    public void onEventMainThread(EventCommentDetail event) {
        if (event != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) instanceof RespSkillShow.AppraiseListEntity) {
                    RespSkillShow.AppraiseListEntity item = (RespSkillShow.AppraiseListEntity) dataList.get(i);
                    if (TextUtils.equals(item.orderAppraiseId, event.orderAppraiseId)) {
                        // Type 0 adds one comment and any other type removes one; for example, a
                        // count of 5 becomes 6 for type 0 and 4 for type 1. Every appraisal with
                        // the matching id is updated and redrawn with the item as the payload.
                        if (event.type == 0) {
                            item.commentCount++;
                        } else {
                            item.commentCount--;
                        }
                        adapter.notifyItemChanged(i, item);
                    }
                }
            }
        }
    }


    private void share() {
        if (skillShow == null) {
            return;
        }
        EventTracker.onEvent(mContext, "BabySkill_Share");

        // All three sharers are initialised before the dialog opens, so whichever target the user
        // picks is ready.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(mContext);
        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(mContext);
        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(mContext);

        shareDialog = new ShareDialog();
        shareDialog.setShareParams(2, 0, null);
        shareDialog.show(getSupportFragmentManager(), "share");

        // Runs only after a refresh, because share() returns early while skillShow is null.
        final String shareTitle = "我是你的宝宝" + skillShow.nickName + "，在乐玩玩开始"
                + skillShow.serviceName + "服务啦，快来给我下单吧～";
        // Appends both ids as query parameters to the session's share base; for example, userId 7
        // and serviceId 3 add "userId=7&serviceId=3".
        final String shareUrl = UserSession.getShareUrl() + "userId=" + userId +
                "&serviceId=" + serviceId;
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String key) {
                // key names the target picked in the dialog; a key matching no case does nothing.
                // Every case logs its own tracking event before sharing.
                switch (key) {
                    case "SHARE_WX_CIRCLE":
                        EventTracker.onEvent(mContext, "BabySkill_Share_Moments");
                        // Unlike the friend, QQ and Qzone cases, this call passes the fixed string
                        // first and an empty string second, instead of shareTitle.
                        wechatShare.shareToTimeline("乐玩玩,寻找你的专属女神",
                                "", shareUrl,
                                ImageUrlUtils.buildUrl(skillShow.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        EventTracker.onEvent(mContext, "BabySkill_Share_WeChat");
                        wechatShare.shareToSceneSession(shareTitle, "乐玩玩,寻找你的专属女神",
                                shareUrl, ImageUrlUtils.buildUrl(
                                        skillShow.headImg, ImageSize.SIZE_100), R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        EventTracker.onEvent(mContext, "BabySkill_Share_QQ");
                        // The listener's callbacks are empty, so the outcome of the QQ share is
                        // not acted on.
                        tencentShare.shareToQQ(shareTitle, "乐玩玩,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.buildUrl(skillShow.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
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
                        EventTracker.onEvent(mContext, "BabySkill_Share_Qzone");
                        tencentShare.shareToQzone(shareTitle, "乐玩玩,寻找你的专属女神", shareUrl,
                                ImageUrlUtils.buildUrl(skillShow.headImg, ImageSize.SIZE_100),
                                new IUiListener() {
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
                        EventTracker.onEvent(mContext, "BabySkill_Share_Weibo");
                        // Weibo receives one text that joins the title, the fixed string, the URL
                        // and a mention, together with the full-size avatar bitmap.
                        final String text = shareTitle + "乐玩玩,寻找你的专属女神" + shareUrl + " @乐玩玩APP";
                        // The share waits for the image load; since only onLoadingComplete is
                        // overridden, a failed load ends without posting anything.
                        imageLoader.loadImage(
                                ImageUrlUtils.buildUrl(skillShow.headImg, ImageSize.SIZE_ORIGINAL), new SimpleImageLoadingListener() {
                                    @Override
                                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                        weiboShare.share(text, loadedImage);
                                    }
                                });
                        break;
                    case "SHARE_LINK":
                        EventTracker.onEvent(mContext, "BabySkill_Share_URL");
                        // This case posts nothing; it only hands the link to DensityUtil.copyText.
                        DensityUtil.copyText(mContext, shareUrl);
                        break;
                }
            }
        });
    }

    @Override
    public void onSkillClick(RespSkillShow item) {
        // A video takes precedence: a non-empty vedio is played; otherwise the single img is
        // opened through Navigator.showImages.
        if (!TextUtils.isEmpty(item.vedio)) {
            Navigator.playVideo(mContext, item.vedio);
        } else {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(item.img);
            Navigator.showImages(mContext, imageUrls, false);
        }
    }

    @Override
    public void onAudioClick(final RespSkillShow skill, final SkillShowAdapter.HeadViewHolder holder) {
        // isPlayAudio makes the tap a toggle: while playing, the tap stops playback. Otherwise
        // playback starts only once RECORD_AUDIO is held, and the permission is requested if
        // needed. A denial leaves the audio stopped.
        if (skill.isPlayAudio) {
            presenter.stopAudio(skill, holder);
        } else {
            //播放录音前判断权限
            if (checkPermission(Manifest.permission.RECORD_AUDIO)) {
                presenter.startAudio(skill, holder);
            } else {
                rxPermissions.request(new String[]{Manifest.permission.RECORD_AUDIO})
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    //有权限
                                    presenter.startAudio(skill, holder);
                                }
                            }
                        });
            }
        }
    }

    @Override
    public void onLikeClick(String orderAppraiseId, int position) {
        presenter.likeSkill(orderAppraiseId, "1", position);
    }

    /**
     * 更新页面
     */
    private void updateBottomBar() {
        // For example, from 2 shows only the single order button and hides chat; from 3 hides the
        // single order button; -1 or any other mode shows it.
        if (from == 2) {
            //只显示下单按钮
            mLayoutBottomSingle.setVisibility(View.VISIBLE);
            mLayoutChatBtn.setVisibility(View.GONE);
        } else if (from == 3) {
            //不显示下单按钮
            mLayoutBottomSingle.setVisibility(View.GONE);
        } else {
            mLayoutBottomSingle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHeartSuccess(RespOrderAppraiseHeart userList, int position) {
        //点赞成功刷新item
        RespSkillShow.AppraiseListEntity item = (RespSkillShow.AppraiseListEntity) adapter.getItem(position);
        // Marks the row liked and raises its count locally instead of refetching. The cast
        // requires position to hold an appraisal rather than the header at position 0.
        item.isHeart = "1";
        item.heartCount++;
        adapter.refreshAll();
    }
}
