/*
 * Mirrors the destination fields of the request bean in the same package. The difference is that
 * it carries a qrCode string where the request carries a note. Gson fills the fields directly by
 * reflection, with @SerializedName keys equal to the field names. Each field is boxed and stays
 * null when its key is missing. Equality and hashing use all ten fields, so two responses with
 * different qrCode values are unequal even when every amount matches.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CompleteReceiveFaceToFaceResponseEntity {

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
	 * The fee has its own currency id. Fee and amount are only directly comparable when
	 * dstFeeCurrencyId equals dstCurrencyId.
	 */
	@Expose
	@SerializedName("dstFeeAmount")
	private Long dstFeeAmount;
	@Expose
	@SerializedName("dstFeeCurrencyId")
	private Long dstFeeCurrencyId;
	@Expose
	@SerializedName("fxFixedSide")
	private String fxFixedSide;
	/**
	 * Funds flags are boxed Booleans, so callers must treat null as a separate case from false.
	 */
	@Expose
	@SerializedName("isEnoughFunds")
	private Boolean isEnoughFunds;
	@Expose
	@SerializedName("isFeeEnoughFunds")
	private Boolean isFeeEnoughFunds;
	/**
	 * qrCode is stored as an opaque String, with no format or length check here.
	 */
	@Expose
	@SerializedName("qrCode")
	private String qrCode;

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

	public Boolean getIsEnoughFunds() {
		return isEnoughFunds;
	}

	public void setIsEnoughFunds(Boolean isEnoughFunds) {
		this.isEnoughFunds = isEnoughFunds;
	}

	public Boolean getIsFeeEnoughFunds() {
		return isFeeEnoughFunds;
	}

	public void setIsFeeEnoughFunds(Boolean isFeeEnoughFunds) {
		this.isFeeEnoughFunds = isFeeEnoughFunds;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Appends the same ten fields equals compares, in the same order. Adding a field to only
		// one of the two builders breaks the hash contract.
		return new HashCodeBuilder().append(destName).append(dstAccountId).append(dstAmount)
				.append(dstCurrencyId).append(dstFeeAmount).append(dstFeeCurrencyId).append(fxFixedSide)
				.append(isEnoughFunds).append(isFeeEnoughFunds).append(qrCode).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// Subclasses pass this check. Two objects compare equal when each pair of fields is equal
		// or both are null.
		if ((other instanceof CompleteReceiveFaceToFaceResponseEntity) == false) {
			return false;
		}
		CompleteReceiveFaceToFaceResponseEntity rhs = ((CompleteReceiveFaceToFaceResponseEntity) other);
		return new EqualsBuilder().append(destName, rhs.destName).append(dstAccountId, rhs.dstAccountId)
				.append(dstAmount, rhs.dstAmount).append(dstCurrencyId, rhs.dstCurrencyId)
				.append(dstFeeAmount, rhs.dstFeeAmount).append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
				.append(fxFixedSide, rhs.fxFixedSide).append(isEnoughFunds, rhs.isEnoughFunds)
				.append(isFeeEnoughFunds, rhs.isFeeEnoughFunds).append(qrCode, rhs.qrCode).isEquals();
	}
}
