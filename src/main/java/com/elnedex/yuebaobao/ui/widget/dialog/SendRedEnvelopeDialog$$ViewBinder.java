/*
 * Looks up the amount grid, the custom amount input and the send button of the tipping layout and
 * assigns them to the dialog's fields. No click listeners are set here because the dialog attaches
 * them itself. unbind clears the three fields.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class SendRedEnvelopeDialog$$ViewBinder<T extends SendRedEnvelopeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'mBtnSend'");
    target.mBtnSend = finder.castView(view, R.id.btn_send, "field 'mBtnSend'");
  }

  @Override public void unbind(T target) {
    target.mGv = null;
    target.mEtInput = null;
    target.mBtnSend = null;
  }
}
