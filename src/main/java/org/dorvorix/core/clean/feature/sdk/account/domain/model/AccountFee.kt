package org.dorvorix.core.clean.feature.sdk.account.domain.model

import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.CardFee

/**
 * Info about fees payed for each card type
 */
data class AccountFee(
    var plasticCardFee: CardFee?,
    var virtualCardFee: CardFee?
) {
    companion object {
        /**
         * Both fees null; shared instance, so change via copy(), not assignment.
         */
        val EMPTY = AccountFee(null,null)
    }
}
