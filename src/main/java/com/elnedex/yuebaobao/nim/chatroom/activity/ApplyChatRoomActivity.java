/*
 * Lets the user set up their own chat room: the name and welcome text are pre-filled from the
 * cached login info, the room type is picked from the login info's roomAuthorize entries, and the
 * send button asks ApplyChatRoomPresenter to save the name and welcome text. When the presenter
 * reports success through onUpdateRoomInfoSuccess, the cached login info is updated, the audio
 * recording permission is checked and the chat room is opened before the page closes. A quick
 * double tap on the title calls presenter.applyChatRoom instead. UserSession.getLoginInfo() is the
 * shared state read and written throughout.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;
import com.elnedex.yuebaobao.presenter.contract.ApplyChatRoomView;
import com.elnedex.yuebaobao.presenter.ApplyChatRoomPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OptionPopWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请直播间
 */
public class ApplyChatRoomActivity extends BaseActivity implements ApplyChatRoomView {

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_close)
    TextView mIvClose;
    @Bind(R.id.layout_title)
    RelativeLayout mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_chat_room_type)
    ImageTextView mTvChatRoomType;
    @Bind(R.id.et_chat_room_welcome)
    EditText mEtChatRoomWelcome;
    @Bind(R.id.tv_welcome_count)
    TextView mTvWelcomeCount;
    @Bind(R.id.btn_send)
    Button mBtnSend;

    /**
     * Created and attached in initViews; submitApplication and the title tap listener call it, so
     * both depend on initViews having run.
     */
    private ApplyChatRoomPresenter presenter;
    /**
     * Type name shown in mTvChatRoomType; starts as the first loaded name and changes through the
     * popup, and stays null when no room types were loaded.
     */
    private String selectedRoomType;
    private List<String> roomTypeNames = new ArrayList<>();//返回的房间类型名
    /**
     * Keyed by typeName; if two entries share a name the list holds both but the map keeps only
     * the later one.
     */
    private Map<String, RespLogin.RoomAuthEntity> roomAuthMap = new HashMap<>();//返回的房间权限实体

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplyDefaultStyle = false;
        setStatusBarColorRes(R.color.transparent);
        setContentView(R.layout.activity_apply_chat_room);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The counter only shows the current length against 15; this watcher does not cut the
            // text.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTvCount.setText(length + "/15");
            }
        });

        mEtChatRoomWelcome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTvWelcomeCount.setText(length + "/100");
            }
        });

        presenter = new ApplyChatRoomPresenter();
        presenter.attachView(this);

        //设置秘密入口
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickTimes keeps the last two tap times: the older one is shifted out and the
                // newest written at the end. With taps at 10000 and 10300 ms the array becomes
                // {10000, 10300}, and 10000 >= 10300 - 500, so applyChatRoom runs; a second tap
                // 600 ms after the first would not trigger it.
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    presenter.applyChatRoom();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Both values come from the login cache and are written back in onUpdateRoomInfoSuccess,
        // so reopening the page shows the last saved name and welcome text.
        String roomName = UserSession.getLoginInfo().roomName;
        String roomAnnouncement = UserSession.getLoginInfo().roomAnnouncement;

        if (!TextUtils.isEmpty(roomName)) {
            mEtInput.setText(roomName);
            // Puts the cursor after the pre-filled name.
            mEtInput.setSelection(roomName.length());
        }
        if (!TextUtils.isEmpty(roomAnnouncement)) {
            mEtChatRoomWelcome.setText(roomAnnouncement);
        }
        //房间类型
        if (!CollectionUtils.isEmpty(UserSession.getLoginInfo().roomAuthorize)) {
            for (RespLogin.RoomAuthEntity roomAuth : UserSession.getLoginInfo().roomAuthorize) {
                roomTypeNames.add(roomAuth.typeName);
                roomAuthMap.put(roomAuth.typeName, roomAuth);
            }
        }
        // When roomAuthorize holds at least one entry, the first type name is the default
        // selection.
        if (!roomTypeNames.isEmpty()) {
            selectedRoomType = roomTypeNames.get(0);
            mTvChatRoomType.setText(selectedRoomType);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onApplyChatRoomResult(RespApplyChatRoom result) {

    }

    /**
     * Also reached through the ViewBinder's debouncing listeners for these four ids.
     */
    @OnClick({R.id.iv_back_new, R.id.iv_close, R.id.tv_chat_room_type, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_new:
                closePage();
                break;
            case R.id.iv_close:
                // Opens the chat room rules web page, passing the app name as a query parameter.
                Navigator.openWebPage(mContext, "http://web.example/agreementAdaption/chatroom?name=" + getString(R.string.app_name), "聊天室规则");
                break;
            case R.id.tv_chat_room_type:
                // Hides the soft keyboard before the bottom popup is shown.
                DensityUtil.hideSoftInput(mContext);
                showRoomTypePopup();
                break;
            case R.id.btn_send:
                submitApplication();
                break;
        }
    }

    private void showRoomTypePopup() {
        OptionPopWindow popWindow = new OptionPopWindow(mContext);
        popWindow.setOptions(roomTypeNames, new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View v) {
                // The clicked option's tag is read as the type name and becomes the new selection.
                selectedRoomType = v.getTag().toString();
                mTvChatRoomType.setText(selectedRoomType);
            }
        }, selectedRoomType);
        popWindow.getBackground().setAlpha(0);
        popWindow.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both fields must be non-empty; the request sends the cached roomId and the cached roomExt,
     * not the typeUrl of the type picked here, which reaches the cache only after success.
     */
    private void submitApplication() {
        String roomName = mEtInput.getText().toString();
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils.show("请输入聊天室名称");
            return;
        }

        RespLogin respLogin = UserSession.getLoginInfo();

        String welcome = mEtChatRoomWelcome.getText().toString();
        if (TextUtils.isEmpty(welcome)) {
            ToastUtils.show("请输入欢迎语");
            return;
        }
        presenter.updateChatRoomInfo(respLogin.roomId, roomName, welcome, respLogin.roomExt);
    }

    /**
     * 检测录音权限
     */
    private void checkRecordPermission() {
        // A non-null chatRoomAudiencePresenter is taken as another chat room still being open, so
        // opening this one is refused.
        if (AppApplication.chatRoomAudiencePresenter != null) {
            ToastUtils.show("请先关闭已经开启的聊天室");
        } else {

            com.permission.request.PermissionRequester permissions = new com.permission.request.PermissionRequester(this.mContext);
            if (permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                openChatRoom();
            } else {
                // The result arrives asynchronously; the room opens only when permission is
                // granted, otherwise a toast reports the refusal.
                permissions.request(new String[]{Manifest.permission.RECORD_AUDIO})
                        .subscribe(new rx.functions.Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                handleResult(granted);
                            }

                            public void handleResult(Boolean granted) {
                                if (granted) {
                                    openChatRoom();
                                } else {
                                    ToastUtils.show("您拒绝了开启权限");
                                }
                            }
                        });
            }
        }
    }

    private void openChatRoom() {
        // When the live presenter already holds this user's roomId, toCurrentChatroom gets null
        // instead of the room id.
        if (AppApplication.chatRoomLivePresenter != null && TextUtils.equals(AppApplication.chatRoomLivePresenter.roomId, UserSession.getLoginInfo().roomId)) {
            Navigator.toCurrentChatroom(mContext, null);
        } else {
            Navigator.toCurrentChatroom(mContext, UserSession.getLoginInfo().roomId);
        }
        // The page closes in both cases once the chat room screen has been started.
        closePage();
    }

    @Override
    public void onUpdateRoomInfoSuccess(RespUpdateChatRoomInfo result) {
        // 更新成功更新缓存的聊天室信息
        UserSession.getLoginInfo().roomName = result.roomName;
        UserSession.getLoginInfo().roomAnnouncement = result.roomAnnouncement;

        // selectedRoomType is one of the names loaded in initData, or null when none was loaded;
        // then the cached type and ext stay.
        RespLogin.RoomAuthEntity roomAuthEntity = roomAuthMap.get(selectedRoomType);
        if (roomAuthEntity != null) {
            UserSession.getLoginInfo().roomType = roomAuthEntity.roomType;
            UserSession.getLoginInfo().roomExt = roomAuthEntity.typeUrl;
        }

        // The chat room is opened only after the save succeeds and the recording permission check
        // passes.
        checkRecordPermission();
    }

    /**
     * Last two title-tap times from SystemClock.uptimeMillis(), oldest first; used only by the
     * title tap listener.
     */
    long[] clickTimes = new long[2];
}
