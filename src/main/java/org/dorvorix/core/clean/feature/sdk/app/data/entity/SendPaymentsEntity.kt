/*
 * Three nullable enable flags for send payments, nested under PaymentsEntity.sendMoney.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class SendPaymentsEntity(
    val isBankTransferEnabled: Boolean?,
    val isDipTransferEnabled: Boolean?,
    val isFaceToFaceEnabled: Boolean?
)
