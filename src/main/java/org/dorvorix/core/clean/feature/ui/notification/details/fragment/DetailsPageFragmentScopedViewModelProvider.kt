package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.feature.ui.notification.details.DetailsViewModel
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.KoinScopeComponent

private class DetailsPageFragmentScopedViewModelProvider(
	private val fragment: Fragment,
	val definitionQualifier: Qualifier?,
	val instanceQualifier: Qualifier?,
	val state: () -> Any?,
	val owner: () -> Any?,
	val parameters: () -> Any?
) : () -> ViewModel {

	/**
	 * The cast throws unless the fragment implements KoinScopeComponent; resolution uses only the
	 * fragment's own scope.
	 */
	override fun invoke(): ViewModel {
		return (fragment as KoinScopeComponent).scope.getViewModel(
			qualifier = definitionQualifier, instanceQualifier = instanceQualifier,
			eventUIState = state, eventUIOwner = owner,
			kClass = DetailsViewModel::class, parameters = parameters
		)
	}

}
