// Stands in for me.myatminsoe.mdetect.MDetect (MDetect, not served by the registry), a Kotlin
// object (MDetect.isUnicode() from Kotlin, MDetect.INSTANCE.isUnicode() from Java). isUnicode():
// whether the device's font renders Myanmar Unicode. It measures "က္က" against "ကက": a Unicode font
// stacks the two consonants (U+1039 joins them, so the first is narrower), while a Zawgyi font
// draws U+1039 as a zero-width asat mark, giving the same width as "ကက". getText(): the text in the
// encoding the device renders, telling the text's own encoding with myanmar-tools' ZawgyiDetector
// and converting with Rabbit.
package me.myatminsoe.mdetect

import android.text.TextPaint
import com.google.myanmartools.ZawgyiDetector

object MDetect {

    private const val ZAWGYI_PROBABILITY = 0.95

    private val detector by lazy { ZawgyiDetector() }

    private val unicode: Boolean by lazy {
        val paint = TextPaint()
        paint.textSize = 48f
        val stacked = paint.measureText("\u1000\u1039\u1000")
        val pair = paint.measureText("\u1000\u1000")
        Math.abs(stacked - pair) > pair * 0.1f
    }

    fun isUnicode(): Boolean = unicode

    fun getText(text: String): String {
        val zawgyi = detector.getZawgyiProbability(text) > ZAWGYI_PROBABILITY
        return when {
            unicode && zawgyi -> Rabbit.zg2uni(text)
            !unicode && !zawgyi -> Rabbit.uni2zg(text)
            else -> text
        }
    }
}
