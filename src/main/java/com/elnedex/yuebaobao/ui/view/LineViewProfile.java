/*
 * Builds a profile row with a title, a value text with a hint, an arrow, an unread marker and
 * divider lines. The constructor reads the shared LineView attributes into fields. initView then
 * inflates the layout, binds the views and applies the fields, so the setters work only after
 * that. Unlike the other row views, this one never hides the value view, so an empty value shows
 * the hint instead.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * 个人资料选项
 */
public class LineViewProfile extends RelativeLayout {
    private boolean showTopLine;
    private boolean showBottomFullLine;
    private boolean showBottomMiddleLine;
    protected String text;
    private CharSequence valueText;
    private String hintText;
    protected int leftTextColor;
    private int contentTextColor;
    /**
     * The hint color comes from attribute index 10 and is reapplied on every setValueTextHint
     * call.
     */
    private int hintTextColor;

    @Bind(R.id.tv_title_text)
    TextView mTvTitleText;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.v_top_full_line)
    View mVTopFullLine;
    @Bind(R.id.v_bottom_middle_line)
    View mVBottomMiddleLine;
    @Bind(R.id.v_bottom_full_line)
    View mVBottomFullLine;
    @Bind(R.id.v_red_dot)
    View mIvUnRead;

    public LineViewProfile(Context context) {

        this(context, null);
    }

    public LineViewProfile(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Uses the same styleable array as LineView, so each index has the same meaning as in
        // LineView and LineViewNoIcon.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        readAttributes(a);
        a.recycle();

        initView();
    }

    private void initView() {
        inflate(getContext(), getLayoutResId(), this);
        ButterKnife.bind(this);
        mTvTitleText.setText(text);

        setTopLine(showTopLine);
        setBottomLines(showBottomFullLine, showBottomMiddleLine);

        // The hint is applied both before and after the value text; either way, the content view
        // ends up visible with its hint and hint color set.
        setValueTextHint(hintText);
        setValueText(valueText);
        setValueTextHint(hintText);

        setLeftTextColor(leftTextColor);
    }

    protected int getLayoutResId(){
        return R.layout.layout_me_line_profile;
    }

    private void readAttributes(TypedArray a){
        text = a.getString(0);
        // Absent title: getResourceId gives 0, getString(0) throws NotFoundException, and the
        // title falls back to the empty string.
        if (TextUtils.isEmpty(text)){
            try {
                text = getResources().getString(a.getResourceId(0, 0));
            }catch (Resources.NotFoundException e){
                text = "";
            }
        }
        showTopLine = a.getBoolean(2, false);
        showBottomFullLine = a.getBoolean(5, false);
        showBottomMiddleLine = a.getBoolean(6, false);

        leftTextColor = a.getColor(12, getResources().getColor(R.color.item_title_text_color));
        contentTextColor = a.getColor(13, getResources().getColor(R.color.item_content_text_color));
        valueText = a.getString(8);
        hintText = a.getString(9);
        // When no hint color is given, it defaults to the same color as the value text.
        hintTextColor = a.getColor(10, getResources().getColor(R.color.item_content_text_color));
    }

    private void setBottomLines(boolean showBottomFullLine, boolean showBottomMiddleLine){
        if (showBottomFullLine){
            mVBottomFullLine.setVisibility(VISIBLE);
            mVBottomMiddleLine.setVisibility(GONE);
        }else if (showBottomMiddleLine){
            mVBottomFullLine.setVisibility(GONE);
            mVBottomMiddleLine.setVisibility(VISIBLE);
        }else {
            mVBottomFullLine.setVisibility(GONE);
            mVBottomMiddleLine.setVisibility(GONE);
        }
    }

    private void setTopLine(boolean showTopFullLine){
        if (showTopFullLine){
            mVTopFullLine.setVisibility(VISIBLE);
        }else {
            mVTopFullLine.setVisibility(GONE);
        }
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        mTvTitleText.setText(text);
    }

    public CharSequence getContentText() {
        return valueText;
    }

    public void setText(@StringRes int resId){
        try {
            text = getResources().getString(resId);
        }catch (Resources.NotFoundException e){
            text = "";
        }
        mTvTitleText.setText(text);
    }

    /**
     * A null hint clears the hint, but the call still makes the value view visible and reapplies
     * the hint color.
     */
    public void setValueTextHint(String hint){
        hintText = hint;
        mTvContent.setHint(hintText);
        mTvContent.setVisibility(VISIBLE);
        mTvContent.setHintTextColor(hintTextColor);
    }

    /**
     * Both branches leave the value view visible; null or empty text is replaced by "", so the
     * TextView shows its hint.
     */
    public void setValueText(CharSequence text){
        valueText = text;
        if (!TextUtils.isEmpty(valueText)){
            mTvContent.setText(valueText);
            mTvContent.setTextColor(contentTextColor);
            mTvContent.setVisibility(VISIBLE);
        }else {
            mTvContent.setText("");
            mTvContent.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // When disabled, the arrow is set INVISIBLE, so it keeps its space in the row.
        if (enabled){
            mIvArrow.setVisibility(VISIBLE);
        }else {
            mIvArrow.setVisibility(INVISIBLE);
        }
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    /**
     * The value is passed to setTextColor as a color int, like the getColor result from
     * readAttributes.
     */
    public void setLeftTextColor(int resId) {
        leftTextColor = resId;
        mTvTitleText.setTextColor(resId);
    }

    public void setUnreadVisible(boolean isShow){
        mIvUnRead.setVisibility(isShow ? VISIBLE : GONE);
    }
}
