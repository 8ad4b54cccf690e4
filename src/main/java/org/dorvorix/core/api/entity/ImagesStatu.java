/*
 * Gson entity carrying an image's "typeId" and "linkId" without its state or picture.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Type and link of one client image.
 */
public class ImagesStatu {

    /**
     * Both fields are boxed and null when their key is absent.
     */
    @SerializedName("typeId")
    @Expose
    private Long typeId;
    @SerializedName("linkId")
    @Expose
    private Long linkId;

    public Long getTypeId() {
        return typeId;
    }

    public Long getLinkId() {
        return linkId;
    }
}
