/*
 * Declares what a profile screen must offer its presenter on top of MvpView: setup calls such as
 * initToolbar and setData, calls that refresh settings, and result callbacks for password change,
 * unsubscribe, photo upload and expired tokens. Each callback takes the response model or an error
 * message.
 */
package com.pelridor.mahartv.features.profile;

import com.pelridor.mahartv.data.model.response.ChangePasswordModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.UnSubModel;
import com.pelridor.mahartv.data.model.response.UploadPhotoModel;
import com.pelridor.mahartv.features.base.MvpView;

public interface ProfileMvpView extends MvpView {

    void initToolbar();

    void initComponents();

    void setData();

    void checkLanguage();

    void checkNetworks();

    void checkVisible();

    void showNotiToggle(String resId);

    void changeTablets();

    void changePasswordError(String message);

    void successChangePassword(ChangePasswordModel model);

    void setUserInfo(LoginModel model);

    void showUnsubscribeSuccess();

    void showUnsubscribeMessage(UnSubModel unSubModel);


    void successUploadImage(UploadPhotoModel model);

    void uploadLoading(boolean b);

    void uploadProfileFail(String message);

    void showTokenExpiredDialog();

}
