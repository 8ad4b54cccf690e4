/*
 * Asks the repository to send a verification code to a phone number, passing device and user
 * verification tokens and the current registration language, and returns the Int the repository
 * produces.
 */
package org.dorvorix.core.clean.feature.sdk.registration.phone.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.language.domain.model.Language
import org.dorvorix.core.clean.feature.sdk.registration.phone.data.PhoneVerificationRepository
import org.dorvorix.core.clean.feature.ui.language.data.LanguageMemoryStorage
import org.dorvorix.either.Either

class RequestPhoneVerification(

    private val phoneVerificationRepository: PhoneVerificationRepository,
    private val languageMemoryStorage: LanguageMemoryStorage

) : UseCase<Int, RequestPhoneVerification.Params>() {

    /**
     * Convenience entry point taking the three values as named arguments and wrapping them in
     * Params before running the use case.
     */
    suspend operator fun invoke(
        phone: String,
        deviceVerificationToken: String,
        userVerificationToken: String
    ) = invoke(
        Params(
            phone = phone,
            deviceVerificationToken = deviceVerificationToken,
            userVerificationToken = userVerificationToken
        )
    )

    override suspend fun run(params: Params): Either<Failure<*>, Int> {

        // Uses the default language id when no registration language is stored, so the request
        // never goes out without one.
        val language = languageMemoryStorage.registrationLanguage?.id ?: Language.DEFAULT.id

        return phoneVerificationRepository.requestVerificationCode(
            language,
            params.phone,
            params.deviceVerificationToken,
            params.userVerificationToken
        )
    }

    data class Params(
        val phone: String,
        val deviceVerificationToken: String,
        val userVerificationToken: String
    )
}
