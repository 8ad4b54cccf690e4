/*
 * Resolves languages through domain use cases, falls back to defaults when they fail, and records
 * the application or registration language in LanguageMemoryStorage before calling back. Each
 * method launches a coroutine in viewModelScope and returns its Job. Failures go to postFailure
 * and do not stop the flow. Updating the client language also submits an action to clientEngaging
 * after the caller's callback has run.
 */
package org.dorvorix.core.clean.feature.ui.language.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.clientengaging.sdk.domain.model.ClientEngaging
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.UpdateClientLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetAppLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetLanguages
import org.dorvorix.core.clean.feature.sdk.language.domain.interactor.GetSystemOrDefaultLanguage
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.ui.language.converter.toDomain
import org.dorvorix.core.clean.feature.ui.language.converter.toPresentation
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.clean.feature.ui.language.model.LanguagePresentation
import org.dorvorix.either.Either

public class LocaleViewModel(
    private val getLanguages: GetLanguages,
    private val getAppLanguage: GetAppLanguage,
    private val updateClientLanguage: UpdateClientLanguage,
    private val getSystemOrDefaultLanguage: GetSystemOrDefaultLanguage,
    private val languageMemoryStorage: LanguageMemoryStorage,
    private val clientEngaging: ClientEngaging
) : BaseViewModel() {

    // Failures are posted and replaced by an empty list or the default language.
    @Suppress("UNCHECKED_CAST")
    public fun getAvailableLanguages(onComplete: (List<Language>, Language) -> Unit): Job = viewModelScope.launch {
        // The safe cast can only check for List, since element types are erased, which is why the
        // unchecked-cast warning is suppressed.
        val languages = when (val result = getLanguages(UseCase.None)) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? List<Language> ?: emptyList()
        val language = when (val result = getAppLanguage(UseCase.None)) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? Language ?: Language.DEFAULT
        // The store is written before onComplete, so the callback sees the resolved language
        // already stored, even when it fell back to DEFAULT.
        languageMemoryStorage.applicationLanguage = language.toPresentation()
        onComplete(languages, language)
    }

    // The language is stored locally even when the update fails.
    public fun updateClientLanguage(language: LanguagePresentation, onComplete: () -> Unit): Job =
        viewModelScope.launchWithLoading {
            // invoke is called explicitly so the call targets the injected use case rather than
            // this method of the same name.
            val result = updateClientLanguage.invoke(language.toDomain())
            if (result is Either.Left) {
                postFailure(result.a)
            }
            // The presentation object is stored as passed, without a round trip through the domain
            // model.
            languageMemoryStorage.applicationLanguage = language
            onComplete()
            // Runs after onComplete, so the engagement action follows the caller's callback.
            clientEngaging.submitAction()
        }

    public fun getRegistrationLanguage(onComplete: (Language) -> Unit): Job = viewModelScope.launch {
        val language = when (val result = getSystemOrDefaultLanguage(UseCase.None)) {
            is Either.Left -> postFailure(result.a)
            is Either.Right -> result.b
        } as? Language ?: Language.DEFAULT
        // Uses a separate slot from applicationLanguage, so resolving the registration language
        // leaves the app language untouched.
        languageMemoryStorage.registrationLanguage = language.toPresentation()
        onComplete(language)
    }
}
