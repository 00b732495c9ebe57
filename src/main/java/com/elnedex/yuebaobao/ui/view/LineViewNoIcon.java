/*
 * Builds a row without an icon, holding a title, a value text with an optional hint, an arrow and
 * divider lines. The constructor reads the shared LineView styleable attributes into fields.
 * initView then inflates the layout, binds the views and applies the fields, so the setters are
 * usable only after construction. getRightContent reads the displayed value back, and setEnabled
 * passes the enabled state on to the value view.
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
 * 左边没有icon
 */
public class LineViewNoIcon extends RelativeLayout {
    protected String text;
    /**
     * The empty-string start is overwritten in readAttributes by getString, which may give null
     * when the attribute is absent.
     */
    private String valueText = "";
    /**
     * This field is public, but assigning it directly does not reach the view; setValueHintText
     * updates both.
     */
    public String hintText;
    protected int leftTextColor;
    private int contentTextColor;
    private boolean showTopLine,showArrow;


    private boolean showBottomFullLine;
    private boolean showBottomMiddleLine;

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


    public LineViewNoIcon(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Uses the same R.styleable.LineView array as LineView, so the numeric indices in
        // readAttributes mean the same attributes in both classes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        readAttributes(a);
        a.recycle();

        initView();
    }

    public LineViewNoIcon(Context context) {
        this(context, null);
    }

    private void initView() {
        inflate(getContext(), getLayoutResId(), this);
        ButterKnife.bind(this);
        mTvTitleText.setText(text);

        setTopLine(showTopLine);
        setBottomLines(showBottomFullLine, showBottomMiddleLine);
        setValueText(valueText);
        setValueHintText(hintText);

        setLeftTextColor(leftTextColor);

        // A hidden arrow is set GONE, not INVISIBLE, so a row without an arrow gives up the
        // arrow's space.
        if (showArrow){
            mIvArrow.setVisibility(VISIBLE);
        }else {
            mIvArrow.setVisibility(GONE);

        }


    }

    protected int getLayoutResId(){
        return R.layout.layout_me_line_no_icon;
    }

    private void readAttributes(TypedArray a){
        text = a.getString(0);
        if (TextUtils.isEmpty(text)){
            try {
                text = getResources().getString(a.getResourceId(0, 0));
            }catch (Resources.NotFoundException e){
                text = "";
            }
        }
        showTopLine = a.getBoolean(2, false);
        // The arrow defaults to shown when the attribute is absent, unlike the line flags, which
        // default to false.
        showArrow = a.getBoolean(4, true);


        showBottomFullLine = a.getBoolean(5, false);
        showBottomMiddleLine = a.getBoolean(6, false);

        leftTextColor = a.getColor(12, getResources().getColor(R.color.item_title_text_color));
        contentTextColor = a.getColor(13, getResources().getColor(R.color.item_content_text_color));
        hintText = a.getString(14);
        valueText = a.getString(8);
    }

    public void setBottomLines(boolean showBottomFullLine, boolean showBottomMiddleLine){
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

    public void setTopLine(boolean showTopFullLine){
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
     * Null or empty text clears the value view's text but leaves its visibility as it was, so a
     * hint that is already set shows in its place.
     */
    public void setValueText(String text){
        valueText = text;
        if (!TextUtils.isEmpty(valueText)) {
            mTvContent.setText(valueText);
            mTvContent.setTextColor(contentTextColor);
            mTvContent.setVisibility(VISIBLE);
        }else {
            mTvContent.setText("");
        }
    }

    public void setValueHintText(String text){
        hintText = text;
        // An empty hint changes nothing on the view and keeps any earlier hint; a non-empty one
        // also makes the value view visible.
        if (!TextUtils.isEmpty(hintText)) {
            mTvContent.setVisibility(VISIBLE);
            mTvContent.setHint(hintText);
            // getColorStateList gives a color for each view state, so the hint color can follow
            // the enabled state that setEnabled sets on the value view.
            mTvContent.setHintTextColor(getResources().getColorStateList(R.color.selector_order_item_value_hint));
        }
    }


    /**
     * Reads the displayed text, not the field. For example, a value of "  12 " returns "12", and
     * after setValueText(null) it returns "" even while a hint shows.
     */
    public String getRightContent() {
        return mTvContent.getText().toString().trim();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled){
            mTvContent.setEnabled(true);
        }else {
            mTvContent.setEnabled(false);
        }
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public void setLeftTextColor(int resId) {
        leftTextColor = resId;
        mTvTitleText.setTextColor(resId);
    }

}
