/*
 * Gson target for a cast member's profile. It holds names and descriptions in _en and _my forms,
 * profile and cover images, the academy text and a contents list of CastModel items.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CastProfileModel {

    @SerializedName("id")
    public String id;

    @SerializedName("name_en")
    public String nameEn;

    @SerializedName("name_my")
    public String nameMM;

    @SerializedName("profile_image")
    public String profileImage;


    @SerializedName("description_en")
    public String descriptionEn;

    @SerializedName("description_my")
    public String descriptionMy;

    @SerializedName("cover_image")
    public String coverImage;

    /**
     * This list has no initializer, so it is null when the contents key is absent.
     */
    @SerializedName("contents")
    public List<CastModel> castModelsList;

    @SerializedName("academy")
    public String academy;
}
