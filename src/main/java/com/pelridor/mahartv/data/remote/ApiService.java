/*
 * Declares the client's HTTP API as a Retrofit service interface, with one abstract method per
 * server endpoint covering content lists, details, search, accounts, notifications, ads, downloads
 * and payments. Retrofit turns the annotations into requests. Each method's @GET or @POST path is
 * resolved against the base URL of the Retrofit instance that creates this interface. Two path
 * families appear. The "v2/" paths carry an Authorization header, and many also carry an
 * X-MAHAR-SESSION-TOKEN header. Many unprefixed paths pass a token query parameter plus a
 * caller-built RequestBody. Every call returns an RxJava Single or Observable, and no request goes
 * out until it is subscribed.
 */
package com.pelridor.mahartv.data.remote;

import com.pelridor.mahartv.data.model.response.AbcPayResponse;
import com.pelridor.mahartv.data.model.response.AboutModel;
import com.pelridor.mahartv.data.model.response.AdModel;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.AdsModel;
import com.pelridor.mahartv.data.model.response.AdsViewCountModel;
import com.pelridor.mahartv.data.model.response.AdvModels;
import com.pelridor.mahartv.data.model.response.AllDingerHistoryModel;
import com.pelridor.mahartv.data.model.response.AllFavoriteContentModel;
import com.pelridor.mahartv.data.model.response.AllLatestModel;
import com.pelridor.mahartv.data.model.response.AllMenuCategoriesModel;
import com.pelridor.mahartv.data.model.response.AllNotificationListModel;
import com.pelridor.mahartv.data.model.response.AllPopularModel;
import com.pelridor.mahartv.data.model.response.AllPromoteModel;
import com.pelridor.mahartv.data.model.response.AllSearchModel;
import com.pelridor.mahartv.data.model.response.AllSeriesListModel;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.AllSplashBannerModel;
import com.pelridor.mahartv.data.model.response.AllUserPurchaseModel;
import com.pelridor.mahartv.data.model.response.AnadaUser;
import com.pelridor.mahartv.data.model.response.AutoLoginUser;
import com.pelridor.mahartv.data.model.response.BaiduChannelIdModel;
import com.pelridor.mahartv.data.model.response.BannerModel;
import com.pelridor.mahartv.data.model.response.CastModel;
import com.pelridor.mahartv.data.model.response.CastProfileModel;
import com.pelridor.mahartv.data.model.response.CategoriesModel;
import com.pelridor.mahartv.data.model.response.ChangePasswordModel;
import com.pelridor.mahartv.data.model.response.CheckAppVersionModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.CheckResModel;
import com.pelridor.mahartv.data.model.response.CheckSurvey;
import com.pelridor.mahartv.data.model.response.DataPackResponse;
import com.pelridor.mahartv.data.model.response.DayPackResponse;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DevieTokenModel;
import com.pelridor.mahartv.data.model.response.DingerBannerModel;
import com.pelridor.mahartv.data.model.response.DingerHistoryModel;
import com.pelridor.mahartv.data.model.response.DownloadCountModel;
import com.pelridor.mahartv.data.model.response.DownloadSuccessModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.DownloadedMovie;
import com.pelridor.mahartv.data.model.response.FacebookModel;
import com.pelridor.mahartv.data.model.response.FaqsModel;
import com.pelridor.mahartv.data.model.response.FavoriteDeleteModel;
import com.pelridor.mahartv.data.model.response.FavoriteSaveModel;
import com.pelridor.mahartv.data.model.response.ForgotModel;
import com.pelridor.mahartv.data.model.response.FreemiumMsgModel;
import com.pelridor.mahartv.data.model.response.GoogleLoginModel;
import com.pelridor.mahartv.data.model.response.InternationalPurchaseModel;
import com.pelridor.mahartv.data.model.response.InvoiceModel;
import com.pelridor.mahartv.data.model.response.KBZPayResModel;
import com.pelridor.mahartv.data.model.response.LatestModel;
import com.pelridor.mahartv.data.model.response.LiveModel;
import com.pelridor.mahartv.data.model.response.LiveViewResponse;
import com.pelridor.mahartv.data.model.response.LivesModel;
import com.pelridor.mahartv.data.model.response.LogModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.LogoutModel;
import com.pelridor.mahartv.data.model.response.LuckyDrawTicket;
import com.pelridor.mahartv.data.model.response.MenuCategoriesModel;
import com.pelridor.mahartv.data.model.response.MessageModel;
import com.pelridor.mahartv.data.model.response.MoviePlaylistModel;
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
import com.pelridor.mahartv.data.model.response.NotificationListModel;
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
import com.pelridor.mahartv.data.model.response.RedeemCodeModel;
import com.pelridor.mahartv.data.model.response.ReferModel;
import com.pelridor.mahartv.data.model.response.RelatedMovieModel;
import com.pelridor.mahartv.data.model.response.RestorePurchaseModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SearchHistoryBaseModel;
import com.pelridor.mahartv.data.model.response.SearchModel;
import com.pelridor.mahartv.data.model.response.SendPhoneModel;
import com.pelridor.mahartv.data.model.response.SignUpModel;
import com.pelridor.mahartv.data.model.response.SmsCodeResponse;
import com.pelridor.mahartv.data.model.response.SplahBannerModel;
import com.pelridor.mahartv.data.model.response.SuccessResModel;
import com.pelridor.mahartv.data.model.response.SuccessSurvey;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.data.model.response.TermModel;
import com.pelridor.mahartv.data.model.response.TermsAndConditionsModel;
import com.pelridor.mahartv.data.model.response.TopActorModel;
import com.pelridor.mahartv.data.model.response.UnSubModel;
import com.pelridor.mahartv.data.model.response.UnsubscribeModel;
import com.pelridor.mahartv.data.model.response.UploadPhotoModel;
import com.pelridor.mahartv.data.model.response.UserNotification;
import com.pelridor.mahartv.data.model.response.UserPurchaseModel;
import com.pelridor.mahartv.data.model.response.VastModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.data.model.response.WatchListModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends only the Authorization header, with no session header. The JSON array response is
     * parsed into the list by the instance's converter.
     */
    @GET("v2/advertisement")
    Single<List<AdsModel>> getAdsModel(@Header("Authorization") String token);

    /**
     * The parameter called page is sent as the offset query. For example, page 20 with limit 10
     * requests v2/contents/latest?offset=20&limit=10. Query parameters appear in parameter order.
     */
    @GET("v2/contents/latest")
    Single<List<LatestModel>> getLatestModel(@Header("Authorization") String authorization,
                                             @Header("X-MAHAR-SESSION-TOKEN") String token,
                                             @Query("offset") int page,
                                             @Query("limit") int limit);

    /**
     * Uses the same endpoint and queries as getLatestModel, but returns an Observable, which emits
     * the single parsed list and then completes instead of signalling Single success.
     */
    @GET("v2/contents/latest")
    Observable<List<LatestModel>> getLatestModelObservable(@Header("Authorization") String authorization,
                                                           @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                           @Query("offset") int page,
                                                           @Query("limit") int limit);

    /**
     * Takes only the Authorization header, so it can be called before a session token exists.
     */
    @GET("v2/categories")
    Single<List<CategoriesModel>> getCategories(@Header("Authorization") String token);

    /**
     * Returns one LiveModel object rather than a list.
     */
    @GET("v2/live_stream")
    Single<LiveModel> getLiveStreamingModel(@Header("Authorization") String token);

    /**
     * The int menuId is written into the path, so 3 requests v2/menus/hero/3. The result is
     * delivered as an Observable that emits once.
     */
    @GET("v2/menus/hero/{menuId}")
    Observable<List<BannerModel>> getBannerObservable(@Header("Authorization") String authorization,
                                                      @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                      @Path("menuId") int menuId);

    /**
     * Hits the same endpoint and headers as getBannerObservable, but the result arrives as a
     * Single.
     */
    @GET("v2/menus/hero/{menuId}")
    Single<List<BannerModel>> getBunnerData(@Header("Authorization") String authorization,
                                            @Header("X-MAHAR-SESSION-TOKEN") String token,
                                            @Path("menuId") int menuId);

    /**
     * The about content needs both headers, unlike the privacy and terms calls below, which send
     * only Authorization.
     */
    @GET("v2/about")
    Single<AboutModel> getAbout(@Header("Authorization") String authorization,
                                @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * Parses the JSON array into a list of FaqsModel. An empty array gives an empty list, not an
     * error.
     */
    @GET("v2/faqs")
    Single<List<FaqsModel>> getFaq(@Header("Authorization") String authorization,
                                   @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * Shares the TermModel response type with getTermModel; only the path differs.
     */
    @GET("v2/privacy")
    Single<TermModel> getPolicyModel(@Header("Authorization") String token);

    /**
     * Uses the same TermModel shape as getPolicyModel.
     */
    @GET("v2/terms_condition")
    Single<TermModel> getTermModel(@Header("Authorization") String token);

    /**
     * The version string travels as a URL-encoded form field, "version=...". What the server
     * decides comes back in CheckAppVersionModel.
     */
    @FormUrlEncoded
    @POST("v2/version")
    Single<CheckAppVersionModel> checkVersion(@Header("Authorization") String token,
                                              @Field("version") String version);

    @FormUrlEncoded
    @POST("v2/forgot")
    Single<ForgotModel> forgotPassword(@Header("Authorization") String token,
                                       @Field("email") String email);

    /**
     * The email and password go in the form-encoded body, not the URL, with only the Authorization
     * header. The result uses the same LoginModel type as getUserInfo.
     */
    @FormUrlEncoded
    @POST("v2/login")
    Single<LoginModel> getLogin(@Header("Authorization") String token,
                                @Field("email") String email,
                                @Field("password") String password);

    /**
     * Returns LoginModel, the same type as getLogin, for the user identified by the session
     * header.
     */
    @GET("v2/me")
    Single<LoginModel> getUserInfo(@Header("Authorization") String authorization,
                                   @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * The String contentId fills the path segment. A null contentId makes Retrofit throw
     * IllegalArgumentException when the request is built, not when it is sent.
     */
    @GET("v2/contents/{contentId}")
    Single<DetailsModel> getDetails(@Header("Authorization") String authorization,
                                    @Header("X-MAHAR-SESSION-TOKEN") String token,
                                    @Path("contentId") String contentId);

    /**
     * Takes its contentId path and headers as getDetails does, and returns a list of
     * RelatedMovieModel.
     */
    @GET("v2/contents/related/{contentId}")
    Single<List<RelatedMovieModel>> getRelatedMovies(@Header("Authorization") String authorization,
                                                     @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                     @Path("contentId") String contentId);

    /**
     * Returns the promo images as a list parsed from a JSON array.
     */
    @GET("v2/promo_images")
    Single<List<PromoteModel>> getPromoteImage(@Header("Authorization") String authorization,
                                               @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * Pages by offset and limit like getLatestModel. The int page value is sent as offset.
     */
    @GET("v2/contents/popular")
    Single<List<PopularModel>> getPopular(@Header("Authorization") String authorization,
                                          @Header("X-MAHAR-SESSION-TOKEN") String token,
                                          @Query("offset") int page,
                                          @Query("limit") int limit);

    /**
     * Hits the same endpoint as getPopular, but the result arrives as an Observable that emits
     * once.
     */
    @GET("v2/contents/popular")
    Observable<List<PopularModel>> getPopularObservable(@Header("Authorization") String authorization,
                                                        @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                        @Query("offset") int offset,
                                                        @Query("limit") int limit);

    /**
     * Sends no headers and no v2 prefix. The token goes in the URL and the parameter called offset
     * is sent as the page query, so offset 2 gives free_contents?token=...&page=2.
     */
    @GET("free_contents")
    Observable<AllPopularModel> getFreeContent(@Query("token") String token,
                                               @Query("page") int offset);

    /**
     * The keyword becomes a path segment and Retrofit percent-encodes it, so "new movie" requests
     * v2/search/new%20movie. A null keyword throws IllegalArgumentException.
     */
    @GET("v2/search/{keyword}")
    Single<List<SearchModel>> getSearchData(@Header("Authorization") String authorization,
                                            @Header("X-MAHAR-SESSION-TOKEN") String token,
                                            @Path("keyword") String key);

    /**
     * Sends only the Authorization header, no session header. The id is a String path value.
     */
    @GET("v2/actor_profile/{id}")
    Single<CastProfileModel> getCastProfileModel(@Header("Authorization") String authorization,
                                                 @Path("id") String id);

    /**
     * Lists packages for the session in the X-MAHAR-SESSION-TOKEN header.
     */
    @GET("v2/packages")
    Single<List<PackageModel>> getPackageModel(@Header("Authorization") String authorization,
                                               @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * Sends user_id and transaction_id as form fields. getMptRequestSingleDownload and the
     * streaming variant send the same pair to different paths and also return MptSingleRequest.
     */
    @FormUrlEncoded
    @POST("v2/package_content")
    Single<MptSingleRequest> getMptPackageModel(@Header("Authorization") String authorization,
                                                @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                @Field("user_id") String user_id,
                                                @Field("transaction_id") String transaction_id);

    /**
     * Has the same form fields and response type as getMptPackageModel; only the path differs.
     */
    @FormUrlEncoded
    @POST("v2/download_content")
    Single<MptSingleRequest> getMptRequestSingleDownload(@Header("Authorization") String authorization,
                                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                         @Field("user_id") String user_id,
                                                         @Field("transaction_id") String transaction_id);

    /**
     * The user_id path value selects whose list is returned. The response is a JSON array of
     * MptResponseModel.
     */
    @GET("v2/download_list/{user_id}")
    Single<List<MptResponseModel>> getMptRequstDownloadList(@Header("Authorization") String authorization,
                                                            @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                            @Path("user_id") String user_id);

    //  single streaming content
    @FormUrlEncoded
    @POST("v2/streaming_content")
    Single<MptSingleRequest> getMptStrammingModel(@Header("Authorization") String authorization,
                                                  @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                  @Field("user_id") String user_id,
                                                  @Field("transaction_id") String transaction_id);

    /**
     * Sends both password and confirm_password as form fields. Nothing in this method compares
     * them, so any check is left to the caller or the server.
     */
    @FormUrlEncoded
    @POST("v2/users")
    Single<SignUpModel> getSignUp(@Header("Authorization") String authorization,
                                  @Field("email") String email,
                                  @Field("password") String password,
                                  @Field("confirm_password") String confirmPassword);

    /**
     * The primitive boolean resend is always sent, encoded as the text "true" or "false" in the
     * form body.
     */
    @FormUrlEncoded
    @POST("v2/get_otp")
    Single<SendPhoneModel> generateOTP(@Header("Authorization") String authorization,
                                       @Header("X-MAHAR-SESSION-TOKEN") String token,
                                       @Field("phone_no") String phoneNo,
                                       @Field("trans_id") String trId,
                                       @Field("language") String language,
                                       @Field("resend") boolean resend);

    /**
     * The price is a String and goes into the form exactly as given, with no numeric formatting
     * here.
     */
    @FormUrlEncoded
    @POST("v2/transaction/process")
    Single<DownloadTransactionModel> downloadTransaction(@Header("Authorization") String authorization,
                                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                         @Field("order_id") String orderId,
                                                         @Field("user_id") String userId,
                                                         @Field("price") String price,
                                                         @Field("content_id") String contentId);

    /**
     * Only order_id identifies the transaction in this request.
     */
    @FormUrlEncoded
    @POST("v2/transaction/success")
    Single<DownloadSuccessModel> getSuccssUrl(@Header("Authorization") String authorization,
                                              @Header("X-MAHAR-SESSION-TOKEN") String token,
                                              @Field("order_id") String orderId);


    /**
     * Posts to v2/transaction/check with order_id, user_id and content_id.
     */
    @FormUrlEncoded
    @POST("v2/transaction/check")
    Single<CheckDownloadRequestModel> getDownloadRequest(@Header("Authorization") String authorization,
                                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                         @Field("order_id") String orderId,
                                                         @Field("user_id") String userId,
                                                         @Field("content_id") String contentId);

    /**
     * Posts to the same v2/transaction/check endpoint as getDownloadRequest, but omits order_id,
     * so the server receives only user_id and content_id.
     */
    @FormUrlEncoded
    @POST("v2/transaction/check")
    Single<CheckDownloadRequestModel> checkDownloadRequest(@Header("Authorization") String authorization,
                                                           @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                           @Field("user_id") String userId,
                                                           @Field("content_id") String contentId);

    /**
     * The response is read as a String. Parsing a plain or JSON string body depends on the
     * converter factory of the Retrofit instance that creates this interface.
     */
    @FormUrlEncoded
    @POST("v2/delete_download")
    Single<String> deleteMptDownloadList(@Header("Authorization") String authorization,
                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                         @Field("transaction_id") String transaction_id,
                                         @Field("user_id") String userId);

    /**
     * Mixes the content id in the path with local_path and device_id in the form body. For
     * example, id "42" posts to v2/download/42 with both fields URL-encoded.
     */
    @FormUrlEncoded
    @POST("v2/download/{content_id}")
    Single<DownloadCountModel> sendDownloadCount(@Header("Authorization") String authorization,
                                                 @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                 @Path("content_id") String downloadId,
                                                 @Field("local_path") String filepath,
                                                 @Field("device_id") String deviceId);

    /**
     * Sends nine form fields. Any that are null are dropped from the body, so callers can leave
     * out optional fields by passing null.
     */
    @FormUrlEncoded
    @POST("v2/confirm_code")
    Single<SmsCodeResponse> getMptSmSResponse(@Header("Authorization") String authorization,
                                              @Header("X-MAHAR-SESSION-TOKEN") String token,
                                              @Field("confirmation_code") String confirmation_code,
                                              @Field("order_id") String order_id,
                                              @Field("content_id") String content_id,
                                              @Field("package_id") String package_id,
                                              @Field("user_id") String user_id,
                                              @Field("pre_code") String pre_code,
                                              @Field("phone_no") String phone_no,
                                              @Field("language") String language,
                                              @Field("status") String status);

    /**
     * actor_id is an int, unlike the String id in getCastProfileModel, so 7 produces
     * v2/contents/actor/7.
     */
    @GET("v2/contents/actor/{actor_id}")
    Single<List<CastModel>> getCastMovies(@Header("Authorization") String authorization,
                                          @Header("X-MAHAR-SESSION-TOKEN") String token,
                                          @Path("actor_id") int actor_id);

    /**
     * The user id travels in the path. The purchase list comes back as a JSON array.
     */
    @GET("v2/user_transaction/{id}")
    Single<List<UserPurchaseModel>> getUserPurchaseList(@Header("Authorization") String authorization,
                                                        @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                        @Path("id") String id);

    /**
     * user_id is the path value, and offset and limit page the list. For example, offset 0 with
     * limit 20 asks for the first block.
     */
    @GET("v2/noti_lists/{user_id}")
    Single<List<NotificationListModel>> getNotilistModel(@Header("Authorization") String authorization,
                                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                         @Path("user_id") String user_id,
                                                         @Query("offset") int offset,
                                                         @Query("limit") int limit
    );

    /**
     * Returns the new-list entries as PopularModel items through an Observable.
     */
    @GET("v2/contents/new_lists")
    Observable<List<PopularModel>> getNewMovies(@Header("Authorization") String authorization,
                                                @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                @Query("offset") int offset,
                                                @Query("limit") int limit);


    /**
     * Sends only the Authorization header and returns a list of splash banner items.
     */
    @GET("v2/background_image")
    Single<List<SplahBannerModel>> getSplashBanner(@Header("Authorization") String token);

    /**
     * Carries the Authorization header and a token query parameter together.
     * laravelGenerateInvoice hits the same path with only the token.
     */
    @GET("generate_invoice")
    Single<InvoiceModel> getInvoieNumber(@Header("Authorization") String authorization,
                                         @Query("token") String token);

    /**
     * Playlists come back as an Observable list that emits once.
     */
    @GET("v2/contents/play_lists")
    Observable<List<MoviePlaylistModel>> getMoviePlaylists(@Header("Authorization") String authorization,
                                                           @Header("X-MAHAR-SESSION-TOKEN") String token);

    /**
     * The parameter called menuId fills the {id} placeholder, and offset and limit follow as
     * queries, e.g. v2/contents/play_list_detail/5?offset=0&limit=10.
     */
    @GET("v2/contents/play_list_detail/{id}")
    Observable<List<PopularModel>> getPlayListDetail(@Header("Authorization") String authorization,
                                                     @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                     @Path("id") int menuId,
                                                     @Query("offset") int offset,
                                                     @Query("limit") int limit);

    /**
     * resend is a boxed Boolean. Null drops the field entirely, unlike generateOTP's primitive
     * boolean, which is always sent.
     */
    @FormUrlEncoded
    @POST("v2/send_phone_no")
    Single<PhoneNoSendModel> sendPhoneNo(@Header("Authorization") String authorization,
                                         @Header("X-MAHAR-SESSION-TOKEN") String tokentoken,
                                         @Field("phone_no") String phoneNo,
                                         @Field("language") String language,
                                         @Field("resend") Boolean resend,
                                         @Field("pre_code") String predCode);

    /**
     * The connection value is the only form field sent to the log endpoint.
     */
    @FormUrlEncoded
    @POST("v2/logs")
    Single<LogModel> sendLog(@Header("Authorization") String authorization,
                             @Header("X-MAHAR-SESSION-TOKEN") String tokentoken,
                             @Field("connection") String connection);

    /**
     * The form field named token carries deviceToken. It is separate from the session token in the
     * X-MAHAR-SESSION-TOKEN header.
     */
    @FormUrlEncoded
    @POST("v2/tokens")
    Single<DevieTokenModel> sendToken(@Header("Authorization") String authorization,
                                      @Header("X-MAHAR-SESSION-TOKEN") String token,
                                      @Field("token") String deviceToken);

    /**
     * The status goes as a free-form String; the accepted values are set by the server.
     */
    @FormUrlEncoded
    @POST("v2/disable_device")
    Single<NotificationModel> sendNotificationStatus(@Header("Authorization") String authorization,
                                                     @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                     @Field("device_token") String deviceToken,
                                                     @Field("status") String status);

    /**
     * Sends the old and new password as form fields under the current session.
     */
    @FormUrlEncoded
    @POST("v2/change_password")
    Single<ChangePasswordModel> setChangePassword(@Header("Authorization") String authorization,
                                                  @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                  @Field("old_password") String oldPassword,
                                                  @Field("new_password") String newPassword);

    @POST("v2/favorites/{contentId}")
    Single<FavoriteSaveModel> setFavoritesContent(@Header("Authorization") String authorization,
                                                  @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                  @Path("contentId") String contentId);

    /**
     * Deletes with an empty POST body, selecting the content by the path segment after
     * favorites/delete/.
     */
    @POST("v2/favorites/delete/{contentId}")
    Single<FavoriteDeleteModel> setDeleteFavoriteContent(@Header("Authorization") String authorization,
                                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                         @Path("contentId") String contentId);

    /**
     * Sends a multipart request. The image part takes its name and filename from the
     * MultipartBody.Part itself, while the user_id part is named by the annotation.
     */
    @Multipart
    @POST("v2/imageupload")
    Single<UploadPhotoModel> uploadImage(@Header("Authorization") String authorization,
                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                         @Part MultipartBody.Part image,
                                         @Part("user_id") RequestBody userId);

    /**
     * The path has no v2/ prefix but still sends both headers. The int noti_id is written into the
     * form as its decimal text.
     */
    @FormUrlEncoded
    @POST("noti_read")
    Single<NotiReadModel> notiRead(@Header("Authorization") String authorization,
                                   @Header("X-MAHAR-SESSION-TOKEN") String tokentoken,
                                   @Field("user_id") String userId,
                                   @Field("noti_id") int notiId);

    /**
     * Fetches one notification by its String id in the path.
     */
    @GET("v2/noti_detail/{id}")
    Single<NotiDetailModel> getNotiDetail(@Header("Authorization") String authorization,
                                          @Header("X-MAHAR-SESSION-TOKEN") String token,
                                          @Path("id") String id);

    /**
     * Deletion is requested with a GET. The id in the path selects the notification.
     */
    @GET("v2/noti_delete/{id}")
    Single<NotiDeleteModel> notiDelete(@Header("Authorization") String authorization,
                                       @Header("X-MAHAR-SESSION-TOKEN") String token,
                                       @Path("id") String id);

    /**
     * The id path value selects whose unread count is returned.
     */
    @GET("v2/noti_count/{id}")
    Single<NotiCountModel> getNotiCount(@Header("Authorization") String authorization,
                                        @Header("X-MAHAR-SESSION-TOKEN") String token,
                                        @Path("id") String id);

    /**
     * Records an ad view with a GET and only the Authorization header. The int id is written into
     * the path.
     */
    @GET("v2/advertisement/view/{id}")
    Single<PostAdsViewModel> postAdsViewModel(@Header("Authorization") String authorization,
                                              @Path("id") int id);

    /**
     * Passes the token only as a query parameter, and the result is emitted once through an
     * Observable.
     */
    @GET("anada_msisdn")
    Observable<AnadaUser> checkAnadaNetwork(@Query("token") String token);

    /**
     * The booleans become "true" or "false" text. For example, categoryId 4, sort true and the
     * other flags false, with offset 0 and limit 20, gives
     * v2/contents/category/4?sort=true&popular=false&recent=false&offset=0&limit=20&language=....
     */
    @GET("v2/contents/category/{categoryId}")
    Single<List<MenuCategoriesModel>> getCategoreisContent(@Header("Authorization") String authorization,
                                                           @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                           @Path("categoryId") int categoryId,
                                                           @Query("sort") boolean sort,
                                                           @Query("popular") boolean popular,
                                                           @Query("recent") boolean recent,
                                                           @Query("offset") int offset,
                                                           @Query("limit") int limit,
                                                           @Query("language") String language);

    /**
     * The unprefixed counterpart of postAdsViewModel: the token goes in the query instead of a
     * header.
     */
    @GET("advertisements/view/{id}")
    Single<PostAdsViewModel> laravelPostAdsView(@Path("id") int id,
                                                @Query("token") String token);

    /**
     * The type query picks which ad setting is returned; a null type leaves the parameter out.
     */
    @GET("banner_ads_mode")
    Single<AdmobModel> getAdMob(@Query("token") String token,
                                @Query("type") String type);


    /**
     * Returns a single AdvModels object for the given token.
     */
    @GET("adv_banner")
    Single<AdvModels> getAdsForMovieContent(@Query("token") String token);

    /**
     * The POST carries the token in the URL and a caller-built RequestBody. The body's content
     * type is whatever that RequestBody declares.
     */
    @POST("ads_banner/banner")
    Single<AdModel> getAdsForFreeContent(@Query("token") String token,
                                         @Body RequestBody requestBody);

    /**
     * Returns a JSON array of AdsModel from a POST with the same token and body shape as
     * getAdsForFreeContent.
     */
    @POST("advertisements")
    Single<List<AdsModel>> laravelAds(@Query("token") String token,
                                      @Body RequestBody requestBody);

    /**
     * Takes only the token and returns the VastModel configuration.
     */
    @GET("video_ads_mode")
    Single<VastModel> getVastAd(@Query("token") String token);

    /**
     * Combines a path id, a token query and a form field named banner. Retrofit places the first
     * two in the URL and the banner in the form body.
     */
    @FormUrlEncoded
    @POST("ads_view_count/{id}")
    Single<AdsViewCountModel> sendAdsViewCount(@Path("id") int id,
                                               @Query("token") String token,
                                               @Field("banner") String banner);

    /**
     * Has the same parameter layout as sendAdsViewCount and posts to the click-count path.
     */
    @FormUrlEncoded
    @POST("ads_click_count/{id}")
    Single<AdsViewCountModel> sendAdsViewDetailCount(@Path("id") int id,
                                                     @Query("token") String token,
                                                     @Field("banner") String banner);

    /**
     * Reports a banner view with a GET, passing the id in the path and the token in the query.
     */
    @GET("banner/view/{id}")
    Single<AdsViewCountModel> sendBannerAdViewCount(@Path("id") int id,
                                                    @Query("token") String token);

    /**
     * Sends the same GET shape as sendBannerAdViewCount to banner/{id}.
     */
    @GET("banner/{id}")
    Single<AdsViewCountModel> sendBannerAdCount(@Path("id") int id,
                                                @Query("token") String token);


    /**
     * The RequestBody is forwarded unchanged, and the response is parsed into VideoQuality.
     */
    @POST("video_quality")
    Single<VideoQuality> getDownloadVideoQuality(@Query("token") String token,
                                                 @Body RequestBody requestBody);

    /**
     * Posts the caller's RequestBody and returns the server's BaiduChannelIdModel reply.
     */
    @POST("channel_id")
    Single<BaiduChannelIdModel> sendBaiduChannelId(@Query("token") String token,
                                                   @Body RequestBody requestBody);

    /**
     * Sends user_id and code as form fields. The code is URL-encoded, so spaces and symbols
     * survive.
     */
    @FormUrlEncoded
    @POST("v2/top_up_dinger")
    Single<RedeemCodeModel> postRedeemCodeNumber(@Header("Authorization") String authorization,
                                                 @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                 @Field("user_id") String userId,
                                                 @Field("code") String code);


    /**
     * limit is declared before offset, so the URL reads ?limit=10&offset=0. Query order follows
     * the parameter order.
     */
    @GET("v2/top_up_logs")
    Single<List<DingerHistoryModel>> getDingerHistoryModel(@Header("Authorization") String authorization,
                                                           @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                           @Query("limit") int limit,
                                                           @Query("offset") int offset);

    /**
     * The body comes first in the parameter list; that order has no effect on where Retrofit puts
     * the body and the query.
     */
    @POST("refer_bonus")
    Single<ReferModel> referNumber(@Body RequestBody requestBody,
                                   @Query("token") String token);

    /**
     * Pairs a body with a token query, as referNumber does. The reply is parsed as a MessageModel.
     */
    @POST("fb_share_bonus")
    Single<MessageModel> shareFbBonus(@Body RequestBody requestBody,
                                      @Query("token") String token);

    //fortumo payment
    @POST("fortumo/subscription")
    Single<ResponseBody> fortumoPayment(@Query("token") String token,
                                        @Body RequestBody requestBody);

    /**
     * Sends no token or header. Everything the server needs must be in the body.
     */
    @POST("intl_login")
    Single<FacebookModel> internationalLoginWithFacebook(@Body RequestBody requestBody);

    /**
     * Returns the package list as a JSON array, selected only by the token.
     */
    @GET("intl_packages")
    Single<List<PackageModel>> internationalPackageList(@Query("token") String token);

    /**
     * The server's response is parsed into PaymentSuccess.
     */
    @POST("telenor_subscription")
    Single<PaymentSuccess> telenorSubscription(@Query("token") String token,
                                               @Body RequestBody requestBody);


    /**
     * Has the same token and body layout as the other payment POSTs, and returns
     * PaymentSuccessOoredoo.
     */
    @POST("pay_with_ooredoo")
    Single<PaymentSuccessOoredoo> ooredooPayment(@Query("token") String token,
                                                 @Body RequestBody requestBody);

    /**
     * Returns MyTelOtpResponse, a type distinct from the SendPhoneModel used by the other
     * OTP-generating calls.
     */
    @POST("mytel_pay_request")
    Single<MyTelOtpResponse> generateMyTelOtp(@Query("token") String token,
                                              @Body RequestBody requestBody);

    /**
     * Returns MptSingleRequest, the same type as laravelOTPValidate and the package and cinema
     * validation calls.
     */
    @POST("mytel_pay_confirm")
    Single<MptSingleRequest> validateMyTelOTP(@Query("token") String token,
                                              @Body RequestBody requestBody);


    /**
     * The phone number goes in the URL query next to the token.
     */
    @GET("check_data_pack")
    Observable<DataPackResponse> checkDataPack(@Query("phone_no") String phoneNumber,
                                               @Query("token") String token);

    /**
     * Returns an Observable that emits one DayPackResponse and then completes.
     */
    @POST("add_data_pack")
    Observable<DayPackResponse> addDataPack(@Body RequestBody requestBody,
                                            @Query("token") String token);

    /**
     * Needs only the token and returns one FreemiumMsgModel.
     */
    @GET("freemium_messages")
    Single<FreemiumMsgModel> getFreemiumMsg(@Query("token") String token);

    /**
     * Delivers the user alert through an Observable, once per subscription.
     */
    @GET("user_alert")
    Observable<UserNotification> getUserNotificationMessage(@Query("token") String token);

    /**
     * Returns the live view count wrapped in a LiveViewResponse.
     */
    @GET("live_view_count")
    Single<LiveViewResponse> liveViewCount(@Query("token") String token);

    /**
     * Returns the same AboutModel type as the header-authenticated getAbout.
     */
    @GET("about_us")
    Single<AboutModel> laravelAboutUs(@Query("token") String token);

    /**
     * Returns the same CheckAppVersionModel as checkVersion, but the version goes inside the
     * caller-built body rather than a form field.
     */
    @POST("version")
    Single<CheckAppVersionModel> laravelCheckVersion(@Query("token") String token,
                                                     @Body RequestBody requestBody);

    /**
     * Returns a JSON array of FaqsModel, keyed only by the token.
     */
    @GET("faqs")
    Single<List<FaqsModel>> laravelFaq(@Query("token") String token);

    /**
     * Uses the same path and response type as getInvoieNumber, without the Authorization header.
     */
    @GET("generate_invoice")
    Single<InvoiceModel> laravelGenerateInvoice(@Query("token") String token);

    //packages
    @GET("packages")
    Single<List<PackageModel>> laravelPackageList(@Query("token") String token);

    //packages_detail/{payment_type_id}
    @GET("packages_detail/{payment_type_d}")
    Single<TermsAndConditionsModel> laravelGetPackagePaymentTAndC(@Header("Authorization") String authorization,
                                                                  @Path("payment_type_d") int payment_type_d,
                                                                  @Query("token") String token);

    //Payment Option
    @GET("sub_type_android")
    Single<List<PaymentOperator>> getPaymentOperators(@Query("token") String token);

    /**
     * Returns a JSON array of PaymentOperator, keyed only by the token.
     */
    @GET("cinema_subsciption")
    Single<List<PaymentOperator>> getPaymentOperatorsForCinema(@Query("token") String token);

    /**
     * The int id is written into sub_detail/{id}. getSubscriberPackageListByOperator and
     * getPpvPackageListByOperator send exactly the same request.
     */
    @GET("sub_detail/{id}")
    Single<List<PaymentOptionModel>> getPackageListByOperator(@Path("id") int id,
                                                              @Query("token") String token);

    /**
     * Uses the same path as getPackageListByOperator, plus a content_id query taken from the
     * parameter called iod. A null value leaves it out.
     */
    @GET("sub_detail/{id}")
    Single<List<PaymentOptionModel>> getPaymentCinemaOptions(@Path("id") int id,
                                                             @Query("token") String token,
                                                             @Query("content_id") String iod);

    /**
     * Takes the same id and token as getPackageListByOperator, but sends them to
     * sub_detail_series/{id}.
     */
    @GET("sub_detail_series/{id}")
    Single<List<PaymentOptionModel>> getSeriesPackageListByOperator(@Path("id") int id,
                                                                    @Query("token") String token);

    /**
     * Identical in path, parameters and response type to getPackageListByOperator.
     */
    @GET("sub_detail/{id}")
    Single<List<PaymentOptionModel>> getSubscriberPackageListByOperator(@Path("id") int id,
                                                                        @Query("token") String token);


    /**
     * Returns the operator list in the same shape as getPaymentOperators.
     */
    @GET("series_subscription")
    Single<List<PaymentOperator>> getSeriesPaymentOperators(@Query("token") String token);

    /**
     * Sends the same request as getPackageListByOperator.
     */
    @GET("sub_detail/{id}")
    Single<List<PaymentOptionModel>> getPpvPackageListByOperator(@Path("id") int id,
                                                                 @Query("token") String token);

    /**
     * Combines an Authorization header with a token query and returns TermsAndConditionsModel.
     */
    @GET("ppv_terms")
    Single<TermsAndConditionsModel> laravelGetPPVPaymentTAndC(@Header("Authorization") String authorization,
                                                              @Query("token") String token);


    /**
     * Sends no token or header. The phone number alone goes in the query string.
     */
    @GET("auto_login")
    Observable<AutoLoginUser> getAutoLoginUser(@Query("phone_no") String phoneNo);


    /**
     * The reply is parsed into a String-to-String map rather than a model class.
     */
    @POST("rating")
    Single<HashMap<String, String>> laravelSendRating(@Query("token") String token,
                                                      @Body RequestBody requestBody);


    /**
     * Takes no parameters at all, so the request is a bare GET to privacy_policy.
     */
    @GET("privacy_policy")
    Single<TermModel> laravelPolicy();

    /**
     * Has no parameters, like laravelPolicy.
     */
    @GET("terms_condition")
    Single<TermModel> laravelTermsAndCondition();

    /**
     * Returns the banners wrapped in AllSplashBannerModel, unlike getSplashBanner's plain list.
     */
    @GET("background_image")
    Single<AllSplashBannerModel> laravelSplashBanner();


    /**
     * The token is passed through the parameter called key, and the selection criteria travel in
     * the body.
     */
    @POST("download_list")
    Single<List<DownloadedMovie>> getDownloadedMovieList(@Query("token") String key,
                                                         @Body RequestBody requestBody);

    /**
     * EmptyResponse has no import, so it resolves from this same package.
     */
    @POST("delete_download")
    Single<EmptyResponse> deleteDownloadMovie(@Query("token") String token,
                                              @Body RequestBody requestBody);

    /**
     * The edited profile fields travel in the caller's RequestBody.
     */
    @POST("edit_user_profile")
    Single<ProfileEditModel> editProfile(@Query("token") String token,
                                         @Body RequestBody requestBody);

    /**
     * Unlike the v2 form version, the old and new passwords travel inside the caller-built body.
     */
    @POST("change_password")
    Single<ChangePasswordModel> laravelChangePassword(@Query("token") String token,
                                                      @Body RequestBody requestBody);

    /**
     * Pages by a page number rather than offset and limit, e.g. page 2 gives
     * contents/popular?token=...&page=2.
     */
    @GET("contents/popular")
    Observable<AllPopularModel> laravelPopularObservable(@Query("token") String token,
                                                         @Query("page") int page);


    /**
     * Fetches the banners with the token only, with no menu id.
     */
    @GET("banner")
    Observable<List<BannerModel>> laravelBannerObservable(@Query("token") String token);

    /**
     * Pages by page number and returns the wrapper model AllLatestModel rather than a bare list.
     */
    @GET("contents/latest")
    Observable<AllLatestModel> laravelLatestObservable(@Query("token") String token,
                                                       @Query("page") int page);

    /**
     * Returns a MoviePlaylistResponse wrapper, one page at a time.
     */
    @GET("playlist/contents")
    Observable<MoviePlaylistResponse> laravelMoviePlayList(@Query("token") String token,
                                                           @Query("page") int page);

    /**
     * The playlist id is written into the path, and token and page follow as queries.
     */
    @GET("playlist/detail/contents/{id}")
    Observable<AllPopularModel> laravelPlaylistDetail(@Path("id") int id,
                                                      @Query("token") String token,
                                                      @Query("page") int page);

    /**
     * Pages the home screen data by page number and emits one NewMainScreenResponseModel.
     */
    @GET("home_screen_2")
    Observable<NewMainScreenResponseModel> laravelNewHomeScreenResponse(@Query("token") String token,
                                                                        @Query("page") int page);


    /**
     * Returns LiveModel, the same type as the v2 getLiveStreamingModel.
     */
    @GET("live_stream")
    Single<LiveModel> laravelLiveStream(@Query("token") String token);

    /**
     * Has a different path and response type, LivesModel, from laravelLiveStream.
     */
    @GET("lives")
    Single<LivesModel> laravelnewLiveStream(@Query("token") String token);

    /**
     * Hits the same endpoint as laravelRecommendedList, but parses the array as SearchModel items
     * into a Single.
     */
    @GET("recommend")
    Single<List<SearchModel>> laravelRecommendedListHome(@Query("token") String token);


    /**
     * Returns a JSON array of CategoriesModel.
     */
    @GET("categories")
    Single<List<CategoriesModel>> laravelCategories(@Query("token") String token);

    /**
     * For example, category 4, page 1, sort true and popular false gives
     * contents/category/4?token=...&page=1&sort=true&popular=false&language=.... Unlike the v2
     * version, there is no recent flag.
     */
    @GET("contents/category/{category_id}")
    Single<AllMenuCategoriesModel> laravelCategoriesContent(@Path("category_id") int category_id,
                                                            @Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("sort") boolean sort,
                                                            @Query("popular") boolean popular,
                                                            @Query("language") String language
    );


    /**
     * Sends no token. The credentials travel only in the body.
     */
    @POST("login")
    Single<LoginModel> laravelLogin(@Body RequestBody requestBody);

    /**
     * Posts to the same login path as laravelLogin, but parses the reply as FacebookModel.
     */
    @POST("login")
    Single<FacebookModel> laravelFacebookRegister(@Body RequestBody requestBody);

    /**
     * The String contentId fills the path. A null value throws before any request is made.
     */
    @GET("contents/detail/{contentId}")
    Single<DetailsModel> laravelMovieDetails(@Path("contentId") String contentId,
                                             @Query("token") String token);

    /**
     * Logs out with a GET, using only the token in the query.
     */
    @GET("logout")
    Single<LogoutModel> logout(@Query("token") String token);

    //promo_image
    @GET("promo_image")
    Single<AllPromoteModel> laravelPromoteImage(@Query("token") String token);

    //contents/related/{contentId}
    @GET("contents/related/{contentId}")
    Single<List<RelatedMovieModel>> laravelRelatedMovies(@Path("contentId") String contentId,
                                                         @Query("token") String token);

    /**
     * Passes the id in the path and the token as a query, in place of the v2 version's
     * Authorization header.
     */
    @GET("actor_profile/{id}")
    Single<CastProfileModel> laravelCastProfile(@Path("id") String id,
                                                @Query("token") String token);

    /**
     * Uses the same path as laravelPopularObservable with no page query, so the page chosen is
     * left to the server.
     */
    @GET("contents/popular")
    Single<AllPopularModel> laravelHomePopular(@Query("token") String token);

    //contents/search/{key}
    @GET("contents/search/{key}")
    Single<AllSearchModel> laravelSearchMovie(@Path("key") String keyword,
                                              @Query("token") String token);

    //post_search
    @POST("post_search")
    Single<String> laravelPostSearchKeyByUserId(@Query("token") String token,
                                                @Body RequestBody requestBody);

    //detail_search_history
    @GET("detail_search_history/{userId}")
    Single<SearchHistoryBaseModel> searchHistory(@Path("userId") String userId,
                                                 @Query("token") String token);

    //users
    @POST("users")
    Single<SignUpModel> laravelSignUp(@Body RequestBody requestBody);

    //get_otp
    @POST("get_otp")
    Single<SendPhoneModel> laravelGenerateOTP(@Query("token") String token,
                                              @Body RequestBody requestBody);

    //otp_validate
    @POST("otp_validate")
    Single<MptSingleRequest> laravelOTPValidate(@Query("token") String token,
                                                @Body RequestBody requestBody);

    /**
     * The boolean is_wifi is sent as "true" or "false" text, next to the token, for the user given
     * in the path.
     */
    @GET("user/{user_id}")
    Single<LoginModel> laravelUserInfo(@Path("user_id") String userId,
                                       @Query("token") String token,
                                       @Query("is_wifi") boolean is_wifi);

    //all_favourite/{user_id}
    @GET("all_favourite/{user_id}")
    Single<AllFavoriteContentModel> laravelGetAllFavouriteList(@Path("user_id") int user_id,
                                                               @Query("token") String token,
                                                               @Query("page") int page);

    //user_transaction/{user_id}
    @GET("user_transaction/{user_id}")
    Single<AllUserPurchaseModel> laravelUserPurchaseList(@Path("user_id") String userId,
                                                         @Query("token") String token,
                                                         @Query("page") int page);

    /**
     * The content to save travels in the body.
     */
    @POST("favourite")
    Single<FavoriteSaveModel> laravelSetFavoriteContent(@Query("token") String token,
                                                        @Body RequestBody requestBody);

    /**
     * Uses the same favourite path root as laravelSetFavoriteContent, with the content id in the
     * path and no body, so Retrofit sends an empty POST body.
     */
    @POST("favourite/{contentId}")
    Single<FavoriteDeleteModel> laravelDeleteFavouriteContent(@Path("contentId") String contentId,
                                                              @Query("token") String token);

    /**
     * Sends no token; the body alone has to identify the session. The reply is parsed into a
     * String map.
     */
    @POST("refresh_token")
    Observable<HashMap<String, String>> laravelGetRefreshToken(@Body RequestBody requestBody);

    /**
     * The top actor id fills the path. The list is emitted once through an Observable.
     */
    @GET("watch_playlist/{top_actor_id}")
    Observable<List<WatchListModel>> laravelGetWatchList(@Path("top_actor_id") String topActorId,
                                                         @Query("token") String token);

    /**
     * Posts the watch-list entry in the body and returns a String map.
     */
    @POST("watch_playlist")
    Single<HashMap<String, String>> laravelPostWatchList(@Query("token") String token,
                                                         @Body RequestBody requestBody);

    /**
     * Deletion goes through a GET with an int id in the path.
     */
    @GET("delete_watch_playlist/{id}")
    Single<HashMap<String, String>> laravelDeleteWatchList(@Path("id") int id,
                                                           @Query("token") String token);


    /**
     * Hits the same recommend endpoint as laravelRecommendedListHome, but parses the items as
     * PopularModel and emits through an Observable.
     */
    @GET("recommend")
    Observable<List<PopularModel>> laravelRecommendedList(@Query("token") String token);


    /**
     * Returns a JSON array of TopActorModel for the given token.
     */
    @GET("top_actor")
    Observable<List<TopActorModel>> laravelGetTopActor(@Query("token") String token);

    /**
     * The reaction data travels in the body, and the reply is a String map.
     */
    @POST("post_react")
    Single<HashMap<String, String>> laravelPostReact(@Query("token") String token,
                                                     @Body RequestBody requestBody);

    /**
     * Has the same shape as laravelPostReact and posts to post_review.
     */
    @POST("post_review")
    Single<HashMap<String, String>> laravelSendReview(@Query("token") String token,
                                                      @Body RequestBody requestBody);

    /**
     * The device token travels inside the body, so the only token in the URL is the session one.
     */
    @POST("tokens")
    Single<DevieTokenModel> laravelSendToken(@Query("token") String token,
                                             @Body RequestBody requestBody);


    /**
     * Carries the device and status data in the body, in place of the v2 form fields.
     */
    @POST("disable_device")
    Single<NotificationModel> laravelNotificationStatus(@Query("token") String token,
                                                        @Body RequestBody requestBody);

    /**
     * The user id is written into the path, and paging is by page number.
     */
    @GET("noti_lists/{user_id}")
    Single<AllNotificationListModel> laravelNotificationList(@Path("user_id") String userId,
                                                             @Query("token") String token,
                                                             @Query("page") int page);

    /**
     * Fetches one notification detail by its String id in the path.
     */
    @GET("noti_detail/{id}")
    Single<NotiDetailModel> laravelNotiDetail(@Path("id") String id,
                                              @Query("token") String token);

    /**
     * The unprefixed version of getNotiCount: the token goes in the query and no headers are sent.
     */
    @GET("noti_count/{id}")
    Single<NotiCountModel> laravelNotiCount(@Path("id") String id,
                                            @Query("token") String token);

    /**
     * Deletion goes through a GET, the same as the v2 notiDelete.
     */
    @GET("noti_delete/{id}")
    Single<NotiDeleteModel> laravelNotiDelete(@Path("id") String id,
                                              @Query("token") String token);

    /**
     * Sends the user and notification ids in the body rather than as form fields.
     */
    @POST("noti_read")
    Single<NotiReadModel> laravelNotiRead(@Query("token") String token,
                                          @Body RequestBody requestBody);


    //kbz__payment
    @POST("kbz_pay/pay")
    Single<KBZPayResModel> kbzPay(@Query("token") String token,
                                  @Body RequestBody requestBody);

    /**
     * Posts the query data and parses the result into CheckResModel.
     */
    @POST("kbz_pay/query/result")
    Single<CheckResModel> kbzPayCheck(@Query("token") String token,
                                      @Body RequestBody requestBody);

    /**
     * Posts to login/auto_login with no token. autoLoginUser differs in name only by the case of
     * its first letter, posts to abcpay/auto_login, and returns the same type.
     */
    @POST("login/auto_login")
    Observable<AutoLoginUser> AutoLoginUser(@Body RequestBody requestBody);

    /**
     * Sends the redeem code in the body. The reply uses the same RedeemCodeModel as
     * postRedeemCodeNumber.
     */
    @POST("top_up_dinger")
    Single<RedeemCodeModel> laravelRedeemCode(@Query("token") String token,
                                              @Body RequestBody requestBody);

    /**
     * Pages by page number, unlike the limit and offset used by getDingerHistoryModel.
     */
    @GET("top_up_logs")
    Single<AllDingerHistoryModel> laravelDingerHistory(@Query("token") String token,
                                                       @Query("page") int page);

    /**
     * Posts to the same path as dingerPaymentTransaction, but with a token query and a
     * caller-built body instead of headers and form fields.
     */
    @POST("purchase_dinger")
    Single<CheckDownloadRequestModel> laravelDingerPayment(@Query("token") String token,
                                                           @Body RequestBody requestBody);

    /**
     * Combines an Authorization header with a token query.
     */
    @GET("dinger_terms")
    Single<TermsAndConditionsModel> laravelGetDingerPaymentTAndC(@Header("Authorization") String authorization,
                                                                 @Query("token") String token);

    /**
     * Returns the slider items as a JSON array of DingerBannerModel.
     */
    @GET("dinger_slider")
    Single<List<DingerBannerModel>> laravelGetDingerBannerList(@Query("token") String token);

    /**
     * Returns the tickets as a JSON array of LuckyDrawTicket.
     */
    @GET("lottery_coupon_get")
    Single<List<LuckyDrawTicket>> laravelGetLuckyDrawTickets(@Query("token") String token);

    /**
     * The purchase details travel in the body, and the reply is a String map.
     */
    @POST("buy_lottery_ticket")
    Single<HashMap<String, String>> laravelPostPurchaseTicket(@Query("token") String token,
                                                              @Body RequestBody requestBody);

    /**
     * Has the same body and map reply shape as laravelPostPurchaseTicket.
     */
    @POST("loyalty_point")
    Single<HashMap<String, String>> laravelPostCoinReceived(@Query("token") String token,
                                                            @Body RequestBody requestBody);

    /**
     * The unprefixed counterpart of checkDownloadRequest. The ids travel in the body instead of
     * form fields.
     */
    @POST("transaction/check")
    Single<CheckDownloadRequestModel> laravelCheckDownloadRequest(@Query("token") String token,
                                                                  @Body RequestBody requestBody);

    //transaction/process
    @POST("transaction/process")
    Single<DownloadTransactionModel> laravelDownloadTransaction(@Query("token") String token,
                                                                @Body RequestBody requestBody);

    /**
     * Sends an Authorization header, a token query and ten form fields. package_id is a boxed
     * Integer, so null leaves it out of the form, while any other value is sent as decimal text.
     */
    @FormUrlEncoded
    @POST("intern_purchase_android")
    Single<InternationalPurchaseModel> callLocalPurchase(@Header("Authorization") String authorization,
                                                         @Query("token") String token,
                                                         @Field("purchase_token") String purchase_token,
                                                         @Field("order_id") String order_id,
                                                         @Field("content_id") String content_id,
                                                         @Field("price") String price,
                                                         @Field("currency") String currency,
                                                         @Field("hash_value") String hash_value,
                                                         @Field("type") String type,
                                                         @Field("package_id") Integer package_id,
                                                         @Field("subscribe_from") String subscribeFrom,
                                                         @Field("movie_status") String movie_status

    );

    /**
     * The parameter called content_id is sent under the form name series_id, and an extra
     * episode_id field is added. The remaining fields match callLocalPurchase.
     */
    @FormUrlEncoded
    @POST("intern_purchase_android")
    Single<InternationalPurchaseModel> callLocalPurchaseSeries(@Header("Authorization") String authorization,
                                                               @Query("token") String token,
                                                               @Field("purchase_token") String purchase_token,
                                                               @Field("order_id") String order_id,
                                                               @Field("series_id") String content_id,
                                                               @Field("price") String price,
                                                               @Field("currency") String currency,
                                                               @Field("hash_value") String hash_value,
                                                               @Field("type") String type,
                                                               @Field("package_id") Integer package_id,
                                                               @Field("subscribe_from") String subscribeFrom,
                                                               @Field("movie_status") String movie_status,
                                                               @Field("episode_id") String episodeId

    );

    /**
     * Sends the same first eight form fields as callLocalPurchase, without subscribe_from and
     * movie_status.
     */
    @FormUrlEncoded
    @POST("intern_purchase_android_intl")
    Single<InternationalPurchaseModel> callInternationalPurchase(@Header("Authorization") String authorization,
                                                                 @Query("token") String token,
                                                                 @Field("purchase_token") String purchase_token,
                                                                 @Field("order_id") String order_id,
                                                                 @Field("content_id") String content_id,
                                                                 @Field("price") String price,
                                                                 @Field("currency") String currency,
                                                                 @Field("hash_value") String hash_value,
                                                                 @Field("type") String type,
                                                                 @Field("package_id") Integer package_id

    );

    /**
     * Uses the session header and form fields, and posts to the same path that
     * laravelDingerPayment uses with a token query and body.
     */
    @FormUrlEncoded
    @POST("purchase_dinger")
    Single<CheckDownloadRequestModel> dingerPaymentTransaction(@Header("Authorization") String authorization,
                                                               @Header("X-MAHAR-SESSION-TOKEN") String token,
                                                               @Field("content_id") String contentId,
                                                               @Field("order_id") String orderId);


    @POST("imageupload")
    Single<UploadPhotoModel> laravelUploadPhoto(@Query("token") String token,
                                                @Body RequestBody requestBody);

    /**
     * Sends the purchase token and a boxed package_id. A null package_id is dropped from the form.
     */
    @FormUrlEncoded
    @POST("restore_purchase_android")
    Single<RestorePurchaseModel> callLocalRestorePurchase(@Header("Authorization") String authorization,
                                                          @Query("token") String token,
                                                          @Field("purchase_token") String purchase_token,
                                                          @Field("package_id") Integer package_id);

    /**
     * Sends the same fields as callLocalRestorePurchase to the _intl path.
     */
    @FormUrlEncoded
    @POST("restore_purchase_android_intl")
    Single<RestorePurchaseModel> callRestorePurchase(@Header("Authorization") String authorization,
                                                     @Query("token") String token,
                                                     @Field("purchase_token") String purchase_token,
                                                     @Field("package_id") Integer package_id);

    /**
     * The token goes in the query and the payment data in the body. The reply is parsed into
     * AbcPayResponse.
     */
    @POST("abc_payment")
    Single<AbcPayResponse> abcPaySubscription(@Query("token") String token,
                                              @Body RequestBody requestBody);


    /**
     * Sends no token. The body alone identifies the user.
     */
    @POST("abcpay/auto_login")
    Observable<AutoLoginUser> autoLoginUser(@Body RequestBody requestBody);

    //reviewrating
    @GET("get_content_review_rating/{id}")
    Single<ReviewRatingModel> laravelGetContentReviewRating(@Path("id") String id,
                                                            @Query("token") String token,
                                                            @Query("page") int page);


    /**
     * Has no page query, unlike laravelGetContentReviewRating, so the server's default page
     * applies.
     */
    @GET("get_series_review_rating/{id}")
    Single<ReviewRatingModel> laravelGetSeriesReviewRating(@Path("id") String id,
                                                           @Query("token") String token);

    //get_survey
    @GET("get_survey")
    Single<SurveyModel> getSurvey(@Query("token") String token);

    /**
     * The body is declared before the token; the order of parameters doesn't change the request.
     */
    @POST("check_survey")
    Single<CheckSurvey> callcheckSurvey(@Body RequestBody requestBody,
                                        @Query("token") String token);

    /**
     * Has the same layout as callcheckSurvey and posts to success_survey.
     */
    @POST("success_survey")
    Single<SuccessSurvey> callsussesSurvey(@Body RequestBody requestBody,
                                           @Query("token") String token);

    /**
     * The id is a String path value. A single MenuCategoriesModel is returned rather than a list.
     */
    @GET("category/top_series/{id}")
    Single<MenuCategoriesModel> laravelTopSeriesCategory(@Path("id") String id,
                                                         @Query("token") String token);


    /**
     * Has the same parameter layout and return type as laravelTopSeriesCategory.
     */
    @GET("category/top_content/{id}")
    Single<MenuCategoriesModel> laravelGetCategoryTopContent(@Path("id") String id,
                                                             @Query("token") String token);

    /**
     * Sends no token. The sign-in data travels only in the body.
     */
    @POST("login/google")
    Single<GoogleLoginModel> googleLogin(@Body RequestBody requestBody);

    //category_series
    @GET("category_series/{id}")
    Single<AllMenuCategoriesModel> laravelSeriesCategoriesList(@Path("id") int id,
                                                               @Query("token") String token,
                                                               @Query("page") int page);

    //series
    @GET("series")
    Single<AllSeriesListModel> laravelSeriesList(@Query("token") String token,
                                                 @Query("page") int page);

    //series/detail/{id}
    @GET("series/detail/{id}")
    Single<AllSeriesModel> laravelGetSeriesDetail(@Path("id") int id,
                                                  @Query("token") String token);

    /**
     * Takes only the token and returns one RecorderModel.
     */
    @GET("recorder_packages")
    Single<RecorderModel> laravelGetRecorderList(@Query("token") String token);

    /**
     * Posts the log data inside a body, in place of the v2 connection form field.
     */
    @POST("logs")
    Single<LogModel> laravelSendLog(@Query("token") String token,
                                    @Body RequestBody requestBody);

    @POST
    Observable<ResponseBody> log(@Url String url,
                                 @Body RequestBody requestBody);

    /**
     * Sends header authentication and six form fields to otp_validate. laravelOTPValidate posts to
     * the same path with a token query and body.
     */
    @FormUrlEncoded
    @POST("otp_validate")
    Single<MptSingleRequest> otpValidate(@Header("Authorization") String authorization,
                                         @Header("X-MAHAR-SESSION-TOKEN") String token,
                                         @Field("phone_no") String phone_no,
                                         @Field("trans_id") String tran_id,
                                         @Field("language") String language,
                                         @Field("code") String code,
                                         @Field("content_id") String content_id,
                                         @Field("status") String status);


    /**
     * Returns MptSingleRequest, like the other OTP validation calls.
     */
    @POST("cinema_otp_validate")
    Single<MptSingleRequest> cinemaPackageValidateOTP(@Query("token") String token,
                                                      @Body RequestBody requestBody);

    /**
     * Returns the same SendPhoneModel as laravelGenerateOTP, but posts to package/otp_generate.
     */
    @POST("package/otp_generate")
    Single<SendPhoneModel> laravelPackageGenerateOTP(@Query("token") String token,
                                                     @Body RequestBody requestBody);


    /**
     * Has the same layout and return type as laravelPackageGenerateOTP.
     */
    @POST("cinema_otp_generate")
    Single<SendPhoneModel> cinemaPackageGenerateOTP(@Query("token") String token,
                                                    @Body RequestBody requestBody);


    //package/otp_validate
    @POST("package/otp_validate")
    Single<MptSingleRequest> laravelPackageValidateOTP(@Query("token") String token,
                                                       @Body RequestBody requestBody);


    /**
     * The reply is parsed into the EmptyResponse type from this package.
     */
    @POST("new_user_download")
    Single<EmptyResponse> sendDownloadedMovieList(@Query("token") String token,
                                                  @Body RequestBody requestBody);

    /**
     * Has the same layout and return type as sendDownloadedMovieList, and posts to user_download.
     */
    @POST("user_download")
    Single<EmptyResponse> sendDownloadMovie(@Query("token") String token,
                                            @Body RequestBody requestBody);

    /**
     * Sends only the Authorization header and a body, with no token query.
     */
    @POST("scan-qr")
    Single<SuccessResModel> authorizeTv(@Header("Authorization") String authorization,
                                        @Body RequestBody body);

    /**
     * Returns the network check result through an Observable that emits once.
     */
    @GET("mobile_data_check")
    Observable<MptNetwork> checkMobileNetwork(@Query("token") String token);

    /**
     * Takes no parameters and sends a bare GET, so the server can only judge from the connection
     * itself.
     */
    @GET("network_check")
    Observable<MptNetwork> checkMptNetwork();

    /**
     * Pairs a token query with a body and emits one MptNetwork.
     */
    @POST("is_mpt")
    Observable<MptNetwork> checkMpt(@Query("token") String token,
                                    @Body RequestBody requestBody);

    /**
     * Has no body parameter, so Retrofit sends an empty POST body. The reply has to parse as a
     * JSON boolean.
     */
    @POST("test_mpt_ip")
    Single<Boolean> testMpt();

    /**
     * The package to drop travels in the body.
     */
    @POST("un_subscribed")
    Single<UnsubscribeModel> laravelUnsubscribePackage(@Query("token") String token,
                                                       @Body RequestBody requestBody);

    /**
     * Takes only the token and returns UnSubModel.
     */
    @GET("unsubscribe_operator")
    Single<UnSubModel> unSubscribeFromProfile(@Query("token") String token);

    //promo_view_count
    @GET("promo_view_count/{id}")
    Single<ResponseBody> viewPromoteImage(@Path("id") int id,
                                          @Query("token") String token);

    /**
     * Has the same id-path and token shape as viewPromoteImage, and returns a raw ResponseBody
     * that should be closed once read.
     */
    @GET("promo_click_count/{id}")
    Single<ResponseBody> sendPromoViewCount(@Path("id") int id,
                                            @Query("token") String token);

    /**
     * Sends no token; the account data travels in the body.
     */
    @POST("forgot")
    Single<ForgotModel> laravelForgotPassword(@Body RequestBody requestBody);

    /**
     * Every value goes in the query, so the POST carries an empty body, e.g.
     * mpt_ppv_payment?token=...&content_id=...&trans_id=....
     */
    @POST("mpt_ppv_payment")
    Single<MptWebPaymentResponse> mptPpvWebPayment(@Query("token") String token,
                                                   @Query("content_id") String content_id,
                                                   @Query("trans_id") String trans_id);

    /**
     * The int package_id is sent as decimal text in the query next to trans_id.
     */
    @GET("mpt_web_payment")
    Single<MptWebPaymentResponse> mptWebPayment(@Query("token") String token,
                                                @Query("package_id") int package_id,
                                                @Query("trans_id") String trans_id);

    /**
     * The Content-Type header argument sets the body's media type. The Gson JsonObject is
     * serialized by the converter as the body.
     */
    @POST("v2/login")
    Single<FacebookModel> registerFacebook(@Header("Authorization") String authorization,
                                           @Header("Content-Type") String contentType,
                                           @Body JsonObject jsonObject);
}
