/*
 * Callbacks for the splash screen: banners, category lists, loading and progress indicators,
 * tablet layout, auto and social login results, the app version check, state selection and the
 * choice of login by network.
 */
package com.pelridor.mahartv.features.splash;

import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.CategoriesModel;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.MptNetwork;
import com.pelridor.mahartv.data.model.response.SplahBannerModel;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface SplahMvpView extends MvpView {
    /**
     * Takes a primitive boolean, while showProgress below takes a boxed Boolean that a caller
     * could pass as null.
     */
    void showLoading(boolean show);
    void showLoginError(String error);
    void setSplashBanner(List<SplahBannerModel> splahBannModel);
    void setUpFont();
    void setCategories(List<CategoriesModel> categories);
    void updateCategories(List<CategoriesModel> categories);
    void showProgress(Boolean show);
    void errorFatchingCategoriesData();
    void showProgressDialog();
    void hideProgresssDialog();
    void setTabletView();
    void autoLogin(AutoLoginUser autoLoginUser);
    void setFacebookError();
    /**
     * The type string is passed along with the profile data, so one callback can serve more than
     * one kind of login result.
     */
    void setfacebookUserdata(FacebookModel userData, String type);
    void setGoogleUserdata(GoogleLoginModel userData);
    void showCheckVersionLoading(boolean isShow);
    void checkVersionResult(CheckAppVersionModel getCheckVersionResult);
    void checkVersionError();
    /**
     * Receives the state as a code and a display name together.
     */
    void changeState(String stateCode, String stateName);
    void chooseLoginUser(MptNetwork mptNetwork);
}
