/*
 * JSON request body carrying an image as a base64 string, with a device UUID string and two Long
 * ids, serialized by Gson under the @SerializedName keys. equals, hashCode and toString cover all
 * four fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class UploadSelfieImageRequestEntity {

    @SerializedName("deviceUUID")
    @Expose
    private String deviceUUID;

    @SerializedName("langId")
    @Expose
    private Long langId;

    @SerializedName("typeId")
    @Expose
    private Long typeId;

    /**
     * Holds the whole encoded image in memory; the class does no decoding or size check.
     */
    @SerializedName("base64Image")
    @Expose
    private String base64Image;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public Long getLangId() {
        return langId;
    }

    public void setLangId(Long langId) {
        this.langId = langId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The output includes the full base64Image text, so its length grows with the image.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // With every field null the hash is 17*37^4 = 17*1874161 = 31860737. The image string
        // dominates the cost, since String.hashCode walks it once and caches the result.
        return new HashCodeBuilder().append(deviceUUID)
            .append(langId)
            .append(typeId)
            .append(base64Image)
            .toHashCode();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof UploadSelfieImageRequestEntity) == false) {
            return false;
        }
        UploadSelfieImageRequestEntity rhs = ((UploadSelfieImageRequestEntity) other);
        // deviceUUID is compared as a plain String, so a difference in letter case makes two
        // requests unequal.
        return new EqualsBuilder().append(deviceUUID, rhs.deviceUUID)
            .append(langId, rhs.langId)
            .append(typeId, rhs.typeId)
            .append(base64Image, rhs.base64Image)
            .isEquals();
    }

}
