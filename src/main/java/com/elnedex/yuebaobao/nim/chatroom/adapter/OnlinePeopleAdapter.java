/*
 * Shows chat room members in a RecyclerView list. onCreateItemViewHolder inflates one row layout
 * into a ViewHolder whose views ButterKnife fills, and onBindViewHolder passes the member at each
 * position to bindMember. bindMember reads the member's extension map for age, gender, vip,
 * headImg and identify. It shows or hides the sex/age and attestation views depending on whether
 * those keys are present, sets the nick and VIP level, and starts an avatar load through the base
 * class's imageLoader using this adapter's display options.
 */
package com.elnedex.yuebaobao.nim.chatroom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class OnlinePeopleAdapter extends BaseRecyclerAdapter<ChatRoomMember> {
    /**
     * Avatars are cached in memory and on disk, and EXIF orientation is respected. They are
     * decoded as RGB_565 at 2 bytes per pixel with no alpha, so a 100x100 avatar takes 20,000
     * bytes instead of 40,000 in ARGB_8888. Each is scaled to exactly the target view size.
     */
    private final com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .build();
    public OnlinePeopleAdapter(Context context, List<ChatRoomMember> datas) {
        super(context, datas);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int type) {
        ChatRoomMember member = getItem(position);
        // The cast holds because onCreateItemViewHolder only ever returns this ViewHolder.
        bindMember((OnlinePeopleAdapter.ViewHolder) holder,
                member);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_head_view)
        CircleImageView mIvHeadView;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.v_sex_age)
        SexAndAgeView mVSexAge;
        @Bind(R.id.tv_vip_level)
        VipLevelView mTvVipLevel;
        @Bind(R.id.ll_attestation)
        LinearLayout mLlAttestation;
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * A null extension map is treated as empty, so every view is still bound for the member.
     */
    private void bindMember(ViewHolder holder,ChatRoomMember member){
        Map<String, Object> map = member.getExtension();
        if(map==null){
            map = Collections.emptyMap();
        }
        if(map!=null){
            // Both values are cast to String, so a non-String "vip" or "headImg" throws
            // ClassCastException. A missing key gives null, which is passed straight on to
            // setVipLevel and getImageUrl.
            String vip = (String) map.get("vip");
            String headImg = (String) map.get("headImg");
            // Both keys must be present for the sex/age view to show; with only one of them it is
            // hidden. Visibility is set on every bind because a recycled holder still carries the
            // previous member's state.
            if(map.containsKey("age")&&map.containsKey("gender")){
                int age= ImageUrlUtils.toInt(map.get("age"));
                String gender= (String) map.get("gender");
                holder.mVSexAge.setVisibility(View.VISIBLE);
                holder.mVSexAge.setSexAndAgeFromString(gender, age);
            }else{
                holder.mVSexAge.setVisibility(View.GONE);
            }
            // "identify" == "1" marks a verified member
            if(map.containsKey("identify")){
                // TextUtils.equals returns false for a null value. A present but null "identify"
                // therefore hides the view, just like any value other than "1".
                boolean isAttestation= TextUtils.equals((String)map.get("identify"),"1");
                if(!isAttestation){
                    holder.mLlAttestation.setVisibility(View.GONE);
                }else{
                    holder.mLlAttestation.setVisibility(View.VISIBLE);
                }
            }else{
                holder.mLlAttestation.setVisibility(View.GONE);
            }
            holder.mTvName.setText(member.getNick());
            holder.mTvVipLevel.setVipLevel(vip);
            imageLoader.displayImage(ImageUrlUtils.getImageUrl(headImg,ImageSize.SIZE_200),holder.mIvHeadView,imageOptions);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_online_people,null,false);
        return new ViewHolder(view);
    }

    @Override
    protected int[] getSpanSizes() {
        return new int[0];
    }

    @Override
    protected int getItemType(int position) {
        // Every position reports type 0, and onCreateItemViewHolder ignores viewType, so all rows
        // share one layout and one holder class.
        return 0;
    }
}
