/*
 * Maps a raw dashboard details entity from the data layer into the domain Details model, split
 * into merchant, transaction and optional parts. Missing strings become empty strings and missing
 * ids become 0, while the optional part receives the entity's own fields unchanged.
 */
package org.dorvorix.core.clean.feature.sdk.dashboard.domain.converter

import org.dorvorix.base.extension.empty
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.FinancialType
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Rate
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.TransactionType
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.dashboard.data.entity.DashboardDetailsEntity
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.Details
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.MerchantDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.OptionalDetails
import org.dorvorix.core.clean.feature.sdk.dashboard.domain.model.TransactionDetails

/**
 * Each date prefers its ISO field, then the plain one, then an empty string; for example, a null
 * eventDateISO with eventDate set yields eventDate. Every Amount pairs its value with a Currency
 * whose id defaults to 0 and whose symbol defaults to empty. The transaction type is built twice,
 * with id 0, from the same trnType name.
 */
internal fun DashboardDetailsEntity.toDetails(): Details =
    Details(
        MerchantDetails(
            iconURL,
            fullName ?: "",
            dtails ?: "",
            eventDateISO ?: eventDate ?: ""
        ),
        TransactionDetails(
            tranId ?: 0L,
            notifyDateISO ?: notifyDate ?: "",
            String.empty(),
            tranItemId ?: 0L,
            Amount(trnAmount, Currency(trnCcyId ?: 0L, String.empty(), trnCcySymbol ?: "")),
            Amount(accAmount, Currency(accCcyId ?: 0L, String.empty(), accCcySymbol ?: "")),
            Rate(rate, rateRev),
            Amount(trnFeeAmount, Currency(trnFeeCcyId ?: 0L, String.empty(), trnFeeCcySymbol ?: "")),
            Amount(convFeeAmount, Currency(convFeeCcyId ?: 0L, String.empty(), convFeeCcySymbol ?: "")),
            notifyTypeName ?: "",
            accountName ?: "",
            maskedPan ?: "",
            TransactionType(0L, trnType ?: ""),
            FinancialType.fromTypeName(finType ?: ""),
            stateId
        ),
        OptionalDetails(
            madeBy,
            TransactionType(0L, trnType ?: ""),
            category,
            note,
            finType,
            status,
            finishDate,
            warning
        )
    )
