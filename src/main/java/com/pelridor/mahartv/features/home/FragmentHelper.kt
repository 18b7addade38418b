/*
 * Runs the home screen's drawer navigation and back button for a HomeActivity. navigationItemClick
 * turns a drawer item id into a screen change. It switches between the home pager (vpHome, tabs,
 * search, toolbar icons) and containerFrame through showContainerFrame or hideContainerFrame, then
 * swaps the fragment in fragmentTransaction and logs a user-journey entry. itemPosition remembers
 * the last item, so tapping most items again only closes the drawer. The Global flags isHomePage,
 * isNoPromoPage and isLiveDirect are set together with the promo code's visibility.
 * onBackPressHandler closes the drawer, falls back to MainFragment, or finishes the activity on a
 * second press within 2000 ms.
 */
package com.pelridor.mahartv.features.home

import android.os.Handler
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import com.pelridor.mahartv.R
import com.pelridor.mahartv.downloadmanager.DownloadListFragment
import com.pelridor.mahartv.features.about.AboutWebViewFragment
import com.pelridor.mahartv.features.dinger.DingerFragment
import com.pelridor.mahartv.features.faqs.FaqsFragment
import com.pelridor.mahartv.features.favorite.FavoriteFragment
import com.pelridor.mahartv.features.homefragment.HomeFragment
import com.pelridor.mahartv.features.live.LiveFragment
import com.pelridor.mahartv.features.lucky_draw.LuckyDrawFragment
import com.pelridor.mahartv.features.main.MainFragment
import com.pelridor.mahartv.features.notification.NotificationFragment
import com.pelridor.mahartv.features.profile.ProfileFragment
import com.pelridor.mahartv.features.purchase_list.PurchaseListFragment
import com.pelridor.mahartv.utils.Global
import com.pelridor.mahartv.utils.debugLog
import com.pelridor.mahartv.utils.dialog.DialogUtils
import com.pelridor.mahartv.utils.logger.LoggerHelper

/**
 * context must be a HomeActivity for navigation, container switching and back handling to do
 * anything; most branches cast it directly. id is the view that every fragment is replaced into.
 */
class FragmentHelper(private val context : AppCompatActivity, private val id : Int){

    /**Item position*/
    var itemPosition : Int = 100
    /**
     * True for 2000 ms after a back press reaches handleUserTwiceAction; a second press in that
     * window finishes the activity.
     */
    private var isDouble : Boolean = false

    /**
     * Sets the remembered item without navigating, so a later tap on that id only closes the
     * drawer. Ids 3, 11, 13 and 14 never check itemPosition.
     */
    fun setDefaultsPostions(position : Int){
        itemPosition = position
    }

    /**
     * Ids that match no branch (1, or anything above 14) do nothing and leave itemPosition as it
     * was. Every other branch except 11 logs the change with screenName and a per-item label.
     */
    fun navigationItemClick(navItemModel: NavItemModel,loggerHelper: LoggerHelper,userId:Int,screenName: String) {
        Log.d("mylog", "item id ${navItemModel.id}")
        when (navItemModel.id) {
            //Home
            0 -> {
                // Tapping Home while already on Home only closes the drawer and restores the home
                // flags and promo code. Otherwise the pager is brought back and MainFragment goes
                // in under tag "0", which also empties the back stack.
                if (itemPosition == 0) {
                    (context as HomeActivity).closeDrawer()
                    Global.isHomePage = true
                    Global.isNoPromoPage = false
                    Global.isLiveDirect = false
                    context.showPromoCode()
                    Log.d("mylog", "tab home 0")
                } else {
                    // This has to run before the transaction, so that the tabs and pager are
                    // visible again and reloaded when MainFragment arrives.
                    hideContainerFrame()
                    fragmentTransaction(MainFragment(), "0")
                }
                itemPosition = 0
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.home_headertv))
            }
            2 -> {
                //Rental Movie
                if (itemPosition == 2) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(PurchaseListFragment(), "2")
                }
                itemPosition = 2
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_rental_movie))
            }
            3 -> {
                //Download
                if (context is HomeActivity) {
                    // Download has no same-item check, so tapping it again always rebuilds the
                    // list. It also clears the error view first.
                    context.errorView.visibility = View.GONE
                    context.hideErrorPage()
                    showContainerFrame()
                }
                // Outside a HomeActivity this only logs, yet itemPosition still becomes 3.
                fragmentTransaction(DownloadListFragment(), "3")
                itemPosition = 3
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_download_list))
            }
            4 -> {
                if (itemPosition == 4) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(FavoriteFragment(), "4")
                }
                // The hamburger indicator is reset whether or not the fragment was replaced.
                context.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_humberger)
                itemPosition = 4
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_favorite_list))
            }
            5 -> {
                if (itemPosition == 5) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(NotificationFragment(), "5")
                }
                itemPosition = 5
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_notification))
            }
            6 -> {
                if (itemPosition == 6) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(DingerFragment(), "6")
                }
                itemPosition = 6
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_redeem_center))
            }
            7 -> {
                if (itemPosition == 7) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(LuckyDrawFragment(), "7")
                }
                itemPosition = 7
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_lucky_draw))
            }
            8 -> {
                if (itemPosition == 8) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(ProfileFragment(), "8")
                }
                itemPosition = 8
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_profile))
            }
            9 -> {
                if (itemPosition == 9) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(AboutWebViewFragment(), "9")
                }
                itemPosition = 9
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_about_us))
            }
            10 -> {
                if (itemPosition == 10) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(FaqsFragment(), "10")
                }
                itemPosition = 10
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_faq))
            }
            11 -> {
                if (context is HomeActivity) {
                    // Logout only shows the warning; itemPosition and the current screen stay
                    // unchanged.
                    DialogUtils().showLogoutWarning(context)
                }
            }
            12 -> {
                //Mahar Live
                Log.d("mylog", "livefragment")
                if (itemPosition == 12) {
                    (context as HomeActivity).closeDrawer()
                } else {
                    showContainerFrame()
                    fragmentTransaction(LiveFragment(), "12")
                }
                itemPosition = 12
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_mahar_live))
            }
            //QR Code Reader
            13 -> {
                // No fragment is replaced here, but itemPosition moves to 13. A later tap on the
                // item that was showing therefore rebuilds it instead of just closing the drawer.
                // Item 14 works the same way.
                itemPosition = 13
                if (context is HomeActivity) {
                    context.openQrReader()
                }
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.scan_qr))
            }
            //Show Term and Conditon
            14 -> {
                itemPosition = 14
                if (context is HomeActivity) {
                    context.goToTermsAndCondition()
                }
                loggerHelper.setUserJourneyLog(userId.toString(),screenName,context.resources.getString(R.string.change_navigation_tag),context.resources.getString(R.string.show_tnc))
            }
        }
    }

    /**
     * The container's child views are always removed. The hide-pager steps run only while vpHome
     * is visible, so a second call in a row only clears the container.
     */
    fun showContainerFrame() {
        (context as HomeActivity).containerFrame.removeAllViews()
        if (context.vpHome.visibility == VISIBLE) {
            context.vpHome.removeAllViews()
            context.tlHome.visibility = GONE
            context.rlSearch.visibility = GONE
            context.ivMaharIconToolbar.visibility = GONE
            context.ivLive.visibility = GONE
            context.vpHome.visibility = GONE
            context.containerFrame.visibility = VISIBLE

            // Selecting tab 0 means the pager opens on its first tab when hideContainerFrame later
            // restores it.
            val tab = context.tlHome.getTabAt(0)
            tab?.select()
            context.hidePromoCode()
            Global.isLiveDirect = false
            Global.isHomePage = false
            Global.isNoPromoPage = true
        }
    }

    /**
     * Pager views are always removed. The rest of the restore runs only when the container is
     * showing; otherwise the pager adapter and categories are reloaded.
     */
    fun hideContainerFrame() {
        debugLog.l("hide container")
        (context as HomeActivity).vpHome.removeAllViews()
        if (context.containerFrame.visibility == VISIBLE) {
            context.containerFrame.removeAllViews()
            context.containerFrame.visibility = GONE
            context.tlHome.visibility = VISIBLE
            context.rlSearch.visibility = VISIBLE
            context.ivMaharIconToolbar.visibility = VISIBLE
            context.ivLive.visibility = VISIBLE
            context.vpHome.visibility = VISIBLE
            // The fragment list is emptied, and the adapter is set to null before the same
            // viewPagerAdapter is reattached. This makes the pager drop its old pages before
            // getCategories refills them.
            context.fragmentList.clear()
            context.vpHome.adapter = null
            context.vpHome.adapter = context.viewPagerAdapter
            context.getCategories()
            Global.isHomePage = true
            Global.isNoPromoPage = false
            Global.isLiveDirect = false
            context.showPromoCode()
        } else {
            context.fragmentList.clear()
            context.vpHome.adapter = null
            context.vpHome.adapter = context.viewPagerAdapter
            context.getCategories()
        }

    }

    /**
     * The checks run in order: an open drawer is closed first. Then, if the manager holds any
     * fragment, the one tagged "0" decides the outcome. If that is HomeFragment or MainFragment,
     * or the container is hidden, the press counts toward exit. Example: on Favorite (tag "4")
     * with the container visible, no tag "0" fragment exists, so MainFragment replaces it.
     * containerFrame's visibility is left unchanged.
     */
    fun onBackPressHandler() {
        if (context is HomeActivity) {
            val activity = context
            if (activity.mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                activity.mDrawerLayout.closeDrawer(GravityCompat.START)
            } else if (activity.supportFragmentManager.fragments.size > 0) {
                val currentFrag =
                    activity.supportFragmentManager.findFragmentByTag("0")
                // With no fragments at all, the press also counts toward exit.
                if (currentFrag is HomeFragment || currentFrag is MainFragment || activity.containerFrame.visibility != VISIBLE) {
                    handleUserTwiceAction(activity)
                } else {
                    // Any screen other than HomeFragment or MainFragment under tag "0" is replaced
                    // by MainFragment, which also empties the back stack. -2 matches no drawer
                    // item, so the next item tapped, Home included, opens again.
                    fragmentTransaction(MainFragment(), "0")
                    itemPosition = -2
                }
            } else
                handleUserTwiceAction(activity)
        }
    }

    /**
     * Removes every fragment the manager holds in one transaction, committed synchronously. The
     * next replace then starts from an empty manager, and the commit does not throw even after the
     * activity's state is saved.
     */
    fun clearFragment() {
        val manager = context.supportFragmentManager
        val transaction = manager.beginTransaction()
        for (fragment in manager.fragments) {
            transaction.remove(fragment)
        }
        // A transaction can be committed only once
        transaction.commitNowAllowingStateLoss()
    }

    private fun fragmentTransaction(fragment: Fragment, tag: String) {
        if (context is HomeActivity) {
            debugLog.l("FragmentTransaction $tag")
            context.closeDrawer()
            // Clearing happens before the new transaction begins, so both transactions do not
            // touch the same fragments.
            clearFragment()
            val manager = context.supportFragmentManager
            val transaction = manager.beginTransaction()
            // The four animations are, in order: enter, exit, pop-enter and pop-exit. Back-stack
            // pops fade the same way.
            transaction.setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            if (tag == "0") {
                debugLog.l("HOME :: GG")
                // Each popBackStack call queues one asynchronous pop. With 3 entries, three pops
                // are queued, so Home ends up as the root with nothing behind it.
                if (manager.backStackEntryCount > 0) {
                    val count = manager.backStackEntryCount
                    for (i in 0 until count) {
                        manager.popBackStack()
                    }
                }
                transaction
                    .replace(id, fragment, tag)
                    .commit()
            } else {
                debugLog.l("HOME :: GG1")
                // Every other screen is pushed onto the back stack under its own tag, so the
                // system back action can pop it.
                transaction
                    .replace(id, fragment, tag)
                    .addToBackStack(tag)
                    .commit()
            }
        } else {
            debugLog.l("Not HomeActivity")
        }
    }

    /**
     * The first call arms the flag and posts a reset after 2000 ms on the calling thread's looper.
     * Example: presses at 0 s and 1.5 s finish the activity; presses at 0 s and 2.5 s only re-arm
     * the flag.
     */
    private fun handleUserTwiceAction(activity: HomeActivity) {
        if (isDouble) {
            activity.finish()
        } else {
            isDouble = true
            Handler().postDelayed({
                isDouble = false
            }, 2000)
        }
    }
}
