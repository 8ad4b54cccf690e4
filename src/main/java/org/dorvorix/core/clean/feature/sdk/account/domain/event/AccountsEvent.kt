/*
 * An event whose Boolean payload says whether card linking is available.
 */
package org.dorvorix.core.clean.feature.sdk.account.domain.event

import org.dorvorix.base.domain.event.Event

sealed class AccountsEvent<T : Any>(data: T) : Event<T>(data) {
    class LinkCard(isAvailable: Boolean) : AccountsEvent<Boolean>(isAvailable)
}
