/*
 * Holds the eight Long values of a request body that Gson reads from and writes to JSON under the
 * keys named in each @SerializedName. Getters and setters only read and write the fields, and
 * equals and hashCode both walk all eight fields in the same order, so two instances with matching
 * values act as the same key in a map or set.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AcceptWithConvertionRequestEntity {

    @SerializedName("tranId")
    @Expose
    private Long tranId;
    @SerializedName("accCcyId")
    @Expose
    private Long accCcyId;
    @SerializedName("accAmount")
    @Expose
    private Long accAmount;
    @SerializedName("trnCcyId")
    @Expose
    private Long trnCcyId;
    @SerializedName("trnAmount")
    @Expose
    private Long trnAmount;
    @SerializedName("fxCalcId")
    @Expose
    private Long fxCalcId;
    @SerializedName("feeCcyId")
    @Expose
    private Long feeCcyId;
    @SerializedName("feeAmount")
    @Expose
    private Long feeAmount;

    public Long getTranId() {
        return tranId;
    }

    public void setTranId(Long tranId) {
        this.tranId = tranId;
    }

    public Long getAccCcyId() {
        return accCcyId;
    }

    public void setAccCcyId(Long accCcyId) {
        this.accCcyId = accCcyId;
    }

    public Long getAccAmount() {
        return accAmount;
    }

    public void setAccAmount(Long accAmount) {
        this.accAmount = accAmount;
    }

    public Long getTrnCcyId() {
        return trnCcyId;
    }

    public void setTrnCcyId(Long trnCcyId) {
        this.trnCcyId = trnCcyId;
    }

    public Long getTrnAmount() {
        return trnAmount;
    }

    public void setTrnAmount(Long trnAmount) {
        this.trnAmount = trnAmount;
    }

    public Long getFxCalcId() {
        return fxCalcId;
    }

    public void setFxCalcId(Long fxCalcId) {
        this.fxCalcId = fxCalcId;
    }

    public Long getFeeCcyId() {
        return feeCcyId;
    }

    public void setFeeCcyId(Long feeCcyId) {
        this.feeCcyId = feeCcyId;
    }

    public Long getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(Long feeAmount) {
        this.feeAmount = feeAmount;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and, for each append, multiplies by 37 and adds the value's
        // hash, with null adding 0. If tranId is 1 and accCcyId is 2, the first two steps give
        // (17*37+1)*37+2 = 23312, but swapped they give 23348, so reordering changes every hash
        // value even though equality stays the same.
        return new HashCodeBuilder().append(tranId)
                .append(accCcyId)
                .append(accAmount)
                .append(trnCcyId)
                .append(trnAmount)
                .append(fxCalcId)
                .append(feeCcyId)
                .append(feeAmount)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(other instanceof AcceptWithConvertionRequestEntity)) {
            return false;
        }
        AcceptWithConvertionRequestEntity rhs = ((AcceptWithConvertionRequestEntity) other);
        return new EqualsBuilder().append(tranId, rhs.tranId)
                .append(accCcyId, rhs.accCcyId)
                .append(accAmount, rhs.accAmount)
                .append(trnCcyId, rhs.trnCcyId)
                .append(trnAmount, rhs.trnAmount)
                .append(fxCalcId, rhs.fxCalcId)
                .append(feeCcyId, rhs.feeCcyId)
                .append(feeAmount, rhs.feeAmount)
                .isEquals();
    }
}
