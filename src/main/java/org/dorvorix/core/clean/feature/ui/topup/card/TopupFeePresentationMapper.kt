/*
 * Turns an optional topup fee into a FeePresentation, falling back to an empty presentation when
 * there is no fee.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import androidx.arch.core.util.Function

import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.core.clean.feature.ui.topup.card.converter.toFeePresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation

class TopupFeePresentationMapper : Function<TopupFee?, FeePresentation> {
    override fun apply(fee: TopupFee?): FeePresentation {
        // A null fee, which is what executeTopupCalculation stores after a failure, yields
        // FeePresentation.EMPTY rather than null.
        return fee?.toFeePresentation() ?: FeePresentation.EMPTY
    }
}
