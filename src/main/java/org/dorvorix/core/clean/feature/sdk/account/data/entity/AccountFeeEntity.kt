/*
 * Holds one currency's id and code together with separate fee settings for plastic and virtual
 * cards.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

import org.dorvorix.core.clean.feature.sdk.card.payment.data.entity.CardFeeEntity

data class AccountFeeEntity(
    var currencyId: Long? = null,
    var currencyCode: String? = null,
    var plasticCardFee: CardFeeEntity? = null,
    var virtualCardFee: CardFeeEntity? = null,
)
