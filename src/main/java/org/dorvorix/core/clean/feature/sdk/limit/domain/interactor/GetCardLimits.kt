/*
 * Fetches a card's limits by choosing between the repository's card-only lookup and its
 * account-plus-card lookup, with two invoke overloads that build Params for callers.
 */
package org.dorvorix.core.clean.feature.sdk.limit.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.limit.data.LimitsRepository
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.CardLimits
import org.dorvorix.either.Either

/**
 * Loads card limits. An account id of 0 loads the limits by card id only.
 */
class GetCardLimits(private val limitsRepository: LimitsRepository)
    : UseCase<CardLimits, GetCardLimits.Params>() {

    override suspend fun run(params: Params): Either<Failure<*>, CardLimits> = when (params.accountId) {
        0L -> limitsRepository.getCardLimits(params.cardId)
        else -> limitsRepository.getCardLimits(params.accountId, params.cardId)
    }

    class Params(
        val accountId: Long,
        val cardId: Long
    )

    /**
     * Wraps the two ids into Params and delegates to the UseCase invoke that takes Params.
     */
    suspend operator fun invoke(accountId: Long, cardId: Long): Either<Failure<*>, CardLimits> {
        return invoke(Params(accountId = accountId, cardId = cardId))
    }

    /**
     * Passing 0 as the account id makes run take the card-only repository lookup.
     */
    suspend operator fun invoke(cardId: Long): Either<Failure<*>, CardLimits> {
        return invoke(0L, cardId)
    }
}
