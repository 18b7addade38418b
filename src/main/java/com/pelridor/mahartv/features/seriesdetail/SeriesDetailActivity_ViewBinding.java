/*
 * Binds a SeriesDetailActivity's view fields to views found by resource id under a layout root,
 * and clears them again on unbind. The constructor does every lookup at once, so the layout must
 * already be inflated under that root. A required lookup fails with an exception naming the field
 * when the id is absent or the view has another type, while an optional lookup leaves its field
 * null. The binding keeps its target only until unbind, which nulls every field it set and refuses
 * to run twice.
 */
package com.pelridor.mahartv.features.seriesdetail;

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
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.utils.androidtagview.TagContainerLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public final class SeriesDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SeriesDetailActivity target;

  /**
   * Searches the whole window from its decor view, so it works only after the activity's content
   * view has been set. With no layout in place, the first required lookup fails.
   */
  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view. Lookups run in field order and stop at the first failing required view,
   * which leaves every later field unset.
   */
  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target, View source) {
    this.target = target;

    // Optional lookup: ivPoster, toolbar and observableScrollView here, and tvTrailerText,
    // tvStreamingText and tvWriteReview below, stay null when the layout lacks their ids, so code
    // that uses them must check for null first.
    target.ivPoster = Utils.findOptionalViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required but untyped, so toolbarLayout is held as a plain View and its class is never
    // checked.
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    target.observableScrollView = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'observableScrollView'", ObservableScrollView.class);
    // From here most lookups are required and also type-checked. For example, a layout whose
    // progress_bar id sits on a TextView fails here at bind time rather than at first use.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.directorTag = Utils.findRequiredViewAsType(source, R.id.director_tag, "field 'directorTag'", TagContainerLayout.class);
    target.castTag = Utils.findRequiredViewAsType(source, R.id.cast_tag, "field 'castTag'", TagContainerLayout.class);
    target.tvCastTitle = Utils.findRequiredViewAsType(source, R.id.cast_title_tv, "field 'tvCastTitle'", TextView.class);
    target.tvDirectorTitle = Utils.findRequiredViewAsType(source, R.id.director_title_tv, "field 'tvDirectorTitle'", TextView.class);
    target.etvDetail = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'etvDetail'", ExpandableTextView.class);
    target.ivFreeBanner = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'ivFreeBanner'", ImageView.class);
    target.ivExclusiveBanner = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'ivExclusiveBanner'", ImageView.class);
    target.ivSaveFavourite = Utils.findRequiredViewAsType(source, R.id.fav_save, "field 'ivSaveFavourite'", ImageView.class);
    target.ivDeleteFavourite = Utils.findRequiredViewAsType(source, R.id.fav_delete, "field 'ivDeleteFavourite'", ImageView.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.home_iv, "field 'ivHome'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'ivShare'", ImageView.class);
    target.ivToggleText = Utils.findRequiredViewAsType(source, R.id.expand_toggle_iv, "field 'ivToggleText'", ImageView.class);
    target.ivBackgroundBlur = Utils.findRequiredViewAsType(source, R.id.blurImage, "field 'ivBackgroundBlur'", ImageView.class);
    target.ivPlayTrailer = Utils.findRequiredViewAsType(source, R.id.play_trailer, "field 'ivPlayTrailer'", ImageView.class);
    target.ivStreaming = Utils.findRequiredViewAsType(source, R.id.stramming_btn, "field 'ivStreaming'", ImageView.class);
    target.btnToggleText = Utils.findRequiredViewAsType(source, R.id.button_toggle, "field 'btnToggleText'", Button.class);
    target.tvTrailerText = Utils.findOptionalViewAsType(source, R.id.trailer_tv, "field 'tvTrailerText'", TextView.class);
    target.tvStreamingText = Utils.findOptionalViewAsType(source, R.id.stramming_tv, "field 'tvStreamingText'", TextView.class);
    target.tvFavouriteText = Utils.findRequiredViewAsType(source, R.id.favorite_tv, "field 'tvFavouriteText'", TextView.class);
    target.tvMovieTitle = Utils.findRequiredViewAsType(source, R.id.tv_movie_title, "field 'tvMovieTitle'", TextView.class);
    target.tvMoviePrice = Utils.findRequiredViewAsType(source, R.id.movie_price, "field 'tvMoviePrice'", TextView.class);
    target.tvOldMoviePrice = Utils.findRequiredViewAsType(source, R.id.old_movie_price, "field 'tvOldMoviePrice'", TextView.class);
    target.tvOldMoviePriceDate = Utils.findRequiredViewAsType(source, R.id.old_movie_price_date, "field 'tvOldMoviePriceDate'", TextView.class);
    target.tvOverview = Utils.findRequiredViewAsType(source, R.id.overview, "field 'tvOverview'", TextView.class);
    target.bannerFrame = Utils.findRequiredViewAsType(source, R.id.banner_frame, "field 'bannerFrame'", ViewGroup.class);
    // seriesframe is bound to the related_frame id, not to an id matching its own name, so a
    // rename must keep the field and the id paired as shown here.
    target.seriesframe = Utils.findRequiredViewAsType(source, R.id.related_frame, "field 'seriesframe'", ViewGroup.class);
    target.rvSeriesEpisode = Utils.findRequiredViewAsType(source, R.id.rv_series_episode, "field 'rvSeriesEpisode'", RecyclerView.class);
    target.vgDetailImageFrame = Utils.findRequiredViewAsType(source, R.id.detail_iv_frame, "field 'vgDetailImageFrame'", ViewGroup.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'detailContainer'", ViewGroup.class);
    target.favoriteFrame = Utils.findRequiredViewAsType(source, R.id.fav_frame, "field 'favoriteFrame'", ViewGroup.class);
    target.llSeriesSeasonTitle = Utils.findRequiredViewAsType(source, R.id.ll_series_season_title, "field 'llSeriesSeasonTitle'", LinearLayout.class);
    target.tvWriteReview = Utils.findOptionalViewAsType(source, R.id.tv_write_review, "field 'tvWriteReview'", TextView.class);
    target.rbRatingReview = Utils.findRequiredViewAsType(source, R.id.rb_rating_review, "field 'rbRatingReview'", RatingBar.class);
    target.tvReviewStarCount = Utils.findRequiredViewAsType(source, R.id.tv_review_star_count, "field 'tvReviewStarCount'", TextView.class);
    target.tvRatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_rating_title, "field 'tvRatingTitle'", TextView.class);
    target.rlReviewRating = Utils.findRequiredViewAsType(source, R.id.rl_review_rating, "field 'rlReviewRating'", ViewGroup.class);
    target.tvReviewRatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_rating_title, "field 'tvReviewRatingTitle'", TextView.class);
    target.rvReviewRating = Utils.findRequiredViewAsType(source, R.id.rv_review_rating, "field 'rvReviewRating'", RecyclerView.class);
    target.ivReaction = Utils.findRequiredViewAsType(source, R.id.iv_reaction, "field 'ivReaction'", ImageView.class);
    target.tvNoReview = Utils.findRequiredViewAsType(source, R.id.tv_no_review, "field 'tvNoReview'", TextView.class);
    target.tvReaction = Utils.findRequiredViewAsType(source, R.id.tv_reaction, "field 'tvReaction'", TextView.class);
    target.ivFreeMovieAd = Utils.findRequiredViewAsType(source, R.id.iv_free_movie_ad, "field 'ivFreeMovieAd'", ImageView.class);
    // The WebView and the ConstraintLayout on the next line are required like the rest, so every
    // layout used with this activity must contain the webview and admainView ids.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.layoutmain = Utils.findRequiredViewAsType(source, R.id.admainView, "field 'layoutmain'", ConstraintLayout.class);
    target.moreReviewBtn = Utils.findRequiredViewAsType(source, R.id.more_review_tv, "field 'moreReviewBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SeriesDetailActivity target = this.target;
    // A second call fails at once instead of quietly nulling the fields of an activity that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Every field set in the constructor is nulled here, optional ones included. A field added to
    // the constructor needs a matching line here, or the activity keeps holding that view after
    // unbind.
    target.ivPoster = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.observableScrollView = null;
    target.progressBar = null;
    target.directorTag = null;
    target.castTag = null;
    target.tvCastTitle = null;
    target.tvDirectorTitle = null;
    target.etvDetail = null;
    target.ivFreeBanner = null;
    target.ivExclusiveBanner = null;
    target.ivSaveFavourite = null;
    target.ivDeleteFavourite = null;
    target.ivHome = null;
    target.ivShare = null;
    target.ivToggleText = null;
    target.ivBackgroundBlur = null;
    target.ivPlayTrailer = null;
    target.ivStreaming = null;
    target.btnToggleText = null;
    target.tvTrailerText = null;
    target.tvStreamingText = null;
    target.tvFavouriteText = null;
    target.tvMovieTitle = null;
    target.tvMoviePrice = null;
    target.tvOldMoviePrice = null;
    target.tvOldMoviePriceDate = null;
    target.tvOverview = null;
    target.bannerFrame = null;
    target.seriesframe = null;
    target.rvSeriesEpisode = null;
    target.vgDetailImageFrame = null;
    target.detailContainer = null;
    target.favoriteFrame = null;
    target.llSeriesSeasonTitle = null;
    target.tvWriteReview = null;
    target.rbRatingReview = null;
    target.tvReviewStarCount = null;
    target.tvRatingTitle = null;
    target.rlReviewRating = null;
    target.tvReviewRatingTitle = null;
    target.rvReviewRating = null;
    target.ivReaction = null;
    target.tvNoReview = null;
    target.tvReaction = null;
    target.ivFreeMovieAd = null;
    target.mwebView = null;
    target.layoutmain = null;
    target.moreReviewBtn = null;
  }
}
