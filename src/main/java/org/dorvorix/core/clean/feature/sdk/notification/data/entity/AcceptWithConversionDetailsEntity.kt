/*
 * Groups the account, transaction and fee amounts with their currency ids, codes and symbols, plus
 * the client rates, the conversion calculation fields and the status flags. Each field is
 * nullable, so any of them may be absent.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class AcceptWithConversionDetailsEntity(
	val accAmount: Long?,
	val accCcy: String?,
	val accCcyId: Long?,
	val accName: String?,
	val accCcySymbol: String?,
	val clientRate: Double?,
	val clientRateRev: Double?,
	val feeAmount: Long?,
	val feeCcy: String?,
	val feeCcyId: Long?,
	val feeCcySymbol: String?,
	val fxCalcId: Long?,
	val fxCalcReason: String?,
	val fxRateChanged: Boolean?,
	val isFeeEnoughFunds: Boolean?,
	val status: String?,
	val tranId: Long?,
	val trnAmount: Long?,
	val trnCcy: String?,
	val trnCcyId: Long?,
	val trnCcySymbol: String?
) {
	companion object {
		/**
		 * Positional: all 21 fields are null. Data class equality compares values, so any all-null
		 * instance equals EMPTY.
		 */
		val EMPTY = AcceptWithConversionDetailsEntity(
			null, null, null, null, null, null, null, null, null, null, null, null, null,
			null, null, null, null, null, null, null, null
		)
	}
}
