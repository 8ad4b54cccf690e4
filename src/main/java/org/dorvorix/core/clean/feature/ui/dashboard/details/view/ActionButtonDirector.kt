/*
 * Builds the action button row for a transaction details screen. Every repeat type gets one
 * primary button with the repeat transfer text, and only the callback differs; NONE gets no row.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.view

import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.ActionsType
import org.dorvorix.ui.view.action.button.ActionButton
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout

internal class ActionButtonDirector(
    private val layoutBuilder: ActionButtonsLayout.Builder,
    private val buttonBuilder: ActionButton.Builder,
    private val repeatDipTransfer: () -> Unit,
    private val repeatRequestDipTransfer: () -> Unit,
    private val repeatTopup: () -> Unit
) {
    fun make(type: ActionsType): ActionButtonsLayout? {
        return when (type) {
            ActionsType.REPEAT_DIP_TRANSFER -> makeRepeatTransferButton(repeatDipTransfer)
            ActionsType.REPEAT_REQUEST_DIP_TRANSFER -> makeRepeatTransferButton(repeatRequestDipTransfer)
            ActionsType.REPEAT_TOPUP -> makeRepeatTransferButton(repeatTopup)
            // A null result means the caller gets no layout to show.
            ActionsType.NONE -> null
        }
    }

    private fun makeRepeatTransferButton(action: () -> Unit): ActionButtonsLayout {
        layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                textRes = org.dorvorix.core.R.string.repeat_transfer
                // Inside apply, a bare action would resolve to the parameter, so this. is needed
                // to set the builder's property.
                this.action = { action.invoke() }
            }.build())
        }

        return layoutBuilder.build()
    }
}
