/*
 * Looks up the required view with id view_stub in the source and stores it in the target's
 * mViewStub field. unbind clears that field again.
 */
package com.elnedex.yuebaobao.nim.view;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class MsgMediaView$$ViewBinder<T extends MsgMediaView> implements ButterKnife.ViewBinder<T> {
    /**
     * Binding fails if the source lacks view_stub, because the lookup is required.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.view_stub, "field 'mViewStub'");
        target.mViewStub = finder.castView(view, R.id.view_stub, "field 'mViewStub'");
    }

    @Override
    public void unbind(T target) {
        target.mViewStub = null;
    }
}
