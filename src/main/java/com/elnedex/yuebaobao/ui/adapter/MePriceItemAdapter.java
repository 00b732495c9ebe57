/*
 * Renders a list of the user's priced services, one row per service, with its name, the unit price
 * after discount, an on/off toggle and its tags joined into one line. Taps on the price and label
 * lines and changes of the toggle are forwarded to three listener interfaces set by the host, each
 * receiving the row position, the service id or the new state. The toggle also writes its state
 * back into the bean, so the list data keeps in step with what the user switched.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.ui.view.IosLikeToggleButton;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.util.List;

public class MePriceItemAdapter extends BaseListAdapter<RespMePrice.ServiceListBean> {


    /**
     * Receives the row position when the price line is tapped.
     */
    public PriceClickListener priceListener;


    public void setPriceListener(PriceClickListener priceListener) {
        this.priceListener = priceListener;
    }

    /**
     * Receives only the new on/off state; the changed bean has already been updated by then.
     */
    public ToggleListener toggleListener;

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    /**
     * Receives the row position and the service id when the label line is tapped.
     */
    public LabelClickListener labelListener;

    public void setLabelListener(LabelClickListener labelListener) {
        this.labelListener = labelListener;
    }

    public MePriceItemAdapter(Context context, List<RespMePrice.ServiceListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_me_price, null, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

        final RespMePrice.ServiceListBean bean = getItem(position);

        viewHolder.mLvName.setText(bean.serviceName);
        // The caption embeds the unit: serviceUnit "hour" gives "单价(每hour)".
        viewHolder.mLvPrice.setText("单价(每" + bean.serviceUnit + ")");

        // Only the exact float values 0.5, 0.8 and 1.2 get a suffix; a discount of 1 or any other
        // value leaves the suffix empty.
        String discountLabel = "";
        if (bean.discount != 1) {
            if (bean.discount == 0.5f) {
                discountLabel = "(已选5折)";
            } else if (bean.discount == 0.8f) {
                discountLabel = "(已选8折)";
            } else if (bean.discount == 1.2f) {
                discountLabel = "(已选1.2倍)";
            }
        }

        // The shown price is price times discount: price 100 with discount 0.8 formats 80, then
        // appends 元 and the 0.8 suffix.
        viewHolder.mLvPrice.setValueText(MoneyUtils.format(bean.price * bean.discount) + "元" + discountLabel);
        // Listeners are reattached on every bind so a recycled row reports its current position
        // and bean, not those it was inflated for.
        viewHolder.mLvPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                priceListener.onPriceClick(position);
            }
        });

        // 开关的状态
        if (TextUtils.equals("1", bean.serviceState)) {
            // serviceState "1" means on and "2" off; any other value leaves the toggle as the
            // recycled row last had it.
            viewHolder.mBtnToggle.setChecked(true);
        } else if (TextUtils.equals("2", bean.serviceState)) {
            viewHolder.mBtnToggle.setChecked(false);
        }

        viewHolder.mBtnToggle.isChecked();

        // Switching on stores "1"; switching off stores "2" in both serviceState and isPrimary, so
        // a disabled service stops being marked primary, and only then is the host told the new
        // state.
        viewHolder.mBtnToggle.setOnCheckedChangeListener(new IosLikeToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IosLikeToggleButton button, boolean isChecked) {
                if (isChecked) {
                    bean.serviceState = "1";
                } else {
                    bean.serviceState = "2";
                    bean.isPrimary = "2";
                }

                toggleListener.onToggle(isChecked);
            }
        });

        // Tags are joined with commas and the trailing comma cut off: tags "A" and "B" give "A,B";
        // an empty list gives an empty value.
        if (!CollectionUtils.isEmpty(bean.serviceTagInfo)) {
            String labels = "";
            for (RespMePrice.ServiceListBean.ServiceTagInfoBean label : bean.serviceTagInfo) {
                labels += label.tagContent + ",";
            }
            labels = labels.substring(0, labels.length() - 1);
            viewHolder.mLvLabel.setValueText(labels);
        } else {
            viewHolder.mLvLabel.setValueText("");
        }


        // The service id is passed with the position so the host knows whose tags were tapped.
        viewHolder.mLvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                labelListener.onLabelClick(position, bean.serviceId);
            }
        });

		return convertView;
	}

    static class ViewHolder {
        @Bind(R.id.lv_name)
        LineViewNoIcon mLvName;
        @Bind(R.id.btn_toggle)
        IosLikeToggleButton mBtnToggle;
        @Bind(R.id.lv_price)
        LineViewNoIcon mLvPrice;
        @Bind(R.id.lv_label)
        LineViewNoIcon mLvLabel;
        @Bind(R.id.ll_item)
        LinearLayout mLlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the host to react to a tapped price line.
     */
    public interface PriceClickListener {
        void onPriceClick(int pos);
    }

    /**
     * Implemented by the host to react to a switched service.
     */
    public interface ToggleListener {
        void onToggle(boolean isChecked);
    }

    /**
     * Implemented by the host to react to a tapped label line.
     */
    public interface LabelClickListener {
        void onLabelClick(int pos, String serviceId);
    }
}
