/*
 * Translates between the card top-up domain models and the data-layer entities in both directions.
 * Outgoing fee-calculation and top-up requests are built from domain data, and incoming fee and
 * top-up responses are turned back into domain objects. An optional currency becomes a null code
 * on the way out. On the way in, null fields get defaults, false or empty strings, so callers
 * receiving these objects never see them as null.
 */
package org.dorvorix.core.clean.feature.sdk.topup.card.domain.converter

import org.dorvorix.core.clean.feature.sdk.account.domain.model.OtherAccount
import org.dorvorix.core.clean.feature.sdk.amount.domain.model.Amount
import org.dorvorix.core.clean.feature.sdk.currency.domain.model.Currency
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.CalculateFeeTopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.CalculatedTopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupResultEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.data.entity.TopupWithCardEntity
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.event.TopupCardEvent
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.CalculationData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupCard
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupFee
import org.dorvorix.core.clean.feature.sdk.topup.card.domain.model.TopupStatus

/**
 * The account type enum is sent by its constant name, and the currency code is null when the
 * amount carries no currency.
 */
internal fun CalculationData.toCalculateTopupFeeEntity(): CalculateFeeTopupEntity =
    CalculateFeeTopupEntity(
        srcAccountSubtype = accountType.name,
        dstAccountId = destinationAccountId,
        currencyCode = amount.currency?.code,
        amount = amount.value
    )

/**
 * A missing enough-funds flag counts as insufficient funds, so the result is false rather than
 * null.
 */
internal fun CalculatedTopupFeeEntity.toTopupFee(): TopupFee = TopupFee(
    amount = Amount(
        value = feeAmount,
        currency = Currency.fromCode(feeCurrencyCode)
    ),
    isFundsEnough = feeEnoughFunds ?: false
)

/**
 * The amount is sent in the destination account's currency, while the fee keeps its own currency, which
 * may be null.
 */
internal fun TopupData.toTopupEntity(otherAccount: OtherAccount, cvv: String?): TopupEntity =
    TopupEntity(
        dstAccountId = account.id,
        srcAccountId = otherAccount.id,
        srcAccountSubtype = otherAccount.type.name,
        dstAmount = amount,
        dstCurrencyCode = account.currency.code,
        feeCurrencyCode = fee.currency?.code,
        feeAmount = fee.value,
        note = note,
        cvv = cvv
    )

/**
 * Unlike the account variant, no source account is sent and the card details take its place. Every
 * non-digit is stripped from the PAN, so "4111 1111-1111 1111" is sent as "4111111111111111".
 */
internal fun TopupData.toTopupWithCardEntity(card: TopupCard): TopupWithCardEntity = TopupWithCardEntity(
    dstAccountId = account.id,
    dstAmount = amount,
    dstCurrencyCode = account.currency.code,
    note = note,
    feeAmount = fee.value,
    feeCurrencyCode = fee.currency?.code,
    accounName = card.name,
    cvv = card.cvv,
    pan = card.pan.replace("\\D".toRegex(), ""),
    validThru = card.expirationDate
)

/**
 * Each missing string becomes an empty string, and a missing status is passed to TopupStatus as an
 * empty string.
 */
internal fun TopupResultEntity.toTopupResult(): TopupCardEvent.Result = TopupCardEvent.Result(
    acsUrl = acsURL ?: "",
    md = md ?: "",
    paReq = paReq ?: "",
    status = TopupStatus.Companion.valueOf(status.orEmpty()),
    token = token ?: "",
    returnLink = returnLink ?: "",
    successUrl = successUrl ?: "",
    errorUrl = errorUrl ?: ""
)
