/*
 * Suspending wrapper that asks the given details view model to load its details.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import org.dorvorix.core.clean.feature.ui.notification.details.DetailsViewModel

private suspend fun loadDetailsOnce(
    model: DetailsViewModel
) {
    model.loadDetails()
}
