package org.dorvorix.core.clean.feature.ui.notification.details.fragment

/**
 * A () -> Unit action whose invoke() has an empty body, so calling it has no effect.
 */
internal object DetailsPageFragmentCreateAccountAndAcceptAction : (() -> Unit) {

	override fun invoke() {
	}

}
