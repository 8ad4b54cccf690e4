/*
 * Nullable transaction-detail permissions; the converter turns each missing one into false.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class TransactionDetailsEntity(  val isCategoryChangeable  : Boolean?,  val isPaymentsRepeatable : Boolean?)
