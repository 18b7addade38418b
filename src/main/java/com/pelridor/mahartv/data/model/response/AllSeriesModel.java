/*
 * Gson target for a series detail reply: titles, price and coin values, reaction counts and a
 * review, plus lists of seasons, banners, actors and directors. It implements Serializable, so
 * Java serialization writes the whole object graph. Every type it refers to, including the nested
 * DetailsModel types, must therefore be serializable as well, or writing the object fails at run
 * time.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllSeriesModel implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("title_en")
    public String titleEn;

    @SerializedName("title_my")
    public String titleMy;

    @SerializedName("thumbnail")
    public String thumbnail;

    /**
     * Number fields such as this one are primitives, so they hold 0 when their key is absent,
     * which reads the same as a real zero sent by the server.
     */
    @SerializedName("average_rating")
    public float averageRating;

    @SerializedName("rating_user_count")
    public int ratingUserCount;

    @SerializedName("user_favorite")
    public String userFavorite;

    @SerializedName("user_favorite_id")
    public int userFavoriteId;

    @SerializedName("description_en")
    public String descriptionEn;

    @SerializedName("description_my")
    public String descriptionMy;

    @SerializedName("trailer")
    public String trailer;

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

    @SerializedName("mm_price")
    public int mmPrice;

    @SerializedName("coin")
    public int coin;

    @SerializedName("view_by_ppv")
    public int viewByPpv;

    @SerializedName("view_by_subscriber")
    public int viewBySubscriber;

    @SerializedName("exclusive")
    public int exclusive;

    @SerializedName("mm_old_price")
    public int oldPrice;

    @SerializedName("review")
    public DetailsModel.Review review;

    /**
     * Unlike the paged wrappers, these lists have no initializer, so each one is null when its key
     * is absent.
     */
    @SerializedName("season")
    public List<SeriesModel> seriesList;

    @SerializedName("ad_banner")
    public List<DetailsModel.AdBanner> bannerList;

    @SerializedName("actor")
    public List<DetailsModel.Actor> actorList;

    @SerializedName("director")
    public List<DetailsModel.Director> directorList;

}
