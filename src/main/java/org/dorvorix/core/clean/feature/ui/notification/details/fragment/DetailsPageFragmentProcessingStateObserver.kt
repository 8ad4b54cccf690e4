/*
 * Observer that ignores the emitted value and recomputes the merged processing state whenever any
 * source it is attached to changes.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.lifecycle.Observer

private class DetailsPageFragmentProcessingStateObserver(
	val state: DetailsPageFragmentProcessingState
) : Observer<Boolean> {

	override fun onChanged(value: Boolean?) {
		state.updateState()
	}

}
