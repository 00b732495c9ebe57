/*
 * Drives an appraisal's detail page: the appraisal with a page of comments arrives through
 * onAppraiseLoaded, and posting, reporting and deleting a comment each report their own result.
 * Separate calls end the initial load, the pull refresh and the load-more.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteOrderAppraiseCommentBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseCommentReport;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;

/**
 * An order appraisal with its paged comments.
 */
public interface CommentDetailView {
    void hideLoading();

    void finishLoadMore();

    void hideRefresh();

    Context getContext();

    void onAppraiseLoaded(RespOrderAppraiseDetail appraise, boolean isRefresh);

    void onCommentSuccess(RespOrderAppraiseComment comment);

    void onReportSuccess(RespOrderAppraiseCommentReport report);

    void onDeleteSuccess(RespDeleteOrderAppraiseCommentBySelf response);
}
