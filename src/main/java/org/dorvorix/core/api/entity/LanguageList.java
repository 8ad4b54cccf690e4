/*
 * Read-only Gson entity for one language: an id, a display name and a code, read from the keys
 * "id", "name" and "code".
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A language offered by the server.
 */
public class LanguageList {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Kept as a string, separate from the numeric id.
     */
    @SerializedName("code")
    @Expose
    private String code;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
