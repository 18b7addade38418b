/*
 * Gson-mapped login reply carrying the account profile: id, access token and its expiry date,
 * name, avatar, subscription and payment details, phone numbers, operator and device data, coin
 * and loyalty values, and an error string. Nearly every value is a String, including age, coin and
 * loyalty point, so callers must parse any numbers themselves. Only id is an int and new_user a
 * boolean. A key missing from the JSON leaves its String field null, its int 0 and its boolean
 * false.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @SerializedName("id")
    public int id;

    @SerializedName("created_at")
    public String createdAt;

    /**
     * The access_token key is stored in sessionToken.
     */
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

    /**
     * The sub_type key fills subUserType, which is a separate field from userType below.
     */
    @SerializedName("sub_type")
    public String subUserType;

    @SerializedName("payment_status")
    public String paymentStatus;

    @SerializedName("operator_name")
    public String operatorName;

    @SerializedName("phone_no")
    public String phoneNumber;

    @SerializedName("payment_type")
    public String paymentType;

    @SerializedName("subscribe_active")
    public String subscribeActive;

    @SerializedName("new_user")
    public boolean isNewUser;

    @SerializedName("data_pack_phone_no")
    public String dataPackPhoneNo;

    @SerializedName("age")
    public String age;

    @SerializedName("gender")
    public String gender;

    @SerializedName("user_no")
    public String userNo;

    @SerializedName("network_type")
    public String networkType;

    @SerializedName("device_name")
    public String deviceName;

    @SerializedName("coin")
    public String coin;

    @SerializedName("loyalty_point")
    public String loyaltyPoint;

    /**
     * The rank key fills loyaltyUserLevel.
     */
    @SerializedName("rank")
    public String loyaltyUserLevel;

    @SerializedName("user_type")
    public String userType;

    /**
     * In this string, the label userType prints subUserType, and the userType field itself is not
     * included.
     */
    @Override
    public String toString() {
        return "LoginModel{" +
                "id=" + id +
                ", createdAt='" + createdAt + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", error='" + error + '\'' +
                ", expireDate='" + expireDate + '\'' +
                ", userType='" + subUserType + '\'' +
                ", operator_name='" + operatorName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", subscribeActive='" + subscribeActive + '\'' +
                ", userNo='" + userNo + '\'' +
                ", coin='" + coin + '\'' +
                ", loyaltyPoint='" + loyaltyPoint + '\'' +
                ", loyaltyUserLevel ='" + loyaltyUserLevel + '\'' +
                ", isNewUser=" + isNewUser +
                ", age='" + age + '\'' +
                ", gender='" + gender + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", networkType='" + networkType + '\'' +
                ", dataPackPhoneNo='" + dataPackPhoneNo + '\'' +
                ", paymentType='" + paymentType + '\'' +
                ", paymentStatus='" + paymentStatus + '\'' +
                '}';
    }
}
