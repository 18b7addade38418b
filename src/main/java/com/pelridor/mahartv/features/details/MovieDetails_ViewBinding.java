/*
 * Wires every view of the movie details screen into fields of a MovieDetails instance and routes
 * clicks on sixteen of those views to its buttonClick method, using ButterKnife's binding helpers.
 * The constructor looks up each view by resource id inside a source view and fails at once if one
 * is missing or has the wrong type. For each clickable view it also keeps the view in a private
 * field so the listener can be removed later. unbind reverses this and may be called at most once;
 * afterwards the target's view fields are null and none of the sixteen views holds a listener that
 * points back to the target.
 */
package com.pelridor.mahartv.features.details;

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
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.utils.androidtagview.TagContainerLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

public class MovieDetails_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks this binding as already cleared, which is how a
   * second unbind call is detected.
   */
  private MovieDetails target;

  /**
   * Each of the sixteen View fields from here on keeps a click target found in the constructor so
   * that unbind can detach its listener. The target's own typed field for the same view is nulled
   * separately, so both references are needed.
   */
  private View playTrailerView;

  private View favDeleteView;

  private View favSaveView;

  private View downImgView;

  private View downloadedPlayImgView;

  private View strammingBtnView;

  private View mPosterView;

  private View expandTvView;

  private View expandToggleBtnView;

  private View homeIvView;

  private View shareIvView;

  private View detailIvPlayFrameView;

  private View tvWriteReviewView;

  private View ivReactionView;

  private View ivFreeMovieAdView;

  private View moreReviewBtnView;

  /**
   * Form for an activity: binds against the window's decor view, so every id searched below must
   * lie in that window's hierarchy, and the content view must already be set or the required
   * lookups fail.
   */
  public MovieDetails_ViewBinding(MovieDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is independent of the others, but any missing id or wrong view type throws out of
   * this constructor. The fields assigned before that point stay set on the target, and there is
   * no binding object to unbind them with.
   */
  public MovieDetails_ViewBinding(final MovieDetails target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a typed field and a click listener.
    View view;
    // findRequiredViewAsType searches source by id and casts the result; the quoted text is used
    // only in the exception message when the view is absent or of another type.
    target.oldMoviePriceDateTv = Utils.findRequiredViewAsType(source, R.id.old_movie_price_date, "field 'oldMoviePriceDateTv'", TextView.class);
    target.strammingTv = Utils.findRequiredViewAsType(source, R.id.stramming_tv, "field 'strammingTv'", TextView.class);
    target.favoriteBtnTv = Utils.findRequiredViewAsType(source, R.id.favorite_tv, "field 'favoriteBtnTv'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScrollView'", ObservableScrollView.class);
    target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", TextView.class);
    target.moviePrice = Utils.findRequiredViewAsType(source, R.id.movie_price, "field 'moviePrice'", TextView.class);
    // For clickable views the lookup and the cast are split so that the untyped View can be kept
    // for unbind; the message names both the field and the buttonClick method that rely on it.
    view = Utils.findRequiredView(source, R.id.play_trailer, "field 'playTrailerImg' and method 'buttonClick'");
    target.playTrailerImg = Utils.castView(view, R.id.play_trailer, "field 'playTrailerImg'", ImageView.class);
    playTrailerView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another debounced
    // click is still pending on the main thread, so a rapid double tap across these views reaches
    // buttonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All sixteen listeners call the same buttonClick with the clicked view, so that method
        // must tell the sources apart by the view it receives.
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_delete, "field 'favDelete' and method 'buttonClick'");
    target.favDelete = Utils.castView(view, R.id.fav_delete, "field 'favDelete'", ImageView.class);
    favDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fav_save, "field 'favSave' and method 'buttonClick'");
    target.favSave = Utils.castView(view, R.id.fav_save, "field 'favSave'", ImageView.class);
    favSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'buttonClick'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    downImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloaded_play_img, "field 'downloadedPlayImg' and method 'buttonClick'");
    target.downloadedPlayImg = Utils.castView(view, R.id.downloaded_play_img, "field 'downloadedPlayImg'", ImageView.class);
    downloadedPlayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // Containers like this one are typed only as ViewGroup, so any layout class in the XML
    // satisfies the cast.
    target.llDownloadGroup = Utils.findRequiredViewAsType(source, R.id.ll_download_group, "field 'llDownloadGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.stramming_btn, "field 'strammingBtn' and method 'buttonClick'");
    target.strammingBtn = Utils.castView(view, R.id.stramming_btn, "field 'strammingBtn'", ImageView.class);
    strammingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.llStreamingGroup = Utils.findRequiredViewAsType(source, R.id.ll_streaming_group, "field 'llStreamingGroup'", ViewGroup.class);
    target.castTitleTv = Utils.findRequiredViewAsType(source, R.id.cast_title_tv, "field 'castTitleTv'", TextView.class);
    target.castTagContainer = Utils.findRequiredViewAsType(source, R.id.cast_tag, "field 'castTagContainer'", TagContainerLayout.class);
    target.directorTitleTv = Utils.findRequiredViewAsType(source, R.id.director_title_tv, "field 'directorTitleTv'", TextView.class);
    target.directorTagContainer = Utils.findRequiredViewAsType(source, R.id.director_tag, "field 'directorTagContainer'", TagContainerLayout.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.lookTv = Utils.findRequiredViewAsType(source, R.id.look_tv, "field 'lookTv'", TextView.class);
    target.relatedRv = Utils.findRequiredViewAsType(source, R.id.related_rv, "field 'relatedRv'", RecyclerView.class);
    target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.backgroundBlurImg = Utils.findRequiredViewAsType(source, R.id.blurImage, "field 'backgroundBlurImg'", ImageView.class);
    // The poster image at R.id.image is a click target too, so a tap on it goes through
    // buttonClick just like the buttons.
    view = Utils.findRequiredView(source, R.id.image, "field 'mPoster' and method 'buttonClick'");
    target.mPoster = Utils.castView(view, R.id.image, "field 'mPoster'", ImageView.class);
    mPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.overviewTv = Utils.findRequiredViewAsType(source, R.id.overview, "field 'overviewTv'", TextView.class);
    // The expandable text itself and the toggle button bound next both send clicks to buttonClick,
    // so tapping either one reaches the same handler.
    view = Utils.findRequiredView(source, R.id.expand_tv, "field 'expandableTextView' and method 'buttonClick'");
    target.expandableTextView = Utils.castView(view, R.id.expand_tv, "field 'expandableTextView'", ExpandableTextView.class);
    expandTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_toggle, "field 'expandToggleBtn' and method 'buttonClick'");
    target.expandToggleBtn = Utils.castView(view, R.id.button_toggle, "field 'expandToggleBtn'", Button.class);
    expandToggleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.toogleIv = Utils.findRequiredViewAsType(source, R.id.expand_toggle_iv, "field 'toogleIv'", ImageView.class);
    target.downloadedTv = Utils.findRequiredViewAsType(source, R.id.downloaded_tv, "field 'downloadedTv'", TextView.class);
    target.detailContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'detailContainer'", ViewGroup.class);
    target.trailerTv = Utils.findRequiredViewAsType(source, R.id.trailer_tv, "field 'trailerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.home_iv, "field 'homeIv' and method 'buttonClick'");
    target.homeIv = Utils.castView(view, R.id.home_iv, "field 'homeIv'", ImageView.class);
    homeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'buttonClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    shareIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.relatedFrame = Utils.findRequiredViewAsType(source, R.id.related_frame_layout, "field 'relatedFrame'", ViewGroup.class);
    // A whole frame, cast to ViewGroup, is a click target here; taps on children that are not
    // themselves clickable fall through to it.
    view = Utils.findRequiredView(source, R.id.detail_iv_frame, "field 'detailIvPlayFrame' and method 'buttonClick'");
    target.detailIvPlayFrame = Utils.castView(view, R.id.detail_iv_frame, "field 'detailIvPlayFrame'", ViewGroup.class);
    detailIvPlayFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.oldMoviePrice = Utils.findRequiredViewAsType(source, R.id.old_movie_price, "field 'oldMoviePrice'", TextView.class);
    target.freeBannerIv = Utils.findRequiredViewAsType(source, R.id.free_banner_iv, "field 'freeBannerIv'", ImageView.class);
    target.exclusiveIv = Utils.findRequiredViewAsType(source, R.id.exclusive_banner_iv, "field 'exclusiveIv'", ImageView.class);
    // AdBannerView is used without an import, so it resolves in this package; the element at
    // R.id.ad_banner must be that class or a subclass, or the cast fails.
    target.adBannerView = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBannerView'", AdBannerView.class);
    target.bannerFrame = Utils.findRequiredViewAsType(source, R.id.banner_frame, "field 'bannerFrame'", ViewGroup.class);
    target.favFrame = Utils.findRequiredViewAsType(source, R.id.fav_frame, "field 'favFrame'", ViewGroup.class);
    target.singleBannerView = Utils.findRequiredViewAsType(source, R.id.banner_single_iv, "field 'singleBannerView'", AppCompatImageView.class);
    target.tvRatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_rating_title, "field 'tvRatingTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_review, "field 'tvWriteReview' and method 'buttonClick'");
    target.tvWriteReview = Utils.castView(view, R.id.tv_write_review, "field 'tvWriteReview'", TextView.class);
    tvWriteReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    target.rbRatingReview = Utils.findRequiredViewAsType(source, R.id.rb_rating_review, "field 'rbRatingReview'", RatingBar.class);
    target.tvReviewStarCount = Utils.findRequiredViewAsType(source, R.id.tv_review_star_count, "field 'tvReviewStarCount'", TextView.class);
    target.rvReviewRating = Utils.findRequiredViewAsType(source, R.id.rv_review_rating, "field 'rvReviewRating'", RecyclerView.class);
    target.tvReviewRatingTitle = Utils.findRequiredViewAsType(source, R.id.tv_review_rating_title, "field 'tvReviewRatingTitle'", TextView.class);
    target.vgReviewRating = Utils.findRequiredViewAsType(source, R.id.rl_review_rating, "field 'vgReviewRating'", ViewGroup.class);
    target.tvReaction = Utils.findRequiredViewAsType(source, R.id.tv_reaction, "field 'tvReaction'", TextView.class);
    target.tvNoReview = Utils.findRequiredViewAsType(source, R.id.tv_no_review, "field 'tvNoReview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_reaction, "field 'ivReaction' and method 'buttonClick'");
    target.ivReaction = Utils.castView(view, R.id.iv_reaction, "field 'ivReaction'", ImageView.class);
    ivReactionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_free_movie_ad, "field 'ivFreeMovieAd' and method 'buttonClick'");
    target.ivFreeMovieAd = Utils.castView(view, R.id.iv_free_movie_ad, "field 'ivFreeMovieAd'", ImageView.class);
    ivFreeMovieAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // Only the reference is bound here; unbind drops it but does not destroy the WebView itself.
    target.mwebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mwebView'", WebView.class);
    target.layoutmain = Utils.findRequiredViewAsType(source, R.id.admainView, "field 'layoutmain'", ConstraintLayout.class);
    target.fileSizeTv = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'fileSizeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.more_review_tv, "field 'moreReviewBtn' and method 'buttonClick'");
    target.moreReviewBtn = Utils.castView(view, R.id.more_review_tv, "field 'moreReviewBtn'", TextView.class);
    moreReviewBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // This is the last lookup. Because every lookup here is a required one, reaching the end means
    // none of the target's bound fields is null.
    target.moreReviewPg = Utils.findRequiredViewAsType(source, R.id.loading_more_pg, "field 'moreReviewPg'", ProgressBar.class);
  }

  /**
   * Clears everything the constructor set up; a second call throws instead of running again.
   */
  @Override
  public void unbind() {
    MovieDetails target = this.target;
    // The null target left by an earlier call is the only guard against unbinding twice, so a
    // repeat call throws IllegalStateException rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view work, so the binding stops referencing the activity even if a later
    // step throws.
    this.target = null;

    // Nulling each view field means the target no longer holds the old views; any MovieDetails
    // code that reads these fields after unbind gets null.
    target.oldMoviePriceDateTv = null;
    target.strammingTv = null;
    target.favoriteBtnTv = null;
    target.mScrollView = null;
    target.movieTitle = null;
    target.moviePrice = null;
    target.playTrailerImg = null;
    target.favDelete = null;
    target.favSave = null;
    target.downImg = null;
    target.downloadedPlayImg = null;
    target.llDownloadGroup = null;
    target.strammingBtn = null;
    target.llStreamingGroup = null;
    target.castTitleTv = null;
    target.castTagContainer = null;
    target.directorTitleTv = null;
    target.directorTagContainer = null;
    target.codeTv = null;
    target.lookTv = null;
    target.relatedRv = null;
    target.related_tv = null;
    target.progressBar = null;
    target.backgroundBlurImg = null;
    target.mPoster = null;
    target.overviewTv = null;
    target.expandableTextView = null;
    target.expandToggleBtn = null;
    target.toogleIv = null;
    target.downloadedTv = null;
    target.detailContainer = null;
    target.trailerTv = null;
    target.homeIv = null;
    target.shareIv = null;
    target.toolbar = null;
    target.relatedFrame = null;
    target.detailIvPlayFrame = null;
    target.oldMoviePrice = null;
    target.freeBannerIv = null;
    target.exclusiveIv = null;
    target.adBannerView = null;
    target.bannerFrame = null;
    target.favFrame = null;
    target.singleBannerView = null;
    target.tvRatingTitle = null;
    target.tvWriteReview = null;
    target.rbRatingReview = null;
    target.tvReviewStarCount = null;
    target.rvReviewRating = null;
    target.tvReviewRatingTitle = null;
    target.vgReviewRating = null;
    target.tvReaction = null;
    target.tvNoReview = null;
    target.ivReaction = null;
    target.ivFreeMovieAd = null;
    target.mwebView = null;
    target.layoutmain = null;
    target.fileSizeTv = null;
    target.moreReviewBtn = null;
    target.moreReviewPg = null;

    // Listeners are removed through the stored View copies because each anonymous listener
    // captures the target and would otherwise keep it reachable from the views.
    playTrailerView.setOnClickListener(null);
    playTrailerView = null;
    favDeleteView.setOnClickListener(null);
    favDeleteView = null;
    favSaveView.setOnClickListener(null);
    favSaveView = null;
    downImgView.setOnClickListener(null);
    downImgView = null;
    downloadedPlayImgView.setOnClickListener(null);
    downloadedPlayImgView = null;
    strammingBtnView.setOnClickListener(null);
    strammingBtnView = null;
    mPosterView.setOnClickListener(null);
    mPosterView = null;
    expandTvView.setOnClickListener(null);
    expandTvView = null;
    expandToggleBtnView.setOnClickListener(null);
    expandToggleBtnView = null;
    homeIvView.setOnClickListener(null);
    homeIvView = null;
    shareIvView.setOnClickListener(null);
    shareIvView = null;
    detailIvPlayFrameView.setOnClickListener(null);
    detailIvPlayFrameView = null;
    tvWriteReviewView.setOnClickListener(null);
    tvWriteReviewView = null;
    ivReactionView.setOnClickListener(null);
    ivReactionView = null;
    ivFreeMovieAdView.setOnClickListener(null);
    ivFreeMovieAdView = null;
    moreReviewBtnView.setOnClickListener(null);
    moreReviewBtnView = null;
  }
}
