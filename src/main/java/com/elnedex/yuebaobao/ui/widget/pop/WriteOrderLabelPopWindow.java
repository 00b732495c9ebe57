/*
 * Shows the service tags of a RespServiceTagInfo in a TagFlowLayout popup and lets the user toggle
 * up to three of them. On confirm it hands the chosen beans to an OnConfirmListener and dismisses.
 * Selection lives on each bean's isSelected flag: the adapter sets it from the preselected list,
 * onTagClick flips it, and the confirm handler collects the set ones in list order.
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
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.ui.view.flowlayout.FlowViewHolder;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagAdapter;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 写顶单 选择标签
 */
public class WriteOrderLabelPopWindow extends BasePopWindow implements TagFlowLayout.OnTagClickListener {

    /** 标签 */
    @Bind(R.id.layout_tag_flow)
    TagFlowLayout mLayoutTagFlow;
    /** 确定 */
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    public OnConfirmListener listener;

    /**
     * Overwritten by the constructor argument; getView checks it with CollectionUtils.isEmpty
     * before looping over it.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> preselectedTags = new ArrayList<>();
    /**
     * Cleared and refilled on every confirm, and this same instance is passed to the listener each
     * time.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> selectedTags = new ArrayList<>();


    RespServiceTagInfo tagInfo;


    /**
     * Both fields are set before init(context) because bindTagFlow, called from createContentView,
     * reads tagInfo.serviceTagList and preselectedTags.
     */
    public WriteOrderLabelPopWindow(Context context, RespServiceTagInfo tagInfo,
                                    List<RespServiceTagInfo.ServiceTagListBean> preselectedTags) {
        super(context);
        this.tagInfo = tagInfo;
        this.preselectedTags = preselectedTags;

        init(context);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }


    @Override
    protected View createContentView() {
        View contentView = mInflater.inflate(R.layout.pop_add_skill_label, null, false);
        ButterKnife.bind(this, contentView);

        bindTagFlow();

        return contentView;
    }

    private void bindTagFlow() {
        TagAdapter<RespServiceTagInfo.ServiceTagListBean> tagAdapter = new TagAdapter<RespServiceTagInfo.ServiceTagListBean>(tagInfo.serviceTagList) {
            @Override
            public View getView(FlowViewHolder parent, int position, RespServiceTagInfo.ServiceTagListBean tag) {

                // Matches on tagContent via TextUtils.equals, so preselected beans need not be the
                // same objects; a match only ever sets isSelected to true.
                if (!CollectionUtils.isEmpty(preselectedTags)) {
                    for (RespServiceTagInfo.ServiceTagListBean t : preselectedTags) {
                        if (TextUtils.equals(t.tagContent, tag.tagContent)) {
                            tag.isSelected = true;
                        }
                    }
                }

                TextView item = createTagView(tag.isSelected, tag.tagContent);
                // Stored so onTagClick can recover the bean from the clicked view.
                item.setTag(tag);

                return item;
            }
        };
        mLayoutTagFlow.setAdapter(tagAdapter);
        mLayoutTagFlow.setOnTagClickListener(this);


        //确认
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedTags.clear();

                for (RespServiceTagInfo.ServiceTagListBean tag : tagInfo.serviceTagList) {
                    if (tag.isSelected) {
                        selectedTags.add(tag);
                    }
                }

                // listener is used without a null check, so setListener must be called before
                // confirm is pressed.
                listener.onConfirm(selectedTags);
                WriteOrderLabelPopWindow.this.dismiss();
            }
        });
    }

    @NonNull
    private TextView createTagView(boolean selected, String tagStr) {
        TextView item = new TextView(mContext);

        updateTagStyle(selected, item);

        item.setText(tagStr);

        item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);

        // Vertical padding is a quarter of the horizontal by integer division: if dip2px returns
        // 45, the sides get 45 and the top and bottom get 11.
        int padding = DensityUtil.dip2px(mContext, 15);
        item.setPadding(padding, padding / 4, padding, padding / 4);
        return item;
    }

    private void updateTagStyle(boolean selected, TextView item) {
        if (selected) {
            item.setBackgroundResource(R.drawable.shape_skilllabel_focus);
            item.setTextColor(getColor(R.color.app_theme_color));
        } else {
            item.setBackgroundResource(R.drawable.shape_skilllabel_normal);
            item.setTextColor(getColor(R.color.item_content_text_color));
        }
    }


    @Override
    public boolean onTagClick(View view, int position, FlowViewHolder parent) {
        RespServiceTagInfo.ServiceTagListBean tag = (RespServiceTagInfo.ServiceTagListBean) view.getTag();

        // Selecting first counts the flags set across all tags: with three set, 3 > 2, so a toast
        // shows and false is returned; with two set, this tag becomes the third. Deselecting has
        // no limit.
        if (!tag.isSelected) {

            int selectedCount = 0;
            for (RespServiceTagInfo.ServiceTagListBean t : tagInfo.serviceTagList) {
                if (t.isSelected) {
                    selectedCount++;
                }
            }

            if (selectedCount > 2) {
                //个数  超过三个
                ToastUtils.show("只能选三个");
                return false;
            }


            tag.isSelected = true;
        } else {
            tag.isSelected = false;
        }

        // Restyles only the clicked view in place; no views are rebuilt.
        updateTagStyle(tag.isSelected, (TextView) view);
        return true;
    }


    public interface OnConfirmListener {
        void onConfirm(List<RespServiceTagInfo.ServiceTagListBean> tags);
    }
}
