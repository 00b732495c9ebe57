/*
 * Drives the red envelope screen: loadData and grab send requests whose answers go to
 * RedEnvelopeView. scheduleNextRound keeps at most one pending timer in nextRound, and that timer
 * calls loadData again. detachView cancels the timer before the base detach, so no reload fires
 * for a view that is gone.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.RedEnvelopeApi;
import com.elnedex.yuebaobao.presenter.contract.RedEnvelopeView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The system red envelope: the current round, grabbing it, the reload when the next round is
 * due and the report of a share.
 */
public class RedEnvelopePresenter extends BasePresenter<RedEnvelopeView> {

    /**
     * The pending reload timer, or null when none is waiting.
     */
    private Subscription nextRound;

    public void loadData() {
        request(view, RedEnvelopeApi.getRedEnvelopeInfo(), data -> view.showRedEnvelopeInfo(data), () -> view.onNoResult());
    }

    /** Money grabbed shows as the grab result; an empty grab offers the share. */
    public void grab() {
        request(view, RedEnvelopeApi.grab(), data -> {
            // A zero or negative amount counts as an empty grab and offers the share instead.
            if (data.money > 0) {
                view.showGrabResult(data);
            } else {
                view.showShareResult();
            }
        }, () -> view.onNoResult());
    }

    /** Loads the round again after delay ms; a later call replaces an earlier one. */
    public void scheduleNextRound(long delay) {
        // Cancelling first means two timers never run at once, so the newest delay decides.
        cancelNextRound();
        nextRound = Observable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // The view may have gone between the timer starting and firing; then
                        // nothing is loaded.
                        if (isViewAttached()) {
                            loadData();
                        }
                    }
                });
    }

    /** The day's first share: the next grab gives more. */
    public void reportShare() {
        // The answer is ignored, since success has nothing to show.
        request(RedEnvelopeApi.reportShare(), new Callback<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
    }

    private void cancelNextRound() {
        if (nextRound != null) {
            nextRound.unsubscribe();
            nextRound = null;
        }
    }

    @Override
    public void detachView() {
        cancelNextRound();
        super.detachView();
    }
}
