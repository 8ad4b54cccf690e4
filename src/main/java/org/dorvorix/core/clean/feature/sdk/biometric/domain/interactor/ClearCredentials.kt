/*
 * Use case that wipes stored credentials through the repository; it takes no input.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository

class ClearCredentials(
    private val repository: UserDataRepository
) : UseCase<UseCase.None, UseCase.None>() {

    override suspend fun run(params: None) = repository.clearCredentials()
}
