package org.dorvorix.core.clean.feature.sdk.legal.domain.event

import org.dorvorix.base.domain.event.Event

/**
 * Carries no payload; Sent only signals completion.
 */
sealed class LegalDocumentsEvent : Event<Unit>(Unit) {
    /**
     * Indicates that the documents were sent.
     */
    class Sent : LegalDocumentsEvent()
}
