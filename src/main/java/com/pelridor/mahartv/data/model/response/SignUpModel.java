/*
 * Holds a sign-up reply: session token, user id, username, avatar, expiry date, user type, and
 * message or error text.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class SignUpModel {

    @SerializedName("createdAt")
    public String createdAt;

    @SerializedName("sessionToken")
    public String sessionToken;

    @SerializedName("id")
    public int id;

    @SerializedName("username")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("message")
    public String message;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("user_type")
    public String userType;
    /**
     * newUser is a boolean, so an absent new_user key reads as false.
     */
    @SerializedName("new_user")
    public boolean newUser;

    @SerializedName("error")
    public String error;
}
