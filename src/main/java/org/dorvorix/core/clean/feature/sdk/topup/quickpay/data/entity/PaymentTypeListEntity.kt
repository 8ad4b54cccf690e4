/*
 * Wraps a nullable list of payment types; EMPTY supplies a non-null empty list instead of null.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity

data class PaymentTypeListEntity(
    val quickPayPaymentTypesList: List<PaymentTypeEntity>?
){
    companion object {
        val EMPTY = PaymentTypeListEntity(quickPayPaymentTypesList = emptyList())
    }
}
