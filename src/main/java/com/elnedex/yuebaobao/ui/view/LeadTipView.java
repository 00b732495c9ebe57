/*
 * Shows a dismissible hint banner with an optional image and a text, given as XML attributes
 * together with a type. At construction, the type decides whether the hint shows, from a per-user
 * preference flag or from the current user session. Closing goes through the overridden
 * setVisibility, which for each type stores a hide flag or logs a tracking event. Child views
 * exist only after onFinishInflate has inflated and bound them.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.util.EventTracker;

/**
 * 引导提示
 */
public class LeadTipView extends RelativeLayout {
    //头像资源
    private int headImageRes;
    //文本
    private String tipText;
    //类型
    private int tipType;
    @Bind(R.id.iv_head)
    ImageView mIvHead;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    /**
     * Set only when attributes were given; without them tipType stays 0, which no switch handles,
     * so this is never read.
     */
    private PreferenceHelper prefs;

    public LeadTipView(Context context) {
        super(context);
    }

    public LeadTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public LeadTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeadTipView);
        // Read by position, so indexes 0 to 2 must match the attribute order in
        // R.styleable.LeadTipView; a missing type gives -1, which matches no case and leaves
        // visibility unchanged.
        headImageRes = a.getResourceId(0, 0);
        tipText = a.getString(1);
        tipType = a.getInteger(2, -1);
        a.recycle();

        // Keyed by the current user id, so hide flags are kept per user.
        prefs = PreferenceHelper.getInstance(context, UserSession.getUserId());

        // Runs before the children are inflated; it changes only this view's visibility.
        updateVisibility();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children must be inflated before ButterKnife.bind can find them, and onFinishInflate
        // runs only when the view comes from XML.
        inflate(getContext(), R.layout.view_lead_tip, this);
        ButterKnife.bind(this);

        // A resource id of 0 means no image was given, so the image view is removed from the
        // layout.
        if (headImageRes != 0) {
            mIvHead.setImageResource(headImageRes);
            mIvHead.setVisibility(View.VISIBLE);
        } else {
            mIvHead.setVisibility(View.GONE);
        }
        mTvContent.setText(tipText);
    }

    @OnClick({R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Goes through the overridden setVisibility so that the type's close effects
                // apply.
                setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * 根据条件更新可见状态
     */
    private void updateVisibility() {
        switch (tipType) {
            case 1:
                // Shown until a close stores false; hiding here stores false again.
                if (prefs.getBoolean("mine_head_image", true)) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
                break;
            case 2:
                // A gender of "1" or "2" counts as already set; super hides the view without
                // logging a close event.
                if (TextUtils.equals(UserSession.getGender(), "1") || TextUtils.equals(UserSession.getGender(), "2")) {
                    super.setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // Hidden when the user info marks the phone as bound; missing user info shows the
                // hint.
                if (UserSession.getUserInfo() != null && TextUtils.equals(UserSession.getUserInfo().isBandPhone, "1")) {
                    super.setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // A Remind_Push event is logged each time a type-4 view is built while the flag is
                // still true.
                boolean isOpenNotice = prefs.getBoolean("message_notice_open", true);
                if (isOpenNotice) {
                    EventTracker.onEvent(getContext(), "Remind_Push");
                    setVisibility(View.VISIBLE);
                } else {
                    super.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every GONE triggers these effects, including one set by updateVisibility. Types 1 and 4
        // store false so the tip stays hidden afterwards. Types 2 to 4 log a close event;
        // updateVisibility hides them through the parent method, which logs nothing.
        if (visibility == View.GONE) {
            switch (tipType) {
                case 1:
                    prefs.putBoolean("mine_head_image", false);
                    break;
                case 2:
                    EventTracker.onEvent(getContext(), "Remind_Gender_Close");
                    break;
                case 3:
                    EventTracker.onEvent(getContext(), "Remind_BindingPhone_Close");
                    break;
                case 4:
                    EventTracker.onEvent(getContext(), "Remind_Push_Close");
                    prefs.putBoolean("message_notice_open", false);
                    break;
            }
        }
    }
}
