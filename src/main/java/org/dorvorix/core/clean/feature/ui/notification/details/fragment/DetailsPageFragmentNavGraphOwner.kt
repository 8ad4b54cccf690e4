/*
 * Builds a Koin ViewModelOwner from the navigation back-stack entry for destinationId, so view
 * models are tied to that destination instead of the fragment.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class DetailsPageFragmentNavGraphOwner(
	private val fragment: Fragment, private val destinationId: Int
) : () -> ViewModelOwner {

	override fun invoke(): ViewModelOwner {
		// Navigation's getBackStackEntry throws IllegalArgumentException when destinationId is not
		// on the current back stack.
		val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
		return ViewModelOwner.from(backStackEntry, backStackEntry)
	}

}
