/*
 * Holds the single image string from a photo upload reply.
 */
package com.pelridor.mahartv.data.model.response;

import com.google.gson.annotations.SerializedName;

public class UploadPhotoModel {
    @SerializedName("image")
    public String image;
}
