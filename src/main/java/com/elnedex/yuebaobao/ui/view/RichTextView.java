/*
 * Extends AppCompatTextView with helpers that colour and/or resize a range of characters in the
 * current text. Each helper copies getText() into a SpannableString, attaches a
 * ForegroundColorSpan and/or an AbsoluteSizeSpan (size in dp) over [start, end), and sets the copy
 * back as the text. The remaining public methods forward to these three; setSpanStyle first
 * resolves a colour resource. Styling applies only to the text present at call time, so call these
 * after setText.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

public class RichTextView extends android.support.v7.widget.AppCompatTextView {

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 局部设置文字颜色和大小
     *
     * @param start 开始位置
     * @param end 结束位置,不包含
     * @param color 颜色
     * @param fontSize 字体大小，单位是dp
     *
     * */
    public void setSpanColorAndSize(int start, int end, int color, int fontSize) {
        //得到文本
        CharSequence charSequence = getText();
        //如果为空，不在设置
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        // end is exclusive, so an end equal to the length reaches the last character, and any
        // larger end leaves the text unstyled. Only end is checked here; start must lie within
        // 0..end for setSpan to accept it.
        if (charSequence.length() < end) {
            return;
        }
        //转为Spannable以供设置
        SpannableString spannableString = new SpannableString(charSequence);
        //颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        //大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize, true);
        //设置span
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Both spans cover the same range with EXCLUSIVE_EXCLUSIVE, so text inserted at either
        // edge stays unstyled. On "Total 120", start 6 and end 9 style only "120".
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The copy keeps any spans already on the text, so calls add up: setSpanColor followed by
        // setSpanSize on one range leaves both spans in place.
        setText(spannableString);

    }

    /**
     * 局部设置颜色
     * */
    public void setSpanColor(int start, int end, int color) {
        //得到文本
        CharSequence charSequence = getText();
        //如果为空，不在设置
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        if (charSequence.length() < end) {
            return;
        }
        //转为Spannable以供设置
        SpannableString spannableString = new SpannableString(charSequence);
        //颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        //设置span
        spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);

    }

    /**
     * 局部设置文字大小，单位是dp
     * */
    public void setSpanSize(int start, int end, int fontSize) {
        //得到文本
        CharSequence charSequence = getText();
        //如果为空，不在设置
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        if (charSequence.length() < end) {
            return;
        }
        //转为Spannable以供设置
        SpannableString spannableString = new SpannableString(charSequence);
        //大小
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(fontSize, true);
        //设置span
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        setText(spannableString);
    }

    /**
     * From here on, each method forwards its arguments unchanged, so it keeps the bounds checks
     * and dp sizing of setSpanColor, setSpanSize or setSpanColorAndSize.
     */
    public void setColorSpan(int start, int end, int color) { setSpanColor(start, end, color); }
    public void setColor(int start, int end, int color) { setSpanColor(start, end, color); }
    public void setSizeSpan(int start, int end, int fontSize) { setSpanSize(start, end, fontSize); }
    public void setSpan(int start, int end, int fontSize) { setSpanSize(start, end, fontSize); }
    public void setSpanTextSize(int start, int end, int fontSize) { setSpanSize(start, end, fontSize); }
    public void setTextSizeSpan(int start, int end, int fontSize) { setSpanSize(start, end, fontSize); }

    /** Colours (a colour resource) and sizes (dp) the text from start to end. */
    public void setSpanStyle(int start, int end, int colorRes, int fontSize) {
        // colorRes must be a colour resource id. ContextCompat resolves it against this view's
        // context before setSpanColorAndSize runs, and an id that cannot be found makes getColor
        // throw.
        setSpanColorAndSize(start, end, android.support.v4.content.ContextCompat.getColor(getContext(), colorRes), fontSize);
    }

    public void setHighlight(int start, int end, int color) { setSpanColor(start, end, color); }
    public void highlightRange(int start, int end, int color) { setSpanColor(start, end, color); }

    /** Colours and sizes (dp) the text from start to end. */
    public void highlight(int start, int end, int color, int fontSize) { setSpanColorAndSize(start, end, color, fontSize); }
    /**
     * Shares its name with the three-argument setHighlight; the number of arguments chooses colour
     * only, or colour plus a size in dp.
     */
    public void setHighlight(int start, int end, int color, int fontSize) { setSpanColorAndSize(start, end, color, fontSize); }
}
