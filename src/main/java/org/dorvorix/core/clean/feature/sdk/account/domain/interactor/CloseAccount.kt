/*
 * Closes the account whose id is passed as the Long parameter, sending the stored secret answer
 * with the request.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.core.managers.SecretAnswerVerificationManager
import org.dorvorix.either.Either

class CloseAccount(
    private val accountsRepository: AccountsRepository
) : UseCase<None, Long>() {

    /**
     * The Base64 secret answer is read from SecretAnswerVerificationManager each time run
     * executes, not at construction, and the repository's Either is returned as is.
     */
    override suspend fun run(params: Long): Either<Failure<*>, None> =
        accountsRepository.closeAccount(SecretAnswerVerificationManager.getSecretAnswerInBase64(), params)
}
