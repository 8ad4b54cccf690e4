/*
 * Mutable Gson entity for one item of the "reasonList" array, pairing a numeric id with a display
 * name.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bank transfer payment reason.
 */
public class ReasonList {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;

    public Long getId() {
        return id;
    }

    /**
     * The setters let an entry be built in code as well as filled from JSON.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
