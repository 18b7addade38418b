/*
 * Declares the callbacks a series detail screen must provide on top of MvpView. Every method
 * returns void, so a result can flow back only through further calls. The inputs are mostly
 * response models, such as AllSeriesModel, EpisodeModel, ReviewRatingModel and the payment,
 * package and download models. The rest are plain strings for tiers, qualities, ids and messages.
 */
package com.pelridor.mahartv.features.seriesdetail;

import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.CheckSurvey;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.EpisodeModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOption;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SurveyModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.features.base.MvpView;

import java.util.List;

public interface SeriesMvpView extends MvpView {

  void setSeriesContent(AllSeriesModel series);

  void setFavouriteSuccess(String favIcon, int isStatus);

  void setFavouriteDelete(String favIcon);

  /**
   * The parameter named file_type carries a whole EpisodeModel, passed together with the requested
   * quality string.
   */
  void checkDownloadRequest(String quality, EpisodeModel file_type);

  void failSurvey();

  void showCheckSurvey(CheckSurvey data);

  void showSuccessSurvey(SurveyModel data);

  void setReviewRatingList(ReviewRatingModel reviewRating);

  void showUnsubscribeSuccess();

  void successReact(int reaction);

  void successRating();

  void failRating();

  void setFreeAdList(List<Ads> data);

  void setMobFreeAdList(List<AdmobModel.Data> data);

  void downloadMovie(DownloadTransactionModel data);

  void showFreeStreamingMovie(DownloadTransactionModel data);

  void showSuccessStreamingMovie(MptSingleRequest data);

  void showMptSingleDownload(MptSingleRequest data);

  void playOfflineVideo(EpisodeModel episodeModel);

  /**
   * Takes a boxed Boolean, unlike the primitive parameter of showLoading below, so an
   * implementation that unboxes it throws on null.
   */
  void showProgressBarLoading(Boolean visibility);

  void showDialogForCannotPayment(ErrorModel data);

  void freeProcess(String tier);

  void showBuyMovies();

  void showDownloadedMovieList();

  void showDownloadVideoQualityDialog(VideoQuality data);

  void showPaymentOperator(List<PaymentOperator> paymentList);

  void showPaymentType();

  void callIsMptApi(String id);

  void showSuccessPurchaseMptPackage(MptSingleRequest data);

  /**
   * isFreeSuccess is also a boxed Boolean and may be null. market is a separate string passed
   * alongside the phone-number model.
   */
  void showSmsInputDialog(PhoneNoSendModel data, Boolean isFreeSuccess, String market);

  void showTokenExpiredDialog();

  void downloadMptMovie(CheckDownloadRequestModel check);

  void paymentProcessWithMpt(String tier, String message);

  void paymentProcessWithDinger(String tier);

  void showPaymentDialog();

  void setTranId(String tranId);

  /**
   * All four parameters are plain strings with nothing to tell them apart, so callers must pass
   * tier, description, quality and transaction in exactly this order.
   */
  void changeState(String tier, String desc, String quality, String transaction);

  void checkTransaction();

  void setPaymentOptions(List<PaymentOption> data, String videoQuality);

  void downloadEpisode();

  void setPackageList(List<PackageModel> data);

  void unsubscribePackage();

  void showError(String message);

  void initViewAndVariables();

  void checkFavoriteContent(String id);

  void showLoading(boolean isLoading);

  void errorTimeOutError();

  void showPaymentView(String id);

  /**
   * showPackageGrace and showPackageParking share the same (pfrmNm, tier) parameters, so only the
   * choice of method tells the view which case applies.
   */
  void showPackageGrace(String pfrmNm, String tier);

  void showPackageParking(String pfrmNm, String tier);
}
