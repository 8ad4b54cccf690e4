/*
 * Gson model holding a single image URL string, read-only once Gson fills it from JSON.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The client's avatar picture.
 */
public class Avatar {

    @SerializedName("imageURL")
    @Expose
    private String imageURL;

    public String getImageURL() {
        return imageURL;
    }
}
