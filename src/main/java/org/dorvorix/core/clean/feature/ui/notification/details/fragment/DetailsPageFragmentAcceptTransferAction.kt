/*
 * A () -> Unit action whose invoke() has an empty body, so calling it has no effect.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

internal object DetailsPageFragmentAcceptTransferAction : (() -> Unit) {

	override fun invoke() {
	}

}
