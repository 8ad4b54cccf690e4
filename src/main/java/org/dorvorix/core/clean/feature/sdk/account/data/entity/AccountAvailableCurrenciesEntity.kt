/*
 * Response listing currencies allowed for a new account; EMPTY carries a null list.
 */
package org.dorvorix.core.clean.feature.sdk.account.data.entity

data class AccountAvailableCurrenciesEntity(
        var accountCurrencyList: List<CurrencyEntity>?
) {
    companion object {
        val EMPTY: AccountAvailableCurrenciesEntity = AccountAvailableCurrenciesEntity(null)
    }
}
