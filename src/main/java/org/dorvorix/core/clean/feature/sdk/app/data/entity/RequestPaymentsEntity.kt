/*
 * Two nullable enable flags for request payments, nested under PaymentsEntity.requestMoney.
 */
package org.dorvorix.core.clean.feature.sdk.app.data.entity

data class RequestPaymentsEntity(
    val isDipTransferEnabled: Boolean?,
    val isFaceToFaceEnabled: Boolean?
)
