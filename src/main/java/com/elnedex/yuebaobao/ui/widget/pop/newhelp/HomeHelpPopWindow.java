/*
 * Builds a help popup from the pop_newhelp_home layout. The constructor runs the base setup and
 * then init. onCreateView inflates and binds the layout and makes the confirm image store
 * HOME_HELP as true for the current user before dismissing. dismiss unbinds the view afterwards.
 */
package com.elnedex.yuebaobao.ui.widget.pop.newhelp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.ui.widget.pop.BaseEvaluatePopWindow;

public class HomeHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_home_get)
    ImageView mIvHomeGet;

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_home, null, false);
        ButterKnife.bind(this, view);
        mIvHomeGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("HOME_HELP", true);
                dismissPopWindow();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the base class closes the popup while the field is still
        // bound; unbind then nulls it.
        super.dismiss();
        ButterKnife.unbind(this);
    }

    public HomeHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

}
