/*
 * Sealed event with a Unit payload whose only case is AgreementsAccepted.
 */
package org.dorvorix.core.clean.feature.ui.registration.event

import org.dorvorix.base.domain.event.Event

sealed class TermsAndConditionsEvent : Event<Unit>(Unit) {
    class AgreementsAccepted : TermsAndConditionsEvent()
}
