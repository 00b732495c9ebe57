/*
 * Wires the sixteen view fields of OtherDynamicAdapter.ProfileViewHolder to the profile header
 * layout and releases them again. bind resolves each id in the source view, casts the result to
 * the field's declared type and assigns it, and unbind nulls the same sixteen fields. The first
 * twelve fields form four groups of name label, content text and row layout: constellation,
 * profession, interest and signature. The last four are the gift-area views that the adapter fills
 * in bindProfileItem, bindRedPackages and bindScorePackages.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;

public class OtherDynamicAdapter$ProfileViewHolder$$ViewBinder<T extends OtherDynamicAdapter.ProfileViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup order follows the rows from top to bottom. Each required lookup throws on a missing id,
   * so a layout that lacks any one of these views stops binding at that field. Fields before it
   * stay assigned and later ones stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_profile_constellation_name, "field 'mTvProfileConstellationName'");
    target.mTvProfileConstellationName = finder.castView(view, R.id.tv_profile_constellation_name, "field 'mTvProfileConstellationName'");
    view = finder.findRequiredView(source, R.id.tv_profile_constellation_content, "field 'mTvProfileConstellationContent'");
    target.mTvProfileConstellationContent = finder.castView(view, R.id.tv_profile_constellation_content, "field 'mTvProfileConstellationContent'");
    view = finder.findRequiredView(source, R.id.layout_profile_constellation, "field 'mLayoutProfileConstellation'");
    target.mLayoutProfileConstellation = finder.castView(view, R.id.layout_profile_constellation, "field 'mLayoutProfileConstellation'");
    view = finder.findRequiredView(source, R.id.tv_profile_profession_name, "field 'mTvProfileProfessionName'");
    target.mTvProfileProfessionName = finder.castView(view, R.id.tv_profile_profession_name, "field 'mTvProfileProfessionName'");
    view = finder.findRequiredView(source, R.id.tv_profile_profession_content, "field 'mTvProfileProfessionContent'");
    target.mTvProfileProfessionContent = finder.castView(view, R.id.tv_profile_profession_content, "field 'mTvProfileProfessionContent'");
    view = finder.findRequiredView(source, R.id.layout_profile_profession, "field 'mLayoutProfileProfession'");
    target.mLayoutProfileProfession = finder.castView(view, R.id.layout_profile_profession, "field 'mLayoutProfileProfession'");
    view = finder.findRequiredView(source, R.id.tv_profile_interest_name, "field 'mTvProfileInterestName'");
    target.mTvProfileInterestName = finder.castView(view, R.id.tv_profile_interest_name, "field 'mTvProfileInterestName'");
    view = finder.findRequiredView(source, R.id.tv_profile_interest_content, "field 'mTvProfileInterestContent'");
    target.mTvProfileInterestContent = finder.castView(view, R.id.tv_profile_interest_content, "field 'mTvProfileInterestContent'");
    view = finder.findRequiredView(source, R.id.layout_profile_interest, "field 'mLayoutProfileInterest'");
    target.mLayoutProfileInterest = finder.castView(view, R.id.layout_profile_interest, "field 'mLayoutProfileInterest'");
    view = finder.findRequiredView(source, R.id.tv_profile_sign_name, "field 'mTvProfileSignName'");
    target.mTvProfileSignName = finder.castView(view, R.id.tv_profile_sign_name, "field 'mTvProfileSignName'");
    view = finder.findRequiredView(source, R.id.tv_profile_sign_content, "field 'mTvProfileSignContent'");
    target.mTvProfileSignContent = finder.castView(view, R.id.tv_profile_sign_content, "field 'mTvProfileSignContent'");
    view = finder.findRequiredView(source, R.id.layout_profile_sign, "field 'mLayoutProfileSign'");
    target.mLayoutProfileSign = finder.castView(view, R.id.layout_profile_sign, "field 'mLayoutProfileSign'");
    // The adapter removes and rebuilds this container's children on every profile bind, so the
    // cast must yield a LinearLayout to match the field type.
    view = finder.findRequiredView(source, R.id.layout_red_envelope_container, "field 'mLayoutRedEnvelopeContainer'");
    target.mLayoutRedEnvelopeContainer = finder.castView(view, R.id.layout_red_envelope_container, "field 'mLayoutRedEnvelopeContainer'");
    view = finder.findRequiredView(source, R.id.iv_profile_envelope_more, "field 'mIvProfileEnvelopeMore'");
    target.mIvProfileEnvelopeMore = finder.castView(view, R.id.iv_profile_envelope_more, "field 'mIvProfileEnvelopeMore'");
    view = finder.findRequiredView(source, R.id.tv_profile_red_package_count, "field 'mTvProfileRedPackageCount'");
    target.mTvProfileRedPackageCount = finder.castView(view, R.id.tv_profile_red_package_count, "field 'mTvProfileRedPackageCount'");
    // The adapter hides this gift row when both gift lists are empty, and otherwise gives it the
    // click listener that reports the gift lists.
    view = finder.findRequiredView(source, R.id.layout_profile_red_package, "field 'mLayoutProfileRedPackage'");
    target.mLayoutProfileRedPackage = finder.castView(view, R.id.layout_profile_red_package, "field 'mLayoutProfileRedPackage'");
  }

  /**
   * Nulls every field bind assigned, including the name labels and the more-arrow image that the
   * adapter never writes to.
   */
  @Override public void unbind(T target) {
    target.mTvProfileConstellationName = null;
    target.mTvProfileConstellationContent = null;
    target.mLayoutProfileConstellation = null;
    target.mTvProfileProfessionName = null;
    target.mTvProfileProfessionContent = null;
    target.mLayoutProfileProfession = null;
    target.mTvProfileInterestName = null;
    target.mTvProfileInterestContent = null;
    target.mLayoutProfileInterest = null;
    target.mTvProfileSignName = null;
    target.mTvProfileSignContent = null;
    target.mLayoutProfileSign = null;
    // After unbind, any adapter call that touches these fields, such as removeAllViews on the
    // container, would throw a NullPointerException.
    target.mLayoutRedEnvelopeContainer = null;
    target.mIvProfileEnvelopeMore = null;
    target.mTvProfileRedPackageCount = null;
    target.mLayoutProfileRedPackage = null;
  }
}
