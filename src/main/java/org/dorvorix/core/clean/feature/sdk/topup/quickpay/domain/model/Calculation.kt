/*
 * Bundles a destination account id, a Long amount and its currency into one mutable value.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model

import org.dorvorix.core.model.Currency

data class Calculation(
    var destinationAccountId: Long,
    var amount: Long,
    var currency: Currency
)
