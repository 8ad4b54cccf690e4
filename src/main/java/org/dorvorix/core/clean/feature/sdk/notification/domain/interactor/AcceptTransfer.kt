/*
 * Accepts a transfer identified by a Long id through the repository and yields the resulting
 * Account on success; failures from the repository pass through unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

class AcceptTransfer(private val notificationsRepository: NotificationsRepository): UseCase<Account, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, Account> {
        return notificationsRepository.acceptTransfer(params)
    }
}
