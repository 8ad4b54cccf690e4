/*
 * Gson model of one category entry, parsed from JSON and read through getters.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A merchant category that the card rules can allow or block.
 */
public class AvailableMccCategory {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Boolean, so a missing key gives null, and unboxing that into a boolean throws
     * NullPointerException.
     */
    @SerializedName("allowed")
    @Expose
    private Boolean allowed;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getAllowed() {
        return allowed;
    }
}
