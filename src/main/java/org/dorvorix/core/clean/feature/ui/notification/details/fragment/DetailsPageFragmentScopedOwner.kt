/*
 * Builds a ViewModelOwner that uses the fragment itself both as the store owner and as the
 * saved-state owner.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

private class DetailsPageFragmentScopedOwner(
	private val fragment: Fragment,
) : () -> ViewModelOwner {

	override fun invoke() = ViewModelOwner.from(fragment, fragment)

}
