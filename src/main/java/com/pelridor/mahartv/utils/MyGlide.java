package com.pelridor.mahartv.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Extends AppGlideModule without overriding anything, so every Glide default stays in effect.
 */
@GlideModule
public class MyGlide extends AppGlideModule {

}
