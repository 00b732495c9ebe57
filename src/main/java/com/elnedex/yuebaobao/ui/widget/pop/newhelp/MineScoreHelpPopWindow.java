/*
 * Builds a help popup from the pop_newhelp_mine_score layout. onCreateView inflates and binds the
 * layout, then makes the confirm image record MINE_SCORE as true in the current user's preferences
 * and dismiss the popup. dismiss in turn releases all three bound views after the base dismissal.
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

public class MineScoreHelpPopWindow extends BaseEvaluatePopWindow {
    @Bind(R.id.iv_score_gift)
    ImageView mIvScoreGift;
    @Bind(R.id.iv_score_task)
    ImageView mIvScoreTask;
    @Bind(R.id.iv_mine_score_get)
    ImageView mIvMineScoreGet;

    public MineScoreHelpPopWindow(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected View onCreateView() {
        View view = inflater.inflate(R.layout.pop_newhelp_mine_score, null, false);
        ButterKnife.bind(this, view);
        mIvMineScoreGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are fetched for whichever user is current at tap time, not when
                // the popup was built. Any reader of this flag must use the same key string.
                PreferenceHelper.getPreferences(context, UserSession.getCurrentUser()).putBoolean("MINE_SCORE", true);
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
