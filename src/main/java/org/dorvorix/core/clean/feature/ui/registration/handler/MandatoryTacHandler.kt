/*
 * Checks consents before running agreeAction; if a mandatory consent is not agreed it shows a
 * validation popup instead.
 */
package org.dorvorix.core.clean.feature.ui.registration.handler

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.ui.consents.model.ConsentPresentation
import org.dorvorix.core.views.popup.PopupManager

open class MandatoryTacHandler : TermsAndConditionsHandler {

    override fun handle(consents: List<ConsentPresentation>, agreeAction: () -> Unit) {
        // No mandatory consents, or an empty list, makes all return true, so agreeAction runs.
        val allMandatoryAgreed = consents.filter { it.isMandatory }.all { it.isAgreed }
        if (allMandatoryAgreed) {
            agreeAction()
        } else {
            PopupManager.showNotificationPopup(R.string.terms_and_conditions_validation_message)
        }
    }
}
