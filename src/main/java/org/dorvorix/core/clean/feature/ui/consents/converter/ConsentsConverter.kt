/*
 * Converts each domain consent into a presentation model, copying every field and keeping the list
 * order.
 */
package org.dorvorix.core.clean.feature.ui.consents.converter

import org.dorvorix.core.clean.feature.sdk.consents.domain.model.Consent
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation

fun List<Consent>.toConsentPresentations(): List<ConsentPresentation> {
    return map { consent ->
        consent.run {
            // Inside run, a bare consent would mean the lambda parameter, so the field is read as
            // this.consent.
            ConsentPresentation(
                type = type,
                title = title,
                consent = this.consent,
                note = note,
                isMandatory = isMandatory,
                isAgreed = isAgreed
            )
        }
    }
}
