package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The live_view_count reply; only its message is read.
 */
public class LiveViewResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
