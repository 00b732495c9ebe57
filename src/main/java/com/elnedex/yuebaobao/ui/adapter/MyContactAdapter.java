/*
 * Adapts a list of contact entries into rows of one layout showing avatar, nickname, sex and age,
 * VIP level, description, an optional distance-and-login line and an identity mark. The parent
 * adapter calls createItemViewHolder to inflate a row and bindViewHolder to fill it from the entry
 * at that position. Two settings change binding: showPosition, which hides or shows the distance
 * line, and a ContactClickListener that receives avatar taps. Both settings are read at bind time,
 * so they apply to rows bound after they change.
 */
package com.elnedex.yuebaobao.ui.adapter;

import com.elnedex.yuebaobao.util.ImageLoader2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.net.bean.resp.RespMyContactList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.List;

/**
 * 我的联系人的适配器
 */
public class MyContactAdapter extends BaseRecyclerAdapter<RespMyContactList.FriendEntity> {

    /**
     * Starts true, so the distance and login time show until setShowPosition(false) is called.
     */
    private boolean showPosition = true;
    /**
     * Must be set through setContactClickListener before a user taps an avatar, because the click
     * handler calls it directly.
     */
    private ContactClickListener contactClickListener;

    public MyContactAdapter(Context context, List<RespMyContactList.FriendEntity> beanList) {
        super(context, beanList);
    }

    @Override
    protected int getViewType(int position) {
        // One layout for every row, so the type is always 0.
        return 0;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    public void setContactClickListener(ContactClickListener contactClickListener){
        this.contactClickListener = contactClickListener;
    }
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, int viewType) {

        final RespMyContactList.FriendEntity friendEntity = getItem(position);

        // The cast relies on createItemViewHolder returning only this adapter's ViewHolder.
        bindContact((ViewHolder) viewHolder, friendEntity);
    }

    private void bindContact(ViewHolder holder, final RespMyContactList.FriendEntity entity) {

        //头像
        ImageLoader2.display(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200), holder.mIvHeadView, ImageOptions.getDefaultOptions());
        // A new listener is attached on every bind and captures this entry, so a recycled row
        // reports the entry it currently shows.
        holder.mIvHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactClickListener.onContactClick(entity);
            }
        });
        //昵称
        holder.mTvNickName.setText(entity.nickName);
        //性别年龄
        holder.mVSexAge.setSexAndAge(entity.sex, entity.age);
        //宝级
        holder.mTvVipLevel.setVipLevel(entity.costLevel);
        //描述
        holder.mTvDescription.setText(entity.descr);

        //位置
        if(showPosition){
            // An empty distance is shown as "隐身". With distance "1.2km", the text becomes "1.2km |
            // " followed by the formatted login time.
            String position = TextUtils.isEmpty(entity.distance) ? "隐身" : entity.distance;
            position =  position + " | ";
            position =  position + DateUtils.formatLoginTime(entity.loginTime);
            holder.mTvPosition.setText(position);
          }else{
            // The text is cleared rather than left alone, so a reused row does not show another
            // contact's position.
            holder.mTvPosition.setText("");
        }

        // Only "1" shows the identity mark; any other value hides it with GONE, which removes its
        // space from the layout.
        if(TextUtils.equals(entity.isVeritified, "1")){
            holder.mIvIdIdentification.setVisibility(View.VISIBLE);
        }else{
            holder.mIvIdIdentification.setVisibility(View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent and not attached.
        View itemView = getInflater().inflate(R.layout.item_my_contact, null, false);
        return new ViewHolder(itemView);

    }

    @Override
    protected int[] getFilterIds() {
        // Returns an empty array, so there are no filter ids.
        return new int[0];
    }


    static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.iv_head_view)
        RoundAngleImageView mIvHeadView;
        @Bind(R.id.tv_nick_name)
        TextView mTvNickName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.tv_description)
        TextView mTvDescription;
        @Bind(R.id.tv_position)
        TextView mTvPosition;
        @Bind(R.id.iv_id_identification)
        ImageView mIvIdIdentification;//实名认证标示
        // 拿到itemView,给ViewHolder组件赋值
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for avatar taps; it receives the entry bound to the tapped row.
     */
    public interface ContactClickListener{
        void onContactClick(RespMyContactList.FriendEntity entity);
    }

}
