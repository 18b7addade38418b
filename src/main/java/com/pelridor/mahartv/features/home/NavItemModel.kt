/*
 * Holds one drawer item; id picks the branch in navigationItemClick.
 */
package com.pelridor.mahartv.features.home

data class NavItemModel(var id : Int,var name : String,var icon : Int)
