/*
 * Fetches the user's whole contact list in one request for the chosen relation type. It keeps its
 * own view reference rather than extending the base presenter, and it subscribes directly: the
 * work runs on the io scheduler and results come back on the main thread. The subscription is not
 * stored, so detachView does not stop a request that is already running; the view null checks drop
 * any answer that arrives after detach.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.AttentionApi;
import com.elnedex.yuebaobao.net.bean.req.ReqMyContactList;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.net.callback.base.ResponseCallback;
import com.elnedex.yuebaobao.presenter.contract.ContactListView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the user's contacts: friends who follow each other ("1", the default) or those the user
 * follows ("2"). The whole list comes in one answer.
 */
public class ContactListPresenter {

    private ContactListView view;
    /**
     * The type every load sends until setType changes it.
     */
    private String attentionType = ReqMyContactList.EACHOTHER;

    public void attachView(ContactListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** "1" friends, "2" follows. */
    public void setType(String attentionType) {
        // A null type leaves the current one in place, so a null can never be sent.
        if (attentionType != null) {
            this.attentionType = attentionType;
        }
    }

    /**
     * Another name for setType.
     */
    public void setFilter(String attentionType) {
        setType(attentionType);
    }

    public void loadContacts() {
        AttentionApi.getContacts(attentionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseCallback<RespMyContactList>() {
                    @Override
                    public void onSuccess(RespMyContactList data) {
                        if (view == null) {
                            return;
                        }
                        // Both view callbacks get the same answer and true, since each load
                        // returns the complete list.
                        view.onContactsLoaded(data, true);
                        view.showContacts(data, true);
                    }

                    @Override
                    public void onError(int code, String msg, Object data) {
                        // Both error overloads, the one with a server code and the one with a
                        // message only, end in the same failure handling.
                        failed();
                    }

                    @Override
                    public void onError(String msg) {
                        failed();
                    }
                });
    }

    /**
     * A refresh is simply a fresh load; there is no offset to reset.
     */
    public void refresh() {
        loadContacts();
    }

    private void failed() {
        if (view == null) {
            return;
        }
        // All four failure callbacks run, so every indicator the view may be showing is stopped.
        view.showRefreshDone();
        view.stopRefreshing();
        view.showNetworkError();
        view.showError();
    }
}
