/*
 * Decides, from a list of consents, whether to run agreeAction.
 */
package org.dorvorix.core.clean.feature.ui.registration.handler

import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation

interface TermsAndConditionsHandler {
    fun handle(consents: List<ConsentPresentation>, agreeAction: () -> Unit)
}
