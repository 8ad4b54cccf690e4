/*
 * Holds an account's currency and one card fee entry per CardType.
 */
package org.dorvorix.core.clean.feature.sdk.card.payment.domain.model

import org.dorvorix.core.model.Currency
import org.dorvorix.core.model.enums.CardType

data class AccountFee(
    var currency: Currency?,
    var cardFees: Map<CardType, CardFee>
)
