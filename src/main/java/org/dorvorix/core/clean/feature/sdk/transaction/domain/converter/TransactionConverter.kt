/*
 * Converts transaction and account data between storage or network entities and domain models, and
 * tile models into list items. Cached transactions convert both ways, with dates stored as epoch
 * milliseconds and read back through Date(long). Network data enters through
 * toAccountTransactions, which builds the account with toAccount and each history entry with
 * toTransaction, parsing ISO dates with the formatter above. Across these mappers, a missing id or
 * currency id becomes 0L and a missing text becomes empty through orEmpty.
 */
package org.dorvorix.core.clean.feature.sdk.transaction.domain.converter

import java.text.SimpleDateFormat
import java.util.Date

import org.dorvorix.base.extension.emptyDate
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.tile.domain.model.Tile
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.AccountTransactionsEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.SimplifiedAccountEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionCacheEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.transaction.data.entity.TransactionNetworkEntity
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TileItem
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionItem
import org.dorvorix.core.utils.DateUtils

// A fresh formatter on every access, as SimpleDateFormat is not thread-safe.
private val dateFormat: SimpleDateFormat
    get() = DateUtils.getGmtTimeZoneDateFormatWithCurrentLocale("yyyy-MM-dd'T'HH:mm:ssZ")

/**
 * A null currency id becomes Currency.from(0L) with the stored symbol. The date field is read as
 * epoch milliseconds, the same value toTransactionCacheEntities writes.
 */
fun List<TransactionCacheEntity>.toTransactions(): List<TransactionItem> = this.map {
    TransactionItem(
        it.id,
        Amount(it.amount, Currency.from(it.currencyId ?: 0L, symbol = it.currencySymbol)),
        Amount(
            it.feeAmount,
            Currency.from(it.feeCurrencyId ?: 0L, symbol = it.feeCurrencySymbol)
        ),
        TransactionType(it.typeId, it.type),
        FinancialType.fromTypeName(it.financialType),
        TransactionStatus.fromId(it.stateId, it.stateName),
        it.merchantName,
        Date(
            it.date
        )
    )
}

/**
 * This is the reverse of toTransactions. The currency id is kept nullable here, so a missing
 * currency is stored as null and comes back as id 0L when read.
 */
fun List<TransactionItem>.toTransactionCacheEntities(): List<TransactionCacheEntity> = this.map {
    TransactionCacheEntity(
        it.id,
        it.amount.value,
        it.amount.currency?.id,
        it.amount.currency?.symbol,
        it.feeAmount.value,
        it.feeAmount.currency?.id,
        it.feeAmount.currency?.symbol,
        it.type.id,
        it.type.name,
        it.financialType.type,
        it.status.id,
        it.status.name,
        it.merchantName,
        it.date.time
    )
}

/**
 * The merchant event date prefers the ISO field and falls back to the plain one, then to empty.
 * Both transaction types get id 0L because this entity carries only a type name. trnType fills
 * both type slots, and finType is also passed raw into OptionalDetails. Every currency id that is
 * absent becomes 0L.
 */
fun TransactionDetailsEntity.toDetails(): Details = Details(
    MerchantDetails(
        iconURL,
        fullName.orEmpty(),
        dtails.orEmpty(),
        eventDateISO ?: eventDate.orEmpty()
    ),
    TransactionDetails(
        0L,
        itemDateISO.orEmpty(),
        tranItemId ?: 0L,
        Amount(trnAmount, Currency.from(trnCcyId ?: 0L, symbol = trnCcySymbol)),
        Amount(accAmount, Currency.from(accCcyId ?: 0L, symbol = accCcySymbol)),
        Rate(rate, rateRev),
        Amount(trnFeeAmount, Currency.from(trnFeeCcyId ?: 0L, symbol = trnFeeCcySymbol)),
        Amount(convFeeAmount, Currency.from(convFeeCcyId ?: 0L, symbol = convFeeCcySymbol)),
        notifyTypeName.orEmpty(),
        accountName.orEmpty(),
        maskedPan.orEmpty(),
        TransactionType(0L, trnType.orEmpty()),
        FinancialType.fromTypeName(finType.orEmpty()),
        stateId,
        ecbMarkup.orEmpty()
    ),
    OptionalDetails(
        madeBy,
        TransactionType(0L, trnType.orEmpty()),
        category,
        note,
        finType,
        status,
        finishDate,
        warning
    ),
    String.empty()
)

/**
 * Missing numeric fields default to 0, flags to false and cards to PaymentCard.EMPTY. The owner id
 * is always 0L, since this entity has none.
 */
fun SimplifiedAccountEntity.toAccount(): Account {
    return Account(
        id = accountId ?: 0L,
        name = accountName.orEmpty(),
        ownerId = 0L,
        currency = Currency.from(ccyId ?: 0L),
        balance = AccountBalance(
            total = balance ?: 0L,
            available = availableBalance ?: 0L,
            blocked = blocked ?: 0L,
        ),
        plasticCard = plasticCard ?: PaymentCard.EMPTY,
        virtualCard = virtualCard ?: PaymentCard.EMPTY,
        state = Account.State.fromName(state),
        isOwn = own ?: false,
        isShared = shared ?: false,
        isMyShared = isMyShared ?: false,
        isMain = main ?: false,
        isDefault = isDefault ?: false,
        isSupervised = isSupervised ?: false,
    )
}

/**
 * A null account becomes Account.EMPTY and a null history list becomes an empty list, so callers
 * always get both parts of the pair.
 */
fun AccountTransactionsEntity.toAccountTransactions(): Pair<Account, List<TransactionItem>> {
    return (account?.toAccount() ?: Account.EMPTY) to accountHistoryList?.map { it.toTransaction() }.orEmpty()
}

/**
 * The date is parsed with the "yyyy-MM-dd'T'HH:mm:ssZ" pattern in GMT, whose Z part expects a
 * numeric offset such as +0000. A null date becomes emptyDate(). Any ParseException from the
 * formatter is not caught here and reaches the caller. A null stateName is passed on as "".
 */
fun TransactionNetworkEntity.toTransaction(): TransactionItem {
    return TransactionItem(
        id = id ?: 0L,
        amount = Amount(value = this.amount, currency = Currency.from(ccyId ?: 0L, symbol = this.ccySymbol)),
        feeAmount = Amount(value = this.feeAmount, currency = Currency.from(feeCcyId ?: 0L, symbol = this.feeCcySymbol)),
        type = TransactionType(id = typeId ?: 0L, name = typeName.orEmpty()),
        financialType = FinancialType.fromTypeName(finType),
        status = TransactionStatus.fromId(stateId, stateName ?: ""),
        merchantName = fullName.orEmpty(),
        date = itemDateISO?.let { dateFormat.parse(it) } ?: emptyDate()
    )
}

/**
 * Each field is copied across by name, with no defaults or changes.
 */
fun Tile.toTileItem(): TileItem {
    return TileItem(
        id = id, blockingStatus = blockingStatus, isRead = isRead, name = name, message = message,
        supervisionLinkedId = supervisionLinkedId, priority = priority, requestTypeId = requestTypeId
    )
}
