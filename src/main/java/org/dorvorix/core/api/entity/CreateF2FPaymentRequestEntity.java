/*
 * Holds eight JSON values that Gson maps by their @SerializedName keys, with getters, setters and
 * equality over all eight fields. It shares its dst- fields, destName, note and fxFixedSide with
 * the response classes here, yet equals rejects any object that is not an instance of this class,
 * so a request never equals a response holding the same values.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateF2FPaymentRequestEntity {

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
	/**
	 * Free text carried as is; null and an empty string are different values for equality and
	 * hashing.
	 */
	@Expose
	@SerializedName("note")
	private String note;
	/**
	 * A plain string, so any value including null is accepted; no set of allowed values is
	 * checked.
	 */
	@Expose
	@SerializedName("fxFixedSide")
	private String fxFixedSide;
	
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
		// Setters store the value without checks; the caller decides which fields to fill before
		// the object is serialized.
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
	

	@Override
	public String toString() {
		// Reflection output includes the note and destName text along with every other field.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Same field order as equals; a field added to one must be added to the other so equal
		// instances keep equal hashes.
		return new HashCodeBuilder().append(destName).append(dstAccountId)
				.append(dstAmount).append(dstCurrencyId).append(dstFeeAmount)
				.append(dstFeeCurrencyId).append(note).append(fxFixedSide).
				toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// Null fails instanceof, so equals(null) returns false.
		if ((other instanceof CreateF2FPaymentRequestEntity) == false) {
			return false;
		}
		CreateF2FPaymentRequestEntity rhs = ((CreateF2FPaymentRequestEntity) other);
		// Two nulls compare equal, so a request with no fields set equals another one with no
		// fields set.
		return new EqualsBuilder().append(destName, rhs.destName)
				.append(dstAccountId, rhs.dstAccountId)
				.append(dstAmount, rhs.dstAmount)
				.append(dstCurrencyId, rhs.dstCurrencyId)
				.append(dstFeeAmount, rhs.dstFeeAmount)
				.append(dstFeeCurrencyId, rhs.dstFeeCurrencyId)
				.append(note, rhs.note).append(fxFixedSide, rhs.fxFixedSide).
				isEquals();
	}

}
