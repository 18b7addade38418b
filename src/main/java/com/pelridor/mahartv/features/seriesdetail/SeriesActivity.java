/*
 * Shows a screen with one episode list and three season labels, where tapping a label highlights
 * it and turns the other two white. onCreate inflates the layout, binds the four views, and
 * attaches a SeriesAdapter to the list before any data is given to it. Three boolean flags record
 * which label was last tapped; exactly one of them is true at any time, starting with the first.
 * Apart from onCreate, getLayout and inject, every override here has an empty body.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelridor.mahartv.R;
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
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.banner.ToastHelper;

import java.util.List;

public class SeriesActivity extends BaseActivity implements SeriesMvpView {

    /**
     * Set by ButterKnife.bind in onCreate; this field and the three season labels below stay null
     * until then and must not be used earlier.
     */
    @BindView(R.id.rv_series)
    RecyclerView rvSeries;
    @BindView(R.id.tv_season1)
    TextView tvSeason1;
    @BindView(R.id.tv_season2)
    TextView tvSeason2;
    @BindView(R.id.tv_season3)
    TextView tvSeason3;

    /**
     * Created in onCreate with no episodes, and nothing in this class passes it data, so its item
     * count stays at zero here.
     */
    SeriesAdapter seriesAdapter;

    /**
     * Which season label was last tapped. Each click handler sets exactly one flag true and the
     * other two false, so the three act as a single choice; label 1 starts selected.
     */
    boolean isSelected1 = true;
    boolean isSelected2 = false;
    boolean isSelected3 = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the views up in
        // the inflated layout; in the reverse order the required lookups for rv_series and the
        // season labels would fail.
        setContentView(R.layout.series_layout);
        ButterKnife.bind(this);

        // LinearLayoutManager defaults to a vertical layout, so the list shows one episode row per
        // line.
        rvSeries.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        seriesAdapter = new SeriesAdapter(getApplicationContext());
        rvSeries.setAdapter(seriesAdapter);
        // The adapter has no items yet, so this refresh draws nothing.
        seriesAdapter.notifyDataSetChanged();

        // Turns off nested scrolling, so the list does not share scroll events with a scrolling
        // parent if the layout has one.
        rvSeries.setNestedScrollingEnabled(false);


        // Tapping the label that is already selected only reapplies its highlight and shows the
        // toast. Tapping another label also resets the other two labels to white. Example: with
        // label 2 selected, a tap on label 1 takes the else branch, colors label 1, whitens labels
        // 2 and 3, and then sets only isSelected1 to true.
        tvSeason1.setOnClickListener(view -> {
            if(isSelected1) {
                tvSeason1.setTextColor(Color.parseColor("#30f6f8"));
                ToastHelper.showShort(getApplicationContext(), "SELECTED 1");
            } else {
                ToastHelper.showShort(getApplicationContext(), "SELECTED 1");
                tvSeason1.setTextColor(Color.parseColor("#30f6f8"));
                tvSeason2.setTextColor(Color.parseColor("#FFFFFF"));
                tvSeason3.setTextColor(Color.parseColor("#FFFFFF"));
            }

            // The flags are updated after the colors, because the branch above reads isSelected1
            // to decide whether the other labels need resetting.
            isSelected1 = true;
            isSelected2 = false;
            isSelected3 = false;
        });

        // Same pattern as label 1, applied to label 2: it resets labels 1 and 3 only when label 2
        // was not already selected.
        tvSeason2.setOnClickListener(view -> {
            if(isSelected2) {
                tvSeason2.setTextColor(Color.parseColor("#30f6f8"));
                ToastHelper.showShort(getApplicationContext(), "SELECTED 2");
            } else {
                ToastHelper.showShort(getApplicationContext(), "SELECTED 2");
                tvSeason2.setTextColor(Color.parseColor("#30f6f8"));
                tvSeason1.setTextColor(Color.parseColor("#FFFFFF"));
                tvSeason3.setTextColor(Color.parseColor("#FFFFFF"));
            }
            isSelected1 = false;
            isSelected2 = true;
            isSelected3 = false;

        });

        // Same pattern for label 3, which whitens labels 1 and 2 when the selection moves to it.
        tvSeason3.setOnClickListener(view -> {
            if(isSelected3) {
                tvSeason3.setTextColor(Color.parseColor("#30f6f8"));
                ToastHelper.showShort(getApplicationContext(), "SELECTED 3");
            } else {
                ToastHelper.showShort(getApplicationContext(), "SELECTED 3");
                tvSeason3.setTextColor(Color.parseColor("#30f6f8"));
                tvSeason1.setTextColor(Color.parseColor("#FFFFFF"));
                tvSeason2.setTextColor(Color.parseColor("#FFFFFF"));
            }
            isSelected1 = false;
            isSelected2 = false;
            isSelected3 = true;

        });


    }

    @Override
    protected int getLayout() {
        // Returns the same layout that onCreate passes to setContentView, so the two must be
        // changed together.
        return R.layout.series_layout;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        // Hands this activity to the Dagger component, whose member injection sets the
        // LogPresenter through BaseActivity_MembersInjector.
        activityComponent.inject(this);
    }

    /**
     * Empty, so this activity does no work when attaching. detachPresenter below is empty too.
     */
    @Override
    protected void attachView() {

    }

    @Override
    public void initViewAndVariables() {

    }

    @Override
    protected void detachPresenter() {

    }

    /**
     * Every SeriesMvpView callback from here to the end of the class has an empty body, so calls
     * such as showLoading, or payment, rating and download results, change nothing on this screen.
     */
    @Override
    public void unsubscribePackage() {

    }

    @Override
    public void showLoading(boolean isShowLoading) {

    }

    @Override
    public void setReviewRatingList(ReviewRatingModel reviewRatingList) {

    }

    @Override
    public void showPackageGrace(String messageEn, String messageMy) {

    }

    @Override
    public void showPackageParking(String messageEn, String messageMy) {

    }

    @Override
    public void failRating() {

    }

    @Override
    public void changeState(String messageMm, String messageEn, String networkType, String downOrStream) {

    }

    @Override
    public void showError(String type) {

    }

    @Override
    public void errorTimeOutError() {

    }

    @Override
    public void setFreeAdList(List<Ads> data) {

    }

    @Override
    public void setMobFreeAdList(List<AdmobModel.Data> data) {

    }

    @Override
    public void successRating() {

    }

    @Override
    public void successReact(int type) {

    }

    @Override
    public void failSurvey() {

    }

    @Override
    public void showPaymentType() {

    }

    @Override
    public void showPaymentOperator(List<PaymentOperator> result) {

    }

    @Override
    public void showSuccessPurchaseMptPackage(MptSingleRequest result) {

    }

    @Override
    public void checkTransaction() {

    }

    @Override
    public void showTokenExpiredDialog() {

    }

    @Override
    public void callIsMptApi(String phoneNo) {

    }

    @Override
    public void checkDownloadRequest(String type, EpisodeModel episode) {

    }

    @Override
    public void downloadEpisode() {

    }

    @Override
    public void downloadMovie(DownloadTransactionModel transactionModel) {

    }

    @Override
    public void playOfflineVideo(EpisodeModel episodeModel) {

    }

    @Override
    public void showProgressBarLoading(Boolean flag) {

    }

    @Override
    public void downloadMptMovie(CheckDownloadRequestModel result) {

    }

    @Override
    public void showUnsubscribeSuccess() {

    }

    @Override
    public void showCheckSurvey(CheckSurvey result) {

    }

    @Override
    public void showSuccessSurvey(SurveyModel surveyModel) {

    }

    @Override
    public void showPaymentDialog() {

    }

    @Override
    public void checkFavoriteContent(String favoriteToggle) {

    }

    @Override
    public void showSuccessStreamingMovie(MptSingleRequest result) {

    }

    @Override
    public void showDialogForCannotPayment(ErrorModel error) {

    }

    @Override
    public void showPaymentView(String href) {

    }

    @Override
    public void showSmsInputDialog(PhoneNoSendModel result, Boolean resend, String paymentType) {

    }

    @Override
    public void showMptSingleDownload(MptSingleRequest result) {

    }

    @Override
    public void paymentProcessWithMpt(String order_id, String paymentType) {

    }

    @Override
    public void freeProcess(String order_id) {

    }

    @Override
    public void setTranId(String id) {

    }

    @Override
    public void showBuyMovies() {

    }

    @Override
    public void showDownloadedMovieList() {

    }

    @Override
    public void showFreeStreamingMovie(DownloadTransactionModel transactionModel) {

    }

    @Override
    public void setFavouriteSuccess(String flag, int userFavoriteId) {

    }

    @Override
    public void showDownloadVideoQualityDialog(VideoQuality response) {

    }

    @Override
    public void setPaymentOptions(List<PaymentOption> paymentOptions, String name) {

    }

    @Override
    public void paymentProcessWithDinger(String orderId) {

    }

    @Override
    public void setPackageList(List<PackageModel> packageList) {

    }

    @Override
    public void setFavouriteDelete(String flag) {

    }

    /**
     * The series data passed here is dropped. The episode list fills only through
     * SeriesAdapter.setSeriesEpisode, which this class never calls.
     */
    @Override
    public void setSeriesContent(AllSeriesModel allSeriesData) {

    }
}
