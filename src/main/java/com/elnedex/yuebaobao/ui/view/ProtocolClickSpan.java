/*
 * Styles a span of text as a coloured link without underline and, on tap, navigates only when its
 * text matches the one page name it knows.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.elnedex.yuebaobao.cache.Navigator;

/**
 * A link inside a text, in its own colour without underline. With a context set, a tap opens the
 * page the link names (its text): "申请成为宝宝" opens applying as a baby.
 */
public class ProtocolClickSpan extends ClickableSpan {

    private final String text;
    private final int color;
    private Context context;

    public ProtocolClickSpan(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Without a context, or for any other text, a tap does nothing, and the span only
        // recolours its text.
        if (context != null && "申请成为宝宝".equals(text)) {
            Navigator.toBecomeBaby(context);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
