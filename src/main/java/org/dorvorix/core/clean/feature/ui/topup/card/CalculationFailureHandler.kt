/*
 * Posts each calculation failure to the view model; the Unit it returns fails the TopupFee cast in
 * executeTopupCalculation, so the fee becomes null.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.ui.viewmodel.SimpleViewModel

class CalculationFailureHandler(private val model: SimpleViewModel) : Function1<Failure<*>, Unit> {
    override fun invoke(failure: Failure<*>) {
        model.postFailure(failure)
    }
}
