/*
 * Fetches the client profile from the repository and, only when that fetch succeeds, fills in the
 * related lookups and converts the result with convertToOldModel. A failed fetch comes back as the
 * Left and skips every later step, including the store into the application object. A failed
 * language, country or currency lookup is replaced by its default value, so none of them turns the
 * result into a Left. Language is resolved first because its code is passed to getAppConfig, and
 * the four remaining lookups then run concurrently.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.extension.QuadTuple
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.app.domain.interactor.GetAppConfig
import org.dorvorix.core.clean.feature.sdk.country.domain.interactor.GetCountryById
import org.dorvorix.core.clean.feature.sdk.country.domain.model.Country
import org.dorvorix.core.clean.feature.sdk.currency.domain.interactor.GetCurrency
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.profile.data.ProfileRepository
import org.dorvorix.core.clean.feature.sdk.profile.domain.converter.convertToOldModel
import org.dorvorix.core.clean.feature.sdk.profile.domain.extension.mailingCountryIdOrZero
import org.dorvorix.core.model.ProfileInfoModel
import org.dorvorix.either.Either
import org.dorvorix.either.awaitFlatMap
import org.dorvorix.either.map

/**
 * Loads the client profile fully populated with related entities:
 * language (with its app config), country, residence country, mailing country,
 * and currency.  The country and currency lookups run in parallel.
 */
class LoadClientProfile(
    private val repository: ProfileRepository,
    private val getAppConfig: GetAppConfig,
    private val getLanguage: GetLanguage,
    private val getCountry: GetCountryById,
    private val getCurrency: GetCurrency,
) : UseCase<ProfileInfoModel, UseCase.None>() {

    /**
     * Only a Failure from getClientProfile reaches the caller as a Left, because the inner block
     * ends in Either.Right, so map runs whenever the profile itself loaded.
     */
    override suspend fun run(params: None): Either<Failure<*>, ProfileInfoModel> =
        repository.getClientProfile().awaitFlatMap { profile ->

            // 1. Language (falls back to default on failure)
            val language = getLanguage(profile.languageId).fold(
                { Language.DEFAULT },
                { it },
            )

            // 2. App config for the detected language (result is ignored)
            getAppConfig(language.code)

            // 3. Fetch country / residenceCountry / mailingCountry / currency in parallel
            val (country, residenceCountry, mailingCountry, currency) = coroutineScope {
                // Each async block folds its own failure into a placeholder value, so one failed
                // lookup does not stop the others; coroutineScope returns only after all four
                // children finish.
                val countryDeferred         = async { getCountry(profile.countryId).fold({ Country.UNKNOWN }, { it }) }
                val residenceCountryDeferred = async { getCountry(profile.residenceCountryId).fold({ Country.UNKNOWN }, { it }) }
                // The mailing id comes from the address list through mailingCountryIdOrZero rather
                // than from a profile field, and a failed lookup still becomes Country.UNKNOWN.
                val mailingCountryDeferred  = async { getCountry(profile.addresses.mailingCountryIdOrZero()).fold({ Country.UNKNOWN }, { it }) }
                val currencyDeferred        = async { getCurrency(profile.currencyId).fold({ Currency.EMPTY }, { it }) }

                // The await order fixes the destructured positions as country, residence, mailing,
                // currency, and it does not slow anything down because all four lookups already
                // started.
                QuadTuple(
                    countryDeferred.await(),
                    residenceCountryDeferred.await(),
                    mailingCountryDeferred.await(),
                    currencyDeferred.await(),
                )
            }

            // 4. Assemble full model
            val fullProfile = convertToOldModel(
                profile,
                language,
                country,
                residenceCountry,
                mailingCountry,
                currency,
            )
            Either.Right(fullProfile)

        }.map { fullProfile ->
            // Side-effect: store the loaded profile in the application
            ApplicationWrapper.getApp().profileInfoModel = fullProfile
            // The same instance that was stored on the application is returned, so the caller and
            // the application hold one object.
            fullProfile
        }
}
