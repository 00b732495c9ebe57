/*
 * Shows a sex icon and the age as text, over a background chosen by sex, built on ImageTextView.
 * Sex is 1 or 2, with 0 for neither. String input is parsed, and any other number becomes 0. Each
 * setter that takes both values ends in setSex, then setAge.
 */
package com.elnedex.yuebaobao.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.elnedex.yuebaobao.R;

public class SexAndAgeView extends ImageTextView {
    private int sex;
    private int age;

    public SexAndAgeView(Context context) {
        super(context);
    }

    public SexAndAgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    /**
     * Only the two-argument constructor reads attributes. They default to sex 1 and age 18 and are
     * applied at once, so a view built from XML shows them.
     */
    private void loadAttributes(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SexAndAgeView);
        sex = typedArray.getInt(0, 1);
        age = typedArray.getInt(1, 18);
        typedArray.recycle();
        setGravity(Gravity.CENTER_VERTICAL);
        setSexAndAge(sex, age);
    }

    public int getAge() {
        return age;
    }

    /**
     * Stores the age and shows it as the text. The range annotation is a lint hint and is not
     * checked at run time.
     */
    public void setAge(@IntRange(from = 18, to = 91) int age) {
        this.age = age;
        setText(String.valueOf(age));
    }

    public int getSex() {
        return sex;
    }

    public void setSexAndAge(int sex, int age) {
        setSex(sex);
        setAge(age);
    }

    public void setSexAndAge(String sex, int age) {
        setSexAndAgeFromString(sex, age);
    }

    /** Sex and age as the server sends them; an age or sex that is no number hides the view. */
    public void setSexAndAge(String sex, String age) {
        try {
            setSexAndAgeFromString(sex, Integer.parseInt(age));
            setVisibility(VISIBLE);
        } catch (NumberFormatException e) {
            setVisibility(GONE);
        }
    }

    /**
     * An empty or null sex string counts as 0, and a number other than 1 or 2 also becomes 0, so
     * "3" gives 0. A non-numeric sex string throws NumberFormatException, which only the String,
     * String overload catches.
     */
    public void setSexAndAgeFromString(String sex, int age) {
        int sexInt = 0;
        if (!TextUtils.isEmpty(sex)) {
            sexInt = Integer.valueOf(sex);
        }
        if (sexInt != 1 && sexInt != 2) {
            sexInt = 0;
        }
        setSexAndAge(sexInt, age);
    }

    /**
     * Sets the background and icon together: 1 uses the male resources, 2 the female ones, and any
     * other value the neutral pair.
     */
    private void setSex(int sex) {
        this.sex = sex;
        int resId;
        if (sex == 1) {
            setBackgroundResource(R.drawable.shape_sex_male_bg);
            resId = R.mipmap.around_sex_male;
        } else if (sex == 2) {
            setBackgroundResource(R.drawable.shape_mine_sex_age_bg_female);
            resId = R.mipmap.around_sex_female;
        } else {
            resId = R.mipmap.icon_sex_none;
            setBackgroundResource(R.drawable.shape_mine_sex_age_bg_none);
        }
        setImage(resId);
    }
}
