/*
 * Declares the calls a home-screen presenter makes into its view: loading state, live playback,
 * search results and history, promotions, categories, user and login state, notifications and
 * logout. It extends MvpView, and each method hands over response models, lists of them or plain
 * strings for the view to show.
 */
package com.pelridor.mahartv.features.home;

import com.pelridor.mahartv.data.model.response.CategoriesModel;
import com.pelridor.mahartv.data.model.response.DataPackResponse;
import com.pelridor.mahartv.data.model.response.DayPackResponse;
import com.pelridor.mahartv.data.model.response.DevieTokenModel;
import com.pelridor.mahartv.data.model.response.FreemiumMsgModel;
import com.pelridor.mahartv.data.model.response.LiveModel;
import com.pelridor.mahartv.data.model.response.LivesModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.MptNetwork;
import com.pelridor.mahartv.data.model.response.NotiCountModel;
import com.pelridor.mahartv.data.model.response.PromoteModel;
import com.pelridor.mahartv.data.model.response.RecorderModel;
import com.pelridor.mahartv.data.model.response.SearchHistoryModel;
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.data.model.response.TopActorModel;
import com.pelridor.mahartv.data.model.response.UserNotification;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

/**
 * Callbacks HomePresenter sends to the home screen.
 */
public interface HomeMvpView extends MvpView {

    void showLoading(boolean isLoading);

    void playLive(LiveModel liveModel);

    void newplayLive(LivesModel livesModel);

    void showTokenExpiredDialog();

    /**
     * null when the count could not be loaded.
     */
    void setNotiCount(NotiCountModel notiCountModel);

    void searchKeyLog(String key);

    void showSearchViewEmpty();

    void loadedAll();

    /**
     * Search results arrive in one call as four lists (searchList, actorList, directorList and
     * seriesList) plus nextPageUrl. The home screen binds rvSearchMovie, rvSearchSeries,
     * rvSearchActor and rvSearchDirector as separate RecyclerViews.
     */
    void addSearchAdapter(List<SearchModel> searchList, List<TopActorModel> actorList, List<TopActorModel> directorList,
                          List<SearchModel> seriesList, String nextPageUrl);

    /**
     * Search history has its own empty callback, separate from showSearchViewEmpty for results.
     */
    void showSearchHistoryViewEmpty();

    void addSearchHistoryAdapter(List<SearchHistoryModel> searchHistoryList);

    void setRecommendedList(List<SearchModel> recommendedList);

    void showPromoteView(List<PromoteModel> promoteList);

    void showErrorDialog(String message);

    void recoderListResponse(RecorderModel recorderModel);

    void successSendToken(DevieTokenModel devieTokenModel);

    void setCategories(List<CategoriesModel> categories);

    void getCategoriesError();

    void setUserInfo(LoginModel loginModel);

    void showTokenBlacklist();

    void userNotFound();

    void getUserInfoError(String message);

    void chooseLoginUser(MptNetwork mptNetwork);

    void changeState(String messageMm, String messageEn);

    void alertToChooseLoginUser(DataPackResponse dataPackResponse);

    void sendNotification(UserNotification userNotification, String phone, String expireDate);

    void showProfile(DayPackResponse dayPackResponse);

    void goLogout();

    /**
     * The list element is the nested FreemiumMsgModel.Data type, not FreemiumMsgModel itself.
     */
    void setFreemiumMsgList(List<FreemiumMsgModel.Data> freemiumMsgList);
}
