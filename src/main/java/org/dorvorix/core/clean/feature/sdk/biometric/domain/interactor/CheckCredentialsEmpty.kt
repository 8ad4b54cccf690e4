/*
 * Use case that reports whether the repository holds no stored credentials.
 */
package org.dorvorix.core.clean.feature.sdk.biometric.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.biometric.data.UserDataRepository

class CheckCredentialsEmpty(
    private val repository: UserDataRepository
) : UseCase<Boolean, UseCase.None>() {

    /**
     * Takes no input; the Boolean comes straight from the repository.
     */
    override suspend fun run(params: None) = repository.areCredentialsEmpty()
}
