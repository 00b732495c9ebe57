/*
 * Drives the chat room application screen, and attachView must come first because both requests
 * call the view before and after their HTTP call. Each request shows progress, runs its call on
 * the io scheduler and handles the result on the main thread. On success it hides progress and
 * hands the response to the view. Either kind of failure goes through failed, which hides progress
 * and toasts a message.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ChatRoomHttpApi;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.ApplyChatRoomView;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** Applies for the user's own chat room and saves its name and welcome text. */
public class ApplyChatRoomPresenter {

    /**
     * Set by attachView and never cleared in this class; every callback uses it, so it must stay
     * set until the responses arrive.
     */
    private ApplyChatRoomView view;

    public void attachView(ApplyChatRoomView view) {
        this.view = view;
    }

    /** Applies for a room with the name, type and welcome text the user has now. */
    public void applyChatRoom() {
        RespLogin login = UserSession.getLoginInfo();
        // An empty or null roomName falls back to the nickname, so a user who never named a room
        // still applies with a name, e.g. roomName "" and nickName "abc" sends "abc".
        String name = TextUtils.isEmpty(login.roomName) ? login.nickName : login.roomName;
        view.showProgress();
        ChatRoomHttpApi.applyChatRoom(name, login.roomType, login.roomAnnouncement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespApplyChatRoom>() {
                    @Override
                    public void onSuccess(RespApplyChatRoom data) {
                        view.hideProgress();
                        ToastUtils.show("申请已提交");
                        view.onApplyChatRoomResult(data);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        // A refusal by the server toasts the server's own msg.
                        failed(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        // When the server was not reached, msg is dropped and a fixed message is
                        // toasted instead.
                        failed("网络异常，请稍后再试");
                    }
                });
    }

    /**
     * Saves new details for roomId; unlike applyChatRoom it toasts nothing on success and only
     * hands the response to the view.
     */
    public void updateChatRoomInfo(String roomId, String roomName, String roomAnnouncement, String roomExt) {
        view.showProgress();
        ChatRoomHttpApi.updateChatRoomInfo(roomId, roomName, roomAnnouncement, roomExt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespUpdateChatRoomInfo>() {
                    @Override
                    public void onSuccess(RespUpdateChatRoomInfo data) {
                        view.hideProgress();
                        view.onUpdateRoomInfoSuccess(data);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        failed(msg);
                    }

                    @Override
                    public void onError(String msg) {
                        failed("网络异常，请稍后再试");
                    }
                });
    }

    private void failed(String msg) {
        view.hideProgress();
        ToastUtils.show(msg);
    }
}
