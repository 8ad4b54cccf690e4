/*
 * Function object that copies each blocking status it receives onto an action-buttons layout.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.fragment

import org.dorvorix.core.clean.feature.sdk.tile.domain.model.BlockingStatus
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout

private class ActionButtonsBlockingCallback(
    private val layout: ActionButtonsLayout
) : (BlockingStatus) -> Unit {
    override fun invoke(status: BlockingStatus) {
        // Each call overwrites the flag, so only the latest status counts.
        layout.isBlocked = BlockingStatus.isBlocked(status)
    }
}
