/*
 * Use case that passes a callback to GPayGoogleRepository, which registers it as the wallet
 * data-changed listener.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.gpay.data.GPayGoogleRepository
import org.dorvorix.either.Either

class RegisterGPayWalletDataChangedListener(
    private val gPayGoogleRepository: GPayGoogleRepository
) : UseCase<UseCase.None, () -> Unit>() {

    /**
     * Returns Right(None) once registerDataChangedListener returns, so this run adds no failure
     * path of its own.
     */
    override suspend fun run(params: () -> Unit): Either<Failure<*>, UseCase.None> {
        gPayGoogleRepository.registerDataChangedListener(params)
        return Either.Right(UseCase.None)
    }
}
