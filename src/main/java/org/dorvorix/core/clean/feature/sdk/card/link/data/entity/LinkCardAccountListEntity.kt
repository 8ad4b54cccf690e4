/*
 * Holds the accounts a card can link to, whether a new account can be opened, and the card
 * currency.
 */
package org.dorvorix.core.clean.feature.sdk.card.link.data.entity

data class LinkCardAccountListEntity(
    val accountLinkList: List<AccountEntity>?,
    val canOpenNewAccount: Boolean,
    val cardCurrency: CurrencyEntity?,
){
    companion object {
        /**
         * Fills both nullable fields with non-null empty values instead of null.
         */
        val EMPTY = LinkCardAccountListEntity(
            emptyList(), false, CurrencyEntity.EMPTY
        )
    }
}
