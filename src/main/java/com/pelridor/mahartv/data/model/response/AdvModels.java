package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The adv_banner reply: the ad list under the top-level data key. The list starts empty, so a
 * missing key gives no ads rather than null.
 */
public class AdvModels {

    @SerializedName("data")
    private List<AdvModel> data = new ArrayList<>();

    public List<AdvModel> getData() {
        return data;
    }
}
