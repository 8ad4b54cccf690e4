/*
 * Computes the fee for a card top-up as a use case, handing the calculation data straight to the
 * repository.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.interator

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.card.data.TopupCardRepository
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.CalculationData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.either.Either

class CalculateTopupFee(
    private val topupCardRepository: TopupCardRepository
) : UseCase<TopupFee, CalculationData>() {
    /**
     * No mapping or error handling happens here: a failure or a TopupFee from the repository is
     * passed back unchanged.
     */
    override suspend fun run(params: CalculationData): Either<Failure<*>, TopupFee> {
        return topupCardRepository.calculateTopupFee(params)
    }
}
