package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Proof of relationship for a supervision link: a picture as Base64 text or
 * the parent's full name.
 */
public class SaveProofOfRelationshipRequestEntity {

    @SerializedName("value")
    @Expose
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
