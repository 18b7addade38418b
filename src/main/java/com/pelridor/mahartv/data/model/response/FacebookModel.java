/*
 * Gson-mapped sign-in reply with the user id, name, avatar, access token and its expiry date, an
 * error string, a new-user flag, creation time, phone number and user type.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class FacebookModel {

    /**
     * The id key is read as a String here.
     */
    @SerializedName("id")
    public String user_id;

    @SerializedName("user_name")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    /**
     * The access_token key lands in sessionToken.
     */
    @SerializedName("access_token")
    public String sessionToken;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("error")
    public String error;

    @SerializedName("new_user")
    public boolean newUser;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("phone_no")
    public String phoneNo;

    @SerializedName("user_type")
    public String userType;


}
