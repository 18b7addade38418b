/*
 * View contract for the movie details feature, extending MvpView. It declares callbacks for
 * loading indicators, details and related content, ratings and reviews, favourites, packages,
 * payment steps across several operators, downloads and streaming, surveys, and error states. The
 * interface only fixes parameter types; everything that happens on each call is decided by the
 * implementing view.
 */
package com.pelridor.mahartv.features.details;

import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.CheckSurvey;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DownloadSuccessModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.InvoiceModel;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOption;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.RelatedMovieModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SmsCodeResponse;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface MovieDetailsMvpView extends MvpView {

  void receiveData();

  void initView();

  /**
   * The parameter is a boxed Boolean, so callers may pass null; how null is handled is up to the
   * implementer.
   */
  void showLoading(Boolean isClick);

  void showProgressBarLoading(Boolean isClick);

  void setDetailsContent(DetailsModel model);
  void setInvoice(InvoiceModel model);

  void setMobFreeAdList(List<AdmobModel.Data> list);

  void setTranId(String tranId);

  void showTokenExpiredDialog();

  void unsubscribePackage();

  /**
   * Unlike showLoading, this takes a primitive boolean, so null cannot be passed.
   */
  void showWaitingLoading(boolean isShow);

  void showError(String error);

  /**
   * All four values are plain strings; this contract fixes no date type or date format.
   */
  void showPackageParking(String duration,String startDate,String expiredDate,String message);

  void showPackageGrace(String duration,String message);

  void showPackageError(String message);

  void showMptEmptyList();

  void failRating();

  void failSurvey();

  /**
   * The single String parameter has no declared meaning in this contract.
   */
  void successDeleteFav(String something);

  void successSaveFav(String something,String type);

  void setFreeAdList(List<Ads> responseList);

  void setRelatedContent(List<RelatedMovieModel> list);

  void showEmptyRelatedContent();

  void showServerError();

  void showEmptyError();

  void successRating();

  void setReviewRating(ReviewRatingModel model);

  /**
   * reactState is a bare int whose valid values are agreed between callers and implementers, not
   * enforced here.
   */
  void successReact(int reactState);

  void downloadType();

  void setPackageList(List<PackageModel> list);

  void errorTimeOutError();

  /**
   * type is a free-form String that accompanies the options list.
   */
  void setPaymentOptions(List<PaymentOption> options, String type);

  void showPaymentType();

  void showPaymentView(String type);

  void showAllPackage(String type);

  void showTimeOut();

  void showPaymentDialog();

  void showPaymentOperator(List<PaymentOperator> paymentOperators);

  void downloadFreeLog();

  void checkFavoriteContent(String operator);

  void downloadMovie(DownloadTransactionModel downloadTransactionModel);

  void showBuyMovies();

  void showSuccessPurchaseMptPackage(MptSingleRequest downloadAndStreamResponse);

  void showDownloadVideoQualityDialog(VideoQuality downloadVideoQuality);

  void showFreeStreamingMovie(DownloadTransactionModel downloadTransactionModel);

  void paymentProcessWithDinger(String transactionId);

  void paymentProcessWithTelenor(String transactionId);

  /**
   * Unlike the Dinger and Telenor variants, this one also takes a replacement msisdn.
   */
  void paymentProcessWithMpt(String transactionId,String replaceMsisdn);

  void showDingerPaymentLog();

  void showUserRequestMptList(List<MptResponseModel> list);

  void checkTransaction();

  void checkTablets();

  void showNetworkCheckDialog(boolean isShow);

  void requestSuccessDownload(DownloadSuccessModel downloadSuccessModel);

  /**
   * isRequest is a boxed Boolean, so null is a legal argument alongside the phone model and
   * msisdn.
   */
  void showSmsInputDialog(PhoneNoSendModel phoneNoSendModel, Boolean isRequest, String msisdn);

  void showUnsubscribeSuccess();

  void logOtpSuccess();

  void callInternationalPurchase(String scope,String packageName,String status,String tranId);

  void buyMovieForMpt();

  void buyMovieForTelenor();

  void callIsMptApi(String isSms);

  void showSuccessOfMTPPayment(SmsCodeResponse smsCodeResponse);

  void showMptPaymentFailError(String message);

  void showMptSingleDownload(MptSingleRequest downloadAndStreamResponse);

  void downloadMptMovie(CheckDownloadRequestModel checkDownloadRequestModel);

  void showDownloadedMovieList();

  void initComponents();

  void showCheckSurvey(CheckSurvey checkSurvey);

  void showSuccessSurvey(SurveyModel surveyModel);

  void showDialogForCannotPayment(ErrorModel errorModel);

  /**
   * packageId is a boxed Integer and may be null.
   */
  void callRestorePurchase(Integer packageId);

  void showSuccessStreamingMovie(MptSingleRequest downloadAndStreamResponse);

  void downloadOrStreamVideo(String operatorId,String movieId,String status);

  /**
   * Four strings in a fixed order: state, uid, msisdn, operatorName. Because they share a type, a
   * swapped pair still compiles.
   */
  void changeState(String state,
                   String uid,
                   String msisdn,
                   String operatorName);

  void freeProcess(String packageType);
}
