package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Residence permit (type D visa) picture as Base64 text.
 */
public class SaveResidencePermitVisaTypeDRequestEntity {

    @SerializedName("value")
    @Expose
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
