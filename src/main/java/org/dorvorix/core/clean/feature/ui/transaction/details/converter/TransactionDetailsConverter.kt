/*
 * Turns transaction domain models into the presentation models of the details page, and moves a
 * list item's data into and out of the page's navigation args. Details.toDetailsPresentation wraps
 * the merchant, transaction and optional converters into one DetailsLoaded event. On the list
 * side, toDetailsArgs packs a TransactionPresentation into DetailsPageFragmentArgs. Those args are
 * then read back by toTransactionIds, which gives the ids, and by toDetailsPresentation, which
 * builds a reduced presentation from the args alone. toActionTypesHandlerParams gathers the fields
 * that the action handlers read from a loaded Details.
 */
package org.dorvorix.core.clean.feature.ui.transaction.details.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleEmptyActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.sdk.transaction.domain.model.TransactionIds
import org.dorvorix.core.clean.feature.ui.transaction.details.fragment.DetailsPageFragmentArgs
import org.dorvorix.core.clean.feature.ui.transaction.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.details.model.OptionalDetailsPresentation
import org.dorvorix.core.clean.feature.ui.transaction.list.event.TransactionsEvent
import org.dorvorix.core.clean.feature.ui.transaction.list.model.TransactionPresentation
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.optional.CategoryDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.EditableCategoryDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.FinishDateDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.MadeByDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.NoteDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.OptionalDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.StatusDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.WarningDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.FeePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.RatePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation
import org.dorvorix.core.utils.DateUtils

/**
 * The logo URL becomes the avatar, and eventDate goes through formatDate, so an empty event date
 * stays empty.
 */
fun MerchantDetails.toMerchantDetailsPresentation(): MerchantDetailsPresentation {
    return MerchantDetailsPresentation(
        avatarUrl = logoUrl,
        name = name,
        details = details,
        eventDate = eventDate.formatDate()
    )
}

// Reformats an ISO date string for display; an empty input stays empty
private fun String.formatDate(): String {
    if (isEmpty()) return String.empty()
    // A non-empty input has to match the fixed pattern below, with a 'T' between date and time and
    // a zone offset at the end. It is parsed and then formatted again with the shared display
    // format from DateUtils.
    return DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale().doFormat(
            DateUtils.parseDateFromStringFormat(
                    this,
                    "yyyy-MM-dd'T'HH:mm:ssZ"
            )
    )
}

/**
 * Rate carries no currency fields here, so the caller supplies both symbols.
 * toTransactionDetailsPresentation passes the symbols of the sent amount and the absolute amount.
 */
fun Rate.toRatePresentation(
    sourceCurrency: String?,
    destinationCurrency: String?
): RatePresentation {
    return RatePresentation(
        sourceCurrency = sourceCurrency,
        destinationCurrency = destinationCurrency,
        rate = this.straight,
        reversedRate = this.reversed
    )
}

/**
 * A null value becomes 0L, so a missing fee shows as a zero amount. A missing currency leaves the
 * symbol null.
 */
fun Amount.toFeePresentation(): FeePresentation {
    return FeePresentation(
        amount = value ?: 0L,
        currency = currency?.symbol
    )
}

/**
 * isFeeTransaction is true only when the type's name enum is FEE. The currency icon is looked up
 * by the absolute amount's currency id, with 0L when that currency is null. A null ecbMarkup
 * becomes an empty string.
 */
fun TransactionDetails.toTransactionDetailsPresentation(): TransactionDetailsPresentation {
    return TransactionDetailsPresentation(
            type = notificationTypeName,
            sentAmount = sentAmount.toString(),
            financialType = financialType,
            isFeeTransaction = type.nameEnum == TransactionType.Name.FEE,
            absoluteAmount = absoluteAmount.toString(),
            accountName = accountName,
            currencyIcon = currencyIcons.find(absoluteAmount.currency?.id ?: 0L),
            maskedPan = maskedPan,
            exchangeRate = rate.toRatePresentation(
                sourceCurrency = this.sentAmount.currency?.symbol,
                destinationCurrency = this.absoluteAmount.currency?.symbol
            ),
            paymentFee = paymentFeeAmount.toFeePresentation(),
            conversionFee = conversionFeeAmount.toFeePresentation(),
            ecbMarkup = this.ecbMarkup ?: ""
    )
}

fun OptionalDetails.toOptionalDetailsPresentations(
    categories: List<CategoryPresentation>,
    onCategorySelected: (CategoryPresentation) -> Unit,
    onListOpened: () -> Unit
): List<OptionalDetailsPresentation> {
    // The capacity of 6 matches the six add calls, so the list never grows. The resulting
    // presentations come out in the same order as the adds, and each factory is wrapped in its own
    // OptionalDetailsPresentation.
    return ArrayList<OptionalDetailsViewFactory>(6).apply {
        add(StatusDetailsViewFactory(status))
        add(FinishDateDetailsViewFactory(finishDate))
        add(MadeByDetailsViewFactory(madeBy))
        add(
                category.run {
                    // When isTransactionCategoryEditable is true, the editable factory gets the
                    // full category list and both callbacks, so the user can choose another
                    // category. Otherwise a read-only factory shows only the current category, and
                    // the callbacks are not used.
                    if (isTransactionCategoryEditable) EditableCategoryDetailsViewFactory(
                            categories = categories,
                            selectedCategory = category,
                            onSelectedListener = onCategorySelected,
                            onOpenedListener = onListOpened
                    ) else CategoryDetailsViewFactory(category)
                }
        )
        add(NoteDetailsViewFactory(note))
        add(WarningDetailsViewFactory(warning))
    }.toTypedArray().map { OptionalDetailsPresentation(it) }
}

fun Details.toDetailsPresentation(
    categories: List<CategoryPresentation>,
    onCategorySelected: (CategoryPresentation) -> Unit,
    onListOpened: () -> Unit
): TransactionsEvent.DetailsLoaded {
    // The categories and callbacks reach only the optional-details converter. The merchant and
    // transaction parts need nothing beyond the Details itself.
    return TransactionsEvent.DetailsLoaded(
        DetailsPresentation(
            merchantDetails = merchant.toMerchantDetailsPresentation(),
            transactionDetails = transaction.toTransactionDetailsPresentation(),
            optionalDetails = optional.toOptionalDetailsPresentations(categories, onCategorySelected, onListOpened)
        )
    )
}

fun TransactionPresentation.toDetailsArgs(
    accountId: Long
): DetailsPageFragmentArgs {
    // The Builder takes its arguments by position, and type is passed in two separate slots.
    // financialType is stored by its enum name, which
    // DetailsPageFragmentArgs.toDetailsPresentation reads back with FinancialType.valueOf. A
    // missing currency id is stored as 0L.
    return DetailsPageFragmentArgs.Builder(
            accountId,
            id,
            typeId,
            type,
            merchantName,
            DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale().doFormat(date),
            type,
            amount.toString(),
            financialType.name,
            amount.currencyId ?: 0L
    ).build()
}

fun DetailsPageFragmentArgs.toTransactionIds(): TransactionIds {
    // Only the transaction id and type id are carried over, which is the pair needed to identify
    // the transaction.
    return TransactionIds(
            id = transactionId,
            typeId = typeId
    )
}

fun DetailsPageFragmentArgs.toDetailsPresentation(): DetailsPresentation {
    // Only fields kept in the args are filled in; everything else is an empty string, an EMPTY
    // constant or an empty list. FinancialType.valueOf throws IllegalArgumentException if the
    // stored name matches no constant. absoluteAmount takes the args' sentAmount, which
    // toDetailsArgs filled from amount.toString(). The fee flag is recomputed from typeId and
    // typeName in the same way as in toTransactionDetailsPresentation.
    return DetailsPresentation(
            merchantDetails = MerchantDetailsPresentation(
                    avatarUrl = null,
                    name = merchantName,
                    details = String.empty(),
                    eventDate = eventDate
            ),
            transactionDetails = TransactionDetailsPresentation(
                    type = transactionType,
                    sentAmount = String.empty(),
                    financialType = FinancialType.valueOf(financialType),
                    isFeeTransaction = TransactionType(typeId, typeName).nameEnum == TransactionType.Name.FEE,
                    absoluteAmount = sentAmount,
                    accountName = String.empty(),
                    currencyIcon = currencyIcons.find(currencyId),
                    maskedPan = String.empty(),
                    exchangeRate = RatePresentation.EMPTY,
                    paymentFee = FeePresentation.EMPTY,
                    conversionFee = FeePresentation.EMPTY,
                    ecbMarkup = String.empty()
            ),

            optionalDetails = emptyList()
    )

}

fun Category.toCategoryPresentation(): CategoryPresentation {
    // Only the id and name are copied.
    return CategoryPresentation(id, name)
}

internal fun Details.toActionTypesHandlerParams(): HandleActionsType.Params {
    // A single anonymous object implements both the repeat and the empty handler Params, so either
    // handler can take it. Each property initializer runs once, when the object is created, so the
    // values are a snapshot of the Details at that moment.
    return object : HandleRepeatActionsType.Params,
                    HandleEmptyActionsType.Params {
        override val transactionStateId: Long? = transaction.stateId
        override val transactionType: TransactionType = transaction.type
        override val transactionFinancialType: FinancialType = transaction.financialType
        /**
         * This is null when the sent amount has no currency.
         */
        override val transactionCurrencyId: Long? = transaction.sentAmount.currency?.id
        override val merchantDetails: String = merchant.details
    }
}
