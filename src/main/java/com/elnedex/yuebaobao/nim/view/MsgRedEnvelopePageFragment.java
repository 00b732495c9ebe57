/*
 * One page of gifts shown in a four-column grid, with the gifts, page index and gift type name set
 * by the caller before the views are built. Tapping a gift marks it selected, unmarks this page's
 * previous pick, posts an EventChatMsgGiftState and tells the listener. Every page instance
 * subscribes to that event, and a page of the same type but a different index clears its own
 * selection, so a pick on one page deselects the other pages of that type. Event bus registration
 * is made in createView and removed in onDestroyView.
 */
package com.elnedex.yuebaobao.nim.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventChatMsgGiftState;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.view.adapter.GiftPageAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 红包 -- 一页
 * 用来显示一页的内容
 * 需要的数据，自己往里面传
 */

public class MsgRedEnvelopePageFragment extends BaseFragment2 implements BaseRecyclerAdapter2.OnItemClickListener{

    @Bind(R.id.rv)
    RecyclerView mRv;

    private List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts;

    private GiftPageAdapter adapter;

    /**
     * Index within this page of the selected gift, or -1 when nothing on this page is selected.
     */
    public int selectedPosition = -1;

    private int pageIndex;

    private OnGiftSelectedListener listener;

    //当前页所对应的礼物类型名称
    public String giftType;

    @Override
    protected View createView(LayoutInflater inflater) {
        // 注册Event
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects registering the same subscriber twice, so the check keeps a
            // repeated createView from failing.
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_msg_envelope_page, null, false);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // Four spans, vertical orientation (1), not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, 1, false);
        mRv.setLayoutManager(layoutManager);
        mRv.getItemAnimator().setChangeDuration(0); //关闭item变化动画
        mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets a 1 px gap below it, and a 1 px gap to its right except in the
                // fourth column. Example: position 3 gives (3+1)%4 == 0, so it has no right gap,
                // while position 5 keeps one.
                final int itemPosition = parent.getChildAdapterPosition(view);
                if ((itemPosition + 1) % 4 == 0) {
                    outRect.bottom = 1;
                    outRect.right = 0;
                } else {
                    outRect.bottom = 1;
                    outRect.right = 1;
                }
            }
        });
    }

    /**
     * These setters must run before initAdapter, which hands the gift list to the adapter.
     */
    public void setGifts(List<RespSystemConfig.SysConfigEntity.GiftInfoEntity> gifts) {
        this.gifts = gifts;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setGiftTypeName(String giftType) {
        this.giftType = giftType;
    }


    @Override
    protected void initAdapter() {
        adapter = new GiftPageAdapter(getContext(), gifts);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(View view, int choosePosition, int viewType) {
        // Tapping the gift that is already selected sends no event and makes no listener call.
        if (selectedPosition == choosePosition) // 已经选择了该item
            return;

        // 1. 处理上一个选中的item
        if (selectedPosition != -1) { // 上一个有选中
            RespSystemConfig.SysConfigEntity.GiftInfoEntity curEntity = adapter.getItem(selectedPosition);
            curEntity.isSelect = false;
            adapter.notifyItemChanged(selectedPosition);
            adapter.notifyItemRangeChanged(selectedPosition, 1); // 局部刷新
        }

        // 2. 选中新的
        RespSystemConfig.SysConfigEntity.GiftInfoEntity entity = adapter.getItem(choosePosition);
        entity.isSelect = true;

        adapter.notifyItemChanged(choosePosition);
        adapter.notifyItemRangeChanged(choosePosition, 1); // 局部刷新

        // 3. 通知其他page，处理item的状态
        EventChatMsgGiftState eventChatMsgGiftState = new EventChatMsgGiftState();
        eventChatMsgGiftState.pageIndex = pageIndex;
        eventChatMsgGiftState.choosePosition = choosePosition;
        // 通过当前的几页标识，所对应的类型 在通知指定几页做内部的操作
        eventChatMsgGiftState.giftTypeName = giftType;
        // This page also receives its own event, but the matching page index makes the handler
        // return without changes.
        EventBus.getDefault().post(eventChatMsgGiftState);

        // 4. 记录选中的Item
        selectedPosition = choosePosition;

        // 5. 通知外层,选中
        if (listener != null) {
            // Receives the gift entity whose isSelect flag was just set.
            listener.onGiftSelected(entity);
        }
    }

    /**
     * 设置回调，返回选择的对象
     */
    public interface OnGiftSelectedListener {
        void onGiftSelected(RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfoEntity);
    }

    public void setListener(OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    // 接受处理该page  item 的状态
    @Subscribe
    public void onEventBackgroundEvent(EventChatMsgGiftState eventChatMsgGiftState){
        // The event's giftTypeName must be non-null, since equals is called on it.
        if (eventChatMsgGiftState == null) { // 接收到为空
            return;
        } else if (!eventChatMsgGiftState.giftTypeName.equals(giftType)){ // 类型不同
            return;
        } else if (selectedPosition == -1) { // 当前没有选中该page的任何一项
            return;
        } else if (pageIndex == eventChatMsgGiftState.pageIndex) {
            return;
        } else { // 处理该page的状态
            // The flag is cleared at once, but the redraw and the reset to -1 are posted to the
            // RecyclerView's queue. Example: if page 0 has gift 2 selected and gift 5 is tapped on
            // page 1 of the same type, page 0 unflags gift 2 and later redraws it and clears its
            // selectedPosition.
            gifts.get(selectedPosition).isSelect = false;

            mRv.post(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyItemChanged(selectedPosition);
                    adapter.notifyItemRangeChanged(selectedPosition, 1); // 局部刷新
                    selectedPosition = -1;
                }
            });
        }
    }





}
