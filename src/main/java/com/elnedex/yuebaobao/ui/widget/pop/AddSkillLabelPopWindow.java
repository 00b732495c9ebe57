/*
 * Shows a popup of service tags in a flow layout, lets the user toggle at most three, and hands
 * the chosen tags to a listener when the confirm button is pressed. Selection lives on each tag
 * bean's isSelected flag, which the adapter, the tag click handler and the confirm button all read
 * or write. Tags whose content matches one of the caller's already chosen service tags are marked
 * selected when their views are built. The constructor stores the tag data and the chosen list
 * before calling initPopWindow.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespMePrice;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.ui.view.flowlayout.FlowViewHolder;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagAdapter;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagFlowLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddSkillLabelPopWindow extends BasePopWindow implements TagFlowLayout.OnTagClickListener {

    @Bind(R.id.layout_tag_flow)
    TagFlowLayout mLayoutTagFlow;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    /**
     * Must be set before confirm is pressed, because the confirm handler calls it directly.
     */
    public OnLabelsConfirmListener listener;

    /**
     * Tags the caller already has. The constructor replaces this list, and getView matches its
     * entries to tagInfo's tags by tagContent; an empty list matches nothing.
     */
    private List<RespMePrice.ServiceListBean.ServiceTagInfoBean> selectedServiceTags = new ArrayList<>();

    /**
     * One result list is reused: each confirm clears and refills it, so the listener receives the
     * same instance every time.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> selectedTags = new ArrayList<>();

    RespServiceTagInfo tagInfo;

    public AddSkillLabelPopWindow(Context context, RespServiceTagInfo tagInfo, List<RespMePrice.ServiceListBean.ServiceTagInfoBean> selectedServiceTags) {
        super(context);
        this.tagInfo = tagInfo;
        this.selectedServiceTags = selectedServiceTags;
        initPopWindow(context);
    }

    public interface OnLabelsConfirmListener {
        void onLabelsConfirmed(List<RespServiceTagInfo.ServiceTagListBean> tags);
    }

    public void setOnConfirmListener(OnLabelsConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        View contentView = mInflater.inflate(R.layout.pop_add_skill_label, null, false);
        ButterKnife.bind(this, contentView);

        initTagFlow();

        return contentView;
    }

    private void initTagFlow() {
        // getView only ever sets isSelected to true, when a preselected tag has equal tagContent.
        // A flag that is already true is left as it is.
        TagAdapter serviceTagAdapter = new TagAdapter<RespServiceTagInfo.ServiceTagListBean>(tagInfo.serviceTagList) {
            @Override
            public View getView(FlowViewHolder parent, int position, RespServiceTagInfo.ServiceTagListBean item) {
                if (!CollectionUtils.isEmpty(selectedServiceTags)) {
                    for (RespMePrice.ServiceListBean.ServiceTagInfoBean selectedServiceTag : selectedServiceTags) {
                        if (TextUtils.equals(selectedServiceTag.tagContent, item.tagContent)) {
                            item.isSelected = true;
                        }
                    }
                }
                TextView tvTag = createTagView(item.isSelected, item.tagContent);
                // Storing the bean on the view lets onTagClick recover the bean from the clicked
                // view alone.
                tvTag.setTag(item);
                return tvTag;
            }
        };

        mLayoutTagFlow.setAdapter(serviceTagAdapter);

        mLayoutTagFlow.setOnTagClickListener(this);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTags.clear();
                // Rebuilds the result from the flags in tagInfo.serviceTagList order, so it
                // reflects every toggle made since the popup opened.
                for (RespServiceTagInfo.ServiceTagListBean serviceTagListBean : tagInfo.serviceTagList) {
                    if (serviceTagListBean.isSelected) {
                        selectedTags.add(serviceTagListBean);
                    }
                }
                listener.onLabelsConfirmed(selectedTags);
                dismiss();
            }
        });
    }

    @NonNull
    private TextView createTagView(boolean isSelected, String content) {
        TextView tvTag = new TextView(mContext);
        updateTagStyle(isSelected, tvTag);
        tvTag.setText(content);
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int padding15 = DensityUtil.dip2px(mContext, 15);
        tvTag.setPadding(padding15, padding15 / 4, padding15, padding15 / 4);
        return tvTag;
    }

    /**
     * Selected and unselected tags differ only in background drawable and text colour. onTagClick
     * calls this on the existing view, so toggling needs no rebuild.
     */
    private void updateTagStyle(boolean isSelected, TextView tvTag) {
        if (isSelected) {
            tvTag.setBackgroundResource(R.drawable.shape_skilllabel_focus);
            tvTag.setTextColor(getColor(R.color.app_theme_color));
        } else {
            tvTag.setBackgroundResource(R.drawable.shape_skilllabel_normal);
            tvTag.setTextColor(getColor(R.color.item_content_text_color));
        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowViewHolder parent) {
        RespServiceTagInfo.ServiceTagListBean serviceTagBeen = (RespServiceTagInfo.ServiceTagListBean) view.getTag();
        if (!serviceTagBeen.isSelected) {
            // 选择了三个以上
            int sum = 0;
            for (RespServiceTagInfo.ServiceTagListBean serviceTagListBean : tagInfo.serviceTagList) {
                if (serviceTagListBean.isSelected) sum++;
            }
            if (sum > 2) {
                ToastUtils.show("只能选三个");
                return false;
            }

            serviceTagBeen.isSelected = true;
            updateTagStyle(serviceTagBeen.isSelected, (TextView) view);
            return true;
        } else {
            serviceTagBeen.isSelected = false;
            updateTagStyle(serviceTagBeen.isSelected, (TextView) view);
            return true;
        }
    }
}
