/*
 * Callbacks for the screens listing a user's own orders page by page. Each step has two names,
 * both with empty defaults, so a screen overrides one name of each pair and the other stays a
 * no-op. A step where a screen overrides neither name does nothing.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespCompleteOrder;
import com.elnedex.yuebaobao.net.bean.resp.RespMakeOrderRecordList;

/**
 * The paged orders a user made. The screens name some steps differently; the presenter calls every
 * name of a step, and a screen implements the one it uses.
 */
public interface MakeOrderRecordView {
    /**
     * Returns null unless overridden; a screen overrides this or getHostContext.
     */
    default Context getContext() {
        return null;
    }

    default Context getHostContext() {
        return null;
    }

    /** A first page was asked for. */
    default void onFirstLoad() {
    }

    default void onCreateOrderClick() {
    }

    /** The first page arrived or failed. */
    default void onEmptyRetry() {
    }

    default void onViewOrderClick() {
    }

    default void showEmptyView() {
    }

    /**
     * Pairs with stopRefresh as two names of one step.
     */
    default void onRefreshFinished() {
    }

    default void stopRefresh() {
    }

    /**
     * Pairs with stopLoadMore as two names of one step.
     */
    default void onLoadMoreFinished() {
    }

    default void stopLoadMore() {
    }

    /**
     * Pairs with showOrderList; isRefresh tells a first page from a further one.
     */
    default void onOrderListLoaded(RespMakeOrderRecordList data, boolean isRefresh) {
    }

    default void showOrderList(RespMakeOrderRecordList data, boolean isRefresh) {
    }

    /**
     * Pairs with onCompleteOrderResult; both carry the answer to completing an order.
     */
    default void onOrderCompleted(RespCompleteOrder data) {
    }

    default void onCompleteOrderResult(RespCompleteOrder data) {
    }
}
