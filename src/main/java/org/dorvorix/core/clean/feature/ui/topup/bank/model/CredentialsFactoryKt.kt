package org.dorvorix.core.clean.feature.ui.topup.bank.model

import org.dorvorix.core.clean.feature.ui.topup.bank.factory.CredentialsFactory

/**
 * The factory for a payment type code (see Long.credentialsFactory).
 */
fun getCredentialsFactory(paymentType: Long): CredentialsFactory = paymentType.credentialsFactory

/**
 * For view types, which carry the payment type as an Int.
 */
fun getCredentialsFactory(paymentType: Int): CredentialsFactory = getCredentialsFactory(paymentType.toLong())
