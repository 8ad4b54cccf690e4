/*
 * Gson response body pairing a small Base64 image with a numeric state, read from the keys
 * "stateID" and "base64Image".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A small client image and its state.
 */
public class GetClientSmallImageByTypeResponseEntity {

    /**
     * A boxed Long, so a missing state reads as null rather than 0.
     */
    @SerializedName("stateID")
    @Expose
    private Long stateID;
    @SerializedName("base64Image")
    @Expose
    private String base64Image;

    public Long getStateID() {
        return stateID;
    }

    public String getBase64Image() {
        return base64Image;
    }
}
