/*
 * Maps a list of other accounts to their wrap() results in the same order and count, exposed as an
 * androidx Function through apply.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.ui.topup.card.converter.wrap

class OtherAccountsWrapper : Function<List<OtherAccount>, List<Any?>> {
    override fun apply(others: List<OtherAccount>): List<Any?> {
        return others.map { it.wrap() }
    }
}
