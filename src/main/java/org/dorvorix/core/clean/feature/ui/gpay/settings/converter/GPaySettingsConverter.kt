/*
 * Converts a tokenized card from the domain model into the settings screen's presentation model,
 * resolving the card type to a string resource through a fixed lookup table.
 */
package org.dorvorix.core.clean.feature.ui.gpay.settings.converter

import java.util.EnumMap

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.TokenizedCard
import org.dorvorix.core.clean.feature.ui.gpay.settings.model.TokenizedCardPresentation

fun TokenizedCard.toCardPresentation(): TokenizedCardPresentation {
    return TokenizedCardPresentation(
        id = card.id,
        type = card.type,
        typeName = cardTypeNames[card.type] ?: -1,
        maskedPan = card.maskedPan,
        isDefault = isDefault
    )
}

/**
 * Only VIRTUAL and PLASTIC have names here; any other type maps to -1 in the converter.
 */
private val cardTypeNames =
    EnumMap<PaymentCard.Type, Int>(PaymentCard.Type::class.java).apply {
        put(PaymentCard.Type.VIRTUAL, R.string.virtual_card_type_name)
        put(PaymentCard.Type.PLASTIC, R.string.plastic_card_type_name)
    }
