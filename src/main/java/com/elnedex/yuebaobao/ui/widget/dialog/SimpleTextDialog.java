/*
 * A confirm-style dialog with an optional title and image, rich content text and one or two
 * buttons. It is built in the constructor so callers can configure it before showing it. initView
 * inflates the layout, binds the views and sets them as content, and the setters then change
 * texts, visibility and the two listeners. A press on either button reaches onClick, which calls
 * the matching listener if one is set and then always dismisses.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RichTextView;

/**
 * 简单文本弹窗
 */
public class SimpleTextDialog extends AppCompatDialog {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    RichTextView mTvContent;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.v_divider)
    View mVDivider;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.iv_close)
    ImageView mIvClose;

    /**
     * DialogInterface listeners; the int passed to them is the clicked view's id, not a
     * DialogInterface button constant.
     */
    private OnClickListener sureListener;
    private OnClickListener cancelListener;

    private View contentView;

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            // A null listener is allowed: the button then only closes the dialog.
            case R.id.tv_cancel:
                if (cancelListener != null) {
                    cancelListener.onClick(this, R.id.tv_cancel);
                }
                dismiss();
                break;
            case R.id.tv_sure:
                if (sureListener != null) {
                    sureListener.onClick(this, R.id.tv_sure);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public SimpleTextDialog(Context context) {
        this(context, R.style.Dialog_Fullscreen);
        initView(context);
    }

    /**
     * Back uses the base behaviour and calls neither sureListener nor cancelListener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public SimpleTextDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // On API 21 and above, any fullscreen flag from the theme is cleared so the status bar
        // shows. LAYOUT_IN_SCREEN and LAYOUT_NO_LIMITS let the window extend under the system
        // bars.
        if (window != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    private void initView(Context context) {
        // Inflated with a null parent, so the root's layout params come from setContentView rather
        // than from the layout file.
        contentView = getLayoutInflater().inflate(R.layout.dialog_simple_text, null, false);
        // Binding against contentView rather than the window fills the fields before
        // setContentView, so setters work right after construction.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    public void setSingleButton(String text, OnClickListener listener) {
        this.sureListener = listener;
        mTvSure.setText(text);
        // The cancel button and divider are hidden here, and setButtons does not make them visible
        // again.
        mTvCancel.setVisibility(View.GONE);
        mVDivider.setVisibility(View.GONE);
    }

    public void setButtons(String text1, String text2, OnClickListener listener1, OnClickListener listener2) {
        // An empty or null label keeps the layout's default text, but both listeners are replaced
        // even when the new ones are null.
        if (!TextUtils.isEmpty(text2)) {
            mTvCancel.setText(text2);
        }
        if (!TextUtils.isEmpty(text1)) {
            mTvSure.setText(text1);
        }
        this.sureListener = listener1;
        this.cancelListener = listener2;
    }

    public void setTitle(String title) {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    /**
     * The close image gets its own listener. It dismisses without calling either button listener.
     */
    public void setImage(int resid) {
        mIvImage.setVisibility(View.VISIBLE);
        mIvImage.setImageResource(resid);

        mIvClose.setVisibility(View.VISIBLE);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    public void setStyledContent(String content, int color, int start, int end) {
        mTvContent.setText(content);
        // The text is set first so that start and end index into the new content.
        mTvContent.highlightRange(start, end, color);
    }

    public void setContentGravity(int gravity) {
        mTvContent.setGravity(gravity);
    }

}
