/*
 * Sealed event with a Unit payload whose only case is SingleCurrency.
 */
package org.dorvorix.core.clean.feature.ui.registration.event

import org.dorvorix.base.domain.event.Event

sealed class ClientDataEvent : Event<Unit>(Unit) {
    class SingleCurrency : ClientDataEvent()
}
