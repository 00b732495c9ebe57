/*
 * Loads one dynamic, its likes and a page of its comments, and sends comment, like, delete and
 * report actions. A refresh asks comments from row 0; loading more asks from rowStart, which grows
 * by the number of comments each successful page returns. Answers are normalized before the view
 * sees them: missing lists become empty and a missing row count becomes ROWS. setDynamicId must be
 * called before loading or commenting, since both use the field.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.DynamicApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDynamicDetail;
import com.elnedex.yuebaobao.presenter.contract.DynamicDetailView;
import com.elnedex.yuebaobao.util.ToastUtils;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * One dynamic with its likes and paged comments: commenting (or replying to a user), liking,
 * deleting one's own comment or dynamic, reporting a comment.
 */
public class DynamicDetailPresenter extends BasePresenter<DynamicDetailView> {

    private String dynamicId;
    /**
     * Offset of the next comment page; it changes only on success, so a failed load-more asks for
     * the same rows again.
     */
    private int rowStart;

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void loadDynamicDetail() {
        load(true);
    }

    public void loadMoreComments() {
        load(false);
    }

    private void load(final boolean refresh) {
        // Start is captured now, so the offset update adds to the start this request actually
        // used.
        final int start = refresh ? 0 : rowStart;
        request(DynamicApi.getDynamicDetail(dynamicId, start, ROWS), new Callback<RespDynamicDetail>() {
            @Override
            public void onSuccess(RespDynamicDetail data) {
                // An answer arriving after the view is detached is dropped, along with its offset
                // update.
                if (!isViewAttached()) {
                    return;
                }
                if (data.dynamicComment == null) {
                    data.dynamicComment = new ArrayList<>();
                }
                if (data.dynamicHeart == null) {
                    data.dynamicHeart = new ArrayList<>();
                }
                // A row count of 0 is taken as missing and replaced by ROWS.
                if (data.rows == 0) {
                    data.rows = ROWS;
                }
                // Starting at 20 with 7 comments returned sets rowStart to 27; a refresh returning
                // 10 sets it to 10.
                rowStart = start + data.dynamicComment.size();
                view.hideLoading();
                view.showDynamicDetail(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                if (isViewAttached()) {
                    view.hideLoading();
                    // On failure the list is redrawn as well, so any pending refresh or load-more
                    // state ends.
                    view.refreshList();
                    view.onLoadFailed();
                }
            }
        });
    }

    /** replyUserId: the user answered, "" for a comment on the dynamic itself. */
    public void commentDynamic(String replyUserId, String content) {
        // Empty or null content sends nothing and only shows a toast asking for comment text.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评论内容");
            return;
        }
        request(DynamicApi.commentDynamic(dynamicId, replyUserId, content), data -> view.onCommentSuccess(data));
    }

    /** isHeart: "1" like, "2" take back. */
    public void heartDynamic(String dynamicId, String isHeart) {
        // The dynamic liked is the parameter, not the field, so any dynamic id can be passed.
        request(DynamicApi.heartDynamic(dynamicId, isHeart), data -> view.onHeartResult(data));
    }

    public void deleteComment(String commentId) {
        request(DynamicApi.deleteComment(commentId), data -> view.onCommentDeleted(data));
    }

    public void reportComment(String commentId) {
        request(DynamicApi.reportComment(commentId), data -> view.onCommentReported(data));
    }

    public void deleteDynamic(String dynamicId) {
        // Deletes the dynamic given as the parameter, whichever one the field holds.
        request(DynamicApi.deleteDynamic(dynamicId), data -> view.onDynamicDeletedBySelf(data));
    }
}
