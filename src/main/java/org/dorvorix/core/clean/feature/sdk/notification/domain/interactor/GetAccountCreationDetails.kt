/*
 * Asks the repository's createAccountAndAcceptDetails for the AccountCreationDetails of a Long id
 * and returns them as they come; the account creation itself is done by CreateAccountAndAccept,
 * which also takes a Long id.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.AccountCreationDetails
import org.dorvorix.either.Either

class GetAccountCreationDetails(private val notificationsRepository: NotificationsRepository):
    UseCase<AccountCreationDetails, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, AccountCreationDetails> {
        return notificationsRepository.createAccountAndAcceptDetails(params)
    }
}
