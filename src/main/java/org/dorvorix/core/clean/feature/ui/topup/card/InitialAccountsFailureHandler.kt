/*
 * Sends each failure from loading the initial accounts unchanged to the view model's postFailure,
 * with no filtering or returned value.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.ui.viewmodel.SimpleViewModel

class InitialAccountsFailureHandler(private val model: SimpleViewModel) : Function1<Failure<*>, Unit> {
    override fun invoke(failure: Failure<*>) {
        model.postFailure(failure)
    }
}
