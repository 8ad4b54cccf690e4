/*
 * Fetches an OptionalDetailsRenderer from a Koin component's scope on each call, using the stored
 * qualifier and parameter definition.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsRenderer
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.KoinScopeComponent

private class DetailsPageFragmentOptionalDetailsRendererProvider(
	private val component: KoinScopeComponent, private val qualifier: Qualifier?, private val function: ParametersDefinition?
) : () -> OptionalDetailsRenderer {

	/**
	 * Koin's get throws when no matching definition is registered in this scope or the scopes
	 * linked to it.
	 */
	override fun invoke(): OptionalDetailsRenderer = component.scope.get(OptionalDetailsRenderer::class, qualifier, function)

}
