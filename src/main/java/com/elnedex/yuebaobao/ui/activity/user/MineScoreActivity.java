/*
 * Shows the user's points screen: a grid of sign-in days, a task list, the current score and a
 * sign-in button. initData binds the views, registers for EventBus events, attaches a
 * ScorePresenter and asks it for the sign-in info. The presenter's callbacks then fill signInList
 * and taskList, which back the two adapters made in initAdapters, and write the new score into
 * UserSession's user info. Taps on the button, tasks and day cells go through the presenter or to
 * Navigator. EventBus notices edit entries in the same lists before the task adapter is refreshed.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.eventbus.EventScoreSignState;
import com.elnedex.yuebaobao.eventbus.EventSystemNoticeMsg;
import com.elnedex.yuebaobao.eventbus.EventVoucher;
import com.elnedex.yuebaobao.net.bean.resp.RespDoSignIn;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespTaskReward;
import com.elnedex.yuebaobao.presenter.contract.ScoreView;
import com.elnedex.yuebaobao.presenter.ScorePresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SigninDayAdapter;
import com.elnedex.yuebaobao.ui.adapter.SigninTaskAdapter;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.pop.SignGetScorePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.SignSuccessPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.MineScoreHelpPopWindow;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述:我的积分
 */
public class MineScoreActivity extends BaseActivity implements AdapterView.OnItemClickListener, ScoreView, SigninTaskAdapter.TaskActionListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;               //标题
    @Bind(R.id.gv)
    GridView mGv;                       //签到天数
    @Bind(R.id.tv_mine_score)
    TextView mTvMineScore;              //我的积分
    @Bind(R.id.tv_mine_signin_score)
    TextView mTvMineSigninScore;         //积分签到
    @Bind(R.id.iv_score_rule)
    ImageView mIvScoreRule;               //积分规则
    @Bind(R.id.lv)
    ScrollListView mLv;                  //列表
    @Bind(R.id.sv)
    ScrollView mSv;                     //滚动条
    @Bind(R.id.tv_introduce)
    TextView mTvInroduce;               //介绍

    /**
     * Both lists only ever have entries appended or edited in place, each followed by
     * notifyDataSetChanged on the matching adapter. The list objects are never replaced, so they
     * stay the ones given to the adapters in initAdapters.
     */
    private List<RespSignInInfo.SignInListBean> signInList = new ArrayList<>();
    private List<RespSignInInfo.TaskListBean> taskList = new ArrayList<>();
    private SigninDayAdapter signinDayAdapter;
    private SigninTaskAdapter signinTaskAdapter;

    /**
     * Attached in initData with this activity as its view. getSignInInfo, doSignIn and
     * getTaskReward are all called through it.
     */
    private ScorePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_mine_integral);

    }

    @Override
    protected void initData() {
        // Binding comes first because every later step, starting with the title listener below,
        // reads the bound fields.
        ButterKnife.bind(this);
        //eventbus
        EventBus.getDefault().register(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                Navigator.toScoreDetail(context);
            }

            @Override
            public void onBackClick(View view) {
                goBack();
            }
        });

        //presenter
        presenter = new ScorePresenter();
        presenter.attachView(this);
        presenter.getSignInInfo();


        // The help popup is shown only while the per-user flag MINE_SCORE reads false. The flag
        // defaults to false when it is unset.
        boolean mineScore = PreferenceHelper.getInstance(context, UserSession.getUserId()).getBoolean("MINE_SCORE", false);
        if (!mineScore) {
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The popup is posted 500 ms later, and the activity may have closed by then.
                    // Showing it over a finishing or destroyed activity's rootView is skipped.
                    if (MineScoreActivity.this.isFinishing() || MineScoreActivity.this.isDestroyed()) {
                        return;
                    }

                    MineScoreHelpPopWindow helpModeFunctionPolicePopupWindow = new MineScoreHelpPopWindow(context);
                    //设置透明度
                    helpModeFunctionPolicePopupWindow.getBackground().setAlpha(0);
                    helpModeFunctionPolicePopupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
            }, 500);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields, as the ViewBinder shows. Unregistering stops
        // onEventMainThread from being called on this closed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initAdapters() {
        // The grid and list adapters are built over the still-empty lists, which
        // onSignInInfoLoaded fills later.
        signinDayAdapter = new SigninDayAdapter(context, signInList);
        mGv.setAdapter(signinDayAdapter);
        mGv.setOnItemClickListener(this);

        signinTaskAdapter = new SigninTaskAdapter(context, taskList);
        signinTaskAdapter.setListener(this);
        mLv.setAdapter(signinTaskAdapter);
    }




    @Override
    public void onScoreUpdated() {
        showLoading();
    }

    @Override
    public void onTaskUpdated() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return context;
    }



    @OnClick({R.id.tv_mine_signin_score, R.id.iv_score_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_signin_score: //积分签到
                // A sign-in request is sent only when the cached signInStatus equals "2".
                // onSignInInfoLoaded copies isSignIn into that field, so any other value makes the
                // tap do nothing. That includes null before the info has loaded.
                if (TextUtils.equals(UserSession.getUserInfo().signInStatus, "2")) {
                    presenter.doSignIn();
                }
                break;
            case R.id.iv_score_rule: //积分规则
                // The rule page address carries the app name from resources as its name parameter.
                String url = "http://web.scoreapp.example/agreementAdaption/score?name=" + this.getString(R.string.app_name);
                String title = "积分规则";
                Navigator.toWebView(context, url, title);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSignInInfoLoaded(RespSignInInfo respSignInInfo) {
        // A null response changes nothing and leaves the views and lists as they were.
        if (respSignInInfo != null) {
            // The score shown comes from UserSession, not from the response. Only isSignIn is
            // copied from the response back into the session.
            mTvMineScore.setText("" + UserSession.getUserInfo().score);       //用户积分
            UserSession.getUserInfo().signInStatus = respSignInInfo.isSignIn;
            if (TextUtils.equals(respSignInInfo.isSignIn, "1")) {
                mTvMineSigninScore.setText("已签到");
                mTvInroduce.setText("继续签到,还有更多精彩好礼等你拿~");
            } else {
                mTvInroduce.setText("连续签到7天可获得神秘礼物~");
                if (!CollectionUtils.isEmpty(respSignInInfo.signInList)) {
                    // The button shows the next day's reward. With signInDays 3, nextDay is 4, and
                    // the loop takes the first entry whose signInDays is 4. If no entry matches,
                    // the button text is left unchanged.
                    int nextDay = respSignInInfo.signInDays + 1;
                    for (RespSignInInfo.SignInListBean signInListBean : respSignInInfo.signInList) {
                        if (signInListBean.signInDays == nextDay) {
                            mTvMineSigninScore.setText("签到+" + signInListBean.signInReward + "积分");
                            break;
                        }
                    }
                }
            }

            //设置签到初始位置
            if (!CollectionUtils.isEmpty(respSignInInfo.signInList)) {
                // Relies on signinDayAdapter, which only initAdapters creates. The current day is
                // set before the entries are appended, and notifyDataSetChanged redraws the grid
                // with both.
                signinDayAdapter.setCurrentDay(respSignInInfo.signInDays);
                signInList.addAll(respSignInInfo.signInList);
                signinDayAdapter.notifyDataSetChanged();
            }

            //设置 任务列表
            if (!CollectionUtils.isEmpty(respSignInInfo.taskList)) {
                taskList.addAll(respSignInInfo.taskList);
                signinTaskAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onTaskAction(RespSignInInfo.TaskListBean taskInfo, int type) {
        // Type 1 claims the task's reward through the presenter. Every other type navigates by the
        // taskGo key.
        if (type == 1) {    //领奖
            presenter.getTaskReward(taskInfo.taskId);
        } else {            //跳转
            if(TextUtils.isEmpty(taskInfo.taskGo)){
                return;
            }
            // The empty check above also keeps a null key out of this string switch. An
            // unrecognised key does nothing.
            switch (taskInfo.taskGo) {
                case "goSelfInfo":
                    Navigator.toSelfInfo(context);
                    break;
                case "goVerity":
                    Navigator.toIdentityVerify(context);
                    break;
                case "goAliDirect":
                    showIdentityDialog();
                    break;
                case "goAuthPhone":
                    Navigator.setAuthOptions(true, 2);
                    Navigator.toAuthPhone(context);
                    break;
                default:
                    break;
            }
        }
    }

    //打开支付宝验证 dialog

    private void showIdentityDialog() {
        // Three outcomes are checked in order. If identity verification is still needed, a confirm
        // dialog appears, and its confirm button logs an event and opens verification. If
        // isVeritified equals "1", withdrawal opens when a verified account is set, otherwise
        // account binding opens. In any other case only a toast is shown.
        if (UserSession.needIdentityVerify()) { //未认证

            DialogUtils.createConfirmDialog(context, "身份未认证", "为保证资金安全,需身份认证后才可申请提现.请去\"我-设置-身份认证\"进行认证。", "认证", "取消",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventTracker.onEvent(context, "Income_Withdraw_IdentityCard");
                            Navigator.toIdentityVerify(context);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();

        } else if (TextUtils.equals("1", UserSession.getUserInfo().isVeritified)) {    //审核成功
            if (!TextUtils.isEmpty(UserSession.getUserInfo().veritifiedAccount)) {
                Navigator.toWithdraw(context);
                EventTracker.onEvent(context, "Me_Income_Withdraw");
            } else {
                Navigator.toBindAccount(context);
            }
        } else { //身份认证审核中
            ToastUtils.show("身份认证审核中...");
        }
    }

    @Override
    public void onInfoClick(int position) {
        // Only the entry at position 0 flips its isShow flag. Taps reported for other positions
        // change nothing.
        if (position == 0) {
            RespSignInInfo.TaskListBean taskListBean = taskList.get(position);
            if (taskListBean.isShow) {
                taskListBean.isShow = false;
            } else {
                taskListBean.isShow = true;
            }

            signinTaskAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSignInSuccess(RespDoSignIn respStatus) {
        if (respStatus != null) {
            // Reaching day 7 picks popup type 1, and any other day picks type 0. Either way the
            // popup gets the whole response.
            if (respStatus.signInDay == 7) {
                showSignSuccessPopup(respStatus, 1);
            } else {
                showSignSuccessPopup(respStatus, 0);
            }

            // The grid's current day moves to the day returned by the server, and the redraw shows
            // it.
            signinDayAdapter.setCurrentDay(respStatus.signInDay);
            signinDayAdapter.notifyDataSetChanged();

            mTvInroduce.setText("继续签到,还有更多精彩好礼等你拿~");


            //设置用户积分
            UserSession.getUserInfo().score = (respStatus.signInScore);
            // signInScore from the response replaces the session score rather than being added to
            // it. onTaskRewarded, by contrast, adds taskScore to the cached value.
            mTvMineScore.setText("" + UserSession.getUserInfo().score);
            mTvMineSigninScore.setText("已签到");

            //发送一个 设置 下一次签到分数 的广播
            EventScoreSignState eventScoreSignState = new EventScoreSignState();
            // Subscribers get the next day's reward through this event. The empty EventVoucher
            // posted next only signals them to refresh the score and vouchers.
            eventScoreSignState.nextSignInReward = (respStatus.nextSignInReward);

            EventBus.getDefault().post(eventScoreSignState);
            //跟新代金券，积分
            EventVoucher eventVoucher = new EventVoucher();
            EventBus.getDefault().post(eventVoucher);
        }
    }


    //显示签到成功 popup
    private void showSignSuccessPopup(RespDoSignIn respDoSignIn, int type) {
        SignSuccessPopWindow signSuccessPopWindow = new SignSuccessPopWindow(context, type, respDoSignIn);
        //设置透明度
        signSuccessPopWindow.getBackground().setAlpha(0);
        signSuccessPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onTaskRewarded(RespTaskReward taskReward) {
        //设置积分
        int score = UserSession.getUserInfo().score;
        // The reward is added to the cached score: with score 100 and taskScore 20 the session
        // holds 120. The session is updated before the event is posted, so it already holds the
        // new total when the event goes out.
        UserSession.getUserInfo().score = (score + taskReward.taskScore);

        //发送更新积分的 event
        EventVoucher eventVoucher = new EventVoucher();
        EventBus.getDefault().post(eventVoucher);

        mTvMineScore.setText(UserSession.getUserInfo().score + "");           //我的积分

        //标记任务已领奖
        for (RespSignInInfo.TaskListBean taskListBean : taskList) {
            // Only the first task with a matching id is marked "1" in isReward, and the adapter is
            // refreshed once. If no task matches, the list is left as is, but the popup below
            // still shows.
            if (TextUtils.equals(taskListBean.taskId, taskReward.taskId)) {
                taskListBean.isReward = "1";
                signinTaskAdapter.notifyDataSetChanged();
                break;
            }
        }

        //显示积分
        showTaskScorePopup(taskReward);

    }


    //显示任务获得积分 popup
    private void showTaskScorePopup(RespTaskReward taskReward) {
        SignGetScorePopWindow signGetScorePopWindow = new SignGetScorePopWindow(context, taskReward.taskScore + "");
        //设置透明度
        signGetScorePopWindow.getBackground().setAlpha(0);
        signGetScorePopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }


    //接收 任务完成通知
    @Subscribe
    public void onEventMainThread(EventSystemNoticeMsg systemNoticeMsg) {
        // Only notices with msgType "25" are handled. The notice's taskId then chooses how
        // taskList is updated.
        if (TextUtils.equals(systemNoticeMsg.msgType, "25")) {
            switch (systemNoticeMsg.msgEntity.taskId) {
                case "T0001":
                    // For T0001, each task that has subtasks is searched, and in each the first
                    // subtask whose subtaskId matches the notice's subTaskId is marked finished.
                    // The outer loop does not stop, so matching subtasks in several tasks are all
                    // marked.
                    for (int i = 0; i < taskList.size(); i++) {
                        if (CollectionUtils.isEmpty(taskList.get(i).subTaskInfo)) {
                            continue;
                        }
                        for (RespSignInInfo.TaskListBean.SubTaskInfoBean subTaskInfoBean : taskList.get(i).subTaskInfo) {
                            if (TextUtils.equals(subTaskInfoBean.subtaskId, systemNoticeMsg.msgEntity.subTaskId)) {
                                subTaskInfoBean.isFinish = "1";
                                signinTaskAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }
                    break;
                case "T0003":
                    // T0003, T0004 and T0002 each update only the first task with that id. If no
                    // such task is in the list, nothing changes.
                    for (int i = 0; i < taskList.size(); i++) {
                        if (TextUtils.equals(taskList.get(i).taskId, "T0003")) {
                            markTaskReceived(i);
                            break;
                        }
                    }
                    break;
                case "T0004":
                    for (int i = 0; i < taskList.size(); i++) {
                        if (TextUtils.equals(taskList.get(i).taskId, "T0004")) {
                            markTaskReceived(i);
                            break;
                        }
                    }
                    break;
                case "T0002":
                    for (int i = 0; i < taskList.size(); i++) {
                        if (TextUtils.equals(taskList.get(i).taskId, "T0002")) {
                            markTaskReceived(i);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 任务按钮改为领取，并把第一个子任务标为完成
    private void markTaskReceived(int position) {
        // The button text becomes the claim label. The loop stops after its first pass, so only
        // the first subtask is marked finished. An empty or null subtask list leaves only the
        // button changed.
        taskList.get(position).taskBtn = ("领取");
        List<RespSignInInfo.TaskListBean.SubTaskInfoBean> subTaskInfo = taskList.get(position).subTaskInfo;
        if (!CollectionUtils.isEmpty(subTaskInfo)) {
            for (RespSignInInfo.TaskListBean.SubTaskInfoBean subTaskInfoBean : subTaskInfo) {
                subTaskInfoBean.isFinish = "1";
                break;
            }
        }
        signinTaskAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //如果第七天 显示不能领取
        if (CollectionUtils.isEmpty(signInList) || signInList.get(position).signInDays != 7) {
            return;
        }

        // 展示不能领取神秘礼物
        showLockedGiftDialog();
    }

    // 展示不能领取神秘礼物
    private void showLockedGiftDialog() {
        // The dialog has a single confirm button in the theme color, and its click listener is
        // empty.
        DialogUtils.createSingleButtonDialog(context, "不能领取神秘礼物~", "连续签到7天才能领取大礼哦\n 加油,继续努力", "确认", getResources().getColor(R.color.app_theme_color), 4, 5, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }
}
