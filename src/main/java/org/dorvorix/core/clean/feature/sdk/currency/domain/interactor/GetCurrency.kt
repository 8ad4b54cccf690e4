/*
 * Finds one currency by id among those GetAvailableCurrencies returns. A load failure or an id
 * that isn't in the list becomes a CurrenciesFailure.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.currency.domain.failure.CurrenciesFailure
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.either.Either

class GetCurrency(
    private val getAvailableCurrencies: GetAvailableCurrencies
) : UseCase<Currency, Long>() {
    /**
     * Any failure from loading the list is replaced by EmptyList, so its cause is lost. Each
     * lookup reloads the list and registers it again.
     */
    override suspend fun run(params: Long): Either<Failure<*>, Currency> =
        when (val availableCurrencies = getAvailableCurrencies(None)) {
            is Either.Left -> Either.Left(CurrenciesFailure.EmptyList())
            is Either.Right -> {
                // With duplicate ids, the first match in list order wins. For example, asking for
                // id 5 when no currency has that id gives UnknownCurrency.
                val currency = availableCurrencies.b.find { it.id == params }
                if (currency != null) {
                    Either.Right(currency)
                } else {
                    Either.Left(CurrenciesFailure.UnknownCurrency())
                }
            }
        }
}
