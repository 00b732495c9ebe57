/*
 * Shows a popup with a candidate's profile and order summary, and lets the user apply a voucher
 * before placing the order. bindData fills the views from a SelectBaobaoEntity, computes the order
 * total and counts qualifying vouchers from the UserSession list. The discount row opens a voucher
 * selector, and its result arrives as an EventVoucherSelect on the default EventBus, updating
 * voucherId, voucherMoney and the shown total. The order button copies the voucher choice and
 * final cost onto the entity, hands it to orderListener through the clicked view's tag, then
 * closes the popup. bindData must be called before any click or event handler runs, since they all
 * read selectedEntity.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventVoucherSelect;
import com.elnedex.yuebaobao.model.SelectBaobaoEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespRobberyOrder;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 发单个人信息弹框
 */
public class ProfilePop extends BasePopWindow {

    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;
    @Bind(R.id.iv_skill_level)
    ImageView mIvSkillLevel;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_price)
    LineViewNoIcon mLayoutPrice;
    @Bind(R.id.layout_price_discount)
    LineViewNoIcon mLayoutPriceDiscount;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.iv_video_tag)
    ImageView mIvVideoTag;
    @Bind(R.id.layout_thumb)
    FrameLayout mLayoutThumb;
    @Bind(R.id.ll_label)
    LinearLayout mLlLabel;
    @Bind(R.id.layout_label)
    RelativeLayout mLayoutLabel;

    /**
     * Receives the order button view, with the completed entity as its tag; when this is null, the
     * order button only closes the popup.
     */
    private BasePopWindow.DatePickListener orderListener;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * A null or empty voucherId means no voucher is chosen, and voucherMoney is then 0.
     */
    private String voucherId;
    private int voucherMoney; // 优惠券金额
    /**
     * The price currently shown. bindData sets it without any voucher and a voucher selection
     * lowers it; countAvailableVouchers compares vouchers against this value.
     */
    private int totalPrice;
    private SelectBaobaoEntity selectedEntity;


    public ProfilePop(Context mContext) {
        super(mContext);
        init(context);
    }

    @Override
    protected View createView() {
        View contentView = inflater.inflate(R.layout.pop_profile, null, false);
        ButterKnife.bind(this, contentView);
        // Ties EventBus registration to window attachment: the popup registers again when it is
        // re-shown after bindData, and unregisters on detach so a hidden popup stops receiving
        // voucher results.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isRegistered check is needed because EventBus rejects registering the same
                // subscriber twice.
                if (selectedEntity != null && !EventBus.getDefault().isRegistered(ProfilePop.this)) {
                    EventBus.getDefault().register(ProfilePop.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(ProfilePop.this)) {
                    EventBus.getDefault().unregister(ProfilePop.this);
                }
            }
        });
        return contentView;
    }

    public void bindData(final SelectBaobaoEntity entity) {

        this.selectedEntity = entity;

        // Registering here lets voucher results arrive while the popup is open; the detach
        // listener removes the registration.
        EventBus.getDefault().register(this);

        imageLoader.displayImage(ImageUrlUtils.getImageUrl(entity.headImg, ImageSize.SIZE_200),
                mIvHeadView, ImageOptions.defaultOptions());

        mLayoutThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview list holds only the head image.
                ArrayList<String> list = new ArrayList<>();
                list.add(entity.headImg);
                Navigator.previewImages(context, list, false);
            }
        });

        mTvNickName.setText(entity.nickName);
        mVSexAge.setSexAndAge(entity.sex, entity.age);
        mIvSkillLevel.setImageResource(DensityUtil.getSkillLevelIcon(entity.serviceLevel));

        mTvVipLevel.setVipLevel(entity.costLevel);

        mLayoutCategory.setValueText(entity.serviceName);
        mLayoutStartTime.setValueText(DateUtils.format(entity.startTime, "MM-dd HH:mm"));
        // The cast truncates. For example, orderPrice 100, discount 0.85 and makeOrderCount 2 give
        // 170, while 99 × 0.5 × 1 = 49.5 becomes 49.
        totalPrice = (int) (entity.orderPrice * entity.discount * entity.makeOrderCount);
        mLayoutPrice.setValueText(MoneyUtils.formatMoney(totalPrice) + "元");

        // totalPrice must already be set at this point, because countAvailableVouchers compares
        // each voucher's useCondition against it.
        int count = countAvailableVouchers();
        if (count > 0) {
            mLayoutPriceDiscount.setVisibility(View.VISIBLE);
            mLayoutPriceDiscount.setValueText(count + "张优惠券");
        } else {
            mLayoutPriceDiscount.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(entity.serviceTagName)) {
            mLayoutLabel.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated bindData calls from stacking duplicate tags.
            mLlLabel.removeAllViews();
            // Tags are split on single spaces: "A B" yields two tag views, and two spaces in a row
            // yield an empty tag between them.
            String[] split = entity.serviceTagName.split(" ");
            for (String str : split) {
                TextView tagView = MoneyUtils.createTagView(context, true, str);
                mLlLabel.addView(tagView);
            }
        } else {
            mLayoutLabel.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.iv_close, R.id.layout_order_btn, R.id.layout_price_discount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissPop();
                break;
            case R.id.layout_order_btn:
                if (orderListener != null) {
                    // Coupon use is tracked only when a voucher has been chosen.
                    if (!TextUtils.isEmpty(voucherId)) {
                        EventTracker.track(context, "TailoredOrder_SelectionBaby_discountCoupon_Use");
                    }
                    //设置是否使用优惠券
                    selectedEntity.lastPrice = (int) (selectedEntity.orderPrice * selectedEntity.discount);
                    selectedEntity.voucherId = voucherId;
                    selectedEntity.voucherMoney = voucherMoney;
                    // lastPrice is the per-unit price, truncated before multiplying. With
                    // orderPrice 99, discount 0.5, two units and a voucher of 10, lastPrice is 49
                    // and actualCost is 88, while the total shown was 99 − 10 = 89.
                    selectedEntity.actualCost = selectedEntity.lastPrice * selectedEntity.makeOrderCount - voucherMoney;
                    // The tag carries the entity to the listener, which receives only the view.
                    view.setTag(selectedEntity);
                    orderListener.onClick(view);
                }
                // Closes the popup whether or not a listener is set.
                dismissPop();
                break;
            case R.id.layout_price_discount:

                EventTracker.track(context, "TailoredOrder_SelectionBaby_discountCoupon");
                // Opens the selector while a voucher is chosen or at least one voucher still qualifies.
                if (!TextUtils.isEmpty(voucherId) || countAvailableVouchers() > 0) {
                    showVoucherSelector();
                }
                break;
        }
    }

    public void setOrderListener(DatePickListener listener) {
        this.orderListener = listener;
    }

    /**
     * 显示优惠券选择
     */
    private void showVoucherSelector() {
        // 跳转到优惠券选择
        ArrayList<RespRobberyOrder.VoucherListEntity> tempList = new ArrayList<>(UserSession.getInstance().voucherList);
        // Passes the full price before any voucher, together with the service id, to the selector.
        int price = (int) (selectedEntity.orderPrice * selectedEntity.discount * selectedEntity.makeOrderCount); // 设置当前价格
        // tempList is a new list holding the session's voucher entries.
        Navigator.selectVouchers(context, tempList, selectedEntity.serviceId, price);
    }

    /**
     * Handles results from the voucher selector while the popup is registered on the default
     * EventBus; isSelect decides between applying a voucher and clearing it.
     */
    @Subscribe
    public void onEventMainThread(EventVoucherSelect event) {
        if (event.isSelect) {
            voucherMoney = event.voucherCost;
            voucherId = event.vouchersId;
            // For example, a voucherCost of 20 shows "-" followed by the formatted 20 and 元.
            mLayoutPriceDiscount.setValueText("-" + MoneyUtils.formatMoney(voucherMoney) + "元");

            // Takes the chosen amount off the full order price.
            totalPrice = (int) (selectedEntity.orderPrice * selectedEntity.discount * selectedEntity.makeOrderCount) - voucherMoney;
            // For example, a full total of 170 with a voucher of 20 shows 150.
            mLayoutPrice.setValueText(MoneyUtils.formatMoney(totalPrice) + "元");
        } else {
            // Clearing restores the no-voucher state that the order button reads.
            voucherMoney = 0;
            voucherId = null;

            int count = countAvailableVouchers();
            mLayoutPriceDiscount.setValueText(count + "张优惠券");

            // Recomputes the total without a voucher, using the session's orderNum as the unit
            // count.
            totalPrice = (int) (selectedEntity.orderPrice * selectedEntity.discount * UserSession.getInstance().orderNum);
            mLayoutPrice.setValueText(MoneyUtils.formatMoney(totalPrice) + "元");

        }

    }

    /**
     * 计算可用优惠券数量
     */
    private int countAvailableVouchers() {
        // Counts the vouchers in the session list that can apply to this order; the popup uses the
        // result to decide whether to show the discount row or open the selector.
        int result = 0;
        List<RespRobberyOrder.VoucherListEntity> tempList = UserSession.getInstance().voucherList;
        // When the session list is empty, the count stays 0.
        if (!CollectionUtils.isEmpty(tempList)) {
            for (RespRobberyOrder.VoucherListEntity voucherEntity : tempList) {

                // A voucher qualifies if its serviceId contains the selected service id or
                // "99999", and its useCondition does not exceed totalPrice. For example, a
                // totalPrice of 170 counts a voucher with useCondition 100 but not one with 200.
                if ((voucherEntity.serviceId.contains(selectedEntity.serviceId) || voucherEntity.serviceId.contains("99999"))
                        && totalPrice >= voucherEntity.useCondition) {
                    result++;
                }
            }
        }
        return result;
    }
}
