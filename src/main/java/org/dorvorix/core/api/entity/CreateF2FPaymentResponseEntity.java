/*
 * Holds nine JSON values read or written by Gson under their @SerializedName keys: the eight
 * fields of the matching request type plus transactionId, behind getters and setters. equals and
 * hashCode cover all nine, so one response equals another only when transactionId matches too,
 * including the case where both are null.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateF2FPaymentResponseEntity {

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
	 * Declared after fxFixedSide here but before it in the request type; Gson matches fields by
	 * key name when parsing, so this order does not affect reading.
	 */
	@Expose
	@SerializedName("note")
	private String note;
	/**
	 * A boxed Long that stays null if the JSON omits it; callers that unbox it need a null check
	 * first.
	 */
	@Expose
	@SerializedName("transactionId")
	private Long transactionId;

	/**
	 * 
	 * @return The destName
	 */
	public String getDestName() {
		return destName;
	}

	/**
	 * 
	 * @param destName
	 *            The destName
	 */
	public void setDestName(String destName) {
		this.destName = destName;
	}

	/**
	 * 
	 * @return The dstAccountId
	 */
	public Long getDstAccountId() {
		return dstAccountId;
	}

	/**
	 * 
	 * @param dstAccountId
	 *            The dstAccountId
	 */
	public void setDstAccountId(Long dstAccountId) {
		this.dstAccountId = dstAccountId;
	}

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
	 * @return The fxFixedSide
	 */
	public String getFxFixedSide() {
		return fxFixedSide;
	}

	/**
	 * 
	 * @param fxFixedSide
	 *            The fxFixedSide
	 */
	public void setFxFixedSide(String fxFixedSide) {
		this.fxFixedSide = fxFixedSide;
	}

	/**
	 * 
	 * @return The note
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 
	 * @param note
	 *            The note
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 
	 * @return The transactionId
	 */
	public Long getTransactionId() {
		return transactionId;
	}

	/**
	 * 
	 * @param transactionId
	 *            The transactionId
	 */
	public void setTransactionId(Long transactionId) {
		this.transactionId = transactionId;
	}

	@Override
	public String toString() {
		// Reflection lists all nine fields with their current values, nulls shown too.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Hash of all nine fields; changing any of them through a setter while the instance is a
		// HashMap key or a HashSet member leaves it unfindable there.
		return new HashCodeBuilder().append(destName).append(dstAccountId)
				.append(dstAmount).append(dstCurrencyId).append(dstFeeAmount)
				.append(dstFeeCurrencyId).append(fxFixedSide).append(note)
				.append(transactionId).toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// Null fails instanceof, so equals(null) is false; a request object holding identical
		// values also fails, being a different class.
		if ((other instanceof CreateF2FPaymentResponseEntity) == false) {
			return false;
		}
		CreateF2FPaymentResponseEntity rhs = ((CreateF2FPaymentResponseEntity) other);
		// A single differing pair makes the result false; for example two responses alike except
		// for transactionId 5 and 6 are unequal.
		return new EqualsBuilder().append(destName, rhs.destName)
				.append(dstAccountId, rhs.dstAccountId)
				.append(dstAmount, rhs.dstAmount)
				.append(dstCurrencyId, rhs.dstCurrencyId)
				.append(dstFeeAmount, rhs.dstFeeAmount)
				.append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
				.append(fxFixedSide, rhs.fxFixedSide).append(note, rhs.note)
				.append(transactionId, rhs.transactionId).isEquals();
	}

}
