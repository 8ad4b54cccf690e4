/*
 * Nullable switches for top-up payment options, any of which the server may omit.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class TopupPaymentsEntity(  val isBankTransferEnabled : Boolean?,  val isQuickPayEnabled : Boolean?,  val isThirdPartyEnabled : Boolean?,  val isQuickPayEnabledForPoles : Boolean?,  val isPaymentDetailsEmpty : Boolean?)
