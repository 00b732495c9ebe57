/*
 * Builds a popup that reports points earned for a finished task, showing the score string on its
 * own and again inside a sentence.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RichTextView;

public class SignGetScorePopWindow extends BasePopWindow {
    @Bind(R.id.iv_bg)
    ImageView mIvBg;
    @Bind(R.id.tv_score)
    ImageTextView mTvScore;
    @Bind(R.id.tv_describe)
    RichTextView mTvDescribe;
    private String score;//获取积分

    public SignGetScorePopWindow(Context context, String score) {
        super(context);
        // Stored before init(context) is called, because createView reads score when it fills both
        // texts.
        this.score = score;
        init(context);

    }

    @Override
    protected View createView() {
        View view = inflater.inflate(R.layout.pop_sign_get_score_success, null, false);
        ButterKnife.bind(this, view);
        mTvScore.setText(score);
        // score is inserted as given and never parsed, so whatever string the caller passes
        // appears verbatim.
        mTvDescribe.setText("\u606d\u559c\u60a8\u5df2\u5b8c\u6210\u4efb\u52a1,\u83b7\u5f97" + score + "\u4e2a\u79ef\u5206");
        return view;
    }

}
