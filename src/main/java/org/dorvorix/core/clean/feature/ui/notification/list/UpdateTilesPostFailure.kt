/*
 * Passes each failure it is invoked with straight to postFailure on the given view model.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import org.dorvorix.base.domain.failure.Failure
import org.dorvorix.ui.viewmodel.SimpleViewModel

class UpdateTilesPostFailure(private val model: SimpleViewModel) : (Failure<*>) -> Unit {
    override fun invoke(failure: Failure<*>) {
        model.postFailure(failure)
    }
}
