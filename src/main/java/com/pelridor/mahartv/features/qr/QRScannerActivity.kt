/*
 * Scans QR codes with a ZXing camera view and routes each decoded text to a screen of the app.
 * handleResult stops the camera, then checks the text for marker substrings in a fixed order and
 * pulls a trailing numeric id where one is needed. It opens the cast, playlist, series or content
 * screen or the TV authorize screen, or hands unmatched text to an external viewer. cameraRunning
 * and cameraPaused let onPause and onResume restart the camera only if it was running; after a
 * scan the camera stays off until the retry button is pressed. Starting the camera waits on a
 * runtime CAMERA permission request.
 */
package com.pelridor.mahartv.features.qr

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.local.model.SignUpLocalData
import com.pelridor.mahartv.features.cast_profile.CastProfileActivity
import com.pelridor.mahartv.features.details.MovieDetails
import com.pelridor.mahartv.features.home.HomeActivity
import com.pelridor.mahartv.features.seriesdetail.SeriesDetailActivity
import com.pelridor.mahartv.utils.MMConvertUtils
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.zxing.Result
import com.orhanobut.hawk.Hawk
import com.tbruyelle.rxpermissions2.RxPermissions

import me.dm7.barcodescanner.zxing.ZXingScannerView

class QRScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    val TAG = "QRActivity "
    val screenName = "QR Scanner"

    private var flashOn: Boolean = false
    private var cameraRunning: Boolean = false
    private var cameraPaused: Boolean = false

    private lateinit var mScannerView: ZXingScannerView
    private lateinit var dialogUtils: DialogUtils
    private lateinit var userDataList: ArrayList<SignUpLocalData>
    private lateinit var mmConvertUtils: MMConvertUtils

    /**
     * Substrings searched for in the scanned text. These are plain contains checks, not path
     * matches, so any text holding the word matches.
     */
    companion object {
        val CONTENT_DETAIL = "detail"
        val CAST_DETAIL = "cast"
        val PLAYLIST_DETAIL = "playlist"
        val SEREIS_DETAIL = "series_detail"

        val MAHAR_TV = "MAHARTV"
    }

    /**
     * Returns the digits of the last path segment and allows one trailing slash. A text ending
     * "cast/17/" gives "17", while "cast/abc" or "cast/17?x=1" give null.
     */
    private fun trailingId(url: String): String? =
        Regex("/(\\d+)/?$").find(url)?.groupValues?.get(1)

    /**
     * Fallback for text with no known marker. If the text ends in a numeric segment, that id is
     * returned and nothing is opened; otherwise the text is opened with ACTION_VIEW and null is
     * returned.
     */
    private fun regexId(url: String): String? {
        Regex("/(\\d+)/?$").find(url)?.let { return it.groupValues[1] }
        // Kotlin parameters are read-only, so a shadowing var is needed to prepend the scheme.
        var url = url
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://$url";

        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        return null
    }

    private fun goPlaylistDetail(id: String) {

        // Playlist ids go to HomeActivity under the extra key "Playlist - ", written exactly so.
        // NEW_TASK with CLEAR_TASK replaces the whole task, and finish ends the scanner.
        val intent = Intent(this@QRScannerActivity, HomeActivity::class.java)
        intent.putExtra("Playlist - ", id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        this.finish()
    }

    private fun goCastDetail(id: String) {

        // No flags are set, so the scanner stays on the back stack beneath the cast profile.
        val intent = Intent(this@QRScannerActivity, CastProfileActivity::class.java)
        intent.putExtra("cast_id", id)
        startActivity(intent)
    }

    private fun goContentDetail(id: String) {

        val intent = Intent(this@QRScannerActivity, MovieDetails::class.java)
        intent.putExtra("id", id)
        // With CLEAR_TOP, if a MovieDetails is already in the task, the activities above it are
        // removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun goToAuthoriizePage(qr: String) {

        // Unlike the other routes, this passes the whole scanned text rather than an id;
        // AuthorizeTvActivity sends it to its presenter as the QR value.
        val intent = Intent(this@QRScannerActivity, AuthorizeTvActivity::class.java)
        intent.putExtra("mahar_tv", qr)
        startActivity(intent)
    }

    private fun goToSeriesDetail(id: String) {
        val intent = Intent(this@QRScannerActivity, SeriesDetailActivity::class.java)
        intent.putExtra("seriesId", id)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    override fun handleResult(p0: Result?) {
        // Stopping the camera first and clearing cameraRunning means onPause will not mark it
        // paused. Returning from the opened screen therefore leaves the camera off until retry is
        // pressed.
        mScannerView.stopCamera()
        cameraRunning = false
        if (p0 != null && p0.text != null)
            // Order matters here. "series_detail" contains "detail", so it must be tested before
            // CONTENT_DETAIL. For example, text ending "series_detail/42" reaches
            // SeriesDetailActivity with seriesId "42" rather than MovieDetails. Text that holds
            // "cast" together with another marker goes to the cast screen, since that check comes
            // first.
            if (p0.text!!.contains(CAST_DETAIL)) {
                var id = trailingId(p0.text.toString())
                if (id != null) {
                    goCastDetail(id)
                } else {
                    // A matching marker with no trailing number gives only a toast, and the camera
                    // stays stopped.
                    showErrorMessage()
                }


            } else if (p0.text!!.contains(PLAYLIST_DETAIL)) {
                var id = trailingId(p0.text.toString())
                if (id != null) {
                    goPlaylistDetail(id)
                } else {
                    showErrorMessage()
                }


            } else if (p0.text!!.contains(SEREIS_DETAIL)) {
                var id = trailingId(p0.text.toString())
                if (id != null) {
                    goToSeriesDetail(id)
                } else {
                    showErrorMessage()
                }


            } else if (p0.text!!.contains(CONTENT_DETAIL)) {
                var id = trailingId(p0.text.toString())
                if (id != null) {
                    goContentDetail(id)
                } else {
                    showErrorMessage()
                }


            } else if (p0.text!!.contains(MAHAR_TV)) {
                goToAuthoriizePage(p0.text.toString())


            } else {
                // Any other text falls to regexId, which opens it as a URL unless it ends in a
                // numeric segment.
                regexId(p0.text.toString())

            }
        // Runs on every call, including a null result that triggers no navigation.
        debugLog.l("result $p0")

    }

    private fun showErrorMessage() {
        ToastUtils.showLong("Nothing found!!")
    }

    /**
     * The result handler is set again on each resume. The camera restarts only when onPause
     * stopped a running one.
     */
    override fun onResume() {
        super.onResume()
        mScannerView.setResultHandler(this)
        if (cameraPaused) {
            cameraPaused = false
            mScannerView.startCamera()
        }
    }

    /**
     * The pause is recorded only if the camera was on. A camera stopped by a scan, or never
     * started because permission was refused, is therefore not restarted by onResume.
     */
    override fun onPause() {
        super.onPause()
        if (cameraRunning) {
            cameraPaused = true
            mScannerView.stopCamera()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Log.d("HELLO", "HERE")
        // Called after super so the left_in and right_out pair animates the finishing transition.
        overridePendingTransition(R.anim.left_in, R.anim.right_out)
    }

    override fun onDestroy() {
        super.onDestroy()
        mScannerView.stopCamera()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qr_layout)
        mmConvertUtils = MMConvertUtils(this)

        // The view is created in code and added to the R.id.container frame below; the camera is
        // started only after permission is granted.
        mScannerView = ZXingScannerView(this) // Programmatically initialize the scanner view
        userDataList = Hawk.get("user")
        dialogUtils = DialogUtils()

        if (supportActionBar != null) {
            supportActionBar!!.title = mmConvertUtils.convertLanguage(
                getString(R.string.qr_name_mm),
                getString(R.string.qr_name_en)
            )
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val contentFrame =
            findViewById<View>(R.id.container) as FrameLayout // Find the container
        contentFrame.addView(mScannerView) // Add the scanner view to the container

        var flashFab = findViewById<FloatingActionButton>(R.id.flash_fab)
        var retryFab = findViewById<FloatingActionButton>(R.id.retry_fav)


        // Restarts scanning after a result: it starts the camera, marks it running for the pause
        // logic, and registers this activity again as the result handler.
        retryFab.setOnClickListener {
            mScannerView.startCamera()
            cameraRunning = true
            mScannerView.resumeCameraPreview(this@QRScannerActivity)
        }


        flashFab.setImageResource(R.drawable.baseline_flash_on_24)
        // flashOn mirrors the torch state. The icon shows flash_on while the torch is off and
        // flash_off while it is on.
        flashFab.setOnClickListener {
            if (flashOn == true) {
                flashOn = false
                flashFab.setImageResource(R.drawable.baseline_flash_on_24)
                mScannerView.setFlash(false)

            } else {
                flashFab.setImageResource(R.drawable.baseline_flash_off_24)
                mScannerView.flash = true
                flashOn = true

            }
        }

        val rxPermissions = RxPermissions(this);
        // If permission is denied, the camera is never started and cameraRunning stays false; only
        // a toast appears.
        rxPermissions.request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    mScannerView.startCamera()
                    cameraRunning = true

                } else {
                    Toast.makeText(
                        this,
                        "Can't open camera without permission",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar up arrow is routed to onBackPressed, so it gets the same exit animation.
        if (item.itemId == android.R.id.home) {

            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
