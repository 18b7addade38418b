/*
 * Dagger subcomponent that injects @Inject fields into the app's fragments using FragmentModule
 * bindings, with PerFragment scope. A fragment gets an instance from a parent component and calls
 * the inject overload for its own class before it uses any injected field. Dagger chooses the
 * overload from the argument's static type, so each new fragment class needs its own method here.
 */
package com.pelridor.mahartv.injection.component

import com.pelridor.mahartv.downloadmanager.DownloadListFragment
import com.pelridor.mahartv.features.about.AboutWebViewFragment
import com.pelridor.mahartv.features.dinger.DingerFragment
import com.pelridor.mahartv.features.faqs.FaqsFragment
import com.pelridor.mahartv.features.favorite.FavoriteFragment
import com.pelridor.mahartv.features.free.FreeFragment
import com.pelridor.mahartv.features.homefragment.HomeFragment
import com.pelridor.mahartv.features.latest.LatestMovieFragment
import com.pelridor.mahartv.features.live.LiveFragment
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragment
import com.pelridor.mahartv.features.main.MainFragment
import com.pelridor.mahartv.features.main.actors.MainActorFragment
import com.pelridor.mahartv.features.main.banner.MainBannerFragment
import com.pelridor.mahartv.features.main.recommendedmovies.MainRecommendedMoviesFragment
import com.pelridor.mahartv.features.main.watchlist.MainWatchMoviesFragment
import com.pelridor.mahartv.features.main_v2.NewMainFragment
import com.pelridor.mahartv.features.menu_fragment.MenuCategoriesFragment
import com.pelridor.mahartv.features.notification.NotificationFragment
import com.pelridor.mahartv.features.popular.PopularFragment
import com.pelridor.mahartv.features.profile.ProfileFragment
import com.pelridor.mahartv.features.purchase_list.PurchaseListFragment
import com.pelridor.mahartv.features.seriesfragment.SeriesFragment
import com.pelridor.mahartv.injection.PerFragment
import com.pelridor.mahartv.injection.module.FragmentModule

import dagger.Subcomponent

/**
 * PerFragment-scoped bindings live as long as one instance of this component, so each fragment
 * that builds its own component gets separate instances.
 */
@PerFragment
@Subcomponent(modules = [(FragmentModule::class)])
interface FragmentComponent {

    /**
     * DownloadListFragment sits outside the features package but is injected the same way as the
     * rest.
     */
    fun inject(fragment: DownloadListFragment)
    fun inject(fragment: AboutWebViewFragment)
    fun inject(fragment: DingerFragment)
    fun inject(faqsFragment: FaqsFragment)
    fun inject(favoriteFragment: FavoriteFragment)
    fun inject(fragment: FreeFragment)
    fun inject(fragment: HomeFragment)
    fun inject(latestMovieFragment: LatestMovieFragment)
    fun inject(fragment: LiveFragment)
    fun inject(fragment: LuckyDrawFragment)
    /**
     * MainFragment and the four main-package fragments after it are separate targets, so injecting
     * the parent fragment does not inject its child fragments.
     */
    fun inject(mainFragment: MainFragment)
    fun inject(fragment: MainActorFragment)
    fun inject(fragment: MainBannerFragment)
    fun inject(fragment: MainRecommendedMoviesFragment)
    fun inject(fragment: MainWatchMoviesFragment)
    fun inject(newMainFragment: NewMainFragment)
    fun inject(menuCategoriesFragment: MenuCategoriesFragment)
    fun inject(fragment: NotificationFragment)
    fun inject(popularFragment: PopularFragment)
    fun inject(profileFragment: ProfileFragment)
    fun inject(fragment: PurchaseListFragment)
    fun inject(fragment: SeriesFragment)


}
