/*
 * Binds a ChatRoomTabFragment's views by resource id into its package-visible fields and clears
 * them again. bind finds each id in the source through the ButterKnife Finder, casts the view to
 * the field's type and assigns it. The refresh button also gets a debouncing click listener that
 * forwards to the fragment's onViewClicked. unbind nulls the same fields, so the fragment's fields
 * stop referring to the views after its view is torn down.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ChatRoomTabFragment$$ViewBinder<T extends ChatRoomTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView converts the view found just before
    // it.
    View view;
    // findRequiredView fails when the id is absent from the source, so every id listed here must
    // exist in the inflated layout; the quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'mLayoutTab'");
    target.mLayoutTab = finder.castView(view, R.id.layout_tab, "field 'mLayoutTab'");
    view = finder.findRequiredView(source, R.id.v_banner, "field 'mVBanner'");
    target.mVBanner = finder.castView(view, R.id.v_banner, "field 'mVBanner'");
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'mLayoutBanner'");
    target.mLayoutBanner = finder.castView(view, R.id.layout_banner, "field 'mLayoutBanner'");
    view = finder.findRequiredView(source, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    target.mLayoutScrollRoot = finder.castView(view, R.id.layout_scroll_root, "field 'mLayoutScrollRoot'");
    view = finder.findRequiredView(source, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    target.mIvEmptyImage = finder.castView(view, R.id.iv_empty_image, "field 'mIvEmptyImage'");
    view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
    target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh' and method 'onViewClicked'");
    target.mBtnNetworkRefresh = finder.castView(view, R.id.btn_network_refresh, "field 'mBtnNetworkRefresh'");
    // The listener goes on the found view, so clicks reach the fragment's onViewClicked with the
    // clicked view, which the fragment switches on by id; the debouncing base ignores further
    // clicks until its reset runs on the main thread.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onViewClicked(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_empty, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.layout_chat_room_head, "field 'mLayoutChatRoomHead'");
    target.mLayoutChatRoomHead = finder.castView(view, R.id.layout_chat_room_head, "field 'mLayoutChatRoomHead'");
    view = finder.findRequiredView(source, R.id.ll_localtyrant, "field 'mLlLocaltyrant'");
    target.mLlLocaltyrant = finder.castView(view, R.id.ll_localtyrant, "field 'mLlLocaltyrant'");
    view = finder.findRequiredView(source, R.id.iv_top_diamond, "field 'mIvTopDiamond'");
    target.mIvTopDiamond = finder.castView(view, R.id.iv_top_diamond, "field 'mIvTopDiamond'");
    view = finder.findRequiredView(source, R.id.layout_localtyrant_top, "field 'mLayoutLocaltyrantTop'");
    target.mLayoutLocaltyrantTop = finder.castView(view, R.id.layout_localtyrant_top, "field 'mLayoutLocaltyrantTop'");
    view = finder.findRequiredView(source, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
    target.mIvRecommendBaobao = finder.castView(view, R.id.iv_recommend_baobao, "field 'mIvRecommendBaobao'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind; the click listener stays attached to the button
    // view itself.
    target.mPager = null;
    target.mLayoutTab = null;
    target.mVBanner = null;
    target.mLayoutBanner = null;
    target.mLayoutScrollRoot = null;
    target.mIvEmptyImage = null;
    target.mTvEmptyText = null;
    target.mBtnNetworkRefresh = null;
    target.mRlEmpty = null;
    target.mLayoutChatRoomHead = null;
    target.mLlLocaltyrant = null;
    target.mIvTopDiamond = null;
    target.mLayoutLocaltyrantTop = null;
    target.mIvRecommendBaobao = null;
  }
}
