/*
 * Merges the loading and processing flags of the host and fragment view models into one Boolean
 * LiveData; invoke() just calls updateState().
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.lifecycle.MediatorLiveData

internal class DetailsPageFragmentProcessingState(
	val data: MediatorLiveData<Boolean>,
	val fragment: DetailsPageFragment
) : () -> Unit {

	override fun invoke() {
		updateState()
	}

	fun updateState() {
		// True if either loading value is non-null and non-empty or isProcessing is true, with a
		// null isProcessing counting as false; LiveData setValue must run on the main thread.
		data.value = !fragment.hostViewModel.loading.value.isNullOrEmpty() or
				!fragment.viewModel.loading.value.isNullOrEmpty() or
				( fragment.hostViewModel.isProcessing.value ?: false )
	}

}
