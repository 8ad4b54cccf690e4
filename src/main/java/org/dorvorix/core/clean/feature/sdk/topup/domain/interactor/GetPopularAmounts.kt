/*
 * Looks up popular top-up amounts for a currency id.
 */
package org.dorvorix.core.clean.feature.sdk.topup.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupRepository
import org.dorvorix.either.Either

class GetPopularAmounts(
    private val topupRepository: TopupRepository
) : UseCase<List<Long>, Long?>() {
    /**
     * A null currency id skips the repository and succeeds with an empty list.
     */
    override suspend fun run(currencyId: Long?): Either<Failure<*>, List<Long>> =
        currencyId?.let { topupRepository.getPopularTopupAmounts(it) }
            ?: Either.Right(emptyList())
}
