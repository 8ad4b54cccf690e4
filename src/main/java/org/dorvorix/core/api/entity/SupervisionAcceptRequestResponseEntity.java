package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer to an accepted supervision request; value tells whether an
 * earlier supervision was restored.
 */
public class SupervisionAcceptRequestResponseEntity {

    @SerializedName("value")
    @Expose
    private Boolean value;

    public Boolean getValue() {
        return value;
    }
}
