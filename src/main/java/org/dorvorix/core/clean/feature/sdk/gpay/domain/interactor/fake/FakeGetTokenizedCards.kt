/*
 * Answers every tokenized-card query with a successful empty TokenizedCard list, whatever Long is
 * passed.
 */
package org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.fake

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.core.clean.feature.sdk.gpay.domain.interactor.GetTokenizedCards
import org.dorvorix.core.clean.feature.sdk.gpay.domain.model.TokenizedCard
import org.dorvorix.either.Either
import org.dorvorix.either.success

/**
 * Fake implementation of [GetTokenizedCards].
 * Always returns an empty tokenized-card list.
 */
internal class FakeGetTokenizedCards : GetTokenizedCards() {
    /**
     * The explicit type argument fixes the element type of the empty list to TokenizedCard.
     */
    override suspend fun run(params: Long): Either<Failure<*>, List<TokenizedCard>> = emptyList<TokenizedCard>().success()
}
