/*
 * Gson response body holding one string read from the JSON key "value".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Address of the video call server.
 */
public class GetVideoCallServerResponseEntity {

    @SerializedName("value")
    @Expose
    private String value;

    /**
     * Null when the key is missing.
     */
    public String getValue() {
        return value;
    }
}
