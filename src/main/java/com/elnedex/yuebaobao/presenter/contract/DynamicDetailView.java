/*
 * Drives one dynamic's detail page: the dynamic with a page of comments arrives through
 * showDynamicDetail, and commenting, deleting a comment, liking, deleting the dynamic and
 * reporting a comment each report through their own callback. onRefreshRequested and
 * onLoadMoreRequested are the two entry points for loading, and onLoadFailed marks a load that
 * gave nothing.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespCommentDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicBySelf;
import com.elnedex.yuebaobao.net.bean.resp.RespDeleteDynamicComment;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespReportDynamicComment;

/**
 * One dynamic with its likes and paged comments.
 */
public interface DynamicDetailView {

    Context getContext();

    void hideLoading();

    void showDynamicDetail(RespDynamicDetail dynamicDetail, boolean isRefresh);

    /** A page of comments arrived or failed: loading more may go on. */
    void refreshList();

    void onLoadFailed();

    void onRefreshRequested();

    void onLoadMoreRequested();

    void onCommentSuccess(RespCommentDynamic respCommentDynamic);

    void onCommentDeleted(RespDeleteDynamicComment respDeleteDynamicComment);

    void onHeartResult(RespHeartDynamic respHeartDynamic);

    void onDynamicDeletedBySelf(RespDeleteDynamicBySelf respDeleteDynamicBySelf);

    void onCommentReported(RespReportDynamicComment respReportDynamicComment);
}
