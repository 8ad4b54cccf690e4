/*
 * Gathers sixteen JSON values for Gson, each mapped by its @SerializedName key, with getters,
 * setters and value-based equality over all of them. The fields come in src- and dst- groups of
 * amount and currency id, plus a source fee pair, fx-related values, three Boolean flags and a
 * free note; the class relates none of them to each other, so any sum, currency match or rate
 * check has to happen wherever it is filled or read. hashCode and equals visit the same sixteen
 * fields in the same order, which keeps equal instances hashing alike.
 */
package org.dorvorix.core.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class CreateBankTransferPaymentRequestEntity {

	@SerializedName("dipFXRate")
	@Expose
	private Double dipFXRate;
	@SerializedName("dipFXRateChanged")
	@Expose
	private Boolean dipFXRateChanged;
	/**
	 * Amounts are Long, not long, so a key absent from the JSON leaves null and unboxing that null
	 * in arithmetic throws a NullPointerException.
	 */
	@SerializedName("dstAmount")
	@Expose
	private Long dstAmount;
	@SerializedName("dstCurrencyId")
	@Expose
	private Long dstCurrencyId;
	@SerializedName("payeeId")
	@Expose
	private Long payeeId;
	@SerializedName("fxCalcId")
	@Expose
	private Long fxCalcId;
	@SerializedName("fxFixedSide")
	@Expose
	private String fxFixedSide;
	/**
	 * Each of the three Boolean fields is tri-state: true, false, or null when the JSON omits it.
	 */
	@SerializedName("isEnoughFunds")
	@Expose
	private Boolean isEnoughFunds;
	@SerializedName("srcAccountId")
	@Expose
	private Long srcAccountId;
	@SerializedName("srcAmount")
	@Expose
	private Long srcAmount;
	@SerializedName("srcCurrencyId")
	@Expose
	private Long srcCurrencyId;
	@SerializedName("isSendReport")
	@Expose
	private Boolean isSendReport;
	@SerializedName("srcFeeAmount")
	@Expose
	private Long srcFeeAmount;
	@SerializedName("srcFeeCurrencyId")
	@Expose
	private Long srcFeeCurrencyId;
	@SerializedName("note")
	@Expose
	private String note;

	/**
	 * Included in hashCode and equals like every other field, so two requests that differ only in
	 * this id are unequal.
	 */
	@SerializedName("paymentReasonId")
	@Expose
	private Long paymentReasonId;

	/**
	 * 
	 * @return The dipFXRate
	 */
	public Double getDipFXRate() {
		return dipFXRate;
	}

	/**
	 * 
	 * @param dipFXRate
	 *            The dipFXRate
	 */
	public void setDipFXRate(Double dipFXRate) {
		// Stored as given with no range check, so a zero, negative or null rate is accepted.
		this.dipFXRate = dipFXRate;
	}

	/**
	 * 
	 * @return The dipFXRateChanged
	 */
	public Boolean getDipFXRateChanged() {
		return dipFXRateChanged;
	}

	/**
	 * 
	 * @param dipFXRateChanged
	 *            The dipFXRateChanged
	 */
	public void setDipFXRateChanged(Boolean dipFXRateChanged) {
		this.dipFXRateChanged = dipFXRateChanged;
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
	 * @return The payeeId
	 */
	public Long getPayeeId() {
		return payeeId;
	}

	/**
	 * 
	 * @param payeeId
	 *            The payeeId
	 */
	public void setPayeeId(Long payeeId) {
		this.payeeId = payeeId;
	}

	/**
	 * 
	 * @return The fxCalcId
	 */
	public Long getFxCalcId() {
		return fxCalcId;
	}

	/**
	 * 
	 * @param fxCalcId
	 *            The fxCalcId
	 */
	public void setFxCalcId(Long fxCalcId) {
		this.fxCalcId = fxCalcId;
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
	 * @return The isEnoughFunds
	 */
	public Boolean getIsEnoughFunds() {
		return isEnoughFunds;
	}

	/**
	 * 
	 * @param isEnoughFunds
	 *            The isEnoughFunds
	 */
	public void setIsEnoughFunds(Boolean isEnoughFunds) {
		this.isEnoughFunds = isEnoughFunds;
	}

	/**
	 * 
	 * @return The srcAccountId
	 */
	public Long getSrcAccountId() {
		return srcAccountId;
	}

	/**
	 * 
	 * @param srcAccountId
	 *            The srcAccountId
	 */
	public void setSrcAccountId(Long srcAccountId) {
		this.srcAccountId = srcAccountId;
	}

	/**
	 * 
	 * @return The srcAmount
	 */
	public Long getSrcAmount() {
		return srcAmount;
	}

	/**
	 * 
	 * @param srcAmount
	 *            The srcAmount
	 */
	public void setSrcAmount(Long srcAmount) {
		this.srcAmount = srcAmount;
	}

	/**
	 * 
	 * @return The srcCurrencyId
	 */
	public Long getSrcCurrencyId() {
		return srcCurrencyId;
	}

	/**
	 * 
	 * @param srcCurrencyId
	 *            The srcCurrencyId
	 */
	public void setSrcCurrencyId(Long srcCurrencyId) {
		this.srcCurrencyId = srcCurrencyId;
	}

	/**
	 * 
	 * @return The isSendReport
	 */
	public Boolean getIsSendReport() {
		return isSendReport;
	}

	/**
	 * 
	 * @param isSendReport
	 *            The isSendReport
	 */
	public void setIsSendReport(Boolean isSendReport) {
		this.isSendReport = isSendReport;
	}

	/**
	 * 
	 * @return The srcFeeAmount
	 */
	public Long getSrcFeeAmount() {
		return srcFeeAmount;
	}

	/**
	 * 
	 * @param srcFeeAmount
	 *            The srcFeeAmount
	 */
	public void setSrcFeeAmount(Long srcFeeAmount) {
		this.srcFeeAmount = srcFeeAmount;
	}

	/**
	 * 
	 * @return The srcFeeCurrencyId
	 */
	public Long getSrcFeeCurrencyId() {
		return srcFeeCurrencyId;
	}

	/**
	 * 
	 * @param srcFeeCurrencyId
	 *            The srcFeeCurrencyId
	 */
	public void setSrcFeeCurrencyId(Long srcFeeCurrencyId) {
		this.srcFeeCurrencyId = srcFeeCurrencyId;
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
	 * @return The paymentReasonId
	 */
	public Long getPaymentReasonId() {
		return paymentReasonId;
	}

	/**
	 * @param paymentReasonId
	 *            The paymentReasonId
	 */
	public void setPaymentReasonId(Long paymentReasonId) {
		this.paymentReasonId = paymentReasonId;
	}

	@Override
	public String toString() {
		// Reflection prints all sixteen fields, the note text included, so a logged instance shows
		// whatever the note holds.
		return ToStringBuilder.reflectionToString(this);
	}

	@Override
	public int hashCode() {
		// Adding a field means appending it both here and in equals; hashing a field that equals
		// ignores would let equal requests hash differently.
		return new HashCodeBuilder().append(dipFXRate).append(dipFXRateChanged)
				.append(dstAmount).append(dstCurrencyId).append(payeeId)
				.append(fxCalcId).append(fxFixedSide).append(isEnoughFunds)
				.append(srcAccountId).append(srcAmount).append(srcCurrencyId)
				.append(isSendReport).append(srcFeeAmount)
				.append(srcFeeCurrencyId).append(note).append(paymentReasonId)
				.toHashCode();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		// instanceof rejects null, so no separate null check is needed; an instance of a subclass
		// can still compare equal.
		if ((other instanceof CreateBankTransferPaymentRequestEntity) == false) {
			return false;
		}
		CreateBankTransferPaymentRequestEntity rhs = ((CreateBankTransferPaymentRequestEntity) other);
		// Once one pair differs, EqualsBuilder skips the remaining checks and returns false.
		// Example: two requests alike except srcAmount 100 versus 200 are unequal, while two with
		// srcAmount null on both sides still match on that field.
		return new EqualsBuilder().append(dipFXRate, rhs.dipFXRate)
				.append(dipFXRateChanged, rhs.dipFXRateChanged)
				.append(dstAmount, rhs.dstAmount)
				.append(dstCurrencyId, rhs.dstCurrencyId)
				.append(payeeId, rhs.payeeId).append(fxCalcId, rhs.fxCalcId)
				.append(fxFixedSide, rhs.fxFixedSide)
				.append(isEnoughFunds, rhs.isEnoughFunds)
				.append(srcAccountId, rhs.srcAccountId)
				.append(srcAmount, rhs.srcAmount)
				.append(srcCurrencyId, rhs.srcCurrencyId)
				.append(isSendReport, rhs.isSendReport)
				.append(srcFeeAmount, rhs.srcFeeAmount)
				.append(srcFeeCurrencyId, rhs.srcFeeCurrencyId)
				.append(note, rhs.note)
				.append(paymentReasonId, rhs.paymentReasonId).isEquals();
	}

}
