/*
 * Plays a downloaded movie full screen with ExoPlayer in a window flagged secure, and overlays
 * ads, a moving watermark of the user number and a coin countdown. For standard files (is_hd 0) a
 * background thread copies the download without its 32-byte header into a temp file, then the UI
 * thread prepares the player on that copy; HD files are prepared straight from the movie path plus
 * ".mp4". While needRelase is true, onPause and onStop save the position, delete the copy and
 * release the player; showing an ad clears that flag so the overlay does not tear playback down.
 * When a file is prepared and the device is online, ads are fetched and then matched against the
 * playback position every two minutes, and connectivity changes trigger the presenter's
 * subscription checks.
 */
package com.pelridor.mahartv.features.Player;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pelridor.mahartv.R;
import com.pelridor.mahartv.data.local.InProgressDialog;
import com.pelridor.mahartv.data.local.PreferencesHelper;
import com.pelridor.mahartv.data.local.model.SignUpLocalData;
import com.pelridor.mahartv.data.model.response.AdsModel;
import com.pelridor.mahartv.data.model.response.CheckDownloadRequestModel;
import com.pelridor.mahartv.data.model.response.DownloadTransactionModel;
import com.pelridor.mahartv.data.model.response.ErrorModel;
import com.pelridor.mahartv.data.model.response.LoginModel;
import com.pelridor.mahartv.data.model.response.PaymentOperator;
import com.pelridor.mahartv.data.model.response.PaymentOption;
import com.pelridor.mahartv.data.model.response.ScheduleModel;
import com.pelridor.mahartv.downloadmanager.DownloadHelper;
import com.pelridor.mahartv.features.base.BaseActivity;
import com.pelridor.mahartv.injection.component.ActivityComponent;
import com.pelridor.mahartv.utils.AniUtils;
import com.pelridor.mahartv.utils.DateUtils;
import com.pelridor.mahartv.utils.Global;
import com.pelridor.mahartv.utils.MMConvertUtils;
import com.pelridor.mahartv.utils.NetworkType;
import com.pelridor.mahartv.utils.PackageUtils;
import com.pelridor.mahartv.utils.VerticalSeekbar;
import com.pelridor.mahartv.utils.ViewHelper;
import com.pelridor.mahartv.utils.alarm.AlarmHelper;
import com.pelridor.mahartv.utils.debugLog;
import com.pelridor.mahartv.utils.file.FileUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

/**
 * The activity is its own player listener, click listener, presenter view, ad-overlay callback and
 * network-type callback, so events from each of these sources act on the shared fields below.
 */
public class PlayerActivity extends BaseActivity implements com.google.android.exoplayer2.Player.EventListener, View.OnClickListener, PlayerMvpView, AdsObserlayView.AdsOverlayViewCallback, NetworkType.NetworkTypeCallback {

    private static final String TAG = "PlayerActivity.this";
    private static final DefaultBandwidthMeter BANDWIDTH_METER = new DefaultBandwidthMeter();
    @BindView(R.id.player_view_frame)
    FrameLayout playerFrame;
    @BindView(R.id.video_view)
    PlayerView playerView;
    @BindView(R.id.frame_view)
    FrameLayout frameLayout;
    private SimpleExoPlayer player;
    @BindView(R.id.logo_iv)
    ImageView maharLogo;
    @Inject
    PlayerPresenter presenter;
    DownloadHelper downloadHelper;
    @BindView(R.id.random_iv)
    AppCompatTextView randomIv;
    private AudioManager audioManager;
    VerticalSeekbar volumeSeekbar;
    @BindView(R.id.quality)
    ImageView hq;
    @BindView(R.id.progress_bar)
    ProgressBar bar;
    @BindView(R.id.movie_name_tv)
    TextView movieNameTv;
    @BindView(R.id.animation_view)
    LottieAnimationView animationView;
    @BindView(R.id.close_iv)
    ImageView closeBtn;
    @BindView(R.id.scroll_v)
    View scroll;
    @BindView(R.id.top_frame)
    ViewGroup topFrame;
    private CountDownTimer mCountDownTimer;
    /**
     * currentWindow, playbackPosition and playWhenReady are written by releasePlayer or onPause
     * and read back by initializePlayer, so a player that is released and rebuilt starts where the
     * old one stopped.
     */
    private int currentWindow;
    private long playbackPosition;
    private boolean playWhenReady = true;
    /**
     * Set once readFile has finished copying; onStart builds the player again only when this is
     * true.
     */
    private boolean canPlay = false;
    private String basePath;
    private String movieFilePath;
    private String tempPath;
    private String getPath;
    private String contentId;
    private Boolean canBackPress = false;
    private String playFile;
    private String mtitle;
    private String movieTitle;
    private int isHD;
    private boolean isTrailer;
    private boolean BACK_PRESS = true;
    /**
     * Zero stops threadRead from copying; onCreate sets it from the cipher length or to 32.
     */
    private int keyLength;
    private File tempFile;
    long volumeDown = 0;
    private Disposable disposable = null;
    private PreferencesHelper preferencesHelper;

    /**
     * While false, which is while an ad overlay is on screen, onPause, onStop and onDestroy leave
     * the player, the temp copy and the saved position alone; showAds clears it and finishAds or
     * disposeTime set it again.
     */
    private boolean needRelase = true;
    /**
     * Set by disposeTime once the ad list runs empty, so later calls to playFile or playHDFile no
     * longer request ads.
     */
    private boolean showedAd = false;
    /**
     * Subscription of the two-minute mid-roll check; it is disposed when replaced, when the ad
     * list is empty and in onDestroy.
     */
    private Disposable time30MinDisposle;
    private RelativeLayout volumeIv;
    private AniUtils aniUtils;
    private ArrayList<SignUpLocalData> userData;


    /**
     * Asks PackageUtils whether an app from the stored recorder list is installed and pauses the
     * player if one is. It is called from onResume, so the check repeats each time the screen
     * returns; nothing happens when no list is stored.
     */
    private void checkRc() {
        if (new PreferencesHelper(this).getRecoderList() != null) {

            PackageUtils utils = new PackageUtils(this);

            utils.installedApps(this, new PreferencesHelper(this).getRecoderList(), new PackageUtils.RecorderCallBack() {
                @Override
                public void isHas(boolean isHas) {
                    if (isHas) {

                        if (player != null) {
                            player.setPlayWhenReady(false);
                        }

                    }
                }
            });
        }
    }

    /**
     * Runs animateViewBound, which posts this runnable again after 90 seconds; that forms the
     * watermark loop, and onDestroy removes it.
     */
    private Runnable updateProgressAction = () -> animateViewBound();
    private Handler progressHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkType = new NetworkType(this);
        userData = new ArrayList<>();
        userData = Hawk.get("user");
        // FLAG_SECURE keeps the window content out of screenshots, screen recordings and
        // non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        Hawk.init(this).build();
        preferencesHelper = new PreferencesHelper(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        intiView();
        downloadHelper = new DownloadHelper(this);
        basePath = getExternalCacheDir().getAbsolutePath();
        contentId = getIntent().getStringExtra("c_id");
        isHD = getIntent().getIntExtra("is_hd", 0);
        if (isHD == 0)
            showLoading();
        getPath = getIntent().getStringExtra("movie_path");
        mtitle = getIntent().getStringExtra("movie_title");
        // Standard files are read from this path as is and HD files from the same path plus
        // ".mp4"; for example, folder "/x" and title "Film" give "/x/Film" and "/x/Film.mp4".
        movieFilePath = getPath + "/" + mtitle;
        // The header-stripped copy is named after the content id, e.g. "123.mp4" in the download
        // helper's temp folder; onPause, onStop, onDestroy and the close button delete it.
        tempFile = new File(downloadHelper.getTempPath(), contentId + ".mp4");
        movieNameTv.setText(mtitle);
        // The cipher text is used only for its length. With AES/CBC/PKCS5 the
        // length is the text length rounded up to the next multiple of 16. For example, contentId
        // "123" gives 31 bytes of text and 32 bytes of output.
        byte[] ret = myEncryptFun("MAHAR_VIDEO_" + contentId + "_MAHAR_VIDEO_" + contentId);
        // Without the key the length is that of the file's own 32-byte header, which readFile skips.
        keyLength = ret == null ? 32 : ret.length;
        playerFrame.setEnabled(true);
        // HD files need no copy step, and the loading animation is never shown for them.
        if (isHD == 1) {
            initializePlayer();
            playHDFile(new File(movieFilePath + ".mp4"));
        } else if (preferencesHelper.getPlayBackPosition() == 0) {
            // With a saved position the resume dialog from onResume starts playback
            threadRead();
            initializePlayer();
        }

        // The user number is the watermark text that animateViewBound moves across the screen.
        randomIv.setText(new PreferencesHelper(this).getUserData().getUserNo());
        if (getIntent().hasExtra("is_free_movie")) {
            isFreeMovie = getIntent().getBooleanExtra("is_free_movie", false);
        }

        // Gives onPause, onStop and onDestroy a timer to cancel before onPlayerStateChanged
        // creates and starts the running one on STATE_READY.
        mCountDownTimer = newTimer(60);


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
     * Every 2 minutes the remaining ads are checked against the playback position. A new call
     * replaces any earlier check; otherwise disposeTime stops this, once the ad list is empty.
     */
    public void for30MinObserverForMidRoll() {
        // Disposing first keeps a single interval alive when requestAds runs more than once.
        if (time30MinDisposle != null) time30MinDisposle.dispose();
        // The first tick comes two minutes after subscribing; the immediate check is made by
        // requestAds once the ads arrive.
        time30MinDisposle = Observable.interval(2, TimeUnit.MINUTES)

                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(aLong -> {
                    if (player != null) checkPlayListAds(playlistAds);
                });
    }

    /**
     * Registers an alarm carrying the movie title, the value 2 in both id slots and the 24-hour
     * time from DateUtils; it is called on the confirmed second back press.
     */
    private void setSchedule() {
        DateUtils dateUtils = new DateUtils();
        AlarmHelper alarmHelper = new AlarmHelper(getApplicationContext());
        String id = Integer.toString(2);
        alarmHelper.startSchedule(new ScheduleModel(Integer.parseInt(id), mtitle, Integer.parseInt(id), dateUtils.add24HourSchedule(), 2, ""));
    }

    /**
     * Called when checkPlayListAds finds the list empty: it stops the interval, lets the lifecycle
     * release the player again and marks ads as done so none are requested again.
     */
    private void disposeTime() {
        time30MinDisposle.dispose();
        needRelase = true;
        showedAd = true;
    }

    /**
     * Pauses playback, drops the ad from the list and reports the view, then shows the overlay
     * fragment tagged "dialog", which checkPlayListAds and onResume test so that no second ad or
     * resume dialog stacks on it. Clearing needRelase keeps onPause and onStop from releasing the
     * player while the overlay is up.
     */
    private void showAds(AdsModel adsModel) {
        playWhenReady = false;
        removeIndexPlaylist(adsModel);
        player.setPlayWhenReady(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        removeOverlayView();
        transaction.addToBackStack(null);
        AdsObserlayView newFragment = AdsObserlayView.Companion.newInstance();
        newFragment.setAdsModel(adsModel);
        newFragment.setCallback(this);
        newFragment.show(transaction, "dialog");
        needRelase = false;
    }

    /**
     * Asks for type 1 for paid movies and type 0 for free ones, as passed in the is_free_movie
     * extra. A non-empty result is appended to playlistAds and checked at once; the two-minute
     * check starts whether or not any ads came back.
     */
    private void requestAds() {
        int adsType = 1;
        if (!isFreeMovie) {
            adsType = 1;
        } else {
            adsType = 0;
        }

        presenter.getAdsModel(PreferencesHelper.getInstance(getApplicationContext()).getToken(), adsType, result -> {
            debugLog.l(TAG + result.size());
            if (!result.isEmpty()) {
                playlistAds.addAll(result);
                checkPlayListAds(playlistAds);
            }
            return null;
        });

        for30MinObserverForMidRoll();
    }

    /**
     * Does nothing while an overlay tagged "dialog" exists, so only one ad shows at a time. A
     * showTime of 0 shows the ad at once. Otherwise the ad shows once playback has reached its
     * time when the check runs. Entries with a null showTime are
     * skipped.
     */
    private void checkPlayListAds(List<AdsModel> adsModelList) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("dialog");
        if (fragment == null) {
            if (!adsModelList.isEmpty()) {
                for (AdsModel model : adsModelList) {

                    if (model.showTime != null) {
                        Long l;
                        // For example showTime "5" becomes 300000 ms, so the ad shows at the first
                        // check where the position is 300000 or more, e.g. 301500; "0" gives 0 and
                        // shows at once.
                        l = convertMilliToSec(model.showTime);
                        if (l == 0) {
                            showAds(model);
                            // Only the first due ad in list order is shown per check; the others
                            // wait for a later check.
                            break;
                        }

                        long currentPosition = player.getCurrentPosition();
                        long nowTimeInplayer = player.getCurrentPosition() + 1000;
                        debugLog.l(TAG + "player current time:: " + nowTimeInplayer);

                        if (l <= currentPosition) {
                            showAds(model);
                            break;
                        }
                    }
                }
            } else {
                disposeTime();
            }
        }
    }

    /**
     * Reads showTime as whole minutes and returns milliseconds, e.g. "2" gives 120000; a
     * non-numeric value makes Long.parseLong throw NumberFormatException.
     */
    private Long convertMilliToSec(String showTime) {
        return TimeUnit.MINUTES.toMillis(Long.parseLong(showTime));
    }

    /**
     * Removes the shown ad, then keeps only the entries whose id differs from it, so other entries
     * with the same id are dropped as well. The presenter then reports the view with the user's
     * session token.
     */
    private void removeIndexPlaylist(AdsModel model) {
        playlistAds.remove(model);
        ArrayList<AdsModel> list = new ArrayList<>();
        for (AdsModel m : playlistAds) {
            if (model.id != m.id) {
                list.add(m);
            }
        }

        playlistAds.clear();
        playlistAds.addAll(list);

        presenter.setAdsView(PreferencesHelper.getInstance(getApplicationContext()).getUserData().getSessionToken(),model);
    }

    /**
     * Called by the overlay when the ad ends: it restores the play and release flags and resumes,
     * building a new player if the old one was released in the meantime.
     */
    @Override
    public void finishAds(AdsModel model) {
        playWhenReady = true;
        needRelase = true;

        if (player == null) {
            initializePlayer();
        } else {
            player.setPlayWhenReady(true);
        }
    }

    private void removeOverlayView() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
        }
    }


    /**
     * Hides the quality icon and keeps the controller from showing itself until playFile or
     * playHDFile turns auto-show back on.
     */
    private void intiView() {
        aniUtils = new AniUtils(this);
        new ViewHelper().GONE(hq);
        initControls();
        playerView.setControllerAutoShow(false);
    }


    /**
     * The bar's range is the maximum STREAM_MUSIC index, and each change writes that index
     * straight to the stream with no flags, so no system volume panel appears. Any exception is
     * printed and leaves the bar unset.
     */
    private void initControls() {
        try {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            volumeSeekbar.setMax(audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            volumeSeekbar.setProgress(audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC));

            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar arg0, int progress,
                                                      boolean arg2) {
                            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                    progress, 0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Copies the downloaded movie into the temp file without its 32-byte header, then starts playback
    private void readFile() throws IOException {

        if (new File(movieFilePath).exists()) {
            debugLog.l("Downloaded MovieExist::" + movieFilePath);
        } else {
            debugLog.l("Downloaded NoExist::" + movieFilePath);
        }
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(new File(movieFilePath));
            outputStream = new FileOutputStream(tempFile);
            // Copies in 100240-byte chunks; the last read may be shorter, so only the bytes
            // actually read are written.
            byte[] bytes = new byte[100240];
            // Skipping the first 32 bytes drops the header; the rest of the file is written
            // unchanged.
            inputStream.skip(32);

            int read;
            while ((read = inputStream.read(bytes, 0, bytes.length)) != -1) {
                outputStream.write(bytes, 0, read);
            }
            // canPlay is set and play runs only when the copy finishes without an exception;
            // otherwise the error is printed and nothing is prepared.
            canPlay = true;
            play();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes both streams even when the copy fails; an error from close
            // goes up to threadRead, which prints it.
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }

        }

    }


    /**
     * Runs the copy on a new thread so the file IO stays off the UI thread; a keyLength of zero
     * skips the copy.
     */
    private void threadRead() {
        Runnable runnable = () -> {
            if (keyLength != 0) {
                try {
                    readFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }


    /**
     * playFile touches views and the player, so it is posted to the UI thread from the copy
     * thread.
     */
    private void play() {
        runOnUiThread(() -> playFile());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                int grant = grantResults[0];
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        debugLog.l(TAG + "onStart");
        // Starts another round of the watermark each time the activity becomes visible.
        animateViewBound();
        if (canPlay)
            initializePlayer();

        // Connectivity broadcasts reach NetworkType, which calls back checkNetworkType; onDestroy
        // unregisters it.
        registerReceiver(networkType, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    /**
     * Places the watermark at random margins inside the screen size less 50 pixels, shows it for 5
     * seconds and posts itself again after 90 seconds. For example, on a 1080x1920 screen the left
     * margin falls in 0 to 1029 and the top margin in 0 to 1869.
     */
    private void animateViewBound() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceHeight = displayMetrics.heightPixels - 50;
        int deviceWidth = displayMetrics.widthPixels - 50;

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) randomIv.getLayoutParams();
        layoutParams.leftMargin = new Random().nextInt(deviceWidth);
        layoutParams.topMargin = new Random().nextInt(deviceHeight);
        randomIv.setLayoutParams(layoutParams);
        randomIv.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> randomIv.setVisibility(View.INVISIBLE), 5000);

        progressHandler.postDelayed(updateProgressAction, 90 * 1000);

    }


    private void observeTimer() {
        Observable.timer(5, TimeUnit.MINUTES).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).repeat().subscribe(aLong -> {
            animateViewBound();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRc();
        hideSystemUi();
        // While an ad overlay is up the resume dialog is held back; otherwise a nonzero saved
        // position brings up the dialog, and its buttons start playback.
        if (getSupportFragmentManager().findFragmentByTag("dialog") == null) {
            if (preferencesHelper.getPlayBackPosition() != 0) {
                if (isHD == 0)
                    showLoading();
                showDialogWithText("Do you want to resume?", "");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isPausedBefore tells onPlayerStateChanged that the next buffering follows a pause.
        isPausedBefore = true;
        mCountDownTimer.cancel();
        // The position goes to preferences so the resume dialog finds it on return; the copy is
        // deleted here, so resuming copies the file again through threadRead.
        if (needRelase) {

            debugLog.l(TAG + "onPause need release");
            deleteFile();
            if (player != null) {
                playbackPosition = player.getCurrentPosition();
                preferencesHelper.setPlayBackPosition(player.getCurrentPosition());
                player.setPlayWhenReady(false);
                int playState = player.getPlaybackState();
            }
            releasePlayer();

        }
        debugLog.l(TAG + "onPause  no need release");

    }

    @Override
    public void onStop() {
        // Cancels the coin timer and, outside an ad, deletes the copy and releases the player;
        // releasePlayer does nothing once onPause has already set the player to null.
        super.onStop();
        isPausedBefore = true;
        mCountDownTimer.cancel();
        if (needRelase) {
            deleteFile();
            releasePlayer();
        }
    }

    /**
     * A value of zero means no saved position, which onCreate and onResume test to decide whether
     * to offer the resume dialog.
     */
    public void deletePlayback() {
        preferencesHelper.setPlayBackPosition(0);
    }

    /**
     * Saves the window index and play-when-ready flag before release, then sets the field to null,
     * which initializePlayer checks before building a new player.
     */
    private void releasePlayer() {
        if (player != null) {
            currentWindow = player.getCurrentWindowIndex();
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        return new ExtractorMediaSource(uri, new DefaultHttpDataSourceFactory("ua"), new DefaultExtractorsFactory(), null, null);
    }


    private void hideSystemUi() {
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Opens a FileDataSource once to resolve the URI, wraps it in a factory that hands out that
     * same instance, builds an extractor source on it and closes it again; the player reopens the
     * source when it is prepared. A failure to open is printed.
     */
    private MediaSource prepareExoPlayerFromFileUri(Uri uri) {

        DataSpec dataSpec = new DataSpec(uri);
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            fileDataSource.open(dataSpec);
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }
        DataSource.Factory factory =
                () -> fileDataSource;
        MediaSource audioSource = new ExtractorMediaSource(fileDataSource.getUri(),
                factory, new DefaultExtractorsFactory(), null, null);
        try {
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            e.printStackTrace();
        }
        return audioSource;
    }

    /**
     * Builds a player only when none exists, so repeated calls keep the current one. It seeks to
     * the saved window and position before any media is prepared; playFile and playHDFile later
     * prepare with resetPosition false, so that seek holds.
     */
    private void initializePlayer() {
        if (player == null) {

            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(trackSelectionFactory), new DefaultLoadControl());

            playerView.setPlayer(player);

            player.setPlayWhenReady(playWhenReady);
            int playState = player.getPlaybackState();
            player.addListener(this);
            player.seekTo(currentWindow, playbackPosition);
            // The controller stays up 80 seconds after it appears, and the top bar with the title
            // and close button follows its visibility with pulse animations.
            playerView.setControllerShowTimeoutMs(80000);

            playerView.setControllerVisibilityListener(visibility -> {
                if (visibility == View.VISIBLE) {
                    topFrame.startAnimation(new AniUtils(this).getPulseInAnimation());
                    topFrame.setVisibility(View.VISIBLE);
                } else {
                    topFrame.startAnimation(new AniUtils(this).getPulseOutAnimation());
                    topFrame.setVisibility(View.GONE);
                }
            });

            // For standard files the close button deletes the copy first and finishes only when
            // the deletion completes; HD files finish at once.
            closeBtn.setOnClickListener(view -> {
                BACK_PRESS = false;
                if (isHD == 0)
                    deleteTempFile();
                else finish();
            });
        }

    }

    /**
     * finish is called in onComplete, so when the deletion reports an error the activity stays
     * open and only logs it.
     */
    private void deleteTempFile() {
        debugLog.l(TAG + "call deleteTempFile");
        FileUtils.INSTANCE.deleteFile(tempFile, new Observer<File>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(File file) {
                debugLog.l(TAG + "deleteOnNext " + file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                debugLog.l(TAG + "can't delete tamp file " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {
                if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                finish();
            }
        });


    }

    /**
     * Skips prepare when the file is missing or there is no player, but still requests ads if none
     * have been shown and the device is connected. tempFile is the copy's File object, which
     * onCreate sets, so the outer check passes for HD files too.
     */
    public void playHDFile(File file) {
        playerView.setControllerAutoShow(true);
        if (tempFile != null) {
            if (com.blankj.utilcode.util.FileUtils.isFileExists(file)) {
                debugLog.l("TotalFileSize::" + movieFilePath.length() / 1024);
                MediaSource nsrc = prepareExoPlayerFromFileUri(Uri.fromFile(file));
                if (player != null) player.prepare(nsrc, false, false);
            }
            if (!showedAd) {
                if (NetworkUtils.isConnected()) {
                    requestAds();
                }
            }
        }

    }


    /**
     * Works like playHDFile but on the header-stripped copy; it is reached from the copy thread
     * through play.
     */
    public void playFile() {
        playerView.setControllerAutoShow(true);
        if (tempFile != null) {
            if (com.blankj.utilcode.util.FileUtils.isFileExists(tempFile)) {
                debugLog.l("TotalFileSize::" + tempFile.length() / 1024);
                MediaSource nsrc = prepareExoPlayerFromFileUri(Uri.fromFile(tempFile));

                if (player != null) player.prepare(nsrc, false, false);
            }
            if (!showedAd) {
                if (NetworkUtils.isConnected()) {
                    requestAds();
                }
            }
        }
    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * Drives the coin timer from the playback state. The first buffering sets isPlaying false, and
     * the READY that follows starts a timer from the stored seconds left and marks playback as
     * playing. Later buffering sets isPlaying to isPausedBefore, so after a pause the next READY
     * cancels the timer and marks it paused; otherwise READY starts a new timer from the remaining
     * seconds. ENDED clears the stored seconds and closes the screen.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                if (!isCoinReceived) {
                    if (isFirstTime) {
                        isFirstTime = false;
                        isPlaying = false;
                    } else {
                        isPlaying = isPausedBefore;
                    }
                    if (mCountDownTimer != null) mCountDownTimer.cancel();
                }
                if (isHD == 0)
                    showLoading();
                break;
            case Player.STATE_READY:
                if (!isCoinReceived) {
                    if (isPlaying) {
                        isPlaying = false;
                        isPausedBefore = true;
                        mCountDownTimer.cancel();
                    } else {
                        if (!isPlaying) {
                            isPlaying = true;
                            isPausedBefore = false;
                            mCountDownTimer = newTimer(preferencesHelper.getSecondsLeftToGetACoin());
                            mCountDownTimer.start();
                        }
                    }
                }
                hideLoading();
                break;
            case Player.STATE_ENDED:
                isPlaying = false;
                mCountDownTimer.cancel();
                preferencesHelper.removeSecondsLeftToGetACoin();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Shown only for standard files, while the copy is made or the player buffers; STATE_READY
     * hides it again.
     */
    private void showLoading() {
        animationView.setAnimation(R.raw.settings);
        animationView.playAnimation();
        animationView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        animationView.pauseAnimation();
        animationView.setVisibility(View.GONE);
        playerView.setAlpha(1.0f);
    }


    /**
     * Encrypts the text's bytes in the platform default charset with AES in CBC mode and PKCS5
     * padding, using a key and IV decoded from Base64 and turned into UTF-8 bytes through a
     * String. Any failure, such as a key that is not 16, 24 or 32 bytes long, is printed and gives
     * null.
     */
    public static byte[] myEncryptFun(String text) {
        try {
            byte[] keyByte = Base64.decode("YOUR_BASE64_AES_KEY", Base64.DEFAULT);
            String key = new String(keyByte);
            byte[] ivByte = Base64.decode("MDAwMDAwMDAwMDAwMDAwMA==", Base64.DEFAULT);
            String iv = new String(ivByte);

            IvParameterSpec vector = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, vector);

            byte[] encrypted = cipher.doFinal(text.getBytes());
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Coin-timer state read by onPlayerStateChanged; isPausedBefore starts true and is set again
     * by onPause, onStop and onDestroy.
     */
    private Boolean isPlaying = false;
    private Boolean isCoinReceived = false;
    private Boolean isFirstTime = true;
    private Boolean isPausedBefore = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the watermark loop and the mid-roll interval so that neither runs against a
        // destroyed activity.
        progressHandler.removeCallbacks(updateProgressAction);
        if (time30MinDisposle != null) time30MinDisposle.dispose();
        isPlaying = false;
        isPausedBefore = true;
        mCountDownTimer.cancel();
        preferencesHelper.removeSecondsLeftToGetACoin();
        // Outside an ad, the saved position is cleared so that the next opening does not offer to
        // resume.
        if (needRelase) {
            deletePlayback();
            deleteFile();
        }

        // unregisterReceiver throws when the receiver is not registered; the exception is printed
        // and the field is cleared.
        try {
            if (networkType != null) unregisterReceiver(networkType);
        } catch (Exception e) {
            e.printStackTrace();
            networkType = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus)
            hideSystemUi();
        if (!hasFocus) {
            if (player != null) player.setPlayWhenReady(false);
        }
        super.onWindowFocusChanged(hasFocus);
    }

    public void deleteFile() {
        com.blankj.utilcode.util.FileUtils.delete(tempFile);
    }

    /**
     * The title argument becomes the body under a fixed "Resume" title, and cancelable(false)
     * forces a choice. Cancel clears the saved position and starts from 0; OK starts at
     * playbackPosition as onPause stored it. Both paths copy the standard file again or prepare
     * the HD file.
     */
    public void showDialogWithText(String title, String message) {

        new MaterialDialog.Builder(this).title("Resume")

                .content(title).positiveFocus(true)

                .cancelable(false)

                .backgroundColorRes(R.color.cardview_dark_background)

                .titleColorRes(R.color.dialog_title_color)

                .contentColorRes(android.R.color.white)

                .positiveText(R.string.eng_ok)

                .negativeText("cancel")

                .negativeColorRes(android.R.color.white)

                .positiveColorRes(android.R.color.white)

                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    playbackPosition = 0;
                    deletePlayback();
                    if (player != null) player.seekTo(currentWindow, 0);
                    if (isHD == 1) {
                        initializePlayer();
                        playHDFile(new File(movieFilePath + ".mp4"));
                    } else {
                        threadRead();
                        initializePlayer();
                    }
                }).onPositive((dialogw, which) -> {
            if (isHD == 1) {
                initializePlayer();
                playHDFile(new File(movieFilePath + ".mp4"));
            } else {
                threadRead();
                initializePlayer();
            }
        }).show();
    }

    @Override
    public void setUserInfo(LoginModel user) {

    }

    @Override
    public void setPaymentOptions(List<PaymentOption> arrayPaymentOption, String playStoreValue) {

    }

    @Override
    public void showFreeStreamingMovie(DownloadTransactionModel downloadfreemovie) {
    }

    @Override
    public void getUserInfoError(String errorInfo) {

    }

    @Override
    public void downloadMptMovie(CheckDownloadRequestModel response) {

    }

    @Override
    public void showTokenExpiredDialog() {

    }

    @Override
    public void showPaymentType() {

    }

    @Override
    public void showPaymentOperator(List<PaymentOperator> paymentOperatorArrayList) {

    }

    @Override
    public void paymentProcessWithDinger(String header) {

    }


    @Override
    public void showPaymentDialog(ErrorModel error) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgressBarLoading(Boolean loading) {

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The first press arms a two-second window; a second press inside it schedules the alarm,
     * clears the coin timer and closes, deleting the copy first for standard files.
     */
    @Override
    public void onBackPressed() {
        if (canBackPress) {
            setSchedule();
            mCountDownTimer.cancel();
            preferencesHelper.removeSecondsLeftToGetACoin();
            if (isHD == 0)
                deleteTempFile();
            else finish();
        }
        BACK_PRESS = false;
        canBackPress = true;
        ToastUtils.showShort("Please click BACK again to exit");
        new Handler().postDelayed(() -> canBackPress = false, 2000);

    }

    /**
     * Toggles the volume bar with slide animations when the volume button is tapped.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.volume_iv) {
            if (volumeSeekbar.getVisibility() == View.GONE) {
                volumeSeekbar.startAnimation(aniUtils.getSlideUpOutAnimation());
                volumeSeekbar.setVisibility(View.VISIBLE);
            } else {

                volumeSeekbar.startAnimation(aniUtils.getSlideDownOutAnimation());
                volumeSeekbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Presenter error path: releases the player, hides the progress bar and shows an alert; when
     * errorMM is null, a fixed string resource takes its place.
     */
    @Override
    public void changePlayerState(String errorMM, String errorEN) {
        releasePlayer();
        hideProgress();
        if (errorMM != null) {
            showErrorAlert(errorMM, errorEN);
        } else
            showErrorAlert(getResources().getString(R.string.use_mpt_network_mm), errorEN);

    }

    @Override
    public void changePlayerStateMpt(String errorMM, String errorEN) {

    }

    @Override
    public void changeStateInPlayer(String message, String messageEN) {

    }

    @Override
    public void errorTimeOutError() {

    }

    public void hideProgress() {
        if (bar.getVisibility() == View.VISIBLE) bar.setVisibility(View.GONE);
    }


    @Override
    public void removeFinishWatchMovie(JsonObject jsonObject) {

    }

    @Override
    public void showDingerPaymentLog() {

    }

    @Override
    public void replayPlayer() {
        initializePlayer();
    }

    /**
     * When online, the outer check passes unless both the trailer and is_free_movie extras are
     * present, and userData must then hold at least one entry. For the two payment cases, and only
     * when no downloaded movie is playing, an open error alert is dismissed and the progress bar
     * shown before the presenter check. When offline, a network error is shown, again skipped for
     * downloaded movies.
     */
    @Override
    public void checkNetworkType(String type, boolean isOnline) {
        if (isOnline) {
            if (!getIntent().hasExtra("trailer") || !getIntent().hasExtra("is_free_movie")) {
                if (userData.get(0).getUserType().equals("Night Pack User") && userData.get(0).getSubscribeActive().equals("Yes")) {
                    List<InProgressDialog> showingList = getShowingDialogList();
                    if (!Global.INSTANCE.isPlayDownloadedMovie()) {
                        if (showingList.size() == 0) {
                            bar.setVisibility(View.VISIBLE);
                            presenter.checkMptNetwork();
                        } else {
                            for (InProgressDialog inProgressDialog : showingList) {
                                if (inProgressDialog.getInProgress()) {
                                    switch (inProgressDialog.getDialogName()) {
                                        case "mDialog":
                                            mDialog.dismiss();
                                            break;
                                    }
                                }
                            }


                            bar.setVisibility(View.VISIBLE);
                            presenter.checkMptNetwork();
                        }
                    }

                } else if (userData.get(0).getPaymentType().equals("Anada Coupon Payment")) {
                    List<InProgressDialog> showingList = getShowingDialogList();
                    if (!Global.INSTANCE.isPlayDownloadedMovie()) {
                        if (showingList.size() == 0) {
                            bar.setVisibility(View.VISIBLE);
                            presenter.checkAnadaNetwork(httpApi, userData.get(0).getSessionToken());
                        } else {
                            for (InProgressDialog inProgressDialog : showingList) {
                                if (inProgressDialog.getInProgress()) {
                                    switch (inProgressDialog.getDialogName()) {
                                        case "mDialog":
                                            mDialog.dismiss();
                                            break;
                                    }
                                }
                            }


                            bar.setVisibility(View.VISIBLE);

                            presenter.checkAnadaNetwork(httpApi, userData.get(0).getSessionToken());
                        }
                    }
                }

            }

        } else {
            if (!Global.INSTANCE.isPlayDownloadedMovie()) {
                showErrorAlert(getResources().getString(R.string.network_error_mm_uni), getResources().getString(R.string.network_error_eng));
            }
        }
    }

    /**
     * Holds the last error alert so that checkNetworkType can dismiss it before checking again.
     */
    MaterialDialog mDialog;

    /**
     * MMConvertUtils picks the text from the two messages. OK calls onBackPressed, which closes
     * the screen only if another back press came within two seconds and otherwise arms that
     * window.
     */
    void showErrorAlert(String msgMM, String msgEN) {
        MMConvertUtils convertUtils = new MMConvertUtils(this);
        mDialog = new MaterialDialog.Builder(this).content(convertUtils.convertLanguage(msgMM, msgEN))
                .theme(Theme.DARK)
                .positiveText(convertUtils.convertLanguage(getString(R.string.billing_ok_mm), getString(R.string.billing_ok_eng)))
                .onPositive((dialog, which) -> {
                    dialog.dismiss();
                    onBackPressed();
                }).show();
    }

    @Override
    public void downloadType() {

    }

    @Override
    public void callIsMptApi(String visibility) {

    }

    @Override
    public void saveSendingWatchMovie(JsonObject jsonObject) {

    }

    @Override
    protected int getLayout() {
        return R.layout.offline_player_activity;
    }

    /**
     * Tracks mDialog alone, so the list is either empty or holds that one entry.
     */
    private List<InProgressDialog> getShowingDialogList() {

        List<InProgressDialog> showingList = new ArrayList<>();

        if (mDialog != null && mDialog.isShowing())
            showingList.add(new InProgressDialog("mDialog", true));

        return showingList;

    }

    private boolean isFreeMovie = false;
    /**
     * Pending ads, filled by requestAds and emptied by removeIndexPlaylist as each is shown; an
     * empty list ends the mid-roll loop.
     */
    private ArrayList<AdsModel> playlistAds = new ArrayList<>();
    private NetworkType networkType = null;

    /**
     * Ticks each second and stores the whole seconds left, e.g. 45300 ms stores 45, so a later
     * timer can resume from there. On finish it clears the stored value and starts a fresh
     * 60-second timer, so the countdown repeats while playback runs.
     */
    private CountDownTimer newTimer(int seconds) {
        return new CountDownTimer(1000L * seconds, 1000) {
            public void onTick(long millisUntilFinished) {
                preferencesHelper.setSecondsLeftToGetACoin((int) millisUntilFinished / 1000);
            }

            public void onFinish() {
                preferencesHelper.removeSecondsLeftToGetACoin();
                isCoinReceived = true;
                mCountDownTimer = newTimer(60);
                mCountDownTimer.start();
                isCoinReceived = false;
            }
        };
    }

    /**
     * Splits milliseconds into hours, minutes and seconds without padding; for example 3723000
     * gives "1:2:3".
     */
    private String getShowTimeInString(long time) {
        long hour = time / (60 * 60 * 1000);
        long min = time % (60 * 60 * 1000) / (60 * 1000);
        long sec = time % (10 * 60 * 1000) % (60 * 1000) / 1000;

        return hour + ":" + min + ":" + sec;
    }

}
