/*
 * Maps one actor profile from JSON: names and descriptions in two languages, academy, and profile
 * and cover image URLs.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class TopActorModel {

    @SerializedName("id")
    public int id;
    @SerializedName("name_en")
    public String nameEn;
    @SerializedName("name_my")
    public String nameMy;
    @SerializedName("academy")
    public String academy;
    @SerializedName("profile_image")
    public String profileImage;
    @SerializedName("cover_image")
    public String coverImage;
    /**
     * isTop reads the int key top; an absent key leaves 0.
     */
    @SerializedName("top")
    public int isTop;
    @SerializedName("description_en")
    public String descriptionEn;
    @SerializedName("description_my")
    public String descriptionMy;

}
