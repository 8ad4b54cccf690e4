/*
 * Maps a payment card to its presentation model and attaches a string resource that names the
 * card's type.
 */
package org.dorvorix.core.clean.feature.ui.gpay.add.converter

import java.util.EnumMap

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.ui.gpay.model.CardPresentation

private val cardTypeNames = EnumMap<PaymentCard.Type, Int>(PaymentCard.Type::class.java).apply {
    put(PaymentCard.Type.VIRTUAL, R.string.virtual_card_type_name)
    put(PaymentCard.Type.PLASTIC, R.string.plastic_card_type_name)
}

/**
 * Any type missing from the map, meaning any type other than VIRTUAL or PLASTIC, gets -1 instead
 * of a resource id.
 */
fun PaymentCard.toCardPresentation() = CardPresentation(
    id, type, cardTypeNames[type] ?: -1, maskedPan
)
