/*
 * Keeps a row offset that refresh resets to 0 and loadMore continues from. Each successful page
 * moves the offset by the rows it returned and hands the page to the view, with a flag saying
 * whether it replaces or extends the list. Replying is a separate request bracketed by the view's
 * progress indicator.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderReply;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseComment;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderReply;
import com.elnedex.yuebaobao.presenter.contract.OrderReplyView;

import java.util.ArrayList;

/**
 * Pages through the comments on the user's order appraisals, and answers one.
 */
public class OrderReplyPresenter extends BasePresenter<OrderReplyView> {

    private int rowStart;

    /** Starts from the first page. */
    public void init() {
        rowStart = 0;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        ReqOrderReply req = new ReqOrderReply();
        // refresh ignores rowStart, so a pull always restarts at row 0. rowStart changes only on
        // success, so a failed loadMore can be retried from the same offset.
        final int start = refresh ? 0 : rowStart;
        req.options.rowStart = start;
        req.options.rows = ROWS;
        request(OrderApi.getOrderReplies(req), new Callback<RespOrderReply>() {
            @Override
            public void onSuccess(RespOrderReply data) {
                if (data.orderAppraiseCommentList == null) {
                    data.orderAppraiseCommentList = new ArrayList<>();
                }
                // Example: a loadMore from 20 that returns 10 comments sets rowStart to 30. An
                // empty page leaves it unchanged.
                rowStart = start + data.orderAppraiseCommentList.size();
                view.showReplies(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Only the indicator that started this load is stopped.
                if (refresh) {
                    view.stopRefreshing();
                } else {
                    view.stopLoadingMore();
                }
            }
        });
    }

    /** Answers replyUserId under the appraisal orderAppraiseId. */
    public void reply(String replyUserId, String orderAppraiseId, String content) {
        view.showProgress();
        request(OrderApi.commentAppraise(orderAppraiseId, replyUserId, content), new Callback<RespOrderAppraiseComment>() {
            @Override
            public void onSuccess(RespOrderAppraiseComment data) {
                view.hideProgress();
                view.onReplySuccess(data);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideProgress();
            }
        });
    }
}
