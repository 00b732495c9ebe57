/*
 * Lets the user tip diamonds, either by picking a preset amount in a grid or by typing a custom
 * amount. onCreateDialog loads the presets, binds them to MoneyAdapter and wires the grid and the
 * send button to this class. On send, sendRedEnvelope checks the chosen amount against the
 * signed-in user's diamond balance. It then either opens a recharge prompt or passes the amount
 * string to the callback set with setSendCallback.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.model.RedEnvelopeMoneyEntity;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.ui.adapter.BaseListAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏
 */
public class SendRedEnvelopeDialog extends AppCompatDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.gv)
    GridView mGv;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.btn_send)
    Button mBtnSend;

    /**
     * Preset entries shared with the adapter; onItemClick keeps at most one of them with isSelect
     * set.
     */
    private List<RedEnvelopeMoneyEntity> moneyList = new ArrayList<>();

    private MoneyAdapter adapter;
    /**
     * Receives the amount string; the dialog does not dismiss itself after sending.
     */
    private OnDialogItemClickListener<String> sendCallback;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.dialog_send_red_envelope, null);
        ButterKnife.bind(this, rootView);

        //加载赏人数组
        loadMoneyOptions();

        adapter = new MoneyAdapter(getContext(), moneyList);
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);
        mBtnSend.setOnClickListener(this);
        // The bound root view becomes the content of a plain AlertDialog, so the layout provides
        // the dialog's only send button.
        return new AlertDialog.Builder(getActivity()).setView(rootView).create();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RedEnvelopeMoneyEntity redEnvelopeMoneyEntity = (RedEnvelopeMoneyEntity) parent.getItemAtPosition(position);
        // Single choice: clears all flags and then sets the tapped one. For example, tapping 50
        // while 10 is selected leaves only 50 selected, and tapping the selected item again
        // changes nothing.
        if (!redEnvelopeMoneyEntity.isSelect) {
            for (RedEnvelopeMoneyEntity money : moneyList) {
                money.isSelect = false;
            }
            redEnvelopeMoneyEntity.isSelect = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        sendRedEnvelope();
    }

    /**
     * 发送红包
     *
     */
    private void sendRedEnvelope() {
        String money = mEtInput.getText().toString();
        // A typed amount takes priority; the grid selection is used only when the input is empty.
        if (TextUtils.isEmpty(money)) {
            String selectedMoney = null;
            for (RedEnvelopeMoneyEntity redEnvelopeMoneyEntity : moneyList) {
                if (redEnvelopeMoneyEntity.isSelect) {
                    selectedMoney = redEnvelopeMoneyEntity.money;
                    break;
                }
            }
            if (TextUtils.isEmpty(selectedMoney)) {
                ToastUtils.show("请先选择钻石数量");
            } else {
                int selectedDiamonds = 0;
                // A preset that does not parse as an integer stays 0, so it passes the balance
                // check and is sent as its original string.
                try {
                    selectedDiamonds = Integer.valueOf(selectedMoney);
                } catch (NumberFormatException ignored) {
                }
                // Preset values are compared with the balance as they are; e.g. preset "100"
                // against a balance of 80 opens the recharge prompt.
                if (selectedDiamonds > UserSession.getUserInfo().diamond) {
                    showRechargeDialog();
                } else {
                    notifySend(selectedMoney);
                }
            }
        } else {
            int diamond;
            // Non-numeric input, or input outside the int range, raises NumberFormatException and
            // is rejected with a toast.
            try {
                diamond = Integer.valueOf(money);
            } catch (NumberFormatException e) {
                ToastUtils.show("请输入正确的钻石数量");
                return;
            }
            if (diamond < 1) {
                ToastUtils.show("请输入正确的钻石数量");
            } else {
                // Typed amounts are scaled by 100 before the balance check and the callback; e.g.
                // typing "3" checks and sends "300".
                diamond = diamond*100;
                if (diamond > UserSession.getUserInfo().diamond) {
                    showRechargeDialog();
                } else {
                    notifySend(String.valueOf(diamond));
                }
            }
        }
    }

    /**
     * 充值
     *
     */
    private void showRechargeDialog() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button opens the recharge screen; the cancel listener does nothing
                // itself.
                Navigator.toRecharge(getContext());
            }
        };

        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };

        DialogUtils.createDialog(getContext(), "钻石不足", "当前钻石不够打赏啦，充值后再继续赏Ta吧～", "充值", "取消", listener, cancelListener).show();
    }


    public void setSendCallback(OnDialogItemClickListener<String> sendCallback) {
        this.sendCallback = sendCallback;
    }

    private void notifySend(String money) {
        if (sendCallback != null) {
            sendCallback.onClick(money);
        }
    }


    private void loadMoneyOptions() {
        //加载常量数组，若服务器有数据则用服务器赏人数据
        String money = UserSession.getRedEnvelopeMoneyOptions();
        String[] array;
        // A comma-separated list from the session overrides the bundled resource array; e.g.
        // "10,50,100" yields three entries, none of them selected.
        if (!TextUtils.isEmpty(money)) {
            array = money.split(",");
        } else {
            array = getContext().getResources().getStringArray(R.array.red_envelope_money);
        }
        for (String s : array) {
            RedEnvelopeMoneyEntity redEnvelopeMoneyEntity = new RedEnvelopeMoneyEntity();
            redEnvelopeMoneyEntity.money = s;
            moneyList.add(redEnvelopeMoneyEntity);
        }
    }


    /**
     * Renders each preset as a diamond tag whose icon and background follow isSelect.
     */
    private class MoneyAdapter extends BaseListAdapter<RedEnvelopeMoneyEntity> {

        public MoneyAdapter(Context context, List<RedEnvelopeMoneyEntity> mDatas) {
            super(context, mDatas);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row on every call instead of reusing convertView, so each row
            // reflects the current isSelect flag.
            View itemView = getInflater().inflate(R.layout.item_red_envelope, null, false);
            ImageTextView tvSendMoney = (ImageTextView) itemView.findViewById(R.id.tv_send_money);
            LinearLayout layoutRedEnvelopeItem = (LinearLayout)
                    itemView.findViewById(R.id.layout_red_envelope_item);
            RedEnvelopeMoneyEntity redEnvelopeMoneyEntity = getItem(position);
            // money is already a String, so String.valueOf only matters for null, which it prints
            // as "null".
            tvSendMoney.setText(String.valueOf(redEnvelopeMoneyEntity.money));
            tvSendMoney.setSelected(redEnvelopeMoneyEntity.isSelect);
            if (redEnvelopeMoneyEntity.isSelect) {
                tvSendMoney.setImage(R.mipmap.icon_send_diamond_tag_pressed);
                layoutRedEnvelopeItem.setBackgroundResource(R.drawable.shape_red_envelope_bg_pressed);
            } else {
                tvSendMoney.setImage(R.mipmap.icon_send_diamond_tag_normal);
                layoutRedEnvelopeItem.setBackgroundResource
                        (R.drawable.selector_red_envelope_bg);
            }
            return itemView;
        }


    }
}
