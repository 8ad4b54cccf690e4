/*
 * Holds seven nullable values for a JSON request body: four Long values prefixed dst, a free-text
 * note and two src strings, each mapped by Gson through its @SerializedName key. The setters
 * accept any value, so nothing here requires an amount to be positive or dstFeeCurrencyId to match
 * dstCurrencyId. equals, hashCode and toString all cover the seven fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateRequestDipTransferRequestEntity {

    /**
     * Amounts are Long and carry no unit or scale in this class; whatever integer the JSON holds
     * is stored unchanged, and a missing key leaves null.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;
    @SerializedName("dstFeeAmount")
    @Expose
    private Long dstFeeAmount;
    @SerializedName("dstFeeCurrencyId")
    @Expose
    private Long dstFeeCurrencyId;
    /**
     * note, srcPalName and srcPhone are stored as given, with no trimming or format check, so a
     * phone number written with and without spaces yields unequal objects.
     */
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("srcPalName")
    @Expose
    private String srcPalName;
    @SerializedName("srcPhone")
    @Expose
    private String srcPhone;

    /**
     * dstAmount getter
     */
    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * dstAmount setter
     */
    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    /**
     * dstCurrencyId getter
     */
    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    /**
     * dstCurrencyId setter
     */
    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    /**
     * dstFeeAmount getter
     */
    public Long getDstFeeAmount() {
        return dstFeeAmount;
    }

    /**
     * dstFeeAmount setter
     */
    public void setDstFeeAmount(Long dstFeeAmount) {
        this.dstFeeAmount = dstFeeAmount;
    }

    /**
     * dstFeeCurrencyId getter
     */
    public Long getDstFeeCurrencyId() {
        return dstFeeCurrencyId;
    }

    /**
     * dstFeeCurrencyId setter
     */
    public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
        this.dstFeeCurrencyId = dstFeeCurrencyId;
    }

    /**
     * note getter
     */
    public String getNote() {
        return note;
    }

    /**
     * note setter
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * srcPalName getter
     */
    public String getSrcPalName() {
        return srcPalName;
    }

    /**
     * srcPalName setter
     */
    public void setSrcPalName(String srcPalName) {
        this.srcPalName = srcPalName;
    }

    /**
     * srcPhone getter
     */
    public String getSrcPhone() {
        return srcPhone;
    }

    /**
     * srcPhone setter
     */
    public void setSrcPhone(String srcPhone) {
        this.srcPhone = srcPhone;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Position matters: each value is multiplied by 37 once for every later field, so the same
        // text placed in note or in srcPhone contributes different amounts to the hash.
        return new HashCodeBuilder().append(dstAmount).append(dstCurrencyId).append(dstFeeAmount).append(dstFeeCurrencyId).append(note).append(srcPalName).append(srcPhone).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test rejects null and other types before the cast below can run.
        if (!(o instanceof CreateRequestDipTransferRequestEntity)) {
            return false;
        }
        CreateRequestDipTransferRequestEntity rhs = ((CreateRequestDipTransferRequestEntity) o);
        return new EqualsBuilder().append(dstAmount, rhs.dstAmount).append(dstCurrencyId, rhs.dstCurrencyId).append(dstFeeAmount, rhs.dstFeeAmount).append(dstFeeCurrencyId, rhs.dstFeeCurrencyId).append(note, rhs.note).append(srcPalName, rhs.srcPalName).append(srcPhone, rhs.srcPhone).isEquals();
    }

}
