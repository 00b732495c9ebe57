/*
 * Last splash page: tapping its button opens login when the session has no user info or no user
 * id, otherwise the main screen, then finishes the host activity. The view is bound in createView,
 * so the button exists before any click.
 */
package com.elnedex.yuebaobao.ui.fragment.splash;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper2;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;

public class SplashThirdFragment extends BaseFragment3 {

    @Bind(R.id.btn_goto)    ImageView mBtnGoto;

    private PreferenceHelper2 configManager;

    @OnClick(R.id.btn_goto)
    public void onClick() {
        jumpNext();
        // Disabling the button after navigating stops a second tap from starting another screen
        // while the activity finishes.
        mBtnGoto.setEnabled(false);
    }

    private void jumpNext() {
        configManager = PreferenceHelper2.getInstance(getActivity());
        // Either a missing user object or an empty user id counts as logged out.
        if (UserSession.getUserInfo() == null || TextUtils.isEmpty(UserSession.getUserId())) {
            Navigator.goLogin(getActivity(), 0);
        } else {
            Navigator.goMain(getActivity());
        }
        // Finishing removes the splash from the back stack, so Back does not return to it.
        getActivity().finish();
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        View view= inflater.inflate(R.layout.fragment_splash_third, null);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Left empty because createView already inflates and binds the view.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    protected void loadData() {

    }
}
