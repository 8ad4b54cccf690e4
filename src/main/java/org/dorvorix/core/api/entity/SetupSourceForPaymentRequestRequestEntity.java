/*
 * Request body serialized by Gson with the JSON keys from @SerializedName. It holds a destination
 * name, a destination amount and currency id, a QR code string and a source account id. equals,
 * hashCode and toString are derived from all five fields through Commons Lang builders.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class SetupSourceForPaymentRequestRequestEntity {

    @SerializedName("destName")
    @Expose
    private String destName;

    /**
     * Boxed Long, so an amount left unset is null and omitted from Gson output by default.
     */
    @SerializedName("dstAmount")
    @Expose
    private Long dstAmount;

    @SerializedName("dstCurrencyId")
    @Expose
    private Long dstCurrencyId;

    @SerializedName("qrCode")
    @Expose
    private String qrCode;

    /**
     * Held as a String, so Gson writes it as a JSON string, not a number.
     */
    @SerializedName("srcAccountId")
    @Expose
    private String srcAccountId;

    public String getDestName() {
        return destName;
    }

    public void setDestName(String destName) {
        this.destName = destName;
    }

    public Long getDstAmount() {
        return dstAmount;
    }

    public void setDstAmount(Long dstAmount) {
        this.dstAmount = dstAmount;
    }

    public Long getDstCurrencyId() {
        return dstCurrencyId;
    }

    public void setDstCurrencyId(Long dstCurrencyId) {
        this.dstCurrencyId = dstCurrencyId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getSrcAccountId() {
        return srcAccountId;
    }

    public void setSrcAccountId(String srcAccountId) {
        this.srcAccountId = srcAccountId;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // With all five fields null the result is 17 multiplied by 37 five times: 17*69343957 =
        // 1178847269. HashCodeBuilder starts at 17 and multiplies by 37 for each field, adding
        // nothing for a null.
        return new HashCodeBuilder().append(destName)
            .append(dstAmount)
            .append(dstCurrencyId)
            .append(qrCode)
            .append(srcAccountId)
            .toHashCode();
    }

    /**
     * @see java.lang.Object#equals(Object)
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof SetupSourceForPaymentRequestRequestEntity) == false) {
            return false;
        }
        SetupSourceForPaymentRequestRequestEntity rhs = ((SetupSourceForPaymentRequestRequestEntity) other);
        // A null field on one side and a value on the other makes the whole result false.
        return new EqualsBuilder().append(destName, rhs.destName)
            .append(dstAmount, rhs.dstAmount)
            .append(dstCurrencyId, rhs.dstCurrencyId)
            .append(qrCode, rhs.qrCode)
            .append(srcAccountId, rhs.srcAccountId)
            .isEquals();
    }

}
