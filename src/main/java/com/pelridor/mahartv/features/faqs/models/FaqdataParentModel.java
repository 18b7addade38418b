package com.pelridor.mahartv.features.faqs.models;

import java.util.List;

/**
 * The question of one FAQ: name is the English question, age the Myanmar one; its children hold
 * the answer.
 */
public class FaqdataParentModel {

    private String name;
    private String age;
    private List<FaqdataChildModel> childList;

    public FaqdataParentModel(String name, String age, List<FaqdataChildModel> childList) {
        this.name = name;
        this.age = age;
        this.childList = childList;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public List<FaqdataChildModel> getChildList() {
        return childList;
    }
}
