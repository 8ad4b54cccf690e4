package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.core.clean.feature.ui.view.popup.EngageTopupWithBankPopup

/**
 * A distinct object from TopupCardFragmentEngagePopup1, so the two compare unequal despite
 * identical behaviour.
 */
internal object TopupCardFragmentEngagePopup2 : (EngageTopupWithBankPopup) -> Unit {
    override fun invoke(popup: EngageTopupWithBankPopup) {
        // No action is taken for this popup callback.
    }
}
