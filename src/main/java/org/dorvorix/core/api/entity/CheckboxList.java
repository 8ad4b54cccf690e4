/*
 * Gson maps the two keys onto the fields, and the setters let a caller build an entry before it is
 * serialized.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One accepted or declined registration consent; typeId names the consent.
 */
public class CheckboxList {

    /**
     * Boxed, so an entry parsed without this key reads as null, not false.
     */
    @SerializedName("selected")
    @Expose
    private Boolean selected;
    @SerializedName("typeId")
    @Expose
    private String typeId;

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
