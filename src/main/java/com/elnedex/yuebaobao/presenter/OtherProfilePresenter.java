/*
 * The user id is fixed at construction and used by the profile and follow requests; blocking takes
 * its target as an argument. Profile results reach the view only while it is attached. Loading is
 * hidden on both paths, and failure shows an empty state.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.AttentionApi;
import com.elnedex.yuebaobao.net.api.AttentionApi2;
import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.resp.RespOtherProfile;
import com.elnedex.yuebaobao.presenter.contract.ProfileView2;

/**
 * Another user's profile; following or unfollowing them, blocking or unblocking them.
 */
public class OtherProfilePresenter extends BasePresenter<ProfileView2> {

    private final String userId;

    public OtherProfilePresenter(String userId) {
        this.userId = userId;
    }

    public void loadProfile() {
        view.showLoading();
        request(UserApi.getOtherProfile(userId), new Callback<RespOtherProfile>() {
            @Override
            public void onSuccess(RespOtherProfile data) {
                // A late answer that arrives after the view has left is dropped.
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showProfile(data);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                    view.showEmpty();
                }
            }
        });
    }

    /** isAttention: the state now ("1" followed): a followed user is unfollowed, any other followed. */
    public void changeAttention(String isAttention) {
        // Example: isAttention "1" sends cancelAttention and reports "2". Null, "2" or anything
        // else sends attention and reports "1". TextUtils.equals tolerates null.
        final boolean follow = !TextUtils.equals(isAttention, "1");
        request(follow ? AttentionApi2.attention(userId) : AttentionApi2.cancelAttention(userId), data -> {
            view.onAttentionResult(data, follow ? "1" : "2");
        });
    }

    /** state: 1 block, 2 unblock. */
    public void changeBlackState(String toUserId, int state) {
        // state is sent as its decimal string, so 1 becomes "1".
        request(AttentionApi.changeBlackState(toUserId, String.valueOf(state)), data -> view.onBlackResult(data));
    }
}
