/*
 * A reusable title bar that inflates layout_title_trans into itself. It binds the children and
 * reads its styled attributes into fields, then pushes those fields onto the children. Every
 * setter both stores its value and updates the view, so refreshViews can apply the stored state
 * again later. Taps on the back, left, title and extra children all arrive at one onClick, which
 * picks a listener by view id. The background drawable, and elevation from Lollipop onward, depend
 * on the API level.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DensityUtil;

/**
 * 用于实现全局标题栏
 */
public class TitleView extends RelativeLayout {
    private final Context context;
    /**
     * These fields hold the last values given to the setters or read from attributes; refreshViews
     * pushes them onto the views again.
     */
    protected CharSequence titleText;
    protected String extraText;
    private ColorStateList extraTextColor;
    protected int extraDrawableRes;
    private OnActionClickListener actionClickListener;

    protected LayoutInflater inflater;
    protected float extraIconSize;
    protected boolean backIconVisible;

    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_extra)
    TextView mTvExtra;
    @Bind(R.id.iv_extra)
    ImageView mIvExtra;
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    private String leftText;

    /**
     * The order matters: setExtraText forces tv_extra visible, and setExtraDrawable then hides it
     * again when a drawable id is set. For example, with text "Save" and a non-zero drawable, only
     * the icon stays visible.
     */
    public void refreshViews() {
        setTitleText(titleText);
        setExtraText(extraText, extraTextColor);
        setExtraDrawable(extraDrawableRes);
        setBackIconVisible(backIconVisible);
        setLeftText(leftText);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        // Both null and "" count as empty, so a missing attribute at index 7 hides the left text.
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeftText.setVisibility(VISIBLE);
            mTvLeftText.setText(leftText);
        } else {
            // leftText为空时隐藏
            mTvLeftText.setVisibility(GONE);
        }
    }

    public void setBackIconVisible(boolean backIconVisible) {
        this.backIconVisible = backIconVisible;
        mIvBackNew.setVisibility(backIconVisible ? VISIBLE : GONE);
    }

    private OnTitleClickListener titleClickListener;
    private OnTitleLeftTextClickListener leftTextClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Must run before refreshViews, because it is what inflates and binds the children that
        // refreshViews writes to.
        readAttributes(attrs);
        refreshViews();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            setElevation(DensityUtil.dp2px(context, 2));
        } else {
            setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
    }

    public void setIvExtraSize(float extraIconSize) {
        this.extraIconSize = extraIconSize;
        // Truncates to whole pixels, so 40.7f becomes 40. The params come from the inflated layout
        // and are changed in place, which is why requestLayout is needed below.
        mIvExtra.getLayoutParams().width = (int) this.extraIconSize;
        mIvExtra.getLayoutParams().height = (int) this.extraIconSize;
        mIvExtra.requestLayout();
    }

    private void readAttributes(AttributeSet attrs) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as the root, the inflated children are attached directly to this
        // RelativeLayout.
        inflater.inflate(R.layout.layout_title_trans, this);
        // Fills every @Bind field. Any access to the m* fields before this line would hit null.
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleText = a.getString(0);

        extraText = "";
        extraText = a.getString(1);
        // If index 1 is not set as a string, it is tried as a string resource id. A missing id
        // gives 0, getString(0) throws, and the catch falls back to "".
        if (TextUtils.isEmpty(extraText)) {
            try {
                int extraTextId = a.getResourceId(1, 0);
                extraText = getResources().getString(extraTextId);
            } catch (Exception e) {
                extraText = "";
            }
        }
        try {
            // Defaults to 0, which setExtraDrawable treats as no icon.
            extraDrawableRes = a.getResourceId(4, 0);
        } catch (Exception e) {
        }
        // The value is in pixels. It is only stored here and takes effect when setIvExtraSize is
        // called.
        extraIconSize = a.getDimension(5,
                (int) getResources().getDimension(R.dimen.title_extra_size));
        backIconVisible = a.getBoolean(6, true);

        // Null when not set; setExtraText then keeps the text color from the layout.
        extraTextColor = a.getColorStateList(2);

        leftText = "";
        leftText = a.getString(7);
        // The TypedArray must not be read after recycle, so every attribute is copied into fields
        // first.
        a.recycle();
    }

    @OnClick({R.id.iv_back_new, R.id.iv_extra, R.id.tv_extra, R.id.iv_left_btn, R.id.tv_title, R.id.tv_left_text})
    public void onClick(View view) {

        // Ids with no registered listener are ignored, so tapping with no listener set does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_title:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(view);
                }
                break;
            case R.id.iv_back_new:
            case R.id.tv_left_text:
            case R.id.iv_left_btn:
                // Back icon, left text and left image share this branch. Both the left-text
                // listener and onBackClick fire, in that order, if both are set.
                if (leftTextClickListener != null) {
                    leftTextClickListener.onTitleLeftBtnClick(view);
                }
                if (actionClickListener != null) {
                    actionClickListener.onBackClick(view);
                }
                break;
            case R.id.tv_extra:
            case R.id.iv_extra:
                if (actionClickListener != null) {
                    actionClickListener.onExtraClick(view);
                }
                break;
        }


    }

    public void setTitleText(CharSequence charSequence) {
        titleText = charSequence;
        mTvTitle.setText(charSequence);
    }

    public void setTitleText(@StringRes int id) {
        // The resolved string is stored rather than the id, so refreshViews sets plain text.
        titleText = getResources().getString(id);
        mTvTitle.setText(id);
    }

    public void setExtraText(String charSequence, ColorStateList colorStateList) {
        extraText = charSequence;
        mTvExtra.setText(charSequence);
        // The text view is made visible even for an empty or null string.
        mTvExtra.setVisibility(View.VISIBLE);
        // A null list keeps the current color.
        if (colorStateList != null) {
            mTvExtra.setTextColor(colorStateList);
        }
    }

    public void setExtraDrawable(@DrawableRes int res) {
        extraDrawableRes = res;
        // A 0 id leaves both the current image and the text view's visibility unchanged.
        if (res != 0) {
            mIvExtra.setImageResource(res);
            mTvExtra.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Not stored in a field, so refreshViews does not restore this visibility.
     */
    public void setExtraDrawableVisibily(int visibily) {
        mIvExtra.setVisibility(visibily);
    }

    public void setOnActionClickListener(OnActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setOnTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * 标题左边按钮的点击监听
     */
    public interface OnTitleLeftTextClickListener {
        void onTitleLeftBtnClick(View view);
    }

    /**
     * 设置标题栏的监听
     */
    public interface OnActionClickListener {
        void onBackClick(View view);

        void onExtraClick(View view);
    }

    /**
     * 设置标题的监听
     */
    public interface OnTitleClickListener {
        void onTitleClick(View view);
    }

    public void setOnTitleLeftTextClickListener(OnTitleLeftTextClickListener leftTextClickListener) {
        this.leftTextClickListener = leftTextClickListener;
    }

    /**
     * refreshViews calls setExtraText, which makes tv_extra visible again, so a hidden state set
     * here lasts only until the next refresh.
     */
    public void setExtraTextVisible(boolean visible) {
        mTvExtra.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setExtraImageVisible(boolean visible) {
        mIvExtra.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTextImage(int resId) {
        mTvLeftText.setImage(resId);
    }

    public void setExtraEnabled(boolean enabled) {
        mTvExtra.setEnabled(enabled);
    }

    /**
     * A no-op implementation, so a caller can override just one of the two methods.
     */
    public static class EmptyActionClickListener implements OnActionClickListener {

        @Override
        public void onBackClick(View view) {

        }

        @Override
        public void onExtraClick(View view) {

        }
    }

    public void setLeftImgaeRes(@DrawableRes int drawableRes) {
        // The left image is shown only once this is called. Its taps go through the back branch of
        // onClick.
        mIvLeftBtn.setVisibility(VISIBLE);
        mIvLeftBtn.setImageResource(drawableRes);
    }

    @Bind(R.id.iv_left_btn)
    ImageView mIvLeftBtn;
}
