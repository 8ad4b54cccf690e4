/*
 * Groups the ordering and monthly fees for plastic and virtual cards, with a ready default value.
 */
package org.dorvorix.core.clean.feature.ui.account.create.model

import org.dorvorix.core.clean.feature.ui.card.order.model.CardFeePresentation

data class AccountFeesPresentation(
        val plasticCardOrderingFee: CardFeePresentation,
        val plasticCardMonthlyFee: CardFeePresentation,
        val virtualCardOrderingFee: CardFeePresentation,
        val virtualCardMonthlyFee: CardFeePresentation
) {
    companion object {
        /**
         * The default fills all four fees with CardFeePresentation.EMPTY, so callers can hold a
         * complete value without real fees.
         */
        val EMPTY = AccountFeesPresentation(
                CardFeePresentation.EMPTY,
                CardFeePresentation.EMPTY,
                CardFeePresentation.EMPTY,
                CardFeePresentation.EMPTY
        )
    }
}
