/*
 * Declines a transfer by passing its Long id to the repository's declineTransfer and returning
 * that Either unchanged, with None as the success value.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

internal class RejectTransfer(
    private val notificationsRepository: NotificationsRepository
) : UseCase<None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        return notificationsRepository.declineTransfer(params)
    }
}
