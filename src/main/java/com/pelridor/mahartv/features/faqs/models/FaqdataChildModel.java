package com.pelridor.mahartv.features.faqs.models;

/**
 * The answer of one FAQ, in English and Myanmar.
 */
public class FaqdataChildModel {

    private String answer_eng;
    private String answer_mm;

    public FaqdataChildModel(String answer_eng, String answer_mm) {
        this.answer_eng = answer_eng;
        this.answer_mm = answer_mm;
    }

    public String getAnswer_eng() {
        return answer_eng;
    }

    public String getAnswer_mm() {
        return answer_mm;
    }
}
