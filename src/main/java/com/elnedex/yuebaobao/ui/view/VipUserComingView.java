/*
 * Shows a one-line banner when a VIP user joins the chat room. The caller sets the level and nick,
 * then startAnimation measures the text, sizes and styles the background, and runs a timed
 * sequence. The banner slides in from the right edge, a light strip sweeps across it once (twice
 * from level 3), and stars twinkle for levels 9 and 10. It then slides off the left edge and
 * hides. The steps after the slide-in are chained through animHandler messages that animator end
 * callbacks post, and they all read the shared bgWidth.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nineoldandroids.animation.ObjectAnimator;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.ui.widget.dialog.AnimatorEndListener;

public class VipUserComingView extends RelativeLayout {

    /**
     * Starts at -1. setVipLevel must set a value from 1 to 10 before startAnimation, because
     * setupVipStyle reads the style tables at index vipLevel - 1.
     */
    private int vipLevel = -1;
    private String vipNick;

    private int screenWidth;
    /**
     * Read once in the constructor. slideOut subtracts it so the banner moves fully past the
     * screen's left edge.
     */
    private int screenOffsetX;
    private int enterDuration = 2500;   // 平移的动画时间
    private int lightDuration = 2000;   // 闪光的动画时间
    private int exitDuration = 1000;    // 消失时的动画时间
    private int bgWidth;                // 进入的背景宽度
    private int lightDelay = 200;       // 闪光结束后到退出动画的延迟
    private Paint textPaint;
    private int starOffset; // 背景宽度比文字宽出的部分

    @Bind(R.id.iv_vip_icon)
    ImageView mIvVipIcon;
    @Bind(R.id.rtv_text)
    RichTextView mRtvText;
    @Bind(R.id.v_bg_left)
    View mVBgLeft;
    @Bind(R.id.v_bg_right)
    View mVBgRight;
    @Bind(R.id.ll_bg)
    LinearLayout mLlBg;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.rl_root)
    RelativeLayout mRlRoot;
    @Bind(R.id.iv_bound)
    ImageView mIvBound;
    @Bind(R.id.iv_light1)
    ImageView mIvLight1;
    @Bind(R.id.iv_light2)
    ImageView mIvLight2;
    @Bind(R.id.rl_layout)
    RelativeLayout mRlLayout;
    @Bind(R.id.iv_star_left_bottom)
    ImageView mIvStarLeftBottom;
    @Bind(R.id.iv_star_out)
    ImageView mIvStarOut;
    @Bind(R.id.iv_star_top)
    ImageView mIvStarTop;
    @Bind(R.id.iv_star_nick)
    ImageView mIvStarNick;
    @Bind(R.id.iv_star_head)
    ImageView mIvStarHead;
    @Bind(R.id.rl_star)
    RelativeLayout mRlStar;
    private int smallPadding;
    private int chatMsgColor;

    public VipUserComingView(Context context) {
        this(context, null);
    }

    public VipUserComingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipUserComingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate attaches the layout to this view and returns it, so ButterKnife fills the @Bind
        // fields above through the ViewBinder. Every later step depends on those fields.
        ButterKnife.bind(inflate(getContext(), R.layout.layout_vip_user_coming, this));

        // Both light strips start fully transparent. animateLight makes a strip opaque only for
        // its sweep and hides it again at the end.
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight1, 0f);
        com.nineoldandroids.view.ViewHelper.setAlpha(mIvLight2, 0f);

        screenWidth = DensityUtil.getScreenRect(getContext()).width();
        int[] location = new int[2];
        mRlRoot.getLocationOnScreen(location);
        screenOffsetX = location[0];
        // Takes the text size from mRtvText, so measureTextWidth measures the string at the size
        // it is drawn.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(mRtvText.getTextSize());
        // This is 42 dp of width added to the measured text. At a density of 3 it is 126 px.
        starOffset = DensityUtil.dp2px(getContext(), 82 - 40);
        smallPadding = DensityUtil.dp2px(getContext(), 12 + 4);
        chatMsgColor = getContext().getResources().getColor(R.color.chat_msg_coming_color);
    }

    /**
     * Levels above 10 are clamped to 10, and no lower bound is applied. The star layer shows only
     * for levels 9 and 10, and startEnterAnimation schedules twinkles only while that layer is
     * visible.
     */
    public void setVipLevel(int level) {
        this.vipLevel = level;
        vipLevel = vipLevel <= 10 ? vipLevel : 10;
        mRlStar.setVisibility(vipLevel >= 9 ? VISIBLE : GONE);
    }

    /**
     * A nick longer than 11 characters keeps its first 11 characters plus "...", so a 15-character
     * nick becomes 14 characters before the join suffix. A null or empty nick leaves the text as
     * two spaces followed by the suffix.
     */
    public void setVipNick(String nick) {
        this.vipNick = nick;
        if (!TextUtils.isEmpty(this.vipNick)) {
            if (nick.length() > 11) {
                this.vipNick = this.vipNick.substring(0, 11) + "...";
            }
            mRtvText.setText(this.vipNick + " 进入聊天室");
        } else {
            mRtvText.setText("  进入聊天室");
        }
    }

    private float getBg1Alpha() {
        float bg1alpha;
        if (vipLevel == 2 || vipLevel == 1 || vipLevel == 4) {
            bg1alpha = 0.6f;
        } else if (vipLevel == 3 || vipLevel == 5) {
            bg1alpha = 0.55f;
        } else {
            bg1alpha = 0.3f;
        }
        return bg1alpha;
    }

    /**
     * The four style tables are indexed by vipLevel - 1, so level 1 uses entry 0 and level 10 uses
     * entry 9. Each table must keep ten entries in level order.
     */
    private int[] vipIconRes = {
            R.mipmap.icon_chat_msg_vip_1,
            R.mipmap.icon_chat_msg_vip_2,
            R.mipmap.icon_chat_msg_vip_3,
            R.mipmap.icon_chat_msg_vip_4,
            R.mipmap.icon_chat_msg_vip_5,
            R.mipmap.icon_chat_msg_vip_6,
            R.mipmap.icon_chat_msg_vip_7,
            R.mipmap.icon_chat_msg_vip_8,
            R.mipmap.icon_chat_msg_vip_9,
            R.mipmap.icon_chat_msg_vip_10
    };

    private int[] leftColorRes = {
            R.color.chatroom_vip_comein_1,
            R.color.chatroom_vip_comein_2,
            R.color.chatroom_vip_comein_3,
            R.color.chatroom_vip_comein_4,
            R.color.chatroom_vip_comein_5,
            R.color.chatroom_vip_comein_6,
            R.color.chatroom_vip_comein_7,
            R.color.chatroom_vip_comein_8,
            R.color.chatroom_vip_comein_9,
            R.color.chatroom_vip_comein_10
    };

    private int[] rightColorRes = {
            R.color.chatroom_vip_comein_1_right,
            R.color.chatroom_vip_comein_2_right,
            R.color.chatroom_vip_comein_3_right,
            R.color.chatroom_vip_comein_4_right,
            R.color.chatroom_vip_comein_5_right,
            R.color.chatroom_vip_comein_6_right,
            R.color.chatroom_vip_comein_7_right,
            R.color.chatroom_vip_comein_8_right,
            R.color.chatroom_vip_comein_9_right,
            R.color.chatroom_vip_comein_10_right
    };

    private int[] endColorRes = {
            R.color.chatroom_vip_comein_1_end,
            R.color.chatroom_vip_comein_2_end,
            R.color.chatroom_vip_comein_3_end,
            R.color.chatroom_vip_comein_4_end,
            R.color.chatroom_vip_comein_5_end,
            R.color.chatroom_vip_comein_6_end,
            R.color.chatroom_vip_comein_7_end,
            R.color.chatroom_vip_comein_8_end,
            R.color.chatroom_vip_comein_9_end,
            R.color.chatroom_vip_comein_10_end
    };

    /**
     * Runs on every startAnimation, after the widths are set, so the styling follows the level
     * that is current at that moment.
     */
    private void setupVipStyle() {
        int i = vipLevel - 1;
        updateBoundImage();
        applyStyleViews(enterDuration, vipIconRes[i], vipNick, leftColorRes[i], rightColorRes[i], endColorRes[i], 0.5f);
    }

    /**
     * Levels 9–10 share one frame image and levels 6–8 share another. Levels 3, 4 and 5 each have
     * their own image. Levels 1 and 2 get a transparent drawable, so no frame shows.
     */
    private void updateBoundImage() {
        if (vipLevel >= 9) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_9);
        } else if (vipLevel >= 6) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_6);
        } else if (vipLevel == 3) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_3);
        } else if (vipLevel == 4) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_4);
        } else if (vipLevel == 5) {
            mIvBound.setImageResource(R.mipmap.ic_vip_come_in_bound_5);
        } else {
            mIvBound.setImageResource(R.drawable.transparent);
        }
    }

    private void applyStyleViews(int duration, int resid, String msg, int leftBgColor, int rightBgColor, int bgEndColor, float topbgAlpha) {
        Drawable leftbg = createLeftBackground(leftBgColor, rightBgColor);
        Drawable rightbg = createRightBackground(rightBgColor, bgEndColor);

        this.enterDuration = duration;
        mIvVipIcon.setImageResource(resid);

        // The two halves form one gradient. The left half runs from the left color to the right
        // color, and the right half runs from the right color to the end color, so the colors meet
        // without a step at the join.
        mVBgLeft.setBackground(leftbg);
        mVBgRight.setBackground(rightbg);
        mLlBg.setAlpha(topbgAlpha);
    }

    /**
     * Corner radii come in pairs in the order top-left, top-right, bottom-right, bottom-left, so
     * only the two left corners are rounded, by 3 dp. createRightBackground mirrors this for the
     * right corners. Wrapping the gradient under the empty state set makes it match every view
     * state.
     */
    private Drawable createLeftBackground(int startColor, int endColor) {
        int radius = DensityUtil.dp2px(getContext(), 3);
        float[] outerRadii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        int[] colors = new int[]{resolveColor(startColor), resolveColor(endColor)};
        Drawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        ((GradientDrawable) drawable).setShape(GradientDrawable.RECTANGLE);
        ((GradientDrawable) drawable).setCornerRadii(outerRadii);
        StateListDrawable seldraw = new StateListDrawable();
        seldraw.addState(new int[]{}, drawable);
        return seldraw;
    }

    private Drawable createRightBackground(int startColor, int endColor) {
        int radius = DensityUtil.dp2px(getContext(), 3);
        float[] outerRadii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
        int[] colors = new int[]{resolveColor(startColor), resolveColor(endColor)};
        Drawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        ((GradientDrawable) drawable).setShape(GradientDrawable.RECTANGLE);
        ((GradientDrawable) drawable).setCornerRadii(outerRadii);
        StateListDrawable seldraw = new StateListDrawable();
        seldraw.addState(new int[]{}, drawable);
        return seldraw;
    }

    /**
     * onAnimStart fires before measuring. If measureTextWidth returns 0, no animation runs and
     * onAnimEnd is not delivered. Otherwise bgWidth is set first, because the layout widths, the
     * light sweeps and the exit distance all read it.
     */
    public void startAnimation() {
        if (animListener != null) {
            animListener.onAnimStart();
        }
        int measureTextWidth = measureTextWidth();
        if (measureTextWidth != 0) {
            // Example: at density 3 with a 300 px text, bgWidth = 126 + 300 = 426 px.
            this.bgWidth = starOffset + measureTextWidth;
            updateLayoutWidths();
            startEnterAnimation();
        }
    }

    /**
     * Measures the whole string, nick and suffix together. As a side effect it colors the text
     * from the suffix to the end with chatMsgColor; if the suffix is absent, the whole text is
     * colored. An empty text or any exception returns 0.
     */
    private int measureTextWidth() {
        int width = 0;
        try {
            String text = mRtvText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                int i = text.indexOf(" 进入聊天室");
                if (i < 0) {
                    i = 0;
                }
                Rect rt = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), rt);

                int width1 = rt.width();
                mRtvText.setSpanColor(i, text.length(), chatMsgColor);
                width = width1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return width;
    }

    /**
     * Fades the view from opaque to clear through a CycleInterpolator of 32 cycles over 20 s, so
     * it pulses about every 625 ms. The animator is passed through track so that cancelAnimations
     * can stop it.
     */
    public void doAnim_star(View v) {
        ObjectAnimator starAnimator = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0.0f);
        starAnimator.setDuration(20000);
        starAnimator.setInterpolator(new CycleInterpolator(32.0f));
        track(starAnimator).start();
    }

    /**
     * Messages 2 to 6 twinkle the head, left-bottom, nick, out and top stars at 100, 300, 450, 675
     * and 850 ms. This staggers the stars instead of pulsing them together.
     */
    private void startEnterAnimation() {
        this.setVisibility(VISIBLE);
        setupVipStyle();
        slideIn(screenWidth, getTranslationX());
        if (mRlStar.getVisibility() == VISIBLE) {
            animHandler.sendEmptyMessageDelayed(2, 100);
            animHandler.sendEmptyMessageDelayed(6, 300);
            animHandler.sendEmptyMessageDelayed(4, 450);
            animHandler.sendEmptyMessageDelayed(3, 675);
            animHandler.sendEmptyMessageDelayed(5, 850);
        }
    }

    /**
     * Levels 9 and 10 shift the content 6 dp to the right. The left background and the frame image
     * both take bgWidth, so each spans the text plus starOffset.
     */
    private void updateLayoutWidths() {
        if (vipLevel >= 9) {
            setLayoutLeftMargin(6);
        } else {
            setLayoutLeftMargin(0);
        }

        ViewGroup.LayoutParams params = mVBgLeft.getLayoutParams();
        params.width = bgWidth;
        mVBgLeft.setLayoutParams(params);

        LayoutParams params1 = (LayoutParams) mIvBound.getLayoutParams();
        params1.width = bgWidth;
        mIvBound.setLayoutParams(params1);
    }

    private void setLayoutLeftMargin(int leftMargin) {
        LayoutParams params = (LayoutParams) mRlLayout.getLayoutParams();
        params.leftMargin = DensityUtil.dp2px(getContext(), leftMargin);

        mRlLayout.setLayoutParams(params);
    }

    /**
     * Moves from startX to endX over enterDuration; startEnterAnimation passes one screen width to
     * the right as the start. At the end the translation is reset to 0 and the first light sweep
     * starts. From level 3, the second sweep is posted 600 ms later.
     */
    private void slideIn(float startX, float endX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", startX, endX);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                com.nineoldandroids.view.ViewHelper.setTranslationX(VipUserComingView.this, 0f);

                animateLight(mIvLight1, 1);

                if (vipLevel >= 3) {
                    animHandler.sendEmptyMessageDelayed(1, 600);
                }
            }
        });

        animator.setDuration((long) enterDuration).start();
    }

    /**
     * Sweeps the strip from 0 to bgWidth over lightDuration. The type decides which sweep posts
     * the exit: type 1 posts it only for levels 2 and below, and type 2 always posts it. For level
     * 1 the exit comes 2000 + 200 ms after the slide-in. For level 5 it comes 600 + 2000 + 200 =
     * 2800 ms after.
     */
    private void animateLight(final View view, final int type) {
        com.nineoldandroids.view.ViewHelper.setAlpha(view, 1f);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0f, bgWidth);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                if (type == 1) {
                    if (vipLevel <= 2) {
                        animHandler.sendEmptyMessageDelayed(0, lightDelay);
                    }
                } else if (type == 2) {
                    animHandler.sendEmptyMessageDelayed(0, lightDelay);
                }
                com.nineoldandroids.view.ViewHelper.setAlpha(view, 0);
            }
        });
        animator.setDuration(lightDuration).start();
    }

    /**
     * Hides the view and resets its translation before calling onAnimEnd, so the view is back at
     * rest when the listener runs.
     */
    private void slideOut(float startX, float endX) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", startX, endX);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                VipUserComingView.this.setVisibility(GONE);
                com.nineoldandroids.view.ViewHelper.setTranslationX(VipUserComingView.this, 0f);

                if (animListener != null) {
                    animListener.onAnimEnd();
                }
            }
        });
        animator.setDuration(exitDuration).start();
    }

    private int resolveColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    /**
     * Holds the star animators started through track until they end or cancelAnimations clears the
     * list.
     */
    private final List<ObjectAnimator> runningAnimators = new ArrayList<ObjectAnimator>();

    private ObjectAnimator track(final ObjectAnimator animator) {
        runningAnimators.add(animator);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                runningAnimators.remove(animator);
            }
        });
        return animator;
    }

    /**
     * A Handler built without a Looper uses the looper of the thread that constructs the view, so
     * every step runs on that thread. Message 0 slides out, 1 runs the second light sweep, and 2
     * to 6 each twinkle one star.
     */
    private Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // Moves left by the background width, the root's screen offset and 30 dp more.
                    // At density 3 with bgWidth 426 and an offset of 0, that is -426 - 0 - 90 =
                    // -516 px.
                    float endX = -bgWidth - screenOffsetX - DensityUtil.dp2px(getContext(), 30);
                    slideOut(0, endX);
                    break;
                }
                case 1:
                    animateLight(mIvLight2, 2);
                    break;
                case 2:
                    doAnim_star(mIvStarHead);
                    break;
                case 3:
                    doAnim_star(mIvStarOut);
                    break;
                case 4:
                    doAnim_star(mIvStarNick);
                    break;
                case 5:
                    doAnim_star(mIvStarTop);
                    break;
                case 6:
                    doAnim_star(mIvStarLeftBottom);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removes every pending step, including a queued slide-out. Listeners are removed before
     * cancel, so the end callback added in track does not run. That is why the list is iterated
     * through a copy and then cleared here.
     */
    public void cancelAnimations() {
        animHandler.removeCallbacksAndMessages(null);
        mIvStarTop.clearAnimation();
        mIvStarHead.clearAnimation();
        mIvStarOut.clearAnimation();
        mIvStarLeftBottom.clearAnimation();
        mIvStarNick.clearAnimation();
        for (ObjectAnimator animator : new ArrayList<ObjectAnimator>(runningAnimators)) {
            animator.removeAllListeners();
            animator.cancel();
        }
        runningAnimators.clear();
    }


    /**
     * The listener is optional; each call site checks for null before calling it.
     */
    public void setOnVipUserAnimListener(OnVipUserAnimListener listener) {
        this.animListener = listener;
    }

    private OnVipUserAnimListener animListener;

    public interface OnVipUserAnimListener {
        void onAnimStart();

        void onAnimEnd();
    }

}
