/*
 * Asks the user to confirm a transfer into either the account balance or diamonds, and lets them
 * toggle a per-user preference shown as an icon. A targetType of "0" selects the balance wording
 * and the SHIFT_TO_HELP key. Any other value, including null, selects the diamond wording and
 * DIAMONDIN_TO_HELP. initView inflates, binds, and fills the texts and icon from the stored
 * preference. onClick dismisses on cancel, sends an empty string to the callback on confirm, or
 * flips the stored flag and the icon.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;

//转入是需要是否提醒弹窗
public class ShiftToHelpDialog extends AppCompatDialog {

    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_confirm)
    TextView mTvConfirm;
    @Bind(R.id.ll_is_message)
    LinearLayout mLlIsMessage;
    @Bind(R.id.iv_help)
    ImageView mIvHelp;
    @Bind(R.id.tv_title_name)
    TextView mTvTitleName;
    @Bind(R.id.tv_describe)
    TextView mTvDescribe;

    /**
     * Must be set through setCallback before confirm is tapped, because onClick calls it directly.
     */
    private OnDialogItemClickListener<String> callback;
    /**
     * Looked up for the current user id from UserSession, so each user keeps separate reminder
     * flags.
     */
    PreferenceHelper preferences;
    private View contentView;//自定义的视图
    private String targetType;

    /**
     * The delegated constructor already runs initView while targetType is still null, which takes
     * the diamond branch. initView runs again here after the type is stored, so the texts and icon
     * match it; the content view is replaced and the fields rebound.
     */
    public ShiftToHelpDialog(Context context, String type) {
        this(context, R.style.Dialog_Fullscreen);
        targetType = type;
        initView(context);
    }

    /**
     * 设置弹窗点击回调
     *
     * @param callback
     */
    public void setCallback(OnDialogItemClickListener<String> callback) {
        this.callback = callback;
    }

    public ShiftToHelpDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        //获取自定义的View，并处理组件
        contentView = getLayoutInflater().inflate(R.layout.dialog_shift_to_help, null, false);
        ButterKnife.bind(this, contentView);
        //添加自定义的视图
        setContentView(contentView);
        preferences = PreferenceHelper.getInstance(contentView.getContext(), UserSession.getUserId());
        if (TextUtils.equals("0", targetType)) {
            // True, which is also the default when nothing is stored, shows the normal icon. False
            // shows the focus icon.
            if (preferences.getBoolean("SHIFT_TO_HELP", true)) {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
            } else {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
            }
            mTvTitleName.setText("确定转入账户余额吗?");
            mTvDescribe.setText("转入账户余额后\n不可再次转出或者提现");
        } else {
            if (preferences.getBoolean("DIAMONDIN_TO_HELP", true)) {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
            } else {
                mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
            }
            mTvTitleName.setText("确定转为钻石吗?");
            mTvDescribe.setText("转入钻石后\n不可再次转出或者提现");
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm, R.id.ll_is_message})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The callback receives an empty string, so only the fact of confirming is passed
                // on.
                callback.onClick("");
                dismiss();
                break;
            // Reads the current flag, shows the icon for the opposite state and stores the
            // negation. With nothing stored, the flag reads true, so the icon turns to focus and
            // false is written. A second tap reads false, restores the normal icon and writes
            // true.
            case R.id.ll_is_message:
                if (TextUtils.equals("0", targetType)) {
                    boolean isMesage = preferences.getBoolean("SHIFT_TO_HELP", true);
                    if (isMesage) {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
                    } else {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
                    }
                    preferences.putBoolean("SHIFT_TO_HELP", isMesage ? false : true);

                } else {
                    boolean isMesage = preferences.getBoolean("DIAMONDIN_TO_HELP"
                            , true);
                    if (isMesage) {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_focus);
                    } else {
                        mIvHelp.setImageResource(R.mipmap.ic_ismessage_normal);
                    }
                    preferences.putBoolean("DIAMONDIN_TO_HELP", isMesage ? false : true);
                }
                break;
        }
    }
}
