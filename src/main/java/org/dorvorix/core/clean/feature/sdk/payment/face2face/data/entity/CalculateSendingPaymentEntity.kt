/*
 * Request body that pairs a destination amount with its source account.
 */
package org.dorvorix.core.clean.feature.sdk.payment.face2face.data.entity

data class CalculateSendingPaymentEntity(
    val dstAmount: Long?,
    val srcAccountId: Long?) {
}
