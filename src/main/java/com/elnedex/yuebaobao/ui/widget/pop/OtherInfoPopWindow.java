/*
 * Shows a popup card about another chat user, built from a RespChatInfo: avatar, name, sex and
 * age, VIP level, verification badge, signature, service icons and a list of services, plus follow
 * and info buttons. setChatInfo drives the whole setup. It inflates the layout, binds the views,
 * registers on the default EventBus, and then fills the views from the stored chatInfo. Clicks on
 * follow and info are tagged and handed to the OnMenuDetailsListener that the caller sets. An
 * EventAttentionState event switches the follow button to its followed state, and dismiss
 * unregisters from the bus.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventAttentionState;
import com.elnedex.yuebaobao.net.bean.resp.RespChatInfo;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.MaxHeightListView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.widget.pop.adapter.ChatInfoSkillAdapter;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OtherInfoPopWindow extends BasePopWindow {

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.iv_head_view)
    CircleImageView mIvHeadView;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_sex_and_age)
    SexAndAgeView mTvSexAndAge;
    @Bind(R.id.iv_vip_level)
    VipLevelView mIvVipLevel;
    @Bind(R.id.ll_attestation)
    LinearLayout mLlAttestation;
    @Bind(R.id.lv)
    MaxHeightListView mLv;
    @Bind(R.id.ll_service)
    LinearLayout mLlService;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_attention)
    TextView mTvAttention;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.tv_user_sign)
    TextView mTvUserSign;
    @Bind(R.id.ll_skill)
    LinearLayout mLlSkill;
    @Bind(R.id.ll_outer)
    LinearLayout mLlOuter;
    @Bind(R.id.v_pay_divider)
    View mVPayDivider;
    @Bind(R.id.v_attention_divider)
    View mVAttentionDivider;

    /**
     * Kept as a field so the item click listener can fetch the tapped service by its position.
     */
    private ChatInfoSkillAdapter skillAdapter;
    private RespChatInfo chatInfo;
    /**
     * Must be set before the attention or info button is tapped, because onClick calls it
     * directly.
     */
    private OnMenuDetailsListener menuDetailsListener;

    public OtherInfoPopWindow(Context context) {
        super(context);
    }

    public void setOnMenuDetailsListener(OnMenuDetailsListener listener) {
        this.menuDetailsListener = listener;
    }

    /**
     * Each call inflates a fresh layout and rebinds it, so the skill icons added by an earlier
     * call are replaced rather than appended to.
     */
    public void setChatInfo(RespChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        initViews();
        bindChatInfo();
    }

    @Subscribe
    public void onEventMainThread(EventAttentionState state) {
        // Any non-null event marks the button as followed and disables it, without checking which
        // user the event concerns.
        if (state != null) {
            mTvAttention.setText("已关注");
            mTvAttention.setEnabled(false);
        }
    }

    @Override
    protected View createContentView() {
        return null;
    }

    private void initViews() {
        // Assigns the inherited inflater field before it is used to build the content view.
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.pop_other_info, null, false);
        ButterKnife.bind(this, view);
        setContentView(view);
        setupWindow();
        // The isRegistered guard stops a repeated setChatInfo call from registering the window a
        // second time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tapping the outer area closes the popup, the same as the close icon.
        mLlOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OtherInfoPopWindow.this.dismiss();
            }
        });
    }

    private void bindChatInfo() {
        // In this popup the pay button is always hidden and the info button is always shown.
        mTvPay.setVisibility(View.GONE);
        mTvInfo.setVisibility(View.VISIBLE);
        String nickName = chatInfo.nickName;
        mTvName.setText(nickName);

        // Only the exact value "1" shows the badge. Any other value, including null, hides it.
        if (TextUtils.equals(chatInfo.isVeritified, "1")) {
            mLlAttestation.setVisibility(View.VISIBLE);
        } else {
            mLlAttestation.setVisibility(View.GONE);
        }

        mTvUserSign.setText(chatInfo.descr);
        mTvSexAndAge.setSexAndAge(chatInfo.sex, chatInfo.age);
        mIvVipLevel.setVipLevel(chatInfo.costLevel);

        ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(chatInfo.headImg, ImageSize.SIZE_200), mIvHeadView);

        // Adds one 15dp square icon per service, each with a 3dp right margin. For example, three
        // services give three icons spanning 51dp.
        if (chatInfo.allServices.size() > 0) {
            for (RespChatInfo.AllServicesBean bean : chatInfo.allServices) {
                ImageView img = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 15));
                ImageLoader.getInstance().displayImage(ImageUrlUtils.getSizedUrl(bean.service_icon, ImageSize.SIZE_ORIGINAL), img);
                params.setMargins(0, 0, DensityUtil.dip2px(context, 3), 0);
                img.setLayoutParams(params);
                mLlSkill.addView(img);
            }
        }

        // An empty service list hides the whole service section. Otherwise the list is capped at a
        // height of 150dp.
        if (chatInfo.allServices.size() == 0) {
            mLlService.setVisibility(View.GONE);
        } else {
            mLlService.setVisibility(View.VISIBLE);
            skillAdapter = new ChatInfoSkillAdapter(context, chatInfo.allServices);
            mLv.setAdapter(skillAdapter);
            mLv.setListViewHeight(DensityUtil.dip2px(context, 150));
            mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter returns the service at the tapped position, and its ids together
                    // with source open that service's detail page.
                    RespChatInfo.AllServicesBean serviceBean = skillAdapter.getItem(position);
                    EventTracker.onEvent(context, "ChatRoom_Compere_Type");
                    Navigator.toServiceDetail(context, serviceBean.serviceId, serviceBean.userId, source);
                }
            });
        }

        // 是服务者，而且不是自己
        if ((TextUtils.equals(UserSession.getUserInfo().isService, "1") || TextUtils.equals(chatInfo.serviceState, "1"))
                && !TextUtils.equals(chatInfo.userId, UserSession.getUserId())) {
            // Reached when either the viewer or this user is marked as a service user ("1") and
            // chatInfo.userId differs from the session user. An already followed user gets a
            // disabled button.
            if (TextUtils.equals(chatInfo.isAttention, "1")) {
                mTvAttention.setVisibility(View.VISIBLE);
                mTvAttention.setText("已关注");
                mTvAttention.setEnabled(false);
            } else {
                mTvAttention.setVisibility(View.VISIBLE);
                mTvAttention.setText("加关注");
            }

        } else {
            // The attention button and its divider are hidden together.
            mTvAttention.setVisibility(View.GONE);
            mVAttentionDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Passed to the service detail page as the label of where the user came from.
     */
    public String source = "ChatSeatInfoPopWindow";

    @OnClick({R.id.iv_close, R.id.tv_attention, R.id.tv_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_attention:
                EventTracker.onEvent(context, "ChatRoom_Compere_Follow");
                // The tag tells the listener which action was tapped. Following leaves the popup
                // open.
                view.setTag("MENU_ATTENTION");
                menuDetailsListener.menuDetails(view);
                break;
            case R.id.tv_info:
                // The info action closes the popup first and then notifies the listener.
                dismiss();
                view.setTag("MENU_INFO");
                menuDetailsListener.menuDetails(view);
                break;
        }
    }

    @Override
    public void dismiss() {
        // All paths that close the popup (the close icon, the outer area and info) come through
        // here, so each of them also unregisters from the bus.
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implementations tell the actions apart by the view's tag, either "MENU_ATTENTION" or
     * "MENU_INFO".
     */
    public interface OnMenuDetailsListener {
        void menuDetails(View view);
    }
}
