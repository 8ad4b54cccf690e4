/*
 * Extension that suspends until the fragment's own view model finishes loadDetails, so it must be
 * called from a coroutine.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

private suspend fun DetailsPageFragment.loadDetailsFromHandleEvent() {
	viewModel.loadDetails()
}
