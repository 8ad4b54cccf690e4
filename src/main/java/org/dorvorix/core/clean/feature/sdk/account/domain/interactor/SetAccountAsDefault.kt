/*
 * Marks the account with the given id as the default, sending the repository that id along with
 * the Base64 secret answer read from SecretAnswerVerificationManager.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

class SetAccountAsDefault(
    private val accountsRepository: AccountsRepository
) : UseCase<UseCase.None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        // The answer is fetched on every run rather than kept by the use case.
        val secretAnswerInBase64 = SecretAnswerVerificationManager.getSecretAnswerInBase64()
        return accountsRepository.setAccountAsDefault(secretAnswerInBase64, params)
    }
}
