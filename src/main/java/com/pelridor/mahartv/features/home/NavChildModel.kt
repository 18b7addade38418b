package com.pelridor.mahartv.features.home

/**
 * One child row of a drawer group (a category): `id` is the category id, `name` the title shown.
 */
data class NavChildModel(var id: Int, var name: String)
