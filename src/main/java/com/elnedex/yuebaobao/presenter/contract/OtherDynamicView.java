/*
 * Callbacks for another user's dynamics: page fetches and their end states, each page with a
 * first-page flag, and the answers to paying for or liking one dynamic.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespHeartDynamic;
import com.elnedex.yuebaobao.net.bean.resp.RespPayDynamic;

/**
 * Another user's dynamics, under their profile.
 */
public interface OtherDynamicView {

    Context getHostContext();

    /** A page is being fetched. */
    void onRefreshRequested();

    /** The page arrived or failed. */
    void onLoadMoreRequested();

    /** entity: the RespOtherDynamicList. */
    void onDynamicsLoaded(Object entity, boolean isFirstPage);

    /** A further page failed. */
    void onLoadDone();

    /** No more pages. */
    void onIdle();

    /** The first page failed. */
    void onEmptyClick();

    /**
     * position is the list row of the dynamic that was paid for, so the page can update that row
     * alone.
     */
    void onPaySuccess(RespPayDynamic entity, int position);

    /**
     * Uses the same row index as onPaySuccess, but for a like instead of a payment.
     */
    void onHeartChanged(RespHeartDynamic likeDynamic, int position);
}
