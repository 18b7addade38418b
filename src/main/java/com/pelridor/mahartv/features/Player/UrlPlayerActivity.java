/*
 * Plays one URL with ExoPlayer. The player is built in onStart and released in onStop, so it
 * exists only while the activity is visible, and playbackPosition carries the resume point across
 * that gap. Before the release, onStop reports progress for a purchased, non-live item with a
 * known duration. Presenter callbacks either restart playback (replayPlayer, playStreaming,
 * downloadMptMovie) or end it through stopWithMessage, which releases the player and hands finish
 * to the message dialog. Watch reports waiting to be sent sit in preferences as a JSON array that
 * the presenter grows and shrinks.
 */
package com.pelridor.mahartv.features.Player;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOption;
import com.pelridor.mahartv.features.adapter.RelatedMovieAdapter;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.features.checkmobilenetwork.CheckMobileNetworkPresenter;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.dialog.DialogUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Plays a stream from its URL: a live channel (extras "live" and "live_url") or a movie (extras
 * "movie_path" and "movie_title", and for a purchase "IS_PURCHASED" and "content_related_id").
 * The controls show the title and a close button; the user number floats over the picture. A
 * purchased movie's position is sent to the watch list when the user leaves.
 */
public class UrlPlayerActivity extends BaseActivity implements PlayerMvpView {

    @Inject
    RelatedMovieAdapter adapter;
    @Inject
    DialogUtils dialogUtils;
    @Inject
    PlayerPresenter presenter;
    @Inject
    CheckMobileNetworkPresenter checkMobileNetworkPresenter;

    ViewGroup topFrame;
    ProgressBar bar;
    PlayerView playerView;
    ImageView closeBtn;
    ImageView maharLogo;
    View scroll;
    TextView movieNameTv;
    ImageView ivShare;
    FrameLayout frameLayout;
    ConstraintLayout layoutmain;
    RelativeLayout layoutbody;
    AppCompatTextView randomIv;
    ViewGroup controlFrame;
    RecyclerView rv;
    TextView relatedTv;
    MediaRouteButton mMediaRouteButton;
    ViewGroup bottomView;
    TextView tvPlayerDuration;

    SimpleExoPlayer player;
    private PreferencesHelper preferencesHelper;
    private SignUpLocalData userData;
    private String url;
    private String title;
    private String contentRelatedId;
    private boolean isLive;
    private long playbackPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while this window is shown, since watching involves no touches
        // that would reset the display timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        preferencesHelper = new PreferencesHelper(this);
        userData = preferencesHelper.getUserData();
        isLive = getIntent().getBooleanExtra("live", false);
        // A live start reads live_url, any other start reads movie_path. If the chosen extra is
        // absent, url stays null and initializePlayer builds nothing.
        url = isLive ? getIntent().getStringExtra("live_url") : getIntent().getStringExtra("movie_path");
        title = getIntent().getStringExtra("movie_title");
        contentRelatedId = getIntent().getStringExtra("content_related_id");
        if (title != null) {
            movieNameTv.setText(title);
        }
        randomIv.setText(userData.getUserNo());
        closeBtn.setOnClickListener(v -> onBackPressed());
        // The title bar takes the same visibility value as the controller, so it hides and shows
        // with the playback controls.
        playerView.setControllerVisibilityListener(visibility -> topFrame.setVisibility(visibility));
        if (isLive) {
            // Live views are counted once per creation, not in onStart, so returning from the
            // background does not count again.
            presenter.liveViewCount(userData.getSessionToken());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initializePlayer returns early while a player exists, so a repeated start does not build
        // a second one.
        initializePlayer();
    }

    @Override
    protected void onStop() {
        // Progress must be sent before releasePlayer: sendWatchList reads position and duration
        // from the player and returns at once when it is null.
        sendWatchList();
        releasePlayer();
        super.onStop();
    }

    @Override
    protected int getLayout() {
        return R.layout.url_player_activity;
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

    /**
     * Builds the player for url and starts it at the saved position. A no-op while one exists.
     */
    private void initializePlayer() {
        if (player != null || url == null) {
            return;
        }
        player = new SimpleExoPlayer.Builder(this).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                bar.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
                // Reaching the end closes the screen; the onStop that follows still finds the
                // player and reports the final position.
                if (state == Player.STATE_ENDED) {
                    finish();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                bar.setVisibility(View.GONE);
                // Every playback error is shown under the single unknown_error key. The failed
                // player is kept, so a later replayPlayer reuses it rather than building a new
                // one.
                showError("unknown_error");
            }
        });
        playerView.setPlayer(player);
        // Starting at playbackPosition resumes where releasePlayer left off; it is 0 on the first
        // start and after playStreaming.
        player.setMediaItem(MediaItem.fromUri(url), playbackPosition);
        player.setPlayWhenReady(true);
        player.prepare();
        playerView.showController();
    }

    private void releasePlayer() {
        if (player != null) {
            // The position is saved before release so the next initializePlayer resumes from it,
            // and player is nulled so initializePlayer and sendWatchList see that none exists.
            playbackPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    /**
     * A purchased movie (one with "content_related_id") goes to the watch list with how far it was
     * watched.
     */
    private void sendWatchList() {
        // ExoPlayer reports an unknown duration as a negative value, which the <= 0 test excludes
        // along with zero.
        if (player == null || contentRelatedId == null || isLive || player.getDuration() <= 0) {
            return;
        }
        long duration = player.getDuration();
        presenter.postWatchList(userData.getSessionToken(), userData.getId(), contentRelatedId, "content",
                formatTime(duration), "", player.getCurrentPosition(), duration, false, 0, 0, preferencesHelper);
    }

    private String formatTime(long millis) {
        long seconds = millis / 1000;
        // Example: 5025000 ms is 5025 s, giving 1 hour, 1425 / 60 = 23 minutes and 5025 % 60 = 45
        // seconds, so 01:23:45; hours are not capped at two digits. Locale.ENGLISH keeps ASCII
        // digits whatever the device locale.
        return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Plays another stream in place of the current one, from its start.
     */
    public void playStreaming(String streamingLink) {
        url = streamingLink;
        // releasePlayer stores the old stream's position, so the reset to 0 must follow it, or the
        // new stream would start at that offset.
        releasePlayer();
        playbackPosition = 0;
        initializePlayer();
    }

    /**
     * No stream link came back: asks the server again whether this movie may be streamed.
     */
    public void streammingFreeUserProcess() {
        // The session token fills both of the first two arguments, and the current Wi-Fi state is
        // passed along; contentRelatedId may be null here.
        presenter.checkDownload(userData.getSessionToken(), userData.getSessionToken(), userData.getId(), contentRelatedId,
                "content", false, 0, NetworkUtils.isWifiConnected());
    }

    @Override
    public void replayPlayer() {
        bar.setVisibility(View.GONE);
        initializePlayer();
        // player can still be null after initializePlayer, when url is null.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void saveSendingWatchMovie(JsonObject saveWatch) {
        // The report is appended to the JSON array kept in preferences, which starts empty when
        // absent, and the whole array is written back each time.
        JsonArray pending = preferencesHelper.getSendingWatchMovie();
        if (pending == null) {
            pending = new JsonArray();
        }
        pending.add(saveWatch);
        preferencesHelper.setSendingWatchMovie(pending);
    }

    @Override
    public void removeFinishWatchMovie(JsonObject removeWatch) {
        JsonArray pending = preferencesHelper.getSendingWatchMovie();
        if (pending != null) {
            // JsonArray.remove drops the first element equal to removeWatch, so it must match a
            // stored object field for field; with no match the array is saved unchanged.
            pending.remove(removeWatch);
            preferencesHelper.setSendingWatchMovie(pending);
        }
    }

    @Override
    public void setUserInfo(LoginModel login) {
        // Only the exact, case-sensitive "Yes" counts as an active subscription; any other value,
        // null included, ends playback with the not-paid message.
        if ("Yes".equals(login.subscribeActive)) {
            replayPlayer();
        } else {
            showPaymentType();
        }
    }

    @Override
    public void getUserInfoError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showFreeStreamingMovie(DownloadTransactionModel result) {
        dialogUtils.firstStreammingMessage(this, result.streamingLink);
    }

    @Override
    public void downloadType() {
        bar.setVisibility(View.GONE);
    }

    @Override
    public void downloadMptMovie(CheckDownloadRequestModel result) {
        if (result != null) {
            // A result without a streamingLink stops the current stream and starts nothing,
            // because initializePlayer returns on a null url.
            playStreaming(result.streamingLink);
        }
    }

    @Override
    public void showProgressBarLoading(Boolean isShow) {
        bar.setVisibility(Boolean.TRUE.equals(isShow) ? View.VISIBLE : View.GONE);
    }

    /**
     * The movie is not paid for: playback stops and the user is told before leaving.
     */
    @Override
    public void showPaymentType() {
        stopWithMessage(getString(R.string.not_paid_mm), getString(R.string.not_paid_en));
    }

    @Override
    public void setPaymentOptions(List<PaymentOption> paymentList, String className) {
        // No payment choice is offered on this screen; receiving options ends playback the same
        // way as an unpaid movie.
        showPaymentType();
    }

    @Override
    public void showPaymentOperator(List<PaymentOperator> result) {
        showPaymentType();
    }

    @Override
    public void showPaymentDialog(ErrorModel error) {
        stopWithMessage(error.messageMy, error.messageEn);
    }

    @Override
    public void paymentProcessWithDinger(String orderId) {
        presenter.dingerProcess(userData.getSessionToken(), contentRelatedId, orderId, "streaming");
    }

    @Override
    public void showDingerPaymentLog() {
        loggerHelper.setPaidStreaming(title);
    }

    @Override
    public void showTokenExpiredDialog() {
        dialogUtils.showTokenExpired(this);
    }

    @Override
    public void showError(String error) {
        dialogUtils.showErrorDialog(this, error);
    }

    @Override
    public void errorTimeOutError() {
        showError("timeout_error");
    }

    @Override
    public void changeStateInPlayer(String msgMm, String msgEn) {
        stopWithMessage(msgMm, msgEn);
    }

    @Override
    public void changePlayerState(String msgMm, String msgEn) {
        // Only the first text falls back to a fixed string; a null second text is passed on as it
        // is, unlike in changePlayerStateMpt, which replaces it with an empty string.
        stopWithMessage(msgMm != null ? msgMm : getString(R.string.use_mpt_network_mm), msgEn);
    }

    @Override
    public void changePlayerStateMpt(String msgMm, String msgEn) {
        stopWithMessage(msgMm != null ? msgMm : getString(R.string.use_mpt_network_mm), msgEn != null ? msgEn : "");
    }

    @Override
    public void callIsMptApi(String userName) {
        presenter.checkMpt(userData.getSessionToken(), NetworkUtils.isWifiConnected(), userName != null ? userName : "");
    }

    private void stopWithMessage(String msgMm, String msgEn) {
        // Releasing first stops playback behind the dialog, and it also means the later onStop
        // finds no player, so sendWatchList sends nothing.
        releasePlayer();
        bar.setVisibility(View.GONE);
        dialogUtils.showOnlyMessageDialogWithOneBtn(this, msgMm, msgEn, this::finish);
    }
}
