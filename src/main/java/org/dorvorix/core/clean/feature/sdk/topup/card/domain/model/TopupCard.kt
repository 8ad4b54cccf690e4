/*
 * Holds card details as four strings; orEmpty returns EMPTY, whose fields are all empty strings,
 * when called on a null card.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.model

import org.dorvorix.base.extension.empty

data class TopupCard(
    val name: String,
    val pan: String,
    val expirationDate: String,
    val cvv: String,
) {
    companion object {
        fun TopupCard?.orEmpty(): TopupCard = this ?: EMPTY

        val EMPTY = TopupCard(
            String.empty(),
            String.empty(),
            String.empty(),
            String.empty(),
        )
    }
}
