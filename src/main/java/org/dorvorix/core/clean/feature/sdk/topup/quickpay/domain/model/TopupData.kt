/*
 * Carries a top-up's destination account, amount, payment type and note, with the fee kept in its
 * own currency, separate from the amount's.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model

import org.dorvorix.core.model.Currency

data class TopupData(
    var destinationAccountId: Long,
    var currency: Currency,
    var amount: Long,
    var paymentType: String,
    var feeCurrency: Currency,
    var feeAmount: Long,
    var note: String
)
