/*
 * Builds the list of currencies offered at registration: it resolves the app language, asks the
 * repository for the available currencies for that language and the config's countries hash, and
 * keeps only the registration subset.
 */
package org.dorvorix.core.clean.feature.sdk.currency.domain.interactor

import androidx.core.util.Supplier

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.currency.data.CurrenciesRepository
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.map

/**
 * Takes no parameters, and the config is read through the supplier on each run, so a run sees the
 * config current at that moment.
 */
class GetRegistrationCurrencies(
    private val repository: CurrenciesRepository,
    private val appConfigSupplier: Supplier<AppConfig>,
    private val getAppLanguage: GetAppLanguage,
) : UseCase<List<Currency>, UseCase.None>() {
    /**
     * A language lookup failure never reaches the caller, so any failure returned comes from the
     * repository.
     */
    override suspend fun run(params: None): Either<Failure<*>, List<Currency>> {
        // Falls back to the default language when the app language can't be resolved
        val languageId = when (val result = getAppLanguage.invoke(None).map { it.id }) {
            is Either.Left -> Language.DEFAULT.id
            is Either.Right -> result.b
        }
        // The mapping reshapes only a successful result, keeping registrationCurrencies and
        // dropping availableCurrencies.
        return repository.getAvailableCurrencies(languageId, appConfigSupplier.get().storage.countriesHash).map { it.registrationCurrencies }
    }
}
