/*
 * Screen where the user applies to cancel an order: they choose a refund type and a refund cause,
 * may add an explanation, attach up to six proof images and submit through CancelOrderPresenter.
 * initViews binds the views, reads serviceId and orderId from the Intent, and seeds the image grid
 * with a trailing add-image placeholder. The cause and the explanation come back from other
 * screens as EventBus events, so the activity registers in onCreate and unregisters in onDestroy.
 * A submit needs a cause and at least one image. On success it posts the new order state and a
 * finish event, then shows a notice whose button closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.eventbus.EventFinishActivity;
import com.elnedex.yuebaobao.eventbus.EventOrderState;
import com.elnedex.yuebaobao.eventbus.EventRefundCause;
import com.elnedex.yuebaobao.eventbus.EventRefundExplain;
import com.elnedex.yuebaobao.model.ReportImageType;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyCancelOrder;
import com.elnedex.yuebaobao.presenter.CancelOrderPresenter;
import com.elnedex.yuebaobao.presenter.contract.CancelOrderView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ReportGridViewAdapter;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.CancelOrderNewPopWindow;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CancelOrderNewActivity extends BaseActivity implements CancelOrderView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.cb_refund_all)
    CheckBox mCbRefundAll;
    @Bind(R.id.tv_refund_all)
    TextView mTvRefundAll;
    @Bind(R.id.rl_refund_all)
    RelativeLayout mRlRefundAll;
    @Bind(R.id.cb_refund_leave)
    CheckBox mCbRefundLeave;
    @Bind(R.id.rl_refund_leave)
    RelativeLayout mRlRefundLeave;
    @Bind(R.id.textView2)
    TextView mTextView2;
    @Bind(R.id.layout_refund_cause)
    LineViewNoIcon mLayoutRefundCause;
    @Bind(R.id.layout_refund_explain)
    TextView mLayoutRefundExplain;
    @Bind(R.id.sc_gr)
    ScrollGridView mScGr;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    private CancelOrderPresenter presenter;
    private ReportGridViewAdapter imageAdapter;

    /**
     * The add-image tile, marked by imageType 1. This one instance is removed and re-added, so the
     * remove and contains calls in updateImageList can find it.
     */
    ReportImageType placeholder; // 占位图
    /**
     * Rebuilt on every submit from the real images only, then handed to the presenter.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Backing list of the grid adapter, changed in place. It holds the real images in pick order,
     * followed by the placeholder whenever there are fewer than six images.
     */
    private List<ReportImageType> imageList = new ArrayList<>();

    private String serviceId;
    private String orderId;
    private String refundExplain;
    private String refundCause;
    /**
     * Set to 1 by selectRefundAll and to 2 by selectRefundLeave, and sent as is with the cancel
     * request.
     */
    private int refundType;
    private CancelOrderNewPopWindow popWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order_new);
        initWindow();
        // Pairs with the unregister in onDestroy. Without this registration, the cause and
        // explanation events would never reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        presenter = new CancelOrderPresenter();
        presenter.attachView(this);
        // The extra action opens a refund notes popup, and the back action closes the page.
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                // A new popup is built on every tap. Its text is three string resources joined by
                // newlines.
                popWindow = new CancelOrderNewPopWindow(mContext, R.mipmap.ic_refund_head, "退款说明", getResources().getString(R.string.refund_desc_a) + "\n" +
                        getResources().getString(R.string.refund_desc_b) + "\n" +
                        getResources().getString(R.string.refund_desc_c));
                // Alpha 0 makes the popup's background drawable fully transparent, so only its
                // content is drawn.
                popWindow.getBackground().setAlpha(0);
                popWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onBackClick(View view) {
                closePage();
            }
        });
        // Refund type defaults to 1, with its check box ticked, before the user touches anything.
        selectRefundAll();
        serviceId = getIntent().getStringExtra("serviceId");
        orderId = getIntent().getStringExtra("orderId");
        // The placeholder must be in imageList before the adapter wraps the list, so the grid
        // first shows only the add tile.
        addPlaceholder();
        imageAdapter = new ReportGridViewAdapter(mContext, imageList);
        mScGr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder tile opens the picker; taps on real images do nothing.
                // Because the placeholder is removed at six images, no further image can be picked
                // once the grid is full.
                ReportImageType imageType = (ReportImageType) parent.getItemAtPosition(position);
                if (imageType.imageType == 1) {
                    pickImage();
                }
            }
        });
        // After a removal, updateImageList puts the placeholder back if it is missing. Example:
        // with six images and no placeholder, deleting one leaves 5 entries, so the placeholder is
        // appended as the sixth.
        imageAdapter.setOnImageDeleteListener(new ReportGridViewAdapter.OnImageDeleteListener() {
            @Override
            public void onImageDelete(ReportImageType imageType) {
                // 删除图片,并重新生成占位图
                imageList.remove(imageType);
                updateImageList();
                imageAdapter.notifyDataSetChanged();
            }
        });
        mScGr.setAdapter(imageAdapter);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PICK_IMAGE results with RESULT_OK are handled. Cancelling the picker leaves the
        // list as it was.
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK) {
                ArrayList<Image> images = data.getParcelableArrayListExtra("select_result");
                if (!CollectionUtils.isEmpty(images)) {
                    // The picker runs in single mode with count 1, so only the first returned
                    // image is used.
                    Image image = images.get(0);
                    ReportImageType imageType = new ReportImageType();
                    imageType.imagePath = image.path;
                    // Inserting at size - 1 keeps the placeholder last. This relies on the
                    // placeholder being present, which holds because the picker only opens from
                    // it. Example: 5 images plus the placeholder make size 6, so the new image
                    // goes in at 5; size becomes 7 and updateImageList then drops the placeholder.
                    imageList.add(imageList.size() - 1, imageType);
                    updateImageList();
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void pickImage() {
        // Both the camera and the storage permission must already be granted. Otherwise only a tip
        // dialog is shown and the picker is not opened.
        if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission
                .READ_EXTERNAL_STORAGE)) {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(1);
            selector.single();
            selector.start(mContext, PICK_IMAGE);
        } else {
            DialogUtils.showTipDialog(mContext, "请在设置中开启相机权限");
        }
    }

    /**
     * 图片满6张时移除添加按钮,否则补上添加按钮
     */
    private void updateImageList() {
        // 7 means six images plus the placeholder, so that count is the limit at which the add
        // tile disappears.
        if (imageList.size() >= 7) {
            imageList.remove(placeholder);
        } else if (!imageList.contains(placeholder)) {
            imageList.add(placeholder);
        }
    }

    /**
     * Request code passed to the picker and matched again in onActivityResult.
     */
    private final static int PICK_IMAGE = 2002;

    /**
     * 添加占位图
     */
    private void addPlaceholder() {
        placeholder = new ReportImageType();
        placeholder.imageType = 1;
        imageList.add(placeholder);
    }

    @OnClick({R.id.btn_commit, R.id.rl_refund_all, R.id.rl_refund_leave, R.id.layout_refund_cause, R.id.layout_refund_explain})
    public void onClick(View v) {
        // The five ids here match the views the binder wires to this method.
        switch (v.getId()) {
            case R.id.btn_commit:
                submitCancel();
                break;
            case R.id.rl_refund_all:
                selectRefundAll();
                break;
            case R.id.rl_refund_leave:
                selectRefundLeave();
                break;
            case R.id.layout_refund_cause:
                // Passes the current cause so the next screen can show it. The chosen cause comes
                // back as an EventRefundCause.
                Navigator.toRefundCause(mContext, refundCause);
                break;
            case R.id.layout_refund_explain:
                // This local shadows the field. It sends the trimmed text shown in the view rather
                // than the stored field value.
                String refundExplain = mLayoutRefundExplain.getText().toString().trim();
                Navigator.toRefundExplain(mContext, refundExplain);
                break;
        }
    }

    private void selectRefundLeave() {
        // Both selectors set refundType and tick one check box while clearing the other, so
        // exactly one box shows as ticked.
        refundType = 2;
        mCbRefundLeave.setChecked(true);
        mCbRefundAll.setChecked(false);
    }

    private void selectRefundAll() {
        refundType = 1;
        mCbRefundAll.setChecked(true);
        mCbRefundLeave.setChecked(false);
    }

    private void submitCancel() {
        // The cause is checked first, so a missing cause is reported even when no image has been
        // attached.
        if (TextUtils.isEmpty(refundCause)) {
            ToastUtils.show("请选择退款原因");
            return;
        }
        // A size above 1 means at least one real image. Below six images the placeholder fills one
        // slot, and at six it is absent and the size is 6. Example: a list holding only the
        // placeholder has size 1 and shows the toast.
        if (imageList.size() > 1) {
            imagePaths.clear();
            for (ReportImageType imageType : imageList) {
                // Skips the placeholder by its type, so only real image paths are sent.
                if (imageType.imageType != 1) {
                    imagePaths.add(imageType.imagePath);
                }
            }
            // refundExplain is passed as stored in the field, which stays null until an
            // EventRefundExplain with a non-empty name arrives.
            presenter.applyCancelOrder(UserSession.getUserId(), orderId, serviceId, refundType, refundExplain, refundCause, imagePaths);
        } else {
            ToastUtils.show("须上传一张凭证");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCancelSuccess(RespApplyCancelOrder cancelOrder) {
        // Copies the order id, state and reason from the response into an event that other
        // subscribers receive.
        EventOrderState eventOrderState = new EventOrderState();
        eventOrderState.orderId = cancelOrder.orderId;
        eventOrderState.orderState = cancelOrder.orderState;
        eventOrderState.cancelReason = (cancelOrder.cancelReason);
        EventBus.getDefault().post(eventOrderState);
        // The finish event goes out on the bus. This page itself closes only when the dialog's
        // button is pressed.
        EventBus.getDefault().post(new EventFinishActivity());
        ToastUtils.show("订单已取消");
        showReviewDialog();
    }

    private void showReviewDialog() {
        DialogUtils.createSingleButtonDialog(mContext, "申请已经提交,请等待审核",
                "3个工作日内,会有官方人员联系,请保证推送开启,以免错过客服介入或处理结果通知", "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed before the page closes.
                        closePage();
                    }
                }).show();
    }






    @Subscribe
    public void onEventMainThread(EventRefundCause cause) {
        // Events with an empty name are ignored, so an earlier choice of cause stays in place.
        if (!TextUtils.isEmpty(cause.name)) {
            refundCause = cause.name;
            mLayoutRefundCause.setValueText(refundCause);
        }
    }

    @Subscribe
    public void onEventMainThread(EventRefundExplain explain) {
        // As with the cause, an empty explanation keeps the previous text and field value.
        if (!TextUtils.isEmpty(explain.name)) {
            refundExplain = explain.name;
            mLayoutRefundExplain.setText(refundExplain);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this activity, pairing with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
