/*
 * Shows a one-off guide overlay that highlights a view with a title and message, then reports its
 * dismissal through DissmissCallback.
 */
package com.pelridor.mahartv.utils

import android.content.Context
import android.view.View

import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

class GuildUtils(val context: Context) {



    /**
     * The overlay is centered and closes on a touch outside it; only dismiss is called when it
     * closes.
     */
    fun showGuide(target: View,guide: Guilde,dissmissCallback: DissmissCallback){

        GuideView.Builder(context)
            .setTitle(guide.title)
            .setContentText(guide.message)
            .setGravity(Gravity.center)
            .setTargetView(target)
            .setDismissType(DismissType.outside)
            .setGuideListener { view ->

                dissmissCallback.dismiss()

            }
            .build()
            .show()

    }
}
