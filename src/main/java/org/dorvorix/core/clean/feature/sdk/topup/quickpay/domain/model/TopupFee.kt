/*
 * Pairs a fee amount and currency with a flag for whether funds suffice.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model

import org.dorvorix.core.model.Currency

data class TopupFee(
    var currency: Currency,
    var amount: Long,
    var isEnoughFunds: Boolean
)
