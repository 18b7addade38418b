package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a sub_detail reply: the packages offered. The list starts empty, so a missing key
 * reads as no packages.
 */
public class PaymentOptionModel {

    @SerializedName("packages")
    private List<PaymentOption> packages = new ArrayList<>();

    public List<PaymentOption> getPackages() {
        return packages;
    }
}
