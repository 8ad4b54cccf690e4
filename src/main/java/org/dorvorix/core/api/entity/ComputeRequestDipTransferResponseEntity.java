/*
 * Carries six JSON values, mapped by Gson through the @SerializedName keys, behind getters and
 * setters, with equals and hashCode built from all six fields in declaration order. The fee
 * currency is held twice, as a numeric id and as a string code, and nothing in the class keeps the
 * two in step.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class ComputeRequestDipTransferResponseEntity {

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
	@SerializedName("dstFeeCurrencyCode")
	private String dstFeeCurrencyCode;
	@Expose
	@SerializedName("dstFeeCurrencyId")
	private Long dstFeeCurrencyId;
	/**
	 * Status is a free string with no allowed set checked here, so any value the JSON carries, or
	 * null, is stored as is.
	 */
	@Expose
	@SerializedName("status")
	private String status;

	/**
	 * 
	 * @return The dstAmount
	 */
	public Long getDstAmount() {
		return dstAmount;
	}

	/**
	 * 
	 * @param dstAmount
	 *            The dstAmount
	 */
	public void setDstAmount(Long dstAmount) {
		this.dstAmount = dstAmount;
	}

	/**
	 * 
	 * @return The dstCurrencyId
	 */
	public Long getDstCurrencyId() {
		return dstCurrencyId;
	}

	/**
	 * 
	 * @param dstCurrencyId
	 *            The dstCurrencyId
	 */
	public void setDstCurrencyId(Long dstCurrencyId) {
		this.dstCurrencyId = dstCurrencyId;
	}

	/**
	 * 
	 * @return The dstFeeAmount
	 */
	public Long getDstFeeAmount() {
		return dstFeeAmount;
	}

	/**
	 * 
	 * @param dstFeeAmount
	 *            The dstFeeAmount
	 */
	public void setDstFeeAmount(Long dstFeeAmount) {
		this.dstFeeAmount = dstFeeAmount;
	}

	/**
	 * 
	 * @return The dstFeeCurrencyCode
	 */
	public String getDstFeeCurrencyCode() {
		return dstFeeCurrencyCode;
	}

	/**
	 * 
	 * @param dstFeeCurrencyCode
	 *            The dstFeeCurrencyCode
	 */
	public void setDstFeeCurrencyCode(String dstFeeCurrencyCode) {
		this.dstFeeCurrencyCode = dstFeeCurrencyCode;
	}

	/**
	 * 
	 * @return The dstFeeCurrencyId
	 */
	public Long getDstFeeCurrencyId() {
		return dstFeeCurrencyId;
	}

	/**
	 * 
	 * @param dstFeeCurrencyId
	 *            The dstFeeCurrencyId
	 */
	public void setDstFeeCurrencyId(Long dstFeeCurrencyId) {
		this.dstFeeCurrencyId = dstFeeCurrencyId;
	}

	/**
	 * 
	 * @return The status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * @param status
	 *            The status
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Output comes from reflection over the fields, so a newly added field shows up without
		// edits here.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// A field hashed here must also be compared in equals, or two equal instances could get
		// different hashes.
		return new HashCodeBuilder().append(dstAmount).append(dstCurrencyId)
				.append(dstFeeAmount).append(dstFeeCurrencyCode)
				.append(dstFeeCurrencyId).append(status).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// Null fails instanceof, so equals(null) is false; subclass instances pass.
		if ((other instanceof ComputeRequestDipTransferResponseEntity) == false) {
			return false;
		}
		ComputeRequestDipTransferResponseEntity rhs = ((ComputeRequestDipTransferResponseEntity) other);
		// Each pair is compared with equals, and two nulls count as a match.
		return new EqualsBuilder().append(dstAmount, rhs.dstAmount)
				.append(dstCurrencyId, rhs.dstCurrencyId)
				.append(dstFeeAmount, rhs.dstFeeAmount)
				.append(dstFeeCurrencyCode, rhs.dstFeeCurrencyCode)
				.append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
				.append(status, rhs.status).isEquals();
	}

}
