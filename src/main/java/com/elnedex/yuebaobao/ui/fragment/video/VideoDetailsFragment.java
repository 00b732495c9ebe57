/*
 * Runs one video's detail page: playback, author header, like, reward, follow, share, report,
 * comments and scrolling barrages. initData takes a VideoListEntity or just an id from the
 * arguments; with an entity it calls setupViews and loads comments at once, otherwise the
 * presenter loads the video and onVideoLoaded calls setupViews. VideoDetailsPresenter answers
 * through the VideoDetailsView callbacks, which update videoEntity, the counters and the comment
 * adapter and post EventBus events with the new values. setUserVisibleHint starts or pauses
 * playback and shows or hides barrages, using userVisible and playPending to bridge hints that
 * arrive before the player or entity exists. Barrages are kept in barrageList, loaded lazily once
 * and painted by danmakuDrawer from each item's tag.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.ValueAnimator;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.eventbus.EventDeleteVideo;
import com.elnedex.yuebaobao.eventbus.EventVideoHeartState;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespReportVedio;
import com.elnedex.yuebaobao.net.bean.resp.RespRewardVideo;
import com.elnedex.yuebaobao.net.bean.resp.RespSendComment;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoDetails;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.VideoDetailsPresenter;
import com.elnedex.yuebaobao.presenter.contract.VideoDetailsView;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoCommentAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.ptr.loadmore.LoadMoreFooterView;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.KeyboardHelper;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.video.VideoPlaybackController;
import com.elnedex.yuebaobao.video.VideoPlayerManager;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.DanmakuTimer;
import danmaku.ui.widget.DanmakuView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The fragment itself listens to the comment adapter (user taps, load-more, long press), both
 * resize layouts and the player's double-click and click callbacks, so those interface methods
 * below are entered from those components.
 */
public class VideoDetailsFragment extends BaseFragment2 implements VideoDetailsView, VideoCommentAdapter.UserClickListener,
        BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener, ResizeLayout.OnResizeListener,
        VideoPlaybackController.VideoDoubleClickListener {

    /**
     * Passed to the player as its play tag in setupVideoPlayer.
     */
    private static final String TAG = VideoDetailsFragment.class.getSimpleName();

    @Bind(R.id.video_player)
    StandardGSYVideoPlayer mVideoPlayer;
    @Bind(R.id.v_danmaku)
    DanmakuView mVDanmaku;
    @Bind(R.id.iv_danmaku_show)
    ImageView mIvDanmakuShow;
    @Bind(R.id.iv_head_view)
    com.elnedex.yuebaobao.ui.view.CircleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.btn_attention)
    ImageView mBtnAttention;
    @Bind(R.id.layout_head)
    RelativeLayout mLayoutHead;
    @Bind(R.id.iv_video_play_close)
    ImageView mIvVideoPlayClose;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.iv_more)
    ImageView mIvMore;
    @Bind(R.id.iv_report_share)
    ImageView mIvReportShare;
    @Bind(R.id.layout_video_top)
    RelativeLayout mLayoutVideoTop;


    @Bind(R.id.tv_video_heart_count)
    ImageTextView mIvHeartView;
    @Bind(R.id.tv_video_comment_count_out)
    ImageTextView mIvVideoCommentOut;
    @Bind(R.id.tv_video_reward_count)
    ImageTextView mIvVideoRewardCount;
    @Bind(R.id.layout_video_bottom)
    LinearLayout mLayoutVideoBottom;
    @Bind(R.id.btn_open_danmaku)
    SwitchCompat mBtnOpenDanmaku;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.layout_comment_input)
    LinearLayout mLayoutCommentInput;
    @Bind(R.id.tv_video_comment_count)
    TextView mTvVideoCommentCount;
    @Bind(R.id.iv_video_comment_close)
    ImageView mIvVideoCommentClose;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.layout_comment_content)
    RatioRelativeLayout mLayoutCommentContent;
    @Bind(R.id.layout_comment_layer)
    RelativeLayout mLayoutCommentLayer;
    @Bind(R.id.layout_gift_top)
    SendGiftLayout mLayoutGiftTop;

    @Bind(R.id.layout_keyboard)
    ResizeLayout mLayoutKeyboard;
    @Bind(R.id.layout_keyboard_gift)
    ResizeLayout mLayoutKeyboardGift;

    /**
     * Set from the arguments or by onVideoLoaded; several handlers below dereference it without a
     * null check, so they depend on it being set first.
     */
    private VideoListEntity videoEntity;
    /**
     * Argument id used when no entity is passed; replaced by the entity's vedioId when one is.
     */
    private String videoId;
    private VideoDetailsPresenter detailsPresenter;
    private PreferenceHelper preferenceHelper;

    // 分享
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    // 弹幕控制
    private danmaku.danmaku.model.android.DanmakuContext danmakuContext;
    private boolean barrageMode = false;//当前是否为弹幕模式
    /**
     * Filled from the first comment page and appended to in onCommentSent; stays null until one of
     * those happens.
     */
    private List<RespVideoDetails.VedioBarrageListEntity> barrageList;
    /**
     * Set once loadBarrages has queued the list. After that, showing again only calls
     * mVDanmaku.show() rather than adding every barrage a second time.
     */
    private boolean barrageLoaded;
    /**
     * Server total from the first page, then adjusted locally by one per sent or deleted comment,
     * e.g. 12 becomes 13 after onCommentSent.
     */
    private int commentCount;
    /**
     * Last value passed to setUserVisibleHint; it starts false, so the first visible hint is
     * always treated as a change from hidden to shown.
     */
    private boolean userVisible;
    /**
     * 视频播放列表位置
     */
    private int videoPosition;

    /**
     * 数据来源
     */
    private int fromSource;

    /**
     * 评论
     */
    private VideoCommentAdapter commentAdapter;
    /**
     * Handed to the adapter at construction; onCommentDeleted and onCommentSent read this list
     * directly rather than asking the adapter.
     */
    private List<RespVideoDetails.VedioCommentListEntity> commentList = new ArrayList<>();

    private KeyboardHelper keyboardHelper;
    /**
     * Two helpers watch two different resize layouts but report to the same
     * onKeyboardVisibilityChanged.
     */
    private KeyboardHelper giftKeyboardHelper;

    // 视频是否是等待播放状态
    private boolean playPending;

    @Override
    public void onItemLongClick(View itemView, int position, Object itemBean, int viewType) {
        // The cast assumes the adapter's items are comment entities; a long press on any row opens
        // the delete or report menu.
        onCommentItemClick(itemView, position, (RespVideoDetails.VedioCommentListEntity) itemBean, viewType);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_video_details, null, false);
    }

    @Override
    protected void initView(View view) {
        // Must run first: every line below reads a bound view field.
        ButterKnife.bind(this, view);

        // greenrobot EventBus throws when a subscriber registers twice, so the check keeps a
        // repeated initView from failing while onDestroyView's unregister has not run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // attachView gives the presenter this fragment as its VideoDetailsView, which is how every
        // callback below is reached.
        detailsPresenter = new VideoDetailsPresenter();
        detailsPresenter.attachView(this);

        // The listener set here delivers onDoubleClick (like) and onVideoClick (open profile).
        mVideoPlayer.initPlayer();
        mVideoPlayer.setDoubleClickListener(this);

        // Preferences are opened with the current user id; the VIDEO_DANMAKU_SHOW flag read here
        // is the same one the toggle button flips.
        preferenceHelper = PreferenceHelper.getInstance(getActivity(), UserSession.getUserId());
        // An absent key counts as shown, so a new user sees barrages.
        boolean isDanmakuShow = preferenceHelper.getBoolean("VIDEO_DANMAKU_SHOW", true);
        if (isDanmakuShow) {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
        } else {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
        }

        mLayoutGiftTop.setFlags(false, false, false);
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo, String giftCount, String param) {
                // The presenter is sent the gift's price as a string and onRewardSuccess handles
                // the reply; the reward click only opens this panel when videoEntity is set.
                detailsPresenter.rewardVideo(videoEntity.vedioId, String.valueOf(giftInfo.price));
            }
        });

        // Both resize layouts report to onKeyboardVisibilityChanged. It only acts while the gift layout
        // is visible.
        keyboardHelper = new KeyboardHelper(getActivity(), mLayoutKeyboard);
        // Both helpers share this listener; only the gift panel's visibility decides whether a
        // keyboard change is acted on.
        keyboardHelper.setListener(this);
        keyboardHelper.init();

        giftKeyboardHelper = new KeyboardHelper(getActivity(), mLayoutKeyboardGift);
        giftKeyboardHelper.setListener(this);
        giftKeyboardHelper.init();
    }


    @Override
    protected void initData() {
        EventTracker.onEvent(getActivity(), "Video_VideoDetails");
        // The arguments carry either a serialized entity or only a videoId, plus the list position
        // and the source.
        Bundle bundle = getArguments();
        videoEntity = (VideoListEntity) bundle.getSerializable("videoEntity");
        videoId = bundle.getString("videoId");
        // 播放列表中的位置
        videoPosition = bundle.getInt("position");
        // 数据来源
        fromSource = bundle.getInt("from");

        // With an entity the page renders immediately and only comments are fetched; without one
        // nothing is drawn until onVideoLoaded.
        if (videoEntity != null) {
            // The entity's id wins over any videoId argument.
            videoId = videoEntity.vedioId;

            // 设置视频id
            detailsPresenter.setVideoId(videoId);

            // 绑定UI
            setupViews();

            // 获取评论列表
            detailsPresenter.loadComments();

        } else {
            // 视频详情
            detailsPresenter.setVideoId(videoId);

            // 获取视频
            detailsPresenter.loadVideo();
        }

    }

    /**
     * Requires videoEntity. It creates commentAdapter and danmakuContext, which onCommentsLoaded
     * and addBarrageItem use, so comment and barrage callbacks must not arrive before this has
     * run.
     */
    private void setupViews() {
        // 显示用户信息
        showUserInfo();

        // 显示 关注状态
        showAttentionState(videoEntity.isAttention);

        // 显示点赞数量
        updateHeartView();

        // 显示打赏数量
        updateRewardCount(videoEntity.rewardTotal);

        // 设置播放器大小 >> 适应视频大小
        adjustPlayerSize();

        // 初始化视频播放器
        setupVideoPlayer();


        // Only the send action posts a comment; returning true for every action keeps the editor
        // from its default handling of any IME action.
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendComment();
                        break;
                    default:break;
                }
                return true;
            }
        });

        // 弹幕开启
        mBtnOpenDanmaku.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(getActivity(), "VideoDetails_Comment_BarrageONOFF_Click");
                // The hint shows which mode the next send uses; barrageMode then selects the
                // limits checked in sendComment.
                if (isChecked) {
                    mEtInput.setHint("已开启弹幕模式，10钻石/条");
                } else {
                    mEtInput.setHint("说点什么吧~");
                }
                barrageMode = isChecked;
            }
        });

        // Must come before any barrage is added, since addBarrageItem builds items from
        // danmakuContext.
        initDanmaku();

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(llm);

        // The footer view drives onLoadMore; this fragment handles user taps, load-more and long
        // presses.
        commentAdapter = new VideoCommentAdapter(getActivity(), commentList);
        LoadMoreFooterView footerView = new LoadMoreFooterView(getActivity());
        commentAdapter.setLoadMoreView(footerView);
        commentAdapter.setListener(this);
        commentAdapter.setOnLoadMoreListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        mRv.setAdapter(commentAdapter);

    }

    private void initDanmaku() {

        danmakuContext = danmaku.danmaku.model.android.DanmakuContext.create();
        // At most three rows of right-to-left scrolling barrages are shown at once.
        HashMap<Integer, Integer> maxLines = new HashMap<>();
        maxLines.put(BaseDanmaku.TYPE_SCROLL_RL, 3);
        // Map handed to preventOverlapping below, keyed by danmaku type.
        HashMap<Integer, Boolean> ban = new HashMap<>();
        ban.put(6, true);
        ban.put(5, true);
        // Stroked text of width 3, duplicates not merged, scroll speed and text scale both 1.2,
        // and danmakuDrawer with danmakuListener as the cache stuffer, so drawing goes through
        // danmakuDrawer.
        danmakuContext.setDanmakuStyle(danmaku.danmaku.model.android.DanmakuContext.STYLE_STROKEN, new float[]{3})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(danmakuDrawer, danmakuListener)
                .setMaximumLines(maxLines) // 设置最大显示行数
                .preventOverlapping(ban) // 不需要显示的类型
                .setDanmakuMargin(20);

        // 设置弹幕一些监听
        mVDanmaku.setCallback(new danmaku.controller.DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void prepared() {
                // Once prepared, the view starts from time 0.
                mVDanmaku.start(Long.valueOf(0L));
            }

            @Override
            public void danmakuShown(BaseDanmaku item) {

            }

            @Override
            public void drawingFinished() {
                // Calls start again each time drawing finishes.
                mVDanmaku.start();
            }
        });
        // The parser yields an empty collection, so the view starts with no items and every
        // barrage arrives later through addDanmaku.
        mVDanmaku.prepare(new danmaku.danmaku.parser.BaseDanmakuParser() {
            @Override
            protected danmaku.danmaku.model.android.Danmakus parse() {
                return new danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);
        mVDanmaku.showFPS(false);
        mVDanmaku.enableDanmakuDrawingCache(true);
    }

    /**
     * 发送评论 / 弹幕
     */
    private void sendComment() {
        // Only a zero-length text is rejected; a text of spaces passes and is sent.
        String content = mEtInput.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论");
            return;
        }

        if (barrageMode) {
            // Barrage: up to 30 characters and at least 10 diamonds in the locally cached balance;
            // onCommentSent then stores the balance returned by the server.
            if (content.length() > 30) {
                ToastUtils.show("评论最多30个字");
            } else if (UserSession.getUserInfo().diamond < 10) {//钻石不足
                showDiamondNotEnoughDialog();
            } else {
                // The field is cleared as soon as the request is made, before any reply; e.g. 30
                // characters with 10 diamonds goes through, 31 characters only shows a toast.
                mEtInput.setText("");
                detailsPresenter.sendBarrage(videoEntity.vedioId, content);
            }
        } else {
            // Plain comments allow up to 50 characters with no diamond check; the third argument
            // is sent empty.
            if (content.length() > 50) {
                ToastUtils.show("评论最多50个字");
            } else {
                mEtInput.setText("");
                detailsPresenter.sendComment(videoEntity.vedioId, content, "");
            }
        }
    }

    /**
     * fragment 返回键
     */
    @Override
    protected boolean onBackPressed() {
        // Back closes the comment panel first, then the gift panel's keyboards, and only otherwise
        // falls back to the base handling; true means the press was consumed.
        if (mLayoutCommentLayer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else if (mLayoutGiftTop.getVisibility() == View.VISIBLE) {
            // Only the keyboards are hidden; the gift panel itself stays visible.
            keyboardHelper.hideKeyboard();
            giftKeyboardHelper.hideKeyboard();
        } else {
            return super.onBackPressed();
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // tencentShare stays null until shareVideo has called initShareSdks, so results arriving
        // before any share are not forwarded.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped on an unprepared view; prepare is started in initDanmaku, which only runs from
        // setupViews.
        if (mVDanmaku != null && mVDanmaku.isPrepared()) {
            mVDanmaku.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVDanmaku != null && mVDanmaku.isPrepared()) {
            // resume is called only on a paused view, never on a running one.
            if (mVDanmaku.isPaused()) {
                mVDanmaku.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 切换fragment时，控制弹幕显示和视频播放
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only on a hidden-to-visible change; repeated true hints do nothing.
        if (!userVisible && isVisibleToUser) {
            // 显示fragment
            if (preferenceHelper != null && preferenceHelper.getBoolean("VIDEO_DANMAKU_SHOW", true)) {
                // Barrages follow the stored preference; before initView preferenceHelper is null
                // and barrages stay off.
                setDanmakuVisible(true);
            }

            // Before the entity or player exists, playback is deferred through playPending.
            if (videoEntity != null && mVideoPlayer != null) {
                mVideoPlayer.startPlay();
            } else {
                playPending = true;
            }

        } else if (!isVisibleToUser) {
            // 切换隐藏的fragment
            setDanmakuVisible(false);

            // Pausing only when the manager's play position equals videoPosition leaves playback
            // started for a different position alone.
            int position = VideoPlayerManager.getInstance().getPlayPosition();
            if (mVideoPlayer != null && position == videoPosition) {
                // 暂停播放
                mVideoPlayer.pausePlay();
            }

            // A page hidden before setup finishes will not start later.
            playPending = false;
        }

        // Saved last so the next call compares against this hint.
        userVisible = isVisibleToUser;
    }




    /**
     * 显示视频用户基本信息
     */
    private void showUserInfo() {
        // 是自己的视频
        boolean myDynamic = TextUtils.equals(videoEntity.userId, UserSession.getUserId());
        // For the viewer's own video, the author header, close and report buttons are hidden and
        // back plus more (delete, share) are shown.
        if (myDynamic) {
            mLayoutHead.setVisibility(View.GONE);
            mIvVideoPlayClose.setVisibility(View.GONE);
            mIvBackNew.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
            mIvReportShare.setVisibility(View.GONE);
        } else {
            mIvBackNew.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            mIvVideoPlayClose.setVisibility(View.VISIBLE);
            mIvReportShare.setVisibility(View.VISIBLE);
            mIvHeartView.setVisibility(View.VISIBLE);
            // An empty avatar URL hides the header and skips setting the nickname.
            if (TextUtils.isEmpty(videoEntity.headImg)) {
                mLayoutHead.setVisibility(View.GONE);
            } else {
                mLayoutHead.setVisibility(View.VISIBLE);
                mTvNickName.setText(videoEntity.nickName);
                // Avatar requested at SIZE_200.
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(
                        videoEntity.headImg, ImageSize.SIZE_200),
                        mIvHeadView, ImageOptions.headOptions());
            }
        }
    }

    /**
     * 设置播放器相关信息
     */
    private void setupVideoPlayer() {
        // Without a video file name the player is never set up, and a pending start stays pending.
        if (!TextUtils.isEmpty(videoEntity.vedioName)) {

            String videoUrl = ImageUrlUtils.getVideoUrl(videoEntity.vedioName);
            mVideoPlayer.setUp(videoUrl, true, null, videoUrl);
            mVideoPlayer.setRotateViewAuto(false);
            mVideoPlayer.setLockLand(true);
            mVideoPlayer.setShowFullAnimation(true);
            mVideoPlayer.setPlayTag(TAG);
            // videoPosition is stored on the player too; setUserVisibleHint compares the manager's
            // play position against the same value.
            mVideoPlayer.setPlayPosition(videoPosition);
            mVideoPlayer.setLooping(true); //循环播放
            mVideoPlayer.setNeedLockFull(true);

            // 设置视频封面
            String imgUrl = ImageUrlUtils.getImageUrl(videoEntity.vedioImage, ImageSize.SIZE_ORIGINAL);
            // The cover is loaded at original size into the player's thumbnail view.
            imageLoader.displayImage(imgUrl,
                    mVideoPlayer.getVideoThumbView(),
                    ImageOptions.coverOptions(),
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                        }
                    });

            // Picks up a start requested by setUserVisibleHint before the entity was available.
            if (userVisible && playPending) {
                mVideoPlayer.startPlay();
            }

        }

    }

    /**
     * 点赞状态显示
     */
    private void updateHeartView() {

        // 点赞
        if (TextUtils.equals(videoEntity.isHeart, "1")) {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_pressed);
        } else {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_normal);
        }
        // isHeart "1" selects the pressed icon; a count of 0 shows the label text instead of "0",
        // e.g. 5 shows "5".
        mIvHeartView.setText(videoEntity.heartNum == 0 ? "点赞" : String.valueOf(videoEntity.heartNum));

    }

    /**
     * 根据视频大小调整播放器容器大小
     */
    private void adjustPlayerSize() {
        // The player is sized to the video's aspect ratio within the screen.
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        Rect screenRect = DensityUtil.getScreenRect(getActivity());
        // Landscape or square: full width, height by ratio; e.g. 1280x720 on a 1080-wide screen
        // gives 1080 x (int)(1080 x 0.5625) = 1080 x 607.
        if (videoEntity.vedioWidth >= videoEntity.vedioHeight) {
            // 横屏
            layoutParams.width = screenRect.width();
            // A 0 x 0 video also takes this branch; 0/0 gives NaN, which the int cast turns into a
            // height of 0.
            float playerScale = (float) videoEntity.vedioHeight / (float) videoEntity.vedioWidth;
            layoutParams.height = (int) ((float) screenRect.width() * playerScale);
        } else {
            // 竖屏
            float screenScale = (float) screenRect.width() / (float) screenRect.height();
            // 视频比屏幕更宽时按宽度铺满，否则按高度铺满
            if ((float) videoEntity.vedioWidth / videoEntity.vedioHeight >= screenScale) {
                // E.g. 720x1280 on a 1080x1920 screen: both ratios are 0.5625, so width 1080 and
                // height 1080 x 1280/720 = 1920.
                layoutParams.width = screenRect.width();
                float playerScale = (float) videoEntity.vedioHeight / (float) videoEntity.vedioWidth;
                layoutParams.height = (int) ((float) screenRect.width() * playerScale);
            } else {
                // E.g. 540x1280 on 1080x1920: 0.421875 < 0.5625, so height 1920 and width 1920 x
                // 0.421875 = 810; this branch only runs when height exceeds width, so nothing
                // divides by zero.
                layoutParams.height = screenRect.height();
                float playerScale = (float) videoEntity.vedioWidth / (float) videoEntity.vedioHeight;
                layoutParams.width = (int) ((float) screenRect.height() * playerScale);
            }
        }
        // Reassigned so the new size takes effect.
        mVideoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mVDanmaku != null) {
            // Release comes before unbind, while mVDanmaku is still set.
            mVDanmaku.release();
        }

        // Unbinding nulls every bound field; callbacks arriving later find null views.
        ButterKnife.unbind(this);
        // Pairs with the conditional register in initView.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back_new, R.id.iv_video_play_close,
            R.id.iv_head_view, R.id.iv_more,
            R.id.iv_danmaku_show, R.id.btn_attention,
            R.id.iv_report_share, R.id.tv_video_heart_count,
            R.id.tv_video_comment_count_out, R.id.tv_video_reward_count,
            R.id.iv_video_comment_close, R.id.layout_comment_layer})
    public void onViewClicked(View view) {
        // Every id here reaches this method through a debounced listener installed by the binder.
        switch (view.getId()) {
            case R.id.btn_attention:
                // 关注
                if (videoEntity != null) {
                    EventTracker.onEvent(getActivity(), "VideoDetails_Follow_Click");
                    detailsPresenter.attentionUser(videoEntity.userId);
                }
                break;
            case R.id.iv_more:
                // 显示 删除 和 分享 menu
                showVideoMenu();
                break;
            case R.id.iv_head_view:
                // 动态主页
                if (videoEntity != null) {
                    EventTracker.onEvent(getActivity(), "VideoDetails_UserIcon_Click");
                    Navigator.setSource(true, 4);
                    Navigator.toUserDynamic(getActivity(), videoEntity.userId);
                }
                break;
            case R.id.iv_back_new:
            // Both close buttons finish the host activity, not just this fragment.
            case R.id.iv_video_play_close:
                // 关闭界面
                closeFragment();
                break;
            case R.id.iv_danmaku_show:
                // 显示 或 关闭 弹幕
                EventTracker.onEvent(getActivity(), "VideoDetails_PopUpBarrageONOFF_Click");
                // Reads the stored flag and writes its negation; e.g. stored true switches the
                // icon to closed, hides barrages and stores false.
                boolean isShow = preferenceHelper.getBoolean("VIDEO_DANMAKU_SHOW", true);
                if (isShow) {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
                } else {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
                }

                setDanmakuVisible(!isShow);
                preferenceHelper.putBoolean("VIDEO_DANMAKU_SHOW", !isShow);
                break;
            case R.id.iv_report_share:
                // 举报 分享 menu show
                showReportShareMenu();

                break;
            case R.id.tv_video_comment_count_out:
                // 评论
                EventTracker.onEvent(getActivity(), "VideoDetails_Comment_Click");
                // The panel is moved below its own bottom before it becomes visible, so it does
                // not appear at its final place before sliding up.
                com.nineoldandroids.view.ViewHelper.setTranslationY(mLayoutCommentContent, mLayoutCommentContent.getBottom());

                mLayoutCommentLayer.setVisibility(View.VISIBLE);
                mLayoutCommentContent.setVisibility(View.VISIBLE);
                // Slides from that offset to 0 over 300 ms; hideCommentPanel runs the reverse.
                final ValueAnimator in = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent,
                        "translationY",
                        mLayoutCommentContent.getBottom(), 0);
                in.setDuration(300);
                in.start();

                break;
            case R.id.tv_video_heart_count:
                // Only liking is sent; tapping an already liked video does nothing here, while a
                // double tap calls repeatHeart instead.
                if (videoEntity != null) {
                    if (!TextUtils.equals(videoEntity.isHeart, "1")) {
                        EventTracker.onEvent(getActivity(), "VideoDetails_Like_Click");
                        detailsPresenter.heartVideo("1", videoEntity.vedioId);
                    }
                }
                break;
            case R.id.tv_video_reward_count:
                // 打赏
                EventTracker.onEvent(getActivity(), "VideoDetails_reward");
                if (videoEntity != null) {
                    // The gift list is loaded before the panel is shown and the receiver set to
                    // the author; a send reaches onGiftSent in initView.
                    mLayoutGiftTop.setGiftListData(getActivity());
                    mLayoutGiftTop.showPanel();
                    mLayoutGiftTop.setReceiver(videoEntity.userId, videoEntity.nickName);
                }

                break;
            case R.id.iv_video_comment_close:
            // Tapping the layer outside the panel behaves like the close button.
            case R.id.layout_comment_layer:
                // 隐藏评论list
                hideCommentPanel();

                break;
            default:
                break;
        }
    }


    /**
     * Slides the content down by its bottom offset over 300 ms and hides the layer when done; the
     * content view stays VISIBLE off-screen, and the show path resets translationY before reusing
     * it.
     */
    private void hideCommentPanel() {
        final ValueAnimator out = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent,
                "translationY",
                0, mLayoutCommentContent.getBottom());
        out.setDuration(300);
        out.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                mLayoutCommentLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

            }
        });
        out.start();
    }

    /**
     * 设置Danmaku显示
     */
    private void setDanmakuVisible(boolean isShow) {
        // Loading is lazy. The first show with a non-empty barrageList queues all barrages once.
        // Later shows call mVDanmaku.show(). Hiding does nothing until something was loaded.
        if (mVDanmaku != null) {
            if (isShow) {
                if (barrageLoaded) {
                    mVDanmaku.show();
                } else {
                    // A null or empty list leaves barrageLoaded false, so a later show tries again
                    // once onCommentsLoaded or onCommentSent has filled barrageList.
                    if (!CollectionUtils.isEmpty(barrageList)) {
                        barrageLoaded = true;
                        loadBarrages(barrageList);
                    }

                }
            } else {
                if (barrageLoaded) {
                    // Hide only acts when the view is currently shown.
                    if (mVDanmaku.isShown()) {
                        mVDanmaku.hide();
                    }
                }
            }
        }
    }

    /**
     * 关闭Fragment
     */
    private void closeFragment() {
        // Ends the whole host activity.
        getActivity().finish();
    }

    public void onCommentItemClick(View v, int position, RespVideoDetails.VedioCommentListEntity itemBean, int viewType) {
        // Position and view type are not needed; the menu depends only on who wrote the comment.
        showCommentMenu(itemBean.commentId, itemBean.userId);
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoadingView() {
        hideLoading();
    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public Context getViewContext() {
        // The activity serves as the presenter's context; it is null while the fragment is
        // detached.
        return getActivity();
    }

    /**
     * 获取到评论列表
     */
    public void onCommentsLoaded(RespVideoDetails detailsEntity) {
        // 首次加载评论
        if (detailsEntity.rowStart == 0) {
            // 评论数量
            commentCount = detailsEntity.commentCount;
            // updateCommentCount reads videoEntity and posts the count on EventBus, so this path
            // requires the entity to be set.
            updateCommentCount();

            // rowStart 0 marks the first page, which replaces the adapter data; later pages take
            // the else branch and append.
            commentAdapter.setData(detailsEntity.vedioCommentList);

            if (CollectionUtils.isEmpty(detailsEntity.vedioCommentList)) {
                // 没有评论时
                showEmptyComments();
            } else {
                // 有评论时
                showCommentList();
            }

            // Kept even when not drawn now, so setDanmakuVisible can load it once the page becomes
            // visible.
            barrageList = detailsEntity.vedioBarrageList;
            // Drawn now only when the page is visible and the preference is on; setting
            // barrageLoaded stops setDanmakuVisible from adding the same barrages a second time.
            boolean isDanmakuShow = preferenceHelper.getBoolean("VIDEO_DANMAKU_SHOW", true);
            if (userVisible && isDanmakuShow) {
                if (!CollectionUtils.isEmpty(detailsEntity.vedioBarrageList)) {
                    barrageLoaded = true;
                    loadBarrages(detailsEntity.vedioBarrageList);
                }
            }

            // 加载更多
            if (detailsEntity.rows > detailsEntity.vedioCommentList.size()) {
                commentAdapter.setLoadMoreEnd();
            } else {
                commentAdapter.setLoadMoreEnable();
            }
        } else {
            // 加载更多
            commentAdapter.addData(detailsEntity.vedioCommentList);
            // Ends the footer's loading state after appending.
            commentAdapter.loadMoreComplete();

            // 加载更多
            if (detailsEntity.rows > detailsEntity.vedioCommentList.size()) {
                commentAdapter.setLoadMoreEnd();
            } else {
                commentAdapter.setLoadMoreEnable();
            }

        }

        // One notify covers both branches.
        commentAdapter.notifyDataChanged();
    }

    private void showEmptyComments() {
        mTvEmptyText.setVisibility(View.VISIBLE);
        mRv.setVisibility(View.GONE);
        mTvEmptyText.setText("还没有小伙伴儿写评论哦，快来留下你的新鲜评论吧～");
    }

    private void showCommentList() {
        mTvEmptyText.setVisibility(View.GONE);
        mRv.setVisibility(View.VISIBLE);
    }

    /**
     * 打赏成功
     */
    @Override
    public void onRewardSuccess(RespRewardVideo rewardEntity) {
        // The server's remaining balance replaces the cached one; EventVoucher carries no data and
        // only signals the change.
        UserSession.setDiamond(rewardEntity.diamond);
        EventBus.getDefault().post(new EventVoucher());

        if (videoEntity != null) {
            // The total grows by one per successful reward, whatever gift was chosen; e.g. 4
            // becomes 5 and the button shows "5".
            videoEntity.rewardTotal += 1;

            EventVideoHeartState eventVideoHeartState = new EventVideoHeartState();
            eventVideoHeartState.vedioId = videoEntity.vedioId;
            eventVideoHeartState.rewardTotal = videoEntity.rewardTotal;
            EventBus.getDefault().post(eventVideoHeartState);

            updateRewardCount(videoEntity.rewardTotal);
        }

        ToastUtils.show("已打赏");
    }

    /**
     * 0 shows the label text instead of a number.
     */
    private void updateRewardCount(int rewardTotal) {
        // 更新头部打赏数量
        mIvVideoRewardCount.setText(rewardTotal == 0 ? "打赏" : String.valueOf(rewardTotal));
    }

    /**
     * E.g. 7 comments: the panel header reads "全部评论(7条)" and the outer button "7"; 0 shows the
     * label "评论".
     */
    private void updateCommentCount() {
        mTvVideoCommentCount.setText("全部评论(" + commentCount + "条)");
        mIvVideoCommentOut.setText(commentCount == 0 ? "评论" : String.valueOf(commentCount));

        // Only vedioId and commentNum are set; the event's other fields are left unset.
        EventVideoHeartState eventVideoHeartState = new EventVideoHeartState();
        eventVideoHeartState.vedioId = videoEntity.vedioId;
        eventVideoHeartState.commentNum = commentCount;
        EventBus.getDefault().post(eventVideoHeartState);
    }

    @Override
    public void showAttentionState(String isAttention) {
        // 视频作者或当前用户为服务者且未关注时才显示关注按钮
        if (TextUtils.equals(videoEntity.isService, "1")
                || TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            // isAttention null or any value other than "1" counts as not followed.
            if (TextUtils.equals(isAttention, "1")) {
                mBtnAttention.setVisibility(View.GONE);
            } else {
                mBtnAttention.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnAttention.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHeartSuccess(RespHeartVideo respHeartVideo) {
        // 点赞 或 取消点赞成功结果
        videoEntity.heartNum = respHeartVideo.heartNum;
        // Both values come from the server reply, so the page shows the server's count rather than
        // a local increment.
        videoEntity.isHeart = respHeartVideo.isHeart;

        // Carries the id, isHeart and heartNum; other fields of the event are left unset.
        EventVideoHeartState eventHeartState = new EventVideoHeartState();
        eventHeartState.vedioId = videoEntity.vedioId;
        eventHeartState.isHeart = videoEntity.isHeart;
        eventHeartState.heartNum = videoEntity.heartNum;
        EventBus.getDefault().post(eventHeartState);

        updateHeartView();
    }

    @Override
    public void onVideoDeleted() {
        ToastUtils.show("删除成功");
        EventDeleteVideo eventDeleteVideo = new EventDeleteVideo();
        // The event carries the deleted id; the activity closes right after posting it.
        eventDeleteVideo.videoId = videoEntity.vedioId;
        EventBus.getDefault().post(eventDeleteVideo);

        closeFragment();
    }


    @Override
    public void onCommentSent(RespSendComment respSendComment) {
        // 发布弹幕或普通评论
        RespVideoDetails.VedioCommentListEntity itemEntity = new RespVideoDetails.VedioCommentListEntity();
        // The new row is built from the reply and the session instead of reloading the list.
        itemEntity.age = UserSession.getAge();
        itemEntity.commentId = respSendComment.commentId;
        itemEntity.content = respSendComment.content;
        itemEntity.costLevel = Integer.valueOf(UserSession.getUserInfo().costLevel);
        itemEntity.headImg = UserSession.getHeadImg();
        itemEntity.nickName = UserSession.getNickName();
        // Timestamp is the device clock at the moment the reply arrives.
        itemEntity.insdt = System.currentTimeMillis();
        itemEntity.type = respSendComment.type;
        itemEntity.userId = UserSession.getUserId();
        itemEntity.sex = UserSession.getSex();

        // The empty-state text is swapped for the list before the first row is added.
        if (commentList.isEmpty()) {
            showCommentList();
        }

        // Newest comment goes to the top, position 0.
        commentAdapter.addItem(itemEntity, 0);
        commentAdapter.notifyDataChanged();

        // E.g. 0 becomes 1 and the outer button changes from the label to "1".
        commentCount += 1;
        updateCommentCount();

        // 发布弹幕
        if (TextUtils.equals(respSendComment.type, "2")) {
            // Type "2" marks a barrage; it also goes into barrageList and onto the screen at once.
            final RespVideoDetails.VedioBarrageListEntity barrage = new RespVideoDetails.VedioBarrageListEntity();
            barrage.commentId = respSendComment.commentId;
            barrage.content = respSendComment.content;
            barrage.costLevel = Integer.valueOf(UserSession.getUserInfo().costLevel);
            barrage.headImg = UserSession.getHeadImg();
            barrage.type = respSendComment.type;
            barrage.userId = UserSession.getUserId();
            if (barrageList == null) {
                barrageList = new ArrayList<>();
            }
            barrageList.add(barrage);

            // With index 1 and count 1, addBarrageItem waits 2000 ms before posting the item.
            imageLoader.loadImage(ImageUrlUtils.getImageUrl(itemEntity.headImg, ImageSize.SIZE_100),
                    ImageOptions.barrageHeadOptions(),
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            addBarrageItem(barrage, loadedImage, 1, 1);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);
                            // A cancelled load still uses the disk-cached file when one is
                            // readable; otherwise the barrage is not shown.
                            File imageFile = imageLoader.getDiskCache().get(imageUri);
                            if (imageFile != null && imageFile.canRead()) {
                                Bitmap loadedImage = BitmapUtil.decodeFile(imageFile);
                                addBarrageItem(barrage, loadedImage, 1, 1);
                            }
                        }
                    });

            // Only barrages update the balance here, matching the diamond check made before
            // sending.
            UserSession.setDiamond(respSendComment.diamond);
            EventBus.getDefault().post(new EventVoucher());
        }
    }

    @Override
    public void onReportSuccess(RespReportVedio respReportVedio) {
        ToastUtils.show("举报成功");
    }

    @Override
    public void onVideoLoaded(VideoListEntity videoEntity) {
        // Stored before the check so later handlers see the loaded entity even when it is reported
        // deleted.
        this.videoEntity = videoEntity;

        // 视频已删除 (no file, or no id: nothing to build the page for)
        if (TextUtils.isEmpty(videoEntity.vedioId) || TextUtils.isEmpty(videoEntity.vedioName)) {
            // An empty id or file name counts as deleted.
            showDeletedDialog();
        } else {
            // 绑定UI
            setupViews();
        }
    }

    @Override
    public void onCommentDeleted(String commentId) {
        // Scans by index so the same i can be passed to notifyItemRemoved; only the first matching
        // id is removed and counted.
        for (int i = 0; i < commentList.size(); i++) {
            RespVideoDetails.VedioCommentListEntity item = commentList.get(i);
            if (TextUtils.equals(item.commentId, commentId)) {
                commentAdapter.removeItem(item);
                commentAdapter.notifyItemRemoved(i);
                ToastUtils.show("删除成功");

                // The count drops only when a match is found.
                commentCount -= 1;
                updateCommentCount();
                break;
            }

        }
    }

    @Override
    public void onDoubleClick() {
        // 未点赞时点赞，已点赞时交给presenter处理
        if (!TextUtils.equals(videoEntity.isHeart, "1")) {
            detailsPresenter.heartVideo("1", videoEntity.vedioId);
        } else {
            detailsPresenter.repeatHeart();
        }
    }


    @Override
    public void onVideoClick(int position) {
        // 当前播放的视频且来源为0时进入用户主页
        if (videoPosition == position && fromSource == 0) {
            // Only the currently played list position opens the profile, and only for source 0.
            Navigator.toUserProfile(getActivity(), videoEntity.userId);
        }
    }

    @Override
    public void onUserClick(String userId) {
        // The adapter reports a tapped user's id; the presenter then loads that user.
        detailsPresenter.loadUserInfo(userId);
    }

    /**
     * 加载更多评论
     */
    @Override
    public void onLoadMore(RecyclerView rv) {
        // Same presenter call as the first page; onCommentsLoaded tells first and later pages
        // apart by rowStart.
        detailsPresenter.loadComments();
    }

    /**
     * 键盘显示状态变化
     */
    @Override
    public boolean onKeyboardVisibilityChanged(boolean isKeyBoardShown) {
        // Returns false whenever the gift panel is null or not visible.
        boolean res =  false;
        if (mLayoutGiftTop != null && mLayoutGiftTop.getVisibility() == View.VISIBLE) {
            // The gift panel decides the returned value.
            res = mLayoutGiftTop.showCustomInput(isKeyBoardShown);
        }
        return res;
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // With @Subscribe's default thread mode this runs on the posting thread; the method name
        // does not select the thread.
        if (!TextUtils.isEmpty(event.userId)) {
            showAttentionState(event.isAttention);
        }
    }

    /**
     * 视频已删除
     */
    private void showDeletedDialog() {
        // Tip dialog with one button, which finishes the activity.
        AppCompatDialog dialog = DialogUtils.createTipDialog(getActivity(), "该视频已删除", "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                closeFragment();
            }
        });
        // Neither back nor an outside tap dismisses it, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * 分享 / 举报
     */
    private void showReportShareMenu() {
        // Items come from the video_menu array; the switch below assumes report is at position 0
        // and share at 1.
        ItemMenuPopWindow window = new ItemMenuPopWindow(getActivity(), R.array.video_menu);

        // Alpha 0 on the background drawable makes the popup's own background transparent.
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                switch (position) {
                    case 0:
                        // 举报
                        EventTracker.onEvent(getActivity(), "VideoDetails_More_Report_Click");
                        showReportMenu();
                        break;
                    case 1:
                        // 分享
                        shareVideo();
                        break;
                    default:
                        break;
                }
            }
        });

        // Anchored at the bottom centre of rootView.
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 举报
     */
    private void showReportMenu() {
        // The reasons come from the same array as the menu, so a menu position indexes its reason
        // text directly.
        final List<String> reasons = Arrays.asList(getResources().getStringArray(R.array.video_report));
        ItemMenuPopWindow window = new ItemMenuPopWindow(getActivity(), R.array.video_report);
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer positon) {
                // The selected text itself is sent as the reason.
                String reason = reasons.get(positon);
                detailsPresenter.reportVideo(videoEntity.vedioId, reason);
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 评论 删除 / 举报
     */
    private void showCommentMenu(String commentId, String userId) {
        // One item either way: "删除" for the viewer's own comment, "举报" for anyone else's.
        String[] menus = new String[] {"举报"};
        if (TextUtils.equals(userId, UserSession.getUserId())) {
            menus = new String[] {"删除"};
        }
        ItemMenuPopWindow window = new ItemMenuPopWindow(getActivity(), menus);
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer positon) {
                switch (positon) {
                    case 0:
                        // Ownership is checked again on click to choose delete or report for
                        // position 0.
                        if (TextUtils.equals(userId, UserSession.getUserId())) {
                            // 删除评论
                            detailsPresenter.deleteComment(commentId);
                        } else {
                            // 举报
                            detailsPresenter.reportComment(commentId);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 钻石不足
     */
    private void showDiamondNotEnoughDialog() {
        // Only the confirm button has an action, opening recharge; cancel passes null.
        DialogUtils.createConfirmDialog(getActivity(), "钻石不足", "当前钻石不足，充值才可以继续发弹幕，是否去充值？", "充值", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.toRecharge(getActivity());
            }
        }, null).show();
    }

    /**
     * 视频删除 / 分享
     */
    private void showVideoMenu() {
        // Own-video menu: position 0 deletes and 1 shares; a successful delete reaches
        // onVideoDeleted.
        ItemMenuPopWindow window = new ItemMenuPopWindow(getActivity(), new String[] {"删除视频", "分享"});
        window.getBackground().setAlpha(0);
        window.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer positon) {
                switch (positon) {
                    case 0:
                        // 删除视频
                        detailsPresenter.deleteVideo(videoEntity.vedioId);
                        break;
                    case 1:
                        // 分享
                        shareVideo();
                        break;
                    default:
                        break;
                }
            }
        });
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 分享视频
     */
    private void shareVideo() {
        EventTracker.onEvent(getActivity(), "VideoDetails_Share_Click");
        // Share helpers are initialised on every share, which also sets tencentShare for
        // onActivityResult.
        initShareSdks();
        // The placeholder in the page address is replaced with this video's id.
        String shareUrl = "http://web.videoshare.example/video/videoInfo/${vedioId}".replace("${vedioId}", videoEntity.vedioId);

        String desc = videoEntity.nickName + "的约宝宝视频";
        // An empty title falls back to the author-based description.
        String shareTitle = TextUtils.isEmpty(videoEntity.title) ? desc : videoEntity.title;
        // The thumbnail uses the cover at SIZE_100.
        String imageUrl = ImageUrlUtils.getImageUrl(videoEntity.vedioImage, ImageSize.SIZE_100);

        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareParams(6, 0, null);
        shareDialog.show(getChildFragmentManager(), "share");
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String type) {
                // type is the string the dialog reports for the chosen target; unknown values are
                // ignored.
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline(shareTitle, desc, shareUrl, imageUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession(shareTitle, desc, shareUrl, imageUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        tencentShare.shareToQQ(shareTitle, desc, shareUrl, imageUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object response) {

                            }

                            @Override
                            public void onError(UiError error) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "SHARE_WB":
                        // This target needs a bitmap, so the thumbnail is downloaded first and the
                        // share starts only when loading completes; a failed load shares nothing.
                        imageLoader.loadImage(imageUrl, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                weiboShare.shareWebPage(shareUrl, desc, shareTitle, loadedImage);
                            }
                        });
                        break;
                    case "SHARE_LINK":
                        // Copies the share address to the clipboard.
                        DensityUtil.copyText(getActivity(), shareUrl);
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone(shareTitle, desc, shareUrl, imageUrl, new IUiListener() {
                            @Override
                            public void onComplete(Object response) {

                            }

                            @Override
                            public void onError(UiError error) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    default:break;
                }
            }
        });
    }

    /**
     * 加载弹幕头像并逐条添加弹幕
     */
    private void loadBarrages(List<RespVideoDetails.VedioBarrageListEntity> barrages) {
        // Each barrage gets a 1-based index; with the total count, addBarrageItem uses it to
        // spread out start delays. Every head image loads independently, so barrages may be added
        // out of order.
        int count = barrages.size();
        int nextIndex = 1;
        // 显示 弹幕
        for (final RespVideoDetails.VedioBarrageListEntity barrage : barrages) {
            // Indices run 1..count in list order; e.g. three barrages get 1, 2 and 3.
            final int index = nextIndex++;
            // Head images are requested at SIZE_100 with the barrage image options.
            imageLoader.loadImage(ImageUrlUtils.getImageUrl(barrage.headImg, ImageSize.SIZE_100),
                    ImageOptions.barrageHeadOptions(),
                    new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        addBarrageItem(barrage, loadedImage, index, count);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        super.onLoadingCancelled(imageUri, view);
                        // Same disk-cache fallback as onCommentSent.
                        File imageFile = imageLoader.getDiskCache().get(imageUri);
                        if (imageFile != null && imageFile.canRead()) {
                            Bitmap loadedImage = BitmapUtil.decodeFile(imageFile);
                            addBarrageItem(barrage, loadedImage, index, count);
                        }
                    }
                });
        }
    }

    /**
     * 添加一个弹幕 item
     */
    private void addBarrageItem(RespVideoDetails.VedioBarrageListEntity barrage, Bitmap bitmap, final int index, final int count) {
        // head, headImageSize, textSize and content are set on the entity before posting because
        // danmakuDrawer reads them from item.tag.
        barrage.headImageSize = DensityUtil.dp2px(getActivity(), 33);
        // A right-to-left scrolling item created from the shared context.
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext);
        // The round head bitmap goes on the entity for the drawer; the raw bitmap is used for the
        // text span.
        barrage.head = BitmapUtil.getHeadBitmap(bitmap);
        danmaku.text = buildBarrageText(barrage.content, bitmap);
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;

        // 按序号错开各条弹幕的出现时间
        int countPerItem = count / 9 + 1;
        // Delays cycle through 1..3*(count/9+1) seconds; e.g. count 20 gives countPerItem 3 and
        // modulus 9, so indices 1..8 wait 2..9 s, index 9 waits 1 s and index 10 starts over at 2
        // s; count 5 cycles 2, 3, 1 s.
        int slot = index % (countPerItem * 3) + 1;
        int time = 1000 * slot;
        barrage.textSize = DensityUtil.dp2px(getActivity(), 12);
        // The drawer paints text with item.textColor, so this color is the barrage text color.
        danmaku.textColor = Color.WHITE;
        // 设置自己评论的弹幕颜色
        if (TextUtils.equals(barrage.userId, UserSession.getUserId())) {
            // Own barrages get this colour, and costLevel 0 forces the plain translucent
            // background in drawDanmaku.
            danmaku.textColor = 0xffff8f8f;
            barrage.costLevel = 0;
        }
        danmaku.textSize = barrage.textSize;
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        // drawDanmaku casts the tag back to this entity.
        danmaku.tag = barrage;
        danmaku.userHash = barrage.userId;
        // The delay runs on the main handler; the item's own time is set only when the runnable
        // fires, 300 ms ahead of the view's current time, so it appears just after posting however
        // long the view has been running.
        DensityUtil.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the add when the fragment has been removed or its views unbound during the
                // delay.
                if (isAdded() && mVDanmaku != null) {
                    danmaku.setTime(mVDanmaku.getCurrentTime() + 300);
                    mVDanmaku.addDanmaku(danmaku);
                }
            }
        }, time);
    }


    /**
     * The placeholder text "bitmap" is covered entirely by an ImageSpan of the head, and the
     * barrage content follows it.
     */
    private SpannableStringBuilder buildBarrageText(String content, Bitmap bitmap) {
        String img = "bitmap";
        SpannableStringBuilder ssb = new SpannableStringBuilder(img);
        ImageSpan imageSpan = new ImageSpan(getActivity(), bitmap);
        ssb.setSpan(imageSpan, 0, img.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(content);
        // Transparent background span over the whole text.
        ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * Each helper is fetched with getInstance and initialised with the current activity.
     */
    private void initShareSdks() {
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(getActivity());

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(getActivity());

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(getActivity());
    }

    private SimpleTextCacheStuffer danmakuDrawer = new SimpleTextCacheStuffer() {
        @Override
        public void drawText(BaseDanmaku item, String line, Canvas canvas, float left, float top, TextPaint textPaint, boolean flag) {

        }

        @Override
        public void drawStroke(BaseDanmaku item, String line, Canvas canvas, float left, float top, Paint paint) {

        }

        /**
         * 自定义绘制弹幕：背景、文字和头像
         */
        @Override
        public void drawDanmaku(BaseDanmaku item, Canvas canvas, float left, float top, boolean flag, danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig style) {
            // item.tag must be a VedioBarrageListEntity filled in by addBarrageItem.
            RespVideoDetails.VedioBarrageListEntity barrage = (RespVideoDetails.VedioBarrageListEntity) item.tag;

            // A new Paint per draw call, sized to the barrage's text size.
            Paint paint = new Paint();
            paint.setTextSize(barrage.textSize);
            // Geometry from headImageSize h: e.g. h = 99 px gives corner radius 66, and a pill
            // starting 49 px right of left and 16 px below top, 66 px tall and 99 + 66 + text
            // width long, so it runs behind the head's right half and the text.
            int radius = 2 * barrage.headImageSize / 3;
            Rect textRect = new Rect();
            paint.getTextBounds(barrage.content, 0, barrage.content.length(), textRect);
            // rect 背景 左 上 右 下
            float pLeft = left + barrage.headImageSize / 2;
            float pTop = top + barrage.headImageSize / 6;
            float pRight = pLeft + barrage.headImageSize + radius + textRect.width();
            float pBottom = pTop + barrage.headImageSize * 4 / 6;
            // 根据用户等级设置弹幕背景颜色
            if (barrage.costLevel > 0) {
                // costLevel above 0 gets a gradient from 0xffec8f31 to transparent across the
                // pill's diagonal; 0 or below gets half-transparent black.
                Shader shader = new LinearGradient(pLeft, pTop, pRight, pBottom,
                        0xffec8f31, 0x00000000, Shader.TileMode.CLAMP);
                paint.setShader(shader);
            } else {
                paint.setColor(0x80000000);
            }

            paint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(pLeft, pTop, pRight, pBottom), radius, radius, paint);
            // Shader cleared so the text and the head are painted with the plain colour.
            paint.setShader(null);
            // 设置弹幕文字颜色
            paint.setColor(item.textColor);
            float textLeft = barrage.headImageSize + radius / 2;
            float textTop = barrage.headImageSize - (barrage.headImageSize / 2 - textRect.height() / 2);
            canvas.drawText(barrage.content,
                    textLeft,
                    textTop,
                    paint);

            // 绘制头像
            float headLeft = left;
            float headTop = top;
            float headRight = headLeft + barrage.headImageSize;
            float headBottom = headTop + barrage.headImageSize;
            // The head is drawn last, over the pill's left end; a null source rect scales the
            // whole bitmap into the h x h square.
            canvas.drawBitmap(barrage.head, null, new RectF(headLeft, headTop, headRight, headBottom), paint);
        }
    };

    /**
     * Passed to setCacheStuffer together with danmakuDrawer in initDanmaku.
     */
    private danmaku.danmaku.model.android.BaseCacheStuffer.Proxy danmakuListener = new danmaku.danmaku.model.android.BaseCacheStuffer.Proxy() {

        @Override
        public void prepareDrawing(BaseDanmaku item, boolean byUserClick) {
            if (item.text instanceof Spanned) {
            }
        }

        @Override
        public void releaseResource(BaseDanmaku item) {

        }
    };
}
