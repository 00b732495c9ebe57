/*
 * Builds a full-screen, focusable popup that shows one icon, a title and a body text, and
 * dismisses itself when its close icon is tapped.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class CancelOrderNewPopWindow extends PopupWindow {

  @Bind(R.id.ll_pp) RelativeLayout mLlPp;
  @Bind(R.id.tv_content) TextView mTvContent;
  @Bind(R.id.tv_title) TextView mTvTitle;
  @Bind(R.id.iv_close) ImageView mIvClose;
  @Bind(R.id.iv_head) ImageView mIvHead;

  public CancelOrderNewPopWindow(Context context, int iconId, String title, String content) {
    super(context);
    android.view.View v = LayoutInflater.from(context).inflate(R.layout.pop_cancel_order_new, null, false);

    setContentView(v);

    // Binding has to follow inflation and come before the listener and setters below, because they
    // all read the bound fields. The inflated layout must hold all five ids.
    ButterKnife.bind(this, v);

    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

    setOutsideTouchable(true);

    setFocusable(true);

    mIvClose.setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(android.view.View v) {
        dismiss();
      }
    });

    // iconId must be a drawable resource id; title and content are shown exactly as passed.
    mIvHead.setImageResource(iconId);
    mTvTitle.setText(title);
    mTvContent.setText(content);
  }

}
