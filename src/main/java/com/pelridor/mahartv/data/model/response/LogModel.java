/*
 * Gson-mapped log reply with a creation time and an integer log id. Both are read through getters
 * and can be changed through setters.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class LogModel {

    @SerializedName("createdAt")
    private String createdAt;

    @SerializedName("logID")
    private int logID;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setLogID(int logID) {
        this.logID = logID;
    }

    public int getLogID() {
        return logID;
    }

    /**
     * logID is printed inside quotes even though it is an int, as in logID = '7'.
     */
    @Override
    public String toString() {
        return "LogModel{" +
                "createdAt = '" + createdAt + '\'' +
                ",logID = '" + logID + '\'' +
                "}";
    }
}
