/*
 * Builds a help popup from the pop_newhelp_dynamic_list layout. onCreateView inflates and binds
 * the layout and wires its single confirm image. A tap writes DYNAMIC_HELP as true into the
 * preferences fetched for the current user and dismisses the popup. dismiss unbinds afterwards,
 * leaving the field null until the next onCreateView.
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

/**
 * 描述: 动态页面：精选，最新帮助
 */
public class DynamicListHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_dynamic_choiceness_new_get)
    ImageView mIvDynamicChoicenessNewGet;

    public DynamicListHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View onCreateView() {
        // With a null parent, the root element's layout attributes are not applied during
        // inflation; only the view tree is kept.
        View view = inflater.inflate(R.layout.pop_newhelp_dynamic_list, null, false);
        ButterKnife.bind(this, view);
        mIvDynamicChoicenessNewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("DYNAMIC_HELP", true);
                dismissPopWindow();
            }
        });
        return view;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

}
