/*
 * Builds a settings-style row with an icon, a title, an optional value text, an arrow, an unread
 * marker and divider lines above and below. The constructor first reads the styleable attributes
 * into fields. initView then inflates the layout, binds the views and pushes each field into its
 * view, so the setters work only once construction has finished. After that, the setters keep each
 * field and its view in step, and setEnabled drives the arrow.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

/**
 * 左边icon
 * 右边显示内容文字和箭头
 */
public class LineView extends RelativeLayout {
    /**
     * Divider flags; on each edge the full line takes precedence over the middle line, as applied
     * by setTopLines and setBottomLines.
     */
    private boolean showTopFullLine;
    private boolean showBottomFullLine;
    private boolean showTopMiddleLine;
    private boolean showBottomMiddleLine;
    protected String text;
    private CharSequence valueText;
    protected int src;
    protected int leftTextColor;
    private int contentTextColor;
    /**
     * Icon size in pixels from getDimension; -1 means the attribute was absent, so the layout's
     * own size is kept.
     */
    private float iconWidth;
    private float iconHeight;

    @Bind(R.id.iv_icon)
    ImageView mIvIcon;
    @Bind(R.id.tv_title_text)
    TextView mTvTitleText;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.v_top_full_line)
    View mVTopFullLine;
    @Bind(R.id.v_top_middle_line)
    View mVTopMiddleLine;
    @Bind(R.id.v_bottom_middle_line)
    View mVBottomMiddleLine;
    @Bind(R.id.v_bottom_full_line)
    View mVBottomFullLine;
    @Bind(R.id.v_red_dot)
    View mIvUnRead;

    public LineView(Context context) {

        // With null attrs every attribute lookup yields its default, so the row starts with an
        // empty title, no image, no divider lines, a hidden value and the default title color.
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineView);
        readAttributes(a);
        a.recycle();

        initView();

    }

    private void initView() {
        // Inflating into this and then binding fills the @Bind fields, so any view call before
        // this point would hit null fields; the layout from getLayoutResId must contain every id
        // bound here.
        inflate(getContext(), getLayoutResId(), this);
        ButterKnife.bind(this);
        mTvTitleText.setText(text);
        mIvIcon.setImageResource(src);

        setTopLines(showTopFullLine, showTopMiddleLine);
        setBottomLines(showBottomFullLine, showBottomMiddleLine);

        ViewGroup.LayoutParams layoutParams = mIvIcon.getLayoutParams();
        if (layoutParams != null){
            // Example: an attribute of 24.6px becomes a width of 24 after the int cast, while -1
            // leaves the XML width untouched.
            if (this.iconWidth != -1) {
                layoutParams.width = (int) this.iconWidth;
            }
            if (this.iconHeight != -1) {
                layoutParams.height = (int) this.iconHeight;
            }
            mIvIcon.requestLayout();
        }

        setValueText(valueText);
        setLeftTextColor(leftTextColor);
    }

    /**
     * This is called from the constructor, so an override runs before any subclass constructor
     * body, and its layout must still provide every id that ButterKnife binds.
     */
    protected int getLayoutResId(){
        return R.layout.layout_me_line;
    }

    /**
     * The indices are positions in the R.styleable.LineView array, which LineViewNoIcon and
     * LineViewProfile also use, so reordering that attribute declaration changes what each index
     * reads in all three classes.
     */
    private void readAttributes(TypedArray a){
        text = a.getString(0);
        if (TextUtils.isEmpty(text)){
            try {
                // Fallback when no string is given: an absent attribute makes getResourceId return
                // 0, getString(0) then throws NotFoundException, and the title becomes the empty
                // string.
                text = getResources().getString(a.getResourceId(0, 0));
            }catch (Resources.NotFoundException e){
                text = "";
            }
        }
        src =a.getResourceId(1, 0);
        showTopFullLine = a.getBoolean(2, false);
        showTopMiddleLine = a.getBoolean(3, false);
        showBottomFullLine = a.getBoolean(5, false);
        showBottomMiddleLine = a.getBoolean(6, false);
        leftTextColor = a.getColor(12, getResources().getColor(R.color.item_title_text_color));
        contentTextColor = a.getColor(13, getResources().getColor(R.color.item_content_text_color));
        valueText = a.getString(8);

        iconWidth = a.getDimension(7, -1);
        iconHeight = a.getDimension(11, -1);
    }

    /**
     * At most one bottom line is visible. If both flags are true, the full line shows; if only the
     * middle flag is true, the middle line shows; if neither is true, both are hidden.
     */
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

    private void setTopLines(boolean showTopFullLine, boolean showTopMiddleLine){
        if (showTopFullLine){
            mVTopFullLine.setVisibility(VISIBLE);
            mVTopMiddleLine.setVisibility(GONE);
        }else if (showTopMiddleLine){
            mVTopFullLine.setVisibility(GONE);
            mVTopMiddleLine.setVisibility(VISIBLE);
        }else {
            mVTopFullLine.setVisibility(GONE);
            mVTopMiddleLine.setVisibility(GONE);
        }
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(@DrawableRes int src) {
        this.src = src;
        mIvIcon.setImageResource(src);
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
     * Null or empty text hides the value view entirely; otherwise the view is shown and the
     * content color from the attributes is reapplied.
     */
    public void setValueText(CharSequence text){
        valueText = text;
        if (!TextUtils.isEmpty(valueText)){
            mTvContent.setText(valueText);
            mTvContent.setTextColor(contentTextColor);
            mTvContent.setVisibility(VISIBLE);
        }else {
            mTvContent.setVisibility(GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // When disabled, the arrow is set INVISIBLE rather than GONE, so it keeps its space in the
        // row.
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
     * The value goes straight to setTextColor, so it is used as a color int, like the one
     * readAttributes obtained with getColor.
     */
    public void setLeftTextColor(int resId) {
        leftTextColor = resId;
        mTvTitleText.setTextColor(resId);
    }

    public void setUnreadVisible(boolean isShow){
        mIvUnRead.setVisibility(isShow ? VISIBLE : GONE);

    }

    /**
     * Returns the unread view's visibility constant: VISIBLE or GONE after setUnreadVisible, and
     * whatever the layout set before that.
     */
    public int getShowUreadState() {
        return mIvUnRead.getVisibility();
    }
}
