/*
 * Reports whether any repository account has a currency whose id equals the given Long; an empty
 * list gives false, and repository failures pass through unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.interactor

import org.dorvorix.base.domain.interactor.UseCase
import org.dorvorix.core.clean.feature.sdk.account.data.AccountsRepository
import org.dorvorix.either.map

class HasAccountInCurrency(
    private val accountsRepository: AccountsRepository,
) : UseCase<Boolean, Long>() {
    override suspend fun run(params: Long) = accountsRepository.getAccounts(null, false)
        .map { it.any { a -> a.currency.id == params } }
}
