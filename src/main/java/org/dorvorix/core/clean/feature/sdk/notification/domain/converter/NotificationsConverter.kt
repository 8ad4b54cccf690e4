/*
 * Converts notification data between three shapes: nullable entities from the data layer, domain
 * models, and a flat cache entity. Incoming entities become domain objects, with every missing
 * field replaced by 0, "", false or the epoch, so the domain side never deals with absent ids,
 * names or flags. Domain objects go back out as small request entities that keep only ids and
 * values. Notifications also make a round trip through NotificationCacheEntity, where nested
 * amounts, currencies, type and status become flat columns and dates become epoch milliseconds.
 */
package org.dorvorix.core.clean.feature.sdk.notification.domain.converter

import java.util.Date
import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.toDate
import org.dorvorix.core.clean.feature.sdk.account.domain.model.Account
import org.dorvorix.core.clean.feature.sdk.account.domain.model.AccountBalance
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionStatus
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.card.payment.domain.model.PaymentCard
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AcceptWithConversionEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.AccountEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.CreateAccountDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationCacheEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationDetailsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationIdsEntity
import org.dorvorix.core.clean.feature.sdk.notification.data.entity.NotificationsListEntity
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.AccountCreationDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ConversionDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Notification
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Transaction

/**
 * A null list gives an empty result rather than null; otherwise each element is converted on its
 * own, so order and duplicates are kept.
 */
internal fun NotificationsListEntity.toNotifications(): List<Notification> {
    return notificationList?.map { it.toNotification() } ?: emptyList()
}

internal fun NotificationEntity.toNotification(): Notification {
    // Missing ids become 0 and a missing detailsRef becomes "", so two entities that both lack
    // notifyId both end up with notifyId 0.
    val ids = NotificationIds(typeId ?: 0, notifyId ?: 0, detailsRef ?: "")
    // The entity carries only a currency id and symbol, so the code is always empty here; the fee
    // currency below follows the same rule.
    val currency = Currency(ccyId ?: 0, code = String.empty(), symbol = ccySymbol ?: "")
    // The amount value is passed through as the entity holds it, with no default, unlike the ids.
    val amount = Amount(value = amount, currency = currency)
    val currencyFee = Currency(feeCcyId ?: 0, code = String.empty(), symbol = feeCcySymbol ?: "")
    val amountFee = Amount(value = feeAmount, currency = currencyFee)
    val type = TransactionType(id = typeId ?: 0, name = notifyTypeName ?: "")
    // finType goes to fromTypeName without a default, unlike in toDetails where a null name is
    // first turned into "".
    val financialType = FinancialType.fromTypeName(finType)
    // A missing state becomes id 0 with an empty name before the lookup in fromId.
    val status = TransactionStatus.fromId(stateId ?: 0, stateName ?: "")
    // The ISO string, whose pattern includes a zone offset, is tried first. If notifyDateISO is
    // null or toDate gives null for it, the plain pattern is tried on notifyDate. If both fail,
    // the date falls back to Date(0), the epoch.
    val transactionDate = (notifyDateISO?.toDate("yyyy-MM-dd'T'HH:mm:ssZ")
        ?: notifyDate?.toDate("yyyy-MM-dd HH:mm:ss"))
        ?: Date(0)
    // fullName fills the merchant name slot; the named arguments in
    // NotificationCacheEntity.toNotification show that order of parameters.
    val transaction = Transaction(
        tranId ?: 0, amount, amountFee, type, financialType, status,
        fullName ?: "",
        transactionDate
    )
    // The same parse chain runs again, so the notification date and the transaction date always
    // hold the same instant.
    val notificationDate = notifyDateISO?.toDate("yyyy-MM-dd'T'HH:mm:ssZ")
        ?: notifyDate?.toDate("yyyy-MM-dd HH:mm:ss")
        ?: Date(0)
    // A missing priority becomes 0, missing actions become "", and a missing read flag becomes
    // false, so such a notification counts as unread.
    return Notification(
        ids, notifyTypeName ?: "", transaction, priority ?: 0, notificationDate, avlActions ?: "",
        isRead ?: false
    )
}

/**
 * Splits one flat details entity into merchant, transaction and optional blocks. The merchant
 * event date stays a string: it prefers eventDateISO, then eventDate, and is "" when both are
 * null. iconURL is passed through unchanged.
 */
internal fun NotificationDetailsEntity.toDetails(): Details {
    val details =
        MerchantDetails(iconURL, fullName ?: "", dtails ?: "", eventDateISO ?: eventDate ?: "")

    // Each of the four currencies built here gets an empty code, because the entity supplies only
    // ids and symbols.
    val trnCcy = Currency(trnCcyId ?: 0, String.empty(), trnCcySymbol ?: "")
    val trnAmount = Amount(trnAmount, trnCcy)
    val accCcy = Currency(accCcyId ?: 0, String.empty(), accCcySymbol ?: "")
    val accAmount = Amount(accAmount, accCcy)
    // Both rate directions are kept as given, with no default for a missing value.
    val rate = Rate(rate, rateRev)
    val feeCcy = Currency(trnFeeCcyId ?: 0, String.empty(), trnFeeCcySymbol ?: "")
    val feeAmount = Amount(trnFeeAmount, feeCcy)
    val FxFeeCcy = Currency(convFeeCcyId ?: 0, String.empty(), convFeeCcySymbol ?: "")
    val convFeeAmount = Amount(convFeeAmount, FxFeeCcy)
    val tranType = TransactionType(typeId ?: 0, trnType ?: "")

    // Dates here stay raw strings and are not parsed as in toNotification. itemDate is always
    // empty, while stateId and ecbMarkup pass through unchanged.
    val transactionDetails = TransactionDetails(
        id = tranId ?: 0,
        notificationDate = notifyDateISO ?: (notifyDate ?: ""),
        itemDate = String.empty(),
        itemId = tranItemId ?: 0,
        sentAmount = trnAmount,
        absoluteAmount = accAmount,
        rate = rate,
        paymentFeeAmount = feeAmount,
        conversionFeeAmount = convFeeAmount,
        notificationTypeName = notifyTypeName ?: "",
        accountName = accountName ?: "",
        maskedPan = maskedPan ?: "",
        type = tranType,
        financialType = FinancialType.fromTypeName(finType ?: ""),
        stateId = stateId,
        ecbMarkup = ecbMarkup,
    )
    // This is the same TransactionType as tranType, built again for the optional block.
    val opDetails = TransactionType(typeId ?: 0, trnType ?: "")
    // The optional block keeps the raw finType string next to the parsed financialType in the
    // transaction block.
    val optionalDetails = OptionalDetails(
        madeBy = madeBy,
        transactionType = opDetails,
        category = category,
        note = note,
        financialType = finType,
        status = status,
        finishDate = finishDate,
        warning = warning,
        hint = hint,
    )
    // detailsReference is set to empty here whatever the entity holds, unlike the ids built in
    // toNotification.
    return Details(
        merchant = details,
        transaction = transactionDetails,
        optional = optionalDetails,
        availableActions = avlActions ?: "",
        notificationIds = NotificationIds(typeId ?: 0, notifyId ?: 0, detailsReference = String.empty())
    )
}

/**
 * Fields the entity does not carry are fixed here: the third argument 0, blocked balance 0, both
 * cards EMPTY, state NONE and isMyShared false. The currency symbol is empty.
 */
internal fun AccountEntity.toAccount(): Account {
    // Null balances become 0, so a missing balance cannot be told apart from a zero one.
    return Account(
        id = id ?: 0,
        name = accountName ?: "",
        0,
        currency = Currency(
            id = ccyID ?: 0,
            code = ccy ?: "",
            symbol = String.empty()
        ),
        balance = AccountBalance(
            total = balance ?: 0,
            available = availableBalance ?: 0,
            blocked = 0
        ),
        PaymentCard.EMPTY,
        virtualCard = PaymentCard.EMPTY,
        state = Account.State.NONE,
        isOwn = own ?: false,
        isShared = shared ?: false,
        isMyShared = false,
        isMain = main ?: false,
        isDefault = isDefault ?: false,
        isSupervised = supervised ?: false,
    )
}

/**
 * Unlike toNotification, null amount values become 0 here and currency codes are filled in, so all
 * three amounts carry an id, a code and a symbol. The rate is passed through as given, and a
 * missing isFeeEnoughFunds reads as false.
 */
internal fun AcceptWithConversionDetailsEntity.toConversionDetails() =
    ConversionDetails(
        transactionId = tranId ?: 0,
        accountName = accName ?: "",
        accountAmount = Amount(
            value = accAmount ?: 0,
            currency = Currency(
                id = accCcyId ?: 0,
                code = accCcy ?: "",
                symbol = accCcySymbol ?: "",
            )
        ),
        feeAmount = Amount(
            value = feeAmount ?: 0,
            currency = Currency(
                id = feeCcyId ?: 0,
                code = feeCcy ?: "",
                symbol = feeCcySymbol ?: "",
            )
        ),
        transactionAmount = Amount(
            value = trnAmount ?: 0,
            currency = Currency(
                id = trnCcyId ?: 0,
                code = trnCcy ?: "",
                symbol = trnCcySymbol ?: "",
            )
        ),
        rate = Rate(straight = clientRate, reversed = clientRateRev),
        fxCalculationId = fxCalcId ?: 0,
        fxCalculationReason = fxCalcReason ?: "",
        fxRateChanged = fxRateChanged ?: false,
        isFeeEnoughFunds = isFeeEnoughFunds ?: false,
        status = status ?: ""
    )

/**
 * Only the currency id and code come from the entity; the symbol is always empty for both
 * currencies.
 */
internal fun CreateAccountDetailsEntity.toAccountCreationDetails() =
    AccountCreationDetails(
        transactionId = tranId ?: 0,
        accountName = accName ?: "",
        accountCurrency = Currency(
            id = accCcyId ?: 0,
            code = accCcy ?: "",
            symbol = String.empty()
        ),
        feeAmount = Amount(
            value = feeAmount ?: 0,
            currency = Currency(
                id = feeCcyId ?: 0,
                code = feeCcy ?: "",
                symbol = String.empty()
            )
        )
    )

/**
 * Copies the three ids across unchanged; detailsReference becomes detailsRef.
 */
internal fun NotificationIds.toIdsEntity() = NotificationIdsEntity(
    typeId = typeId,
    notifyId = notifyId,
    detailsRef = detailsReference
)

/**
 * Only the transaction id, fxCalcId and the value and currency id of each amount go back. Codes,
 * symbols, the rate, the reason and the flags are dropped. A null currency gives a null currency
 * id here, where toOldModel would give 0.
 */
internal fun ConversionDetails.toAcceptWithConversionEntity() =
    AcceptWithConversionEntity(
        tranId = transactionId,
        accCcyId = accountAmount.currency?.id,
        accAmount = accountAmount.value,
        trnCcyId = transactionAmount.currency?.id,
        trnAmount = transactionAmount.value,
        fxCalcId = fxCalculationId,
        feeCcyId = feeAmount.currency?.id,
        feeAmount = feeAmount.value
    )

/**
 * Maps into the model in org.dorvorix.core.activity.notification. Null amounts and ids become 0,
 * null rates 0.0 and null codes and symbols "", because that model takes no nulls here.
 */
internal fun ConversionDetails.toOldModel() =
    org.dorvorix.core.activity.notification.model.ConversionDetails(
        accountAmount = accountAmount.value ?: 0,
        accountCurrency = accountAmount.currency?.code ?: "",
        accountCurrencyId = accountAmount.currency?.id ?: 0,
        accountName = accountName,
        accountCurrencySymbol = accountAmount.currency?.symbol ?: "",
        clientRate = rate.straight ?: 0.0,
        clientRateRev = rate.reversed ?: 0.0,
        feeAmount = feeAmount.value ?: 0,
        feeCurrency = feeAmount.currency?.code ?: "",
        feeCurrencyId = feeAmount.currency?.id ?: 0,
        feeCurrencySymbol = feeAmount.currency?.symbol ?: "",
        fxCalculationId = fxCalculationId,
        fxCalculationReason = fxCalculationReason,
        fxRateChanged = fxRateChanged,
        isFeeEnoughFunds = isFeeEnoughFunds,
        status = status,
        transactionId = transactionId,
        transactionAmount = transactionAmount.value ?: 0,
        transactionCurrency = transactionAmount.currency?.code ?: "",
        transactionCurrencyId = transactionAmount.currency?.id ?: 0,
        transactionCurrencySymbol = transactionAmount.currency?.symbol ?: ""
    )

/**
 * Keeps list order, and each element converts on its own.
 */
internal fun List<NotificationCacheEntity>.toNotifications(): List<Notification> {
    return map { it.toNotification() }
}

/**
 * Rebuilds the nested domain object from flat columns. The financial type is looked up with
 * valueOf, which needs the exact name that toNotificationCacheEntity stored. Stored milliseconds
 * become Dates, so a stored 0 comes back as Date(0).
 */
internal fun NotificationCacheEntity.toNotification(): Notification {
    return Notification(
        ids = NotificationIds(
            typeId = typeId,
            notifyId = notifyId,
            detailsReference = detailsReference,
        ),
        type = type,
        transaction = Transaction(
            id = transactionId,
            amount = Amount(
                value = transactionAmountValue,
                currency = Currency(
                    id = transactionAmountCurrencyId,
                    code = transactionAmountCurrencyCode,
                    symbol = transactionAmountCurrencySymbol,
                )
            ),
            feeAmount = Amount(
                value = transactionFeeAmountValue,
                currency = Currency(
                    id = transactionFeeAmountCurrencyId,
                    code = transactionFeeAmountCurrencyCode,
                    symbol = transactionFeeAmountCurrencySymbol,
                )
            ),
            type = TransactionType(
                id = transactionsTypeId,
                name = transactionsTypeName,
            ),
            financialType = FinancialType.valueOf(transactionFinancialTypeName),
            status = TransactionStatus.fromId(
                id = transactionStatusId,
                name = transactionStatusName,
            ),
            merchantName = transactionMerchantName,
            date = Date(transactionDateMillis),
        ),
        priority = priority,
        date = Date(dateMillis),
        isRead = isRead,
        availableActions = availableActions,
    )
}

/**
 * Keeps list order, and each element converts on its own.
 */
internal fun List<Notification>.toNotificationCacheEntities(): List<NotificationCacheEntity> {
    return map { it.toNotificationCacheEntity() }
}

/**
 * A null currency is stored as id 0 with "" for code and symbol, so the round trip is not exact.
 * For example, an amount whose currency is null is written as 0, "", "" and read back as
 * Currency(0, "", ""), not null. Amount values are stored as they are, the financial type by its
 * name, and both dates through getTime.
 */
internal fun Notification.toNotificationCacheEntity(): NotificationCacheEntity {
    return NotificationCacheEntity(
        typeId = ids.typeId,
        notifyId = ids.notifyId,
        detailsReference = ids.detailsReference,
        type = type,
        transactionId = transaction.id,
        transactionAmountValue = transaction.amount.value,
        transactionAmountCurrencyId = transaction.amount.currency?.id ?: 0,
        transactionAmountCurrencyCode = transaction.amount.currency?.code ?: "",
        transactionAmountCurrencySymbol = transaction.amount.currency?.symbol ?: "",
        transactionFeeAmountValue = transaction.feeAmount.value,
        transactionFeeAmountCurrencyId = transaction.feeAmount.currency?.id ?: 0,
        transactionFeeAmountCurrencyCode = transaction.feeAmount.currency?.code ?: "",
        transactionFeeAmountCurrencySymbol = transaction.feeAmount.currency?.symbol ?: "",
        transactionsTypeId = transaction.type.id,
        transactionsTypeName = transaction.type.name,
        transactionFinancialTypeName = transaction.financialType.name,
        transactionStatusId = transaction.status.id,
        transactionStatusName = transaction.status.name,
        transactionMerchantName = transaction.merchantName,
        transactionDateMillis = transaction.date.time,
        priority = priority,
        dateMillis = date.time,
        availableActions = availableActions,
        isRead = isRead,
    )
}
