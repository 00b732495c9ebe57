/*
 * onSubmitStart and onSubmitEnd bracket the feedback request, and a success delivers its untyped
 * result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

/**
 * The feedback page.
 */
public interface FeedBackView {

    void onSubmitStart();

    void onSubmitEnd();

    Context getContext();

    void onSubmitSuccess(Object result);
}
