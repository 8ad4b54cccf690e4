/*
 * Builds the optional action area for transaction details. make picks one of three injected
 * callbacks by action type, and makeRepeatTransferButton sets up the shared button builder,
 * appends the built button to the layout builder's button list, then builds the layout. Both
 * builders are fields, so the same two instances are reused on every call.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.view

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.ActionsType
import org.dorvorix.ui.view.action.button.ActionButton
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout

class ActionButtonDirector(
    private val layoutBuilder: ActionButtonsLayout.Builder,
    private val buttonBuilder: ActionButton.Builder,
    private val repeatDipTransfer: () -> Unit,
    private val repeatRequestDipTransfer: () -> Unit,
    private val repeatTopup: () -> Unit
) {

    /**
     * NONE yields null, meaning no layout. All three repeat types produce the same primary
     * repeat-transfer button and differ only in which callback it runs.
     */
    fun make(type: ActionsType): ActionButtonsLayout? =
            when (type) {
                ActionsType.REPEAT_DIP_TRANSFER -> makeRepeatTransferButton(repeatDipTransfer)
                ActionsType.REPEAT_REQUEST_DIP_TRANSFER -> makeRepeatTransferButton(repeatRequestDipTransfer)
                ActionsType.REPEAT_TOPUP -> makeRepeatTransferButton(repeatTopup)
                ActionsType.NONE -> null
            }

    private fun makeRepeatTransferButton(action: () -> Unit): ActionButtonsLayout {
        // Inside apply, this is the layout builder's button list, so this::add appends the newly
        // built button.
        layoutBuilder.buttons.apply {
            buttonBuilder.type = ActionButton.Type.PRIMARY
            buttonBuilder.textRes = R.string.repeat_transfer
            buttonBuilder.action = { action() }
            buttonBuilder
                    .build()
                    .also(this::add)
        }

        return layoutBuilder.build()
    }

}
