package org.dorvorix.core.clean.feature.ui.biometric.controller.suspendable

import androidx.annotation.StringRes
import java.util.ArrayList
import kotlinx.coroutines.Job
import org.dorvorix.core.clean.base.presentation.UIController

/**
 * A [UIController] whose UI methods do nothing by default, so implementations only override what they need.
 */
internal interface UIControllerAdapter : UIController {
    /**
     * Hides the loader. Does nothing by default.
     */
    override fun hideLoader() {}

    /**
     * Shows the loader. Does nothing by default.
     */
    override fun showLoader() {}

    /**
     * Notifies a message.
     *
     * @param message The message to be displayed.
     * @param action  The action to be performed after the notification is displayed.
     */
    override fun notify(
        @StringRes message: Int,
        action: () -> Unit
    ) {
    }

    /**
     * Notifies a message.
     *
     * @param message The message to be displayed.
     * @param action  The action to be performed after the notification is displayed.
     */
    override fun notify(
        message: String,
        action: () -> Unit
    ) {
    }

    /**
     * Notifies a message with a cancel action and an action.
     *
     * @param message       The message to be displayed.
     * @param cancelAction  The action to be performed if the user cancels the notification.
     * @param action        The action to be performed if the user confirms the notification.
     */
    override fun notify(
        @StringRes message: Int,
        cancelAction: () -> Unit,
        action: () -> Unit
    ) {
    }

    /**
     * Notifies a message with a cancel action and an action.
     *
     * @param message       The message to be displayed.
     * @param cancelAction  The action to be performed if the user cancels the notification.
     * @param action        The action to be performed if the user confirms the notification.
     */
    override fun notify(
        message: String,
        cancelAction: () -> Unit,
        action: () -> Unit
    ) {
    }

    /**
     * Notifies an error message.
     *
     * @param message      The error message to be displayed.
     * @param cancellable  Whether the notification can be cancelled.
     * @param action       The action to be performed after the notification is displayed.
     */
    override fun notifyError(
        @StringRes message: Int,
        cancellable: Boolean,
        action: () -> Unit
    ) {
    }

    /**
     * Notifies an error message.
     *
     * @param message      The error message to be displayed.
     * @param cancellable  Whether the notification can be cancelled.
     * @param action       The action to be performed after the notification is displayed.
     */
    override fun notifyError(
        message: String,
        cancellable: Boolean,
        action: () -> Unit
    ) {
    }

    /**
     * Handles the loading of running jobs. Does nothing by default.
     *
     * @param loadings The running jobs.
     */
    override fun handleLoading(loadings: ArrayList<Job>?) {}
}
