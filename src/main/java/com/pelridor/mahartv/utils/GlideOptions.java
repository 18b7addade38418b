package com.pelridor.mahartv.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type from the @GlideModule MyGlide; GlideRequests keeps its default
 * options as one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
