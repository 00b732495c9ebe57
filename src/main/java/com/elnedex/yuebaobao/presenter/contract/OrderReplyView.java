/*
 * Callbacks for the appraisal replies: the presenter ends the refresh or load-more, shows progress
 * around sending an answer, and hands over each page or the answer.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;

/**
 * The paged replies to the user's order appraisals, which can be answered.
 */
public interface OrderReplyView {
    void stopRefreshing();

    void stopLoadingMore();

    void showProgress();

    void hideProgress();

    Context getHostContext();

    /**
     * isRefresh tells a first page from a further one.
     */
    void showReplies(RespOrderReply data, boolean isRefresh);

    void onReplySuccess(RespOrderAppraiseComment respOrderAppraiseComment);

    void showError();
}
