/*
 * Callbacks the sign-up presenter drives on its screen: success or error results, the loading
 * indicator and the duplicate-email notice.
 */
package com.pelridor.mahartv.features.signup;

import com.pelridor.mahartv.data.model.response.SignUpModel;
import com.pelridor.mahartv.features.base.MvpView;

public interface SignUpMvpView extends MvpView {
    void successfullRegister(SignUpModel model);
    void errorSignUp(String errorMessage);
    void setupFont();
    void userRegister();
    void showLoading(boolean show);
    void showEmailAlreadyTaken();
    boolean validate();
}
