/*
 * Supplies the supported languages and the chosen app language. NetworkAndCache serves the list
 * from the cache when the caller's hash is still relevant. Otherwise it executes the Retrofit call
 * synchronously, maps the body, stores the list with the hash from the response, and returns it.
 * Cache read failures, non-successful HTTP responses and thrown exceptions are all returned as a
 * Left Failure instead of propagating.
 */
package org.dorvorix.core.clean.feature.sdk.language.data

import java.net.SocketTimeoutException

import org.dorvorix.base.domain.exception.DorvoRixConnectivityException
import org.dorvorix.base.domain.exception.DorvoRixException
import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.domain.repository.Repository
import org.dorvorix.base.domain.repository.cacheFailureFactory
import org.dorvorix.base.domain.repository.networkFailureFactory
import org.dorvorix.base.domain.repository.exception.MapperException
import org.dorvorix.core.clean.feature.sdk.language.data.entity.LanguageListNetworkEntity
import org.dorvorix.core.clean.feature.sdk.language.domain.converter.toCacheEntities
import org.dorvorix.core.clean.feature.sdk.language.domain.converter.toEntity
import org.dorvorix.core.clean.feature.sdk.language.domain.converter.toLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.converter.toLanguages
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.either.Either
import org.dorvorix.either.failure
import org.dorvorix.either.map
import org.dorvorix.either.success

interface LanguagesRepository {

    fun getSupportedLanguages(hash: String): Either<Failure<*>, List<Language>>

    fun getAppLanguage(): Either<Failure<*>, Language>

    fun saveAppLanguage(language: Language): Either<Failure<*>, None>

    class NetworkAndCache(
            private val languagesApi: LanguagesApi,
            private val languagesStorageCache: LanguagesStorageCache
    ) : Repository(), LanguagesRepository {

        override fun getSupportedLanguages(hash: String): Either<Failure<*>, List<Language>> {
            return if (languagesStorageCache.isRelevant(hash = hash)) {
                val result = languagesStorageCache.get(hash)
                if (result.isSuccessful) {
                    success(result.value.toLanguages())
                } else {
                    // A failed cache read becomes a Failure through cacheFailureFactory. The
                    // exception!! expects an unsuccessful Result to carry an exception.
                    failure(cacheFailureFactory.produce(result.exception!!))
                }
            } else {
                requestSupportedLanguages().map {
                    val languages = it.first
                    // The list is cached under the hash returned with the response, not the
                    // caller's argument, so later isRelevant checks compare against that hash.
                    languagesStorageCache.save(
                            languages = languages.toCacheEntities(),
                            hash = it.second)

                    languages
                }
            }
        }

        override fun getAppLanguage(): Either<Failure<*>, Language> {
            val appLanguage = languagesStorageCache.getAppLanguage()
            return if (appLanguage.isSuccessful) {
                // The stored app language is read without any hash check.
                success(appLanguage.value.toLanguage())
            } else {
                failure(cacheFailureFactory.produce(appLanguage.exception!!))
            }
        }

        override fun saveAppLanguage(language: Language): Either<Failure<*>, None> {
            // The outcome of the cache write is not inspected, so this method always returns
            // success(None).
            languagesStorageCache.saveAppLanguage(language.toEntity())

            return success(None)
        }

        private fun requestSupportedLanguages(): Either<Failure<*>, Pair<List<Language>, String>> {
            val call = languagesApi.getLanguages()
            return try {
                // execute() blocks the calling thread until the response arrives or the request
                // throws.
                val response = call.execute()
                if (response.isSuccessful) {
                    // An empty body is treated as LanguageListNetworkEntity.EMPTY rather than as a
                    // failure.
                    val entity = response.body() ?: LanguageListNetworkEntity.EMPTY
                    val languages = try {
                        // The mapping yields the pair of languages and hash that
                        // getSupportedLanguages reads as first and second.
                        entity.toLanguages()
                    } catch (e: Throwable) {
                        // Wrapping mapping errors lets the catch below report them as
                        // UnexpectedError instead of a network error.
                        throw MapperException(e)
                    }
                    Either.Right(languages)
                } else {
                    // For non-2xx responses, networkFailureFactory builds the Failure from the raw
                    // response.
                    Either.Left(networkFailureFactory.produce(response))
                }
            } catch (e: Throwable) {
                // A connectivity failure keeps its forced-logout flag, and a socket timeout
                // becomes Timeout. Any other throwable becomes UnexpectedNetworkError with the
                // original request attached.
                when (e) {
                    is DorvoRixConnectivityException ->
                        Either.Left(Failure.NetworkConnection(e.isForceLogOut, Failure.UnexpectedError(e)))
                    is MapperException, is DorvoRixException ->
                        Either.Left(Failure.UnexpectedError(e))
                    is SocketTimeoutException ->
                        Either.Left(Failure.Timeout(e))
                    else ->
                        Either.Left(Failure.UnexpectedNetworkError(e, call.request()))
                }
            }
        }
    }
}
