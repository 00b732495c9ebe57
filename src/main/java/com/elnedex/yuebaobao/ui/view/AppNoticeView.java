/*
 * Shows a one-line banner in its own window, 44dp from the top, 35dp tall and full width, inviting
 * the user into a chat room. `showNotice` records the room id, skips a room the user is already
 * in, sets the text, adds the view to the WindowManager and removes it after 8 seconds. A tap
 * checks the app-wide chat-room presenters and the call state, leaves an audience room first if
 * needed, then looks up the room and opens it. `dismiss` is the only removal path and swallows any
 * failure, such as the view not being attached.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.nim.avchat.AVChatManager2;

/**
 * app进入聊天室提示框
 */

public class AppNoticeView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    @Bind(R.id.tv_content)
    TextView mTvContent;

    private View noticeView;
    private Context context;
    private LayoutInflater inflater;
    private int offsetY;
    private int offsetX;
    private String chatRoomId;//聊天室ID，要进入的聊天室

    public AppNoticeView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        initWindow();
    }

    private void initWindow() {
        // Uses the application context to get the WindowManager that adds and removes the banner.
        this.windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = new WindowManager.LayoutParams();
        offsetY = DensityUtil.dip2px(context, 44);
        offsetX = 0;
        // With top-start gravity, x and y are offsets from the screen's top-left corner.
        this.layoutParams.y = offsetY;
        this.layoutParams.x = offsetX;
        this.layoutParams.height = DensityUtil.dip2px(context, 35);
        this.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.layoutParams.format = PixelFormat.TRANSLUCENT;
        // Toast-type before Android 8; from 8 on apps may not add toast windows, so it is an overlay
        // window (SYSTEM_ALERT_WINDOW, as for the room thumbnail).
        this.layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_TOAST;
        this.layoutParams.setTitle("Toast");
        // `NOT_FOCUSABLE` keeps key input with the app below, `NOT_TOUCH_MODAL` passes touches
        // outside the banner to windows behind it, and `KEEP_SCREEN_ON` keeps the screen on while
        // the banner is shown.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        this.layoutParams.gravity = Gravity.TOP | Gravity.START;

        // The view is inflated once and reused. `showNotice` must not run again while it is still
        // added, since adding an already-added view makes `addView` throw.
        noticeView = inflater.inflate(R.layout.layout_app_notice, null);
        ButterKnife.bind(this, noticeView);
    }

    /**
     * Can run twice, from the 8-second timer and from the tap's lookup callback; the catch absorbs
     * the second removal.
     */
    public void dismiss() {
        try {
            if (windowManager != null && noticeView != null) {
                windowManager.removeView(noticeView);
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:
                // A live-room presenter blocks entry with a toast. An audience presenter is exited
                // first and entry retried after 500 ms. An active voice or video chat blocks
                // entry. Otherwise the room is entered at once.
                if (AppApplication.chatRoomLivePresenter != null) {
                    ToastUtils.show("请先关闭当前聊天室");
                } else if (AppApplication.chatRoomAudiencePresenter != null) {
                    AppApplication.chatRoomAudiencePresenter.exitRoom();
                    mTvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            enterChatRoom();
                        }
                    }, 500);
                } else if (AVChatManager2.getInstance().isChatting()) {
                    ToastUtils.show("需关闭当前语音/视频聊天，才可进入对方聊天室");
                } else {
                    enterChatRoom();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the room by the id stored in `showNotice`, opens it only if the lookup returned
     * data, and dismisses the banner either way.
     */
    private void enterChatRoom() {
        ChatRoomPresenter.getChatRoom(chatRoomId, new ChatRoomPresenter.ChatRoomCallback() {
            @Override
            public void onChatRoom(RespChatRoomList.ChatRoomListEntity data) {
                if (data != null) {
                    Navigator.toChatRoom(context, data);
                }
                dismiss();
            }
        });
    }


    /**
     * Returns early when the current room has the same id, for example audience in room "A" with
     * `showNotice("A")`. When a live presenter exists with a different room, the audience check is
     * skipped because of the else-if.
     */
    public void showNotice(String roomId) {
        this.chatRoomId = roomId;
        //同一个聊天室的不提示
        if (AppApplication.chatRoomLivePresenter != null) {
            if (TextUtils.equals(AppApplication.chatRoomLivePresenter.roomId, this.chatRoomId)) {
                return;
            }
        } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(AppApplication.chatRoomAudiencePresenter.roomId, this.chatRoomId)) {
            return;
        }
        String s = "聊天室有土豪撒了¥3344元大红包，听说手快的还可以抢哦～点击进入→";
        SpannableString spannableString = new SpannableString(s);
        // The span covers the four characters from length-5 to length-1, which is "点击进入", leaving
        // out the final arrow.
        spannableString.setSpan(new ProtocolClickSpan("点击进入", Color.WHITE), s.length() - 5, s.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spannableString);
        windowManager.addView(noticeView, layoutParams);
        // Removes the banner after 8 seconds even if the user never taps it.
        mTvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 8000);
    }
}
