/*
 * Holds computed destination figures as a mutable bean that Gson fills from JSON. It has a name,
 * account id, amount and its currency id, a fee amount with its own currency id, and the
 * fxFixedSide string. It carries the same seven keys as the face-to-face beans in this package but
 * has no funds flags, note or qrCode. Gson maps these fields directly by reflection, so the
 * setters are only for callers building an instance by hand.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ComputeF2FPaymentResponseEntity {

    @Expose
    @SerializedName("destName")
    private String destName;
    @Expose
    @SerializedName("dstAccountId")
    private Long dstAccountId;
    @Expose
    @SerializedName("dstAmount")
    private Long dstAmount;
    @Expose
    @SerializedName("dstCurrencyId")
    private Long dstCurrencyId;
    /**
     * Fee and amount carry separate currency ids, so a total is only meaningful after checking
     * that both ids match.
     */
    @Expose
    @SerializedName("dstFeeAmount")
    private Long dstFeeAmount;
    @Expose
    @SerializedName("dstFeeCurrencyId")
    private Long dstFeeCurrencyId;
    /**
     * fxFixedSide is kept as free text, with no check against any fixed set of values.
     */
    @Expose
    @SerializedName("fxFixedSide")
    private String fxFixedSide;

    public String getDestName() {
      return destName;
    }

    public void setDestName(String destName) {
      this.destName = destName;
    }

    public Long getDstAccountId() {
      return dstAccountId;
    }

    public void setDstAccountId(Long dstAccountId) {
      this.dstAccountId = dstAccountId;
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

    public Long getDstFeeAmount() {
      return dstFeeAmount;
    }

    public void setDstFeeAmount(Long dstFeeAmount) {
      this.dstFeeAmount = dstFeeAmount;
    }

    public Long getDstFeeCurrencyId() {
      return dstFeeCurrencyId;
    }

    public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
      this.dstFeeCurrencyId = dstFeeCurrencyId;
    }

    public String getFxFixedSide() {
      return fxFixedSide;
    }

    public void setFxFixedSide(String fxFixedSide) {
      this.fxFixedSide = fxFixedSide;
    }

    @Override
    public String toString() {
      return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
      // All seven fields feed the hash in the same order equals compares them. Editing a field
      // after insertion into a hash-based collection changes its hash.
      return new HashCodeBuilder().append(destName).append(dstAccountId).append(dstAmount).append(dstCurrencyId).append(dstFeeAmount).append(dstFeeCurrencyId).append(fxFixedSide).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      }
      // A null argument fails here. Within the builder, a null field equals only a null field on
      // the other object.
      if ((other instanceof ComputeF2FPaymentResponseEntity) == false) {
        return false;
      }
      ComputeF2FPaymentResponseEntity rhs = ((ComputeF2FPaymentResponseEntity) other);
      return new EqualsBuilder().append(destName, rhs.destName).append(dstAccountId, rhs.dstAccountId).append(dstAmount, rhs.dstAmount).append(dstCurrencyId, rhs.dstCurrencyId).append(dstFeeAmount, rhs.dstFeeAmount).append(dstFeeCurrencyId, rhs.dstFeeCurrencyId).append(fxFixedSide, rhs.fxFixedSide).isEquals();
    }
  }
