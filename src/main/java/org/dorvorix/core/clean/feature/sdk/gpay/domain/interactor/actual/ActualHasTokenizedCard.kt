/*
 * Reports whether the given id has any active token reference, using the same reference lookup as
 * the tokenized-card listing.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.actual

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.extension.not
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetActiveTokenReferences
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.HasTokenizedCard
import org.dorvorix.either.Either
import org.dorvorix.either.map
import org.dorvorix.either.success

class ActualHasTokenizedCard(
    private val getActiveTokenReferences: GetActiveTokenReferences
) :
    HasTokenizedCard() {

    override suspend fun run(params: Long): Either<Failure<*>, Boolean> {
        // The lookup is mapped to the negation of isEmpty before it is unwrapped, so success(true)
        // means at least one reference exists. A failed lookup is passed to getOrReturn and is not
        // turned into false.
        return success(
            getActiveTokenReferences(params)
                .map { not(it.isEmpty()) }
                .getOrReturn()
        )
    }

}
