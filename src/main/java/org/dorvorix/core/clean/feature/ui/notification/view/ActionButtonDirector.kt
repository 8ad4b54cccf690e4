/*
 * Turns a notification's action type into a layout of action buttons, binding each button to a
 * callback supplied at construction. make picks a builder routine per type, and each routine fills
 * the same injected layout and button builders, which are reused on every call. A primary
 * constructor enables the three repeat actions, while the secondary one disables them through a
 * flag that make checks.
 */
package org.dorvorix.core.clean.feature.ui.notification.view

import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType.*
import org.dorvorix.ui.view.action.button.ActionButton
import org.dorvorix.ui.view.action.layout.ActionButtonsLayout

/**
 * Each (T) callback receives the entity passed to make. The repeat callbacks take no argument, and
 * getCurrencyCode only supplies label text.
 */
class ActionButtonDirector<T>(
    private val layoutBuilder: ActionButtonsLayout.Builder,
    private val buttonBuilder: ActionButton.Builder,
    private val rejectTransfer: (T) -> Unit,
    private val acceptTransferFromNewPal: (T) -> Unit,
    private val acceptTransferUnknownCurrency: (T) -> Unit,
    private val acceptTransferWithAccountCreation: (T) -> Unit,
    private val acceptTransferWithConversion: (T) -> Unit,
    private val rejectRequestTransfer: (T) -> Unit,
    private val acceptRequestTransfer: (T) -> Unit,
    private val rejectSharing: (T) -> Unit,
    private val acceptSharing: (T) -> Unit,
    private val repeatDipTransfer: () -> Unit,
    private val repeatRequestDipTransfer: () -> Unit,
    private val repeatTopup: () -> Unit,
    private val acceptPaymentAuthorization: (T) -> Unit,
    private val rejectPaymentAuthorization: (T) -> Unit,
    private val getCurrencyCode: (T) -> String
) {
    /**
     * This is true after the primary constructor and false after the secondary one. It gates only
     * the three REPEAT_* branches of make.
     */
    private var canRepeatTransfer = true

    // Without repeat actions the repeat buttons are never shown.
    constructor(
        layoutBuilder: ActionButtonsLayout.Builder,
        buttonBuilder: ActionButton.Builder,
        rejectTransfer: (T) -> Unit,
        acceptTransferFromNewPal: (T) -> Unit,
        acceptTransferUnknownCurrency: (T) -> Unit,
        acceptTransferWithAccountCreation: (T) -> Unit,
        acceptTransferWithConversion: (T) -> Unit,
        rejectRequestTransfer: (T) -> Unit,
        acceptRequestTransfer: (T) -> Unit,
        rejectSharing: (T) -> Unit,
        acceptSharing: (T) -> Unit,
        acceptPaymentAuthorization: (T) -> Unit,
        rejectPaymentAuthorization: (T) -> Unit,
        getCurrencyCode: (T) -> String
    ) : this(
        layoutBuilder,
        buttonBuilder,
        rejectTransfer,
        acceptTransferFromNewPal,
        acceptTransferUnknownCurrency,
        acceptTransferWithAccountCreation,
        acceptTransferWithConversion,
        rejectRequestTransfer,
        acceptRequestTransfer,
        rejectSharing,
        acceptSharing,
        {},
        {},
        {},
        acceptPaymentAuthorization,
        rejectPaymentAuthorization,
        getCurrencyCode
    ) {
        // This runs after delegating to the primary constructor, so the no-op repeat lambdas
        // passed there can never be reached from make.
        canRepeatTransfer = false
    }

    /**
     * The when is exhaustive over ActionsType. It returns null for NONE, and for repeat types when
     * repeats are disabled. For example, PAYMENT_AUTHORIZATION_EXPIRED with any entity yields a
     * layout holding one reject button.
     */
    fun make(type: ActionsType, entity: T): ActionButtonsLayout? {
        return when (type) {
            TRANSFER_NEW_PAL -> makeRejectAcceptButtons(rejectTransfer, acceptTransferFromNewPal, entity)
            TRANSFER_UNKNOWN_CURRENCY -> makeRejectAcceptButtons(rejectTransfer, acceptTransferUnknownCurrency, entity)
            // Neither button of this pair rejects. Both are primary, offering account creation or
            // conversion.
            TRANSFER_CREATE_ACCOUNT_OR_CONVERSION -> makeCreateAccountOrConversionButtons(entity, getCurrencyCode)
            TRANSFER_CONVERSION -> makeRejectAcceptWithConversionButtons(rejectTransfer, acceptTransferWithConversion, entity)
            TRANSFER_REQUEST -> makeRejectAcceptButtons(rejectRequestTransfer, acceptRequestTransfer, entity)
            SHARING -> makeRejectAcceptButtons(rejectSharing, acceptSharing, entity)
            REPEAT_DIP_TRANSFER -> if (canRepeatTransfer) makeRepeatTransferButton(repeatDipTransfer) else null
            REPEAT_REQUEST_DIP_TRANSFER -> if (canRepeatTransfer) makeRepeatTransferButton(repeatRequestDipTransfer) else null
            REPEAT_TOPUP -> if (canRepeatTransfer) makeRepeatTransferButton(repeatTopup) else null
            // The reject callback goes first to match makeRejectAcceptButtons, even though the
            // constructor lists accept before reject for this pair.
            PAYMENT_AUTHORIZATION -> makeRejectAcceptButtons(rejectPaymentAuthorization, acceptPaymentAuthorization, entity)
            PAYMENT_AUTHORIZATION_EXPIRED -> makeRejectButton(rejectPaymentAuthorization, entity)
            NONE -> null
        }
    }

    /**
     * This builds a single secondary reject button whose action captures the entity.
     */
    private fun makeRejectButton(reject: (T) -> Unit, entity: T): ActionButtonsLayout {
        return layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.SECONDARY
                textRes = R.string.notification_item_reject_button
                action = { reject(entity) }
            }.build())
        }.build()
    }

    /**
     * The order of the adds sets the button order: secondary reject first, then primary accept.
     * Each action lambda captures the entity, so the callbacks run later with the value given to
     * make.
     */
    private fun makeRejectAcceptButtons(reject: (T) -> Unit, accept: (T) -> Unit, entity: T): ActionButtonsLayout {
        return layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.SECONDARY
                textRes = R.string.notification_item_reject_button
                action = { reject(entity) }
            }.build())
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                textRes = R.string.notification_item_accept_button
                action = { accept(entity) }
            }.build())
        }.build()
    }

    /**
     * This matches makeRejectAcceptButtons and differs only in the accept label, which names
     * conversion.
     */
    private fun makeRejectAcceptWithConversionButtons(reject: (T) -> Unit, accept: (T) -> Unit, entity: T): ActionButtonsLayout {
        return layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.SECONDARY
                textRes = R.string.notification_item_reject_button
                action = { reject(entity) }
            }.build())
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                textRes = R.string.accept_with_conversion
                action = { accept(entity) }
            }.build())
        }.build()
    }

    /**
     * Both actions use constructor fields directly rather than parameters. The currency code is
     * read once while building, so the label does not follow later changes to the entity.
     */
    private fun makeCreateAccountOrConversionButtons(entity: T, getCurrencyCode: (T) -> String): ActionButtonsLayout {
        return layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                // Text is set instead of textRes because the string needs the currency code as a
                // format argument.
                text = context.getString(
                    R.string.notification_item_create_and_accept_button,
                    getCurrencyCode(entity)
                )
                action = { acceptTransferWithAccountCreation(entity) }
            }.build())
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                textRes = R.string.accept_with_conversion
                action = { acceptTransferWithConversion(entity) }
            }.build())
        }.build()
    }

    private fun makeRepeatTransferButton(action: () -> Unit): ActionButtonsLayout {
        return layoutBuilder.apply {
            buttons.add(buttonBuilder.apply {
                type = ActionButton.Type.PRIMARY
                textRes = R.string.repeat_transfer
                // The this qualifier is required because the parameter named action shadows the
                // builder property. Without it, the assignment would target the read-only
                // parameter and fail to compile.
                this.action = { action() }
            }.build())
        }.build()
    }
}
