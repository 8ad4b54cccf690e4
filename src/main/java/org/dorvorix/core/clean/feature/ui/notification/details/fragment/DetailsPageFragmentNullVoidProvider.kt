/*
 * Supplier that always returns null, typed as a nullable Void for callers that need such a
 * producer.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

internal object DetailsPageFragmentNullVoidProvider : () -> Void? {

	override fun invoke(): Void? = null

}
