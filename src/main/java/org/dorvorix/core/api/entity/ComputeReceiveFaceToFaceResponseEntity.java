/*
 * Holds nine JSON values as boxed fields that Gson maps by the keys in @SerializedName, with plain
 * getters and setters and value-based equals, hashCode and toString. Equality and hashing read the
 * same nine fields in the same order, so two instances with equal field values, nulls included,
 * are equal and hash alike. Nothing is validated or defaulted: a key missing from the parsed JSON
 * leaves its field null, and a setter stores whatever it is given.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ComputeReceiveFaceToFaceResponseEntity {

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
	 * Boxed Boolean rather than boolean, so absent JSON leaves null, and a caller that unboxes it
	 * in a condition gets a NullPointerException.
	 */
	@Expose
	@SerializedName("isEnoughFunds")
	private Boolean isEnoughFunds;
	@Expose
	@SerializedName("isFeeEnoughFunds")
	private Boolean isFeeEnoughFunds;

	/**
	 * @return The destName
	 */
	public String getDestName() {
		return destName;
	}

	/**
	 * @param destName
	 *            The destName
	 */
	public void setDestName(String destName) {
		this.destName = destName;
	}

	/**
	 * @return The dstAccountId
	 */
	public Long getDstAccountId() {
		return dstAccountId;
	}

	/**
	 * @param dstAccountId
	 *            The dstAccountId
	 */
	public void setDstAccountId(Long dstAccountId) {
		this.dstAccountId = dstAccountId;
	}

	/**
	 * @return The dstAmount
	 */
	public Long getDstAmount() {
		return dstAmount;
	}

	/**
	 * @param dstAmount
	 *            The dstAmount
	 */
	public void setDstAmount(Long dstAmount) {
		this.dstAmount = dstAmount;
	}

	/**
	 * @return The dstCurrencyId
	 */
	public Long getDstCurrencyId() {
		return dstCurrencyId;
	}

	/**
	 * @param dstCurrencyId
	 *            The dstCurrencyId
	 */
	public void setDstCurrencyId(Long dstCurrencyId) {
		this.dstCurrencyId = dstCurrencyId;
	}

	/**
	 * @return The dstFeeAmount
	 */
	public Long getDstFeeAmount() {
		return dstFeeAmount;
	}

	/**
	 * @param dstFeeAmount
	 *            The dstFeeAmount
	 */
	public void setDstFeeAmount(Long dstFeeAmount) {
		this.dstFeeAmount = dstFeeAmount;
	}

	/**
	 * @return The dstFeeCurrencyId
	 */
	public Long getDstFeeCurrencyId() {
		return dstFeeCurrencyId;
	}

	/**
	 * @param dstFeeCurrencyId
	 *            The dstFeeCurrencyId
	 */
	public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
		this.dstFeeCurrencyId = dstFeeCurrencyId;
	}

	/**
	 * @return The fxFixedSide
	 */
	public String getFxFixedSide() {
		return fxFixedSide;
	}

	/**
	 * @param fxFixedSide
	 *            The fxFixedSide
	 */
	public void setFxFixedSide(String fxFixedSide) {
		this.fxFixedSide = fxFixedSide;
	}

	/**
	 * @return The isEnoughFunds
	 */
	public Boolean getIsEnoughFunds() {
		return isEnoughFunds;
	}

	/**
	 * @param isEnoughFunds
	 *            The isEnoughFunds
	 */
	public void setIsEnoughFunds(Boolean isEnoughFunds) {
		this.isEnoughFunds = isEnoughFunds;
	}

	/**
	 * @return The isFeeEnoughFunds
	 */
	public Boolean getIsFeeEnoughFunds() {
		return isFeeEnoughFunds;
	}

	/**
	 * @param isFeeEnoughFunds
	 *            The isFeeEnoughFunds
	 */
	public void setIsFeeEnoughFunds(Boolean isFeeEnoughFunds) {
		this.isFeeEnoughFunds = isFeeEnoughFunds;
	}

	@Override
	public String toString() {
		// Reflection output lists every field, null ones included, after the class name and
		// identity hash.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Any field change alters the hash, so an instance must not be changed through its setters
		// while it sits in a hash-based set or serves as a map key.
		return new HashCodeBuilder().append(destName).append(dstAccountId)
				.append(dstAmount).append(dstCurrencyId).append(dstFeeAmount)
				.append(dstFeeCurrencyId).append(fxFixedSide)
				.append(isEnoughFunds).append(isFeeEnoughFunds).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// instanceof is false for null, so equals(null) returns false without a separate null
		// check; an instance of a subclass does pass this test.
		if ((other instanceof ComputeReceiveFaceToFaceResponseEntity) == false) {
			return false;
		}
		ComputeReceiveFaceToFaceResponseEntity rhs = ((ComputeReceiveFaceToFaceResponseEntity) other);
		// EqualsBuilder treats two nulls as equal and a null against a value as unequal, field by
		// field.
		return new EqualsBuilder().append(destName, rhs.destName)
				.append(dstAccountId, rhs.dstAccountId)
				.append(dstAmount, rhs.dstAmount)
				.append(dstCurrencyId, rhs.dstCurrencyId)
				.append(dstFeeAmount, rhs.dstFeeAmount)
				.append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
				.append(fxFixedSide, rhs.fxFixedSide)
				.append(isEnoughFunds, rhs.isEnoughFunds)
				.append(isFeeEnoughFunds, rhs.isFeeEnoughFunds).isEquals();
	}

}
