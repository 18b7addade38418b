// Stands in for the View.setSafeOnClickListener extension of comm.comquas.ursmskit.uty.rec
// (URSmsKit SMS-kit library, not public; only part of it is in the tree): a click listener that
// ignores clicks coming within 1 s of the last one it passed on, so a double tap acts once.
package comm.comquas.ursmskit.uty.rec

import android.os.SystemClock
import android.view.View

private const val SAFE_CLICK_INTERVAL_MS = 1000L

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= SAFE_CLICK_INTERVAL_MS) {
            lastClick = now
            onSafeClick(view)
        }
    }
}
