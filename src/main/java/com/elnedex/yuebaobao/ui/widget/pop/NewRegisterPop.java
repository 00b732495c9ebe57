/*
 * Popup whose gift button opens the gift page through Navigator and then closes the popup; it sets
 * no content view or binding of its own, so the button field holds a view only after something
 * binds it.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.widget.Button;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;

public class NewRegisterPop extends PopupWindow {

    private Context context;
    @Bind(R.id.btn_new_register_gift_look)
    Button mBtnNewRegisterGiftLook;

    @OnClick(R.id.btn_new_register_gift_look)
    public void onViewClicked() {
        // The context is taken from the button at click time, since no constructor here supplies
        // one.
        context = mBtnNewRegisterGiftLook.getContext();
        Navigator.openGiftPage(context);
        this.dismiss();
    }
}
