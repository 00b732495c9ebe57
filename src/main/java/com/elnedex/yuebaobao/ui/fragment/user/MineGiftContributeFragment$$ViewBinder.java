/*
 * Fills and clears the six view fields of a MineGiftContributeFragment. bind runs once the
 * fragment's layout is inflated and unbind when its view is destroyed, so the fields are usable
 * only between those two calls.
 */
package com.elnedex.yuebaobao.ui.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ptr.PtrLayout;

public class MineGiftContributeFragment$$ViewBinder<T extends MineGiftContributeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail with the quoted field name instead of leaving null
     * behind, and castView rejects a view whose type differs from the field's.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        //设置控件
        target.mRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRv'"), R.id.rv, "field 'mRv'");
        target.mPtr = (PtrLayout) finder.castView((View) finder.findRequiredView(source, R.id.ptr, "field 'mPtr'"), R.id.ptr, "field 'mPtr'");
        target.mIvEmptyImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'"), R.id.iv_empty_image, "field 'mIvEmptyImage'");
        target.mTvEmptyText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'"), R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mBtnNetworkRefresh = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'"), R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
        target.mLayoutNetworkError = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_network_error, "field 'mLayoutNetworkError'"), R.id.layout_network_error, "field 'mLayoutNetworkError'");
    }

    /**
     * Nulls each bound view so the fragment holds no reference into a destroyed layout.
     */
    @Override
    public void unbind(T target) {
        target.mRv = null;
        target.mPtr = null;
        target.mIvEmptyImage = null;
        target.mTvEmptyText = null;
        target.mBtnNetworkRefresh = null;
        target.mLayoutNetworkError = null;
    }
}
