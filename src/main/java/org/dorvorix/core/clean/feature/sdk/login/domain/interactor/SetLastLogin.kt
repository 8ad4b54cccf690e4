/*
 * Use case that passes the given string to the repository's setLastLogin and returns its result
 * unchanged, typed as None on success.
 */
package org.dorvorix.core.clean.feature.sdk.login.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.base.domain.interactor.UseCase.None
import org.dorvorix.core.clean.feature.sdk.login.data.LoginRepository

class SetLastLogin(
    private val repository: LoginRepository,
) : UseCase<None, String>() {

    override suspend fun run(params: String) =
        repository.setLastLogin(params)
}
