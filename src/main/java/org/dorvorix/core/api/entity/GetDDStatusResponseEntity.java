package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The client's due diligence status, e.g. "FDD".
 */
public class GetDDStatusResponseEntity {

    @SerializedName("value")
    @Expose
    private String value;

    public String getValue() {
        return value;
    }
}
