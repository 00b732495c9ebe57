/*
 * Wraps PopupWindow with a two-step setup. The constructor fills the base fields, and the subclass
 * then calls init (initPopWindow, initWindow and setupWindow do the same), which asks
 * createContentView for the view and then applies applyDefaultStyle. The paired fields
 * context/mContext and inflater/mInflater hold the same objects under two names. close, dismissPop
 * and closeWindow all end in dismiss. Every way of closing reaches onDismissed through the
 * listener set in the constructor.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's pop-up windows: full width, closed by a tap outside or by back. A subclass
 * gives its content in createContentView (or createView) and calls init (or one of its other
 * names) from its constructor.
 */
public abstract class BasePopWindow extends PopupWindow {

    protected Context context;
    protected Context mContext;
    protected LayoutInflater inflater;
    protected LayoutInflater mInflater;
    /** The window's content, once set. */
    protected View contentView;

    /** Hears the confirm of a date picker; the view's tag holds the picked time in milliseconds. */
    public interface DatePickListener {
        void onClick(View view);
    }

    public BasePopWindow(Context context) {
        super(context);
        this.context = this.mContext = context;
        this.inflater = this.mInflater = LayoutInflater.from(context);
        // A subclass should override onDismissed rather than call setOnDismissListener, which
        // would replace this listener and cut the hook off.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissed();
            }
        });
    }

    protected View createContentView() {
        return createView();
    }

    protected View createView() {
        return null;
    }

    /** Builds the content and sets up the window. */
    protected void init(Context context) {
        // A null view leaves any content already set in place, and the style is applied in either
        // case.
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        }
        // Called last, and through the overridable method, so a subclass's applyDefaultStyle
        // decides the final size.
        applyDefaultStyle();
    }

    protected void initPopWindow(Context context) { init(context); }
    protected void initWindow() { init(context); }
    protected void setupWindow() { init(context); }

    /** Full width, own height, focusable, closed by a tap outside. */
    protected void applyDefaultStyle() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus lets the back key close the window; the transparent background drawable is set
        // with the outside-touch flag so that a tap outside dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void setContentView(View contentView) {
        // Also kept in contentView, so subclasses can find views in it after init or
        // setContentLayout.
        super.setContentView(contentView);
        this.contentView = contentView;
    }

    /** Sets a layout as the content and sets up the window. */
    protected void setContentLayout(int layoutId) {
        // Inflated without a parent, so the layout root's own layout_ size attributes are dropped
        // and the size comes from applyDefaultStyle.
        setContentView(inflater.inflate(layoutId, null, false));
        applyDefaultStyle();
    }

    /** Called after the window closed. */
    protected void onDismissed() {
    }

    public void closeWindow() {
        dismiss();
    }

    public void close() { closeWindow(); }
    public void dismissPop() { closeWindow(); }

    /** A colour resource's value. */
    protected int getColor(int colorRes) {
        // Goes through ContextCompat, so it also works below the API level that added
        // Context.getColor.
        return android.support.v4.content.ContextCompat.getColor(context, colorRes);
    }
}
