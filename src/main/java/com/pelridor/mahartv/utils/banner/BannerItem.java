/*
 * Describes one banner slide. It is either a remote image with a content id, an exclusive flag, a
 * price and a type, or a local drawable resource.
 */
package com.pelridor.mahartv.utils.banner;

public class BannerItem {
    public String imgUrl;
    public String content_id;
    public int imgRes;
    public String exclusive;
    public String price;
    public String type;
    public BannerItem(String imgUrl, String content_id, String exclusive, String price, String type) {
        this.imgUrl = imgUrl;
        this.content_id = content_id;
        this.exclusive = exclusive;
        this.price=price;
        this.type=type;
    }

    /**
     * The other constructor leaves imgRes at 0. SplashBanner uses a non-zero imgRes to pick the
     * resource over the URL.
     */
    public BannerItem(int imgRes) {
        this.imgRes = imgRes;
    }


}
