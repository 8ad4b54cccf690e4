/*
 * Loads the currency list from the repository for the current app language and the country hash.
 * Before returning the list, it registers each currency with CurrencyManager, so a successful call
 * has a side effect besides its result.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.interactor

import androidx.core.util.Supplier
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.converter.toOldCurrency
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesRepository
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.managers.CurrencyManager
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetAvailableCurrencies(
    private val repository: CurrenciesRepository,
    private val appConfigSupplier: Supplier<AppConfig>,
    private val getAppLanguage: GetAppLanguage
) : UseCase<List<Currency>, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, List<Currency>> {
        // Falls back to the default language when the app language can't be resolved
        val languageId = when (val languageResult = getAppLanguage(None).map { it.id }) {
            is Either.Left -> Language.DEFAULT.id
            is Either.Right -> languageResult.b
        }

        // The countries hash is read from the supplier on each call, so a changed AppConfig takes
        // effect on the next run.
        return repository.getAvailableCurrencies(
            languageId,
            appConfigSupplier.get().storage.countriesHash
        )
            .map { it.availableCurrencies }
            .map {
                // This mapping runs only on a Right result, so a repository failure registers
                // nothing. Each successful call registers the whole list again.
                it.forEach { currency ->
                    CurrencyManager.getInstance().registerCurrency(currency.toOldCurrency())
                }
                // The list is returned unchanged, so this mapping only adds the registration step.
                it
            }
    }
}
