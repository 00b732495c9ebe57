/*
 * Shows a minimized chat room as a small floating window over other screens, which the user can
 * drag, tap to reopen the room, or close. The constructor inflates the layout, binds its views and
 * prepares the window parameters. showRoom fills in the name and cover and adds the window. The
 * drag area's touch listener moves the window, or calls openRoom on a short tap. Which room screen
 * opens, or which room is left, depends on which of the two static presenters in AppApplication is
 * set, with the audience one checked first.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.eventbus.EventChatRoomThumb;
import com.elnedex.yuebaobao.nim.chatroom.activity.AudienceActivity;
import com.elnedex.yuebaobao.nim.chatroom.activity.LiveActivity;

public class ChatRoomThumbView {

    private static final int CLICK_DRAG_TOLERANCE = 10; // A tap often comes with a slight, unintentional drag, so a small tolerance is used to tell taps from drags

    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_room_cover)
    CircleImageView mIvRoomCover;
    @Bind(R.id.layout_thumb_drag)
    View mLayoutThumbName;

    private View rootView;

    private Context context;

    private LayoutInflater inflater;

    private WindowManager windowManager;

    private WindowManager.LayoutParams layoutParams;

    /**
     * Starting position of the window: at the left edge and 60dp up from the bottom, since gravity
     * is start and bottom.
     */
    private int xOffset;
    private int yOffset;

    /**
     * Where inside the drag area the finger went down, subtracted while dragging so the window
     * keeps the same spot under the finger instead of jumping to it.
     */
    private int touchOffsetX = 0;
    private int touchOffsetY = 0;

    /**
     * Screen size, read once at construction, used to turn raw y into an offset from the bottom
     * edge.
     */
    private Rect screenRect;

    /**
     * Screen position of the press, compared with later positions against CLICK_DRAG_TOLERANCE.
     */
    private int downRawX = 0;
    private int downRawY = 0;

    /**
     * True from a press until 200 ms pass, the finger lifts or the gesture is cancelled; only
     * while it is true can a release count as a tap.
     */
    private boolean isClickCandidate = false;

    public ChatRoomThumbView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        init();
    }

    /**
     * Runs once from the constructor and must finish before showRoom, which needs the window
     * parameters and the bound views.
     */
    private void init() {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // 新建参数配置
        layoutParams = new WindowManager.LayoutParams();

        //设置WindowManager.LayoutParams
        //窗口位置
        yOffset = DensityUtil.dp2px(context, 60);
        xOffset = 0;

        layoutParams.y = yOffset;
        layoutParams.x = xOffset;

        //设置窗口高度和宽度
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口背景
        layoutParams.format = PixelFormat.TRANSLUCENT;//需要开启的，否则不会显示背景色
        // A window over the app's other screens: toast-type before Android 8; from 8 on apps may not
        // add toast windows, so it is an overlay window (SYSTEM_ALERT_WINDOW, which the manifest asks
        // for and the user grants in the system settings).
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.setTitle("Toast");

        //保持屏幕常亮，窗口外的触摸交给下层窗口，不获取焦点
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //设置悬浮窗视图位置
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;

        this.rootView = inflater.inflate(R.layout.layout_chat_room_thumb, null);
        // Fills the @Bind fields from rootView; mLayoutThumbName is null until this runs, so it
        // has to come before the touch listener is set.
        ButterKnife.bind(this, this.rootView);

        screenRect = DensityUtil.getScreenRect(context);

        mLayoutThumbName.setOnTouchListener(touchListener);
    }

    /**
     * Starts AudienceActivity if an audience presenter is held, otherwise LiveActivity if a live
     * presenter is held, otherwise nothing; the floating window is removed in every case.
     */
    private void openRoom() {
        EventTracker.onEvent(context, "ChatRoom_Maximize");
        Intent intent = null;
        if (AppApplication.chatRoomAudiencePresenter != null) {
            intent = new Intent(context, AudienceActivity.class);
        } else if (AppApplication.chatRoomLivePresenter != null) {
            intent = new Intent(context, LiveActivity.class);
        }

        if (intent != null) {
            context.startActivity(intent);
        }
        dismiss();
    }

    /**
     * Any exception from removeView, for example when the window was never added or is already
     * gone, is swallowed, so callers need not track whether it is showing.
     */
    public void dismiss() {
        try {
            if (windowManager != null && rootView != null) {
                windowManager.removeView(rootView);
            }
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_close, R.id.layout_thumb_drag})
    public void onViewClicked(View view) {
        // Only the close button acts here; clicks on the drag area reach this method too but fall
        // through, since taps there are handled in the touch listener's ACTION_UP branch.
        switch (view.getId()) {
            case R.id.iv_close:
                closeRoom();
                dismiss();
                break;
        }
    }

    /**
     * Leaves at most one room, with the audience presenter taking precedence, and clears the
     * presenter it used so it is not reused.
     */
    public void closeRoom() {
        EventTracker.onEvent(context, "ChatRoom_Minimize_Close");
        if (AppApplication.chatRoomAudiencePresenter != null) {
            AppApplication.chatRoomAudiencePresenter.leaveRoom();
            AppApplication.chatRoomAudiencePresenter = null;
        } else if (AppApplication.chatRoomLivePresenter != null) {
            AppApplication.chatRoomLivePresenter.leaveRoom();
            AppApplication.chatRoomLivePresenter = null;
        }
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    touchOffsetX = (int) motionEvent.getX();
                    touchOffsetY = (int) motionEvent.getY();
                    downRawX = (int) motionEvent.getRawX();
                    downRawY = (int) motionEvent.getRawY();
                    isClickCandidate = true;
                    // A press held longer than this is no longer treated as a click
                    DensityUtil.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickCandidate = false;
                        }
                    }, 200);
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    int xDifference = (int) motionEvent.getRawX();
                    int yDifference = (int) motionEvent.getRawY();

                    // The window moves only once the finger has gone more than 10 raw pixels from
                    // the press on either axis, so small jitter during a tap leaves it in place.
                    if (Math.abs(downRawX - xDifference) > CLICK_DRAG_TOLERANCE || Math.abs(downRawY - yDifference) > CLICK_DRAG_TOLERANCE) {

                        // With bottom gravity, y counts up from the screen's bottom, so raw y is
                        // flipped: for a 1920 px tall screen, raw y 1500 and a touch offset of 20,
                        // y becomes 400.
                        layoutParams.y = screenRect.height() - yDifference - touchOffsetY;
                        layoutParams.x = xDifference - touchOffsetX;

                        windowManager.updateViewLayout(rootView, layoutParams);
                    }
                }
                break;
                case MotionEvent.ACTION_UP: {
                    int xDifference = (int) motionEvent.getRawX();
                    int yDifference = (int) motionEvent.getRawY();

                    // A tap needs the finger to end within 10 px of the press on both axes while
                    // the 200 ms window is still open, so a long press released near its start
                    // does not count.
                    if (Math.abs(downRawX - xDifference) < CLICK_DRAG_TOLERANCE && Math.abs(downRawY - yDifference) < CLICK_DRAG_TOLERANCE && isClickCandidate) {
                        // Considered a click
                        openRoom();
                    }
                    isClickCandidate = false;
                }
                break;
                case MotionEvent.ACTION_CANCEL: {
                    isClickCandidate = false;
                }
                break;
            }
            // The event is never consumed here, so the drag area's own touch handling, including
            // its click listener, still runs.
            return false;
        }
    };


    /**
     * Adds the window; WindowManager throws if the same view is still added, so dismiss has to
     * come before showing it again.
     */
    public void showRoom(EventChatRoomThumb eventChatRoomThumb) {
        mTvName.setText(eventChatRoomThumb.name);
        ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(eventChatRoomThumb.coverImage, ImageSize.SIZE_200), mIvRoomCover);
        windowManager.addView(rootView, layoutParams);
    }
}
