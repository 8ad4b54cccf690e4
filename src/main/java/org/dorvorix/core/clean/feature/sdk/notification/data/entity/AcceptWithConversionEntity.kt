/*
 * Holds only ids and amounts for the transaction, account, fee and conversion calculation, all
 * nullable.
 */
package org.dorvorix.core.clean.feature.sdk.notification.data.entity

data class AcceptWithConversionEntity(
	val tranId: Long?,
	val accCcyId: Long?,
	val accAmount: Long?,
	val trnCcyId: Long?,
	val trnAmount: Long?,
	val fxCalcId: Long?,
	val feeCcyId: Long?,
	val feeAmount: Long?
)
