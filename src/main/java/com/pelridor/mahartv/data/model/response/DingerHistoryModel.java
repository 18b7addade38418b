/*
 * Gson-mapped history record with a user id, descriptions in en and my, a card number, coin,
 * status and creation time. Every value is kept as a String except the integer id.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class DingerHistoryModel {

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("description_en")
    public String descriptionEn;

    /**
     * The description_my key fills descriptionMm.
     */
    @SerializedName("description_my")
    public String descriptionMm;

    @SerializedName("cashcard_no")
    public String cashCardNo;

    @SerializedName("coin")
    public String coin;

    @SerializedName("status")
    public String status;

    @SerializedName("created_at")
    public String created;


}
