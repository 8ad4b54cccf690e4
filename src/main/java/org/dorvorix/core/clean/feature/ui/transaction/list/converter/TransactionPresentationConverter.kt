/*
 * Turns account-history domain models into presentation models for the transaction list.
 * toTransactionItem dispatches each item by runtime type to the transaction or tile converter, the
 * injected banner mapper, or the Empty object. Transactions get an HH:mm time string and a status
 * icon. Tiles get an icon looked up by request type id. Accounts map their available balance and
 * currency into an AmountPresentation.
 */
package org.dorvorix.core.clean.feature.ui.transaction.list.converter

import android.util.LongSparseArray
import java.text.SimpleDateFormat
import org.dorvorix.core.R
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.AccountHistoryItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.BannerItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TileItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionItem
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountHistoryItemPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AccountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.AmountPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TilePresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.utils.DateUtils

private const val TOP_UP_REQUEST_TYPE_ID: Long = 1100
private const val ORDER_CARD_REQUEST_TYPE_ID: Long = 850
private const val LINK_REQUEST_TYPE_ID: Long = 920
/**
 * Icons for known tile request type ids. For example, 1100 gives ic_topup, while an unlisted id
 * such as 999 falls back to ic_tile_update in toTilePresentation.
 */
private val tileIcons: LongSparseArray<Int> =
        LongSparseArray<Int>().apply {
            put(TOP_UP_REQUEST_TYPE_ID, R.drawable.ic_topup)
            put(ORDER_CARD_REQUEST_TYPE_ID, R.drawable.ic_order_card)
            put(LINK_REQUEST_TYPE_ID, R.drawable.ic_link_card)
        }

/**
 * Because this is a getter, each read calls DateUtils again instead of keeping one format instance
 * in the file.
 */
private val timeFormat: SimpleDateFormat
    get() = DateUtils.getGmtTimeZoneDateFormatWithCurrentLocale("HH:mm")

/**
 * WaitingForAcceptance, WaitingForOtherSide and Unknown all share ic_waiting. With no else branch,
 * this when expression compiles only if its cases cover every TransactionStatus subtype.
 */
private fun getIcon(status: TransactionStatus) = when (status) {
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
 * Any history item type not matched here throws UnsupportedOperationException, so a new
 * AccountHistoryItem subtype needs its own branch.
 */
fun AccountHistoryItem.toTransactionItem(bannerConverter: BannerConverter): AccountHistoryItemPresentation = when (this) {
    is TransactionItem -> this.toTransactionPresentation()
    is TileItem -> this.toTilePresentation()
    is BannerItem -> bannerConverter.map(this)
    is AccountHistoryItem.Empty -> AccountHistoryItemPresentation.Empty
    else -> throw UnsupportedOperationException("Unsupported account's history item")
}

/**
 * time keeps only hours and minutes, while date carries the full value. If amount.currency or
 * feeAmount.currency is null, that amount's currency id, code and symbol all become null, but its
 * value is kept.
 */
fun TransactionItem.toTransactionPresentation() = TransactionPresentation(
        id = id,
        time = timeFormat.format(date),
        date = date,
        status = status.name,
        statusIconResId = getIcon(status),
        type = type.name,
        typeId = type.id,
        amount = AmountPresentation(
                value = amount.value,
                currencyId = amount.currency?.id,
                currencyCode = amount.currency?.code,
                currencySymbol = amount.currency?.symbol
        ),

        financialType = financialType,
        merchantName = merchantName,
        feeAmount = AmountPresentation(
                value = feeAmount.value,
                currencyId = feeAmount.currency?.id,
                currencyCode = feeAmount.currency?.code,
                currencySymbol = feeAmount.currency?.symbol
        )
)

/**
 * Only balance.available goes into the presentation amount, and the currency is read without null
 * checks.
 */
fun Account.toAccountPresentation() = AccountPresentation(
        id = id,
        name = name,
        amount = AmountPresentation(
                value = balance.available,
                currencyId = currency.id,
                currencyCode = currency.code,
                currencySymbol = currency.symbol
        )
)

/**
 * The second argument to get is the fallback icon used when requestTypeId is missing from
 * tileIcons.
 */
fun TileItem.toTilePresentation() = TilePresentation(
        id = id,
        name = name,
        icon = tileIcons.get(requestTypeId, R.drawable.ic_tile_update),
        message = message,
        supervisionLinkedId = supervisionLinkedId,
        requestTypeId = requestTypeId
)
