/*
 * Shows a popup that lets the user pick a price adjustment for a fixed price: no discount, 0.8,
 * 0.5 or, when enabled, 1.2. createContentView inflates and binds the layout, shows the base price
 * and preselects the option that matches the constructor's discount. Each option click runs a
 * select method, which stores the new factor in discount, restyles the options and shows the
 * adjusted amount. The confirm button hands the current discount to callback, so discount is the
 * state shared between the select methods and confirm.
 */
package com.elnedex.yuebaobao.ui.widget.pop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

/**
 * Function: 价格打折窗口
 */
public class PricePopWindow extends BasePopWindow {

    @Bind(R.id.tv_money)
    TextView tvMoney;

    @Bind(R.id.tv_no)
    TextView tvNo;

    @Bind(R.id.tv_eight)
    TextView tvEight;

    @Bind(R.id.tv_five)
    TextView tvFive;

    @Bind(R.id.tv_multiple)
    TextView tvMultiple;

    @Bind(R.id.tv_selected_discount)
    TextView tvSelectedDiscount;

    @Bind(R.id.btn_confirm)
    Button btnConfirm;

    @Bind(R.id.tv_dis_money)
    TextView tvDisMoney;

    /**
     * Receives the chosen factor on confirm; while it is null, confirming does nothing.
     */
    public OnMenuItemClickListener<Float> callback;

    public void setCallback(OnMenuItemClickListener<Float> callback) {
        this.callback = callback;
    }

    /**
     * Base amount shown in tvMoney and multiplied by discount for tvDisMoney.
     */
    private int price;
    /**
     * Holds the current factor. It starts as the constructor value, and every select method
     * overwrites it.
     */
    private float discount;
    /**
     * Only the value "1" shows the multiple option. It must not be null, because createContentView
     * calls equals on it.
     */
    private String multipleFlag;

    public PricePopWindow(Context context, int price, float discount, String multipleFlag) {
        super(context);
        this.price = price;
        this.discount = discount;
        // Stored before init(context) runs, so any use of them during initialisation sees the
        // constructor values.
        this.multipleFlag = multipleFlag;
        init(context);
    }

    @Override
    protected View createContentView() {
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_price_menu, null, false);
        // 点击事件
        ButterKnife.bind(this, view);
        tvMoney.setText(MoneyUtils.formatMoney(price) + "元");
        // 设置是否有倍率项目
        if (multipleFlag.equals("1")) {
            tvMultiple.setVisibility(View.VISIBLE);
        } else {
            tvMultiple.setVisibility(View.GONE);
        }
        // 根据折扣率设置选择项目数据
        if (discount == 1) {
            selectNo();
        } else if (discount == 0.5f) {
            selectFive();
        } else if (discount == 0.8f) {
            selectEight();
        } else if (discount == 1.2f) {
            selectMultiple();
        }
        return view;
    }

    /**
     * Single handler for every bound click; it branches on the view id.
     */
    @OnClick({R.id.btn_confirm, R.id.tv_no, R.id.tv_eight, R.id.tv_five, R.id.tv_multiple})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (null != callback) {
                    // Passes the last selected factor, for example 0.8 after tapping tvEight, not
                    // the adjusted amount.
                    callback.onClick(discount);
                }
                break;
            case R.id.tv_no:
                selectNo();
                break;
            case R.id.tv_eight:
                selectEight();
                break;
            case R.id.tv_five:
                selectFive();
                break;
            case R.id.tv_multiple:
                selectMultiple();
                break;
        }
    }

    /**
     * Function 选择倍率
     */
    private void selectMultiple() {
        discount = 1.2f;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);

        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvFive.setTextColor(getColor(R.color.dis_price));
        tvNo.setTextColor(getColor(R.color.dis_price));
        tvEight.setTextColor(getColor(R.color.dis_price));

        // Example: with price 100, the float product 1.2f * 100 is formatted into tvDisMoney.
        tvDisMoney.setText(MoneyUtils.formatMoney(discount * price) + "元");
        tvSelectedDiscount.setText("（已选1.2倍）");
    }

    /**
     * Function 选择八折
     */
    private void selectEight() {
        discount = 0.8f;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        // The chosen option gets the selected shape and theme text color. The others go back to
        // the plain shape and dis_price color, so only one option looks chosen.
        tvEight.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);


        tvEight.setTextColor(getColor(R.color.app_theme_color));
        tvFive.setTextColor(getColor(R.color.dis_price));
        tvNo.setTextColor(getColor(R.color.dis_price));

        tvDisMoney.setText(MoneyUtils.formatMoney(discount * price) + "元");
        tvSelectedDiscount.setText("（已选8折）");
    }

    /**
     * Function 选择五折
     */
    private void selectFive() {
        discount = 0.5f;
        tvNo.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);
        tvFive.setBackgroundResource(R.drawable.shape_discount_price_seleced);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);

        tvFive.setTextColor(getColor(R.color.app_theme_color));
        tvNo.setTextColor(getColor(R.color.dis_price));
        tvEight.setTextColor(getColor(R.color.dis_price));
        tvDisMoney.setText(MoneyUtils.formatMoney(discount * price) + "元");
        tvSelectedDiscount.setText("（已选5折）");
    }

    /**
     * Function 选择无折扣
     */
    private void selectNo() {
        discount = 1.0f;
        tvFive.setBackgroundResource(R.drawable.shape_discount_price);
        tvEight.setBackgroundResource(R.drawable.shape_discount_price);
        tvMultiple.setBackgroundResource(R.drawable.shape_discount_price);
        tvNo.setBackgroundResource(R.drawable.shape_discount_price_seleced);

        tvNo.setTextColor(getColor(R.color.app_theme_color));
        tvFive.setTextColor(getColor(R.color.dis_price));
        tvEight.setTextColor(getColor(R.color.dis_price));
        // Uses price directly rather than discount * price, since the factor here is 1.
        tvDisMoney.setText(MoneyUtils.formatMoney(price) + "元");
        tvSelectedDiscount.setText("（已选无折扣）");
    }
}
