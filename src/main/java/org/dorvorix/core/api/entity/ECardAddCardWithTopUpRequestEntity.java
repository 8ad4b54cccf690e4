/*
 * Carries the request body for adding a card together with a top-up, as a Gson-mapped bean. It
 * holds the pan, cvv and validThru strings, the source and destination account ids, the amount and
 * fee with their currency codes, an accounName and a note. Gson maps each field by its serialized
 * name, and toString, hashCode and equals all cover the same eleven fields.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ECardAddCardWithTopUpRequestEntity {

    /**
     * The JSON key is accounName exactly as spelled here, and the getter and setter carry the same
     * spelling. Changing it changes the key Gson reads and writes.
     */
    @SerializedName("accounName")
    @Expose
    private String accounName;
    @SerializedName("cvv")
    @Expose
    private String cvv;
    @SerializedName("dstAccountId")
    @Expose
    private Long dstAccountId;
    /**
     * Amounts are Long values, and currencies here are String codes rather than the numeric
     * currency ids used in DoReceiveF2FMoneyRequestEntity. Each is null when its key was absent.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;
    @SerializedName("dstCurrencyCode")
    @Expose
    private String dstCurrencyCode;
    @SerializedName("feeAmount")
    @Expose
    private Long feeAmount;
    @SerializedName("feeCurrencyCode")
    @Expose
    private String feeCurrencyCode;
    @SerializedName("note")
    @Expose
    private String note;
    @SerializedName("pan")
    @Expose
    private String pan;
    @SerializedName("srcAccountId")
    @Expose
    private Long srcAccountId;
    /**
     * validThru is kept as a plain String; no format is checked in this class, and the value is
     * passed through as set.
     */
    @SerializedName("validThru")
    @Expose
    private String validThru;

    /**
     * 
     * @return
     *     The dstAccountId
     */
    public Long getDstAccountId() {
        return dstAccountId;
    }

    /**
     * 
     * @param dstAccountId
     *     The dstAccountId
     */
    public void setDstAccountId(Long dstAccountId) {
        this.dstAccountId = dstAccountId;
    }

    /**
     * 
     * @return
     *     The accounName
     */
    public String getAccounName() {
        return accounName;
    }

    /**
     * 
     * @param accounName
     *     The accounName
     */
    public void setAccounName(String accounName) {
        this.accounName = accounName;
    }

    /**
     * 
     * @return
     *     The dstAmount
     */
    public Long getDstAmount() {
        return dstAmount;
    }

    /**
     * 
     * @param dstAmount
     *     The dstAmount
     */
    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    /**
     * 
     * @return
     *     The dstCurrencyCode
     */
    public String getDstCurrencyCode() {
        return dstCurrencyCode;
    }

    /**
     * 
     * @param dstCurrencyCode
     *     The dstCurrencyCode
     */
    public void setDstCurrencyCode(String dstCurrencyCode) {
        this.dstCurrencyCode = dstCurrencyCode;
    }

    /**
     * 
     * @return
     *     The cvv
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * 
     * @param cvv
     *     The cvv
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * 
     * @return
     *     The pan
     */
    public String getPan() {
        return pan;
    }

    /**
     * 
     * @param pan
     *     The pan
     */
    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * 
     * @return
     *     The validThru
     */
    public String getValidThru() {
        return validThru;
    }

    /**
     * 
     * @param validThru
     *     The validThru
     */
    public void setValidThru(String validThru) {
        this.validThru = validThru;
    }

    /**
     * 
     * @return
     *     The feeCurrencyCode
     */
    public String getFeeCurrencyCode() {
        return feeCurrencyCode;
    }

    /**
     * 
     * @param feeCurrencyCode
     *     The feeCurrencyCode
     */
    public void setFeeCurrencyCode(String feeCurrencyCode) {
        this.feeCurrencyCode = feeCurrencyCode;
    }

    /**
     * 
     * @return
     *     The feeAmount
     */
    public Long getFeeAmount() {
        return feeAmount;
    }

    /**
     * 
     * @param feeAmount
     *     The feeAmount
     */
    public void setFeeAmount(Long feeAmount) {
        this.feeAmount = feeAmount;
    }

    /**
     * 
     * @return
     *     The note
     */
    public String getNote() {
        return note;
    }

    /**
     * 
     * @param note
     *     The note
     */
    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 
     * @return
     *     The srcAccountId
     */
    public Long getSrcAccountId() {
        return srcAccountId;
    }

    /**
     * 
     * @param srcAccountId
     *     The srcAccountId
     */
    public void setSrcAccountId(Long srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    /**
     * reflectionToString lists every declared field by reflection, the pan, cvv and validThru
     * values among them.
     */
    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * The field order differs from the declaration order but matches equals, which keeps equal
     * objects on equal hash codes.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(dstAccountId).append(accounName).append(dstAmount).append(dstCurrencyCode).append(cvv).append(pan).append(validThru).append(feeCurrencyCode).append(feeAmount).append(note).append(srcAccountId).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument fails the instanceof check and returns false.
        if ((other instanceof ECardAddCardWithTopUpRequestEntity) == false) {
            return false;
        }
        ECardAddCardWithTopUpRequestEntity rhs = ((ECardAddCardWithTopUpRequestEntity) other);
        // All eleven fields must match under null-safe equals. For example, two requests that
        // differ only in note, null versus "top up", are unequal.
        return new EqualsBuilder().append(dstAccountId, rhs.dstAccountId).append(accounName, rhs.accounName).append(dstAmount, rhs.dstAmount).append(dstCurrencyCode, rhs.dstCurrencyCode).append(cvv, rhs.cvv).append(pan, rhs.pan).append(validThru, rhs.validThru).append(feeCurrencyCode, rhs.feeCurrencyCode).append(feeAmount, rhs.feeAmount).append(note, rhs.note).append(srcAccountId, rhs.srcAccountId).isEquals();
    }

}
