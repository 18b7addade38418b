/*
 * Shows one movie's detail screen and runs its review, favourite, streaming, download and payment
 * flows. onCreate reads the "id" and "path" extras and asks the presenter for the details, the
 * related movies and the first page of reviews. The presenter answers through the
 * MovieDetailsMvpView methods, which fill the views and store detailsModel; most click branches
 * read that model. movieStatus is set when streaming or downloading starts, and later server
 * callbacks read it to decide whether an approved purchase plays a stream or saves a file. Payment
 * steps keep orderId, tranId and phoneNumber between dialogs. A download becomes a CustomMission
 * that is stored with an expiry alarm and reported to the server, and it is started only after the
 * server confirms.
 */
package com.pelridor.mahartv.features.details;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.model.StreamingModel;
import com.pelridor.mahartv.data.model.response.AdmobModel;
import com.pelridor.mahartv.data.model.response.Ads;
import com.pelridor.mahartv.data.model.response.AllSeriesModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DetailsModel;
import com.pelridor.mahartv.data.model.response.DownloadSuccessModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.InvoiceModel;
import com.pelridor.mahartv.data.model.response.MptResponseModel;
import com.pelridor.mahartv.data.model.response.MptSingleRequest;
import com.pelridor.mahartv.data.model.response.PackageModel;
import com.pelridor.mahartv.data.model.response.PhoneNoSendModel;
import com.pelridor.mahartv.data.model.response.RelatedMovieModel;
import com.pelridor.mahartv.data.model.response.ReviewRatingModel;
import com.pelridor.mahartv.data.model.response.SmsCodeResponse;
import com.pelridor.mahartv.data.model.response.VideoQuality;
import com.pelridor.mahartv.downloadmanager.CustomMission;
import com.pelridor.mahartv.features.adapter.RelatedMovieAdapter;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.features.home.HomeActivity;
import com.pelridor.mahartv.features.logout.LogoutPresenter;
import com.pelridor.mahartv.features.payment.PaymentViewContainer;
import com.pelridor.mahartv.features.payment.paymentprocess.PaymentDiallog;
import com.pelridor.mahartv.features.profile.ProfileFragmentPresenter;
import com.pelridor.mahartv.features.service.SmsBroadcastReceiver;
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
 * A movie's detail page (extras "id", the content id, and "path", its poster): title, price,
 * cast, overview, reviews, related movies and ads, with favourite, reaction, review, share,
 * streaming and download. Streaming and downloading first ask the server whether the user may;
 * an unpaid movie opens the payment dialog, a free one goes through a free order.
 */
public class MovieDetails extends BaseDetailActivity implements MovieDetailsMvpView,
        SmsBroadcastReceiver.getSmsListener {

    /**
     * Recipient of the SMS that openSmsApp composes for a purchase by SMS.
     */
    private static final String MPT_SHORT_CODE = "8686";

    /**
     * Makes the server calls of this screen and answers through the MovieDetailsMvpView methods of
     * this class.
     */
    @Inject
    MovieDetailsPresenter presenter;
    @Inject
    LogoutPresenter logoutPresenter;
    @Inject
    RelatedMovieAdapter relatedMovieAdapter;
    @Inject
    DialogUtils mchkdialogUtils;
    @Inject
    CheckMobileNetworkPresenter checkMobileNetworkPresenter;

    TextView oldMoviePriceDateTv;
    TextView strammingTv;
    TextView favoriteBtnTv;
    ObservableScrollView mScrollView;
    TextView movieTitle;
    TextView moviePrice;
    ImageView playTrailerImg;
    ImageView favDelete;
    ImageView favSave;
    ImageView downImg;
    ImageView downloadedPlayImg;
    ViewGroup llDownloadGroup;
    ImageView strammingBtn;
    ViewGroup llStreamingGroup;
    TextView castTitleTv;
    TagContainerLayout castTagContainer;
    TextView directorTitleTv;
    TagContainerLayout directorTagContainer;
    TextView codeTv;
    TextView lookTv;
    RecyclerView relatedRv;
    TextView related_tv;
    ProgressBar progressBar;
    ImageView backgroundBlurImg;
    ImageView mPoster;
    TextView overviewTv;
    ExpandableTextView expandableTextView;
    Button expandToggleBtn;
    ImageView toogleIv;
    TextView downloadedTv;
    ViewGroup detailContainer;
    TextView trailerTv;
    ImageView homeIv;
    ImageView shareIv;
    Toolbar toolbar;
    ViewGroup relatedFrame;
    ViewGroup detailIvPlayFrame;
    TextView oldMoviePrice;
    ImageView freeBannerIv;
    ImageView exclusiveIv;
    AdBannerView adBannerView;
    ViewGroup bannerFrame;
    ViewGroup favFrame;
    AppCompatImageView singleBannerView;
    TextView tvRatingTitle;
    TextView tvWriteReview;
    RatingBar rbRatingReview;
    TextView tvReviewStarCount;
    RecyclerView rvReviewRating;
    TextView tvReviewRatingTitle;
    ViewGroup vgReviewRating;
    TextView tvReaction;
    TextView tvNoReview;
    ImageView ivReaction;
    ImageView ivFreeMovieAd;
    WebView mwebView;
    ConstraintLayout layoutmain;
    AppCompatTextView fileSizeTv;
    TextView moreReviewBtn;
    ProgressBar moreReviewPg;

    /**
     * True while the SMS app was opened for a purchase by SMS and the answer is awaited.
     * DialogUtils clears it when the user closes the waiting dialog.
     */
    public boolean isOpenSms = false;

    /**
     * Content id from the "id" extra, sent with every request about this movie and compared with
     * mission ids in checkDownloaded. DownloadProcess and changeState parse it with
     * Integer.parseInt, so it must be numeric there.
     */
    private String contentId;
    /**
     * Poster URL from the "path" extra, shown before the details arrive and used as the image when
     * the details carry no thumbnail_url.
     */
    private String posterPath;
    /**
     * Null until setDetailsContent runs; buttonClick drops most clicks while it is null.
     */
    private DetailsModel detailsModel;
    private ReviewRatingAdapter reviewRatingAdapter;
    /**
     * Non-null only while registered by openSmsApp; stopRequest unregisters it and sets it back to
     * null.
     */
    private SmsBroadcastReceiver smsBroadcastReceiver;
    /**
     * The download built by downloadBeanCall, kept until showDownloadedMovieList starts it.
     */
    private CustomMission mission;
    /**
     * The stored mission whose id equals contentId, found by checkDownloaded; null when this movie
     * has none.
     */
    private CustomMission downloadedMission;
    /**
     * First entry of the free-ad list; the free-movie ad click opens its link.
     */
    private Ads freeAd;
    /**
     * "streaming" or "download": what the user asked for last. Every payment path ends in this one.
     */
    private String movieStatus = STREAMING;
    /**
     * "package" for MPT package payments, otherwise a copy of movieStatus; it is handed to the MPT
     * dialogs and to the resend path.
     */
    private String paymentServiceType = STREAMING;
    /**
     * Order or transaction id of the payment in progress, replaced by whichever payment callback
     * arrives last.
     */
    private String orderId = "";
    /**
     * Transaction id sent with the MPT phone and OTP requests; setTranId can replace it with the
     * server's value.
     */
    private String tranId = "";
    /**
     * Phone number from the first MPT step, reused by resends and by OTP validation.
     */
    private String phoneNumber = "";
    /**
     * Server id of this movie's favourite entry, or null when none is known; deleting falls back
     * to contentId.
     */
    private String favoriteId;
    /**
     * Kept from the last international purchase, so that callRestorePurchase can send it again.
     */
    private String purchaseToken = "";
    /**
     * One-based page of reviews; the more-reviews click raises it, and successRating sets it back
     * to 1.
     */
    private int reviewPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // receiveData must run before initView, because initView loads posterPath.
        initComponents();
        receiveData();
        initView();
        checkTablets();
        // The session token is read once here; later requests read it again through token().
        String token = userData.getSessionToken();
        // The requests are made after initView, because their callbacks write to the views and the
        // adapters set up there.
        presenter.getDetails(token, token, contentId);
        presenter.getRelated(token, token, contentId);
        presenter.getReviewRating(contentId, token, reviewPage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks the stored missions on every return, so a download started or deleted elsewhere
        // switches the buttons.
        checkDownloaded();
    }

    @Override
    protected void onDestroy() {
        // Unregisters any SMS receiver still waiting before the activity goes away; Android
        // reports a receiver that is still registered at destruction as leaked.
        stopRequest();
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_movie_details;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void attachView() {
        presenter.attachView(this);
    }

    @Override
    protected void detachPresenter() {
        presenter.detachView();
    }

    @Override
    public void initComponents() {
        initHelpers();
    }

    @Override
    public void receiveData() {
        // Either extra may be null; a null contentId makes checkDownloaded return without work.
        contentId = getIntent().getStringExtra("id");
        posterPath = getIntent().getStringExtra("path");
    }

    @Override
    public void initView() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The poster from the intent is shown at once; setDetailsContent loads the final image
        // later.
        if (posterPath != null && !posterPath.isEmpty()) {
            Glide.with(this).load(posterPath).placeholder(R.drawable.mahar_placeholder).into(mPoster);
        }
        relatedRv.setAdapter(relatedMovieAdapter);
        // With nested scrolling off, both lists move with the page's scroll view instead of
        // scrolling on their own.
        relatedRv.setNestedScrollingEnabled(false);
        reviewRatingAdapter = new ReviewRatingAdapter();
        rvReviewRating.setLayoutManager(new LinearLayoutManager(this));
        rvReviewRating.setAdapter(reviewRatingAdapter);
        rvReviewRating.setNestedScrollingEnabled(false);

        // Each label gets one string of a _mm/_en pair through text().
        strammingTv.setText(text(R.string.watch_movie_mm, R.string.watch_movie_en));
        trailerTv.setText(text(R.string.trailer_mm, R.string.trailer_en));
        downloadedTv.setText(text(R.string.downloaded_mm, R.string.downloaded_en));
        favoriteBtnTv.setText(text(R.string.favourite_mm, R.string.favourite_en));
        castTitleTv.setText(text(R.string.cast_title_mm, R.string.cast_title_en));
        directorTitleTv.setText(text(R.string.director_title_mm, R.string.director_title_en));
        overviewTv.setText(text(R.string.overview_title_mm, R.string.overview_title_en));
        expandToggleBtn.setText(text(R.string.read_more_mm, R.string.read_more_en));
        related_tv.setText(text(R.string.related_title_mm, R.string.related_title_en));
        tvRatingTitle.setText(text(R.string.rating_title_mm, R.string.rating_title_en));
        tvReviewRatingTitle.setText(text(R.string.review_title_mm, R.string.review_title_en));
        tvWriteReview.setText(text(R.string.write_review_mm, R.string.write_review_en));
        tvNoReview.setText(text(R.string.no_review_mm, R.string.no_review_en));
        moreReviewBtn.setText(text(R.string.more_review_mm, R.string.more_review_en));
        // The tag position is used as an index into detailsModel.actor, whose names
        // setDetailsContent turned into these tags; the director tags work the same way.
        castTagContainer.setOnTagClickListener((position, name) ->
                openCastProfile(String.valueOf(detailsModel.actor.get(position).id), name));
        directorTagContainer.setOnTagClickListener((position, name) ->
                openCastProfile(String.valueOf(detailsModel.director.get(position).id), name));
    }

    @Override
    public void checkTablets() {
        // Four columns of related movies on a tablet, three otherwise.
        relatedRv.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTablet() ? 4 : 3));
    }

    private String title() {
        // Empty before the details arrive; afterwards convertLanguage picks between the two
        // titles.
        return detailsModel == null ? "" : mmConvertUtils.convertLanguage(detailsModel.title_my, detailsModel.title_en);
    }

    private boolean isFreeMovie() {
        // A movie counts as free only when details exist and mm_price is exactly 0.
        return detailsModel != null && detailsModel.mm_price == 0;
    }

    /**
     * Routes every click the view binding hands over.
     */
    public void buttonClick(View view) {
        // Only home works before the details arrive, since the other branches read detailsModel or
        // send a purchase for it.
        if (detailsModel == null && view.getId() != R.id.home_iv) {
            return;
        }
        switch (view.getId()) {
            case R.id.fav_save:
                presenter.setFavorite(token(), token(), userData.getId(), contentId);
                break;
            case R.id.fav_delete:
                // Uses the favourite id that the server gave on load or save, and contentId when
                // none is known.
                presenter.setDeleteFavoites(token(), token(), favoriteId != null ? favoriteId : contentId);
                break;
            case R.id.iv_reaction:
                loggerHelper.setReactMovieDetail(detailsModel.title_en);
                // Sends 0 when the user has already reacted (ownReact 1) and 1 otherwise;
                // successReact then updates the count.
                presenter.postReact(token(), userData.getId(), contentId, detailsModel.ownReact == 1 ? 0 : 1);
                break;
            case R.id.tv_write_review:
                dialogUtils.showReviewAndRatingDialog(this, detailsModel.reviewModel);
                break;
            case R.id.more_review_tv:
                // Asks for the next page; setReviewRating appends it because the page is no longer
                // 1.
                reviewPage++;
                moreReviewPg.setVisibility(View.VISIBLE);
                presenter.getReviewRating(contentId, token(), reviewPage);
                break;
            // The play button, the poster frame and the image all start the same streaming check.
            case R.id.stramming_btn:
            case R.id.detail_iv_frame:
            case R.id.image:
                strammingProcess();
                break;
            case R.id.down_img:
                DownloadProcess();
                break;
            case R.id.downloaded_play_img:
                playDownloadedMovie();
                break;
            case R.id.home_iv:
                goToProfileFragment();
                break;
            case R.id.share_iv:
                shareMovie();
                break;
            case R.id.expand_tv:
            case R.id.button_toggle:
                expandableTextView.toggle();
                // The arrow points up (0) when isExpanded is true and down (180) when it is false.
                toogleIv.setRotation(expandableTextView.isExpanded() ? 0 : 180);
                break;
            case R.id.play_trailer:
                dialogUtils.playStreaming(detailsModel.trailerUrl, this, title());
                break;
            case R.id.iv_free_movie_ad:
                // The link opens in whatever app handles ACTION_VIEW, and only when the ad has a
                // non-empty link.
                if (freeAd != null && !freeAd.getLink().isEmpty()) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(freeAd.getLink())));
                }
                break;
            default:
                break;
        }
    }

    private void shareMovie() {
        // Opens the share sheet first; the presenter's result only shows a toast, for success and
        // for error alike.
        share(title(), contentId);
        presenter.shareFbLink(token(), userData.getId(), new ProfileFragmentPresenter.ReferCodeCallback() {
            @Override
            public void success(String message, String totalDinga) {
                ToastUtils.showShort(message);
            }

            @Override
            public void error(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    // ---- content

    @Override
    public void showLoading(Boolean isClick) {
        // Null or false hides the progress bar.
        progressBar.setVisibility(Boolean.TRUE.equals(isClick) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDetailsContent(DetailsModel model) {
        detailsModel = model;
        loggerHelper.setViewMovieDetail(model.title_en);
        movieTitle.setText(title());
        // Only free movies fetch the free ads, once from the server's list and once from AdMob,
        // and show the free banner.
        if (isFreeMovie()) {
            moviePrice.setText(text(R.string.free_mm, R.string.free_en));
            freeBannerIv.setVisibility(View.VISIBLE);
            presenter.getFreeAdsList(token(), "free");
            presenter.getAdMobFreelist(token(), "free");
        } else {
            moviePrice.setText(price(model.mm_price));
            freeBannerIv.setVisibility(View.GONE);
        }
        // A positive oldPrice is shown struck through next to its expiry date; otherwise both are
        // hidden.
        if (model.oldPrice > 0) {
            oldMoviePrice.setText(String.valueOf(model.oldPrice));
            oldMoviePrice.setPaintFlags(oldMoviePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            oldMoviePriceDateTv.setText(model.expire_day);
            oldMoviePrice.setVisibility(View.VISIBLE);
            oldMoviePriceDateTv.setVisibility(View.VISIBLE);
        } else {
            oldMoviePrice.setVisibility(View.GONE);
            oldMoviePriceDateTv.setVisibility(View.GONE);
        }
        exclusiveIv.setVisibility(model.exclusive == 1 ? View.VISIBLE : View.GONE);
        codeTv.setText(model.duration);
        lookTv.setText(model.view_count);
        fileSizeTv.setText(model.fileSize);
        expandableTextView.setText(mmConvertUtils.convertLanguage(model.description_my, model.description_en));

        List<String> actors = actorNames(model.actor);
        castTagContainer.setTags(actors);
        castTitleTv.setVisibility(actors.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> directors = directorNames(model.director);
        directorTagContainer.setTags(directors);
        directorTitleTv.setVisibility(directors.isEmpty() ? View.GONE : View.VISIBLE);

        // thumbnail_url wins over the poster from the intent; the blurred background takes
        // video_thumbnail when present and that same image otherwise.
        String image = model.thumbnail_url != null ? model.thumbnail_url : posterPath;
        Glide.with(this).load(image).placeholder(R.drawable.mahar_placeholder).into(mPoster);
        Glide.with(this).load(model.video_thumbnail != null ? model.video_thumbnail : image).into(backgroundBlurImg);

        // The trailer icon and label are shown only when trailerUrl is non-empty.
        boolean hasTrailer = model.trailerUrl != null && !model.trailerUrl.isEmpty();
        playTrailerImg.setVisibility(hasTrailer ? View.VISIBLE : View.GONE);
        trailerTv.setVisibility(hasTrailer ? View.VISIBLE : View.GONE);

        // Stored before the buttons switch, so that a following delete click finds the right id.
        favoriteId = model.userFavoriteId;
        checkFavoriteContent(model.user_favorite);
        rbRatingReview.setRating(model.averageRating);
        tvReviewStarCount.setText(String.valueOf(model.ratingUserCount));
        tvReaction.setText(String.valueOf(model.likeCount));
        ivReaction.setSelected(model.ownReact == 1);

        // The banner frame is only made visible here and never hidden, since the free-ad path may
        // already have shown it.
        if (model.adBannerList != null && !model.adBannerList.isEmpty()) {
            adBannerView.setBanners(model.adBannerList);
            bannerFrame.setVisibility(View.VISIBLE);
        }
        // Runs again now that details exist, so the download and play buttons match the stored
        // missions.
        checkDownloaded();
    }

    @Override
    public void checkFavoriteContent(String favourite) {
        // Only the exact string "yes" counts; null or any other value shows the save button.
        boolean isFavourite = "yes".equals(favourite);
        favSave.setVisibility(isFavourite ? View.GONE : View.VISIBLE);
        favDelete.setVisibility(isFavourite ? View.VISIBLE : View.GONE);
    }

    @Override
    public void successSaveFav(String favourite, String favoriteId) {
        this.favoriteId = favoriteId;
        checkFavoriteContent(favourite);
    }

    @Override
    public void successDeleteFav(String favourite) {
        // Clearing the id makes the next delete fall back to contentId.
        favoriteId = null;
        checkFavoriteContent(favourite);
    }

    @Override
    public void successReact(int reactState) {
        // The count moves only when the state changes: ownReact 0, reactState 1 and likeCount 10
        // give 11; a repeated 1 leaves 11.
        if (reactState != detailsModel.ownReact) {
            detailsModel.likeCount += reactState == 1 ? 1 : -1;
        }
        detailsModel.ownReact = reactState;
        tvReaction.setText(String.valueOf(detailsModel.likeCount));
        ivReaction.setSelected(reactState == 1);
    }

    @Override
    public void setRelatedContent(List<RelatedMovieModel> list) {
        relatedFrame.setVisibility(View.VISIBLE);
        relatedMovieAdapter.setList(list);
    }

    @Override
    public void showEmptyRelatedContent() {
        relatedFrame.setVisibility(View.GONE);
    }

    @Override
    public void setReviewRating(ReviewRatingModel model) {
        moreReviewPg.setVisibility(View.GONE);
        // Page 1 replaces the list and later pages append: if page 2 comes back empty, the page 1
        // items stay and the more button hides.
        if (reviewPage == 1) {
            reviewRatingAdapter.clear();
        }
        boolean gotMore = model.ratingModeList != null && !model.ratingModeList.isEmpty();
        if (gotMore) {
            reviewRatingAdapter.addList(model.ratingModeList);
        }
        // "No review" depends on the whole list, not on the page just loaded.
        tvNoReview.setVisibility(reviewRatingAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        moreReviewBtn.setVisibility(gotMore ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by the review dialog with the text and the whole stars given.
     */
    public void sendReviewAndRatingToServer(String review, int rating) {
        presenter.sendRating(token(), userData.getId(), contentId, rating, review);
    }

    @Override
    public void successRating() {
        ToastUtils.showShort(text(R.string.review_sent_mm, R.string.review_sent_en));
        // Reloads from page 1, so the list is cleared and rebuilt with the new review.
        reviewPage = 1;
        presenter.getReviewRating(contentId, token(), reviewPage);
    }

    // ---- ads

    @Override
    public void setFreeAdList(List<Ads> responseList) {
        // Only the first ad of the list is used.
        freeAd = responseList.get(0);
        bannerFrame.setVisibility(View.VISIBLE);
        // Type 6 ads are HTML shown in the web view; other types are shown as an image when
        // imageUrl is non-empty, with the click overlay only when a link exists.
        if (freeAd.getType() == 6) {
            layoutmain.setVisibility(View.VISIBLE);
            mwebView.setVisibility(View.VISIBLE);
            mwebView.loadDataWithBaseURL(null, freeAd.getHtmlcode(), "text/html", "utf-8", "about:blank");
        } else if (!freeAd.getImageUrl().isEmpty()) {
            singleBannerView.setVisibility(View.VISIBLE);
            Glide.with(this).load(freeAd.getImageUrl()).into(singleBannerView);
            ivFreeMovieAd.setVisibility(freeAd.getLink().isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setMobFreeAdList(List<AdmobModel.Data> list) {
        showAdMob(layoutmain, list);
    }

    // ---- streaming

    /**
     * Asks the server whether this movie may be streamed; a free movie goes through a free order.
     */
    public void strammingProcess() {
        // Set before either path, so the callbacks that follow stream instead of download.
        movieStatus = STREAMING;
        loggerHelper.setStreamingButtonClick(detailsModel.title_en);
        if (isFreeMovie()) {
            streammingFreeUserProcess();
        } else {
            checkTransaction();
        }
    }

    /**
     * The free path for a stream with no link yet: a free order, then its stream.
     */
    public void streammingFreeUserProcess() {
        movieStatus = STREAMING;
        // Requests an invoice of type "free"; the order then continues in the presenter's
        // callbacks.
        presenter.generateInvoiceNumber(token(), token(), "free");
    }

    @Override
    public void checkTransaction() {
        showProgressBarLoading(true);
        // Passes movieStatus and whether Wi-Fi is connected; the answer comes back as a payment
        // dialog, a stream or a download through the callbacks below.
        presenter.checkDownload(token(), token(), userData.getId(), contentId, movieStatus, movieStatus, NetworkUtils.isWifiConnected());
    }

    @Override
    public void freeProcess(String orderId) {
        this.orderId = orderId;
        showProgressBarLoading(true);
        // A free order is recorded with the amount "0" for the current movieStatus.
        presenter.downloadTransaction(token(), token(), orderId, userData.getId(), "0", contentId, movieStatus);
    }

    /**
     * With the "always ask" quality setting the user picks Low, Medium or High first; otherwise the
     * default stream is offered.
     */
    @Override
    public void showFreeStreamingMovie(DownloadTransactionModel model) {
        if (isFreeMovie()) {
            loggerHelper.setFreeStreaming(detailsModel.title_en);
        }
        // With the "always_as" quality setting the three fixed entries are listed, and the dialog
        // is dismissed before the chosen link goes to the first-stream message.
        if ("always_as".equals(preferencesHelper.getVideoQualityStatus())) {
            List<StreamingModel> models = new ArrayList<>();
            models.add(new StreamingModel("Low Quality", model.streamingLowLink));
            models.add(new StreamingModel("Medium Quality", model.stramingMediumLink));
            models.add(new StreamingModel("High Quality", model.streamingHighLink));
            View view = LayoutInflater.from(this).inflate(R.layout.streaming_quality_dialog, null);
            RecyclerView rv = view.findViewById(R.id.quality_rv);
            Button okBtn = view.findViewById(R.id.quality_ok_btn);
            MaterialDialog dialog = new MaterialDialog.Builder(this).customView(view, false).show();
            StreamingQualityAdapter adapter = new StreamingQualityAdapter(models);
            adapter.setListenter(okBtn, streamingModel -> {
                dialog.dismiss();
                dialogUtils.firstStreammingMessage(this, streamingModel.getLink());
            });
            rv.setLayoutManager(new LinearLayoutManager(this));
            rv.setAdapter(adapter);
        } else {
            dialogUtils.firstStreammingMessage(this, model.streamingLink);
        }
    }

    /**
     * Opens the player on the given stream.
     */
    public void playStreaming(String streamingLink) {
        dialogUtils.playStreaming(streamingLink, this, title());
    }

    // ---- download

    /**
     * Asks which quality to download, after checking the network that the user's plan needs.
     */
    public void DownloadProcess() {
        // Night Pack users must be on the MPT network and Anada coupon payers on the Anada one;
        // those checks answer in changeState, which then asks for the quality list that other
        // users get at once.
        movieStatus = DOWNLOAD;
        loggerHelper.setDownloadButtonClick(detailsModel.title_en);
        if ("Night Pack User".equals(userData.getUserType())) {
            presenter.checkMptNetwork(DOWNLOAD);
        } else if ("Anada Coupon Payment".equals(userData.getPaymentType())) {
            presenter.checkAnadaNetwork(HttpApi.Companion.create(this), token(), DOWNLOAD);
        } else {
            presenter.getDownloadVideoQuality(Integer.parseInt(contentId), token());
        }
    }

    @Override
    public void showDownloadVideoQualityDialog(VideoQuality downloadVideoQuality) {
        // After a quality is picked, a free movie goes straight to the download message (mode 0),
        // while a paid one first asks the server for permission.
        chooseDownloadQuality(downloadVideoQuality, () -> {
            if (isFreeMovie()) {
                dialogUtils.firstShowDownloadMessage(this, 0, null, detailsModel.thumbnail_url, title());
            } else {
                checkTransaction();
            }
        });
    }

    /**
     * The free path for a download: a free order, then its link.
     */
    public void downloadFreeMoviesProcess() {
        movieStatus = DOWNLOAD;
        presenter.generateInvoiceNumber(token(), token(), "free");
    }

    @Override
    public void downloadMovie(DownloadTransactionModel model) {
        // A free download carries the server's expireDate and isPaid false.
        downloadFreeLog();
        downloadBeanCall(qualityLink(model), detailsModel.thumbnail_url, title(), model.expireDate, false);
    }

    @Override
    public void downloadFreeLog() {
        loggerHelper.setFreeDownload(detailsModel.title_en);
    }

    /**
     * A paid download: the link of the chosen quality is offered for download.
     */
    @Override
    public void downloadMptMovie(CheckDownloadRequestModel model) {
        // useQualityLink picks the link for the chosen quality before the paid download message
        // (mode 1) is shown.
        useQualityLink(model);
        dialogUtils.firstShowDownloadMessage(this, 1, model, detailsModel.thumbnail_url, title());
    }

    @Override
    public void requestSuccessDownload(DownloadSuccessModel downloadSuccessModel) {
        // A paid download from this path has no expiry date, so saveExpireDate decides the date by
        // itself.
        downloadBeanCall(downloadSuccessModel.download_link, detailsModel.thumbnail_url, title(), null, true);
    }

    /**
     * Stores the download as a mission with its expiry (an alarm fires before it ends), tells the
     * server, and then starts it. An empty link is refused with a toast.
     */
    public void downloadBeanCall(String downloadUrl, String picUrl, String name, String expireDate, boolean isPaid) {
        // The progress dialog is hidden first, so a refused link leaves no spinner behind.
        hideProgressDialog();
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            ToastUtils.showShort("Can't download this time please try again");
            return;
        }
        // The date returned by saveExpireDate, not the argument, is what the mission and the alarm
        // receive.
        String date = downloadHelper.saveExpireDate(contentId, expireDate, isPaid);

        // The mission id is contentId, which checkDownloaded matches; the save name title_en is
        // part of the file path that playDownloadedMovie builds.
        mission = new CustomMission(downloadUrl, contentId, detailsModel.title_my, picUrl, date, userData.getUserType());
        mission.setSaveName(detailsModel.title_en);
        mission.setTitleEn(detailsModel.title_en);
        mission.setSavePath(downloadHelper.getBasePath(contentId));
        new AlarmHelper(getApplicationContext()).setAlarm(date, mission, isPaid);

        // The report holds the device id, the content id and hd as 1 when the global download
        // quality is "HD", and 0 otherwise.
        JsonObject object = new JsonObject();
        object.addProperty("device_id", com.pelridor.mahartv.utils.device.DeviceUtils.INSTANCE.requestPermission(this));
        object.addProperty("content_id", detailsModel.id);
        object.addProperty("hd", "HD".equals(Global.INSTANCE.getDownloadQualityType()) ? 1 : 0);
        // The file is not fetched yet; showDownloadedMovieList starts it once the server has
        // answered.
        presenter.sendDownloadMovie(token(), object);
    }

    /**
     * The server knows of the download: it starts, and the user may go to the download list.
     */
    @Override
    public void showDownloadedMovieList() {
        if (mission != null) {
            // Guarded because this callback may arrive when no mission was built.
            RxDownload.INSTANCE.start(mission).subscribe();
        }
        dialogUtils.showDownloadWatchDialog(this);
    }

    /**
     * From the dialog after a download starts: true opens the download list, false stays here.
     */
    public void downloadList(boolean isWatch) {
        if (isWatch) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("has_d", "has_download");
            // CLEAR_TOP returns to an existing HomeActivity instead of stacking a new one,
            // carrying the "has_download" marker.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            checkDownloaded();
        }
    }

    /**
     * Shows the play button instead of the download button once this movie is stored as a mission.
     */
    private void checkDownloaded() {
        if (contentId == null) {
            return;
        }
        // The mission list arrives asynchronously; when several missions match contentId, the last
        // one wins, and errors are only printed.
        RxDownload.INSTANCE.getAllMission().subscribe(missions -> {
            downloadedMission = null;
            for (Mission m : missions) {
                if (m instanceof CustomMission && contentId.equals(((CustomMission) m).getId())) {
                    downloadedMission = (CustomMission) m;
                }
            }
            // Without bound views only downloadedMission is updated.
            if (llDownloadGroup == null) {
                return;
            }
            boolean downloaded = downloadedMission != null;
            downloadedPlayImg.setVisibility(downloaded ? View.VISIBLE : View.GONE);
            downloadedTv.setVisibility(downloaded ? View.VISIBLE : View.GONE);
            downImg.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        }, Throwable::printStackTrace);
    }

    private void playDownloadedMovie() {
        if (downloadedMission == null) {
            return;
        }
        // While a file named after the mission with ".download" added exists, the user is sent to
        // the download list instead of the player.
        if (FileUtils.isFileExists(downloadedMission.getSavePath() + File.separator + downloadedMission.getSaveName() + ".download")) {
            downloadList(true);
            return;
        }
        playDownloaded(downloadedMission.getId(), downloadedMission.getSavePath(), downloadedMission.getSaveName(), isFreeMovie());
    }

    // ---- payment

    /**
     * The user has not paid for this movie: the payment dialog lists the operators.
     */
    @Override
    public void showPaymentDialog() {
        // Passes movieStatus, so the payment chosen in the dialog knows whether a stream or a
        // download was asked for.
        PaymentDiallog.Companion.newInstance(detailsModel, movieStatus, new AllSeriesModel(), 0, "")
                .show(getSupportFragmentManager(), "payment");
    }

    @Override
    public void showBuyMovies() {
        showPaymentType();
    }

    @Override
    public void showPaymentType() {
        dialogUtils.showPaymentTypeDialogs(this);
    }

    @Override
    public void showPaymentView(String href) {
        startActivity(new Intent(this, PaymentViewContainer.class).putExtra("link", href));
    }

    @Override
    public void setInvoice(InvoiceModel model) {
        orderId = model.order_id;
    }

    @Override
    public void paymentProcessWithDinger(String transactionId) {
        // The Dinger transaction id also becomes the order id for this movie's purchase.
        orderId = transactionId;
        presenter.dingerProcess(token(), contentId, transactionId, movieStatus);
    }

    @Override
    public void showDingerPaymentLog() {
        logPaid();
    }

    @Override
    public void downloadType() {
        logPaid();
    }

    private void logPaid() {
        // Anything other than streaming is logged as a paid download.
        if (STREAMING.equals(movieStatus)) {
            loggerHelper.setPaidStreaming(detailsModel.title_en);
        } else {
            loggerHelper.setPaidDownload(detailsModel.title_en);
        }
    }

    public void buyMovieForTelenor() {
        showPaymentDialog();
    }

    @Override
    public void paymentProcessWithTelenor(String transactionId) {
        // A Telenor transaction id is stored and the payment dialog opens again.
        orderId = transactionId;
        showPaymentDialog();
    }

    /**
     * MPT billing works only on the MPT network, so that is checked first.
     */
    public void buyMovieForMpt() {
        presenter.checkMptNetwork("mpt_payment");
    }

    @Override
    public void changeState(String messageMm, String messageEn, String state, String type) {
        // "mpt_network" and "anada_network" mean the check passed: an "mpt_payment" check goes on
        // to an MPT invoice, and any other type goes on to the download quality list. Every other
        // state only shows the server's message.
        switch (state) {
            case "mpt_network":
            case "anada_network":
                if ("mpt_payment".equals(type)) {
                    presenter.generateInvoiceNumber(token(), token(), "mpt_payment");
                } else {
                    presenter.getDownloadVideoQuality(Integer.parseInt(contentId), token());
                }
                break;
            default:
                dialogUtils.showOnlyMessageDialogWithOneBtn(this, messageMm, messageEn, () -> {
                });
                break;
        }
    }

    @Override
    public void showNetworkCheckDialog(boolean isShow) {
        showProgressBarLoading(isShow);
    }

    @Override
    public void paymentProcessWithMpt(String transactionId, String type) {
        orderId = transactionId;
        tranId = transactionId;
        // A package purchase switches the MPT dialogs to "package"; a single purchase follows
        // movieStatus.
        paymentServiceType = "mpt_package_payment".equals(type) ? "package" : movieStatus;
        showMptPhoneInputDialog();
    }

    public void showMptPhoneInputDialog() {
        dialogUtils.showMptInputDialog(this, "input_phone", orderId, null, null, null, paymentServiceType);
    }

    public void sendMptPhoneNoToServer(String phone, String serviceType) {
        phoneNumber = phone;
        loggerHelper.setPhoneSend();
        // Package OTPs need the package id from Global, so a package must have been chosen through
        // choosePackage first.
        if ("package".equals(serviceType)) {
            presenter.GeneratePackageOTP(token(), phone, tranId, language(), false, serviceType, Global.INSTANCE.getSelectedPackage().getId());
        } else {
            presenter.sendMptPhNo(token(), phone, tranId, language(), false, serviceType);
        }
    }

    public void resendPhoneNubmer(boolean isResend, String serviceType) {
        // Resends reuse the number stored by sendMptPhoneNoToServer.
        if ("package".equals(serviceType)) {
            presenter.GeneratePackageOTP(token(), phoneNumber, tranId, language(), isResend, serviceType, Global.INSTANCE.getSelectedPackage().getId());
        } else {
            presenter.sendMptPhNo(token(), phoneNumber, tranId, language(), isResend, serviceType);
        }
    }

    public void resendSmsCodeNumber() {
        resendPhoneNubmer(true, paymentServiceType);
    }

    @Override
    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    @Override
    public void showSmsInputDialog(PhoneNoSendModel phoneNoSendModel, Boolean isRequest, String serviceType) {
        dialogUtils.showMptInputDialog(this, "sms_code", orderId, phoneNoSendModel, null, isRequest, serviceType);
    }

    public void sendConfirmCodeToServer(String orderId, String code, String precode, String serviceType) {
        // The input dialog is closed before validation; the answer comes back as a success, a
        // package result or an error callback.
        dialogUtils.dismissDialog();
        if ("package".equals(serviceType)) {
            presenter.ValidatePackageOTP(token(), phoneNumber, tranId, language(), code, contentId, serviceType, Global.INSTANCE.getSelectedPackage().getId());
        } else {
            presenter.validOTPCode(token(), phoneNumber, tranId, language(), code, contentId, serviceType);
        }
    }

    @Override
    public void logOtpSuccess() {
        loggerHelper.setOTPSuccess();
    }

    @Override
    public void showSuccessOfMTPPayment(SmsCodeResponse smsCodeResponse) {
        dialogUtils.dismissDialog();
        // Repeats the permission check for movieStatus, which then streams or downloads through
        // its callbacks.
        checkTransaction();
    }

    @Override
    public void showMptPaymentFailError(String message) {
        showError(message);
    }

    @Override
    public void callIsMptApi(String msisdn) {
        presenter.checkMpt(token(), msisdn);
    }

    @Override
    public void showPackageParking(String message, String messageMm, String phone, String type) {
        dialogUtils.showPackageParkingDialog(this, message, messageMm);
    }

    @Override
    public void showPackageError(String code) {
        dialogUtils.showValidateOTPError(this, code);
    }

    @Override
    public void setPackageList(List<PackageModel> list) {
        // After a package is picked, the MPT phone step starts as a package payment with the
        // stored order id.
        choosePackage(list, () -> paymentProcessWithMpt(orderId, "mpt_package_payment"));
    }

    @Override
    public void showAllPackage(String orderId) {
        // The same id serves as both order id and transaction id for the package flow.
        this.orderId = orderId;
        tranId = orderId;
        presenter.getPackageList(token());
    }

    @Override
    public void showSuccessPurchaseMptPackage(MptSingleRequest downloadAndStreamResponse) {
        dialogUtils.dismissDialog();
        dialogUtils.successSubcibePlan(this, Global.INSTANCE.getSelectedPackage(), movieStatus);
    }

    public void unsubscribePackage() {
        presenter.unsubscribePackage(token(), language());
    }

    @Override
    public void callInternationalPurchase(String purchaseToken, String orderId, String price, String subscriptionId) {
        // Stored before the request, so a later restore can send the same token; any exception
        // thrown while calling is shown as an unknown error.
        this.purchaseToken = purchaseToken;
        try {
            presenter.callInternationalPurchase(token(), token(), purchaseToken, orderId, contentId, price, subscriptionId, 0);
        } catch (Exception e) {
            showError("unknown_error");
        }
    }

    @Override
    public void callRestorePurchase(Integer packageId) {
        presenter.callRestorePurchase(token(), token(), purchaseToken, packageId);
    }

    @Override
    public void downloadOrStreamVideo(String streamingLink, String downloadLink, String expireDate) {
        // Hides the progress dialog, then streams or saves a paid download, following movieStatus.
        hideProgressDialog();
        if (STREAMING.equals(movieStatus)) {
            dialogUtils.firstStreammingMessage(this, streamingLink);
        } else {
            downloadBeanCall(downloadLink, detailsModel.thumbnail_url, title(), expireDate, true);
        }
    }

    // ---- purchase by SMS

    /**
     * Opens the SMS app addressed to the MPT short code, then waits for MPT's answer.
     */
    public void openSmsApp() {
        // Set first, because textChangeListener ignores SMS while it is false.
        isOpenSms = true;
        // Unregistering an earlier receiver keeps repeated calls from registering two at once.
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
        }
        smsBroadcastReceiver = new SmsBroadcastReceiver(this);
        smsBroadcastReceiver.setListener(this);
        registerReceiver(smsBroadcastReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + MPT_SHORT_CODE)));
        showWaitingLoading(true);
    }

    @Override
    public void textChangeListener(String msg) {
        // Any incoming SMS text, whatever it says, makes the app ask the server for this user's
        // SMS purchases.
        if (isOpenSms) {
            presenter.requestMptDownloadList(token(), userData.getId(), movieStatus);
        }
    }

    @Override
    public void showWaitingLoading(boolean isShow) {
        if (isShow) {
            dialogUtils.showWaitingDownloadList(this, null, movieStatus);
        } else {
            dialogUtils.hideWatingDialog();
        }
    }

    /**
     * Stops waiting for MPT's SMS answer.
     */
    public void stopRequest() {
        // Can be called repeatedly: the receiver is unregistered at most once, because the field
        // is cleared after it.
        isOpenSms = false;
        dialogUtils.hideWatingDialog();
        if (smsBroadcastReceiver != null) {
            unregisterReceiver(smsBroadcastReceiver);
            smsBroadcastReceiver = null;
        }
    }

    @Override
    public void showUserRequestMptList(List<MptResponseModel> list) {
        // Waiting stops as soon as the purchase list arrives; the dialog that follows passes the
        // chosen list to mptMovieListDownload.
        stopRequest();
        dialogUtils.showMptRequestDownloadDialog(this, list, null);
    }

    @Override
    public void showMptEmptyList() {
        stopRequest();
        showError("notfound");
    }

    /**
     * The movies bought by SMS: streamed or downloaded, as the user asked.
     */
    public void mptMovieListDownload(List<MptResponseModel> list) {
        // Only the first purchase is used, streamed or downloaded according to movieStatus.
        MptResponseModel model = list.get(0);
        if (STREAMING.equals(movieStatus)) {
            dialogUtils.firstStreammingMessage(this, model.getStreamingLink());
        } else {
            downloadBeanCall(model.getDownloadLink(), model.getThumbnailUrl(),
                    mmConvertUtils.convertLanguage(model.getTitleMy(), model.getTitleEn()), model.getExpireDate(), true);
        }
    }

    // ---- errors

    @Override
    public void showServerError() {
        // Each error is shown through showError with a key: "server_error", "notfound" or
        // "timeout_error".
        showError("server_error");
    }

    @Override
    public void showEmptyError() {
        showError("notfound");
    }

    @Override
    public void showTimeOut() {
        showError("timeout_error");
    }
}
