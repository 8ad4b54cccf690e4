/*
 * Defines the domain shape of one bank top-up account and the payment type codes that its
 * paymentType field is compared against.
 */
package org.dorvorix.core.clean.feature.sdk.topup.bank.domain.model

const val LOCAL_PLN = 1L
const val SEPA = 2L
const val SWIFT = 3L
const val LOCAL_GBP = 4L
const val LOCAL_HUF = 5L

data class AccountCredentials(
    val accountName: String,
    val accountNumber: String,
    val bankId: String,
    val bank: String,
    val address: String,
    val currency: String,
    val currencyId: Long,
    val paymentType: Long,
    val reference: String,
    val phoneNumber: String,
    val hint: String
)
