/*
 * Accepts a pending payment authorization by passing the account name and transaction id to the
 * repository, and returns its result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.notification.data.NotificationsRepository
import org.dorvorix.either.Either

class AcceptPaymentAuthorization(private val notificationsRepository: NotificationsRepository) :
    UseCase<None, AcceptPaymentAuthorization.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, None> {
        // The repository takes the id as text, so a Long such as 42 is sent as "42".
        return notificationsRepository.acceptSecureTransaction(
            params.accountName,
            params.transactionId.toString()
        )
    }

    /**
     * accountName defaults to an empty string, but transactionId has no default and must always be
     * given.
     */
    data class Params(val accountName: String = String.empty(),
                      val transactionId: Long)
}
