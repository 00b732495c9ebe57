/*
 * Gives every page one view-building path. onCreateView takes the first non-null view from six
 * alternative creation hooks and keeps it in rootView. It then looks up the back button and runs
 * the setup hooks in a fixed order, ending with loadData, before handing the view back. Subclasses
 * override only the hooks they need, and the rest do nothing. One loading dialog is shared by the
 * many show/hide alias methods and is dropped with the view; retryLoad and performEmptyAction both
 * reload through loadData.
 */
package com.elnedex.yuebaobao.ui.fragment.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.permission.request.PermissionRequester;

/**
 * Base of the app's fragments. The subclass builds its view in createView (or one of the other
 * names of that hook); then, on the new view, the hooks run in this order: initView, initViews,
 * onViewCreated, onContentViewCreated, initAdapter, setupRecyclerView, setupRecycler,
 * setupClickListeners, initEvents, initData, refreshState, loadData.
 */
public abstract class BaseFragment extends Fragment {

    /** The view built by createView. */
    protected View rootView;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /** The page's back button (id iv_back), when its layout has one. */
    protected View ivBack;
    /** Asks for runtime permissions; a page makes it when it needs one. */
    protected PermissionRequester rxPermissions;
    /** Set by a page once its views are ready for loading. */
    protected boolean isPrepared;

    /**
     * Kept between calls so hideLoadingDialog can dismiss the dialog that showLoadingDialog last
     * got from BaseActivity; it is null until the first show and again after onDestroyView.
     */
    private AppCompatDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The hooks are tried in order and the first non-null view wins; at least one must return
        // a view, since a null rootView fails at the findViewById below.
        rootView = createView(inflater);
        if (rootView == null) rootView = createContentView(inflater);
        if (rootView == null) rootView = inflateContentView(inflater);
        if (rootView == null) rootView = inflateView(inflater);
        if (rootView == null) rootView = onCreateContentView(inflater);
        if (rootView == null) rootView = onCreateView(inflater);
        // Null when the layout has no iv_back view.
        ivBack = rootView.findViewById(R.id.iv_back);
        initView(rootView);
        initViews(rootView);
        onViewCreated(rootView);
        onContentViewCreated(rootView);
        initAdapter();
        // setupPager runs right after initAdapter and before setupRecyclerView.
        setupPager();
        setupRecyclerView();
        setupRecycler();
        setupClickListeners();
        initEvents();
        initData();
        refreshState();
        // loadData runs last, after every setup hook, so it can rely on the views and listeners
        // being in place; it runs again each time the view is recreated.
        loadData();
        return rootView;
    }

    protected View createView(LayoutInflater inflater) { return null; }
    protected View createContentView(LayoutInflater inflater) { return null; }
    protected View inflateContentView(LayoutInflater inflater) { return null; }
    protected View inflateView(LayoutInflater inflater) { return null; }
    protected View onCreateContentView(LayoutInflater inflater) { return null; }
    protected View onCreateView(LayoutInflater inflater) { return null; }

    protected void initView(View view) {}
    protected void initViews(View view) {}
    protected void onViewCreated(View view) {}
    protected void onContentViewCreated(View view) {}
    protected void initAdapter() {}
    /** Builds a page's pager from what initView set up. */
    protected void setupPager() {}
    protected void setupRecyclerView() {}
    protected void setupRecycler() {}
    protected void setupClickListeners() {}
    protected void initEvents() {}
    protected void initData() {}
    protected void refreshState() {}
    protected void loadData() {}

    /** The host activity offers back to the fragment first; true means it was handled. */
    protected boolean onBackPressed() {
        return false;
    }

    /** Loads again after a failed load. */
    protected void retryLoad() {
        loadData();
    }

    /**
     * Same reload as retryLoad, through loadData; a subclass overrides either one to act
     * differently.
     */
    protected void performEmptyAction() {
        loadData();
    }

    // ----- loading -----

    protected void showLoadingDialog() {
        loadingDialog = BaseActivity.showLoadingDialog(getActivity(), loadingDialog);
    }

    protected void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * All of these aliases route to the one show/hide pair, so any mix of calls acts on the same
     * dialog; showLoadError only hides it.
     */
    protected void dismissLoadingDialog() { hideLoadingDialog(); }
    protected void dismissLoading() { hideLoadingDialog(); }
    public void showLoading() { showLoadingDialog(); }
    public void hideLoading() { hideLoadingDialog(); }
    public void showProgress() { showLoadingDialog(); }
    public void hideProgress() { hideLoadingDialog(); }
    protected void showLoadingView() { showLoadingDialog(); }
    protected void hideLoadingView() { hideLoadingDialog(); }
    protected void showLoadError() { hideLoadingDialog(); }

    @Override
    public void onDestroyView() {
        hideLoadingDialog();
        // Cleared with the view, so the next showLoadingDialog passes null to BaseActivity again.
        loadingDialog = null;
        super.onDestroyView();
    }

    /** True when every named permission is already granted. */
    protected boolean hasPermissions(String... permissions) {
        // With no permissions named the loop never runs and the result is true; the first missing
        // permission returns false at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** A key press the host screen hands on; true when the page took it. */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        return false;
    }
}
