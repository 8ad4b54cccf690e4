/*
 * Use case that deletes credentials for a given string key through the repository and returns no
 * value.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository

class DeleteCredentials(
    private val repository: UserDataRepository
) : UseCase<UseCase.None, String>() {

    /**
     * The string parameter is passed to the repository unchanged.
     */
    override suspend fun run(params: String) = repository.deleteCredentials(params)
}
