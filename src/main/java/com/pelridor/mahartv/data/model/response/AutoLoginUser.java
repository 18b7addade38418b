package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of the three auto-login calls (auto_login, login/auto_login, abcpay/auto_login): the
 * signed-in user, with the same keys as LoginModel, which the splash screen keeps as the local
 * user. Each String is null when its key is missing, id is 0 and isNewUser false.
 */
public class AutoLoginUser {

    @SerializedName("id")
    public int id;

    @SerializedName("access_token")
    public String sessionToken;

    @SerializedName("user_name")
    public String username;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("error")
    public String error;

    @SerializedName("expire_date")
    public String expireDate;

    @SerializedName("sub_type")
    public String subUserType;

    @SerializedName("user_type")
    public String userType;

    @SerializedName("payment_type")
    public String paymentType;

    @SerializedName("operator_name")
    public String operatorName;

    @SerializedName("phone_no")
    public String phoneNumber;

    @SerializedName("subscribe_active")
    public String subscribeActive;

    @SerializedName("new_user")
    public boolean isNewUser;

    @SerializedName("user_no")
    public String userNo;

    @SerializedName("coin")
    public String coin;

    @SerializedName("loyalty_point")
    public String loyaltyPoint;

    @SerializedName("rank")
    public String loyaltyUserLevel;
}
