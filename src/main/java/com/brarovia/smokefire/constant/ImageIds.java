package com.brarovia.smokefire.constant;

import com.brarovia.smokefire.R;

/**
 * 这里记录了drawable文件目录下资源的ID。
 * 
 */
public final class ImageIds {
    /**
     * 表情图标ID
     */
    public static Integer[] iconIdsFirst = { R.drawable.icon_01, R.drawable.icon_02,
		    R.drawable.icon_03, R.drawable.icon_04, R.drawable.icon_05, R.drawable.icon_06,
		    R.drawable.icon_07, R.drawable.icon_08, R.drawable.icon_09, R.drawable.icon_10,
		    R.drawable.icon_11, R.drawable.icon_12, R.drawable.icon_13, R.drawable.icon_14,
		    R.drawable.icon_15, R.drawable.icon_16, R.drawable.icon_17, R.drawable.icon_18,
		    R.drawable.icon_19, R.drawable.icon_20, R.drawable.icon_21, R.drawable.icon_22 
		    };

    /**
     * 表情图标ID
     */
    public static Integer[] iconIdsSecond = { R.drawable.icon_23, R.drawable.icon_24,
		    R.drawable.icon_25, R.drawable.icon_26, R.drawable.icon_27, R.drawable.icon_28,
		    R.drawable.icon_29, R.drawable.icon_30, R.drawable.icon_31, R.drawable.icon_32,
		    R.drawable.icon_33, R.drawable.icon_34, R.drawable.icon_35, R.drawable.icon_36,
		    R.drawable.icon_37, R.drawable.icon_38, R.drawable.icon_39, R.drawable.icon_40,
		    R.drawable.icon_41, R.drawable.icon_42, R.drawable.icon_43, R.drawable.icon_44 ,
		    R.drawable.icon_45
    };

    /**
     * 表情图标ID
     */
    public static Integer[] iconIdsThird = { R.drawable.icon_46, R.drawable.icon_47,
		    R.drawable.icon_48, R.drawable.icon_49, R.drawable.icon_50, R.drawable.icon_51,
		    R.drawable.icon_52 
    };
}
