/*
 * A closed set of account settings events: each subclass hands its payload to the base Event, and
 * the covariant out T lets every subclass count as an AccountSettingsEvent<Any>.
 */
package org.dorvorix.core.clean.feature.ui.account.settings.event

import org.dorvorix.base.domain.event.Event
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountInControlPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.model.AccountSettingsPresentation
import org.dorvorix.core.clean.feature.ui.account.settings.model.DefaultAccountPresentation

sealed class AccountSettingsEvent<out T : Any>(data: T) : Event<T>(data) {

    class RenderAvailableSettings(
        settings: AccountSettingsPresentation
    ) : AccountSettingsEvent<AccountSettingsPresentation>(settings)

    class AccountSetAsDefault(
        data: DefaultAccountPresentation
    ) : AccountSettingsEvent<DefaultAccountPresentation>(data)

    /**
     * Carries no data; Unit fills the non-null payload that the T : Any bound requires.
     */
    class RenameAccountEvent : AccountSettingsEvent<Unit>(Unit)

    class CloseAccountEvent : AccountSettingsEvent<Unit>(Unit)

    class InControlSettings(
        details: AccountInControlPresentation
    ) : AccountSettingsEvent<AccountInControlPresentation>(details)
}
