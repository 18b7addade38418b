/*
 * Declares the view contract a banner screen implements so its presenter can hand it a loaded list
 * of BannerModel items.
 */
package com.pelridor.mahartv.features.main.banner

import com.pelridor.mahartv.data.model.response.BannerModel
import com.pelridor.mahartv.features.base.MvpView

interface BannerFragMvpView : MvpView {
    fun initBanner(banner: List<BannerModel>)
}
