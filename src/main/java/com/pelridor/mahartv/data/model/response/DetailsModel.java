/*
 * Gson target for a content detail reply. It holds streaming and download URLs at several
 * qualities, titles and descriptions in _en and _my forms, price, purchase and expiry data, and
 * rating and reaction counts. It also holds nested lists of banners, categories, actors, directors
 * and productions. It implements Serializable, and so does each nested static type, so the whole
 * object can go through Java serialization; a new field of a non-serializable type would make that
 * fail at run time with NotSerializableException. Some numbers arrive as strings, such as
 * view_count and coin, and others as ints, such as price, so the string ones need parsing before
 * numeric use.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailsModel implements Serializable {

    @SerializedName("video_thumbnail")
    public String video_thumbnail;

    @SerializedName("menu_id")
    public String menu_id;

    @SerializedName("id")
    public int id;

    @SerializedName("is_purchase")
    public String is_purchase;

    @SerializedName("purchase_id")
    public String purchase_id;

    @SerializedName("current_time")
    public int current_time;

    @SerializedName("streaming_medium_url")
    public String streamingMediumUrl;

    @SerializedName("streaming_high_url")
    public String streamingHighUrl;

    @SerializedName("streaming_url")
    public String streamingUrl;

    @SerializedName("highlight")
    public String highlight;

    @SerializedName("thumbnail")
    public String thumbnail_url;

    @SerializedName("title_en")
    public String title_en;

    /**
     * Defaults to an empty string, so a missing title_my reads as empty rather than null, unlike
     * title_en.
     */
    @SerializedName("title_my")
    public String title_my = "";

    @SerializedName("duration")
    public String duration;

    @SerializedName("view_count")
    public String view_count;

    @SerializedName("average_rating")
    public float averageRating;

    @SerializedName("rating_user_count")
    public int ratingUserCount;

    @SerializedName("description_en")
    public String description_en;

    @SerializedName("description_my")
    public String description_my;

    @SerializedName("coin")
    public String coin;

    @SerializedName("is_cinema")
    public int isCinema;

    /**
     * user_rating and rating_average are ints, so a fractional value sent for either one, such as
     * 4.5, makes Gson fail to parse. average_rating above is a float and accepts fractions.
     */
    @SerializedName("user_rating")
    public int user_rating;

    @SerializedName("rating_average")
    public int rating_average;

    @SerializedName("file_size")
    public String fileSize;

    @SerializedName("download_quality")
    public int downloadedVideoQuality;

    @SerializedName("hd_file_size")
    public String hdFileSize;

    @SerializedName("low_file_size")
    public String lowFileSize;

    /**
     * price and mm_price are separate keys and both ints, while coin above is held as a string.
     */
    @SerializedName("price")
    public int price;

    @SerializedName("mm_price")
    public int mm_price;

    @SerializedName("download_high_url")
    public String download_high_url;

    @SerializedName("download_medium_url")
    public String download_medium_url;

    @SerializedName("download_low_url")
    public String download_low_url;

    @SerializedName("trailer")
    public String trailerUrl;

    @SerializedName("video")
    public String video;

    @SerializedName("user_favorite")
    public String user_favorite;

    /**
     * This field is a string here, while AllSeriesModel reads the same user_favorite_id key as an
     * int.
     */
    @SerializedName("user_favorite_id")
    public String userFavoriteId;

    @SerializedName("like")
    public int likeCount;

    @SerializedName("wow")
    public int wowCount;

    @SerializedName("sad")
    public int sadCount;

    @SerializedName("angry")
    public int angryCount;

    @SerializedName("haha")
    public int hahaCount;

    @SerializedName("own_react")
    public int ownReact;

    @SerializedName("expire_date")
    public String expire_date;

    @SerializedName("expire_day")
    public String expire_day;

    @SerializedName("purchase_type")
    public String purchase_type;

    /**
     * mm_old_price is read into oldPrice here, the same as in AllSeriesModel.
     */
    @SerializedName("mm_old_price")
    public int oldPrice;

    /**
     * These lists have no initializer, so each one is null when its key is absent.
     */
    @SerializedName("adv_banner")
    public List<AdBanner> adBannerList;

    @SerializedName("review")
    public Review reviewModel;

    @SerializedName("categories")
    public List<Categories> categories;

    @SerializedName("actor")
    public List<Actor> actor;

    @SerializedName("director")
    public List<Director> director;

    @SerializedName("production")
    public List<Production> production;

    @SerializedName("menu_name_en")
    public String menu_name_en;

    @SerializedName("menu_name_my")
    public String menu_name_my;

    @SerializedName("view_by_ppv")
    public int viewByPpv;

    @SerializedName("view_by_subscriber")
    public int viewBySubscriber;

    @SerializedName("exclusive")
    public int exclusive;

    @SerializedName("menu_type")
    public String menu_type;

    /**
     * The nested types implement Serializable so that the outer object still serializes; each one
     * maps its own JSON keys with annotations.
     */
    public static class AdBanner implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("url")
        public String url;

        @SerializedName("image_url")
        public String imageUrl;

    }

    /**
     * Categories, Actor, Director and Production all share the same id, name_en and name_my fields
     * but remain separate types.
     */
    public static class Categories implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name_en")
        public String name_en;

        @SerializedName("name_my")
        public String name_my;

    }

    public static class Actor implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name_en")
        public String name_en;

        @SerializedName("name_my")
        public String name_my;

    }

    public static class Director implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name_en")
        public String name_en;

        @SerializedName("name_my")
        public String name_my;

    }

    public static class Production implements Serializable {

        @SerializedName("id")
        public int id;

        @SerializedName("name_en")
        public String name_en;

        @SerializedName("name_my")
        public String name_my;

    }

    /**
     * Reads the rating key into ratingCount and keeps the review text. AllSeriesModel reuses this
     * type for its own review field.
     */
    public static class Review implements Serializable {

        @SerializedName("rating")
        public int ratingCount;

        @SerializedName("review")
        public String review;
    }

}
