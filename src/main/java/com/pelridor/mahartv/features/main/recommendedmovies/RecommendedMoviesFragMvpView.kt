/*
 * Callback through which the presenter delivers the recommended movie list to its view.
 */
package com.pelridor.mahartv.features.main.recommendedmovies

import com.pelridor.mahartv.data.model.response.PopularModel
import com.pelridor.mahartv.features.base.MvpView

interface RecommendedMoviesFragMvpView:MvpView {
        fun initRecommendedMovies(banner:List<PopularModel>)
}
