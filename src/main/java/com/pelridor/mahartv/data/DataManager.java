package com.pelridor.mahartv.data;

import android.content.res.AssetManager;

import com.pelridor.mahartv.EncryptDecrypt;
import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.data.model.response.AdModel;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.AdsModel;
import com.pelridor.mahartv.data.model.response.AdsViewCountModel;
import com.pelridor.mahartv.data.model.response.AdvModels;
import com.pelridor.mahartv.data.model.response.AllMenuCategoriesModel;
import com.pelridor.mahartv.data.model.response.AllNotificationListModel;
import com.pelridor.mahartv.data.model.response.AllPopularModel;
import com.pelridor.mahartv.data.model.response.AllPromoteModel;
import com.pelridor.mahartv.data.model.response.AllSearchModel;
import com.pelridor.mahartv.data.model.response.AllSeriesListModel;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.AllSplashBannerModel;
import com.pelridor.mahartv.data.model.response.AllUserPurchaseModel;
import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.BannerModel;
import com.pelridor.mahartv.data.model.response.CastProfileModel;
import com.pelridor.mahartv.data.model.response.CategoriesModel;
import com.pelridor.mahartv.data.model.response.ChangePasswordModel;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.CheckSurvey;
import com.pelridor.mahartv.data.model.response.DataPackResponse;
import com.pelridor.mahartv.data.model.response.DayPackResponse;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DevieTokenModel;
import com.pelridor.mahartv.data.model.response.DownloadCountModel;
import com.pelridor.mahartv.data.model.response.DownloadSuccessModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.DownloadedMovie;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.FavoriteDeleteModel;
import com.pelridor.mahartv.data.model.response.FavoriteSaveModel;
import com.pelridor.mahartv.data.model.response.FreemiumMsgModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.InternationalPurchaseModel;
import com.pelridor.mahartv.data.model.response.InvoiceModel;
import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.data.model.response.LiveModel;
import com.pelridor.mahartv.data.model.response.LiveViewResponse;
import com.pelridor.mahartv.data.model.response.LivesModel;
import com.pelridor.mahartv.data.model.response.LogModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.ForgotModel;
import com.pelridor.mahartv.data.model.response.AllLatestModel;
import com.pelridor.mahartv.data.model.response.AllFavoriteContentModel;
import com.pelridor.mahartv.data.model.response.FaqsModel;
import com.pelridor.mahartv.data.model.response.KBZPayResModel;
import com.pelridor.mahartv.data.model.response.CheckResModel;
import com.pelridor.mahartv.data.model.response.AbcPayResponse;
import com.pelridor.mahartv.data.model.response.LogoutModel;
import com.pelridor.mahartv.data.model.response.DingerBannerModel;
import com.pelridor.mahartv.data.model.response.AllDingerHistoryModel;
import com.pelridor.mahartv.data.model.response.RedeemCodeModel;
import com.pelridor.mahartv.data.model.response.LuckyDrawTicket;
import com.pelridor.mahartv.data.model.response.MenuCategoriesModel;
import com.pelridor.mahartv.data.model.response.MessageModel;
import com.pelridor.mahartv.data.model.response.MoviePlaylistResponse;
import com.pelridor.mahartv.data.model.response.MptNetwork;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.MptWebPaymentResponse;
import com.pelridor.mahartv.data.model.response.MyTelOtpResponse;
import com.pelridor.mahartv.data.model.response.NewMainScreenResponseModel;
import com.pelridor.mahartv.data.model.response.NotiCountModel;
import com.pelridor.mahartv.data.model.response.NotiDeleteModel;
import com.pelridor.mahartv.data.model.response.NotiDetailModel;
import com.pelridor.mahartv.data.model.response.NotiReadModel;
import com.pelridor.mahartv.data.model.response.NotificationModel;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOptionModel;
import com.pelridor.mahartv.data.model.response.PaymentSuccess;
import com.pelridor.mahartv.data.model.response.PaymentSuccessOoredoo;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.PopularModel;
import com.pelridor.mahartv.data.model.response.PostAdsViewModel;
import com.pelridor.mahartv.data.model.response.ProfileEditModel;
import com.pelridor.mahartv.data.model.response.PromoteModel;
import com.pelridor.mahartv.data.model.response.RecorderModel;
import com.pelridor.mahartv.data.model.response.ReferModel;
import com.pelridor.mahartv.data.model.response.RelatedMovieModel;
import com.pelridor.mahartv.data.model.response.RestorePurchaseModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SearchHistoryBaseModel;
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.data.model.response.SendPhoneModel;
import com.pelridor.mahartv.data.model.response.SignUpModel;
import com.pelridor.mahartv.data.model.response.SmsCodeResponse;
import com.pelridor.mahartv.data.model.response.SuccessResModel;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.data.model.response.TermModel;
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel;
import com.pelridor.mahartv.data.model.response.TopActorModel;
import com.pelridor.mahartv.data.model.response.UnSubModel;
import com.pelridor.mahartv.data.model.response.UnsubscribeModel;
import com.pelridor.mahartv.data.model.response.UploadPhotoModel;
import com.pelridor.mahartv.data.model.response.UserNotification;
import com.pelridor.mahartv.data.model.response.VastModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.data.model.response.WatchListModel;
import com.pelridor.mahartv.data.remote.ApiService;
import com.pelridor.mahartv.data.remote.EmptyResponse;
import com.pelridor.mahartv.injection.module.NetworkModule;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The one door from the presenters to the server. Every method hands on to the ApiService method
 * it wraps and returns that method's Rx type unchanged; callers add SchedulerUtils.ioToMain().
 * Where a caller passes fewer values than the endpoint takes, the missing Authorization header of
 * the v2 paths is added here; where its order differs from the endpoint's, it is put right here.
 */
@Singleton
public class DataManager {

    /**
     * The Authorization value of the v2 paths, the same one the screens pass themselves
     * (MenuCategoriesFragment). Added for callers that only pass the session token.
     */
    static final String AUTHORIZATION = "Basic YW5kcm9pZDphbmRyb2lkYXBwQG1haGFy";

    private final ApiService apiService;

    @Inject
    public DataManager(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Full URL of the log upload that log(RequestBody) posts to: "app_logs/create_v2" under the
     * server setting of NetworkModule.
     */
    static String logUrl() {
        return NetworkModule.server() + "app_logs/create_v2";
    }

    // ---------------------------------------------------------------- sign-in and start

    public Observable<AutoLoginUser> AutoLoginUser(RequestBody body) {
        return apiService.AutoLoginUser(body);
    }

    public Observable<AutoLoginUser> autoLoginUser(RequestBody body) {
        return apiService.autoLoginUser(body);
    }

    /**
     * The phone number comes from the network check: its phone_no is the MSISDN the operator's
     * network reports, in the encrypted "[MCV]..." form that EncryptDecrypt.init turns into the
     * number with the key file in assets. When the key library cannot be loaded the number is
     * "", as EncryptDecrypt itself yields on any failure, and the auto-login call goes on with it.
     */
    public Observable<AutoLoginUser> getAutoLoginUser(AssetManager assets) {
        return apiService.checkMptNetwork()
                .flatMap(mptNetwork -> apiService.getAutoLoginUser(
                        phoneNumber(assets, mptNetwork.getPhoneNo())));
    }

    private static String phoneNumber(AssetManager assets, String encrypted) {
        try {
            return EncryptDecrypt.INSTANCE.init(assets, encrypted == null ? "" : encrypted);
        } catch (LinkageError e) {
            return "";
        }
    }

    public Single<FacebookModel> laravelFacebookRegister(RequestBody body) {
        return apiService.laravelFacebookRegister(body);
    }

    public Single<GoogleLoginModel> googleLogin(RequestBody body) {
        return apiService.googleLogin(body);
    }

    public Single<SignUpModel> laravelSignUp(RequestBody body) {
        return apiService.laravelSignUp(body);
    }

    public Observable<HashMap<String, String>> laravelGetRefreshToken(RequestBody body) {
        return apiService.laravelGetRefreshToken(body);
    }

    public Single<AllSplashBannerModel> laravelSplashBanner() {
        return apiService.laravelSplashBanner();
    }

    public Single<TermModel> laravelPolicy() {
        return apiService.laravelPolicy();
    }

    public Single<TermModel> laravelTermAndCondition() {
        return apiService.laravelTermsAndCondition();
    }

    public Single<CheckAppVersionModel> laravelCheckVersion(String token, RequestBody body) {
        return apiService.laravelCheckVersion(token, body);
    }

    public Single<Boolean> testMpt() {
        return apiService.testMpt();
    }

    public Observable<MptNetwork> checkMptNetwork() {
        return apiService.checkMptNetwork();
    }

    public Observable<MptNetwork> checkMobileNetwork(String token) {
        return apiService.checkMobileNetwork(token);
    }

    public Observable<MptNetwork> checkMpt(String token, RequestBody body) {
        return apiService.checkMpt(token, body);
    }

    public Single<SuccessResModel> authorizeTv(String authorization, RequestBody body) {
        return apiService.authorizeTv(authorization, body);
    }

    /** The caller gives only the body; the full URL is logUrl(). */
    public Observable<ResponseBody> log(RequestBody body) {
        return apiService.log(logUrl(), body);
    }

    public Single<LogModel> laravelSendLogs(String token, RequestBody body) {
        return apiService.laravelSendLog(token, body);
    }

    // ---------------------------------------------------------------- home and browsing

    public Single<List<CategoriesModel>> laravelCategories(String token) {
        return apiService.laravelCategories(token);
    }

    public Single<LiveModel> laravelLiveStream(String token) {
        return apiService.laravelLiveStream(token);
    }

    public Single<LivesModel> laravelnewLiveStream(String token) {
        return apiService.laravelnewLiveStream(token);
    }

    public Single<List<SearchModel>> laravelRecommendedListHome(String token) {
        return apiService.laravelRecommendedListHome(token);
    }

    public Observable<List<PopularModel>> laravelRecommendedList(String token) {
        return apiService.laravelRecommendedList(token);
    }

    public Observable<List<BannerModel>> laravelBannerObservable(String token) {
        return apiService.laravelBannerObservable(token);
    }

    public Observable<List<TopActorModel>> laravelGetTopActor(String token) {
        return apiService.laravelGetTopActor(token);
    }

    public Observable<List<WatchListModel>> laravelGetWatchList(String userId, String token) {
        return apiService.laravelGetWatchList(userId, token);
    }

    public Single<HashMap<String, String>> laravelPostWatchList(String token, RequestBody body) {
        return apiService.laravelPostWatchList(token, body);
    }

    public Single<HashMap<String, String>> laravelDeleteWatchList(int id, String token) {
        return apiService.laravelDeleteWatchList(id, token);
    }

    public Observable<MoviePlaylistResponse> laravelMoviePlaylist(String token, int page) {
        return apiService.laravelMoviePlayList(token, page);
    }

    public Observable<NewMainScreenResponseModel> laravelNewMainScreenResponse(String token, int page) {
        return apiService.laravelNewHomeScreenResponse(token, page);
    }

    public Observable<AllPopularModel> laravelPopularObservable(String token, int page) {
        return apiService.laravelPopularObservable(token, page);
    }

    /** The endpoint takes the playlist id first. */
    public Observable<AllPopularModel> laravelPlaylistDetail(String token, int playlistId, int page) {
        return apiService.laravelPlaylistDetail(playlistId, token, page);
    }

    public Observable<AllPopularModel> getFreeContent(String token, int page) {
        return apiService.getFreeContent(token, page);
    }

    public Single<List<LatestModel>> getLatest(String authorization, String token, int offset, int limit) {
        return apiService.getLatestModel(authorization, token, offset, limit);
    }

    public Observable<List<LatestModel>> getLatestObservable(String authorization, String token, int offset, int limit) {
        return apiService.getLatestModelObservable(authorization, token, offset, limit);
    }

    public Single<List<PopularModel>> getPopular(String authorization, String token, int offset, int limit) {
        return apiService.getPopular(authorization, token, offset, limit);
    }

    public Observable<List<PopularModel>> getPopularObservable(String authorization, String token, int offset, int limit) {
        return apiService.getPopularObservable(authorization, token, offset, limit);
    }

    /** The caller passes only the session token; the Authorization header is added here. */
    public Observable<List<PopularModel>> getNewMovies(String token, int offset, int limit) {
        return apiService.getNewMovies(AUTHORIZATION, token, offset, limit);
    }

    public Single<List<BannerModel>> getBanner(String authorization, String token, int menuId) {
        return apiService.getBunnerData(authorization, token, menuId);
    }

    public Observable<List<BannerModel>> getBannerObservable(String authorization, String token, int menuId) {
        return apiService.getBannerObservable(authorization, token, menuId);
    }

    /**
     * Category contents. The caller's last argument is the language; isNew and hasSlider are the
     * endpoint's sort and popular flags, and the category id goes first.
     */
    public Single<AllMenuCategoriesModel> laravelMenuCategoriesList(String token, int menuId, int page,
                                                                    boolean isNew, boolean hasSlider, String language) {
        return apiService.laravelCategoriesContent(menuId, token, page, isNew, hasSlider, language);
    }

    public Single<AllMenuCategoriesModel> laravelSeriesCategoriesList(int menuId, String token, int page) {
        return apiService.laravelSeriesCategoriesList(menuId, token, page);
    }

    public Single<MenuCategoriesModel> laravelGetCategoryTopContent(String categoryId, String token) {
        return apiService.laravelGetCategoryTopContent(categoryId, token);
    }

    public Single<MenuCategoriesModel> laravelTopSeriesCategory(String categoryId, String token) {
        return apiService.laravelTopSeriesCategory(categoryId, token);
    }

    public Single<AllSeriesListModel> laravelSeriesList(String token, int page) {
        return apiService.laravelSeriesList(token, page);
    }

    public Single<AllSeriesModel> laravelGetSeriesDetail(int seriesId, String token) {
        return apiService.laravelGetSeriesDetail(seriesId, token);
    }

    public Single<ReviewRatingModel> laravelGetSeriesReviewRating(String seriesId, String token) {
        return apiService.laravelGetSeriesReviewRating(seriesId, token);
    }

    /** The endpoint takes the content id first. */
    public Single<DetailsModel> laravelMovieDetails(String token, String contentId) {
        return apiService.laravelMovieDetails(contentId, token);
    }

    /** The endpoint takes the content id first. */
    public Single<List<RelatedMovieModel>> laravelRelatedMovie(String token, String contentId) {
        return apiService.laravelRelatedMovies(contentId, token);
    }

    public Single<ReviewRatingModel> laravelGetContentReviewRating(String contentId, String token, int page) {
        return apiService.laravelGetContentReviewRating(contentId, token, page);
    }

    public Single<CastProfileModel> laravelCastProfile(String id, String token) {
        return apiService.laravelCastProfile(id, token);
    }

    /** The endpoint takes the keyword first. */
    public Single<AllSearchModel> laravelSearch(String token, String keyword) {
        return apiService.laravelSearchMovie(keyword, token);
    }

    public Single<List<SearchModel>> getSearch(String authorization, String token, String keyword) {
        return apiService.getSearchData(authorization, token, keyword);
    }

    public Single<String> laravelPostSearchKeyByUserId(String token, RequestBody body) {
        return apiService.laravelPostSearchKeyByUserId(token, body);
    }

    public Single<SearchHistoryBaseModel> searchHistory(String userId, String token) {
        return apiService.searchHistory(userId, token);
    }

    public Single<HashMap<String, String>> laravelPostReact(String token, RequestBody body) {
        return apiService.laravelPostReact(token, body);
    }

    public Single<HashMap<String, String>> laravelSendReview(String token, RequestBody body) {
        return apiService.laravelSendReview(token, body);
    }

    public Single<HashMap<String, String>> laravelSendRating(String token, RequestBody body) {
        return apiService.laravelSendRating(token, body);
    }

    public Single<FavoriteSaveModel> laravelSetFavoriteContent(String token, RequestBody body) {
        return apiService.laravelSetFavoriteContent(token, body);
    }

    /** The endpoint takes the content id first. */
    public Single<FavoriteDeleteModel> laravelDeleteFavoriteContent(String token, String contentId) {
        return apiService.laravelDeleteFavouriteContent(contentId, token);
    }

    public Single<AllPromoteModel> laravelPromoteImage(String token) {
        return apiService.laravelPromoteImage(token);
    }

    public Single<List<PromoteModel>> getPromoteImage(String authorization, String token) {
        return apiService.getPromoteImage(authorization, token);
    }

    public Single<ResponseBody> viewPromoteImage(int promoId, String token) {
        return apiService.viewPromoteImage(promoId, token);
    }

    /** The endpoint takes the promotion id first. */
    public Single<ResponseBody> sendPromoViewCount(String token, int id) {
        return apiService.sendPromoViewCount(id, token);
    }

    public Single<RecorderModel> laravelGetRecorderList(String token) {
        return apiService.laravelGetRecorderList(token);
    }

    public Single<FreemiumMsgModel> getFreemiunMsg(String token) {
        return apiService.getFreemiumMsg(token);
    }

    public Observable<UserNotification> getUserNotificationMessage(String token) {
        return apiService.getUserNotificationMessage(token);
    }

    public Observable<DataPackResponse> checkDataPack(String phoneNumber, String token) {
        return apiService.checkDataPack(phoneNumber, token);
    }

    public Observable<DayPackResponse> addDataPack(RequestBody body, String token) {
        return apiService.addDataPack(body, token);
    }

    public Single<AboutModel> laravelAboutUs(String token) {
        return apiService.laravelAboutUs(token);
    }

    public Single<List<LuckyDrawTicket>> getLuckyDrawTicketList(String token) {
        return apiService.laravelGetLuckyDrawTickets(token);
    }

    public Single<HashMap<String, String>> laravelPostPurchaseTicket(String token, RequestBody body) {
        return apiService.laravelPostPurchaseTicket(token, body);
    }

    // ---------------------------------------------------------------- ads

    public Single<AdModel> getAdsForFreeContent(String token, RequestBody body) {
        return apiService.getAdsForFreeContent(token, body);
    }

    public Single<AdvModels> getAdsForMovieContent(String token) {
        return apiService.getAdsForMovieContent(token);
    }

    public Single<AdmobModel> getAdsMobForMovieContent(String token, String type) {
        return apiService.getAdMob(token, type);
    }

    public Single<VastModel> getVastAdFreeContent(String token) {
        return apiService.getVastAd(token);
    }

    public Single<List<AdsModel>> laravelAdsList(String token, RequestBody body) {
        return apiService.laravelAds(token, body);
    }

    /** The endpoint takes the ad id first. */
    public Single<PostAdsViewModel> laravelAdsView(String token, int adId) {
        return apiService.laravelPostAdsView(adId, token);
    }

    /** The endpoint takes the ad id first. */
    public Single<AdsViewCountModel> sendAdsViewCount(String token, int id, String banner) {
        return apiService.sendAdsViewCount(id, token, banner);
    }

    /** The endpoint takes the ad id first. */
    public Single<AdsViewCountModel> sendAdsViewDetailCount(String token, int id, String banner) {
        return apiService.sendAdsViewDetailCount(id, token, banner);
    }

    /** The endpoint takes the banner id first. */
    public Single<AdsViewCountModel> sendBannerAdCount(String token, int id) {
        return apiService.sendBannerAdCount(id, token);
    }

    /** The endpoint takes the banner id first. */
    public Single<AdsViewCountModel> sendBannerAdViewCount(String token, int id) {
        return apiService.sendBannerAdViewCount(id, token);
    }

    public Single<LiveViewResponse> liveViewCount(String token) {
        return apiService.liveViewCount(token);
    }

    // ---------------------------------------------------------------- account and notifications

    public Single<LoginModel> laravelUserInfo(String userId, String token, boolean isWifi) {
        return apiService.laravelUserInfo(userId, token, isWifi);
    }

    public Single<ProfileEditModel> editProfile(String token, RequestBody body) {
        return apiService.editProfile(token, body);
    }

    public Single<ChangePasswordModel> laravelChangePassword(String token, RequestBody body) {
        return apiService.laravelChangePassword(token, body);
    }

    public Single<UploadPhotoModel> laravelUploadPhoto(String token, RequestBody body) {
        return apiService.laravelUploadPhoto(token, body);
    }

    public Single<ReferModel> referCode(RequestBody body, String token) {
        return apiService.referNumber(body, token);
    }

    public Single<MessageModel> shareFbBonues(RequestBody body, String token) {
        return apiService.shareFbBonus(body, token);
    }

    public Single<NotificationModel> laravelNotificationStatus(String token, RequestBody body) {
        return apiService.laravelNotificationStatus(token, body);
    }

    public Single<DevieTokenModel> laravelSendDeviceToken(String token, RequestBody body) {
        return apiService.laravelSendToken(token, body);
    }

    public Single<AllNotificationListModel> laravelNotiList(String userId, String token, int page) {
        return apiService.laravelNotificationList(userId, token, page);
    }

    public Single<NotiDetailModel> laravelNotiDetail(String id, String token) {
        return apiService.laravelNotiDetail(id, token);
    }

    public Single<NotiCountModel> laravelNotiCount(String id, String token) {
        return apiService.laravelNotiCount(id, token);
    }

    public Single<NotiDeleteModel> laravelDeleteNoti(String id, String token) {
        return apiService.laravelNotiDelete(id, token);
    }

    public Single<NotiReadModel> laravelNotiRead(String token, RequestBody body) {
        return apiService.laravelNotiRead(token, body);
    }

    public Single<AllUserPurchaseModel> laraveluserPurchaseList(String userId, String token, int page) {
        return apiService.laravelUserPurchaseList(userId, token, page);
    }

    public Single<UnSubModel> unSubscribeFromProfile(String token) {
        return apiService.unSubscribeFromProfile(token);
    }

    public Single<UnsubscribeModel> laravelUnsubscribePackage(String token, RequestBody body) {
        return apiService.laravelUnsubscribePackage(token, body);
    }

    // ---------------------------------------------------------------- downloads

    public Single<List<DownloadedMovie>> getDownloadedMovieList(String token, RequestBody body) {
        return apiService.getDownloadedMovieList(token, body);
    }

    public Single<EmptyResponse> deleteDownloadedMovie(String token, RequestBody body) {
        return apiService.deleteDownloadMovie(token, body);
    }

    public Single<EmptyResponse> sendDownloadedMovieList(String token, RequestBody body) {
        return apiService.sendDownloadedMovieList(token, body);
    }

    public Single<EmptyResponse> sendDownloadMovie(String token, RequestBody body) {
        return apiService.sendDownloadMovie(token, body);
    }

    public Single<VideoQuality> getDownloadVideoQuality(String token, RequestBody body) {
        return apiService.getDownloadVideoQuality(token, body);
    }

    public Single<DownloadCountModel> sendDownloadCount(String authorization, String token, String contentId,
                                                        String path, String deviceId) {
        return apiService.sendDownloadCount(authorization, token, contentId, path, deviceId);
    }

    public Single<CheckDownloadRequestModel> laravelCheckDownloadRequest(String token, RequestBody body) {
        return apiService.laravelCheckDownloadRequest(token, body);
    }

    public Single<DownloadTransactionModel> laravelDownloadTransaction(String token, RequestBody body) {
        return apiService.laravelDownloadTransaction(token, body);
    }

    /** The caller passes the session token first; the endpoint takes the Authorization header first. */
    public Single<DownloadSuccessModel> requestDownloadSuccess(String token, String authorization, String orderId) {
        return apiService.getSuccssUrl(authorization, token, orderId);
    }

    // ---------------------------------------------------------------- MPT (v2 paths)

    /** The caller passes only the session token; the Authorization header is added here. */
    public Single<PhoneNoSendModel> sendPhNo(String phoneNumber, String token, String language,
                                             boolean isResend, String preCode) {
        return apiService.sendPhoneNo(AUTHORIZATION, token, phoneNumber, language, isResend, preCode);
    }

    /** The caller passes only the session token; the Authorization header is added here. */
    public Single<SmsCodeResponse> sendConfirmCode(String token, String smsCode, String orderId, String contentId,
                                                   String packageId, String userId, String preCode,
                                                   String phoneNumber, String language, String status) {
        return apiService.getMptSmSResponse(AUTHORIZATION, token, smsCode, orderId, contentId, packageId,
                userId, preCode, phoneNumber, language, status);
    }

    /**
     * The caller passes the session token, the user id and whether it downloads or streams; the
     * endpoint has no place for the last, and its Authorization header is added here.
     */
    public Single<List<MptResponseModel>> getMptRequestDownloadlist(String token, String userId, String downOrStream) {
        return apiService.getMptRequstDownloadList(AUTHORIZATION, token, userId);
    }

    /**
     * The caller passes the session token, its view type, the user id and the order id; the
     * endpoint has no place for the view type, and its Authorization header is added here.
     * getMptStramingModel and getMptSingleResponse take the same.
     */
    public Single<MptSingleRequest> getMptPackageModel(String token, String viewType, String userId, String orderId) {
        return apiService.getMptPackageModel(AUTHORIZATION, token, userId, orderId);
    }

    public Single<MptSingleRequest> getMptStramingModel(String token, String viewType, String userId, String orderId) {
        return apiService.getMptStrammingModel(AUTHORIZATION, token, userId, orderId);
    }

    public Single<MptSingleRequest> getMptSingleResponse(String token, String viewType, String userId, String orderId) {
        return apiService.getMptRequestSingleDownload(AUTHORIZATION, token, userId, orderId);
    }

    /** The caller passes the user id before the transaction id; the endpoint takes them the other way round. */
    public Single<String> deleteMptDownloadList(String authorization, String token, String userId, String transactionId) {
        return apiService.deleteMptDownloadList(authorization, token, transactionId, userId);
    }

    // ---------------------------------------------------------------- payment

    public Single<List<PackageModel>> laravelPackageList(String token) {
        return apiService.laravelPackageList(token);
    }

    public Single<InvoiceModel> laravelGenerateInvoice(String token) {
        return apiService.laravelGenerateInvoice(token);
    }

    public Single<InvoiceModel> getInviceModel(String authorization, String token) {
        return apiService.getInvoieNumber(authorization, token);
    }

    public Single<List<PaymentOperator>> getPaymentOperators(String token) {
        return apiService.getPaymentOperators(token);
    }

    public Single<List<PaymentOperator>> getPaymentOperatorsForCinema(String token) {
        return apiService.getPaymentOperatorsForCinema(token);
    }

    public Single<List<PaymentOperator>> getSeriesPaymentOperators(String token) {
        return apiService.getSeriesPaymentOperators(token);
    }

    /** The endpoint takes the id first. */
    public Single<List<PaymentOptionModel>> getPaymentOptions(String token, int id) {
        return apiService.getPackageListByOperator(id, token);
    }

    /** The endpoint takes the id first and the content id as text. */
    public Single<List<PaymentOptionModel>> getPaymentCinemaOptions(String token, int id, int contentId) {
        return apiService.getPaymentCinemaOptions(id, token, String.valueOf(contentId));
    }

    /** The endpoint takes the id first. */
    public Single<List<PaymentOptionModel>> getPaymentOptionsPpv(String token, int id) {
        return apiService.getPpvPackageListByOperator(id, token);
    }

    /** The endpoint takes the id first. */
    public Single<List<PaymentOptionModel>> getPaymentOptionsSubscriber(String token, int id) {
        return apiService.getSubscriberPackageListByOperator(id, token);
    }

    /** The endpoint takes the episode id first. */
    public Single<List<PaymentOptionModel>> getSeriesPaymentOptions(String token, int episodeId) {
        return apiService.getSeriesPackageListByOperator(episodeId, token);
    }

    /** The endpoint takes the package id between the Authorization header and the token. */
    public Single<TermsAndConditionsModel> laravelGetPackagePaymentTAndC(String authorization, String token, int packageId) {
        return apiService.laravelGetPackagePaymentTAndC(authorization, packageId, token);
    }

    public Single<TermsAndConditionsModel> laravelGetPPVPaymentTAndC(String authorization, String token) {
        return apiService.laravelGetPPVPaymentTAndC(authorization, token);
    }

    public Single<TermsAndConditionsModel> laravelGetDingerPaymentTAndC(String authorization, String token) {
        return apiService.laravelGetDingerPaymentTAndC(authorization, token);
    }

    public Single<CheckDownloadRequestModel> laravelDingerPayment(String token, RequestBody body) {
        return apiService.laravelDingerPayment(token, body);
    }

    public Single<SendPhoneModel> laravelGenerateOTP(String token, RequestBody body) {
        return apiService.laravelGenerateOTP(token, body);
    }

    public Single<MptSingleRequest> laravelValidateOTP(String token, RequestBody body) {
        return apiService.laravelOTPValidate(token, body);
    }

    public Single<SendPhoneModel> laravelPackageGenerateOTP(String token, RequestBody body) {
        return apiService.laravelPackageGenerateOTP(token, body);
    }

    public Single<MptSingleRequest> laravelPackageValidateOTP(String token, RequestBody body) {
        return apiService.laravelPackageValidateOTP(token, body);
    }

    public Single<SendPhoneModel> cinemaPackageGenerateOTP(String token, RequestBody body) {
        return apiService.cinemaPackageGenerateOTP(token, body);
    }

    public Single<MptSingleRequest> cinemaPackageValidateOTP(String token, RequestBody body) {
        return apiService.cinemaPackageValidateOTP(token, body);
    }

    public Single<MyTelOtpResponse> generateMyTelOtp(String token, RequestBody body) {
        return apiService.generateMyTelOtp(token, body);
    }

    public Single<MptSingleRequest> validateMyTelOTP(String token, RequestBody body) {
        return apiService.validateMyTelOTP(token, body);
    }

    public Single<MptWebPaymentResponse> mptWebPayment(String token, int packageId, String orderId) {
        return apiService.mptWebPayment(token, packageId, orderId);
    }

    public Single<MptWebPaymentResponse> mptPpvWebPayment(String token, String contentId, String orderId) {
        return apiService.mptPpvWebPayment(token, contentId, orderId);
    }

    public Single<PaymentSuccess> telenorSubscription(String token, RequestBody body) {
        return apiService.telenorSubscription(token, body);
    }

    public Single<PaymentSuccessOoredoo> ooredooPayment(String token, RequestBody body) {
        return apiService.ooredooPayment(token, body);
    }

    public Single<ResponseBody> fortumoPayment(String token, RequestBody body) {
        return apiService.fortumoPayment(token, body);
    }

    public Single<InternationalPurchaseModel> callLocalPurchase(String authorization, String token, String purchaseToken,
                                                                String orderId, String contentId, String price,
                                                                String currency, String hashValue, String type,
                                                                Integer packageId, String subscribeFrom,
                                                                String movieStatus) {
        return apiService.callLocalPurchase(authorization, token, purchaseToken, orderId, contentId, price, currency,
                hashValue, type, packageId, subscribeFrom, movieStatus);
    }

    public Single<InternationalPurchaseModel> callLocalPurchaseSeries(String authorization, String token,
                                                                      String purchaseToken, String orderId,
                                                                      String contentId, String price, String currency,
                                                                      String hashValue, String type, Integer packageId,
                                                                      String subscribeFrom, String movieStatus,
                                                                      String episodeId) {
        return apiService.callLocalPurchaseSeries(authorization, token, purchaseToken, orderId, contentId, price,
                currency, hashValue, type, packageId, subscribeFrom, movieStatus, episodeId);
    }

    /** The caller passes the session token first; the endpoint takes the Authorization header first. */
    public Single<InternationalPurchaseModel> callInternationalPurchase(String token, String authorization,
                                                                        String purchaseToken, String orderId,
                                                                        String contentId, String price,
                                                                        String currency, String hashValue,
                                                                        String type, Integer packageId) {
        return apiService.callInternationalPurchase(authorization, token, purchaseToken, orderId, contentId, price,
                currency, hashValue, type, packageId);
    }

    public Single<RestorePurchaseModel> callLocalRestorePurchase(String authorization, String token,
                                                                 String purchaseToken, Integer packageId) {
        return apiService.callLocalRestorePurchase(authorization, token, purchaseToken, packageId);
    }

    /** The caller passes the session token first; the endpoint takes the Authorization header first. */
    public Single<RestorePurchaseModel> callRestorePurchase(String token, String authorization,
                                                            String purchaseToken, Integer packageId) {
        return apiService.callRestorePurchase(authorization, token, purchaseToken, packageId);
    }

    public Single<SurveyModel> getSurvey(String token) {
        return apiService.getSurvey(token);
    }

    public Single<CheckSurvey> getCheckSurvey(RequestBody body, String token) {
        return apiService.callcheckSurvey(body, token);
    }

    public Single<LoginModel> laravelLogin(RequestBody body) {
        return apiService.laravelLogin(body);
    }

    public Single<ForgotModel> laravelForgotPassword(RequestBody body) {
        return apiService.laravelForgotPassword(body);
    }

    public Single<LogoutModel> logout(String token) {
        return apiService.logout(token);
    }

    public Single<List<DingerBannerModel>> laravelGetDingerBannerList(String token) {
        return apiService.laravelGetDingerBannerList(token);
    }

    public Single<AllDingerHistoryModel> laravelDingerHistory(String token, int page) {
        return apiService.laravelDingerHistory(token, page);
    }

    public Single<RedeemCodeModel> laravelRedeemCode(String token, RequestBody body) {
        return apiService.laravelRedeemCode(token, body);
    }

    public Single<KBZPayResModel> kbzPay(String token, RequestBody body) {
        return apiService.kbzPay(token, body);
    }

    public Single<CheckResModel> kbzPayCheck(String token, RequestBody body) {
        return apiService.kbzPayCheck(token, body);
    }

    public Single<AbcPayResponse> abcPaySubscription(String token, RequestBody body) {
        return apiService.abcPaySubscription(token, body);
    }

    public Single<List<FaqsModel>> laravelFaq(String token) {
        return apiService.laravelFaq(token);
    }

    public Single<AllFavoriteContentModel> laravelGetAllFavouriteList(int userId, String token, int page) {
        return apiService.laravelGetAllFavouriteList(userId, token, page);
    }

    public Observable<AllLatestModel> laravelLatestObservable(String token, int page) {
        return apiService.laravelLatestObservable(token, page);
    }
}
