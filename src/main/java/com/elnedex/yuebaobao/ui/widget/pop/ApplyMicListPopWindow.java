/*
 * Popup listing chat-room users who applied for a mic seat. The user single-selects one applicant
 * whose status is null, NONE or WAITING, and on confirm that applicant goes to the listener, with
 * the mic index set by setMicIndex when it is positive. Selection is kept both in selectedApply
 * and in each item's selected flag; the item click handler keeps the two in step, and dismiss
 * clears the flags. The constructor stores the list and then runs initView.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.chatroom.constant.ApplyStatus;
import com.elnedex.yuebaobao.nim.chatroom.model.ChatRoomApplyInfo;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ChatRoomApplyListAdapter;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请上麦列表
 */

public class ApplyMicListPopWindow extends BasePopWindow {
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;

    private List<ChatRoomApplyInfo> applyList = new ArrayList<>();
    private ChatRoomApplyListAdapter adapter;
    public OnMicApplyListener listener;
    /**
     * Starts as an empty placeholder rather than null, so a confirm made before any click is
     * checked by applyList.contains instead of taking the null branch.
     */
    private ChatRoomApplyInfo selectedApply = new ChatRoomApplyInfo();
    /**
     * Zero means unset; confirm applies the value only when it is above zero.
     */
    private int micIndex;

    public ApplyMicListPopWindow(Context context, List<ChatRoomApplyInfo> applyList) {
        super(context);
        this.applyList = applyList;

        initView();
    }

    public interface OnMicApplyListener {
        void onApplySelected(ChatRoomApplyInfo selectedApply);
    }

    public void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }


    public void setListener(OnMicApplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createContentView() {
        View contentView = mInflater.inflate(R.layout.pop_apply_micro_phone_list, null, false);

        ButterKnife.bind(this, contentView);

        return contentView;
    }

    /**
     * mLv is assigned only by ButterKnife.bind in createContentView, so that binding must already
     * have happened when mLv.setAdapter runs here.
     */
    private void initView() {
        initPopWindow(mContext);
        applyDefaultStyle();

        adapter = new ChatRoomApplyListAdapter(mContext, applyList);
        mLv.setAdapter(adapter);
        adapter.setListener(new ChatRoomApplyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatRoomApplyInfo item) {
                // 只有点击未上麦且等待的请求人选择uid， 实现单选
                if ((item.getStatus() == null || item.getStatus() == ApplyStatus.NONE
                        || item.getStatus() == ApplyStatus.WAITING)) {
                    // Clicking the applicant that is already selected (same uid) clears the
                    // selection, so each item click toggles it.
                    if (selectedApply != null && TextUtils.equals(selectedApply.getUid(), item.getUid())) {
                        item.setSelected(false);
                        selectedApply = null;
                    } else {
                        // Marks exactly the entries with the clicked account as selected and
                        // clears all others, which keeps the selection to a single applicant.
                        for (ChatRoomApplyInfo applyInfo : applyList) {
                            if (TextUtils.equals(applyInfo.getAccount(), item.getAccount())) {
                                applyInfo.setSelected(true);
                                selectedApply = applyInfo;
                            } else {
                                applyInfo.setSelected(false);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                }
            }
        });
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                if (selectedApply != null) {
                    if (!applyList.contains(selectedApply)) {
                        ToastUtils.show("请选择用户上麦");
                        selectedApply = null;
                        return;
                    }
                    if (micIndex > 0) {
                        selectedApply.setMicIndex(micIndex);
                    }
                    else if (selectedApply.getMicIndex() == 99999) {
                        ToastUtils.show("请为该用户指定座位号");
                        return;
                    }
                    if (!selectedApply.isSelected()) {
                        ToastUtils.show("请选择用户上麦");
                    } else {
                        listener.onApplySelected(selectedApply);
                        dismiss();
                    }

                } else {
                    ToastUtils.show("请选择用户上麦");
                }
                break;
        }
    }


    /**
     * A value above zero is applied to the chosen applicant at confirm. Zero or a negative value
     * leaves the applicant's own index unchanged.
     */
    public void setMicIndex(int micIndex) {
        this.micIndex = micIndex;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        for (ChatRoomApplyInfo info : applyList) {
            info.setSelected(false);
        }
    }

}
