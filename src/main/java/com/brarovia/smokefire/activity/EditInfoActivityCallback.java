/*
 * Adapts the OnLoadMoreListener callback to EditInfoActivity: each onLoadMore call is forwarded to
 * the activity's launchPhotoPicker, so a load-more event opens the photo picker.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.view.OnLoadMoreListener;

/**
 * 将回调转交给 EditInfoActivity
 */
final class EditInfoActivityCallback implements OnLoadMoreListener {

    /**
     * 外部Activity
     */
    private EditInfoActivity activity;

    /**
     * EditInfoActivityCallback构造函数
     */
    EditInfoActivityCallback(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        activity.launchPhotoPicker();
    }
}
