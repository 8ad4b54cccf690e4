/*
 * Loads one account's limits from the repository and groups them by period length in days. A
 * failure from the repository passes through unchanged, and only a successful list is regrouped.
 */
package org.dorvorix.core.clean.feature.sdk.limit.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.limit.data.LimitsRepository
import org.dorvorix.core.clean.feature.sdk.limit.domain.model.Limit
import org.dorvorix.either.Either
import org.dorvorix.either.map

class GetAccountLimits(private val limitsRepository: LimitsRepository)
    : UseCase<Map<Long, List<Limit>>, Long>() {

    override suspend fun run(params: Long): Either<Failure<*>, Map<Long, List<Limit>>> {
        // params is the account id. Example: limits with dayCount 1, 30, 1 give {1: [first,
        // third], 30: [second]}, keeping repository order inside each list.
        return limitsRepository.getAccountLimits(params) map { limits ->
            mutableMapOf<Long, MutableList<Limit>>().let {
                limits.forEach { limit ->
                    val dayCount = limit.dayCount
                    it.getOrPut(dayCount) { mutableListOf() }.add(limit)
                }
                return@let it
            }
        }
    }
}
