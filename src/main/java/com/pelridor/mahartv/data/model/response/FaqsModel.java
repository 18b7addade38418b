/*
 * Gson-mapped question and answer pair, each in en and my variants; the field names match the JSON
 * keys.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class FaqsModel {

    @SerializedName("question_en")
    public String question_en;

    @SerializedName("answer_en")
    public String answer_en;

    @SerializedName("question_my")
    public String question_my;

    @SerializedName("answer_my")
    public String answer_my;

}
