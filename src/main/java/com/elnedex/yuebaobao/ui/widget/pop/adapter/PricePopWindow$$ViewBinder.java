/*
 * Connects PricePopWindow's view fields and click handler to a layout. bind finds each required
 * view in source by id, casts it into the matching field on target, and gives the four option
 * views and the confirm button a click listener that forwards to target.onClick. unbind clears the
 * same fields, so target keeps no references to the layout's views.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class PricePopWindow$$ViewBinder<T extends PricePopWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from
    // source, so every view listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo' and method 'onClick'");
    target.tvNo = finder.castView(view, R.id.tv_no, "field 'tvNo'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. All five listeners
    // route to the single onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_eight, "field 'tvEight' and method 'onClick'");
    target.tvEight = finder.castView(view, R.id.tv_eight, "field 'tvEight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive' and method 'onClick'");
    target.tvFive = finder.castView(view, R.id.tv_five, "field 'tvFive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_multiple, "field 'tvMultiple' and method 'onClick'");
    target.tvMultiple = finder.castView(view, R.id.tv_multiple, "field 'tvMultiple'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvSelectedDiscount and tvDisMoney only display values, so they get no listener.
    view = finder.findRequiredView(source, R.id.tv_selected_discount, "field 'tvSelectedDiscount'");
    target.tvSelectedDiscount = finder.castView(view, R.id.tv_selected_discount, "field 'tvSelectedDiscount'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dis_money, "field 'tvDisMoney'");
    target.tvDisMoney = finder.castView(view, R.id.tv_dis_money, "field 'tvDisMoney'");
  }

  @Override public void unbind(T target) {
    // Nulls every field that bind set, so target must not touch these views after unbind.
    target.tvMoney = null;
    target.tvNo = null;
    target.tvEight = null;
    target.tvFive = null;
    target.tvMultiple = null;
    target.tvSelectedDiscount = null;
    target.btnConfirm = null;
    target.tvDisMoney = null;
  }
}
