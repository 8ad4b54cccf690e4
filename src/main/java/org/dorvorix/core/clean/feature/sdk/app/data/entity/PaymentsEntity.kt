/*
 * Nests nullable request, send and top-up payment settings in one object.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class PaymentsEntity(
    val requestMoney: RequestPaymentsEntity?,
    val sendMoney: SendPaymentsEntity?,
    val topUp: TopupPaymentsEntity?
)
