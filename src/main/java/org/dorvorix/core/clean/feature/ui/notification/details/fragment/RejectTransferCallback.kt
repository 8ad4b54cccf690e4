/*
 * Stateless callback object whose invocation does nothing.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

private object RejectTransferCallback : () -> Unit {
    override fun invoke() {}
}
