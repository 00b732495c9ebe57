/*
 * Callbacks for a skill page: the load starts and ends, an error state, the skill with a page of
 * appraisals, and a like on one appraisal.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderAppraiseHeart;
import com.elnedex.yuebaobao.net.bean.resp.RespSkillShow;

/**
 * One baby's skill with its paged appraisals.
 */
public interface SkillShowView {
    void onLoadStart();

    void finishLoadMore();

    void onLoadError();

    Context getContext();

    void setSkillShow(RespSkillShow skillShow, boolean isRefresh);

    /**
     * position is the row of the liked appraisal.
     */
    void onHeartSuccess(RespOrderAppraiseHeart heart, int position);
}
