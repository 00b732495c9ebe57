/*
 * Lists the services of a skill group, each with its name, a round icon and a label showing where
 * its application stands. getView reuses rows through the tagged holder and then binds text, image
 * and a click listener from the row's ServiceListBean. The click handler branches on applyState:
 * "1" stores the state in UserSession and opens the apply screen with it, "2" asks for
 * confirmation before reopening the apply screen, "3" only shows a toast, and any other value
 * opens the apply screen at once.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.net.bean.resp.RespAttestationSkillList;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.List;

public class AttestationSkillItemAdapter extends BaseListAdapter<RespAttestationSkillList.SeviceListBean.ServiceListBean> {

    public AttestationSkillItemAdapter(Context ctx, List<RespAttestationSkillList.SeviceListBean.ServiceListBean> models) {
        super(ctx, models);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // The holder is created once per inflated row and kept in the tag, and every later
            // call for that view reads it back from the tag.
            convertView = getInflater().inflate(R.layout.item_attestation_skill_deatil, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final RespAttestationSkillList.SeviceListBean.ServiceListBean skill = getItem(position);
        viewHolder.mTvName.setText(skill.serviceName);
        // The icon URL is requested at ImageSize.SIZE_200 and drawn with the round display
        // options.
        imageLoader.displayImage(ImageUrlUtils.getSizedImageUrl(skill.serviceIcon, ImageSize.SIZE_200), viewHolder.mIvImage,
                ImageOptions.getRoundOptions());
        // A new listener replaces the previous one on each bind, so a reused row always acts on
        // the item at its current position.
        viewHolder.mLlDeatil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.equals returns false when applyState is null and the other side is
                // "1", so a missing state falls through every branch to the final else.
                if (TextUtils.equals(skill.applyState, "1")) {
                    UserSession.saveApplyState(skill.applyState);
                    Navigator.openSkillApply(getContext(), skill.serviceId, skill.applyState, skill.serviceName);
                } else if (TextUtils.equals(skill.applyState, "2")) {
                    // The dialog asks the user to fill in qualifications again that meet the
                    // requirements. Confirm opens the apply screen and cancel does nothing.
                    DialogUtils.showConfirmDialog(getContext(), "请重新填写符合要求的资质", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The state is passed as null here, as in the final branch, and the
                            // value "2" is not stored in UserSession.
                            Navigator.openSkillApply(getContext(), skill.serviceId, null, skill.serviceName);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).show();
                } else if (TextUtils.equals(skill.applyState, "3")) {
                    //审核中
                    ToastUtils.showToast(R.string.service_apply_ing_tip);
                } else {
                    // Covers a null, empty or unrecognised applyState: the apply screen opens with
                    // no state.
                    Navigator.openSkillApply(getContext(), skill.serviceId, null, skill.serviceName);
                }
            }
        });
        // The label is made visible for every state except "1". It shows "未通过" for "2" and "审核中"
        // for "3", and other values clear the text. State "1" hides the label.
        if (!TextUtils.equals(skill.applyState, "1")) {
            viewHolder.mTvState.setVisibility(View.VISIBLE);
            if (TextUtils.equals(skill.applyState, "2")) {
                viewHolder.mTvState.setText("未通过");
            } else if (TextUtils.equals(skill.applyState, "3")) {
                viewHolder.mTvState.setText("审核中");
            } else {
                viewHolder.mTvState.setText("");
            }
        } else {
            viewHolder.mTvState.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iv_image)
        ImageView mIvImage;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.ll_deatil)
        LinearLayout mLlDeatil;
        @Bind(R.id.tv_state)
        TextView mTvState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
