/*
 * Builds a title bar as a RelativeLayout. The constructor inflates its child layout into itself,
 * binds the child views, reads XML attributes into fields, and then pushes those fields onto the
 * views through refresh. The setters that keep a field store the value before updating the view,
 * so a later refresh redraws the same state. Clicks on the title and the extra image arrive in
 * onClick and go to whichever listener is set, if any.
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
 * 带返回键的title
 */
public class HomeTitleView extends RelativeLayout {


    protected LayoutInflater inflater;
    private final Context context;
    protected CharSequence titleText;
    protected String extraText;
    protected int extraDrawableRes;
    private ColorStateList extraTextColor;
    protected float extraSize;
    protected boolean backNewVisible;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_extra)
    TextView mTvExtra;
    @Bind(R.id.iv_extra)
    ImageView mIvExtra;

    @Bind(R.id.v_system_holder)
    SystemBarPlaceHolder mVSystemHolder;
    private ActionClickListener actionClickListener;
    private TitleClickListener titleClickListener;
    private TitleLeftClickListener leftTextClickListener;

    private String leftText;//左边的文字
    @Bind(R.id.tv_left_text)
    ImageTextView mTvLeftText;
    @Bind(R.id.iv_left_btn)
    ImageView mIvLeftBtn;

    public HomeTitleView(Context context) {
        this(context, null);
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * loadAttributes must run before refresh and before mVSystemHolder is used, because it
     * inflates the layout and binds the view fields, which are null until then.
     */
    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        loadAttributes(attrs);
        refresh();

        mVSystemHolder.applyStatusBar(-1);
        // On API 21 and up the bar gets a white background plus an elevation shadow; older
        // versions have no elevation and use a different layer drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            setElevation(DensityUtil.dip2px(context, 2));
        } else {
            setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
    }

    public void refresh() {
        // Order matters: setExtraText makes the extra text visible, and setExtraDrawable then
        // hides it when a drawable is set, so an image takes the place of the text. The back
        // button is hidden on each refresh.
        setTitleText(titleText);
        setExtraText(extraText, extraTextColor);
        setExtraDrawable(extraDrawableRes);
        setBackNewVisible(false);
        setLeftText(leftText);
    }

    /**
     * 设置左边的文字
     *
     * @param leftText
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        // TextUtils.isEmpty also covers null, so a missing left-text attribute hides the view
        // rather than showing empty text.
        if (!TextUtils.isEmpty(leftText)) {
            mTvLeftText.setVisibility(VISIBLE);
            mTvLeftText.setText(leftText);
        } else {
            mTvLeftText.setVisibility(GONE);
        }
    }

    public void setBackNewVisible(boolean isVisible) {
        this.backNewVisible = isVisible;
        mIvBackNew.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setIvExtraSize(float extraSize) {
        this.extraSize = extraSize;
        // The size is truncated to whole pixels, e.g. 24.6 becomes 24, and requestLayout is needed
        // for the changed params to take effect.
        mIvExtra.getLayoutParams().width = (int) this.extraSize;
        mIvExtra.getLayoutParams().height = (int) this.extraSize;
        mIvExtra.requestLayout();
    }

    /**
     * 取自定义属性
     *
     * @param attrs
     */
    private void loadAttributes(AttributeSet attrs) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this layout, which
        // is what lets ButterKnife.bind(this) find them on the next line.
        inflater.inflate(R.layout.layout_title_trans, this); // 注意第 2 参数
        ButterKnife.bind(this);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleText = a.getString(0);

        extraText = "";
        extraText = a.getString(1);
        // If no literal string was given, the attribute may hold a reference; when it holds none,
        // getResourceId returns 0, getString(0) throws, and the catch falls back to an empty
        // string.
        if (TextUtils.isEmpty(extraText)) {
            try {
                extraText = getResources().getString(a.getResourceId(1, 0));
            } catch (Exception e) {
                extraText = "";
            }
        }

        try {
            extraDrawableRes = a.getResourceId(4, 0);
        } catch (Exception e) {
        }

        // The default dimension is cast to int first, so a fractional default such as 30.5 px is
        // read as 30.
        extraSize = a.getDimension(5, (int) getResources().getDimension(R.dimen.title_extra_size));
        backNewVisible = a.getBoolean(6, true);

        // May be null when the attribute is absent; setExtraText then leaves the text color as it
        // is.
        extraTextColor = a.getColorStateList(2);

        leftText = "";
        leftText = a.getString(7);
        a.recycle();
    }

    @OnClick({R.id.tv_title, R.id.iv_extra})
    public void onClick(View view) {
        // Both ids reach this method through the binder's listeners; a click with no listener set
        // is ignored.
        switch (view.getId()) {
            case R.id.tv_title:
                if (titleClickListener != null) {
                    titleClickListener.onTitleClick(view);
                }
                break;
            case R.id.iv_extra:
                if (actionClickListener != null) {
                    actionClickListener.onExtraClick(view);
                }
                break;
        }
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        mTvTitle.setText(titleText);
    }

    public void setTitleText(@StringRes int resid) {
        // The resolved string is kept in titleText so a later refresh shows the same title.
        titleText = getResources().getString(resid);
        mTvTitle.setText(resid);
    }

    public void setExtraText(String extraText, ColorStateList colorStateList) {
        this.extraText = extraText;
        mTvExtra.setText(extraText);
        mTvExtra.setVisibility(VISIBLE);
        // A null list keeps the view's current color.
        if (colorStateList != null) {
            mTvExtra.setTextColor(colorStateList);
        }
    }

    public void setExtraDrawable(@DrawableRes int extraDrawableRes) {
        this.extraDrawableRes = extraDrawableRes;
        // A zero id changes nothing, so the current image and the extra text's visibility stay as
        // they are.
        if (extraDrawableRes != 0) {
            mIvExtra.setImageResource(extraDrawableRes);
            mTvExtra.setVisibility(GONE);
        }
    }

    public void setExtraDrawableVisibily(int visibily) {
        mIvExtra.setVisibility(visibily);
    }

    public void setOnActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setOnTitleLeftTextClickListener(TitleLeftClickListener listener) {
        this.leftTextClickListener = listener;
    }

    public void setExtraTextVisible(boolean visible) {
        mTvExtra.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setExtraImageVisible(boolean visible) {
        mIvExtra.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftTextImage(int res) {
        mTvLeftText.setImage(res);
    }

    public void setExtraEnabled(boolean enabled) {
        mTvExtra.setEnabled(enabled);
    }

    public interface ActionClickListener {
        void onBackClick(View view);

        void onExtraClick(View view);
    }

    public interface TitleClickListener {
        void onTitleClick(View view);
    }

    public interface TitleLeftClickListener {
        void onTitleLeftBtnClick(View view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 设置左边的图片
     */
    public void setLeftImgaeRes(@DrawableRes int res) {
        // Setting an image also makes the left button visible.
        mIvLeftBtn.setVisibility(VISIBLE);
        mIvLeftBtn.setImageResource(res);
    }

}
