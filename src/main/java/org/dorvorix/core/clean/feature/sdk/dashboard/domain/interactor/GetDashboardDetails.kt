/*
 * Use case that loads one dashboard transaction's details from the repository, using the type id
 * and id fixed at construction rather than anything in the call parameters.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.dashboard.data.DashboardRepository
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.DashboardTransactionIds
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.either.Either

internal class GetDashboardDetails(
    private val dashboardRepository: DashboardRepository,
    private val transactionIds: DashboardTransactionIds
) : UseCase<Details, UseCase.None>() {

    /**
     * The repository's Either is returned as is, so a failure reaches the caller unchanged.
     */
    override suspend fun run(params: UseCase.None): Either<Failure<*>, Details> =
        dashboardRepository.getDetails(
            transactionIds.typeId,
            transactionIds.id
        )
}
