/*
 * Supplies the home screen's navigation menu. Each entry is a NavItemModel holding an integer id,
 * a display name and a drawable icon, and each child entry is a NavChildModel holding a category
 * id and a name. Every name comes from passing a pair of string resources, or a category's name_my
 * and name_en, to MMConvertUtils.convertLanguage. getNavItemsList builds the full ordered menu,
 * and getNavItem rebuilds one entry from its id. getNavigationChildDataList pairs each menu entry
 * with its children, and getConvertedCategoriesList turns fetched categories into child entries
 * while subscribing to one messaging topic per category.
 */
package com.pelridor.mahartv.features.home

import android.content.Context
import com.pelridor.mahartv.R
import com.pelridor.mahartv.data.model.response.CategoriesModel
import com.pelridor.mahartv.utils.MMConvertUtils
import com.google.firebase.messaging.FirebaseMessaging

class NavigationItemsHelper(val context: Context) {

    /**
     * Created once per helper and reused for every name below, so all names from one instance go
     * through the same converter.
     */
    private val mmConvertUtis = MMConvertUtils(context)

    /**
     * Builds a fresh list and resolves every name again on each call, so names reflect whatever
     * convertLanguage returns at that moment. Entries appear in insertion order, not id order: 0,
     * 3, 12, 4, 5, 6, 8, 9, 10, 13, 14, 11.
     */
    fun getNavItemsList(): ArrayList<NavItemModel> {
        var navigationItemsList = ArrayList<NavItemModel>()

        // Callers match on this id (getNavItem and getNavigationChildDataList switch on it), so
        // any new or renumbered entry must be kept in step with their branches.
        navigationItemsList.add(
            NavItemModel(
                0, mmConvertUtis.convertLanguage(
                    context.getString(R.string.home_headertv),
                    context.getString(R.string.home_headertv_eng)
                ), R.drawable.ic_home
            )
        )

        navigationItemsList.add(
                NavItemModel(
                    3, mmConvertUtis.convertLanguage(
                        context.getString(R.string.download_footertv),
                        context.getString(R.string.download_footertv_eng)
                    ), R.drawable.ic_file_download_black_24dp
                )
            )



        navigationItemsList.add(
            NavItemModel(
                12, mmConvertUtis.convertLanguage(
                    context.getString(R.string.mahar_live_mm),
                    context.getString(R.string.mahar_live_en)
                ), R.drawable.ic_live_tv
            )
        )

        navigationItemsList.add(
            NavItemModel(
                4, mmConvertUtis.convertLanguage(
                    context.getString(R.string.favoraite_footertv_mm),
                    context.getString(R.string.favoraite_footertv_eng)
                ), R.drawable.ic_favorite
            )
        )

        navigationItemsList.add(
            NavItemModel(
                5,
                mmConvertUtis.convertLanguage(
                    context.getString(R.string.notification_message_mm),
                    context.getString(R.string.notification_message_en)
                ),
                R.drawable.ic_notification
            )
        )
        navigationItemsList.add(
            NavItemModel(
                6, mmConvertUtis.convertLanguage(
                    context.getString(R.string.redeem_title_mm),
                    context.getString(R.string.dinger_history_en)
                ), R.drawable.coins
            )
        )

        navigationItemsList.add(
            NavItemModel(
                8, mmConvertUtis.convertLanguage(
                    context.getString(R.string.profile_footertv_mm),
                    context.getString(R.string.profile_footertv_eng)
                ), R.drawable.ic_user_black
            )
        )
        navigationItemsList.add(
            NavItemModel(
                9, mmConvertUtis.convertLanguage(
                    context.getString(R.string.about_footertv_mm),
                    context.getString(R.string.about_footertv_eng)
                ), R.drawable.ic_about
            )
        )

        navigationItemsList.add(
            NavItemModel(
                10, mmConvertUtis.convertLanguage(
                    context.getString(R.string.faqs_mm),
                    context.getString(R.string.faqs)
                ), R.drawable.ic_faqs
            )
        )
        
        // Id 13, like id 9, has no branch in getNavItem, so looking either up there returns the id
        // 0 entry instead.
        navigationItemsList.add(
            NavItemModel(
                13, mmConvertUtis.convertLanguage(
                    context.getString(R.string.qr_name_mm),
                    context.getString(R.string.qr_name_en)
                ),
                R.drawable.baseline_center_focus_strong_24
            )
        )

        navigationItemsList.add(
            NavItemModel(
                14,
                mmConvertUtis.convertLanguage(
                    context.getString(R.string.terms_and_condition_mm),
                    context.getString(R.string.terms_and_condition_en)
                ),
                R.drawable.ic_terms_and_condition
            )
        )

        // Id 11 is inserted last so it ends the menu, even though ids 12 to 14 are added before
        // it.
        navigationItemsList.add(
            NavItemModel(
                11, mmConvertUtis.convertLanguage(
                    context.getString(R.string.logout_my),
                    context.getString(R.string.logout_sure_eng)
                ), R.drawable.ic_lock_outline_black_24dp
            )
        )
        // Each call returns a new ArrayList, so a caller that changes it does not affect later
        // calls.
        return navigationItemsList
    }

    /**
     * get Nav Item Model by Id
     *
     * @param id
     * @return NavItemModel
     */
    fun getNavItem(id: Int): NavItemModel {

        // Each branch rebuilds a new NavItemModel with the same name pair and icon that
        // getNavItemsList uses for that id. Ids 2 and 7 have branches here but are never added to
        // the menu list.
        when (id) {
            0 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.home_headertv),
                        context.getString(R.string.home_headertv_eng)
                    ), icon = R.drawable.ic_home
                )
            }

            2 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.purchase_list_mm),
                        context.getString(R.string.purhcase_list_en)
                    ), icon = R.drawable.ic_featured_play_list_white_24dp
                )
            }

            3 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.download_footertv),
                        context.getString(R.string.download_footertv_eng)
                    ), icon = R.drawable.ic_file_download_black_24dp
                )
            }

            5 -> {
                return NavItemModel(
                    id = id,
                    name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.notification_message_mm),
                        context.getString(R.string.notification_message_en)
                    ),
                    R.drawable.ic_notification
                )
            }

            6 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.redeem_title_mm),
                        context.getString(R.string.dinger_history_en)
                    ), icon = R.drawable.coins
                )
            }

            7 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.lucky_draw_title_mm),
                        context.getString(R.string.lucky_draw_title_en)
                    ), icon = R.drawable.ic_giftcard
                )

            }

            4 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.favoraite_footertv_mm),
                        context.getString(R.string.favoraite_footertv_eng)
                    ), icon = R.drawable.ic_favorite
                )
            }


            8 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.profile_footertv_mm),
                        context.getString(R.string.profile_footertv_eng)
                    ), icon = R.drawable.ic_user_black
                )
            }

            11 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.logout_my),
                        context.getString(R.string.logout_sure_eng)
                    ), icon = R.drawable.ic_lock_outline_black_24dp
                )
            }

            10 -> {
                return NavItemModel(
                    id = id,
                    name = mmConvertUtis.convertLanguage(
                        (context.getString(R.string.faqs_mm)),
                        (context.getString(R.string.faqs))
                    ),
                    R.drawable.ic_faqs
                )
            }

            12 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.mahar_live_mm),
                        context.getString(R.string.mahar_live_en)
                    ), icon = R.drawable.ic_live_tv
                )
            }
            14 -> {
                return NavItemModel(
                    id = id, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.terms_and_condition_mm),
                        context.getString(R.string.terms_and_condition_en)
                    ), icon = R.drawable.ic_terms_and_condition
                )
            }

            else -> {
                // Any id without its own branch (1, 9, 13, negatives, anything above 14) returns
                // this entry with its id set to 0 rather than the requested one, so
                // getNavItem(9).id is 0.
                return NavItemModel(
                    id = 0, name = mmConvertUtis.convertLanguage(
                        context.getString(R.string.home_headertv),
                        context.getString(R.string.home_headertv_eng)
                    ), icon = R.drawable.ic_home
                )
            }

        }
    }

    /**
     * get Nav Child Item List
     * add empty list to non movie category item when condition is true
     * @return List<NavChildModel>
     */
    fun getNavigationChildDataList(list: List<NavChildModel>? = null): HashMap<NavItemModel, List<NavChildModel>> {
        // Keys are freshly built menu entries. A HashMap does not keep the order of
        // getNavItemsList, so callers that need menu order should take it from that list, not from
        // iterating this map.
        val listData = HashMap<NavItemModel, List<NavChildModel>>()

        // Filled once, from the caller's list or from the fallback list, and then used as the
        // value for id 1.
        val childList: ArrayList<NavChildModel> = ArrayList()
        val navItemsList = getNavItemsList()

        // A non-null list, even an empty one, is copied as given, because addAll returns a
        // non-null Boolean and the elvis branch is skipped. Only null, the default, switches to
        // getConstantChildList.
        list?.let {
            childList.addAll(it)
        } ?:let{
            childList.addAll(getConstantChildList())
        }

        // Only an entry whose id is 1 is mapped to childList. Every other entry gets an empty
        // list, so it shows no children.
        navItemsList.forEach {
            when (it.id) {
                1 -> {
                    listData[it] = childList
                }
                else -> {
                    listData[it] = listOf()
                }
            }
        }


        return listData
    }

    /**
     * Fallback children used when getNavigationChildDataList receives no list. The fixed ids 0, 1,
     * 5, 13, 23, 24 and 30 are paired with their names in this order.
     */
    private fun getConstantChildList(): ArrayList<NavChildModel> {
        val childList: ArrayList<NavChildModel> = ArrayList()
        childList.add(
            NavChildModel(
                0, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_all_mm),
                    context.getString(R.string.menu_all_en)
                )
            )
        )
        childList.add(
            NavChildModel(
                1, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_action_mm),
                    context.getString(R.string.menu_action_en)
                )
            )
        )
        childList.add(
            NavChildModel(
                5, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_comedy_mm),
                    context.getString(R.string.menu_comedy_en)
                )
            )
        )
        childList.add(
            NavChildModel(
                13, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_horror_mm),
                    context.getString(R.string.menu_horror_en)
                )
            )
        )
        childList.add(
            NavChildModel(
                23, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_drama_mm),
                    context.getString(R.string.menu_drama_en)
                )
            )
        )
        childList.add(
            NavChildModel(
                24, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_cinema_mm),
                    context.getString(R.string.menu_cinema_en)
                )
            )
        )

        childList.add(
            NavChildModel(
                30, mmConvertUtis.convertLanguage(
                    context.getString(R.string.menu_crime_mm),
                    context.getString(R.string.menu_crime_en)
                )
            )
        )


        return childList
    }

    /**
     * Maps each fetched category to a NavChildModel with the same id, keeping input order, and
     * subscribes to a topic for each one as a side effect. An empty input returns an empty list
     * and subscribes to nothing.
     */
    fun getConvertedCategoriesList(list: List<CategoriesModel>): ArrayList<NavChildModel> {
        val childList: ArrayList<NavChildModel> = ArrayList()

        list.forEach { item ->
            childList.add(NavChildModel(item.id, mmConvertUtis.convertLanguage(item.name_my, item.name_en)))

            // FCM topic names are limited to a small character set, so every character outside the
            // regex class becomes an underscore: "Sci Fi & Fantasy" becomes "Sci_Fi___Fantasy". A
            // subscription is requested on every call for every category, and the returned Task is
            // not awaited.
            FirebaseMessaging.getInstance().subscribeToTopic(item.name_en.replace(Regex("[^a-zA-Z0-9-_.~%]"), "_"))
        }



        return childList
    }


}
