/*
 * Maps quick pay data between layers: nullable data entities become domain models with default
 * values, domain models become request entities that carry currency ids instead of currency
 * objects, and payment types and fees become UI presentation models. The functions are independent
 * extensions with no shared state.
 */
package org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.converter

import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.CalculationEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.PaymentTypeListEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupFeeEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.data.entity.TopupPageEntity
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.Calculation
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.PaymentType
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupData
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupFee
import org.dorvorix.core.clean.feature.sdk.topup.quickpay.domain.model.TopupPage
import org.dorvorix.core.clean.feature.ui.topup.quickpay.model.PaymentTypePresentation
import org.dorvorix.core.clean.feature.ui.topup.view.model.FeePresentation
import org.dorvorix.core.managers.CurrencyManager

/**
 * A null list yields an empty result, and each null field of an entry becomes an empty string.
 */
internal fun PaymentTypeListEntity.toPaymentTypes() =
    (quickPayPaymentTypesList ?: emptyList())
        .map { entity ->
            with(entity) {
                PaymentType(paymentType ?: "", nameOfBank ?: "", iconURL ?: "", description ?: "")
            }
        }

/**
 * Arguments are positional: the presentation takes description before logo URL, whereas
 * PaymentType takes logo URL before description, so keep both orders in step when either class
 * changes.
 */
internal fun PaymentType.toPaymentTypePresentation() =
    PaymentTypePresentation(paymentType, bankName, description, logoUrl)

internal fun PaymentTypePresentation.toPaymentType() =
    PaymentType(name, bankName, logoUrl, description)

internal fun Calculation.toCalculationEntity() =
    CalculationEntity(
        destinationAccountId,
        amount,
        currency.id
    )

/**
 * A missing currency id is looked up as 0, a missing amount becomes 0, and a missing funds flag is
 * taken as enough funds.
 */
internal fun TopupFeeEntity.toTopupFee() =
    TopupFee(
        currency = CurrencyManager.getInstance().getCurrencyById(this.feeCurrencyId ?: 0L),
        amount = this.feeAmount ?: 0L,
        isEnoughFunds = this.feeEnoughFunds ?: true
    )

internal fun TopupData.toTopupEntity() =
    TopupEntity(
        destinationAccountId,
        currency.id,
        amount,
        paymentType,
        feeCurrency.id,
        feeAmount,
        note
    )

internal fun TopupPageEntity.toTopupPage() =
    TopupPage(ecardUrl ?: "", returnLink ?: "")

internal fun TopupFee.toFeePresentation(): FeePresentation =
    FeePresentation(amount, currency)
