/*
 * Returns the repository's active wallet id, re-wrapped as a success after getOrReturn takes it
 * out of the repository result.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveWalletId
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Implementation of [GetActiveWalletId]
 *
 * @property gPayGoogleRepository GPay Google repository from sdk
 */
class ActualGetActiveWalletId(private val gPayGoogleRepository: GPayGoogleRepository) :
    GetActiveWalletId() {

    /**
     * The id comes only from GPayGoogleRepository, and params is not read.
     */
    override suspend fun run(params: None): Either<Failure<*>, String> =
        gPayGoogleRepository.getActiveWalletId().getOrReturn().success()


}
