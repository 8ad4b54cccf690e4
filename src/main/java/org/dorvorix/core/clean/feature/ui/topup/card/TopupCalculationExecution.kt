package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.CalculationData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.either.Either

/**
 * On failure the when yields the Unit returned by the handler, and the as? cast turns it into
 * null.
 */
internal suspend fun TopupCardViewModel.executeTopupCalculation(calculationData: CalculationData) {
    // A failure is posted to the view model and leaves the fee empty
    _fee.value =
        when (val result = calculateTopupFee.invoke(calculationData)) {
            is Either.Left -> CalculationFailureHandler(this)(result.a)
            is Either.Right -> result.b
        } as? TopupFee
}
