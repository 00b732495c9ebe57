/*
 * Wires the share dialog's layout to its fields. bind looks up each share option by resource id,
 * stores it in the matching field on the target, and routes its clicks to the target's single
 * onClick, which tells the options apart by view id. unbind nulls the same ten fields, so the
 * dialog holds no views after its view is destroyed. ShareDialog calls bind through
 * ButterKnife.bind right after inflating its content view, so every field is set before
 * onCreateDialog reads it.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated content view passed in by the dialog, and finder resolves each id
   * against it. findRequiredView throws when an id is absent, naming the field and method from the
   * description string, so the layout must contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts to the declared type of the field it is assigned to. Changing a field's type
    // in ShareDialog therefore changes what is cast here.
    view = finder.findRequiredView(source, R.id.view_share_pengyou, "field 'mViewSharePengyou' and method 'onClick'");
    target.mViewSharePengyou = finder.castView(view, R.id.view_share_pengyou, "field 'mViewSharePengyou'");
    // Every share option gets a listener of this same shape. It is a debouncing listener that
    // drops a repeat click arriving before the previous one has been handled, then passes the
    // clicked view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_wx, "field 'mViewShareWx' and method 'onClick'");
    target.mViewShareWx = finder.castView(view, R.id.view_share_wx, "field 'mViewShareWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_qq, "field 'mViewShareQq' and method 'onClick'");
    target.mViewShareQq = finder.castView(view, R.id.view_share_qq, "field 'mViewShareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_weibo, "field 'mViewShareWeibo' and method 'onClick'");
    target.mViewShareWeibo = finder.castView(view, R.id.view_share_weibo, "field 'mViewShareWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_link, "field 'mViewShareLink' and method 'onClick'");
    target.mViewShareLink = finder.castView(view, R.id.view_share_link, "field 'mViewShareLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_black, "field 'mViewShareBlack' and method 'onClick'");
    target.mViewShareBlack = finder.castView(view, R.id.view_share_black, "field 'mViewShareBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_report, "field 'mViewShareReport' and method 'onClick'");
    target.mViewShareReport = finder.castView(view, R.id.view_share_report, "field 'mViewShareReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The blur layout is only stored. Unlike the share options around it, it gets no click
    // listener.
    view = finder.findRequiredView(source, R.id.layout_blur, "field 'mLayoutBlur'");
    target.mLayoutBlur = finder.castView(view, R.id.layout_blur, "field 'mLayoutBlur'");
    // The QR code option gets the same click routing as the others. In mode 1, onCreateDialog
    // relabels it as report, but its id still maps to SHARE_ER_CODE in onClick.
    view = finder.findRequiredView(source, R.id.view_share_ercode, "field 'mViewShareErcode' and method 'onClick'");
    target.mViewShareErcode = finder.castView(view, R.id.view_share_ercode, "field 'mViewShareErcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_share_qq_zone, "field 'mViewShareQqZone' and method 'onClick'");
    target.mViewShareQqZone = finder.castView(view, R.id.view_share_qq_zone, "field 'mViewShareQqZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields set in bind, including the blur layout. The dialog reaches this from
   * onDestroyView through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mViewSharePengyou = null;
    target.mViewShareWx = null;
    target.mViewShareQq = null;
    target.mViewShareWeibo = null;
    target.mViewShareLink = null;
    target.mViewShareBlack = null;
    target.mViewShareReport = null;
    target.mLayoutBlur = null;
    target.mViewShareErcode = null;
    target.mViewShareQqZone = null;
  }
}
