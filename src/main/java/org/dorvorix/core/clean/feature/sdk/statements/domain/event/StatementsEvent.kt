/*
 * Defines the Sent statements event, which carries a Unit payload.
 */
package org.dorvorix.core.clean.feature.sdk.statements.domain.event

import org.dorvorix.base.domain.event.Event

internal sealed class StatementsEvent : Event<Unit>(Unit) {

    class Sent : StatementsEvent()
}
