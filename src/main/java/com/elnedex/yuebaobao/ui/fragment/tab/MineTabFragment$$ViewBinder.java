/*
 * Connects MineTabFragment to its inflated layout. bind looks up each required view by resource
 * id, stores the typed result in the fragment's package-private fields, and attaches click
 * listeners that all forward to the fragment's single onClick method, which then switches on the
 * clicked view's id. unbind clears those field references again. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind in onDestroyView, so
 * field access is only valid between those two calls. Any id or field type changed in the layout
 * or fragment must be changed here too, or bind fails on the first mismatch.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.LeadTipView;
import com.elnedex.yuebaobao.ui.view.LineView;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.SystemBarPlaceHolder;
import com.elnedex.yuebaobao.ui.view.VipLevelView;

/**
 * The bound on T lets bind and unbind write the fragment's fields directly; those fields are
 * package-private, which is why this class sits in the fragment's package.
 */
public class MineTabFragment$$ViewBinder<T extends MineTabFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * Runs through the views in a fixed sequence using one reused local; source is the root view
	 * the fragment inflated, and finder resolves ids against it. A failure on any view stops
	 * binding there, leaving the fields after it unassigned.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent from the layout, and the quoted description
		// is what the resulting error names; castView then checks that the found view really has
		// the field's declared type.
		view = (View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView'");
		target.mIvHeadView = (CircleImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
		view = (View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
		target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
		view = (View) finder.findRequiredView(source, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
		target.mTvSexAndAge = (SexAndAgeView) finder.castView(view, R.id.tv_sex_and_age, "field 'mTvSexAndAge'");
		view = (View) finder.findRequiredView(source, R.id.tv_vip_level, "field 'mTvVipLevel'");
		target.mTvVipLevel = (VipLevelView) finder.castView(view, R.id.tv_vip_level, "field 'mTvVipLevel'");
		// Where a view carries both a field and a click handler, the lookup description mentions
		// both, so a missing view reports everything that depended on it; the cast description
		// names only the field.
		view = (View) finder.findRequiredView(source, R.id.layout_profile, "field 'mLayoutProfile' and method 'onClick'");
		target.mLayoutProfile = (RelativeLayout) finder.castView(view, R.id.layout_profile, "field 'mLayoutProfile'");
		// The debouncing listener drops clicks that arrive before it re-enables itself on a later
		// pass of the main thread's message queue, so a quick double tap does not run onClick
		// twice and open the same screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The field is assigned before the listener is attached, which matters because onClick
		// reads mVOrder's unread state to pick the order center's starting tab.
		view = (View) finder.findRequiredView(source, R.id.v_order, "field 'mVOrder' and method 'onClick'");
		target.mVOrder = (LineView) finder.castView(view, R.id.v_order, "field 'mVOrder'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_apply_baobao, "field 'mVApplyBaobao' and method 'onClick'");
		target.mVApplyBaobao = (LineView) finder.castView(view, R.id.v_apply_baobao, "field 'mVApplyBaobao'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_contribute, "field 'mVContribute' and method 'onClick'");
		target.mVContribute = (RelativeLayout) finder.castView(view, R.id.v_contribute, "field 'mVContribute'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_attestation, "field 'llAttestation'");
		target.llAttestation = (LinearLayout) finder.castView(view, R.id.ll_attestation, "field 'llAttestation'");
		view = (View) finder.findRequiredView(source, R.id.rl_header, "field 'mRlHeader'");
		target.mRlHeader = (RelativeLayout) finder.castView(view, R.id.rl_header, "field 'mRlHeader'");
		view = (View) finder.findRequiredView(source, R.id.v_bind_phone, "field 'mVBindPhone' and method 'onClick'");
		target.mVBindPhone = (LeadTipView) finder.castView(view, R.id.v_bind_phone, "field 'mVBindPhone'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.layout_income_top, "field 'mLayoutIncomeTop'");
		target.mLayoutIncomeTop = (RelativeLayout) finder.castView(view, R.id.layout_income_top, "field 'mLayoutIncomeTop'");
		view = (View) finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting' and method 'onClick'");
		target.mIvSetting = (ImageView) finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_header_hint, "field 'mVHeaderHint' and method 'onClick'");
		target.mVHeaderHint = (LeadTipView) finder.castView(view, R.id.v_header_hint, "field 'mVHeaderHint'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The red-dot views are declared as plain View in the fragment, so the found view is
		// stored without a castView check and any view type in the layout is accepted.
		view = (View) finder.findRequiredView(source, R.id.v_red_dot, "field 'mVRedDot'");
		target.mVRedDot = view;
		view = (View) finder.findRequiredView(source, R.id.v_mine_chatroom, "field 'mVMineChatroom' and method 'onClick'");
		target.mVMineChatroom = (LineView) finder.castView(view, R.id.v_mine_chatroom, "field 'mVMineChatroom'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_mine_video, "field 'mVMineVideo' and method 'onClick'");
		target.mVMineVideo = (LineView) finder.castView(view, R.id.v_mine_video, "field 'mVMineVideo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_mine_baby, "field 'mLlMineBaby'");
		target.mLlMineBaby = (LinearLayout) finder.castView(view, R.id.ll_mine_baby, "field 'mLlMineBaby'");
		view = (View) finder.findRequiredView(source, R.id.layout_wallet_info, "field 'mLayoutWalletInfo'");
		target.mLayoutWalletInfo = (LinearLayout) finder.castView(view, R.id.layout_wallet_info, "field 'mLayoutWalletInfo'");
		view = (View) finder.findRequiredView(source, R.id.v_income_red_dot, "field 'mVIncomeRedDot'");
		target.mVIncomeRedDot = view;
		view = (View) finder.findRequiredView(source, R.id.v_invitation_red_dot, "field 'mInvitationRedDot'");
		target.mInvitationRedDot = view;
		// The layout id tv_baobao_invite backs the field named mVMineInvitationFriend; the id, not
		// the field name, is what onClick's switch matches.
		view = (View) finder.findRequiredView(source, R.id.tv_baobao_invite, "field 'mVMineInvitationFriend' and method 'onClick'");
		target.mVMineInvitationFriend = (ImageTextView) finder.castView(view, R.id.tv_baobao_invite, "field 'mVMineInvitationFriend'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_vip_level, "field 'mVVipLevel' and method 'onClick'");
		target.mVVipLevel = (LineView) finder.castView(view, R.id.v_vip_level, "field 'mVVipLevel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_mine_integral, "field 'mMineIntegral' and method 'onClick'");
		target.mMineIntegral = (LineView) finder.castView(view, R.id.v_mine_integral, "field 'mMineIntegral'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_signin_state, "field 'mTvSigninState'");
		target.mTvSigninState = (RichTextView) finder.castView(view, R.id.tv_signin_state, "field 'mTvSigninState'");
		view = (View) finder.findRequiredView(source, R.id.iv_to_sigin, "field 'mIvToSigin' and method 'onClick'");
		target.mIvToSigin = (ImageView) finder.castView(view, R.id.iv_to_sigin, "field 'mIvToSigin'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_mine_gift, "field 'mVMineGift' and method 'onClick'");
		target.mVMineGift = (LineView) finder.castView(view, R.id.v_mine_gift, "field 'mVMineGift'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// mSystemHolder is the last field assigned; the views looked up after it are kept only as
		// click targets.
		view = (View) finder.findRequiredView(source, R.id.v_system_holder, "field 'mSystemHolder'");
		target.mSystemHolder = (SystemBarPlaceHolder) finder.castView(view, R.id.v_system_holder, "field 'mSystemHolder'");
		// For the seven click-only ids from here on, the description mentions just the method and
		// the view is not stored, so the fragment can reach these views only through the View
		// passed to onClick.
		view = (View) finder.findRequiredView(source, R.id.tv_my_balance, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_my_voucher, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_baobao_setting, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_baobao_receive_record, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.v_mine_dynamic, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_my_income, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_my_diamond, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Nulls the 28 fields that bind assigned, one for one, so the fragment stops holding views
	 * once its view is destroyed; the click listeners set in bind are not removed here and stay on
	 * the views.
	 */
	@Override
	public void unbind(T target) {
		target.mIvHeadView = null;
		target.mTvNickName = null;
		target.mTvSexAndAge = null;
		target.mTvVipLevel = null;
		target.mLayoutProfile = null;
		target.mVOrder = null;
		target.mVApplyBaobao = null;
		target.mVContribute = null;
		target.llAttestation = null;
		target.mRlHeader = null;
		target.mVBindPhone = null;
		target.mLayoutIncomeTop = null;
		target.mIvSetting = null;
		target.mVHeaderHint = null;
		target.mVRedDot = null;
		target.mVMineChatroom = null;
		target.mVMineVideo = null;
		target.mLlMineBaby = null;
		target.mLayoutWalletInfo = null;
		target.mVIncomeRedDot = null;
		target.mInvitationRedDot = null;
		target.mVMineInvitationFriend = null;
		target.mVVipLevel = null;
		target.mMineIntegral = null;
		target.mTvSigninState = null;
		target.mIvToSigin = null;
		target.mVMineGift = null;
		target.mSystemHolder = null;
	}
}
