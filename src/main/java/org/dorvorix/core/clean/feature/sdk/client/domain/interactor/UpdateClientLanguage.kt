/*
 * Sends a new language id to the server and, once it is accepted, brings the rest of the app in
 * line with it. A server failure short-circuits everything, so countries, app language and caches
 * stay as they were. updateCountries turns the callback-based country load into a suspending call,
 * which is what lets run proceed step by step.
 */
package org.dorvorix.core.clean.feature.sdk.client.domain.interactor

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import io.reactivex.schedulers.Schedulers

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.base.extension.getAppBuildConfig
import org.dorvorix.core.clean.feature.sdk.client.data.ClientRepository
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.SetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.ClearNotificationsCache
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.ClearTransactionsCache
import org.dorvorix.core.managers.CountryManager
import org.dorvorix.either.Either

/**
 * Updates the client language, reloads the countries and clears the cached transactions and notifications
 */
class UpdateClientLanguage(
    private val clientRepository: ClientRepository,
    private val setAppLanguage: SetAppLanguage,
    private val clearTransactionsCache: ClearTransactionsCache,
    private val clearNotificationsCache: ClearNotificationsCache
) : UseCase<UseCase.None, Language>() {
    override suspend fun run(params: Language): Either<Failure<*>, None> {
        val result = clientRepository.updateLanguage(params.id)
        // Only a Right from the server reaches the follow-up steps; a Left is wrapped again with
        // the same failure.
        return when (result) {
            is Either.Left -> Either.Left(result.a)
            is Either.Right -> {
                // The domain Language is copied into the core model type that CountryManager
                // expects, carrying over name, code and id.
                updateCountries(org.dorvorix.core.model.Language(params.name, params.code, params.id))
                // The results of these use cases are not inspected, so the method reports success
                // once the server has accepted the change.
                setAppLanguage(params)
                clearTransactionsCache(None)
                clearNotificationsCache(None)
                Either.Right(None)
            }
        }
    }

    /**
     * Suspends the caller until the country load emits or fails. setAppLanguage and the cache clears
     * run only after the country load has finished.
     */
    private suspend fun updateCountries(language: org.dorvorix.core.model.Language): None =
        suspendCoroutine {
            // Success and error both resume with None, so a failed country load does not stop the
            // language switch; subscribeOn moves the load onto the IO scheduler.
            CountryManager.getInstance().checkAppConfigAndLoadCountries(language, getAppBuildConfig().versionName, null)
                .subscribeOn(Schedulers.io())
                .subscribe({ _ -> it.resume(None) }, { _ -> it.resume(None) })
        }
}
