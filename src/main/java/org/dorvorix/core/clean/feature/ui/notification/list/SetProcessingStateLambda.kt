/*
 * A function object that sets isInProcessing on whichever item it receives to the flag fixed at
 * construction.
 */
package org.dorvorix.core.clean.feature.ui.notification.list

import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationItem

class SetProcessingStateLambda(private val notification: NotificationItem, private val isInProcessing: Boolean) : (NotificationItem) -> Unit {
    override fun invoke(item: NotificationItem) {
        item.isInProcessing = isInProcessing
    }
}
