/*
 * Refreshes client data by running LoadClientProfile and then, through awaitFlatMap,
 * GetClientConfig, so the config request comes after the profile load. The config result is
 * discarded, and callers get either None or a failure.
 */
package org.dorvorix.core.clean.feature.sdk.profile.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.client.domain.interactor.GetClientConfig
import org.dorvorix.either.Either
import org.dorvorix.either.awaitFlatMap
import org.dorvorix.either.map

class UpdateClientProfile(
    private val loadClientProfile: LoadClientProfile,
    private val getClientConfig: GetClientConfig
) : UseCase<UseCase.None, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, None> =
            loadClientProfile(None).awaitFlatMap {
                getClientConfig(None)
            }.map { None }
}
