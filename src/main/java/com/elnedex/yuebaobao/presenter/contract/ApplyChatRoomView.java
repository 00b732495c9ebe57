/*
 * Drives the room application screen: a progress indicator is shown and hidden around requests,
 * and the application result and the room info update each come back through their own callback.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespApplyChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateChatRoomInfo;

/** The screen where a host applies for a chat room and sets its name and welcome text. */
public interface ApplyChatRoomView {
    void showProgress();

    void hideProgress();

    Context getContext();

    void onApplyChatRoomResult(RespApplyChatRoom result);

    void onUpdateRoomInfoSuccess(RespUpdateChatRoomInfo result);
}
