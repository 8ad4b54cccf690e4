/*
 * Use case with no input that returns the login repository's getLastLogin result unchanged,
 * failures included.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository

class GetLastLogin(
    private val repository: LoginRepository,
) : UseCase<String, None>() {
    override suspend fun run(params: None) =
        repository.getLastLogin()
}
