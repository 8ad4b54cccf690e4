/*
 * Converts notification domain models into UI presentation models and navigation arguments, and
 * rebuilds a placeholder presentation from those arguments. Details are split into merchant,
 * transaction and optional parts, each mapped by its own extension, and then combined into one
 * DetailsPresentation. toDetailsArgs and DetailsPageFragmentArgs.toDetailsPresentation form a
 * round trip: enums travel as their names and are restored with valueOf.
 * toActionTypesHandlerParams gathers the fields that the action-type handlers read into one
 * object.
 */
package org.dorvorix.core.clean.feature.ui.notification.details.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleAvailableActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.interactor.HandleTransactionTypeActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.ActionsType
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.NotificationIds
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.notification.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.DetailsPageFragmentArgs
import org.dorvorix.core.clean.feature.ui.notification.details.fragment.MessagePageFragmentArgs
import org.dorvorix.core.clean.feature.ui.notification.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.details.model.OptionalDetailsPresentation
import org.dorvorix.core.clean.feature.ui.notification.list.model.NotificationPresentation
import org.dorvorix.core.clean.feature.ui.view.details.merchant.model.MerchantDetailsPresentation
import org.dorvorix.core.clean.feature.ui.view.details.optional.CategoryDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.EditableCategoryDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.FinishDateDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.HintDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.MadeByDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.NoteDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.StatusDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.WarningDetailsViewFactory
import org.dorvorix.core.clean.feature.ui.view.details.optional.model.CategoryPresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.FeePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.RatePresentation
import org.dorvorix.core.clean.feature.ui.view.details.transaction.model.TransactionDetailsPresentation
import org.dorvorix.core.utils.DateUtils

/**
 * Maps the merchant, transaction and optional parts in that order, then suspends on
 * defineActionsType with the whole Details to get the action type. The category list and both
 * callbacks are passed through only to the optional-details mapping.
 */
@Suppress("unused")
suspend fun Details.toDetailsPresentation(
    categories: List<CategoryPresentation>,
    onCategorySelected: (CategoryPresentation) -> Unit,
    onListOpened: () -> Unit,
    defineActionsType: suspend (Details) -> ActionsType
): DetailsPresentation = DetailsPresentation(
    merchantDetails = merchant.toMerchantDetailsPresentation(),
    transactionDetails = transaction.toTransactionDetailsPresentation(),
    optionalDetails = optional.toOptionalDetailsPresentations(
        categories,
        onCategorySelected,
        onListOpened
    ),
    actionType = defineActionsType.invoke(this)
)

/**
 * Builder arguments are positional, so their order must match the Builder constructor. The date is
 * formatted here for display and comes back later as eventDate. Enums are passed as their names so
 * that valueOf can restore them, and a missing currency id is sent as 0L.
 */
fun NotificationPresentation.toDetailsArgs(): DetailsPageFragmentArgs =
    DetailsPageFragmentArgs.Builder(
        ids.typeId,
        ids.notifyId,
        ids.detailsReference,
        isRead,
        transaction.merchantName,
        DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale().doFormat(date),
        type,
        transaction.amount.toString(),
        transaction.financialType.name,
        transaction.typeId,
        transaction.type,
        transaction.amount.currencyId ?: 0L,
        actionsType.name
    ).build()

/**
 * Only the notification type and merchant name are carried to the message page.
 */
fun NotificationPresentation.toMessageArgs(): MessagePageFragmentArgs =
    MessagePageFragmentArgs.Builder(
        type,
        transaction.merchantName
    ).build()

// Returns the notification ids, a placeholder presentation built from the args, and the read flag
fun DetailsPageFragmentArgs.toDetailsPresentation(): Array<Any> =
    arrayOf(
        NotificationIds(
            typeId,
            notifyId,
            detailsReference
        ),
        DetailsPresentation(
            MerchantDetailsPresentation(
                avatarUrl = null,
                name = merchantName,
                details = String.empty(),
                eventDate = eventDate,
            ),
            TransactionDetailsPresentation(
                type = transactionType,
                sentAmount = sentAmount,
                financialType = FinancialType.valueOf(financialType),
                isFeeTransaction = TransactionType(transactionTypeId, transactionTypeName).nameEnum == TransactionType.Name.FEE,
                absoluteAmount = String.empty(),
                accountName = String.empty(),
                currencyIcon = currencyIcons.find(currencyId),
                maskedPan = String.empty(),
                exchangeRate = RatePresentation.EMPTY,
                paymentFee = FeePresentation.EMPTY,
                conversionFee = FeePresentation.EMPTY,
                ecbMarkup = String.empty()
            ),
            emptyList(),
            ActionsType.valueOf(actionType)
        ),
        isRead
    )

/**
 * The event date is parsed with the "yyyy-MM-dd'T'HH:mm:ssZ" pattern and reformatted for display;
 * an empty date stays empty.
 */
fun MerchantDetails.toMerchantDetailsPresentation(): MerchantDetailsPresentation =
    MerchantDetailsPresentation(
        avatarUrl = logoUrl,
        name = name,
        details = details,
        eventDate = formatDate(eventDate, "yyyy-MM-dd'T'HH:mm:ssZ")
    )

/**
 * The fee flag comes from the transaction type's nameEnum. The currency icon is looked up by the
 * absolute amount's currency id, falling back to 0 when that currency is null. The exchange rate
 * is labelled with the sent amount's symbol as source and the absolute amount's symbol as
 * destination. A null ecbMarkup becomes an empty string.
 */
fun TransactionDetails.toTransactionDetailsPresentation(): TransactionDetailsPresentation =
    TransactionDetailsPresentation(
        type = notificationTypeName,
        sentAmount = sentAmount.toString(),
        financialType = financialType,
        isFeeTransaction = type.nameEnum == TransactionType.Name.FEE,

        absoluteAmount = absoluteAmount.toString(),
        accountName = accountName,
        currencyIcon = currencyIcons.find(id = absoluteAmount.currency?.id ?: 0),

        maskedPan = maskedPan,

        exchangeRate = rate.toRatePresentation(
            sourceCurrency = sentAmount.currency?.symbol,
            destinationCurrency = absoluteAmount.currency?.symbol,
        ),
        paymentFee = paymentFeeAmount.toFeePresentation(),
        conversionFee = conversionFeeAmount.toFeePresentation(),

        ecbMarkup = ecbMarkup.orEmpty()
    )

/**
 * Copies the straight and reversed rates unchanged; either currency label may be null.
 */
fun Rate.toRatePresentation(
    sourceCurrency: String?,
    destinationCurrency: String?,
): RatePresentation = RatePresentation(
    rate = straight,
    reversedRate = reversed,
    sourceCurrency = sourceCurrency,
    destinationCurrency = destinationCurrency
)

/**
 * A null value becomes 0, while a null currency leaves the symbol null.
 */
fun Amount.toFeePresentation(): FeePresentation =
    FeePresentation(
        amount = value ?: 0,
        currency = currency?.symbol
    )

/**
 * Always yields seven entries in a fixed display order, each factory wrapped in an
 * OptionalDetailsPresentation. The category slot uses the editable factory, which is the only one
 * given the list and callbacks, when isTransactionCategoryEditable() is true, and the read-only
 * one otherwise.
 */
fun OptionalDetails.toOptionalDetailsPresentations(
    categories: List<CategoryPresentation>,
    onCategorySelected: (CategoryPresentation) -> Unit,
    onListOpened: () -> Unit
): List<OptionalDetailsPresentation> =
    listOf(
        StatusDetailsViewFactory(status),
        FinishDateDetailsViewFactory(finishDate),
        MadeByDetailsViewFactory(madeBy),
        if (isTransactionCategoryEditable())
            EditableCategoryDetailsViewFactory(
                categories, category, onCategorySelected, onListOpened
            )
        else
            CategoryDetailsViewFactory(category),
        NoteDetailsViewFactory(note),
        WarningDetailsViewFactory(warning),
        HintDetailsViewFactory(hint)
    ).map { OptionalDetailsPresentation(it) }


/**
 * One anonymous object implements all three handler Params interfaces, so the same instance can be
 * handed to each handler. Each property is an initialized val, so its value is read from the
 * Details once, when the object is built.
 */
fun Details.toActionTypesHandlerParams(): HandleActionsType.Params =
    let { details ->
        object :
            HandleAvailableActionsType.Params,
            HandleTransactionTypeActionsType.Params,
            HandleRepeatActionsType.Params {
            // Raw available-actions string, passed on as is for the handler to interpret.
            override val availableActions: String = details.availableActions
            // Nullable; a Details without a state id yields null here.
            override val transactionStateId: Long? = details.transaction.stateId
            override val transactionType: TransactionType = details.transaction.type
            override val transactionFinancialType: FinancialType = details.transaction.financialType
            // Taken from the sent amount, not the absolute amount, and null when that amount has
            // no currency.
            override val transactionCurrencyId: Long? = details.transaction.sentAmount.currency?.id
            // The merchant's details text, the same value shown as merchant details in the
            // presentation.
            override val merchantDetails: String = details.merchant.details
        }
    }

/**
 * Keeps only id and name.
 */
fun Category.toCategoryPresentation(): CategoryPresentation =
    CategoryPresentation(id = id, name = name)

/**
 * Empty input short-circuits to an empty string, so parsing never runs on it. Otherwise the date
 * is parsed with the given pattern and reformatted with the GMT, current-locale formatter also
 * used for the navigation args.
 */
private fun formatDate(date: String, format: String): String =
    if (date.isEmpty()) String.empty() else DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale().doFormat(
        DateUtils.parseDateFromStringFormat(date, format)
    )
