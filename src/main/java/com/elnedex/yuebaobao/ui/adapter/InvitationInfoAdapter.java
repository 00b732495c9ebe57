/*
 * Lists invited users in a RecyclerView, one row per invite with a single view type. Each row
 * shows the invite time as year/month/day, the reward divided by 100 with a currency suffix, and
 * the invitee's phone as text.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespInvitationInfo;
import com.elnedex.yuebaobao.util.DateUtils;

import java.util.List;

public class InvitationInfoAdapter extends BaseRecyclerAdapter<RespInvitationInfo.InviteListBean> {

    public InvitationInfoAdapter(Context context, List<RespInvitationInfo.InviteListBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int itemPosition) {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent, so the row is not attached here; the RecyclerView attaches it
        // when it shows the holder.
        View itemView = getInflater().inflate(R.layout.item_invitation_info, null, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position, int itemViewType) {
        bindInvitation((ViewHolder)holder,position,itemViewType);
    }


    private void bindInvitation(ViewHolder holder, int position, int itemViewType) {
        RespInvitationInfo.InviteListBean bean = getItem(position);

        String time = DateUtils.formatDate(bean.inviteTime, "yyyy/MM/dd");
        holder.mTvTime.setText(time);
        // The reward is divided by 100 before display, e.g. 1500 shows as 15 元.
        holder.mTvMoney.setText((bean.rewards / 100) + " 元");
        // Appending an empty string turns the phone value into text whatever its type, so the
        // String overload of setText is called.
        holder.mTvPhone.setText(bean.phone+"");
    }

    @Override
    protected int[] getFooterTypes() {
        return new int[0];
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_time)
        TextView mTvTime;
        @Bind(R.id.tv_money)
        TextView mTvMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
