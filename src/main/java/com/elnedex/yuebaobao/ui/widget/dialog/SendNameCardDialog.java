/*
 * Asks the user to confirm sending a personal name card to another user, showing the recipient's
 * avatar and nickname and the card's name. The host supplies the data through the fragment
 * arguments and registers a listener with setClickListener. onCreateView inflates and binds the
 * layout, and onViewCreated then fills it from the arguments. Confirming closes the dialog and
 * then notifies the listener.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

/**
 * 发送名片Dialog
 */
public class SendNameCardDialog extends AppCompatDialogFragment {
    @Bind(R.id.iv_head_view)
    RoundAngleImageView mIvHeadView;
    @Bind(R.id.tv_msg_name_card_to)
    TextView mTvNickName;
    @Bind(R.id.tv_msg_name_card_name)
    TextView mTvNameCardName;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.v_divider)
    View mVDivider;
    @Bind(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Called with null when the user confirms; without a listener the confirm button only closes
     * the dialog.
     */
    private OnMenuItemClickListener<Void> clickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns an empty dialog; the fragment supplies its content from onCreateView.
        Dialog dialogWithoutTitle = new Dialog(getActivity(), R.style.Dialog_Fullscreen);
        dialogWithoutTitle.setCanceledOnTouchOutside(true);
        return dialogWithoutTitle;
    }

    public void setClickListener(OnMenuItemClickListener<Void> clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_send_name_card, null, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String cardUserId = bundle.getString("cardUserId");
        String cardName = bundle.getString("cardName");
        String toNickName = bundle.getString("toNickName");
        // All four values come from the arguments bundle, so the arguments must be set before the
        // dialog is shown.
        String toHeadImg = bundle.getString("toHeadImg");

        // Requests the 200-size variant of the recipient's avatar URL and loads it asynchronously
        // with the head-image display options.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                ImageUrlUtils.getSizedUrl(
                        toHeadImg, ImageSize.SIZE_200),
                mIvHeadView,
                ImageOptions.getHeadImageOptions());
        // Prefixes the card name with the card label, so a card named X shows as "[个人名片]X".
        mTvNameCardName.setText("[个人名片]" + cardName);
        mTvNickName.setText(toNickName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Dismisses before calling the listener, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (clickListener != null)
                    clickListener.onClick(null);
                break;
        }
    }
}
