/*
 * Shows one video full screen with its uploader header, like, comment and reward counters, a
 * slide-up comment panel and a danmaku overlay of barrage comments drawn with avatars. The video
 * either comes from a cached VideoListEntity, after which details are fetched, or is loaded by id;
 * once video is set, setupVideoViews binds the header, player, counters, comment list and danmaku
 * context. Requests go to VideoDetailsPresenter, which answers through VideoDetailsView methods
 * such as onVideoDetailsLoaded, onCommentSent, onHeartSuccess and onRewardSuccess; these update
 * video, commentList and commentCount and post EventVideoHeartState on EventBus. Barrages pass
 * through showBarrages or onCommentSent, which load each avatar, then addBarrageItem schedules a
 * danmaku on mVDanmaku after a staggered delay and barrageDrawer paints it. The per-user
 * preference "VIDEO_DANMAKU_SHOW" decides whether barrages are put on screen.
 */
package com.elnedex.yuebaobao.ui.activity.video;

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
import android.support.annotation.Nullable;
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
import com.elnedex.yuebaobao.cache.CacheHelper;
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
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.adapter.VideoCommentAdapter;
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
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.VideoPlayHelpPopWindow;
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
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import danmaku.danmaku.model.android.BaseCacheStuffer;
import danmaku.danmaku.model.android.SimpleTextCacheStuffer;
import danmaku.danmaku.model.BaseDanmaku;
import danmaku.danmaku.model.DanmakuTimer;
import danmaku.ui.widget.DanmakuView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity registers itself as the presenter's view, the comment adapter's user, load-more and
 * long-click listener, the keyboard helper's resize listener and the player's double-click
 * listener, so most behaviour enters through those callbacks.
 */
public class VideoShowLargeActivity extends BaseActivity implements VideoDetailsView,
        VideoCommentAdapter.UserClickListener, BaseRecyclerAdapter.OnLoadMoreListener, BaseRecyclerAdapter.OnItemLongClickListener, ResizeLayout.OnResizeListener, VideoPlaybackController.VideoDoubleClickListener {

    /**
     * Passed to the player as its play tag in bindVideoPlayer.
     */
    private static final String logTag = VideoShowLargeActivity.class.getSimpleName();
    private VideoDetailsPresenter videoPresenter;
    private VideoListEntity video;
    private PreferenceHelper preferences;
    /**
     * Set only by the danmaku switch listener; sendComment reads it to choose between a barrage
     * and a plain comment.
     */
    private boolean barrageMode = false;

    @Bind(R.id.video_player)
    StandardGSYVideoPlayer mVideoPlayer;
    @Bind(R.id.v_danmaku)
    DanmakuView mVDanmaku;
    @Bind(R.id.iv_danmaku_show)
    ImageView mIvDanmakuShow;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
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

    /**
     * Backing list handed to VideoCommentAdapter in setupVideoViews; removeComment walks this list to
     * find the position to notify.
     */
    private List<RespVideoDetails.VedioCommentListEntity> commentList = new ArrayList<>();
    /**
     * Kept locally: replaced by the server total on the first details page, incremented in
     * onCommentSent and decremented in removeComment, and each change is pushed out through
     * updateCommentCount.
     */
    private int commentCount;
    private VideoCommentAdapter commentAdapter;

    /**
     * Barrages from the first details page plus the user's own sent barrages; used when danmaku is
     * switched on before any have been shown.
     */
    private List<RespVideoDetails.VedioBarrageListEntity> barrageList;
    /**
     * Becomes true once barrages have been handed to showBarrages; after that the toggle only
     * hides or shows mVDanmaku instead of adding items again.
     */
    private boolean barrageShown;

    private danmaku.danmaku.model.android.DanmakuContext danmakuContext;

    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;
    private KeyboardHelper keyboardHelper;

    /**
     * Starts as the intent extra and is replaced by the cached entity's id when one exists;
     * rewardVideo uses this field.
     */
    private String videoId;
    private String userNickName;
    private boolean ready;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ready = false;
        setupWindow();
        // The content view must be set before ButterKnife.bind, since binding looks the views up
        // in the inflated layout.
        setContentView(R.layout.activity_video_show_large);

        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Registration is paired with the unregister in onDestroy; onEventMainThread is the
        // subscriber it enables.
        EventBus.getDefault().register(this);
        videoPresenter = new VideoDetailsPresenter();
        // attachView comes before any presenter call, so callbacks triggered by initData find a
        // view to report to.
        videoPresenter.attachView(this);
        mVideoPlayer.initPlayer();
        // A double tap on the player arrives in onHeartClick.
        mVideoPlayer.setDoubleClickListener(this);
        // initShareSdks also wires the gift layout and keyboard helper, both of which need the
        // bound views, so it must run after bind.
        initShareSdks();
    }

    private void initShareSdks() {
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(context);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(context);

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(context);


        // Only onGiftSent acts; the visibility callback is empty.
        mLayoutGiftTop.setGiftVisibleListener(new SendGiftLayout.GiftVisibilityListener() {
            @Override
            public void onVisibilityChanged(int visibility) {

            }

            @Override
            public void onGiftSent(RespSystemConfig.SysConfigEntity.GiftInfoEntity gift, String number, String remain) {
                // The reward request sends the gift's price as the amount; the number and remain
                // values are not passed on. Success arrives in onRewardSuccess.
                videoPresenter.rewardVideo(videoId, String.valueOf(gift.price));
            }
        });

        // The helper watches mLayoutKeyboard and reports keyboard changes to
        // onKeyboardVisibilityChanged through the listener set next.
        keyboardHelper = new KeyboardHelper(context, mLayoutKeyboard);
        keyboardHelper.setListener(this);
        keyboardHelper.init();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A cached entity stored under "videoEntity" takes priority over the intent's videoId.
        this.video = (VideoListEntity) CacheHelper.get("videoEntity");
        videoId = intent.getStringExtra("videoId");
        userNickName = intent.getStringExtra("userNickName");

        // With a cached entity the screen is built at once and only the details (comments and
        // barrages) are requested; without one the video is loaded by id and onVideoLoaded builds
        // the screen when it arrives.
        if (this.video != null) {
            videoId = this.video.vedioId;
            videoPresenter.setVideoId(videoId);
            setupVideoViews();
            videoPresenter.loadVideoDetails();
        } else {
            videoPresenter.setVideoId(videoId);
            videoPresenter.loadVideo();
        }

        // Preferences are scoped to the current user id, so the danmaku and help flags are per
        // user.
        preferences = PreferenceHelper.getInstance(context, UserSession.getUserId());
        // Danmaku display defaults to on when the key has never been written.
        boolean show = preferences.getBoolean("VIDEO_DANMAKU_SHOW", true);
        if (show) {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
        } else {
            mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
        }

        boolean videoLargeHelped = preferences.getBoolean("video_large_help", false);
        if (!videoLargeHelped) {
            // The help popup is delayed by 1000 ms; the isFinishing and isDestroyed check stops it
            // being shown on an activity that closed during that second.
            DensityUtil.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && !isDestroyed()) {
                        VideoPlayHelpPopWindow videoPlayHelpPopWindow = new VideoPlayHelpPopWindow
                                (context);
                        // Alpha 0 makes the popup's own background fully transparent.
                        videoPlayHelpPopWindow.getBackground().setAlpha(0);
                        videoPlayHelpPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                    }
                }
            }, 1000);
        }
    }

    /**
     * Requires video to be non-null; it is called from initData with the cached entity or from
     * onVideoLoaded with a valid one.
     */
    private void setupVideoViews() {
        bindVideoHeader();
        updateAttentionButton(video.isAttention);
        updateHeartView();
        showRewardCount(video.rewardTotal);

        // The player's layout size is computed from the video's dimensions before the player
        // itself is set up.
        adjustPlayerSize();
        bindVideoPlayer();

        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEND sends; returning true for every action marks all of them as
                // handled, so other editor actions do nothing.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        sendComment();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        mBtnOpenDanmaku.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventTracker.onEvent(context, "VideoDetails_Comment_BarrageONOFF_Click");
                if (isChecked) {
                    // The hint tells the user barrage mode is on and what each barrage costs;
                    // barrageMode follows the switch state.
                    mEtInput.setHint("已开启弹幕模式，0.1元/条");
                } else {
                    mEtInput.setHint("说点什么吧~");
                }
                barrageMode = isChecked;
            }
        });

        // The danmaku context must exist before any barrage arrives, because addBarrageItem
        // creates items from danmakuContext.
        initDanmaku();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRv.setLayoutManager(layoutManager);
        // The adapter is given commentList itself, which removeComment later searches for
        // positions.
        commentAdapter = new VideoCommentAdapter(context, commentList);
        LoadMoreFooterView loadMoreView = new LoadMoreFooterView(context);
        commentAdapter.setLoadMoreView(loadMoreView);
        commentAdapter.setListener(this);
        commentAdapter.setOnLoadMoreListener(this);
        // Long clicks on comments lead through onItemLongClick to the delete or report menu.
        commentAdapter.setOnItemLongClickListener(this);

        mRv.setAdapter(commentAdapter);
    }


    /**
     * The context carries barrageDrawer and danmakuCallback. Both are field initialisers, so they
     * are already set when this runs from setupVideoViews.
     */
    private void initDanmaku() {
        danmakuContext = danmaku.danmaku.model.android.DanmakuContext.create();
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Type 1, the type addBarrageItem creates, is limited to 3 lines on screen.
        maxLinesPair.put(1, 3);
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        // Overlap prevention is switched on for types 6 and 5.
        overlappingEnablePair.put(6, true);
        overlappingEnablePair.put(5, true);
        // Style 2 with parameter 3, no duplicate merging so identical texts stay separate items,
        // scroll speed and text scale both 1.2, and a margin of 20 between items.
        danmakuContext
                .setDanmakuStyle(2, new float[]{3})
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(barrageDrawer, danmakuCallback)
                .setMaximumLines(maxLinesPair)
                .preventOverlapping(overlappingEnablePair)
                .setDanmakuMargin(20);
        mVDanmaku.setCallback(new danmaku.controller.DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void prepared() {
                // Once the view is prepared, its clock starts from 0, and every item added later
                // is timed against that clock.
                mVDanmaku.start(Long.valueOf(0));
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {
                // When drawing finishes, start is called again so the view keeps running for
                // barrages added later.
                mVDanmaku.start();
            }
        });

        // The parser returns an empty Danmakus, so nothing is preloaded and every item comes later
        // through addDanmaku.
        mVDanmaku.prepare(new danmaku.danmaku.parser.BaseDanmakuParser() {

            @Override
            protected danmaku.danmaku.model.android.Danmakus parse() {
                return new danmaku.danmaku.model.android.Danmakus();
            }
        }, danmakuContext);

        mVDanmaku.showFPS(false);
        mVDanmaku.enableDanmakuDrawingCache(true);

    }

    private void sendComment() {

        // Comment rules: empty text is refused; a barrage may be at most 30 characters and needs
        // recharge of at least 10; a plain comment may be at most 50 characters.
        String commentText = mEtInput.getText().toString();
        if (TextUtils.isEmpty(commentText)) {
            ToastUtils.show("请输入评论");
        } else if (barrageMode) {
            if (commentText.length() > 30) {
                ToastUtils.show("评论最多30个字");
            } else {
                // With recharge below 10 the text stays in the input and the recharge dialog opens
                // instead of sending.
                if (UserSession.getUserInfo().recharge < 10) {
                    showDiamondDialog();
                } else {
                    // The input is cleared as soon as the request is issued; the new item appears
                    // only when onCommentSent runs.
                    mEtInput.setText("");
                    videoPresenter.sendBarrage(video.vedioId, commentText);
                }
            }
        } else {
            if (commentText.length() > 50) {
                ToastUtils.show("评论最多50个字");
            } else {
                mEtInput.setText("");
                // The plain comment goes out with an empty third argument.
                videoPresenter.sendComment(video.vedioId, commentText, "");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the innermost open layer first: the comment panel, then the gift panel, and
        // only then the activity.
        if (mLayoutCommentLayer.getVisibility() == View.VISIBLE) {
            hideCommentPanel();
        } else if (mLayoutGiftTop.getVisibility() == View.VISIBLE) {
            keyboardHelper.hidePanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * All painting happens in drawDanmaku; the empty drawText and drawStroke overrides draw
     * nothing.
     */
    private SimpleTextCacheStuffer barrageDrawer = new SimpleTextCacheStuffer() {

        @Override
        public void drawText(BaseDanmaku danmaku, String lineText, Canvas canvas, float x, float top, TextPaint paint, boolean fromWorkerThread) {
        }

        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float x, float top, Paint paint) {

        }

        @Override
        public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, boolean fromWorkerThread, danmaku.danmaku.model.android.AndroidDisplayer.DisplayerConfig displayer) {
            // The cast relies on addBarrageItem having set tag to the barrage entity, which also
            // carries head, headImageSize and textSize.
            RespVideoDetails.VedioBarrageListEntity barrage = (RespVideoDetails.VedioBarrageListEntity) danmaku.tag;
            Paint barragePaint = new Paint();
            barragePaint.setTextSize(barrage.textSize);

            // Sizes derive from the avatar size h with integer division; for h = 99 the pill's
            // corner radius is 66.
            int radius = barrage.headImageSize * 2 / 3;
            Rect textRect = new Rect();
            barragePaint.getTextBounds(barrage.content, 0, barrage.content.length(), textRect);


            // For h = 99 the pill starts 49 px right of the avatar's left and 16 px below its top,
            // and is 66 px tall (99 × 4 / 6), so it sits vertically inside the avatar's square.
            float leftText = left + barrage.headImageSize / 2;
            float topText = top + barrage.headImageSize / 6;
            // The pill's width is radius + h + text width; with h = 99 and a 200 px wide text it
            // spans 365 px from leftText.
            float rightText = leftText + radius + barrage.headImageSize + textRect.width();
            float bottomText = topText + barrage.headImageSize * 4 / 6;
            // Barrages with costLevel above 0 get a gradient fading from an opaque colour to
            // transparent; the rest get 50% black. addBarrageItem forces costLevel to 0 for the
            // user's own barrages.
            if (barrage.costLevel > 0) {
                barragePaint.setShader(new LinearGradient(leftText, topText, rightText, bottomText, 0xFFEC8F31, 0, Shader.TileMode.CLAMP));
            } else {
                barragePaint.setColor(0x80000000);
            }
            barragePaint.setAntiAlias(true);
            canvas.drawRoundRect(new RectF(leftText, topText, rightText, bottomText), radius, radius, barragePaint);

            // The shader is cleared so the text uses the plain danmaku.textColor instead of the
            // gradient.
            barragePaint.setShader(null);
            barragePaint.setColor(danmaku.textColor);
            // Text x is h + radius / 2 and the baseline is h − (h / 2 − textHeight / 2); with h =
            // 99 and a 30 px tall text that is x 132 and y 99 − (49 − 15) = 65.
            canvas.drawText(barrage.content, barrage.headImageSize + radius / 2, barrage.headImageSize - (barrage.headImageSize / 2 - textRect.height() / 2), barragePaint);
            // The avatar bitmap is scaled into an h × h square at the item's left and top, drawn
            // after the pill so it sits on top of it.
            canvas.drawBitmap(barrage.head, null, new RectF(left, top, left + barrage.headImageSize, top + barrage.headImageSize), barragePaint);
        }
    };


    /**
     * Both proxy callbacks do nothing, so no resources are prepared or released per item.
     */
    private BaseCacheStuffer.Proxy danmakuCallback = new BaseCacheStuffer.Proxy() {
        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {
            Object text = danmaku.text;
            if (text instanceof Spanned) {

            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {

        }
    };


    /**
     * tencentShare is created in initShareSdks, which runs in initView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencentShare != null) {
            // The result is passed on so tencentShare can deliver the outcome of a share started
            // from this screen.
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused through the shared manager; danmaku is paused only if the view was
        // prepared, since initDanmaku runs only once the video is set up.
        VideoPlayerManager.onPause();
        if (mVDanmaku != null && mVDanmaku.isPrepared()) {
            mVDanmaku.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mVDanmaku != null && mVDanmaku.isPrepared()) {
            // Resume is called only on a prepared, paused danmaku view.
            if (mVDanmaku.isPaused()) {
                mVDanmaku.resume();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Videos are released, the EventBus registration from initView is removed, and the danmaku
        // view is released if it was bound.
        VideoPlaybackController.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        if (mVDanmaku != null) {
            mVDanmaku.release();
        }
    }


    @OnClick({R.id.iv_video_play_close, R.id.iv_report_share, R.id.iv_head_view, R.id.iv_back_new, R.id
            .iv_more, R.id.iv_danmaku_show, R.id.btn_attention, R.id.tv_video_comment_count_out, R.id
            .tv_video_heart_count, R.id.tv_video_reward_count, R.id.iv_video_comment_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video_play_close:
                // The close and back buttons both end through finishVideo; which one is visible
                // depends on bindVideoHeader.
                finishVideo();
                break;
            case R.id.iv_report_share:
                showMoreMenu();
                break;
            case R.id.iv_head_view:
                if (video != null) {
                    EventTracker.onEvent(context, "VideoDetails_UserIcon_Click");
                    // The entry source is recorded before opening the uploader's profile.
                    Navigator.setEnterSource(true, 4);
                    Navigator.toUserInfo(context, video.userId);
                }
                break;
            case R.id.iv_back_new:
                finishVideo();
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            case R.id.iv_danmaku_show:
                EventTracker.onEvent(context, "VideoDetails_PopUpBarrageONOFF_Click");
                // The preference holds the current state; the branch below flips the display and
                // the last step stores the opposite value.
                boolean active = preferences.getBoolean("VIDEO_DANMAKU_SHOW", true);
                if (active) {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_close);
                    // Turning off hides the view only if barrages were added and it is currently
                    // shown.
                    if (barrageShown) {
                        if (mVDanmaku.isShown()) {
                            mVDanmaku.hide();
                        }
                    }
                } else {
                    mIvDanmakuShow.setImageResource(R.mipmap.icon_danmaku_show_open);
                    // Turning on re-shows existing items if barrages were already added; otherwise
                    // it adds barrageList for the first time, if it has any entries.
                    if (barrageShown) {
                        mVDanmaku.show();
                    } else {
                        if (!CollectionUtils.isEmpty(barrageList)) {
                            barrageShown = true;
                            showBarrages(barrageList);
                        }
                    }
                }
                preferences.putBoolean("VIDEO_DANMAKU_SHOW", !active);
                break;
            case R.id.btn_attention:
                if (video != null) {
                    EventTracker.onEvent(context, "VideoDetails_Follow_Click");
                    videoPresenter.followUser(video.userId);
                }
                break;
            case R.id.tv_video_comment_count_out:
                EventTracker.onEvent(context, "VideoDetails_Comment_Click");
                // The content is moved down by its bottom before being made visible, so it starts
                // off screen and then slides up to 0 over 300 ms.
                com.nineoldandroids.view.ViewHelper.setTranslationY(mLayoutCommentContent, mLayoutCommentContent.getBottom());
                mLayoutCommentLayer.setVisibility(View.VISIBLE);
                mLayoutCommentContent.setVisibility(View.VISIBLE);
                ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent, "translationY", new float[]{mLayoutCommentContent.getBottom(), 0});
                animator.setDuration(300);
                animator.start();
                break;
            case R.id.tv_video_heart_count:
                // Liking is one way here: a video already marked "1" sends nothing.
                if (video != null && !TextUtils.equals(video.isHeart, "1")) {
                    EventTracker.onEvent(context, "VideoDetails_Like_Click");
                    videoPresenter.heartVideo("1", video.vedioId);
                }
                break;
            case R.id.tv_video_reward_count:
                if (video != null) {
                    // Gift data is loaded into the panel before it is shown for the uploader's id
                    // and name.
                    mLayoutGiftTop.setGiftListData(context);
                    mLayoutGiftTop.setVisibility(View.VISIBLE);
                    mLayoutGiftTop.showPanel(video.userId, video.nickName);
                }
                break;
            case R.id.iv_video_comment_close:
            // Clicks on the dimmed layer and on the close button both slide the panel away.
            case R.id.layout_comment_layer:
                hideCommentPanel();
                break;
        }
    }

    /**
     * Slides the content down over 300 ms, and onAnimationEnd then sets the whole layer GONE.
     */
    private void hideCommentPanel() {
        ValueAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mLayoutCommentContent, "translationY", new float[]{0, mLayoutCommentContent.getBottom()});
        animator.setDuration(300);
        animator.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                // The layer goes GONE only when the slide ends, so the content stays visible while
                // it moves down.
                mLayoutCommentLayer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Item 0 opens the report list and item 1 shares; the positions follow R.array.video_menu.
     */
    private void showMoreMenu() {
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, R.array.video_menu);
        // Alpha 0 makes the popup's own background fully transparent.
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 1:
                        shareVideo();
                        break;
                    case 0:
                        EventTracker.onEvent(context, "VideoDetails_More_Report_Click");
                        showReportMenu();
                        break;
                }
            }
        });
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void showCommentMenu(final String commentId, final String userId) {
        String[] array;
        // The menu has one entry: delete for the user's own comments, report for anyone else's.
        if (TextUtils.equals(userId, UserSession.getUserId())) {
            array = new String[]{"删除"};
        } else {
            array = new String[]{"举报"};
        }
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, array);
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 0:
                        // The owner check is repeated on click, so index 0 always means whichever
                        // action the menu showed.
                        if (TextUtils.equals(userId, UserSession.getUserId())) {
                            videoPresenter.deleteComment(commentId);
                        } else {
                            videoPresenter.reportComment(commentId);
                        }
                        break;
                }
            }
        });
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private void showDiamondDialog() {
        DialogUtils.createConfirmDialog(context, "钻石不足", "当前钻石不足，充值才可以继续发弹幕，是否去充值？", "充值", "取消", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button has an action; it opens the recharge screen.
                Navigator.toRecharge(context);
            }
        }, null).show();
    }

    private void showReportMenu() {
        // The reason list is read from the same array the popup displays, so the clicked index
        // picks the matching text.
        final List<String> reportItems = Arrays.asList(getResources().getStringArray(R.array.video_report));
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, R.array.video_report);
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                String reason = reportItems.get(item);
                // The chosen reason text is sent as is with the video id.
                videoPresenter.reportVideo(video.vedioId, reason);
            }
        });
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onUserClick(String userId) {
        // A tap on a commenter only asks the presenter for that user's info.
        videoPresenter.getUserInfo(userId);
    }

    @Override
    public void onItemLongClick(View v, int position, Object item, int viewType) {
        // The cast expects every adapter item to be a VedioCommentListEntity.
        replyToComment(v, position, (RespVideoDetails.VedioCommentListEntity) item, viewType);
    }

    public void replyToComment(View view, int position, RespVideoDetails.VedioCommentListEntity comment, int viewType) {
        // Only the comment's id and author are used; view, position and viewType are ignored.
        showCommentMenu(comment.commentId, comment.userId);
    }

    @Override
    public void onLoadMore(RecyclerView v) {
        // A response with non-zero rowStart is appended by onVideoDetailsLoaded.
        videoPresenter.loadVideoDetails();
    }


    @Subscribe
    public void onEventMainThread(EventAttentionState event) {
        // Any event with a non-empty userId updates the button; the id is not compared with
        // video.userId.
        if (!TextUtils.isEmpty(event.userId)) {
            updateAttentionButton(event.isAttention);
        }
    }

    @Override
    public void onHeartSuccess(RespHeartVideo data) {
        // The server's heart count and state replace the local ones before being broadcast and
        // shown.
        video.heartNum = data.heartNum;
        video.isHeart = data.isHeart;

        EventVideoHeartState state = new EventVideoHeartState();
        state.vedioId = video.vedioId;
        state.isHeart = video.isHeart;
        state.heartNum = video.heartNum;
        EventBus.getDefault().post(state);
        updateHeartView();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads details, while retry reloads the video itself.
        videoPresenter.loadVideoDetails();
    }

    @Override
    public void onRetry() {
        videoPresenter.loadVideo();
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public Context getContext() {
        return context;
    }

    public void onVideoDetailsLoaded(RespVideoDetails data) {
        // rowStart 0 means a first page: the count, list and barrages are replaced; any other
        // value appends comments only.
        if (data.rowStart == 0) {
            commentCount = data.commentCount;
            updateCommentCount();
            commentAdapter.setData(data.vedioCommentList);
            if (CollectionUtils.isEmpty(data.vedioCommentList)) {
                showEmptyComments();
            } else {
                showCommentList();
            }

            barrageList = data.vedioBarrageList;
            // Barrages are shown only on the first page, only when the preference is on and the
            // list is non-empty.
            boolean shown = preferences.getBoolean("VIDEO_DANMAKU_SHOW", true);

            if (shown && !CollectionUtils.isEmpty(data.vedioBarrageList)) {
                // 显示弹幕
                barrageShown = true;
                showBarrages(data.vedioBarrageList);
            }

            // A page shorter than rows means the end was reached; for example, rows 20 with 7
            // comments returned disables load more, while 20 returned keeps it on.
            if (data.rows > data.vedioCommentList.size()) {
                commentAdapter.disableLoadMore();
            } else {
                commentAdapter.enableLoadMore();
            }
        } else {
            commentAdapter.addData(data.vedioCommentList);
            // finishLoadMore ends the footer's loading state before load more is enabled or
            // disabled again.
            commentAdapter.finishLoadMore();
            if (data.rows > data.vedioCommentList.size()) {
                commentAdapter.disableLoadMore();
            } else {
                commentAdapter.enableLoadMore();
            }
        }

        // Both branches end with one full refresh of the adapter.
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

    @Override
    public void onRewardSuccess(RespRewardVideo data) {

        // The new diamond balance is stored, and EventVoucher is posted for other listeners.
        UserSession.updateDiamond(data.diamond);
        EventBus.getDefault().post(new EventVoucher());

        if (video != null) {
            // The local reward total grows by 1 per reward, whatever the gift, and the new total
            // is broadcast.
            video.rewardTotal++;
            EventVideoHeartState state = new EventVideoHeartState();
            state.vedioId = video.vedioId;
            state.rewardTotal = video.rewardTotal;
            EventBus.getDefault().post(state);
            showRewardCount(video.rewardTotal);
        }
        ToastUtils.show("已打赏");
    }

    private void showRewardCount(int rewardTotal) {
        // A total of 0 shows the "打赏" label instead of a number; the same pattern is used for
        // hearts and comments.
        mIvVideoRewardCount.setText(rewardTotal == 0 ? "打赏" : String.valueOf(rewardTotal));
    }

    @Override
    public void onVideoLoaded(VideoListEntity data) {
        video = data;
        // A result without a video id or file name is treated as a deleted video.
        if (!TextUtils.isEmpty(data.vedioId) && !TextUtils.isEmpty(data.vedioName)) {
            setupVideoViews();
        } else {
            showDeletedDialog();
        }
    }

    private void showDeletedDialog() {
        AppCompatDialog dialog = DialogUtils.createTipDialog(context, "该视频已删除", "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishVideo();
            }
        });
        // The dialog cannot be cancelled, so its button, which finishes the screen, is the only
        // way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onCommentSent(RespSendComment data) {
        // The new comment is built locally from the response's id, content and type plus the
        // current user's session data.
        RespVideoDetails.VedioCommentListEntity comment = new RespVideoDetails.VedioCommentListEntity();
        comment.age = UserSession.getAge();
        comment.commentId = data.commentId;
        comment.content = data.content;
        comment.costLevel = Integer.valueOf(UserSession.getUserInfo().costLevel);
        comment.headImg = UserSession.getHeadImg();
        comment.nickName = UserSession.getNickName();
        // The time shown is the local clock at the moment the response arrives.
        comment.insdt = System.currentTimeMillis();
        comment.type = data.type;
        comment.userId = UserSession.getUserId();
        comment.sex = UserSession.getSex();
        // Checked before addItem, so the first comment on an empty video switches from the empty
        // text to the list.
        if (commentList.isEmpty()) {
            showCommentList();
        }

        // Inserted at position 0, so the newest comment appears at the top.
        commentAdapter.addItem(comment, 0);
        commentAdapter.notifyDataChanged();
        commentCount++;
        updateCommentCount();

        // Type "2" marks a barrage: it is also added to barrageList and put on screen once the
        // avatar loads.
        if (TextUtils.equals(data.type, "2")) {
            final RespVideoDetails.VedioBarrageListEntity barrage = new RespVideoDetails.VedioBarrageListEntity();
            barrage.commentId = data.commentId;
            barrage.content = data.content;
            barrage.costLevel = Integer.valueOf(UserSession.getUserInfo().costLevel);
            barrage.headImg = UserSession.getHeadImg();
            barrage.type = data.type;
            barrage.userId = UserSession.getUserId();
            if (barrageList == null) {
                barrageList = new ArrayList<>();
            }
            barrageList.add(barrage);
            imageLoader.loadImage(ImageUrlUtils.getImageUrl(comment.headImg, ImageSize.SIZE_100), ImageOptions.getBarrageHeadOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // Index 1 of a count of 1 gives a delay of (1 % 3 + 1) × 1000 = 2000 ms in
                    // addBarrageItem.
                    addBarrageItem(barrage, loadedImage, 1, 1);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    File file = imageLoader.getDiskCache().get(imageUri);
                    if (file != null && file.canRead()) {
                        Bitmap bitmap = BitmapUtil.decodeFile(file);
                        addBarrageItem(barrage, bitmap, 1, 1);
                    }
                }
            });

            // Diamonds are updated only for barrages, using the balance returned with the comment.
            UserSession.updateDiamond(data.diamond);
            EventBus.getDefault().post(new EventVoucher());
        }

    }

    private void updateCommentCount() {
        // Requires video to be set, since the broadcast carries video.vedioId; the panel title and
        // the outer counter are both refreshed.
        mTvVideoCommentCount.setText("全部评论(" + commentCount + "条)");
        mIvVideoCommentOut.setText(commentCount == 0 ? "评论" : String.valueOf(commentCount));
        EventVideoHeartState state = new EventVideoHeartState();
        state.vedioId = video.vedioId;
        state.commentNum = commentCount;
        EventBus.getDefault().post(state);
    }

    @Override
    public void onReportSuccess(RespReportVedio data) {
        ToastUtils.show("举报成功");
    }

    @Override
    public void removeComment(String commentId) {
        // Only the first comment with a matching id is removed; if none matches, nothing changes
        // and no message is shown.
        for (int i = 0; i < commentList.size(); i++) {
            RespVideoDetails.VedioCommentListEntity comment = commentList.get(i);
            if (TextUtils.equals(comment.commentId, commentId)) {
                commentAdapter.removeItem(comment);
                // The index comes from commentList, so the removal animation lands on the row that
                // held that comment.
                commentAdapter.notifyItemRemoved(i);
                ToastUtils.show("删除成功");
                commentCount--;
                updateCommentCount();
                break;
            }
        }
    }

    private void showBarrages(List<RespVideoDetails.VedioBarrageListEntity> data) {
        // Each barrage receives a 1-based position and the total, which addBarrageItem turns into
        // a staggered delay.
        final int total = data.size();
        int i = 0;
        for (final RespVideoDetails.VedioBarrageListEntity barrage : data) {
            final int position = ++i;
            // Avatars load asynchronously, so items reach addBarrageItem in load order, but each
            // delay depends only on its own position.
            imageLoader.loadImage(ImageUrlUtils.getImageUrl(barrage.headImg, ImageSize.SIZE_100), ImageOptions.getBarrageHeadOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    addBarrageItem(barrage, loadedImage, position, total);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    // The onLoadingCancelled callback decodes the file obtained for the URI if it is readable, so
                    // the barrage still appears. Otherwise that barrage is dropped.
                    File file = imageLoader.getDiskCache().get(imageUri);
                    if (file != null && file.canRead()) {
                        Bitmap bitmap = BitmapUtil.decodeFile(file);
                        addBarrageItem(barrage, bitmap, position, total);
                    }
                }
            });
        }


    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onHeartClick() {
        // A double tap likes the video if it is not yet liked; otherwise it only plays the heart
        // animation.
        if (!TextUtils.equals(video.isHeart, "1")) {
            videoPresenter.heartVideo("1", video.vedioId);
        } else {
            videoPresenter.showHeartAnimation();
        }
    }

    @Override
    public void onDeleteSuccess() {
        ToastUtils.show("删除成功");
        EventDeleteVideo delete = new EventDeleteVideo();
        // The deletion is broadcast with the video id before the screen finishes.
        delete.videoId = video.vedioId;
        EventBus.getDefault().post(delete);
        finishVideo();
    }

    private void bindVideoHeader() {
        // For the user's own video the header and report button are hidden and back and more are
        // shown, with more offering delete and share; other users' videos get close and report or
        // share, and the header only when a head image exists.
        if (TextUtils.equals(video.userId, UserSession.getUserId())) {
            // 自己
            mLayoutHead.setVisibility(View.GONE);
            mIvVideoPlayClose.setVisibility(View.GONE);
            mIvBackNew.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.VISIBLE);
            mIvReportShare.setVisibility(View.GONE);
        } else {
            // 别人
            mIvBackNew.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            mIvVideoPlayClose.setVisibility(View.VISIBLE);
            mIvReportShare.setVisibility(View.VISIBLE);
            mIvHeartView.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(video.headImg)) {
                mLayoutHead.setVisibility(View.GONE);
            } else {
                mLayoutHead.setVisibility(View.VISIBLE);
                mTvNickName.setText(video.nickName);
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(video.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
            }
        }
    }

    @Override
    public void updateAttentionButton(String isAttention) {
        // The follow button can appear only when the video's author or the current user has
        // isService "1", and then only while isAttention is not "1"; in every other case it stays
        // hidden.
        if (TextUtils.equals(video.isService, "1") || TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            if(TextUtils.equals(isAttention, "1")) {
                mBtnAttention.setVisibility(View.GONE);
            } else {
                mBtnAttention.setVisibility(View.VISIBLE);
            }
        }else {
            mBtnAttention.setVisibility(View.GONE);
        }
    }

    private void bindVideoPlayer() {
        // The play URL is derived from vedioName; playback loops and the cover uses the
        // original-size image.
        String playUrl = ImageUrlUtils.getVideoUrl(video.vedioName);
        mVideoPlayer.setUp(playUrl, true, null, playUrl);
        mVideoPlayer.setRotateViewAuto(false);
        mVideoPlayer.setLockLand(true);
        mVideoPlayer.setShowFullAnimation(true);
        mVideoPlayer.setPlayTag(logTag);
        mVideoPlayer.setLooping(true);
        mVideoPlayer.setNeedLockFull(true);
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(video.vedioImage, ImageSize.SIZE_ORIGINAL), mVideoPlayer.getVideoThumbView(), ImageOptions.getVideoCoverOptions(), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
            }
        });
    }

    // 更新点赞View
    private void updateHeartView() {
        // A heart state of "1" shows the pressed icon; any other value, including null, shows the
        // normal one.
        if (TextUtils.equals(video.isHeart, "1")) {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_pressed);
        } else {
            mIvHeartView.setImage(R.mipmap.icon_do_heart_normal);
        }
        mIvHeartView.setText(video.heartNum == 0 ? "点赞" : String.valueOf(video.heartNum));
    }

    private void adjustPlayerSize() {
        ViewGroup.LayoutParams layoutParams = mVideoPlayer.getLayoutParams();
        Rect screenRect = DensityUtil.getScreenRect((Context) context);
        // Landscape or square videos fill the width; e.g. on a 1080 × 1920 screen a 1280 × 720
        // video becomes 1080 × 607.
        if (video.vedioWidth >= video.vedioHeight) {
            layoutParams.width = screenRect.width();
            float ratio = ((float) video.vedioHeight) / video.vedioWidth;
            layoutParams.height = (int) (screenRect.width() * ratio);
        } else {
            // Portrait videos compare their aspect with the screen's: a 720 × 1280 video (0.5625,
            // equal to the screen's) fills the width at 1080 × 1920, while a 600 × 1280 one
            // (0.46875, narrower) fills the height at 900 × 1920.
            float screenRatio = ((float) screenRect.width()) / screenRect.height();
            if (((float) video.vedioWidth) / video.vedioHeight >= screenRatio) {
                layoutParams.width = screenRect.width();
                float ratio = ((float) video.vedioHeight) / video.vedioWidth;
                layoutParams.height = ((int) (screenRect.width() * ratio));
            } else {
                layoutParams.height = screenRect.height();
                float ratio = ((float) video.vedioWidth) / video.vedioHeight;
                layoutParams.width = ((int) (screenRect.height() * ratio));
            }
        }
        mVideoPlayer.setLayoutParams(layoutParams);
    }

    private void showMoreDialog() {
        ItemMenuPopWindow popWindow = new ItemMenuPopWindow(context, new String[]{"删除视频", "分享"});
        popWindow.getBackground().setAlpha(0);
        popWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                switch (item) {
                    case 0:
                        // Index 0 deletes and index 1 shares, matching the order of the two
                        // strings above.
                        videoPresenter.deleteVideo(video.vedioId);
                        break;
                    case 1:
                        shareVideo();
                        break;
                }
            }
        });
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void shareVideo() {
        EventTracker.onEvent(context, "VideoDetails_Share_Click");
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareParams(6, 0, null);
        shareDialog.show(getSupportFragmentManager(), "share");


        // The ${vedioId} placeholder in the link is replaced with this video's id.
        final String shareUrl = "http://videos.example/video/videoInfo/${vedioId}".replace("${vedioId}", video.vedioId);
        final String shareDesc = video.nickName + "的示例App视频";
        // An empty title falls back to the nickname-based description.
        final String shareTitle = TextUtils.isEmpty(video.title) ? shareDesc : video.title;
        final String imageUrl = ImageUrlUtils.getImageUrl(video.vedioImage, ImageSize.SIZE_100);

        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String shareTag) {
                // Each share tag from the dialog picks one target; the link option only copies the
                // URL to the clipboard.
                switch (shareTag) {
                    case "SHARE_LINK":
                        DensityUtil.copyToClipboard(context, shareUrl);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession(shareTitle, shareDesc, shareUrl, imageUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline(shareTitle, shareDesc, shareUrl, imageUrl, R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        tencentShare.shareToQQ(shareTitle, shareDesc, shareUrl, imageUrl, new IUiListener() {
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
                        tencentShare.shareToQzone(shareTitle, shareDesc, shareUrl, imageUrl, new IUiListener() {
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
                        // The weibo share needs a bitmap, so the image is loaded first; if the
                        // load fails or is cancelled, nothing is shared.
                        imageLoader.loadImage(imageUrl, new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                super.onLoadingComplete(imageUri, view, loadedImage);
                                weiboShare.shareWebPage(shareUrl, shareDesc, shareTitle, loadedImage);
                            }
                        });
                        break;
                }
            }
        });
    }


    private void addBarrageItem(RespVideoDetails.VedioBarrageListEntity barrage, Bitmap user, int index, int count) {

        // The avatar size is 33 dp and the text size 12 dp, both in pixels for this screen;
        // barrageDrawer sizes the pill from them.
        barrage.headImageSize = DensityUtil.dip2px(context, 33);
        // Type 1 is the type limited to 3 lines in initDanmaku.
        final BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1, danmakuContext);
        barrage.head = BitmapUtil.createHeadBitmap(user);
        danmaku.text = buildBarrageText(barrage.content, user);
        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // 按序号错开弹幕出现的时间
        int animDuration = (index % ((count / 9 + 1) * 3) + 1) * 1000;
        barrage.textSize = DensityUtil.dip2px(context, 12);
        danmaku.textColor = 0xFFFFFFFF;
        // The user's own barrages get a different text colour and costLevel 0, so barrageDrawer
        // gives them the translucent black pill.
        if (TextUtils.equals(barrage.userId, UserSession.getUserId())) {
            danmaku.textColor = 0xFFFF8F8F;
            barrage.costLevel = 0;
        }
        danmaku.textSize = barrage.textSize;
        danmaku.textShadowColor = 0;
        danmaku.underlineColor = 0;
        // The tag carries the barrage entity that barrageDrawer casts back to draw the avatar and
        // pill.
        danmaku.tag = barrage;
        danmaku.userHash = barrage.userId;
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The time is read when the runnable runs, not when it is posted, so each item is
                // placed 300 ms ahead of the view's clock at that moment.
                danmaku.setTime(mVDanmaku.getCurrentTime() + 300);
                mVDanmaku.addDanmaku(danmaku);
            }
        }, animDuration);
    }

    /**
     * The ImageSpan covers the six-character "bitmap" placeholder, so its end must stay
     * placeholder.length(), and the content follows it. The transparent background span covers
     * the whole text.
     */
    private SpannableStringBuilder buildBarrageText(String content, Bitmap bitmap) {
        String placeholder = "bitmap";
        SpannableStringBuilder spannable = new SpannableStringBuilder("bitmap");
        spannable.setSpan(new ImageSpan(context, bitmap), 0, placeholder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(content);
        spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#00000000")), 0, spannable.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    @Override
    public boolean onKeyboardVisibilityChanged(boolean show) {
        // The gift layout decides how to react to keyboard visibility, and its result is returned
        // to the keyboard helper.
        return mLayoutGiftTop.showCustomInput(show);
    }
}
