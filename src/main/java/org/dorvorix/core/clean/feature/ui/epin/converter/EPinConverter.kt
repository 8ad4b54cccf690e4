package org.dorvorix.core.clean.feature.ui.epin.converter

import org.dorvorix.core.R
import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.ui.epin.model.CardPresentation
import org.dorvorix.core.utils.CardUtils
import org.dorvorix.epin.domain.model.Card

/**
 * The network icon comes from the leading digits of the masked PAN; a card that is not plastic is
 * shown as virtual.
 */
fun Card.toCardPresentation() = CardPresentation(
    id = id,
    currencyIcon = currencyIcons.find(currencyCode),
    accountName = accountName,
    cardNetworkIcon = CardUtils.getCardTypeImage(CardUtils.getCardType(maskedPan)),
    maskedPan = maskedPan,
    cardType = if (isPlastic) R.string.plastic_card_type_name else R.string.virtual_card_type_name
)
