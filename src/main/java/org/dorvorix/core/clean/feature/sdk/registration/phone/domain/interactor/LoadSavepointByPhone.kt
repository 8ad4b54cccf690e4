/*
 * Loads a saved registration state for a phone number and verification code by asking the
 * repository, tagged with the current registration language.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.PhoneVerificationRepository
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.core.model.RegistrationInfoModel
import org.dorvorix.either.Either

class LoadSavepointByPhone(

    private val repository: PhoneVerificationRepository,
    private val languageMemoryStorage: LanguageMemoryStorage

) : UseCase<RegistrationInfoModel, LoadSavepointByPhone.Params>() {

    /**
     * Shorthand so callers pass phone and code directly instead of building Params themselves.
     */
    suspend operator fun invoke(phone: String, code: String) = invoke(Params(phone, code))

    override suspend fun run(params: Params): Either<Failure<*>, RegistrationInfoModel> {

        // Falls back to the default language id when the storage holds no registration language,
        // so the request always carries a language id.
        val language = languageMemoryStorage.registrationLanguage?.id ?: Language.DEFAULT.id

        return repository.loadSavepointByPhone(language, params.phone, params.code)
    }

    data class Params(
        val phone: String,
        val code: String
    )
}
