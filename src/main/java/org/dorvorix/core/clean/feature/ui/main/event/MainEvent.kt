/*
 * Sealed family of main-screen events; ClientIsBlocked carries Unit.
 */
package org.dorvorix.core.clean.feature.ui.main.event

import org.dorvorix.base.domain.event.Event

sealed class MainEvent<T> private constructor(data: T) : Event<T>(data) {

    class ClientIsBlocked : MainEvent<Unit>(Unit)

}
