/*
 * Lists the babies matching fixed filters given at construction, page by page. load restarts at
 * row 0 with loading shown, and loadMore continues from rowStart. loadPage builds the request and
 * moves rowStart forward only when a page arrives.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.UserApi;
import com.elnedex.yuebaobao.net.bean.req.ReqFilterServiceList;
import com.elnedex.yuebaobao.net.bean.resp.RespFilterServiceList;
import com.elnedex.yuebaobao.presenter.contract.SearchResultView;

import java.util.ArrayList;

/**
 * Pages through the babies of a skill that match a sex ("0" any), a level ("0" any) and a price
 * range ("min-max" in cents).
 */
public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    private final String serviceId, sex, level, price;
    /**
     * The row the next page starts at; it changes only on success.
     */
    private int rowStart;

    public SearchResultPresenter(String serviceId, String sex, String level, String price) {
        this.serviceId = serviceId;
        this.sex = sex;
        this.level = level;
        this.price = price;
    }

    public void load() {
        rowStart = 0;
        view.showLoading();
        loadPage();
    }

    public void loadMore() {
        loadPage();
    }

    private void loadPage() {
        final ReqFilterServiceList req = new ReqFilterServiceList();
        req.options.serviceId = serviceId;
        req.options.sex = sex;
        req.options.serviceLevel = level;
        req.options.servicePrice = price;
        req.options.rowStart = rowStart;
        req.options.rows = ROWS;
        request(UserApi.filterServiceList(req), new Callback<RespFilterServiceList>() {
            @Override
            public void onSuccess(RespFilterServiceList data) {
                view.hideLoading();
                if (data.list == null) {
                    data.list = new ArrayList<>();
                }
                // The count is added to the start this request was sent with, e.g. 20 rows from
                // start 20 give 40.
                rowStart = req.options.rowStart + data.list.size();
                // More pages are assumed while a page is as full as the server's rows, e.g. 20 of
                // 20.
                view.showResults(data, data.list.size() >= data.rows);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Every spinner is stopped, since the view may be in a first load, a refresh or a
                // load more.
                view.hideLoading();
                view.finishRefresh();
                view.finishLoadMore();
                view.showNetworkError();
            }
        });
    }
}
