/*
 * Shows received gifts in a four-column grid split into two tabs. initData reads the message list
 * cached under "giftList", sorts each message by its attachment type into diamondGifts or
 * scoreGifts, sizes the grid cells, builds the adapter over displayedMessages and then opens tab
 * 0. switchTab refills displayedMessages from the chosen bucket, marks the selected indicator and
 * shows the empty panel when that bucket has no messages. onViewClicked maps the two indicator ids
 * to tabs 0 and 1.
 */
package com.elnedex.yuebaobao.nim.chatroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.nim.chatroom.adapter.ChatRoomGiftAdapter;
import com.elnedex.yuebaobao.nim.chatroom.attachment.ChatRoomAttachment2;
import com.elnedex.yuebaobao.nim.chatroom.constant.ChatRoomAttachmentType;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.SpaceItemDecoration;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;

import java.util.ArrayList;

public class GiftListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rcv)
    RecyclerView mRcv;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_gift_list);
        ButterKnife.bind(this);
    }

    @Bind(R.id.tv_indicator_diamond)
    TextView mTvIndicatorDiamond;
    @Bind(R.id.tv_indicator_score)
    TextView mTvIndicatorScore;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The back arrow is wired here by hand; only the two tab indicators go through
        // onViewClicked.
        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private int selectedTab = -1;
    /**
     * The list handed to the adapter; switchTab clears and refills this same instance instead of
     * assigning a new list.
     */
    private ArrayList<ChatRoomMessage> displayedMessages = new ArrayList<>();
    private ArrayList<ChatRoomMessage> diamondGifts = new ArrayList<>();
    private ArrayList<ChatRoomMessage> scoreGifts = new ArrayList<>();
    private ChatRoomGiftAdapter adapter;

    @Override
    protected void initData() {
        // When the cache has no entry, nothing is built: no layout manager, no adapter and no
        // opened tab, so the grid stays empty.
        ArrayList<ChatRoomMessage> messages = (ArrayList<ChatRoomMessage>) CacheHelper.get("giftList");
        if (messages != null) {
            for (ChatRoomMessage message : messages) {
                // Each attachment is cast to ChatRoomAttachment2; types other than RED_ENVELOPE
                // and SCORE_GIFT match neither check and appear in no tab.
                ChatRoomAttachment2 attachment = (ChatRoomAttachment2) message.getAttachment();
                ChatRoomAttachmentType attachmentType = attachment.getType();
                if (attachmentType.getValue() == ChatRoomAttachmentType.RED_ENVELOPE.getValue()) {
                    diamondGifts.add(message);
                } else if (attachmentType.getValue() == ChatRoomAttachmentType.SCORE_GIFT.getValue()) {
                    scoreGifts.add(message);
                }
            }

            //设置适配器
            GridLayoutManager layoutManager = new GridLayoutManager(GiftListActivity.this, 4);
            mRcv.setLayoutManager(layoutManager);
            int spaceInDp = DensityUtil.dip2px(GiftListActivity.this, 7.5F);
            mRcv.addItemDecoration(new SpaceItemDecoration(spaceInDp));


            // Cell width is the screen width minus the grid's side padding and two spacing widths
            // per gap between columns, divided by the span count. With no padding, a spacing of 15
            // px and a 1080 px screen: 3 * 15 * 2 = 90, then (1080 - 90) / 4 = 247 after integer
            // division.
            int totalPaddingPixels = mRcv.getPaddingLeft() + mRcv.getPaddingRight();
            totalPaddingPixels += (layoutManager.getSpanCount() - 1) * (spaceInDp) * 2;
            int screenWidth = DensityUtil.getScreenRect(GiftListActivity.this).width();

            int width = (screenWidth - totalPaddingPixels) / layoutManager.getSpanCount();
            adapter = new ChatRoomGiftAdapter(context, displayedMessages, width);
            mRcv.setAdapter(adapter);
            // Opening tab 0 only after the adapter exists lets its notifyDataSetChanged call reach
            // the grid.
            switchTab(0);
        }
    }

    private void switchTab(int newTab) {
        if (selectedTab != newTab) {

            displayedMessages.clear();
            // The empty panel is hidden first and shown again only when the chosen bucket is
            // empty, so moving from an empty tab to a filled one removes it.
            mLlEmpty.setVisibility(View.GONE);
            if (newTab == 0) {
                mTvIndicatorDiamond.setSelected(true);
                mTvIndicatorScore.setSelected(false);

                displayedMessages.addAll(diamondGifts);
                if (CollectionUtils.isEmpty(diamondGifts)) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mTvEmptyText.setText("还没有收到钻石礼物哦~");
                }
            } else {
                mTvIndicatorDiamond.setSelected(false);
                mTvIndicatorScore.setSelected(true);

                displayedMessages.addAll(scoreGifts);
                if (CollectionUtils.isEmpty(scoreGifts)) {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    mTvEmptyText.setText("还没有收到积分礼物哦~");
                }
            }

            // adapter is still null when initData found no cached list, yet the tabs still respond
            // to clicks, so the notify is guarded.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.tv_indicator_diamond, R.id.tv_indicator_score})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_indicator_diamond:
                switchTab(0);
                break;
            case R.id.tv_indicator_score:
                switchTab(1);
                break;
        }
    }
}
