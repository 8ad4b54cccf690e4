/*
 * A closed set of host events: one wraps an account balance presentation, and the other has only a
 * Unit payload.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountBalancePresentation

sealed class AccountSettingsHostEvent<out T : Any>(data: T) : Event<T>(data) {

    class RenderAccountBalance(
        accountBalance: AccountBalancePresentation
    ) : AccountSettingsHostEvent<AccountBalancePresentation>(accountBalance)

    class UpdateAccountDetails : AccountSettingsHostEvent<Unit>(Unit)
}
