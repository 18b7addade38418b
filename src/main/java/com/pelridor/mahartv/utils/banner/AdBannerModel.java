/*
 * Holds an id together with a link URL and an image URL.
 */
package com.pelridor.mahartv.utils.banner;

public  class AdBannerModel {
    public String url;

    public int id;
    public String imageUrl;

    public AdBannerModel(int id, String url, String imageUrl) {
        this.url = url;
        this.id = id;
        this.imageUrl = imageUrl;
    }
}
