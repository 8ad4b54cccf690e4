/*
 * Gson-mapped request carrying three strings under the keys photoID, photoIDBack and
 * proofOfAddress. Nothing here checks or converts them. The accessors only store and return the
 * values, and equals, hashCode and toString use all three.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SaveDocumentsRequestEntity {

    @SerializedName("photoID")
    @Expose
    private String photoID;
    @SerializedName("photoIDBack")
    @Expose
    private String photoIDBack;
    @SerializedName("proofOfAddress")
    @Expose
    private String proofOfAddress;

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getPhotoIDBack() {
        return photoIDBack;
    }

    public void setPhotoIDBack(String photoIDBack) {
        this.photoIDBack = photoIDBack;
    }

    public String getProofOfAddress() {
        return proofOfAddress;
    }

    public void setProofOfAddress(String proofOfAddress) {
        this.proofOfAddress = proofOfAddress;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Same three fields as equals, with nulls adding 0, so equal requests share a hash.
        return new HashCodeBuilder().append(photoID).append(photoIDBack).append(proofOfAddress).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SaveDocumentsRequestEntity)) {
            return false;
        }
        SaveDocumentsRequestEntity rhs = ((SaveDocumentsRequestEntity) other);
        // For example, two requests with the same photoID and proofOfAddress but photoIDBack null
        // on one side compare unequal.
        return new EqualsBuilder().append(photoID, rhs.photoID).append(photoIDBack, rhs.photoIDBack).append(proofOfAddress, rhs.proofOfAddress).isEquals();
    }

}
