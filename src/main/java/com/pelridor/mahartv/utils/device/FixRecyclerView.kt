/*
 * Supplies a RecyclerView that, when its height spec is UNSPECIFIED with a nonzero size hint,
 * measures with a size of zero instead and leaves every other spec as given.
 */
package com.pelridor.mahartv.utils.device

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class FixRecyclerView(context: Context) : RecyclerView(context){
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED && View.MeasureSpec.getSize(
                heightSpec
            ) != 0
        ) {
            // Only the size hint is dropped; the mode stays UNSPECIFIED, so the height is still
            // unconstrained.
            val multiHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            super.onMeasure(widthSpec, multiHeightSpec)
        } else super.onMeasure(widthSpec, heightSpec)
    }
}
