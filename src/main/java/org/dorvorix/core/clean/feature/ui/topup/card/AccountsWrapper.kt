/*
 * Maps a list of accounts to their wrap() results in the same order and count, exposed as an
 * androidx Function through apply.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.ui.topup.card.converter.wrap

class AccountsWrapper : Function<List<Account>, List<Any?>> {
    override fun apply(accounts: List<Account>): List<Any?> {
        return accounts.map { it.wrap() }
    }
}
