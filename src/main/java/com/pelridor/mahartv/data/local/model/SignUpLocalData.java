/*
 * Holds a user's account values in memory, all as strings, including ids, the session token,
 * subscription, coin and loyalty data. Two constructors fill different sets of fields. Setters let
 * the coin, loyalty, device, payment and type fields change after construction. No value is
 * checked or parsed, so numbers such as the coin count stay as text.
 */
package com.pelridor.mahartv.data.local.model;

public class SignUpLocalData {

    /**
     * Field initializers run before either constructor body, so these fields start as follows:
     * network_type and device_name hold a single space, age, gender and dataPackPhoneNo are empty,
     * and paymentType is null. The first constructor then assigns only paymentType from this group
     * and leaves the rest at these defaults.
     */
    String  network_type= " ",device_name=" ",age="",gender="",dataPackPhoneNo="",paymentType;



    /**
     * These fields are package-private, so classes in this package can read or write them directly
     * without the accessors. In this group only coin, loyaltyPoint, subUserType, userType and
     * operatorName have setters.
     */
    String   id,username,img,sessionToken,userType,expire_date,phone_number,subscribeActive,userNo,coin,loyaltyPoint,subUserType,operatorName;

    /**
     * Starts empty. It stays empty when the object is built by the second constructor, which takes
     * no loyalty level.
     */
    String loyaltyUserLevel ="";

    public String getLoyaltyUserLevel() {
        return loyaltyUserLevel;
    }

    public void setLoyaltyUserLevel(String loyaltyUserLevel) {
        this.loyaltyUserLevel = loyaltyUserLevel;
    }

    /**
     * This constructor takes no age, gender, device, network or data-pack values. Every parameter
     * is a String, so swapped arguments still compile. Here paymentType comes after loyaltyPoint
     * and before subUserType, loyaltyUserLevel and operatorName.
     */
    public SignUpLocalData(String id, String username, String img, String sessionToken, String userType, String expire_date, String phone_number, String subscribeActive, String userNo, String coin, String loyaltyPoint, String paymentType, String subUserType,String loyaltyUserLevel,String operatorName) {
        this.img = img;
        this.id = id;
        this.username = username;
        this.sessionToken = sessionToken;
        this.userType = userType;
        this.expire_date = expire_date;
        this.phone_number = phone_number;
        this.subscribeActive = subscribeActive;
        this.userNo = userNo;
        this.coin = coin;
        this.loyaltyPoint = loyaltyPoint;
        this.paymentType = paymentType;
        this.subUserType = subUserType;
        this.loyaltyUserLevel = loyaltyUserLevel;
        this.operatorName = operatorName;
    }

    /**
     * This constructor also sets age, gender, device_name, network_type and dataPackPhoneNo, but
     * not loyaltyUserLevel, which keeps its empty default. Its parameter order differs from the
     * first constructor: these five values sit between loyaltyPoint and paymentType.
     */
    public SignUpLocalData(String id, String username, String img, String sessionToken, String userType, String expire_date, String phone_number, String subscribeActive, String userNo, String coin, String loyaltyPoint, String age, String gender, String device_name, String network_type, String dataPackPhoneNo, String paymentType, String subUserType,String operatorName) {
        this.id = id;
        this.username = username;
        this.img = img;
        this.sessionToken = sessionToken;
        this.userType = userType;
        this.expire_date = expire_date;
        this.phone_number = phone_number;
        this.subscribeActive = subscribeActive;
        this.userNo = userNo;
        this.coin = coin;
        this.loyaltyPoint = loyaltyPoint;
        this.age = age;
        this.gender = gender;
        this.device_name = device_name;
        this.network_type = network_type;
        this.dataPackPhoneNo = dataPackPhoneNo;
        this.paymentType = paymentType;
        this.subUserType = subUserType;
        this.operatorName = operatorName;
    }

    public String getImg() {
        return img;
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getUserType() {
        return userType;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getSubscribeActive() {
        return subscribeActive;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getLoyaltyPoint() {
        return loyaltyPoint;
    }

    public void setLoyaltyPoint(String loyaltyPoint) {
        this.loyaltyPoint = loyaltyPoint;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public void setDataPackPhoneNo(String dataPackPhoneNo) {
        this.dataPackPhoneNo = dataPackPhoneNo;
    }

    public String getDataPackPhoneNo() {
        return dataPackPhoneNo;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getSubUserType() {
        return subUserType;
    }

    public void setSubUserType(String subUserType) {
        this.subUserType = subUserType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }
}
