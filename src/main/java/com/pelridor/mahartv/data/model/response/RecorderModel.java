/*
 * Reads the data array of a JSON reply into a list, one RModel per element.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecorderModel {
    @SerializedName("data")
    public List<RModel> model;

    public class RModel {
        @SerializedName("id")
        public int id;
        /**
         * recorderName reads the name key.
         */
        @SerializedName("name")
        public String recorderName;
    }
}
