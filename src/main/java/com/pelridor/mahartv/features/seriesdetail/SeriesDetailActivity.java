/*
 * Drives a series detail screen: the activity fires the detail and review requests, then fills the
 * page from the callbacks its presenter makes on this view. Choosing a season tab lists that
 * season's episodes, marked against the download missions stored for this series. Each episode
 * action records the episode and a STREAMING or DOWNLOAD status in shared fields. Later steps read
 * those fields: free order, server transaction check, quality choice, payment dialog, MPT one-time
 * codes and download start. So checkDownloadRequest has to run before any of them.
 */
package com.pelridor.mahartv.features.seriesdetail;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.EpisodeModel;
import com.pelridor.mahartv.data.model.response.LocalDownloadModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SeriesModel;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.details.BaseDetailActivity;
import com.pelridor.mahartv.features.details.ReviewRatingAdapter;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.features.payment.PaymentViewContainer;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.alarm.AlarmHelper;
import com.pelridor.mahartv.utils.androidtagview.TagContainerLayout;
import com.pelridor.mahartv.utils.dialog.DialogUtils;
import com.pelridor.mahartv.utils.network.HttpApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import at.blogc.android.views.ExpandableTextView;
import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Mission;

/**
 * A series' detail page (extras "seriesId" and "posterPath"): title, price, cast, overview,
 * reviews and ads, the seasons as tabs and each season's episodes. Every episode can be streamed,
 * downloaded, or played once downloaded; a free episode goes through a free order, a paid one is
 * checked with the server first and an unpaid one opens the payment dialog.
 */
public class SeriesDetailActivity extends BaseDetailActivity implements SeriesMvpView {

    /**
     * Every request of the screen goes through this presenter; this activity is attached as its
     * view in attachView and released in detachPresenter.
     */
    @Inject
    SeriesPresenter seriesPresenter;
    @Inject
    LogoutPresenter logoutPresenter;
    @Inject
    CheckMobileNetworkPresenter checkMobileNetworkPresenter;
    @Inject
    DialogUtils chkdialogUtils;

    /**
     * View references used below; toolbar, ivPoster, tvTrailerText, tvStreamingText and
     * tvWriteReview are null-checked before use, the rest are used directly.
     */
    ImageView ivPoster;
    Toolbar toolbar;
    View toolbarLayout;
    ObservableScrollView observableScrollView;
    ProgressBar progressBar;
    TagContainerLayout directorTag;
    TagContainerLayout castTag;
    TextView tvCastTitle;
    TextView tvDirectorTitle;
    ExpandableTextView etvDetail;
    ImageView ivFreeBanner;
    ImageView ivExclusiveBanner;
    ImageView ivSaveFavourite;
    ImageView ivDeleteFavourite;
    ImageView ivHome;
    ImageView ivShare;
    ImageView ivToggleText;
    ImageView ivBackgroundBlur;
    ImageView ivPlayTrailer;
    ImageView ivStreaming;
    Button btnToggleText;
    TextView tvTrailerText;
    TextView tvStreamingText;
    TextView tvFavouriteText;
    TextView tvMovieTitle;
    TextView tvMoviePrice;
    TextView tvOldMoviePrice;
    TextView tvOldMoviePriceDate;
    TextView tvOverview;
    ViewGroup bannerFrame;
    ViewGroup seriesframe;
    RecyclerView rvSeriesEpisode;
    ViewGroup vgDetailImageFrame;
    ViewGroup detailContainer;
    ViewGroup favoriteFrame;
    LinearLayout llSeriesSeasonTitle;
    TextView tvWriteReview;
    RatingBar rbRatingReview;
    TextView tvReviewStarCount;
    TextView tvRatingTitle;
    ViewGroup rlReviewRating;
    TextView tvReviewRatingTitle;
    RecyclerView rvReviewRating;
    ImageView ivReaction;
    TextView tvNoReview;
    TextView tvReaction;
    ImageView ivFreeMovieAd;
    WebView mwebView;
    ConstraintLayout layoutmain;
    TextView moreReviewBtn;

    /**
     * Parsed from the "seriesId" extra; besides the API calls it is the prefix of every download
     * mission id of this screen.
     */
    private int seriesId;
    private String posterPath;
    /**
     * Null until setSeriesContent runs; title() returns "" and the trailer, review and reaction
     * clicks do nothing until then.
     */
    private AllSeriesModel seriesModel;
    private SeriesAdapter seriesAdapter;
    private ReviewRatingAdapter reviewRatingAdapter;
    /**
     * Set by showSeason; the main streaming button plays the first episode of this season.
     */
    private SeriesModel currentSeason;
    /**
     * Set by checkDownloadRequest; episodeTitle(), isFreeEpisode() and every download and payment
     * step dereference it, so none of them may run before an episode is chosen.
     */
    private EpisodeModel currentEpisode;
    /**
     * Built in downloadBeanCall but started only in showDownloadedMovieList, after the server has
     * acknowledged the download.
     */
    private CustomMission mission;
    private Ads freeAd;
    /**
     * Holds the quality string last passed to checkDownloadRequest, or the value the free
     * processes force; it is sent in checkTransaction, freeProcess and dingerProcess, and passed
     * to the payment dialog.
     */
    private String movieStatus = STREAMING;
    /**
     * Compared with "yes" when an offline episode is played; the default "" counts as not free.
     */
    private String episodeStatus = "";
    /**
     * Order id from the last free, Dinger or MPT invoice; the MPT dialogs receive it.
     */
    private String orderId = "";
    /**
     * Starts equal to the MPT order id and can be replaced through setTranId; both OTP calls send
     * this value, not orderId.
     */
    private String tranId = "";
    /**
     * Kept from the first OTP request so resendPhoneNumber can send the same number again.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the two requests, because it is what parses seriesId from the intent.
        initViewAndVariables();
        // The detail and the review requests are independent; their answers touch different views,
        // so either may arrive first.
        seriesPresenter.getSeriesDetail(seriesId, token());
        seriesPresenter.getReviewRatingList(String.valueOf(seriesId), token());
    }

    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that may still be up from a pending download or payment step
        // before the activity is destroyed.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_series_detail;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        seriesPresenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        seriesPresenter.detachView();
    }

    @Override
    public void initViewAndVariables() {
        initHelpers();
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw
        // and the screen fails to start.
        seriesId = Integer.parseInt(getIntent().getStringExtra("seriesId"));
        posterPath = getIntent().getStringExtra("posterPath");

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // The passed poster fills the blurred background at once; setSeriesContent later reloads
        // it with the series thumbnail.
        if (posterPath != null && !posterPath.isEmpty()) {
            Glide.with(this).load(posterPath).placeholder(R.drawable.mahar_placeholder).into(ivBackgroundBlur);
        }
        // The adapter needs the series id before any episode rows are bound.
        seriesAdapter = new SeriesAdapter(this);
        seriesAdapter.setSeriesId(seriesId);
        rvSeriesEpisode.setLayoutManager(new LinearLayoutManager(this));
        rvSeriesEpisode.setAdapter(seriesAdapter);
        // Nested scrolling is turned off for both lists so they do not scroll on their own inside
        // the page.
        rvSeriesEpisode.setNestedScrollingEnabled(false);
        reviewRatingAdapter = new ReviewRatingAdapter();
        rvReviewRating.setLayoutManager(new LinearLayoutManager(this));
        rvReviewRating.setAdapter(reviewRatingAdapter);
        rvReviewRating.setNestedScrollingEnabled(false);
        // Hidden here and not shown again anywhere in this class.
        moreReviewBtn.setVisibility(View.GONE);

        // Each label gets a Myanmar and an English string resource, and text() chooses between
        // them.
        tvFavouriteText.setText(text(R.string.favourite_mm, R.string.favourite_en));
        tvCastTitle.setText(text(R.string.cast_title_mm, R.string.cast_title_en));
        tvDirectorTitle.setText(text(R.string.director_title_mm, R.string.director_title_en));
        tvOverview.setText(text(R.string.overview_title_mm, R.string.overview_title_en));
        btnToggleText.setText(text(R.string.read_more_mm, R.string.read_more_en));
        tvRatingTitle.setText(text(R.string.rating_title_mm, R.string.rating_title_en));
        tvReviewRatingTitle.setText(text(R.string.review_title_mm, R.string.review_title_en));
        tvNoReview.setText(text(R.string.no_review_mm, R.string.no_review_en));
        if (tvTrailerText != null) {
            tvTrailerText.setText(text(R.string.trailer_mm, R.string.trailer_en));
        }
        if (tvStreamingText != null) {
            tvStreamingText.setText(text(R.string.watch_movie_mm, R.string.watch_movie_en));
        }
        if (tvWriteReview != null) {
            tvWriteReview.setText(text(R.string.write_review_mm, R.string.write_review_en));
            tvWriteReview.setOnClickListener(v -> {
                if (seriesModel != null) {
                    // Passes the user's existing review from the loaded series to the dialog; the
                    // dialog reports back through sendReviewAndRatingToServer.
                    dialogUtils.showReviewAndRatingDialog(this, seriesModel.review);
                }
            });
        }

        // Saving sends the user id parsed to int, deleting sends only the series id; the results
        // arrive in setFavouriteSuccess and setFavouriteDelete.
        ivSaveFavourite.setOnClickListener(v -> seriesPresenter.setFavourite(Integer.parseInt(userData.getId()), seriesId, token()));
        ivDeleteFavourite.setOnClickListener(v -> seriesPresenter.deleteFavourite(String.valueOf(seriesId), token()));
        ivReaction.setOnClickListener(v -> {
            if (seriesModel != null) {
                // Flips the reaction: 0 is sent when the current one is 1, otherwise 1;
                // successReact applies the count change.
                seriesPresenter.postReact(token(), userData.getId(), String.valueOf(seriesId), seriesModel.ownReact == 1 ? 0 : 1);
            }
        });
        ivHome.setOnClickListener(v -> goToProfileFragment());
        ivShare.setOnClickListener(v -> share(title(), String.valueOf(seriesId)));
        View.OnClickListener toggle = v -> {
            etvDetail.toggle();
            // Arrow rotation is 0 when expanded and 180 when collapsed, read right after the
            // toggle.
            ivToggleText.setRotation(etvDetail.isExpanded() ? 0 : 180);
        };
        etvDetail.setOnClickListener(toggle);
        btnToggleText.setOnClickListener(toggle);
        ivPlayTrailer.setOnClickListener(v -> {
            if (seriesModel != null) {
                dialogUtils.playStreaming(seriesModel.trailer, this, title());
            }
        });
        ivStreaming.setOnClickListener(v -> {
            // Plays episode 0 of the selected season; with no season selected or an empty episode
            // list the tap does nothing.
            if (currentSeason != null && !currentSeason.getEpisodeList().isEmpty()) {
                checkDownloadRequest(STREAMING, currentSeason.getEpisodeList().get(0));
            }
        });
        ivFreeMovieAd.setOnClickListener(v -> {
            // Only an ad with a non-empty link opens an external view.
            if (freeAd != null && !freeAd.getLink().isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(freeAd.getLink())));
            }
        });
        // The tag position is used as an index into actorList (directorList below), so tags must
        // keep the list's order.
        castTag.setOnTagClickListener((position, name) ->
                openCastProfile(String.valueOf(seriesModel.actorList.get(position).id), name));
        directorTag.setOnTagClickListener((position, name) ->
                openCastProfile(String.valueOf(seriesModel.directorList.get(position).id), name));
    }

    private String title() {
        return seriesModel == null ? "" : mmConvertUtils.convertLanguage(seriesModel.titleMy, seriesModel.titleEn);
    }

    private String episodeTitle() {
        return title() + " " + mmConvertUtils.convertLanguage(currentEpisode.episodeTitleMm, currentEpisode.episodeTitleEn);
    }

    /**
     * For series 12 and episode 34 this gives "12series34".
     */
    private String missionId(EpisodeModel episode) {
        return seriesId + "series" + episode.id;
    }

    private boolean isFreeEpisode() {
        // Only the exact string "yes" means free; null or any other text counts as paid.
        return "yes".equals(currentEpisode.isFreeSeriesEpisode);
    }

    // ---- content

    @Override
    public void showLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSeriesContent(AllSeriesModel series) {
        seriesModel = series;
        tvMovieTitle.setText(title());
        // A price of 0 marks the series free and requests both free ad lists; their answers come
        // to setFreeAdList and setMobFreeAdList. Paid series request no ads here.
        if (series.mmPrice == 0) {
            tvMoviePrice.setText(text(R.string.free_mm, R.string.free_en));
            ivFreeBanner.setVisibility(View.VISIBLE);
            seriesPresenter.getFreeAdsList(token(), "free");
            seriesPresenter.getAdMobFreelist(token(), "free");
        } else {
            tvMoviePrice.setText(price(series.mmPrice));
            ivFreeBanner.setVisibility(View.GONE);
        }
        // The old price is struck through only when above 0; otherwise the old price and its date
        // are both hidden.
        if (series.oldPrice > 0) {
            tvOldMoviePrice.setText(String.valueOf(series.oldPrice));
            tvOldMoviePrice.setPaintFlags(tvOldMoviePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldMoviePrice.setVisibility(View.VISIBLE);
        } else {
            tvOldMoviePrice.setVisibility(View.GONE);
            tvOldMoviePriceDate.setVisibility(View.GONE);
        }
        ivExclusiveBanner.setVisibility(series.exclusive == 1 ? View.VISIBLE : View.GONE);
        etvDetail.setText(mmConvertUtils.convertLanguage(series.descriptionMy, series.descriptionEn));

        List<String> actors = actorNames(series.actorList);
        castTag.setTags(actors);
        tvCastTitle.setVisibility(actors.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> directors = directorNames(series.directorList);
        directorTag.setTags(directors);
        tvDirectorTitle.setVisibility(directors.isEmpty() ? View.GONE : View.VISIBLE);

        if (ivPoster != null) {
            Glide.with(this).load(series.thumbnail).placeholder(R.drawable.mahar_placeholder).into(ivPoster);
        }
        // Replaces the background that was loaded from the intent's posterPath.
        Glide.with(this).load(series.thumbnail).placeholder(R.drawable.mahar_placeholder).into(ivBackgroundBlur);
        // Trailer button and label show only for a non-null, non-empty trailer URL.
        boolean hasTrailer = series.trailer != null && !series.trailer.isEmpty();
        ivPlayTrailer.setVisibility(hasTrailer ? View.VISIBLE : View.GONE);
        if (tvTrailerText != null) {
            tvTrailerText.setVisibility(hasTrailer ? View.VISIBLE : View.GONE);
        }
        checkFavoriteContent(series.userFavorite);
        rbRatingReview.setRating(series.averageRating);
        tvReviewStarCount.setText(String.valueOf(series.ratingUserCount));
        tvReaction.setText(String.valueOf(series.likeCount));
        ivReaction.setSelected(series.ownReact == 1);

        // Cleared first so a repeated call rebuilds the tabs instead of appending duplicates.
        llSeriesSeasonTitle.removeAllViews();
        if (series.seriesList != null) {
            for (SeriesModel season : series.seriesList) {
                TextView seasonTv = (TextView) getLayoutInflater().inflate(R.layout.item_season_title, llSeriesSeasonTitle, false);
                seasonTv.setText(mmConvertUtils.convertLanguage(getString(R.string.season_mm, season.getSeasonNumber()), getString(R.string.season_en, season.getSeasonNumber())));
                // Each listener captures its own season and tab, so showSeason can mark exactly
                // that tab selected.
                seasonTv.setOnClickListener(v -> showSeason(season, seasonTv));
                llSeriesSeasonTitle.addView(seasonTv);
            }
            // The first season opens by default; its tab is child 0 because the tabs were added in
            // list order just above.
            if (!series.seriesList.isEmpty()) {
                showSeason(series.seriesList.get(0), (TextView) llSeriesSeasonTitle.getChildAt(0));
            }
        }
    }

    private void showSeason(SeriesModel season, TextView seasonTv) {
        currentSeason = season;
        for (int i = 0; i < llSeriesSeasonTitle.getChildCount(); i++) {
            llSeriesSeasonTitle.getChildAt(i).setSelected(llSeriesSeasonTitle.getChildAt(i) == seasonTv);
        }
        // The season id is set before the episodes are handed over, and loadDownloadedEpisodes
        // refreshes the adapter itself when its list arrives.
        seriesAdapter.setSeasonId(season.getId());
        loadDownloadedEpisodes();
        seriesAdapter.setSeriesEpisode(season.getEpisodeList());
    }

    /**
     * Hands the adapter the episodes of this series stored as missions, so those rows offer Play.
     */
    private void loadDownloadedEpisodes() {
        RxDownload.INSTANCE.getAllMission().subscribe(missions -> {
            List<String> ids = new ArrayList<>();
            List<LocalDownloadModel> locals = new ArrayList<>();
            for (Mission m : missions) {
                // The prefix ends in "series", so series 1 ("1series") does not match missions of
                // series 12 ("12series5").
                if (m instanceof CustomMission && ((CustomMission) m).getId().startsWith(seriesId + "series")) {
                    CustomMission customMission = (CustomMission) m;
                    // A sibling file with a ".download" suffix means the mission is still in
                    // progress; the local model then gets done = false and downloading = true.
                    boolean downloading = FileUtils.isFileExists(customMission.getSavePath() + File.separator + customMission.getSaveName() + ".download");
                    ids.add(customMission.getId());
                    locals.add(new LocalDownloadModel(customMission.getId(), customMission.getSaveName(), customMission.getSavePath(), !downloading, downloading));
                }
            }
            // The id list includes in-progress missions as well as finished ones.
            seriesAdapter.setDownloadedList(ids);
            seriesAdapter.setLocalDownloadList(locals);
            seriesAdapter.notifyDataSetChanged();
        }, Throwable::printStackTrace);
    }

    @Override
    public void checkFavoriteContent(String favourite) {
        // Only "yes" shows the delete icon; any other value, null included, shows the save icon.
        boolean isFavourite = "yes".equals(favourite);
        ivSaveFavourite.setVisibility(isFavourite ? View.GONE : View.VISIBLE);
        ivDeleteFavourite.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFavouriteSuccess(String favIcon, int favouriteId) {
        // The favourite flag returned by the server decides the icons.
        checkFavoriteContent(favIcon);
    }

    @Override
    public void setFavouriteDelete(String favIcon) {
        checkFavoriteContent(favIcon);
    }

    @Override
    public void successReact(int reaction) {
        // The count moves only on a real change: with ownReact 0 and reaction 1 a like count of 5
        // becomes 6; sending 1 again leaves it at 5.
        if (reaction != seriesModel.ownReact) {
            seriesModel.likeCount += reaction == 1 ? 1 : -1;
        }
        seriesModel.ownReact = reaction;
        tvReaction.setText(String.valueOf(seriesModel.likeCount));
        ivReaction.setSelected(reaction == 1);
    }

    @Override
    public void setReviewRatingList(ReviewRatingModel reviewRating) {
        // Cleared before adding, so a reload after a new review replaces the list; a null list
        // leaves it empty and shows the no-review text.
        reviewRatingAdapter.clear();
        if (reviewRating.ratingModeList != null) {
            reviewRatingAdapter.addList(reviewRating.ratingModeList);
        }
        tvNoReview.setVisibility(reviewRatingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the review dialog with the text and the whole stars given.
     */
    public void sendReviewAndRatingToServer(String review, int rating) {
        // Sends the user id, the series id, the star count and the text.
        seriesPresenter.sendRating(token(), userData.getId(), String.valueOf(seriesId), rating, review);
    }

    @Override
    public void successRating() {
        ToastUtils.showShort(text(R.string.review_sent_mm, R.string.review_sent_en));
        // Reloads the reviews so the user's new one appears.
        seriesPresenter.getReviewRatingList(String.valueOf(seriesId), token());
    }

    @Override
    public void setFreeAdList(List<Ads> data) {
        // Only the first ad of the list is used.
        freeAd = data.get(0);
        bannerFrame.setVisibility(View.VISIBLE);
        // A type 6 ad is HTML loaded into the web view with no base URL; any other type shows its
        // image, if it has an image URL.
        if (freeAd.getType() == 6) {
            layoutmain.setVisibility(View.VISIBLE);
            mwebView.setVisibility(View.VISIBLE);
            mwebView.loadDataWithBaseURL(null, freeAd.getHtmlcode(), "text/html", "utf-8", "about:blank");
        } else if (!freeAd.getImageUrl().isEmpty()) {
            ivFreeMovieAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(freeAd.getImageUrl()).into(ivFreeMovieAd);
        }
    }

    @Override
    public void setMobFreeAdList(List<AdmobModel.Data> data) {
        // AdMob ads are placed in the same layout as the HTML ad.
        showAdMob(layoutmain, data);
    }

    // ---- episodes

    /**
     * An episode row's Download or Streaming button.
     */
    @Override
    public void checkDownloadRequest(String quality, EpisodeModel episode) {
        // Episode and status are stored first, since every later callback in the chain reads them.
        currentEpisode = episode;
        movieStatus = quality;
        // DOWNLOAD goes to downloadEpisode whether the episode is free or not; any other value is
        // treated as streaming and split by isFreeEpisode.
        if (DOWNLOAD.equals(quality)) {
            downloadEpisode();
        } else if (isFreeEpisode()) {
            streammingFreeUserProcess();
        } else {
            checkTransaction();
        }
    }

    @Override
    public void checkTransaction() {
        // Sends the content type "series", the episode id, the stored status and whether the
        // device is on Wi-Fi.
        seriesPresenter.checkDownload(token(), userData.getId(), String.valueOf(seriesId), "series", currentEpisode.id, movieStatus, NetworkUtils.isWifiConnected());
    }

    /**
     * Asks which quality to download, after checking the network that the user's plan needs.
     */
    @Override
    public void downloadEpisode() {
        // Night pack users get an MPT network check and Anada coupon payers an Anada one; everyone
        // else goes straight to the quality choice.
        if ("Night Pack User".equals(userData.getUserType())) {
            seriesPresenter.checkMptNetwork(DOWNLOAD);
        } else if ("Anada Coupon Payment".equals(userData.getPaymentType())) {
            seriesPresenter.checkAnadaNetwork(HttpApi.Companion.create(this), token(), DOWNLOAD);
        } else {
            seriesPresenter.getDownloadVideoQuality(seriesId, String.valueOf(currentEpisode.id), token());
        }
    }

    @Override
    public void changeState(String messageMm, String messageEn, String state, String type) {
        // Only a passing network state continues to the quality request; any other state shows its
        // message with an empty OK action, which ends the flow.
        if ("mpt_network".equals(state) || "anada_network".equals(state)) {
            seriesPresenter.getDownloadVideoQuality(seriesId, String.valueOf(currentEpisode.id), token());
        } else {
            dialogUtils.showOnlyMessageDialogWithOneBtn(this, messageMm, messageEn, () -> {
            });
        }
    }

    @Override
    public void showDownloadVideoQualityDialog(VideoQuality data) {
        // After a quality is chosen, a free episode shows the download notice at once (mode 0, no
        // check result); a paid one goes back to the server check.
        chooseDownloadQuality(data, () -> {
            if (isFreeEpisode()) {
                dialogUtils.firstShowDownloadMessage(this, 0, null, currentEpisode.thumbnail, episodeTitle());
            } else {
                checkTransaction();
            }
        });
    }

    /**
     * Remembers whether the episode about to be played offline is free ("yes").
     */
    public void setEpisodeStatus(String isFree) {
        // Called before an offline episode is played.
        episodeStatus = isFree;
    }

    @Override
    public void playOfflineVideo(EpisodeModel episodeModel) {
        // A row not yet in the downloaded list only shows the still-downloading toast.
        if (!episodeModel.isInDownloadedList) {
            ToastUtils.showShort(text(R.string.still_downloading_mm, R.string.still_downloading_en));
            return;
        }
        // Opens the local file under the episode's mission id, passing whether episodeStatus was
        // "yes".
        playDownloaded(missionId(episodeModel), episodeModel.savedFilePath, episodeModel.savedFileName, "yes".equals(episodeStatus));
    }

    public void streammingFreeUserProcess() {
        // Forces the streaming status and requests a "free" invoice; the order id comes back
        // through freeProcess.
        movieStatus = STREAMING;
        seriesPresenter.generateInvoiceNumber(token(), token(), "free");
    }

    public void downloadFreeMoviesProcess() {
        // Same as the streaming case but with the download status, so the following transaction is
        // a download.
        movieStatus = DOWNLOAD;
        seriesPresenter.generateInvoiceNumber(token(), token(), "free");
    }

    @Override
    public void freeProcess(String orderId) {
        this.orderId = orderId;
        showProgressBarLoading(true);
        // The transaction carries movieStatus and the current episode id; its answer is shown by
        // showFreeStreamingMovie or downloadMovie.
        seriesPresenter.downloadTransaction(token(), orderId, userData.getId(), String.valueOf(seriesId), movieStatus, currentEpisode.id);
    }

    @Override
    public void showFreeStreamingMovie(DownloadTransactionModel data) {
        hideProgressDialog();
        dialogUtils.firstStreammingMessage(this, data.streamingLink);
    }

    /**
     * Opens the player on the given stream.
     */
    public void playStreaming(String streamingLink) {
        dialogUtils.playStreaming(streamingLink, this, episodeTitle());
    }

    @Override
    public void downloadMovie(DownloadTransactionModel data) {
        hideProgressDialog();
        // Free-order downloads are stored as not paid (isPaid false), using the link for the
        // chosen quality.
        downloadBeanCall(qualityLink(data), currentEpisode.thumbnail, episodeTitle(), data.expireDate, false);
    }

    @Override
    public void downloadMptMovie(CheckDownloadRequestModel check) {
        // Selects the download link of the chosen quality from the check result, then shows the
        // download notice in mode 1 with that result.
        useQualityLink(check);
        dialogUtils.firstShowDownloadMessage(this, 1, check, currentEpisode.thumbnail, episodeTitle());
    }

    /**
     * Stores the episode's download as a mission (id series id + "series" + episode id) with its
     * expiry, sets the expiry alarm and tells the server; the download starts once it answers.
     */
    public void downloadBeanCall(String downloadUrl, String picUrl, String name, String expireDate, boolean isPaid) {
        hideProgressDialog();
        // With no URL nothing is stored and no alarm is set; only a toast is shown.
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            ToastUtils.showShort("Can't download this time please try again");
            return;
        }
        String id = missionId(currentEpisode);
        // The expiry date returned here is used both in the mission and for the alarm.
        String date = downloadHelper.saveExpireDate(id, expireDate, isPaid);

        mission = new CustomMission(downloadUrl, id, name, picUrl, date, userData.getUserType());
        // The file name joins the English series and episode titles with a space; a ".download"
        // file with this name marks a running download in loadDownloadedEpisodes.
        mission.setSaveName(seriesModel.titleEn + " " + currentEpisode.episodeTitleEn);
        mission.setSavePath(downloadHelper.getBasePath(id));
        // The expiry alarm is set now, before the server has answered and before the download
        // starts.
        new AlarmHelper(getApplicationContext()).setAlarm(date, mission, isPaid);

        JsonObject object = new JsonObject();
        object.addProperty("device_id", com.pelridor.mahartv.utils.device.DeviceUtils.INSTANCE.requestPermission(this));
        object.addProperty("series_id", seriesId);
        object.addProperty("episode_id", currentEpisode.id);
        // hd is 1 only when the global quality type is exactly "HD", else 0.
        object.addProperty("hd", "HD".equals(Global.INSTANCE.getDownloadQualityType()) ? 1 : 0);
        seriesPresenter.sendDownloadMovie(token(), object);
    }

    /**
     * The server knows of the download: it starts, and the episode row now offers Play.
     */
    @Override
    public void showDownloadedMovieList() {
        hideProgressDialog();
        // Without a prepared mission nothing starts, but the episode list is still refreshed.
        if (mission != null) {
            RxDownload.INSTANCE.start(mission).subscribe();
            ToastUtils.showShort(text(R.string.download_started_mm, R.string.download_started_en));
        }
        loadDownloadedEpisodes();
    }

    // ---- payment

    @Override
    public void showPaymentDialog() {
        // Opens the payment dialog with an empty DetailsModel, the current status, the series, the
        // episode id and the episode title in the user's language.
        PaymentDiallog.Companion.newInstance(new DetailsModel(), movieStatus, seriesModel, currentEpisode.id,
                mmConvertUtils.convertLanguage(currentEpisode.episodeTitleMm, currentEpisode.episodeTitleEn))
                .show(getSupportFragmentManager(), "payment");
    }

    @Override
    public void showBuyMovies() {
        showPaymentDialog();
    }

    @Override
    public void showPaymentType() {
        showPaymentDialog();
    }

    @Override
    public void showPaymentView(String href) {
        hideProgressDialog();
        // The payment page is opened with the link under the "link" extra.
        startActivity(new Intent(this, PaymentViewContainer.class).putExtra("link", href));
    }

    @Override
    public void paymentProcessWithDinger(String orderId) {
        this.orderId = orderId;
        // The Dinger payment gets the new order id together with the series id and the current
        // status.
        seriesPresenter.dingerProcess(token(), String.valueOf(seriesId), orderId, movieStatus);
    }

    @Override
    public void callIsMptApi(String msisdn) {
        seriesPresenter.checkMpt(token(), msisdn);
    }

    @Override
    public void setPackageList(List<PackageModel> data) {
        // After the user picks a package, an invoice of type "mpt_package_payment" is requested.
        choosePackage(data, () -> seriesPresenter.generateInvoiceNumber(token(), token(), "mpt_package_payment"));
    }

    @Override
    public void paymentProcessWithMpt(String orderId, String type) {
        this.orderId = orderId;
        // The order id doubles as the first transaction id for the OTP calls that follow.
        tranId = orderId;
        // Opens the phone-number step of the MPT dialog for a package payment.
        dialogUtils.showMptInputDialog(this, "input_phone", orderId, null, null, null, "package");
    }

    public void sendMptPhoneNoToServer(String phone, String serviceType) {
        // Reads the package selected in Global, so a package must have been chosen before this
        // runs; false marks a first send rather than a resend.
        phoneNumber = phone;
        seriesPresenter.GeneratePackageOTP(token(), phone, tranId, language(), false, serviceType,
                Global.INSTANCE.getSelectedPackage().getId(), currentEpisode.id);
    }

    public void resendPhoneNumber(boolean isResend, String serviceType) {
        seriesPresenter.GeneratePackageOTP(token(), phoneNumber, tranId, language(), isResend, serviceType,
                Global.INSTANCE.getSelectedPackage().getId(), currentEpisode.id);
    }

    @Override
    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    @Override
    public void showSmsInputDialog(PhoneNoSendModel data, Boolean isFreeSuccess, String serviceType) {
        // Second step of the same dialog: it asks for the SMS code sent to the stored phone
        // number.
        dialogUtils.showMptInputDialog(this, "sms_code", orderId, data, null, isFreeSuccess, serviceType);
    }

    public void sendConfirmCodeToServer(String orderId, String code, String precode, String serviceType) {
        dialogUtils.dismissDialog();
        // Validation uses the stored phone number and tranId, not the orderId argument, along with
        // the series, selected package and episode.
        seriesPresenter.ValidatePackageOTP(token(), phoneNumber, tranId, language(), code, String.valueOf(seriesId), serviceType,
                Global.INSTANCE.getSelectedPackage().getId(), currentEpisode.id);
    }

    @Override
    public void showSuccessPurchaseMptPackage(MptSingleRequest data) {
        dialogUtils.dismissDialog();
        // After a package is bought, the server check runs again so the user's original stream or
        // download continues with the stored status.
        checkTransaction();
    }

    @Override
    public void showPackageParking(String message, String messageMm) {
        // Shows the server's package-parking message in both languages.
        dialogUtils.showPackageParkingDialog(this, message, messageMm);
    }

    @Override
    public void unsubscribePackage() {
        // The unsubscribe request sends the user's language with the token.
        seriesPresenter.unsubscribePackage(token(), language());
    }
}
