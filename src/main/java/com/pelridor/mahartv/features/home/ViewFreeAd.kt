/*
 * Same two Ads callbacks as ViewAd, declared as a distinct interface.
 */
package com.pelridor.mahartv.features.home

import com.pelridor.mahartv.data.model.response.Ads

interface ViewFreeAd {
    fun onViewAd(ads : Ads)
    fun onViewAdDetail(ads : Ads)
}
