/*
 * Shows a full-screen dialog that cannot be cancelled, plays the ad stream at AdsModel.rollUrl
 * with ExoPlayer, and closes when playback ends or fails. Each close reports back through
 * AdsOverlayViewCallback.finishAds. Callers must call setAdsModel and setCallback before the
 * dialog starts, because initPlayer and dissmiss read those lateinit fields. The player is built
 * in onStart or onResume and released in onPause, which saves the window and position so a rebuilt
 * player seeks back to them. While the ad plays, a Handler loop updates the elapsed and total time
 * once a second.
 */
package com.pelridor.mahartv.features.Player

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife

import com.pelridor.mahartv.App
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.AdsModel
import com.pelridor.mahartv.utils.MMConvertUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

class AdsObserlayView : DialogFragment(), Player.EventListener {


    @BindView(R.id.video_view)
    lateinit var playerView: PlayerView
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar

    @BindView(R.id.ads_tv)
    lateinit var adsTv: TextView
    @BindView(R.id.drration)
    lateinit var durationTv: AppCompatTextView


    /**
     * Set through setCallback; dissmiss reads it when playback ends or errors.
     */
    private lateinit var mCallback: AdsOverlayViewCallback
    private lateinit var fragmentActivity: FragmentActivity
    /**
     * Set through setAdsModel; initPlayer reads rollUrl from it and dissmiss passes it back.
     */
    private lateinit var adsModel: AdsModel
    private lateinit var mainHandler: Handler
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    /**
     * Assigned in initPlayer only when rollUrl is present; releasePlayer removes it from
     * progressHandler.
     */
    private lateinit var updateProgressAction: Runnable
    /**
     * buildMediaSource picks DASH or HLS by checking the URI it is given for ".mpd", not this
     * value.
     */
    private var adsUrl: String = "http://qthttp.apple.com.edgesuite.net/1010qwoeiuryfg/sl.m3u8"

    private var player: SimpleExoPlayer? = null
    private var trackSelector: DefaultTrackSelector? = null
    private val BANDWIDTH_METER = DefaultBandwidthMeter()
    private var playWhenReady = true
    /**
     * currentWindow and playbackPosition are saved by releasePlayer and passed to seekTo when
     * initPlayer builds a new player.
     */
    private var currentWindow = 0
    private var playbackPosition: Long = 0
    /**
     * Counts ticks in which the player was playing and ready; dissmiss resets it to 0.
     */
    private var currentSecond: Int = 0
    /**
     * initPlayer replaces this Handler each time it prepares a source.
     */
    private var progressHandler = Handler()
    companion object {
        // Shared by every instance; initCookie installs it as the process-wide CookieHandler.
        private val DEFAULT_COOKIE_MANAGER = CookieManager()

        fun newInstance(): AdsObserlayView {
            return AdsObserlayView()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * STATE_READY also sets the view fully opaque. STATE_IDLE is not handled.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING ->
                // The player is not able to immediately play from the current position. This state typically occurs when more data needs to be loaded.
                progressBar.visibility = View.VISIBLE
            Player.STATE_READY -> {
                // The player is able to immediately play from the current position.

                progressBar.visibility = View.GONE
                playerView.alpha = 1f
            }
            Player.STATE_ENDED ->
                // The player has finished playing the media.
                dissmiss()
        }

    }

    /**
     * Any playback error closes the dialog and calls finishAds, just as a normal end does.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        dissmiss()
    }

    override fun onRepeatModeChanged(repeatMode: Int) {

    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPositionDiscontinuity(reason: Int) {

    }

    override fun onSeekProcessed() {

    }

    fun setAdsModel(adsModel: AdsModel) {
        this.adsModel = adsModel
    }

    /**
     * Reschedules itself every 1000 ms while player is non-null. The text changes only while
     * playing and ready, so buffering or a pause keeps the loop running without updating.
     */
    private fun updateProgress() {
        if (player != null) {
            val playbackState = player!!.playbackState
            if (player!!.playWhenReady && playbackState == Player.STATE_READY) {
                val position = player!!.currentPosition
                currentSecond++
                durationTv.text = getDurations(position) + " / " + getDurations(player!!.duration)
            }

            // Ensure we update the player position every second.
            progressHandler.postDelayed(updateProgressAction, 1000L)
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds by removing whole larger units. For
     * example, 3,725,000 ms gives 1 h, 62 − 60 = 2 min and 3725 − 3720 = 5 s, which formats as
     * "01:02:05".
     */
    private fun getDurations(millis: Long): String {
        val hms = String.format(
            "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millis
                )
            ), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))
        System.out.println(hms)
        return hms
    }

    /**
     * The dialog is dismissed before the callback runs, and finishAds always receives the model
     * set through setAdsModel.
     */
    private fun dissmiss() {
        dismiss()
        currentSecond = 0
        mCallback.finishAds(adsModel)
    }

    /**
     * Immersive-sticky hides the status and navigation bars; a swipe shows them only for a short
     * time.
     */
    private fun hideSystemUi() {
        val decorView = dialog!!.window?.decorView
        if (decorView != null) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ads_player_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come before any @BindView field is used, here and in the player callbacks.
        ButterKnife.bind(this, view)
        // fragmentActivity is already set, because onAttach runs before onViewCreated.
        adsTv.text =
            MMConvertUtils(fragmentActivity).convertLanguage(getString(R.string.ad_mm), getString(R.string.ad_en))
        initCookie()

    }

    private fun buildDataSource(useBandwidthMeter: Boolean): DataSource.Factory {
        val app = activity!!.applicationContext as App
        // The bandwidth meter is passed only when useBandwidthMeter is true; the callers in
        // buildMediaSource pass true.
        return app.buildDataSourceFactory(if (useBandwidthMeter) BANDWIDTH_METER else null)
    }

    private fun initPlayer() {
        mainHandler = Handler()
        // A player survives onStart followed by onResume, so the null check stops a second one
        // from being built.
        if (player == null) {
            trackSelector = DefaultTrackSelector(AdaptiveTrackSelection.Factory())
            player = ExoPlayerFactory.newSimpleInstance(fragmentActivity)
            player?.addListener(this)
            playerView.player = player
            player?.playWhenReady = true
            player?.seekTo(currentWindow, playbackPosition)
        }

        // With no rollUrl, the player exists but nothing is prepared, and no progress loop starts.
        if (adsModel.rollUrl != null) {
            Log.d("mylog", "ads roll url ${adsModel.rollUrl}")
            val uri = Uri.parse(adsModel.rollUrl)
            val mediaSource = buildMediaSource(uri)
            // resetPosition and resetState are false, so the position from seekTo is kept.
            player?.prepare(mediaSource, false, false)
            progressHandler = Handler()
            updateProgressAction = Runnable { updateProgress() }
            // The first tick runs one second after preparing.
            progressHandler.postDelayed(updateProgressAction, 1000L)
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        // ".mpd" anywhere in the URI string selects DASH; any other URI, such as one ending
        // ".m3u8", goes to HLS.
        return if (uri.toString().contains(".mpd"))
            DashMediaSource.Factory(DefaultDashChunkSource.Factory(buildDataSource(true)), buildDataSource(true))
                .createMediaSource(MediaItem.fromUri(uri))
        else
            HlsMediaSource.Factory(buildDataSource(true)).createMediaSource(MediaItem.fromUri(uri))
    }

    private fun initCookie() {
        val cookieManager = DEFAULT_COOKIE_MANAGER
        // Accepts every cookie. The default is replaced only when it is a different manager, so
        // reopening the dialog does not reinstall it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException when the host context is not a FragmentActivity.
        this.fragmentActivity = context as FragmentActivity
    }

    fun setCallback(callback: AdsOverlayViewCallback) {
        this.mCallback = callback
    }

    override fun onPause() {
        super.onPause()

        // Saves position and frees the player; initPlayer, run from onStart or onResume, rebuilds it.
        releasePlayer()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen style works together with the MATCH_PARENT layout set in onStart.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreen_DialogStyle)

    }


    private fun releasePlayer() {
        if (player != null) {
            // State is captured before release, because the player cannot be read afterwards.
            currentWindow = player!!.currentWindowIndex
            playWhenReady = player!!.playWhenReady
            playbackPosition = player!!.currentPosition
            player!!.playWhenReady = false
            player!!.playbackState
            player!!.release()
            player = null
            // Removing the runnable stops the one-second update loop.
            progressHandler.removeCallbacks(updateProgressAction)
        }

    }

    /**
     * onStart runs initPlayer, and the onResume that follows skips it because player is already
     * set.
     */
    override fun onStart() {
        super.onStart()
        val fragment = dialog

        if (fragment != null) {
            val window = fragment.window
            if (window != null) {
                // The window fills the screen in both directions.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // Back cannot close the dialog; it ends only when playback ends or fails.
            fragment.setCancelable(false)
            initPlayer()
            hideSystemUi()
        }
    }

    /**
     * After onPause without onStop, only onResume runs, so it rebuilds the released player here.
     */
    override fun onResume() {
        super.onResume()
        if (player == null) {
            initPlayer()
        }
        hideSystemUi()
    }

    /**
     * The host receives finishAds for both normal completion and playback errors.
     */
    interface AdsOverlayViewCallback {
        fun finishAds(adsModel: AdsModel)
    }

}
