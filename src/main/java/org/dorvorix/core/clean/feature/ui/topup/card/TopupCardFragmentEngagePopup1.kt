package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.core.clean.feature.ui.view.popup.EngageTopupWithBankPopup

/**
 * A stateless singleton, so one instance can serve every popup.
 */
internal object TopupCardFragmentEngagePopup1 : (EngageTopupWithBankPopup) -> Unit {
    override fun invoke(popup: EngageTopupWithBankPopup) {
        // No action is taken for this popup callback.
    }
}
