package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.net.api.WalletApi;
import com.elnedex.yuebaobao.net.bean.resp.RespDiamondGiftList;
import com.elnedex.yuebaobao.presenter.contract.DiamondGiftView;

import java.util.ArrayList;

/**
 * Pages through the diamond gifts the user received (gift type 0), sent (1) or both (2).
 */
public class DiamondGiftPresenter extends BasePresenter<DiamondGiftView> {

    private int giftType;
    private int rowStart;

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public void refresh() {
        load(true);
    }

    public void loadMore() {
        load(false);
    }

    private void load(final boolean refresh) {
        final int start = refresh ? 0 : rowStart;
        request(WalletApi.getDiamondGifts(apiGiftType(giftType), start, ROWS), new Callback<RespDiamondGiftList>() {
            @Override
            public void onSuccess(RespDiamondGiftList data) {
                if (data.diamondGiftList == null) {
                    data.diamondGiftList = new ArrayList<>();
                }
                rowStart = start + data.diamondGiftList.size();
                view.onDataLoaded(data, refresh);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.stopRefreshing();
                view.loadMoreFailed();
                view.showNetworkError();
            }
        });
    }

    /** The screens' gift type (0 received, 1 sent, 2 both) as the API's (0 both, 1 sent, 2 received). */
    static int apiGiftType(int giftType) {
        return giftType == 0 ? 2 : giftType == 2 ? 0 : giftType;
    }
}
