/*
 * Sends feedback text, telling the view when sending starts and ends whatever the outcome.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.presenter.contract.FeedBackView;

/**
 * Sends the user's feedback.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void submitFeedback(String content) {
        view.onSubmitStart();
        request(UserApi.feedback(content), new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
                // The submit state ends before success is shown; on failure it ends before the
                // inherited failure handling.
                view.onSubmitEnd();
                view.onSubmitSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                view.onSubmitEnd();
                super.onFail(msg);
            }
        });
    }
}
