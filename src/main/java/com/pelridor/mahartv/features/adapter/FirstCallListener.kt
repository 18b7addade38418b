package com.pelridor.mahartv.features.adapter

/**
 * Slider callback of the home feed's banner row. Like the banner fragment's own listener, it takes
 * no action when the first slide is bound.
 */
class FirstCallListener : HomeSliderAdapter.CallFirstListener {
    override fun firstCall(isFirst: Boolean) {
    }
}
