package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.ui.client.converter.toLanguage
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Provides the System's Locale if present on the [Language.code]s list.
 * Otherwise, the default one.
 */
class GetSystemOrDefaultLanguage(
    private val getLanguages: GetLanguages,
    private val appConfigProvider: () -> AppConfig,
    private val systemLanguageProvider: () -> String,
) : UseCase<Language, UseCase.None>() {

    /**
     * This always returns success. The system language code must equal a language code exactly.
     * systemLanguageProvider is called once per list element, and never for an empty list.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, Language> = success(
        // A failed language lookup falls back to the default language
        when (val result = getLanguages(UseCase.None)) {
            is Either.Left -> emptyList<Language>()
            is Either.Right -> result.b
        }.find { it.code == systemLanguageProvider() } ?: appConfigProvider().defaultLanguage.toLanguage()
    )

}
