/*
 * Gson model of one linked card with getters only; Gson sets the private fields by reflection.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A card linked during registration.
 */
public class AttachedCardsList {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Held as a String, so any leading zeros or non-digit characters in the JSON value are kept as
     * they are.
     */
    @SerializedName("pan")
    @Expose
    private String pan;
    @SerializedName("ccyId")
    @Expose
    private Long ccyId;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPan() {
        return pan;
    }

    public Long getCcyId() {
        return ccyId;
    }
}
