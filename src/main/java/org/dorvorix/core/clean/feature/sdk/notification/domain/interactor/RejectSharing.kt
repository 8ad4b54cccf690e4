/*
 * Rejects a sharing by passing its Long id straight to the repository and returning the
 * repository's Either as it is, with None on success.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

internal class RejectSharing(
    private val notificationsRepository: NotificationsRepository,
) : UseCase<None, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, None> {
        return notificationsRepository.rejectSharing(params)
    }
}
