/*
 * Shows a full-screen share sheet whose visible options depend on a mode, and reports the chosen
 * option to a listener as a string code. Callers set the listener and call setShareParams before
 * the fragment creates its dialog. onCreateDialog reads shareMode, blacklistStatus and userStatus
 * only once, when it inflates and binds the layout. onClick maps the clicked view id to a code,
 * calls the listener and dismisses, and onDestroyView releases the bound views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.ImageTextView;

public class ShareDialog extends AppCompatDialogFragment {

    /**
     * Filled by the ViewBinder from R.layout.dialog_share. These fields are null until
     * onCreateDialog binds them and become null again after onDestroyView.
     */
    @Bind(R.id.view_share_pengyou)
    ImageTextView mViewSharePengyou;
    @Bind(R.id.view_share_wx)
    ImageTextView mViewShareWx;
    @Bind(R.id.view_share_qq)
    ImageTextView mViewShareQq;
    @Bind(R.id.view_share_weibo)
    ImageTextView mViewShareWeibo;
    @Bind(R.id.view_share_link)
    ImageTextView mViewShareLink;
    @Bind(R.id.view_share_black)
    ImageTextView mViewShareBlack;
    @Bind(R.id.view_share_report)
    ImageTextView mViewShareReport;
    @Bind(R.id.layout_blur)
    FrameLayout mLayoutBlur;
    @Bind(R.id.view_share_ercode)
    ImageTextView mViewShareErcode;
    @Bind(R.id.view_share_qq_zone)
    ImageTextView mViewShareQqZone;

    /**
     * Stays 1 when setShareParams is never called. Values outside 1 to 10 fall to the default
     * branch, which leaves every option as the layout defines it.
     */
    private int shareMode = 1;
    /**
     * Read only in mode 1. A value of 1 selects the unblock label with the selector_black icon,
     * and any other value selects the block label with selector_on_black.
     */
    private int blacklistStatus;
    /**
     * Compared as text in mode 1, where "1" hides report and block. A null value never equals "1"
     * under TextUtils.equals.
     */
    private String userStatus;

    /**
     * Receives codes such as SHARE_WX_CIRCLE, SHARE_QQ or SHARE_REPORT. The weibo option dismisses
     * without calling it.
     */
    public interface ShareListener {
        void onShare(String shareType);
    }

    private ShareListener listener;

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the values. A dialog that already exists is not changed, because the layout is
     * configured inside onCreateDialog.
     */
    public void setShareParams(int shareMode, int blacklistStatus, String userStatus) {
        this.shareMode = shareMode;
        this.blacklistStatus = blacklistStatus;
        this.userStatus = userStatus;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent, then bound so that the switch below can use the fields.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_share, null);
        ButterKnife.bind(this, contentView);

        // Each mode hides options with INVISIBLE rather than GONE, so hidden items keep their
        // space. For example, mode 3 hides report, link, block and weibo, and dresses the QQ zone
        // item as weibo by text and icon. Its click still sends SHARE_QQ_ZONE.
        switch (shareMode) {
            case 1:

                if (blacklistStatus == 1) {
                    mViewShareBlack.setText("取消拉黑");
                    mViewShareBlack.setImage(R.drawable.selector_black);
                } else {
                    mViewShareBlack.setText("拉黑");
                    mViewShareBlack.setImage(R.drawable.selector_on_black);
                }
                if (TextUtils.equals(userStatus, "1")) {
                    mViewShareReport.setVisibility(View.INVISIBLE);
                    mViewShareBlack.setVisibility(View.INVISIBLE);
                }
                // Runs in mode 1 after the userStatus check, so report ends up hidden whatever
                // userStatus was. The QR code item is shown with the report label and icon, but
                // its click still sends SHARE_ER_CODE.
                mViewShareErcode.setVisibility(View.VISIBLE);
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareErcode.setText("举报");
                mViewShareErcode.setImage(R.drawable.selector_report);
                break;
            case 2://屏蔽黑名单
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                break;
            case 3:
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareLink.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareWeibo.setVisibility(View.INVISIBLE);
                mViewShareQqZone.setText("微博");
                mViewShareQqZone.setImage(R.drawable.selector_share_weibo);
                break;
            case 4:
                mViewShareErcode.setVisibility(View.VISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareReport.setVisibility(View.INVISIBLE);
                break;
            case 5:
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                break;
            case 7:
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareLink.setVisibility(View.INVISIBLE);
                break;
            case 8:
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareLink.setVisibility(View.INVISIBLE);
                break;
            // Mode 9 hides block and QR code, then continues into mode 10's steps, which also hide
            // report, block and link. Mode 10 on its own leaves the QR code as laid out.
            case 9:
                //隐藏黑名单
                //隐藏二维码
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareErcode.setVisibility(View.INVISIBLE);
                // falls through to case 10
            case 10:
                mViewShareReport.setVisibility(View.INVISIBLE);
                mViewShareBlack.setVisibility(View.INVISIBLE);
                mViewShareLink.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

        // A plain Dialog styled with R.style.Dialog_Fullscreen is returned instead of the
        // fragment's default dialog. Tapping outside it cancels it.
        final Dialog dialog = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
        // A click that reaches the content view itself, outside any option, dismisses the dialog.
        // The option views have their own listeners and handle their own clicks.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Unbinding after the view is destroyed nulls the bound fields, so no view is kept by the
     * fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.view_share_pengyou, R.id.view_share_wx, R.id.view_share_qq, R.id.view_share_weibo, R.id.view_share_link
            , R.id.view_share_ercode, R.id.view_share_black, R.id.view_share_report
            , R.id.view_share_qq_zone})
    public void onClick(View view) {
        // With no listener, every option click is ignored and the dialog stays open, because
        // dismiss is only reached inside the switch.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.view_share_pengyou://分享朋友圈
                listener.onShare("SHARE_WX_CIRCLE");
                dismiss();
                break;
            case R.id.view_share_wx://微信分享
                listener.onShare("SHARE_WX_FIREND");
                dismiss();
                break;
            case R.id.view_share_qq://QQ分享好友
                listener.onShare("SHARE_QQ");
                dismiss();
                break;
            // Weibo only closes the sheet and sends no code to the listener.
            case R.id.view_share_weibo://微博分享
                dismiss();
                break;
            case R.id.view_share_link://复制链接
                listener.onShare("SHARE_LINK");
                dismiss();
                break;
            //二维码
            case R.id.view_share_ercode:
                listener.onShare("SHARE_ER_CODE");
                dismiss();
                break;
            case R.id.view_share_black://拉黑
                listener.onShare("SHARE_BLACK");
                dismiss();
                break;
            case R.id.view_share_report://举报
                listener.onShare("SHARE_REPORT");
                dismiss();
                break;
            case R.id.view_share_qq_zone:
                listener.onShare("SHARE_QQ_ZONE");
                dismiss();
                break;
        }
    }
}
