/*
 * Callbacks a host implements to show an ad or open its detail.
 */
package com.pelridor.mahartv.features.home

import com.pelridor.mahartv.data.model.response.Ads

interface ViewAd {
    fun onViewAd(ads : Ads)
    fun onViewAdDetail(ads : Ads)
}
