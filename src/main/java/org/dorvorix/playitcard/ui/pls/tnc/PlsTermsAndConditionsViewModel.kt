/*
 * Packs the three consent flags into a set of Question answers, each under its fixed key, and
 * passes them to SaveClientAnswer. The coroutine runs in independentScope, and loading wraps the
 * launched Job, which is also returned.
 */
package org.dorvorix.playitcard.ui.pls.tnc

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.dorvorix.base.extension.independentScope
import org.dorvorix.core.clean.base.domain.viewmodel.BaseViewModel
import org.dorvorix.playitcard.sdk.pls.domain.interactor.SaveClientAnswer
import org.dorvorix.playitcard.sdk.pls.domain.model.Question

class PlsTermsAndConditionsViewModel(
    private val saveClientAnswer: SaveClientAnswer
) : BaseViewModel() {

    fun saveAnswer(
        isTncAgreed: Boolean, isPrivacyAgreed: Boolean, isMarketingAgreed: Boolean
    ): Job = loading(
        independentScope.launch {
            // Each flag is paired with its own key. All three are sent even when false, so
            // unchecked boxes are saved as refusals.
            val data = setOf(
                Question("MC_PLS_TNC", isTncAgreed),
                Question("MC_PLS_STATS", isPrivacyAgreed),
                Question("MC_PLS_MARKETING", isMarketingAgreed)
            )
            // The interactor's result goes to the base class's handle().
            saveClientAnswer(data).handle()
        }
    )
}
