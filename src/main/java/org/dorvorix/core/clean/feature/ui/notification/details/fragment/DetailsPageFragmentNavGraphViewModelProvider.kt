/*
 * Resolves a NotificationsViewModel through Koin with a scope tied to a navigation destination.
 * Each invoke looks up the back-stack entry for destinationId and reuses the Koin scope for that
 * entry's scope id, or creates one. It links that scope with the fragment's scope in the direction
 * set by hosted. It then asks the fragment's scope for the view model with the supplied
 * qualifiers, state, owner and parameters. The fragment must implement KoinScopeComponent, or the
 * casts throw ClassCastException.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import org.dorvorix.base.extension.koin.getScopeId
import org.dorvorix.base.extension.koin.getViewModel
import org.dorvorix.base.extension.koin.koin
import org.dorvorix.core.clean.feature.ui.notification.list.NotificationsViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.KoinScopeComponent

private class DetailsPageFragmentNavGraphViewModelProvider(
	private val fragment: Fragment, private val destinationId: Int,
	private val hosted: Boolean, private val definitionQualifier: () -> Any?,
	private val instanceQualifier: () -> Any?, private val state: (() -> Bundle)?,
	private val owner: () -> ViewModelOwner, private val parameters: ParametersDefinition?
) : () -> ViewModel {

	override fun invoke(): ViewModel {
		// The qualifier suppliers return Any?, so a non-null value that is not a Qualifier makes
		// this cast throw.
		val defQ: Qualifier? = definitionQualifier() as Qualifier?
		val insQ: Qualifier? = instanceQualifier() as Qualifier?
		val backStackEntry = NavHostFragment.findNavController(fragment).getBackStackEntry(destinationId)
		// Only a scope created here gets the ON_DESTROY observer, so it closes together with the
		// back-stack entry, and a reused scope is never observed a second time.
		val scopeId = backStackEntry.getScopeId()

		// Link the nav graph scope and the fragment scope in the direction given by hosted
		(koin.getScopeOrNull(scopeId) ?: koin
			.createScope(
				scopeId, TypeQualifier(fragment::class)
			).also { created ->
				backStackEntry.lifecycle.addObserver(LifecycleEventObserver { _, event ->
					if (event == Lifecycle.Event.ON_DESTROY) created.close()
				})
			}).also {
				// Koin's linkTo lets the receiving scope resolve definitions from the linked one;
				// the link is made on every invoke, including when the scope already existed.
				if (hosted)
					it.linkTo((fragment as KoinScopeComponent).scope)
				else
					(fragment as KoinScopeComponent).scope.linkTo(it)
			}

		// Whatever hosted is, the lookup starts from the fragment's scope.
		return (fragment as KoinScopeComponent).scope.getViewModel(
			definitionQualifier = defQ, instanceQualifier = insQ,
			state = state,
			owner = owner, clazz = NotificationsViewModel::class,
			parameters = parameters
		)
	}

}
