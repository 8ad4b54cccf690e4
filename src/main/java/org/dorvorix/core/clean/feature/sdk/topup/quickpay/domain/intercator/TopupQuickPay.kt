/*
 * Starts a quick pay top-up by passing the TopupData to QuickPayRepository and returning the
 * TopupPage it yields.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.intercator

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.QuickPayRepository
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupPage
import org.dorvorix.either.Either

/**
 * Use case for topup
 *
 * @property quickPayRepository The quick pay repository
 */
class TopupQuickPay constructor(
    private val quickPayRepository: QuickPayRepository
) : UseCase<TopupPage, TopupData>() {
    /**
     * The repository's Either is returned as is: a TopupPage with an ecard URL and return link, or
     * a failure.
     */
    override suspend fun run(params: TopupData): Either<Failure<*>, TopupPage> =
        quickPayRepository.topupQuickPay(params)
}
