/*
 * Turns a FragmentViewBinder into a (Fragment) -> ViewBinding function, and each invoke passes the
 * given fragment to binder.bind.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.internal.FragmentViewBinder

private class DetailsPageFragmentViewBindingFunction(
	private val binder: FragmentViewBinder
) : (Fragment) -> ViewBinding {

	override fun invoke(fragment: Fragment): ViewBinding = binder.bind(fragment)

}
