/*
 * Defines top-up events; TopupAmount carries the amount as a plain string payload.
 */
package org.dorvorix.core.clean.feature.topup.base.domain.event

import org.dorvorix.base.domain.event.Event

abstract class TopupEvent<T: Any>(data: T) : Event<T>(data) {
    class TopupAmount(amount: String): TopupEvent<String>(amount)
}
