/*
 * Read-only Gson entity for one element of the "images" array, with fields read from the keys
 * "typeId", "stateID", "linkId" and "base64Image".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One client image: its type, state and link, and the picture itself where sent.
 */
public class Image {

    @SerializedName("typeId")
    @Expose
    private Long typeId;
    @SerializedName("stateID")
    @Expose
    private Long stateID;
    @SerializedName("linkId")
    @Expose
    private Long linkId;
    /**
     * Null for entries that arrive without a picture.
     */
    @SerializedName("base64Image")
    @Expose
    private String base64Image;

    public Long getTypeId() {
        return typeId;
    }

    /**
     * The JSON key is "stateID" with a capital ID, unlike "typeId" and "linkId"; a renamed field
     * must keep that spelling in SerializedName.
     */
    public Long getStateID() {
        return stateID;
    }

    public Long getLinkId() {
        return linkId;
    }

    public String getBase64Image() {
        return base64Image;
    }
}
