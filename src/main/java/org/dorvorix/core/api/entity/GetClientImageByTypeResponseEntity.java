/*
 * Gson response body with one string field, read from the JSON key "value".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A client image as Base64 text.
 */
public class GetClientImageByTypeResponseEntity {

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Returns null when the reply has no "value" key.
     */
    public String getValue() {
        return value;
    }
}
