package org.dorvorix.epin.domain.converter

import org.dorvorix.epin.data.entity.CardCacheEntity
import org.dorvorix.epin.data.entity.CardEntity
import org.dorvorix.epin.domain.model.Card

/**
 * Function will convert from [CardEntity] using mapping between those two items
 *
 * @return [List] containing with [Card]
 * @see [CardEntity] for full descriptions
 */
fun Array<CardEntity>?.toCards(): List<Card> {
    // A null array yields an empty list, not an error.
    val cards = this ?: arrayOf()
    return cards.map {
        // Null fields fall back to 0 or an empty string, so Card never holds nulls; every entry
        // without a cardId gets id 0.
        Card(
                id = it.cardId ?: 0,
                type = it.cardType ?: "",
                maskedPan = it.maskedPan ?: "",
                accountName = it.accountName ?: "",
                currencyCode = it.currencyCode ?: ""
        )
    }
}

/**
 * Function will convert from [CardEntity] using mapping between those two items
 *
 * @return [List] containing with [CardCacheEntity]
 * @see [CardEntity] and [CardCacheEntity] for full descriptions
 */
fun List<CardEntity>.toCardsCache(): List<CardCacheEntity> = map {
    // This uses the same null fallbacks as the mapping to Card, so both paths agree on missing
    // values.
    CardCacheEntity(
        id = it.cardId ?: 0,
        type = it.cardType ?: "",
        currencyCode = it.currencyCode ?: "",
        maskedPan = it.maskedPan ?: "",
        accountName = it.accountName ?: ""
    )
}

/**
 * Function will convert from [CardCacheEntity] using mapping between those two items
 *
 * @return [List] containing with [Card]
 * @see [CardCacheEntity] and [Card] for full descriptions
 */
fun List<CardCacheEntity>.toCards(): List<Card> = map {
    Card(
        id = it.id,
        type = it.type,
        maskedPan = it.maskedPan,
        accountName = it.accountName,
        currencyCode = it.currencyCode
    )
}

/**
 * This is the field-for-field inverse of List<CardCacheEntity>.toCards().
 */
fun List<Card>.toCardCacheEntities(): List<CardCacheEntity> = map {
    CardCacheEntity(
        id = it.id,
        type = it.type,
        maskedPan = it.maskedPan,
        accountName = it.accountName,
        currencyCode = it.currencyCode
    )
}
