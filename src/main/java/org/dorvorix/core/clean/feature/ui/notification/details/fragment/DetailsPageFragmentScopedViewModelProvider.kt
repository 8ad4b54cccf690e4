/*
 * Resolves the fragment's DetailsViewModel through the fragment's own Koin scope, passing on the
 * qualifiers, state supplier, owner supplier and parameters given at construction. Unlike the
 * nav-graph provider, it neither creates nor links any scope, so the result depends only on the
 * fragment scope and the owner supplied.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.core.clean.feature.ui.notification.details.DetailsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.KoinScopeComponent

private class DetailsPageFragmentScopedViewModelProvider(
	private val fragment: Fragment,
	val definitionQualifier: Qualifier?,
	val instanceQualifier: Qualifier?,
	val state: (() -> Bundle)?,
	val owner: () -> ViewModelOwner,
	val parameters: ParametersDefinition?
) : () -> ViewModel {

	override fun invoke(): ViewModel {
		// The cast throws ClassCastException if the fragment does not implement
		// KoinScopeComponent; the qualifiers already have the type Qualifier?, so no further cast
		// is needed.
		return (fragment as KoinScopeComponent).scope.getViewModel(
			definitionQualifier = definitionQualifier, instanceQualifier = instanceQualifier,
			state = state, owner = owner,
			clazz = DetailsViewModel::class, parameters = parameters
		)
	}

}
