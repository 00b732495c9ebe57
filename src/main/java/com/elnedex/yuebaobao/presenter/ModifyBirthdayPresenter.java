/*
 * Turns the positional field array into a profile update and, on success, hands the same array
 * back to the view.
 */
package com.elnedex.yuebaobao.presenter;

import android.text.TextUtils;

import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.resp.ReqUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.ModifyBirthdayView;
import com.elnedex.yuebaobao.util.DateUtils;

/**
 * Saves profile fields. The pages give them as an array of 9 by position: 0 head image,
 * 1 nick name, 2 gender, 3 age, 4 constellation, 5 signature, 6 interests, 7 profession,
 * 8 birthday (milliseconds); null leaves a field as it is.
 */
public class ModifyBirthdayPresenter extends BasePresenter<ModifyBirthdayView> {

    /**
     * Named positions of the head image and gender in the field array.
     */
    public static final int HEAD = 0;
    public static final int SEX = 2;

    public void modifyProfile(final String[] params) {
        request(view, ApiClient.updateProfile(toRequest(params)), data -> view.onSaveSuccess(params));
    }

    /**
     * Needs at least 9 entries, or indexing throws. Entries are copied as given, including null.
     */
    static ReqUpdateProfile toRequest(String[] params) {
        ReqUpdateProfile req = new ReqUpdateProfile();
        req.options.headImg = params[0];
        req.options.nickName = params[1];
        req.options.sex = params[2];
        req.options.age = params[3];
        req.options.constellation = params[4];
        req.options.description = params[5];
        req.options.interest = params[6];
        req.options.profession = params[7];
        // Only a non-empty birthday is parsed. It must be a number of milliseconds or
        // Long.parseLong throws, and it is sent as "yyyy-MM-dd" text.
        if (!TextUtils.isEmpty(params[8])) {
            req.options.birthday = DateUtils.format(Long.parseLong(params[8]), "yyyy-MM-dd");
        }
        return req;
    }
}
