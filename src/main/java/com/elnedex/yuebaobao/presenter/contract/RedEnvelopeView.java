/*
 * Callbacks for the system red envelope: progress from BasePresenter.Loading, the round's details,
 * and one of three grab outcomes: money grabbed, nothing left, or no result.
 */
package com.elnedex.yuebaobao.presenter.contract;

import android.content.Context;

import com.elnedex.yuebaobao.net.bean.resp.RespGrabRedEnvelope;
import com.elnedex.yuebaobao.net.bean.resp.RespRedEnvelopeInfo;
import com.elnedex.yuebaobao.presenter.BasePresenter;

/**
 * The system red envelope everyone can grab, a round every ten minutes.
 */
public interface RedEnvelopeView extends BasePresenter.Loading {
    /** The round or the grab could not be loaded. */
    void onNoResult();

    Context getContext();

    /**
     * The current round's details.
     */
    void showRedEnvelopeInfo(RespRedEnvelopeInfo info);

    /** Money was grabbed. */
    void showGrabResult(RespGrabRedEnvelope grabResult);

    /** Nothing was left to grab: the user may share for a better chance next time. */
    void showShareResult();
}
