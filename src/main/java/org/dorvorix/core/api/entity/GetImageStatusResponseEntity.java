/*
 * Gson response body listing Image entries from the "images" array.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the client's images.
 */
public class GetImageStatusResponseEntity {

    /**
     * Starts empty, so an absent key still gives a list to iterate.
     */
    @SerializedName("images")
    @Expose
    private List<Image> images = new ArrayList<Image>();

    public List<Image> getImages() {
        return images;
    }
}
