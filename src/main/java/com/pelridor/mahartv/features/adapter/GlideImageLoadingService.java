/*
 * Adapts the banner slider library's image-loading interface to Glide, so every slide image is
 * fetched through the RequestManager passed in at construction. The three overloads differ only in
 * what they add to the request: the shared empty options, nothing at all, or a new placeholder and
 * error pair built per call.
 */
package com.pelridor.mahartv.features.adapter;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import ss.com.bannerslider.ImageLoadingService;

public class GlideImageLoadingService implements ImageLoadingService {

    public RequestManager glide;
    public RequestOptions options;

    public GlideImageLoadingService(RequestManager glide) {
        this.glide = glide;
        options = new RequestOptions();
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        glide.load(url).apply(options).into(imageView);
    }

    @Override
    public void loadImage(int resource, ImageView imageView) {
        glide.load(resource).into(imageView);
    }

    @Override
    public void loadImage(String url, int placeHolder, int errorDrawable, ImageView imageView) {
        glide.load(url).apply(new RequestOptions().placeholder(placeHolder).error(errorDrawable)).into(imageView);
    }
}
