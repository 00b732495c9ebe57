/*
 * loadProfile shows the cached login at once, then replaces it with the server's copy, which is
 * also saved to the session. Head image and gender changes both fill one slot of a nine-slot array
 * and hand it to ModifyBirthdayPresenter.toRequest to build the update.
 */
package com.elnedex.yuebaobao.presenter;

import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.net.api.ApiClient;
import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespUpdateProfile;
import com.elnedex.yuebaobao.presenter.contract.ProfileView;

import rx.Observable;
import rx.functions.Func1;

/**
 * The profile editor: the user's data fresh from the server, a new head image (uploaded, then
 * set) and the gender.
 */
public class ProfilePresenter extends BasePresenter<ProfileView> {

    public void loadProfile() {
        view.onLoginInfoLoaded(UserSession.getLoginInfo());
        request(ApiClient.getUserInfo(), new Callback<RespLogin>() {
            @Override
            public void onSuccess(RespLogin data) {
                // The user-info answer can lack the token. Keeping the stored one stops saveLogin
                // from overwriting it with null.
                if (data.token == null) {
                    data.token = UserSession.getToken();
                }
                UserSession.saveLogin(data);
                view.onLoginInfoLoaded(data);
            }
        });
    }

    public void uploadHeadImage(String path) {
        // concatMap makes the profile update wait for the upload and use the image name the upload
        // returned.
        Observable<RespUpdateProfile> call = ApiClient.upload(path)
                .concatMap(new Func1<UploadImageResponse, Observable<RespUpdateProfile>>() {
                    @Override
                    public Observable<RespUpdateProfile> call(UploadImageResponse image) {
                        String[] params = new String[9];
                        params[ModifyBirthdayPresenter.HEAD] = image.getImg();
                        return ApiClient.updateProfile(ModifyBirthdayPresenter.toRequest(params));
                    }
                });
        request(view, call, data -> view.onHeadUpdated(data));
    }

    /** field: a position of ModifyBirthdayPresenter's array; only the gender (2) is set here. */
    public void updateProfile(int field, String value) {
        // Every other slot stays null.
        String[] params = new String[9];
        params[field] = value;
        request(view, ApiClient.updateProfile(ModifyBirthdayPresenter.toRequest(params)),
                data -> view.onGenderUpdated(data));
    }
}
