/*
 * Lets the user fill in an order form and send it through a WriteOrderPresenter2, which answers
 * through the WriteOrderView callbacks. The grade, sex, time and duration rows start disabled.
 * Choosing a category in ChooseOrderTypeActivity (request 200) resets the form, enables those rows
 * and decides whether a meeting site is needed. Until a category is chosen, taps on duration and
 * label reopen the category chooser. Pickers store their choices in grade, sex, startTime and
 * orderCount; submitOrder validates them, joins the tag ids and sends them, and onOrderResponse
 * either moves on to the waiting page or offers the appointed-order dialog. EventBus events supply
 * the picked site and chat-room refresh notices.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.OrderCountDownManager;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.db.entity.WriteOrderEntity;
import com.elnedex.yuebaobao.eventbus.EventLocationResult;
import com.elnedex.yuebaobao.eventbus.EventRefreshChatRoom;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceTagInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespWriteOrder;
import com.elnedex.yuebaobao.presenter.WriteOrderPresenter2;
import com.elnedex.yuebaobao.presenter.contract.WriteOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.BasePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.DatePopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OptionPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.WriteOrderLabelPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class WriteOrderActivity extends BaseActivity implements WriteOrderView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_category)
    LineViewNoIcon mLayoutCategory;
    @Bind(R.id.layout_grade)
    LineViewNoIcon mLayoutGrade;
    @Bind(R.id.layout_sex)
    LineViewNoIcon mLayoutSex;
    @Bind(R.id.layout_start_time)
    LineViewNoIcon mLayoutStartTime;
    @Bind(R.id.layout_duration)
    LineViewNoIcon mLayoutDuration;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.layout_order_btn)
    RelativeLayout mLayoutOrderBtn;
    @Bind(R.id.layout_site)
    LineViewNoIcon mLayoutSite;

    @Bind(R.id.layout_chat_room_enter)
    FrameLayout mLayoutChatRoomEnter;
    @Bind(R.id.layout_label)
    RelativeLayout mLayoutLabel;
    @Bind(R.id.ll_label)
    LinearLayout mLlLabel;
    private String serviceId;
    private String serviceName;
    /**
     * Used only as the denominator of the counter text written in afterTextChanged; the count
     * itself is s.length().
     */
    private int maxLength = 50; // 最大长度
    /**
     * Sex and grade start as 全部 (all), and resetForm puts sex back to it, so both pass the
     * non-empty checks in submitOrder unless fillOrderForm loads empty values.
     */
    private String sex = "全部";
    private String grade = "全部";
    /**
     * Epoch millis taken from the date picker's tag; 0 means nothing has been chosen, and
     * submitOrder then refuses to submit.
     */
    private long startTime;
    /**
     * Count picked from 1 to 20; 0 means not chosen.
     */
    private int orderCount;
    private String describe;
    private String serviceUnit; // 数量单位
    /**
     * Non-empty when the chosen category needs a meeting place; it shows the site row and makes
     * submitOrder require a location.
     */
    private String offlinePoi;
    /**
     * Set only by the EventLocationResult handler and cleared by resetForm; submitOrder falls back
     * to it when the restored coordinates are incomplete.
     */
    private PoiInfo poiInfo;
    /**
     * Set when a chat-room refresh event arrives while the activity is not resumed.
     */
    private boolean chatRoomPending;
    private boolean resumed;
    protected WriteOrderPresenter2 writeOrderPresenter;
    /**
     * Null until fillOrderForm restores them or submitOrder copies them from poiInfo; resetForm
     * leaves them as they are.
     */
    private String lat = null;
    private String lng = null;
    private String location = null;
    private String city = null;
    /**
     * Tags confirmed in the label popup. submitOrder joins their tagIds, and the popup receives
     * this list so it can show the current selection.
     */
    private List<RespServiceTagInfo.ServiceTagListBean> selectedTags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before the layout is inflated and bound.
        loadArguments();
        setContentView(R.layout.activity_write_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initViewState();
        writeOrderPresenter = new com.elnedex.yuebaobao.presenter.WriteOrderPresenter2();
        // attachView hands the presenter this view, so its results come back through the
        // WriteOrderView methods below.
        writeOrderPresenter.attachView(this);

        // 标题栏设置
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                finishPage();
            }
            @Override
            public void onBackClick(View view) {
            }
        });
        // Puts a placeholder in the label row until tags are chosen; the same call restores it
        // after a reset or an empty confirm.
        MoneyUtils.addLabelPlaceholder(context, mLlLabel, 12);

    }

    @Override
    protected void initListener() {
        // 输入框字数监听
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 12 typed characters show 12/50.
                int editTextLength = s.length();
                mTvCount.setText(editTextLength + "/" + maxLength);
            }
        });
        // 初始化界面
        mLayoutDuration.setEnabled(false);
        mLayoutSex.setEnabled(false);
        mLayoutGrade.setEnabled(false);
        mLayoutStartTime.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is true between onResume and onStop, and the chat-room event handler reads it.
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the form untouched.
        if (resultCode != RESULT_OK) return;

        // The reset must run before the extras are read, because it blanks offlinePoi; in the
        // other order, the category's offline_poi would be wiped. It runs for every successful
        // result, whatever the request code.
        resetForm();

        // Extras are read for every request code, but only case 200 uses them on screen; a missing
        // extra gives null.
        serviceId = data.getStringExtra("serviceId");
        serviceName = data.getStringExtra("serviceName");
        offlinePoi = data.getStringExtra("offline_poi");
        serviceUnit = data.getStringExtra("serviceUnit");

        switch (requestCode) {
            // 选择品类
            case 200:
                mLayoutCategory.setValueText(serviceName);
                //刷新界面
                mLayoutDuration.setEnabled(true);
                mLayoutSex.setEnabled(true);
                mLayoutGrade.setEnabled(true);
                mLayoutStartTime.setEnabled(true);
                // An empty offline_poi hides the site row, and submitOrder then skips the location
                // check.
                if (!TextUtils.isEmpty(offlinePoi)) {
                    mLayoutSite.setVisibility(View.VISIBLE);
                    mLayoutSite.setValueText("");
                } else {
                    mLayoutSite.setVisibility(View.GONE);
                }
                // Tags belong to the previous category, so the selection and the label row are
                // cleared.
                selectedTags.clear();
                MoneyUtils.addLabelPlaceholder(context, mLlLabel, 12);
                // Fetches the service unit for the new category; showDurationPicker appends it to
                // every option.
                writeOrderPresenter.loadServiceUnit(serviceId);
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.layout_sex, R.id.layout_duration, R.id.layout_order_btn, R.id.layout_category, R.id.layout_start_time, R.id.layout_site, R.id.layout_grade, R.id.layout_label})
    public void onClick(View v) {
        switch (v.getId()) {

            // 选择品类
            case R.id.layout_category:
                chooseOrderType();
                break;

            case R.id.layout_grade:

                // Options come from a string array resource. The listener reads the chosen text
                // back from the view tag, and the current grade is passed in so the window can
                // mark it.
                List<String> gradeList = Arrays.asList(getResources().getStringArray(R.array.grade_skill));

                OptionPopWindow window = new OptionPopWindow(context);
                window.setOptions(gradeList, new BasePopWindow.DatePickListener() {
                    @Override
                    public void onClick(View view) {
                        String content = view.getTag().toString();
                        mLayoutGrade.setValueText(content);
                        grade = content;
                    }
                }, grade);

                // Zero alpha makes the popup background fully transparent before it is shown at
                // the bottom centre of rootView.
                window.getBackground().setAlpha(0);
                window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            // 性别
            case R.id.layout_sex:

                List<String> sexList = Arrays.asList(getResources().getStringArray(R.array.sex_skill));

                OptionPopWindow sexWindow = new OptionPopWindow(context);
                sexWindow.setOptions(sexList, new BasePopWindow.DatePickListener() {
                    @Override
                    public void onClick(View view) {
                        sex = view.getTag().toString();
                        mLayoutSex.setValueText(sex);
                    }
                }, sex);
                sexWindow.getBackground().setAlpha(0);
                sexWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

            // 点击时间(弹出时间选择)
            case R.id.layout_start_time:
                showStartTimePicker();
                break;

            case R.id.layout_duration:
                // 需要选择品类才能弹出选时长窗口
                if (TextUtils.isEmpty(serviceId)) {
                    chooseOrderType();
                } else {
                    showDurationPicker();
                }
                break;

            case R.id.layout_order_btn:
                submitOrder();
                break;

            // 选择集合地点
            case R.id.layout_site:
                // offlinePoi is passed to the site chooser; the picked place reaches this form
                // only through the EventLocationResult handler.
                Navigator.toChooseSite(context, offlinePoi);
                break;
            case R.id.layout_label:
                if (TextUtils.isEmpty(serviceId)) {
                    chooseOrderType();
                    return;
                }
                // Tags are requested per serviceId, and the presenter answers through
                // showLabelPopup.
                writeOrderPresenter.requestServiceTags(serviceId);
                break;

            default:
                break;
        }

    }

    private void chooseOrderType() {
        // The current serviceId is passed along, and request code 200 is the one onActivityResult
        // matches.
        Intent intent = new Intent(context, ChooseOrderTypeActivity.class);
        intent.putExtra("serviceId", serviceId);
        startActivityForResult(intent, 200);
    }

    /**
     * 显示下单开始时间选择器
     */
    private void showStartTimePicker() {
        // The current startTime goes in as text so the picker can preselect it; before any pick it
        // is 0.
        DatePopWindow window = new DatePopWindow(this, new DatePopWindow.OnDateSelectedListener() {
            @Override
            public void onClick(View v) {
                // The tag must hold a boxed Long, or this cast throws ClassCastException.
                startTime = (long) v.getTag();
                String formatStartTime = DateUtils.formatTime(startTime, "MM-dd HH:mm");

                // Both times are compared as minute-precision text. Example: at 14:05, nowTime is
                // today at 14:25, so a pick at today 14:25 shows 现在 (now) and any other pick shows
                // its MM-dd HH:mm text.
                Calendar currentCalendar = Calendar.getInstance(Locale.CHINA);
                currentCalendar.add(Calendar.MINUTE, 20);// 当前时间加20分钟
                String nowTime = DateUtils.formatTime(currentCalendar.getTimeInMillis(), "MM-dd HH:mm");

                if (TextUtils.equals(formatStartTime, nowTime)) {
                    mLayoutStartTime.setValueText("现在");
                } else {
                    mLayoutStartTime.setValueText(formatStartTime + "");
                }

            }
        }, startTime + "");
        window.getBackground().setAlpha(0);
        window.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 展示下单时长选择
     */
    private void showDurationPicker() {
        List<String> durationList = new ArrayList<>();
        // Options run from 1 to 20, each written as the number, a space and serviceUnit.
        for (int i = 1; i < 21; i++) {
            durationList.add(String.valueOf(i) + " " + serviceUnit);
        }

        OptionPopWindow popWindow = new OptionPopWindow(context);
        popWindow.setOptions(durationList, new BasePopWindow.DatePickListener() {
            @Override
            public void onClick(View view) {
                String duration = view.getTag().toString();
                mLayoutDuration.setValueText(duration);
                try {
                    // Removing the space and the unit leaves the number, for example 3; if that
                    // text does not parse, orderCount falls back to 1 so submission is not
                    // blocked.
                    String countText = duration.replace(" " + serviceUnit, "");
                    orderCount = Integer.valueOf(countText);
                } catch (Exception e) {
                    e.printStackTrace();
                    orderCount = 1;
                }
            }
        }, orderCount + "");

        popWindow.getBackground().setAlpha(0);
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 提交订单请求
     */
    private void submitOrder() {
        // Checks run in this order, and the first failure shows its toast and stops the
        // submission.
        if (TextUtils.isEmpty(serviceId)) {
            ToastUtils.show("请选择品类");
            return;
        }

        if (TextUtils.isEmpty(grade)) {
            ToastUtils.show("请选择等级");
            return;
        }

        if (TextUtils.isEmpty(sex)) {
            ToastUtils.show("请选择性别");
            return;
        }

        if (startTime <= 0) {
            ToastUtils.show("请选择开始时间");
            return;
        }

        if (orderCount <= 0) {
            ToastUtils.show("请选择数量");
            return;
        }
        // A location is needed only when the category has an offline POI. Restored lat, lng,
        // location and city are kept as they are when all four are present; otherwise the picked
        // poiInfo supplies all four.
        if (!TextUtils.isEmpty(offlinePoi)) {
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)
                    || TextUtils.isEmpty(location) || TextUtils.isEmpty(city)) {
                if (poiInfo == null) {
                    ToastUtils.show("请选择地点");
                    return;
                }
                lat = String.valueOf(poiInfo.location.latitude);
                lng = String.valueOf(poiInfo.location.longitude);
                location = poiInfo.name;
                // The 市 character is removed from the city name before sending.
                city = poiInfo.city.replace("市", "");
            }
        }

        // 过滤标签得到拼接字符串
        String tagStr = "";
        // Example: tags with ids 3 and 7 build 3,7, with a trailing comma, which is then cut to
        // 3,7. An empty selection sends an empty string.
        if (!CollectionUtils.isEmpty(selectedTags)) {
            for (RespServiceTagInfo.ServiceTagListBean info : selectedTags) {
                tagStr = tagStr + info.tagId + ",";
            }
            if (!TextUtils.isEmpty(tagStr)) {
                tagStr = tagStr.substring(0, tagStr.length() - 1);
            }
        }
        // The description is read from the input box at submit time, not kept in step while
        // typing.
        describe = mEtInput.getText().toString();
        writeOrderPresenter.writeOrder(serviceId, grade, sex, startTime, orderCount, lng, lat, describe, location, city, tagStr);
    }

    @Override
    public void showLoading() {
        // Loading display is handed to loadingStart and loadingStop.
        loadingStart();
    }

    @Override
    public void hideLoading() {
        loadingStop();
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public void onEmptyResult(Object type) {

    }

    @Override
    public void addChatRoomView(View chatRoomView) {
        // Any earlier chat-room view is removed first, so the container holds only the newest one.
        mLayoutChatRoomEnter.removeAllViews();
        mLayoutChatRoomEnter.addView(chatRoomView);
        mLayoutChatRoomEnter.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderResponse(RespWriteOrder order) {
        // An empty error means the order was accepted. If sendServiceNum is 0, only a toast is
        // shown and the form stays open. Otherwise the order id goes into the session, the order
        // is saved and the countdown starts from orderTimeStamp. The app then opens the waiting
        // page with the id and count and closes this form. Error 2 opens the appointed-order
        // dialog; any other error code does nothing here.
        if (TextUtils.isEmpty(order.error)) {
            if (order.sendServiceNum == 0) {
                ToastUtils.show("目前符合筛选条件的宝宝比较忙，请稍后再试，或者更换条件再继续发布吧～");
            } else {
                // 更新全局订单号
                UserSession.getInstance().robOrderId = order.orderId;
                // 保存订单
                UserSession.saveOrder(order);
                // 开启订单倒计时
                OrderCountDownManager.getInstance().start(order.orderTimeStamp);
                Navigator.toOrderWaiting(context, order.orderId, order.sendServiceNum);
                // 关闭当前页面
                finishPage();
            }
        } else if (TextUtils.equals(order.error, "2")) {
            // 提示指定宝宝下单
            showOrderErrorDialog(order.title, order.text);
        }

    }

    @Override
    public void fillOrderForm(WriteOrderEntity database) {
        // Restores a stored form; orderNum goes through Integer.parseInt, so a non-numeric value
        // throws NumberFormatException.
        grade = database.getGrade();
        sex = database.getSex();
        orderCount = Integer.parseInt(database.getOrderNum());
        describe = database.getDescribe();
        lat = database.getLat();
        lng = database.getLng();
        location = database.getLocation();
        city = database.getCity();
        // 更新界面
        if (TextUtils.equals(sex, "0")) {
            mLayoutSex.setValueText("全部");
        }
        if (TextUtils.equals(sex, "1")) {
            mLayoutSex.setValueText("帅哥");
        }
        if (TextUtils.equals(sex, "2")) {
            mLayoutSex.setValueText("美女");
        }
        // No space is put between the number and the unit here, unlike the picker options.
        mLayoutDuration.setValueText(orderCount + serviceUnit);
        mLayoutSite.setValueText(location);
        mEtInput.setText(describe);
        if (!TextUtils.isEmpty(describe)) {
            // Moves the cursor to the end of the restored text.
            mEtInput.setSelection(describe.length());
        }
    }

    /**
     * 显示下单失败框
     */
    private void showOrderErrorDialog(String title, String msg) {
        // The confirm button opens the appointed-order page with 0 and closes this form; the other
        // button's listener does nothing.
        DialogUtils.showConfirmDialog(context, title, msg, "指定宝宝下单", "知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Navigator.toAppointOrder(context, 0);
                finishPage();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    /**
     * 重置表单数据
     */
    private void resetForm() {
        // Clears the choices tied to the previous category. Grade, the restored coordinates and
        // selectedTags are left alone here, and onActivityResult clears the tags itself.
        sex = "全部";
        mLayoutSex.setValueText("");
        startTime = 0;
        mLayoutStartTime.setValueText("");
        orderCount = 0;
        mLayoutDuration.setValueText("");
        offlinePoi = "";
        poiInfo = null;
        mLayoutSite.setValueHintText("");
        mEtInput.setText("");
        MoneyUtils.addLabelPlaceholder(context, mLlLabel, 12);
    }

    @Subscribe
    public void onEventMainThread(EventLocationResult result) {
        // A result without poiInfo is ignored, keeping any earlier pick.
        if (result.poiInfo != null) {
            poiInfo = result.poiInfo;
            mLayoutSite.setValueText(poiInfo.name);
        }
    }

    @Subscribe
    public void onEventMainThread(EventRefreshChatRoom result) {
        // The flag is set only when the event arrives while the activity is not resumed.
        if (!resumed) {
            chatRoomPending = true;
        }
    }

    @Override
    public void showLabelPopup(RespServiceTagInfo info) {
        // An empty tag list shows no popup at all.
        if (!CollectionUtils.isEmpty(info.serviceTagList)) {
            WriteOrderLabelPopWindow popWindow = new WriteOrderLabelPopWindow(context, info, selectedTags);
            popWindow.getBackground().setAlpha(0);

            popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            // 添加监听
            popWindow.setListener(new WriteOrderLabelPopWindow.OnConfirmListener() {
                @Override
                public void onConfirm(List<RespServiceTagInfo.ServiceTagListBean> payloadTagIdList) {
                    mLlLabel.removeAllViews();
                    // The confirmed list replaces selectedTags as a whole. The label row is
                    // rebuilt from it, or gets the placeholder back when nothing is selected.
                    selectedTags = payloadTagIdList;
                    if (!CollectionUtils.isEmpty(payloadTagIdList)) {
                        for (RespServiceTagInfo.ServiceTagListBean info : payloadTagIdList) {
                            TextView addView = MoneyUtils.createTagView(context, info.isSelected, info.tagContent);
                            mLlLabel.addView(addView);
                        }
                    } else {
                        MoneyUtils.addLabelPlaceholder(context, mLlLabel, 12);
                    }
                }
            });
        }
    }
}
