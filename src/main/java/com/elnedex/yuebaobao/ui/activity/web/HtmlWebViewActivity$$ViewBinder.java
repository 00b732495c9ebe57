/*
 * Butter Knife view binder for HtmlWebViewActivity. bind() copies the title bar, web view and
 * progress bar from the inflated layout into the activity's fields, and unbind() clears them
 * again.
 */
package com.elnedex.yuebaobao.ui.activity.web;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class HtmlWebViewActivity$$ViewBinder<T extends com.elnedex.yuebaobao.ui.activity.web.HtmlWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is missing from source, and the quoted field text
        // names the field in that error. castView then casts the view to the field's declared
        // type.
        target.mLayoutTitle = finder.castView(finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        target.mWebview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebview'"), R.id.webview, "field 'mWebview'");
        target.mPbProgress = finder.castView(finder.findRequiredView(source, R.id.pb_progress, "field 'mPbProgress'"), R.id.pb_progress, "field 'mPbProgress'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views once unbinding happens.
        target.mLayoutTitle = null;
        target.mWebview = null;
        target.mPbProgress = null;
    }
}
