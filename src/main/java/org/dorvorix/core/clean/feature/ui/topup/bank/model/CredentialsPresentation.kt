package org.dorvorix.core.clean.feature.ui.topup.bank.model

/**
 * Used by produceFields() method
 *
 */
data class CredentialsPresentation(
    val accountName: String,
    val address: String,
    val bankName: String,
    val accountNumber: String,
    val bankId: String,
    val reference: String,
    val paymentType: Long,
    val currency: String,
    val phoneNumber: String,
    val hint: String
)
