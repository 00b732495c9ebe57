/*
 * Shows a list of user evaluations in a RecyclerView, one row per entry with avatar, nickname,
 * star score and text. The overrides supply one content view type, no header positions, and a
 * holder built from the appraisal row layout. They also supply binding that reads the entry at the
 * given position. Entries marked anonymous get a fixed placeholder avatar and a fixed name in
 * place of the user's own.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.ImageLoaderUtils;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespUserEvaluateList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

public class UserEvaluateListAdapter extends BaseRecyclerAdapter<RespUserEvaluateList.AppraiseListEntity> {

    public UserEvaluateListAdapter(Context context, List<RespUserEvaluateList.AppraiseListEntity> datas) {
        super(context, datas);
    }

    @Override
    protected int getContentViewType(int position) {
        // Every row uses the same layout, so a single type 0 is returned.
        return 0;
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int position, int viewType) {
        // The cast holds because onCreateContentViewHolder only ever creates AppraiseViewHolder
        // instances.
        bindAppraise((AppraiseViewHolder) holder, position);
    }

    /**
     * 绑定评价
     */
    private void bindAppraise(AppraiseViewHolder appraiseViewHolder, int position) {
        RespUserEvaluateList.AppraiseListEntity appraiseListEntity = getItem(position);
        appraiseViewHolder.mTvNickName.setText(appraiseListEntity.nickName);
        appraiseViewHolder.mTvAppraiseContent.setText(appraiseListEntity.appraiseContent);
        appraiseViewHolder.mRbAppraise.setIs_change(false);
        appraiseViewHolder.mRbAppraise.setStarMark(appraiseListEntity.appraiseScore);
        // isAnonymous is compared as the string "1". TextUtils.equals treats null as unequal, so
        // null or any other value falls through to the named branch.
        if(TextUtils.equals(appraiseListEntity.isAnonymous,"1")){
            // Clearing the drawable matters because a recycled holder may still show a loaded
            // avatar from a named row, which would cover the background placeholder.
            appraiseViewHolder.mIvAppraiseHead.setImageDrawable(null);
            appraiseViewHolder.mIvAppraiseHead.setBackgroundResource(R.mipmap.ic_isanonymous_head);
            appraiseViewHolder.mTvNickName.setText("匿名");
        }else{
            appraiseViewHolder.mTvNickName.setText(appraiseListEntity.nickName);
            // For named rows the avatar URL is built from headImg at SIZE_100 and loaded with the
            // shared head-image options.
            ImageLoaderUtils.displayImage
                    (ImageUrlUtils.buildSizedUrl(appraiseListEntity.headImg, ImageSize.SIZE_100), appraiseViewHolder.mIvAppraiseHead, ImageOptions.getHeadImageOptions());
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        // With a null parent, the layout_ attributes on the row's root are not applied when
        // inflating.
        View itemView = getLayoutInflater().inflate(R.layout.item_skill_show_appraise, null, false);
        return new AppraiseViewHolder(itemView);

    }

    @Override
    protected int[] getHeaderPositions() {
        // An empty array: this list has no header rows.
        return new int[0];
    }

    /**
     * The fields are package-private so the binder class in the same package can assign them;
     * ButterKnife.bind in the constructor fills them from the row view.
     */
    static class AppraiseViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_appraise_head)
        CircleImageView mIvAppraiseHead;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.rb_appraise)
        StarBar mRbAppraise;
        @Bind(R.id.tv_appraise_content)
        TextView mTvAppraiseContent;

        AppraiseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
