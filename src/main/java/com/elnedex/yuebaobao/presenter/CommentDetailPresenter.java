/*
 * Loads one appraisal and its comments a page at a time, and sends the user's comment, delete and
 * report actions on comments. A refresh asks from row 0 and load-more asks from rowStart, which
 * moves forward by the number of comments each successful page brings. Every answer goes to
 * onAppraiseLoaded together with the refresh flag, so the view decides whether to replace its list
 * or append to it. Failures end the loading, refresh and load-more states together.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.OrderApi;
import com.elnedex.yuebaobao.net.bean.req.ReqOrderAppraiseDetail;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseDetail;
import com.elnedex.yuebaobao.presenter.contract.CommentDetailView;

import java.util.ArrayList;

/**
 * One order appraisal with its paged comments; comments on it, deletes one's own comment and
 * reports another's.
 */
public class CommentDetailPresenter extends BasePresenter<CommentDetailView> {

    private final String orderAppraiseId;
    /**
     * Offset of the next comment page; it is written only on success, so a failed load-more asks
     * for the same rows again.
     */
    private int rowStart;

    public CommentDetailPresenter(String orderAppraiseId) {
        this.orderAppraiseId = orderAppraiseId;
    }

    public void loadData() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        ReqOrderAppraiseDetail req = new ReqOrderAppraiseDetail();
        req.options.orderAppraiseId = orderAppraiseId;
        // The page start is captured at call time, so the offset update on success adds to the
        // start this request actually used.
        final int start = refresh ? 0 : rowStart;
        req.options.rowStart = start;
        req.options.rows = String.valueOf(ROWS);
        request(OrderApi.getAppraiseDetail(req), new Callback<RespOrderAppraiseDetail>() {
            @Override
            public void onSuccess(RespOrderAppraiseDetail data) {
                view.hideLoading();
                view.hideRefresh();
                // A missing comment list becomes empty, so the size below is 0 and the view never
                // sees a null list.
                if (data.orderAppraiseCommentList == null) {
                    data.orderAppraiseCommentList = new ArrayList<>();
                }
                // Starting at 20, a page of 10 comments sets rowStart to 30; a refresh that
                // returns 10 sets it to 10.
                rowStart = start + data.orderAppraiseCommentList.size();
                view.onAppraiseLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.hideLoading();
                view.hideRefresh();
                // All three states are cleared whether the failed load was a refresh or a
                // load-more.
                view.finishLoadMore();
            }
        });
    }

    /** Comments on the appraisal, as an answer to replyUserId when that is set. */
    public void sendComment(String replyUserId, String orderAppraiseId, String content) {
        // The appraisal id used here is the parameter, not the field the presenter was built with,
        // and the reply target is passed before the content.
        request(OrderApi.commentAppraise(orderAppraiseId, replyUserId, content), data -> view.onCommentSuccess(data));
    }

    public void deleteComment(String commentId) {
        request(OrderApi.deleteAppraiseComment(commentId), data -> view.onDeleteSuccess(data));
    }

    public void reportComment(String commentId) {
        request(OrderApi.reportAppraiseComment(commentId), data -> view.onReportSuccess(data));
    }
}
