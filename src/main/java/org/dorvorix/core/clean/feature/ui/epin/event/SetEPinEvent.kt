/*
 * Sealed Unit-carrying events for the two outcomes of setting an EPin.
 */
package org.dorvorix.core.clean.feature.ui.epin.event

import org.dorvorix.base.domain.event.Event

sealed class SetEPinEvent private constructor(): Event<Unit>(Unit) {
    class EPinIsSet(): SetEPinEvent()
    class NoMoreCards(): SetEPinEvent()
}
