/*
 * Attaches JsPayOrderDialog's two payment checkboxes and their surrounding rows to its fields, and
 * routes clicks on both rows to the dialog's onClick. bind finds each required id in source, casts
 * it into the matching field and, for the two rows, sets a click listener. unbind nulls the four
 * fields but leaves the listeners on the views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class JsPayOrderDialog$$ViewBinder<T extends JsPayOrderDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
        target.mIvCheckBoxWechat = finder.castView(view, R.id.iv_check_box_wechat, "field 'mIvCheckBoxWechat'");
        // The quoted description names both the field and onClick, so a missing row id reports
        // both bindings that depend on it.
        view = (View) finder.findRequiredView(source, R.id.layout_pay_wechat, "field 'mLayoutPayWechat' and method 'onClick'");
        target.mLayoutPayWechat = finder.castView(view, R.id.layout_pay_wechat, "field 'mLayoutPayWechat'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls target.onClick only once. target is declared final because the
        // anonymous listener captures it.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
        target.mIvCheckBoxAli = finder.castView(view, R.id.iv_check_box_ali, "field 'mIvCheckBoxAli'");
        view = (View) finder.findRequiredView(source, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay' and method 'onClick'");
        target.mLayoutPayAlipay = finder.castView(view, R.id.layout_pay_alipay, "field 'mLayoutPayAlipay'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mIvCheckBoxWechat = null;
        target.mLayoutPayWechat = null;
        target.mIvCheckBoxAli = null;
        target.mLayoutPayAlipay = null;
    }
}
