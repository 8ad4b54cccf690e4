/*
 * A use case that clears stored popular top-up amounts by delegating to the repository and
 * returning its result unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.topup.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.topup.data.TopupRepository
import org.dorvorix.either.Either

internal class ClearTopupPopularAmountsCache(
    private val topupRepository: TopupRepository
) : UseCase<None, None>() {
    /**
     * Takes no input, and None is also the success value, so callers learn only whether the clear
     * succeeded.
     */
    override suspend fun run(params: None): Either<Failure<*>, None> =
        topupRepository.clear()
}
