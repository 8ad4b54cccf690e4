/*
 * Declares a sealed, module-internal base for home events, each handing a typed payload to Event.
 */
package org.dorvorix.core.clean.feature.ui.home.event

import org.dorvorix.base.domain.event.Event

internal sealed class HomeEvent<T>(data: T) : Event<T>(data)
