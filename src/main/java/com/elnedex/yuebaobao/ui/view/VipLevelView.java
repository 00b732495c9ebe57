/*
 * An ImageView showing a VIP badge by level. The String overload parses the level, using 0 for
 * text that is not a number, and passes it to the int overload. That overload hides the view for
 * 0. For other levels it picks the normal or the disabled name pattern, hands it with the level to
 * DensityUtil.getDrawableByFormat, and shows the result. setVipIcon always shows the normal
 * pattern.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.elnedex.yuebaobao.util.DensityUtil;

public class VipLevelView extends AppCompatImageView {
    public VipLevelView(Context context) {
        super(context);
    }

    public VipLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VipLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置 vip_level 的icon
     */
    public void setVipLevel(String levelString) {
        int vipLevel = 0;
        try {
            // Null or non-numeric text, for example "abc", throws NumberFormatException, so the
            // level stays 0 and the badge is hidden.
            vipLevel = Integer.valueOf(levelString);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        setVipLevel(vipLevel);
    }

    /**
     * level >= 1000 的时候，使用 disable 图标，等级为: level - 1000
     */
    public void setVipLevel(int level) {
        if (level == 0) {
            //等级为0代表这个人不是vip
            setVisibility(GONE);
        } else {

            String drawableFormatString = "icon_chat_msg_vip_%d";
            // For example, 1003 uses the disabled pattern with 3, while 5 uses the normal pattern
            // with 5. Negative levels skip both branches and are passed as they are.
            if (level >= 1000) {
                drawableFormatString = "icon_chat_msg_vip_disable_%d";
                level = level - 1000;
            }
            setImageDrawable(DensityUtil.getDrawableByFormat(getContext(), drawableFormatString, level));
            setVisibility(VISIBLE);
        }
    }

    public void setVipIcon(int level) {
        // Unlike setVipLevel, this never hides the view and does not apply the 1000 offset, so
        // 1003 is passed with the normal pattern.
        setImageDrawable(DensityUtil.getDrawableByFormat(getContext(), "icon_chat_msg_vip_%d", level));
        setVisibility(VISIBLE);
    }
}
