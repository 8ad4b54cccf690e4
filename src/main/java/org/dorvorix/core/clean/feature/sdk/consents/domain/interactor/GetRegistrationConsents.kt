/*
 * Use case that loads the consents shown during registration for the language picked at that step,
 * combining LanguageMemoryStorage with ConsentsRepository.
 */
package org.dorvorix.core.clean.feature.sdk.consents.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.consents.data.ConsentsRepository
import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.either.Either

class GetRegistrationConsents(
    private val consentsRepository: ConsentsRepository,
    private val languageMemoryStorage: LanguageMemoryStorage
) : UseCase<List<Consent>, Long>() {

    /**
     * params is passed through unchanged as the repository call's second argument, after the
     * language id.
     */
    override suspend fun run(params: Long): Either<Failure<*>, List<Consent>> {
        // Falls back to Language.DEFAULT's id when no registration language is stored, so the
        // request always carries a language id.
        val languageId = languageMemoryStorage.registrationLanguage?.id
            ?: Language.DEFAULT.id
        return consentsRepository.getRegistrationConsents(languageId, params)
    }
}
