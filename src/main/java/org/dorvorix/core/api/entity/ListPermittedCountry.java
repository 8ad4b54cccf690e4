/*
 * Mutable Gson entity for one country with "id", "name" and "code". Unlike the read-only list
 * entries it has setters, so its values can be changed after deserialization or set before
 * serialization.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country where a card may be used.
 */
public class ListPermittedCountry {

    /**
     * Boxed id that is null until it is set or read from JSON.
     */
    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("code")
    @Expose
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
