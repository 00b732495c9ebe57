/*
 * load is the single path for both directions. It sets loading and asks the subclass for the
 * request at the computed offset. On success, fill counts the rows to advance rowStart before show
 * runs; on failure, failed gets the same refresh flag. Only loadFirst respects the loading flag;
 * refresh and loadMore always start a request.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.bean.resp.RespVideoList;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Base of the presenters of a list loaded a page (ROWS rows) at a time: refresh loads the first
 * page, loadMore the page after the rows loaded so far. A subclass names the page's request, fills
 * in what the server left out, and hands the page, or the failure, to its view.
 */
public abstract class PagedPresenter<V, D> extends BasePresenter<V> {

    protected int rowStart;
    private boolean loading;

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    /** The first page, unless one is loading already (a pull-to-refresh). */
    protected void loadFirst() {
        if (!loading) {
            load(true);
        }
    }

    private void load(final boolean refresh) {
        loading = true;
        // Example: with rowStart at 40, loadMore requests from row 40. refresh requests from 0,
        // and on success rowStart becomes the size of the first page.
        final int start = refresh ? 0 : rowStart;
        request(page(start), new Callback<D>() {
            @Override
            public void onSuccess(D data) {
                loading = false;
                // When the view has gone, rowStart is not advanced either, so the offset stays at
                // the last page shown.
                if (isViewAttached()) {
                    rowStart = start + fill(data);
                    show(data, refresh);
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                loading = false;
                if (isViewAttached()) {
                    failed(refresh);
                }
            }
        });
    }

    /** The request for the page from row start on. */
    protected abstract Observable<D> page(int start);

    /** Fills in the lists and page size the server left out; returns the rows on the page. */
    protected abstract int fill(D data);

    protected abstract void show(D data, boolean refresh);

    protected abstract void failed(boolean refresh);

    protected static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<T>() : list;
    }

    protected static int orRows(int rows) {
        // A rows value of 0 becomes ROWS, so a page always has a nonzero size.
        return rows == 0 ? ROWS : rows;
    }

    /** fill for a page of videos. */
    protected static int fillVideos(RespVideoList data) {
        data.vedioList = orEmpty(data.vedioList);
        data.rows = orRows(data.rows);
        return data.vedioList.size();
    }
}
