/*
 * Gson target for one page of FaqsModel items; the list starts empty, so it is non-null without a
 * data key.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AllFaqsModel {

    @SerializedName("next_page_url")
    public String nextPageUrl;

    @SerializedName("data")
    public List<FaqsModel> faqsList = new ArrayList<>();

}
