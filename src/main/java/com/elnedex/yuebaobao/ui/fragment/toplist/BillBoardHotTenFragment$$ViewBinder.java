/*
 * Binds the views of BillBoardHotTenFragment's layout to its fields, sends clicks on six of them
 * to its onClick method, and clears those fields again on unbind. bind looks up each id in the
 * given source, casts the view to the field's type and stores it on the target. unbind sets the
 * same twenty fields back to null, so the fragment stops referring to views it no longer shows.
 * bind must run before the fragment touches any of these fields, and after unbind they are all
 * null.
 */
package com.elnedex.yuebaobao.ui.fragment.toplist;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class BillBoardHotTenFragment$$ViewBinder<T extends com.elnedex.yuebaobao.ui.fragment.toplist.BillBoardHotTenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each pair of calls finds a required view, which fails with
    // the quoted description if the id is missing from the source, and then casts it to the
    // field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_second_head, "field 'mIvSecondHead' and method 'onClick'");
    target.mIvSecondHead = finder.castView(view, R.id.iv_second_head, "field 'mIvSecondHead'");
    // The listener is attached before view is reassigned to the next lookup. The debouncing
    // listener drops clicks that come in rapid succession and forwards the rest to target.onClick,
    // which tells the six clickable images apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
    target.mTvSecondSexAndAge = finder.castView(view, R.id.tv_second_sex_and_age, "field 'mTvSecondSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
    target.mIvSecondVipLevel = finder.castView(view, R.id.iv_second_vip_level, "field 'mIvSecondVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_first_head, "field 'mIvFirstHead' and method 'onClick'");
    target.mIvFirstHead = finder.castView(view, R.id.iv_first_head, "field 'mIvFirstHead'");
    // This is the same forwarding as for the second head image: the first place avatar also opens
    // a profile through target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
    target.mTvFirstSexAndAge = finder.castView(view, R.id.tv_first_sex_and_age, "field 'mTvFirstSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
    target.mIvFirstVipLevel = finder.castView(view, R.id.iv_first_vip_level, "field 'mIvFirstVipLevel'");
    view = finder.findRequiredView(source, R.id.iv_third_head, "field 'mIvThirdHead' and method 'onClick'");
    target.mIvThirdHead = finder.castView(view, R.id.iv_third_head, "field 'mIvThirdHead'");
    // The third place avatar forwards to target.onClick in the same way as the other two avatars.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
    target.mTvThirdSexAndAge = finder.castView(view, R.id.tv_third_sex_and_age, "field 'mTvThirdSexAndAge'");
    view = finder.findRequiredView(source, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
    target.mIvThirdVipLevel = finder.castView(view, R.id.iv_third_vip_level, "field 'mIvThirdVipLevel'");
    // mLv is the container that the fragment fills with one row per ranked user after the top
    // three.
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.tv_first_name, "field 'mTvFirstName'");
    target.mTvFirstName = finder.castView(view, R.id.tv_first_name, "field 'mTvFirstName'");
    view = finder.findRequiredView(source, R.id.tv_second_name, "field 'mTvSecondName'");
    target.mTvSecondName = finder.castView(view, R.id.tv_second_name, "field 'mTvSecondName'");
    view = finder.findRequiredView(source, R.id.tv_third_name, "field 'mTvThirdName'");
    target.mTvThirdName = finder.castView(view, R.id.tv_third_name, "field 'mTvThirdName'");
    // mSv is the scroll view that the fragment makes visible once a rank list arrives.
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    // The three collect icons also forward to onClick, but there they start a follow rather than
    // opening a profile.
    view = finder.findRequiredView(source, R.id.iv_second_collect, "field 'mIvSecondCollect' and method 'onClick'");
    target.mIvSecondCollect = finder.castView(view, R.id.iv_second_collect, "field 'mIvSecondCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_first_collect, "field 'mIvFirstCollect' and method 'onClick'");
    target.mIvFirstCollect = finder.castView(view, R.id.iv_first_collect, "field 'mIvFirstCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_third_collect, "field 'mIvThirdCollect' and method 'onClick'");
    target.mIvThirdCollect = finder.castView(view, R.id.iv_third_collect, "field 'mIvThirdCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    // These are the three card containers, which the fragment shows only for ranks present in the
    // received list.
    view = finder.findRequiredView(source, R.id.ll_first, "field 'mLlFirst'");
    target.mLlFirst = finder.castView(view, R.id.ll_first, "field 'mLlFirst'");
    view = finder.findRequiredView(source, R.id.ll_second, "field 'mLlSecond'");
    target.mLlSecond = finder.castView(view, R.id.ll_second, "field 'mLlSecond'");
    view = finder.findRequiredView(source, R.id.ll_third, "field 'mLlThird'");
    target.mLlThird = finder.castView(view, R.id.ll_third, "field 'mLlThird'");
  }

  @Override
  public void unbind(T target) {
    // This clears exactly the twenty fields that bind set, so the fragment keeps no references
    // into a layout that has been torn down.
    target.mIvSecondHead = null;
    target.mTvSecondSexAndAge = null;
    target.mIvSecondVipLevel = null;
    target.mIvFirstHead = null;
    target.mTvFirstSexAndAge = null;
    target.mIvFirstVipLevel = null;
    target.mIvThirdHead = null;
    target.mTvThirdSexAndAge = null;
    target.mIvThirdVipLevel = null;
    target.mLv = null;
    target.mTvFirstName = null;
    target.mTvSecondName = null;
    target.mTvThirdName = null;
    target.mSv = null;
    target.mIvSecondCollect = null;
    target.mIvFirstCollect = null;
    target.mIvThirdCollect = null;
    target.mLlFirst = null;
    target.mLlSecond = null;
    target.mLlThird = null;
  }
}
