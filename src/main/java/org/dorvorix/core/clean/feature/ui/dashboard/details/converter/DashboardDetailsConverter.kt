/*
 * Maps dashboard detail domain models into presentation models for the details screen.
 * toDetailsPresentation is the entry point: it converts the merchant, transaction and optional
 * parts with the helpers below. It also passes the category list and both callbacks through to the
 * optional section. The optional section becomes a fixed, ordered list of view factories, each
 * wrapped in an OptionalDetailsPresentation. Separately, toActionTypesHandlerParams packs
 * transaction and merchant fields into the params that the action-type handlers read.
 */
package org.dorvorix.core.clean.feature.ui.dashboard.details.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.base.extension.currencyIcons
import org.dorvorix.core.clean.base.extension.find
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.category.domain.model.Category
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleEmptyActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.interactor.HandleRepeatActionsType
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.TransactionDetails
import org.dorvorix.core.clean.feature.ui.dashboard.details.model.DetailsPresentation
import org.dorvorix.core.clean.feature.ui.dashboard.details.model.OptionalDetailsPresentation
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
 * The event date is parsed with a pattern that carries a numeric zone offset, then reformatted in
 * GMT with the current locale. An empty date stays empty.
 */
fun MerchantDetails.toMerchantDetailsPresentation(): MerchantDetailsPresentation {
    return MerchantDetailsPresentation(
            logoUrl,
            name,
            details,
            eventDate.formatDate("yyyy-MM-dd'T'HH:mm:ssZ"))
}

/**
 * The fee flag is true only when the type's nameEnum is FEE. The currency icon is found by the
 * absolute amount's currency id, using 0 when that currency is null. The rate shows the sent
 * currency symbol as its source and the absolute amount's symbol as its destination. The last
 * field is always an empty string.
 */
fun TransactionDetails.toTransactionDetailsPresentation(): TransactionDetailsPresentation {
    return TransactionDetailsPresentation(
            notificationTypeName,
            sentAmount.toString(),
            financialType,
            type.nameEnum == TransactionType.Name.FEE,
            absoluteAmount.toString(),
            accountName,
            currencyIcons.find(absoluteAmount.currency?.id ?: 0L),
            maskedPan,
            rate.toRatePresentation(sentAmount.currency?.symbol, absoluteAmount.currency?.symbol),
            paymentFeeAmount.toFeePresentation(),
            conversionFeeAmount.toFeePresentation(),
            String.empty())
}

fun OptionalDetails.toOptionalDetailsPresentations(categories: List<CategoryPresentation>, onCategorySelected: (CategoryPresentation) -> Unit, onListOpened: () -> Unit): List<OptionalDetailsPresentation> {
    // Each factory yields one presentation, in this order, so the result always has six entries.
    // Only the fourth entry varies, between the editable and the read-only category factory.
    val viewFactories = listOf<OptionalDetailsViewFactory>(
            StatusDetailsViewFactory(status),
            FinishDateDetailsViewFactory(finishDate),
            MadeByDetailsViewFactory(madeBy),
            if (isTransactionCategoryEditable()) {
                // Only the editable factory receives the category list and both callbacks. When
                // the category is not editable, they go unused.
                EditableCategoryDetailsViewFactory(categories, category, onCategorySelected, onListOpened)
            } else {
                CategoryDetailsViewFactory(category)
            },
            NoteDetailsViewFactory(note),
            WarningDetailsViewFactory(warning)
    )
    return viewFactories.map(::OptionalDetailsPresentation)
}

/**
 * The categories and callbacks reach only the optional section; the merchant and transaction parts
 * use none of them.
 */
fun Details.toDetailsPresentation(categories: List<CategoryPresentation>, onCategorySelected: (CategoryPresentation) -> Unit, onListOpened: () -> Unit): DetailsPresentation {
    return DetailsPresentation(
            merchant.toMerchantDetailsPresentation(),
            transaction.toTransactionDetailsPresentation(),
            optional.toOptionalDetailsPresentations(categories, onCategorySelected, onListOpened))
}

fun Category.toCategoryPresentation(): CategoryPresentation {
    return CategoryPresentation(id, name)
}

/**
 * The anonymous object implements both the repeat and the empty handler param types, so one value
 * can be passed to either handler. Its fields read from the receiver Details through the labelled
 * this.
 */
internal fun Details.toActionTypesHandlerParams(): HandleActionsType.Params = object : HandleRepeatActionsType.Params, HandleEmptyActionsType.Params {
    override val transactionStateId = this@toActionTypesHandlerParams.transaction.stateId
    override val transactionType = this@toActionTypesHandlerParams.transaction.type
    override val transactionFinancialType = this@toActionTypesHandlerParams.transaction.financialType
    // This is null when the sent amount has no currency.
    override val transactionCurrencyId = this@toActionTypesHandlerParams.transaction.sentAmount.currency?.id
    override val merchantDetails = this@toActionTypesHandlerParams.merchant.details
}

fun Rate.toRatePresentation(sourceCurrency: String?, destinationCurrency: String?) = RatePresentation(straight, reversed, sourceCurrency, destinationCurrency)

fun Amount.toFeePresentation(): FeePresentation {
    return with(this) {
        // A null value becomes 0L, so a missing fee shows as a zero amount; a null currency gives
        // a null symbol.
        FeePresentation(value ?: 0L, currency?.symbol)
    }
}

/**
 * DateUtils parses the string into a Long timestamp with the given pattern, and the timestamp is
 * then formatted for display. Empty input returns early, so an empty string is never parsed.
 */
private fun String.formatDate(pattern: String): String {
    return if (isEmpty()) String.empty() else {
        val dateLong = DateUtils.parseDateFromStringFormat(this, pattern)
        DateUtils.getUniversalGmtTimeZoneDateFormatWithCurrentLocale().doFormat(dateLong)
    }
}
