/*
 * Maps domain tiles, notifications and transactions to the list's presentation models, and builds
 * the parameters that the action-type handlers read. A notification is converted by first
 * converting its transaction, while its actions type comes from a function the caller supplies.
 * The transaction status also selects a drawable through a private extension.
 */
package org.dorvorix.core.clean.feature.ui.notification.list.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleAvailableActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleTransactionTypeActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Transaction
import org.dorvorix.core.clean.feature.ui.notification.list.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.TransactionPresentation
import org.dorvorix.core.utils.communicationtile.CommunicationTileActions

/**
 * The when has no else branch, so a new status subclass fails to compile until it is mapped here.
 * WaitingForAcceptance, WaitingForOtherSide and Unknown share the waiting icon.
 */
private val TransactionStatus.icon: Int
    get() = when (this) {
        is TransactionStatus.WaitingForAcceptance -> R.drawable.ic_waiting
        is TransactionStatus.WaitingForOtherSide -> R.drawable.ic_waiting
        is TransactionStatus.Done -> R.drawable.ic_done
        is TransactionStatus.Cancelled -> R.drawable.ic_canceled
        is TransactionStatus.Reversing -> R.drawable.ic_reversing
        is TransactionStatus.Reversed -> R.drawable.ic_reversed
        is TransactionStatus.Error -> R.drawable.ic_error
        is TransactionStatus.Processing -> R.drawable.ic_processing
        is TransactionStatus.Unknown -> R.drawable.ic_waiting
    }

/**
 * The action is the first component of the lookup by requestTypeId. The !! throws a
 * NullPointerException when that component is null for the type.
 */
fun Tile.toTilePresentation(): TilePresentation {
    return TilePresentation(
        id,
        name,
        message,
        CommunicationTileActions.getCommunicationTileActionByTypeId(requestTypeId).first!!,
        priority,
        requestTypeId,
        supervisionLinkedId,
        isRead
    )
}

/**
 * A single anonymous object implements all three handler Params interfaces, so the same value can
 * be handed to each of those handlers. The currency id is null when the amount has no currency.
 */
fun Notification.toHandleActionsTypeParams(): HandleActionsType.Params {
    return object : HandleTransactionTypeActionsType.Params, HandleAvailableActionsType.Params, HandleRepeatActionsType.Params {
        override val transactionType = transaction.type
        override val availableActions = this@toHandleActionsTypeParams.availableActions
        override val transactionStateId = transaction.status.id
        override val transactionFinancialType = transaction.financialType
        override val transactionCurrencyId = transaction.amount.currency?.id
        override val merchantDetails = String.empty()
    }
}

/**
 * Arguments are evaluated left to right, so defineActionsType runs once per call, after the
 * transaction has been converted.
 */
fun Notification.toNotificationPresentation(defineActionsType: () -> ActionsType): NotificationPresentation {
    return NotificationPresentation(
        ids,
        type,
        transaction.toTransactionPresentation(),
        priority,
        isRead,
        defineActionsType(),
        date
    )
}

/**
 * The amount and the fee each become an AmountPresentation whose currency id, symbol and code are
 * null when that amount has no currency.
 */
fun Transaction.toTransactionPresentation(): TransactionPresentation {
    return TransactionPresentation(
        id,
        type.name,
        type.id,
        merchantName,
        date,
        AmountPresentation(amount.value, amount.currency?.id, amount.currency?.symbol, amount.currency?.code),
        AmountPresentation(feeAmount.value, feeAmount.currency?.id, feeAmount.currency?.symbol, feeAmount.currency?.code),
        financialType,
        status.name,
        status.icon
    )
}
