/*
 * Forwards each failure from card PAN submission to the given SimpleViewModel's postFailure, so it
 * can serve as a failure callback.
 */
package org.dorvorix.core.clean.feature.ui.topup.card

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.ui.viewmodel.SimpleViewModel

class SubmitCardPanFailurePoster(
    private val model: SimpleViewModel
) : (Failure<*>) -> Unit {

    override fun invoke(failure: Failure<*>) = model.postFailure(failure)

}
