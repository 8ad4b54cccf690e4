/*
 * Resolves the selected account by reading the last viewed account id and then loading that
 * account through GetAccount; if reading the id fails, that failure is returned and the load is
 * skipped.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.either.awaitFlatMap

class GetSelectedAccount(
    private val getLastViewedAccountId: GetLastViewedAccountId,
    private val getAccount: GetAccount,
) : UseCase<Account, UseCase.None>() {

    override suspend fun run(params: None) = getLastViewedAccountId(None)
        .awaitFlatMap { getAccount(it) }
}
