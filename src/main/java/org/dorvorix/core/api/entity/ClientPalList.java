/*
 * Carries one pal entry as a mutable bean that Gson fills from JSON. It has two image URL strings,
 * a name, a phone and a phoneChanged flag, each mapped by @SerializedName to the key of the same
 * name. Gson writes the fields directly by reflection, so the setters play no part in parsing.
 * @Expose keeps every field included when Gson is set to skip unexposed fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ClientPalList {

    @Expose
    @SerializedName("imageMURL")
    private String imageMURL;
    @Expose
    @SerializedName("imageSURL")
    private String imageSURL;
    @Expose
    @SerializedName("palName")
    private String palName;
    @Expose
    @SerializedName("palPhone")
    private String palPhone;
    /**
     * phoneChanged is a Boolean, so it stays null when the key is absent. Unboxing it to boolean
     * without a null check throws NullPointerException.
     */
    @Expose
    @SerializedName("phoneChanged")
    private Boolean phoneChanged;

    public String getImageMURL() {
        return imageMURL;
    }

    public void setImageMURL(String imageMURL) {
        this.imageMURL = imageMURL;
    }

    public String getImageSURL() {
        return imageSURL;
    }

    public void setImageSURL(String imageSURL) {
        this.imageSURL = imageSURL;
    }

    public String getPalName() {
        return palName;
    }

    public void setPalName(String palName) {
        this.palName = palName;
    }

    public String getPalPhone() {
        return palPhone;
    }

    public void setPalPhone(String palPhone) {
        this.palPhone = palPhone;
    }

    public Boolean getPhoneChanged() {
        return phoneChanged;
    }

    public void setPhoneChanged(Boolean phoneChanged) {
        this.phoneChanged = phoneChanged;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // The append order fixes the hash value, and equals compares the same five fields. Add a
        // new field to both builders, or equal objects can hash apart.
        return new HashCodeBuilder()
                .append(imageMURL)
                .append(imageSURL)
                .append(palName)
                .append(palPhone)
                .append(phoneChanged)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Subclass instances pass this test, and a null argument fails it. Two null strings in the
        // same field count as equal.
        if ((other instanceof ClientPalList) == false) {
            return false;
        }
        ClientPalList rhs = ((ClientPalList) other);
        return new EqualsBuilder()
                .append(imageMURL, rhs.imageMURL)
                .append(imageSURL, rhs.imageSURL)
                .append(palName, rhs.palName)
                .append(palPhone, rhs.palPhone)
                .append(phoneChanged, rhs.phoneChanged)
                .isEquals();
    }
}
