/*
 * Client-built record that pairs a content id with its expiry date string and two flags: alarm
 * needed and paid. It has no Gson annotations and is filled through its constructor and setters.
 */
package com.pelridor.mahartv.data.model.response;

public class ExpireDateModel {
    String contentId;
    String expireDate;
    Boolean needToAlarm;
    Boolean isPaidMovie;

    /**
     * The boolean arguments are boxed into the Boolean fields, so both flags start non-null. Only
     * the Boolean-typed setters can later set them to null, and a caller that unboxes a null flag
     * would throw.
     */
    public ExpireDateModel(String contentId, String expireDate, boolean isNeedToAlarm, boolean isPaid) {
        this.contentId = contentId;
        this.expireDate = expireDate;
        this.needToAlarm = isNeedToAlarm;
        this.isPaidMovie = isPaid;
    }

    public Boolean getNeedToAlarm() {
        return needToAlarm;
    }

    public void setNeedToAlarm(Boolean needToAlarm) {
        this.needToAlarm = needToAlarm;
    }

    public Boolean getPaidMovie() {
        return isPaidMovie;
    }

    public void setPaidMovie(Boolean paidMovie) {
        isPaidMovie = paidMovie;
    }

    /**
     * Reads and writes the same needToAlarm field as getNeedToAlarm and setNeedToAlarm, so each
     * accessor pair sees the other's changes.
     */
    public Boolean getIsNotExpire() {
        return needToAlarm;
    }

    public void setIsNotExpire(boolean needToAlarm) {
        this.needToAlarm = needToAlarm;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }
}
