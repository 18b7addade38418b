/*
 * Extends AppGlideModule without overriding anything, so its defaults stay in effect.
 */
package com.pelridor.mahartv.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlide extends AppGlideModule {

}
