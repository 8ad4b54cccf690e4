/*
 * Holds the request body for tokenizing a Visa card, with card, device and wallet identifiers.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.data.entity

class VisaEntity(
    val cardId: Long,
    val clientDeviceId: String,
    val clientWalletAccountId: String,
)
