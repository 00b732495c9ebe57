/*
 * Lists the sub-tasks of a sign-in screen, one row per task with its name and an action text. A
 * finished task, isFinish equal to "1", shows a disabled done label; any other value shows an
 * enabled button whose click calls Navigator.toCompleteInfo with the adapter's context. Rows are
 * reused through the ViewHolder stored in each view's tag.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;

import java.util.List;

/**
 * 签到的任务列表
 */
public class SigninInfoTaskAdapter extends BaseListAdapter<RespSignInInfo.TaskListBean.SubTaskInfoBean> {
    public SigninInfoTaskAdapter(Context context, List<RespSignInInfo.TaskListBean.SubTaskInfoBean> listData) {
        super(context, listData);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_signin_info_task, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RespSignInInfo.TaskListBean.SubTaskInfoBean bean = getItem(position);
        holder.mTvTitle.setText(bean.subtaskName);

        // A null or unexpected isFinish falls to the else branch and is treated as unfinished.
        if (TextUtils.equals(bean.isFinish, "1")) {
            holder.mIvArrow.setText("已完成");
            holder.mIvArrow.setBackground(null);
            holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.input_hint_color));
            // The click listener from an earlier unfinished bind may still be attached to a reused
            // row; disabling the view keeps it from firing.
            holder.mIvArrow.setEnabled(false);
        } else {
            holder.mIvArrow.setText("去完善");
            holder.mIvArrow.setBackground(getContext().getResources().getDrawable(R.drawable.selector_btn_integral_bg));
            holder.mIvArrow.setTextColor(getContext().getResources().getColor(R.color.white));
            holder.mIvArrow.setEnabled(true);
            // The listener does not read position or bean, so it behaves the same for every
            // unfinished row.
            holder.mIvArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.toCompleteInfo(getContext());
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_title)  TextView mTvTitle;
        @Bind(R.id.iv_arrow) TextView  mIvArrow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
