/*
 * Fetches the quick pay payment types available to the client by delegating to QuickPayRepository.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayRepository
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.PaymentType
import org.dorvorix.either.Either

/**
 * Get payment types use case
 *
 */
class GetPaymentTypes constructor(
    private val quickPayRepository: QuickPayRepository
) : UseCase<List<PaymentType>, UseCase.None>() {
    /**
     * The result, either the list or a failure, is passed through unchanged, and this use case
     * takes no parameters.
     */
    override suspend fun run(params: None): Either<Failure<*>, List<PaymentType>> =
        quickPayRepository.getPaymentTypes()
}
