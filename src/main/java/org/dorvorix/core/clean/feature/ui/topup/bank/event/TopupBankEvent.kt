/*
 * Copy keeps its label and text as properties and has Unit data. Share carries the joined text as
 * its event data.
 */
package org.dorvorix.core.clean.feature.ui.topup.bank.event

import org.dorvorix.base.domain.event.Event

internal sealed class TopupBankEvent<out T>(data: T) : Event<T>(data) {
    data class CopyCredentials(val label: String, val shareString: String) : TopupBankEvent<Unit>(Unit)
    class ShareCredentials(shareString: String) : TopupBankEvent<String>(shareString)
}
