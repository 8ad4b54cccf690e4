/*
 * Creates an account and accepts the item identified by a Long id in one repository call, yielding
 * None on success or the repository's Failure.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

class CreateAccountAndAccept(private val notificationsRepository: NotificationsRepository):
    UseCase<None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        return notificationsRepository.createAccountAndAccept(params)
    }
}
