/*
 * Mutable Gson entity for one merchant category: a numeric id, a name and an allowed flag, each
 * with a getter and setter.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A merchant category of the card rules and whether it is allowed.
 */
public class ListRestrictedCategory {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * A boxed Boolean with three states: true, false, and null when unset. Testing it with a plain
     * if unboxes it and throws on null.
     */
    @SerializedName("allowed")
    @Expose
    private Boolean allowed;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getAllowed() {
        return allowed;
    }

    public void setAllowed(Boolean allowed) {
        this.allowed = allowed;
    }
}
