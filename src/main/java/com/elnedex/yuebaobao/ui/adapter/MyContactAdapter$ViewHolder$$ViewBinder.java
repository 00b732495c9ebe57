/*
 * Wires the seven view fields of MyContactAdapter.ViewHolder, covering avatar, nickname,
 * sex-and-age badge, VIP level, description, position text and identity mark, to the views of one
 * contact item. bind asks the ButterKnife finder for each id under the source; the finder requires
 * the view to exist and casts it to the field's declared type. unbind nulls every field again so
 * the holder keeps no references to the item's views.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

public class MyContactAdapter$ViewHolder$$ViewBinder<T extends MyContactAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Each lookup passes the field's name as its description, so a view that is missing from
        // the layout or of the wrong type is reported under that name.
        target.mIvHeadView = (RoundAngleImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'"), R.id.iv_head_view, "field 'mIvHeadView'");
        target.mTvNickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'"), R.id.tv_nick_name, "field 'mTvNickName'");
        target.mVSexAge = (SexAndAgeView) finder.castView((View) finder.findRequiredView(source, R.id.v_sex_age, "field 'mVSexAge'"), R.id.v_sex_age, "field 'mVSexAge'");
        target.mTvVipLevel = (VipLevelView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'"), R.id.tv_vip_level, "field 'mTvVipLevel'");
        target.mTvDescription = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'mTvDescription'"), R.id.tv_description, "field 'mTvDescription'");
        target.mTvPosition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'"), R.id.tv_position, "field 'mTvPosition'");
        target.mIvIdIdentification = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_id_identification, "field 'mIvIdIdentification'"), R.id.iv_id_identification, "field 'mIvIdIdentification'");
    }

    @Override
    public void unbind(T target) {

        // Every field set in bind is cleared here, in the same order.
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mVSexAge = null;
        target.mTvVipLevel = null;
        target.mTvDescription = null;
        target.mTvPosition = null;
        target.mIvIdIdentification = null;
    }
}
