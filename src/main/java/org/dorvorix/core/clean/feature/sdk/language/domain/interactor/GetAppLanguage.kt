/*
 * Resolves the language the app should use. It tries the repository's stored app language first;
 * on failure, it matches a chain of candidate codes against the supported language list. A final
 * flatMapLeft turns any remaining failure, including a failed list lookup, into success with
 * Language.DEFAULT, so run always ends in a Right.
 */
package org.dorvorix.core.clean.feature.sdk.language.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.app.domain.model.AppConfig
import org.dorvorix.core.clean.feature.sdk.language.data.LanguagesRepository
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.utils.PreferenceUtil
import org.dorvorix.either.Either
import org.dorvorix.either.flatMapLeft
import org.dorvorix.either.map
import org.dorvorix.either.success

class GetAppLanguage(
    private val languagesRepository: LanguagesRepository,
    private val appConfigProvider: () -> AppConfig,
    private val systemLanguageProvider: () -> String
) : UseCase<Language, UseCase.None>() {

    override suspend fun run(params: None): Either<Failure<*>, Language> =
        languagesRepository.getAppLanguage().flatMapLeft { findAppLanguage() }.flatMapLeft { success(Language.DEFAULT) }

    // Falls back from the legacy stored language to the system language, then the app config default.
    private fun findAppLanguage(): Either<Failure<*>, Language> {
        // The list is keyed by the current config's languagesHash; each findByCode runs only if
        // the previous returned null, e.g. a legacy code absent from the list falls through to the
        // system code.
        return languagesRepository.getSupportedLanguages(appConfigProvider().storage.languagesHash).map { languages ->
            findByCode(languages) { storedInObsoleteStorage() } ?: run {
                findByCode(languages) { systemLanguageProvider() } ?: run {
                    findByCode(languages) { appConfigProvider().defaultLanguage.code } ?: Language.DEFAULT
                }
            }
        }
    }

    /**
     * Calls the code supplier only here and matches by exact equality with Language.code, so a
     * case difference finds nothing.
     */
    private fun findByCode(languages: List<Language>, defaultLanguage: () -> String?): Language? {
        val code = defaultLanguage()
        return languages.find { it.code == code }
    }

    private fun storedInObsoleteStorage(): String? {
        val legacyDefaultLanguage = "defaultLanguage"
        // Treats IllegalArgumentException or ClassCastException from reading the legacy key as no
        // stored value, letting the fallback chain continue.
        val storedLanguage = try {
            PreferenceUtil.getString(legacyDefaultLanguage)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        return storedLanguage
    }
}
