/*
 * Fetches the client configuration from the repository and, only when that call succeeds, stores
 * it on the application's profile info model; a failure is returned unchanged and leaves the
 * stored value untouched.
 */
package org.dorvorix.core.clean.feature.sdk.client.domain.interactor

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.ApplicationWrapper
import org.dorvorix.core.clean.feature.sdk.client.data.ClientRepository
import org.dorvorix.core.clean.feature.sdk.client.domain.model.ClientConfig
import org.dorvorix.either.Either
import org.dorvorix.either.onRight

/**
 * Gets the client configuration and stores it in the profile info model
 */
class GetClientConfig(
    private val repository: ClientRepository
) : UseCase<ClientConfig, UseCase.None>() {
    override suspend fun run(params: None): Either<Failure<*>, ClientConfig> {
        return repository.getConfig()
            .onRight {
                // Replaces any previously stored config outright; nothing is merged.
                ApplicationWrapper.getApp().profileInfoModel.clientConfig = it
            }
    }
}
