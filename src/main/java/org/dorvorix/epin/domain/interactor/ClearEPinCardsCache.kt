/*
 * Use case that empties the EPin feature's card cache by calling EPinRepository.clearCache and
 * returning that call's Either unchanged, with no input needed.
 */
package org.dorvorix.epin.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.either.Either
import org.dorvorix.epin.data.EPinRepository

/**
 * Clear cache in EPin feature.
 *
 */
class ClearEPinCardsCache constructor(private val ePinRepository: EPinRepository) : UseCase<None, None>() {
    override suspend fun run(params: None): Either<Failure<*>, None> =
        ePinRepository.clearCache()
}
