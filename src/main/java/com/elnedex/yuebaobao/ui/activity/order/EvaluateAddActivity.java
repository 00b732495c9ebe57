/*
 * Screen where the user rates an order and submits a written evaluation. initData reads the
 * evaluate type and the order id from the intent and asks EvaluatePresenter2 to load the order
 * detail. showOrderDetail then fills the profile header and the label grid. The star bar sets the
 * score, tapping labels rewrites the text box, and commit sends the score, text and anonymous flag
 * through the presenter. onEvaluateSuccess posts an EventOrderState, in the user branch writes the
 * text into the local order message, and then closes the page or opens the service user list. The
 * presenter is created in initView and used in initData, so initView has to run first.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.db.dao.DbManager;
import com.elnedex.yuebaobao.db.entity.OrderMsgEntity;
import com.elnedex.yuebaobao.db.gen.OrderMsgEntityDao;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.model.InterestEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespEvaluateAdd;
import com.elnedex.yuebaobao.net.bean.resp.RespOrderDetail;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.EvaluatePresenter2;
import com.elnedex.yuebaobao.presenter.contract.EvaluateView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.EvaluateLabelAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.SexAndAgeView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.VipLevelView;
import com.elnedex.yuebaobao.ui.view.starbar.StarBar;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价
 */
public class EvaluateAddActivity extends BaseActivity implements AdapterView.OnItemClickListener, EvaluateView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_nick_name)
    TextView mTvNickName;
    @Bind(R.id.tv_evalute_grade)
    TextView mTvEvaluteGrade;
    @Bind(R.id.tv_evalute_price)
    TextView mTvEvalutePrice;
    @Bind(R.id.iv_evalute_level)
    ImageView mIvEvaluteLevel;
    @Bind(R.id.layout_profile)
    RelativeLayout mLayoutProfile;
    @Bind(R.id.tv_appraise_type)
    TextView mTvAppraiseType;
    @Bind(R.id.sb_starBar)
    StarBar mSbStarBar;
    @Bind(R.id.tv_evalute_text)
    TextView mTvEvaluteText;
    @Bind(R.id.gv)
    ScrollGridView mGv;
    @Bind(R.id.et_evaluate_content)
    EditText mEtEvaluateContent;
    @Bind(R.id.tv_evaluate_anonymous)
    ImageTextView mTvEvaluateAnonymous;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.tv_vip_level)
    VipLevelView mTvVipLevel;
    @Bind(R.id.v_sex_age)
    SexAndAgeView mVSexAge;

    /**
     * Wraps interestList. It is created in initData, and showOrderDetail calls
     * notifyDataSetChanged on it after adding labels.
     */
    private EvaluateLabelAdapter labelAdapter;

    /**
     * The value "1" selects the 评价宝宝 branch, which shows price and service level. Any other value,
     * null included, takes the 评价用户 branch.
     */
    private String evaluateType;

    private String orderId;

    /**
     * Stays 0 until the star bar reports a mark, and submitEvaluate refuses to send while it is 0.
     */
    private int score;

    private String content;

    private RespOrderDetail orderDetail;

    /**
     * The same list instance is handed to labelAdapter, so adding items here changes what the grid
     * shows.
     */
    List<InterestEntity> interestList = new ArrayList<>();
    /**
     * Names of the tapped labels in tap order. refreshContentText joins them into the text box.
     */
    List<String> selectedLabels = new ArrayList<>();

    protected EvaluatePresenter2 presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_evaluate_add);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        presenter = new EvaluatePresenter2();
        // The activity registers itself as the presenter's view, so results come back through
        // showOrderDetail and onEvaluateSuccess.
        presenter.attachView(this);

        mSbStarBar.setIs_change(true);
        mSbStarBar.setIntegerMark(true);
        mSbStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The cast truncates the float mark. For example, 3.0 gives 3, which shows 一般 and
                // stores score 3.
                int scoreMark = (int)mark;
                String scoreText = getScoreText(scoreMark);

                mTvEvaluteText.setText(scoreText);
                score = scoreMark;
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                closePage();
            }
        });
    }

    @Override
    protected void initData() {
        evaluateType = getIntent().getStringExtra("evaluate_type");
        orderId = getIntent().getStringExtra("orderId");
        // The adapter is built on the still-empty interestList. Labels appear only after
        // showOrderDetail adds to that list.
        labelAdapter = new EvaluateLabelAdapter(mContext, interestList);
        mGv.setAdapter(labelAdapter);
        mGv.setOnItemClickListener(this);

        presenter.setOrderId(orderId);
        // The loaded detail arrives in showOrderDetail. Until then orderDetail is null, and commit
        // or a head tap does nothing.
        presenter.loadOrderDetail();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping a label toggles it by name. A name not yet in selectedLabels is marked and
        // appended; a name already there is unmarked and removed.
        InterestEntity itemAtPosition = (InterestEntity) parent.getItemAtPosition(position);
        if (!selectedLabels.contains(itemAtPosition.name)) {
            itemAtPosition.isSelect = true;
            selectedLabels.add(itemAtPosition.name);
            // The text box is fully overwritten, so anything typed by hand is lost on each label
            // tap.
            refreshContentText();
        } else {
            itemAtPosition.isSelect = false;
            selectedLabels.remove(itemAtPosition.name);
            refreshContentText();
        }

        labelAdapter.notifyDataSetChanged();
    }

    /**
     * Joins the labels with a full-width comma and drops the trailing one. For example, ["A","B"]
     * builds "A，B，" and ends as "A，B"; an empty list clears the box.
     */
    private void refreshContentText() {
        String content = "";
        for (String string : selectedLabels) {
            content += string + "，";
        }
        if (!TextUtils.isEmpty(content)) {
            content = content.substring(0, content.length() - 1);
            mEtEvaluateContent.setText(content);
        } else {
            mEtEvaluateContent.setText("");
        }
    }

    @OnClick({R.id.iv_head_view, R.id.tv_evaluate_anonymous, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head_view:
                if (orderDetail != null) {
                    Navigator.openUserProfile(mContext, orderDetail.userId);
                }
                break;
            case R.id.tv_evaluate_anonymous:
                // Flips the selected state. submitEvaluate reads this state to choose the
                // anonymous flag.
                if (mTvEvaluateAnonymous.isSelected()) {
                    mTvEvaluateAnonymous.setSelected(false);
                } else {
                    mTvEvaluateAnonymous.setSelected(true);
                }
                break;
            case R.id.btn_commit:
                submitEvaluate();
                break;
        }
    }

    /**
     * Runs on the commit button. It uses orderDetail, so it sends nothing until showOrderDetail
     * has stored a response.
     */
    private void submitEvaluate() {
        content = mEtEvaluateContent.getText().toString().trim();
        // The score is checked before the order detail, so a missing score always shows the toast,
        // even when the detail has not loaded.
        if (score == 0) {
            ToastUtils.show("请选择评分");
            return;
        }

        // The flag is "1" when the anonymous toggle is selected and "2" otherwise.
        String anonymous = "2";
        if (mTvEvaluateAnonymous.isSelected()) {
            anonymous = "1";
        } else {
            anonymous = "2";
        }
        if (orderDetail == null) {
            return;
        }
        // The order id sent here comes from the loaded detail, not from the intent extra.
        presenter.addEvaluate(orderDetail.orderId, content, anonymous, score,
                orderDetail.serviceId, orderDetail.userId, evaluateType);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showOrderDetail(RespOrderDetail orderDetail) {
        // A null response is ignored, which leaves orderDetail null and submit inactive.
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            mTvNickName.setText(orderDetail.nickName);
            imageLoader.displayImage(ImageUrlUtils.getResizedUrl(orderDetail.headImg, ImageSize.SIZE_200), mIvHeadView, ImageOptions.getAvatarOptions());
            mTvVipLevel.setVipLevel(orderDetail.costLevel);

            String[] labels = null;
            if (TextUtils.equals(evaluateType, "1")) {
                mTvAppraiseType.setText("评价宝宝");
                // In branch "1" the VIP level set just above is hidden again, together with sex
                // and age.
                mTvVipLevel.setVisibility(View.GONE);
                mVSexAge.setVisibility(View.GONE);
                mTvEvaluteGrade.setText("评分"+orderDetail.averageScore);
                mTvEvalutePrice.setText("¥" + MoneyUtils.formatPrice(orderDetail.orderPrice) + "/" + orderDetail.serviceUnit);
                mIvEvaluteLevel.setImageResource(DensityUtil.getServiceLevelIcon(orderDetail.serviceLevel));

                if (TextUtils.equals(orderDetail.sex, "1")) {
                    // The label set depends on two things: the evaluate type and whether sex
                    // equals "1". Any other sex value, null included, uses the woman array.
                    labels = getResources().getStringArray(R.array.man_evaluate_to_baobao);
                } else {
                    labels = getResources().getStringArray(R.array.woman_evaluate_to_baobao);
                }
            } else {
                mTvAppraiseType.setText("评价用户");
                mTvEvalutePrice.setVisibility(View.GONE);
                mIvEvaluteLevel.setVisibility(View.GONE);

                mTvVipLevel.setVipLevel(orderDetail.costLevel);
                mVSexAge.setSexAndAgeFromString(orderDetail.sex, orderDetail.age);

                if (TextUtils.equals(orderDetail.sex, "1")) {
                    labels = getResources().getStringArray(R.array.man_evaluate_to_user);
                } else {
                    labels = getResources().getStringArray(R.array.woman_evaluate_to_user);
                }
                mTvEvaluteGrade.setText("评分"+orderDetail.appraisedAverageScore);
            }

            // Each call appends to interestList, so a second response would add the labels again.
            for (String label : labels ) {
                InterestEntity interestEntity = new InterestEntity();
                interestEntity.name = label;
                interestList.add(interestEntity);
            }
            labelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvaluateSuccess(RespEvaluateAdd respEvaluateAdd) {

        // The event goes to the default EventBus so that subscribers can update the order.
        // orderState is filled only in branch "1".
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.type = 2001;
        eventOrderState.orderId = respEvaluateAdd.orderId;
        if (TextUtils.equals(evaluateType, "1")) {
            eventOrderState.orderState = respEvaluateAdd.orderState;
        }
        eventOrderState.serviceAppraise = respEvaluateAdd.content;
        eventOrderState.appraiseScore = respEvaluateAdd.score;
        EventBus.getDefault().post(eventOrderState);

        ToastUtils.show("评价成功");

        // This writes to the local message only in the user branch; for "1" it returns without
        // doing anything.
        updateOrderMsgAppraise(respEvaluateAdd);

        //评价宝宝
        if (TextUtils.equals(evaluateType, "1")) {
            // In branch "1" the service user list from the response opens before this page closes.
            // Both branches close the page.
            Navigator.openServiceUserList(mContext, respEvaluateAdd.serviceUserList, respEvaluateAdd.orderId);
            closePage();
        } else {
            closePage();
        }
    }

    private void updateOrderMsgAppraise(final RespEvaluateAdd respEvaluateAdd) {
        //评价用户
        if (!TextUtils.equals(evaluateType, "1")) {
            // The query and update run on the computation scheduler. Nothing waits for them, so
            // the page closes while they may still run.
            Observable.create(new Observable.OnSubscribe<Void>() {
                @Override
                public void call(Subscriber<? super Void> subscriber) {
                    //把评价内容写入该订单最新的一条消息
                    OrderMsgEntityDao orderMsgEntityDao = DbManager.getOrderMsgEntityDao();
                    // Finds messages of type "5" for the intent's orderId, newest MsgTime first.
                    // Element 0 is therefore the latest one, and it receives the evaluation text.
                    List<OrderMsgEntity> orderMsgEntityList = orderMsgEntityDao.queryBuilder().where(
                            OrderMsgEntityDao.Properties.OrderId.eq(orderId),
                            OrderMsgEntityDao.Properties.MsgType.eq("5"))
                            .orderDesc(OrderMsgEntityDao.Properties.MsgTime).list();
                    if (!CollectionUtils.isEmpty(orderMsgEntityList)) {
                        OrderMsgEntity orderMsgEntity = orderMsgEntityList.get(0);
                        orderMsgEntity.setAppraise(respEvaluateAdd.content);
                        orderMsgEntityDao.update(orderMsgEntity);
                    }
                }
            }).subscribeOn(Schedulers.computation())
                    .subscribe();
        }
    }


    /**
     * Maps marks 1 to 5 to a description. Any other value, 0 included, gives an empty string.
     */
    private String getScoreText(int scoreMark) {
        String scoreText = "";
        switch (scoreMark) {
            case 1:
                scoreText = "非常不满意";
                break;
            case 2:
                scoreText = "不满意";
                break;
            case 3:
                scoreText = "一般";
                break;
            case 4:
                scoreText = "满意";
                break;
            case 5:
                scoreText = "非常满意";
                break;
        }

        return scoreText;
    }
}
