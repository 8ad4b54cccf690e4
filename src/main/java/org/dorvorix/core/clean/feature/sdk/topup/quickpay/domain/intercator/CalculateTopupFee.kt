/*
 * Computes the fee for a planned top-up by handing the Calculation straight to QuickPayRepository,
 * with no checks or mapping of its own.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayRepository
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.Calculation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupFee
import org.dorvorix.either.Either

/**
 * Calculate top up fee use case
 *
 */
class CalculateTopupFee constructor(
    private val quickPayRepository: QuickPayRepository
) : UseCase<TopupFee, Calculation>() {
    /**
     * Any repository failure is returned unchanged as the Left value, and a fee comes back as the
     * Right value.
     */
    override suspend fun run(params: Calculation): Either<Failure<*>, TopupFee> =
        quickPayRepository.calculateTopupFee(params)
}
