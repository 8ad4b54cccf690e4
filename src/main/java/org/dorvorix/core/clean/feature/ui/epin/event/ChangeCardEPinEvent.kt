/*
 * Sealed event family carrying Unit, whose only case reports a completed EPin change.
 */
package org.dorvorix.core.clean.feature.ui.epin.event

import org.dorvorix.base.domain.event.Event

sealed class ChangeCardEPinEvent<T> private constructor(data: T): Event<T>(data) {
    class EPinChanged(): ChangeCardEPinEvent<Unit>(Unit)
}
